/*
 * Reads and writes app-wide settings and counters in the "Save - Logic Tests" preferences file.
 * These cover toggles for sound, timer, corrections and ad removal, a cached registration id, the
 * average score, the tests done, age, version numbers, a consent flag, the last three distinct
 * play days and the total time spent in the app. Each setter opens the file, writes its keys and
 * commits synchronously, and each getter returns a fixed default when its key is missing.
 * storeDayPlayed feeds getLast3DaysPlayed, and storeTimeSpendInApp accumulates the seconds that
 * the minute and second getters return.
 */
package fr.galvotro.common.save;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Calendar;

import static android.content.Context.MODE_PRIVATE;

public class StoreCommon
{
	public final static String PREFS_NAME = "Save - Logic Tests";
    public static final String TIMER = "timerActivated";
    public static final String SOUND = "soundActivated";
    public static final String NO_ADS = "noAds";
    /**
     * getGCMRegId returns this when no id was stored, so callers can compare against it instead of
     * null.
     */
    public static final String DEFAULT_GCM_ID = "GCMDefaultID";

	/**
	 * Records whether the saved state was already loaded; hasGooglePlusSaveBeenAlreadyLoaded reads
	 * it back and returns false when it was never set.
	 */
	public static void googlePlusAlreadyLoaded(Context context, boolean value)
	{
		SharedPreferences mPrefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		SharedPreferences.Editor ed = mPrefs.edit();
		ed.putBoolean("googlePlusSave", value);
		ed.commit();
	}
	
	public static boolean hasGooglePlusSaveBeenAlreadyLoaded(Context context)
	{
		SharedPreferences mPrefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		return mPrefs.getBoolean("googlePlusSave", false);
	}

	public static void setCorrectionsState(Context context, boolean activated)
	{
		SharedPreferences mPrefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		SharedPreferences.Editor ed = mPrefs.edit();
		ed.putBoolean("corrections", activated);
		ed.commit();
	}
	
	public static boolean getCorrectionsState(Context context)
	{
		SharedPreferences mPrefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		return mPrefs.getBoolean("corrections", false);
	}

    public static void setTimerState(Context context, boolean activated)
    {
        SharedPreferences mPrefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        SharedPreferences.Editor ed = mPrefs.edit();
        ed.putBoolean(TIMER, activated);
        ed.commit();
    }

    /**
     * The timer defaults to on when never set, unlike sound, corrections and no-ads, which default
     * to off.
     */
    public static boolean getTimerState(Context context)
    {
        SharedPreferences mPrefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        return mPrefs.getBoolean(TIMER, true);
    }

    public static void setSoundState(Context context, boolean activated)
    {
        SharedPreferences mPrefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        SharedPreferences.Editor ed = mPrefs.edit();
        ed.putBoolean(SOUND, activated);
        ed.commit();
    }

    public static boolean getSoundState(Context context)
    {
        SharedPreferences mPrefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        return mPrefs.getBoolean(SOUND, false);
    }

    public static boolean getNoAdsState(Context context)
    {
        SharedPreferences mPrefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        return mPrefs.getBoolean(NO_ADS, false);
    }

    public static void setNoAdsState(Context context, boolean activated)
    {
        SharedPreferences mPrefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        SharedPreferences.Editor ed = mPrefs.edit();
        ed.putBoolean(NO_ADS, activated);
        ed.commit();
    }

    public static void setGCMRegId(Context context, String regId)
    {
        SharedPreferences mPrefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        SharedPreferences.Editor ed = mPrefs.edit();
        ed.putString("reg_id", regId);
        ed.commit();
    }

    public static String getGCMRegId(Context context)
    {
        SharedPreferences mPrefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        return mPrefs.getString("reg_id", DEFAULT_GCM_ID);
    }
    
    /**
     * Returns -1 when no average has been stored yet, so callers can tell that case apart.
     */
    public static float getScoreMoyen(Context context)
    {
        SharedPreferences mPrefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        return mPrefs.getFloat("score", -1f);
    }
    
    public static void setScoreMoyen(Context context, float score)
    {
        SharedPreferences mPrefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        SharedPreferences.Editor ed = mPrefs.edit();
        ed.putFloat("score", score);
        ed.commit();
    }

    public static void setNbTestsDones(Context context, int nb)
    {
        SharedPreferences mPrefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        SharedPreferences.Editor ed = mPrefs.edit();
        ed.putInt("done", nb);
        ed.commit();
    }

    public static int getNbTestsDones(Context context)
    {
        SharedPreferences mPrefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        return mPrefs.getInt("done", 0);
    }
    
    public static void setAge(Context context, int age)
    {
        SharedPreferences mPrefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        SharedPreferences.Editor ed = mPrefs.edit();
        ed.putInt("age", age);
        ed.commit();
    }

    public static void setAndroidVersion(Context context, int androidVersion)
    {
        SharedPreferences mPrefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        SharedPreferences.Editor ed = mPrefs.edit();
        ed.putInt("androidVersion", androidVersion);
        ed.commit();
    }

    /**
     * Returns -1 for a version that was never stored; getVersionCode uses the same default.
     */
    public static int getAndroidVersion(Context context)
    {
        SharedPreferences mPrefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        return mPrefs.getInt("androidVersion", -1);
    }

    public static void setVersionCode(Context context, int version)
    {
        SharedPreferences mPrefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        SharedPreferences.Editor ed = mPrefs.edit();
        ed.putInt("versionCode", version);
        ed.commit();
    }

    public static int getVersionCode(Context context)
    {
        SharedPreferences mPrefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        return mPrefs.getInt("versionCode", -1);
    }

    /**
     * Shifts the history only when today's day of year differs from the stored "day", so repeated
     * calls on one day keep the history intact. For example, with day 118 and lastDay 117 stored,
     * a call on day 119 leaves lastLastDay 117, lastDay 118 and day 119. Missing keys read as 0.
     */
    public static void storeDayPlayed(Context context)
    {
        SharedPreferences mPrefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        SharedPreferences.Editor ed = mPrefs.edit();
        Calendar cal = Calendar.getInstance();
        int today = cal.get(Calendar.DAY_OF_YEAR);
        if(today != mPrefs.getInt("day", 0))
        {
            ed.putInt("lastLastDay", mPrefs.getInt("lastDay", 0));
            ed.putInt("lastDay", mPrefs.getInt("day", 0));
            ed.putInt("day", today);
        }

        ed.commit();

    }

    /**
     * Returns true only when the three stored values are consecutive day-of-year numbers, such as
     * day 120, lastDay 119 and lastLastDay 118. Any gap, or an empty history, returns false.
     */
    public static boolean getLast3DaysPlayed(Context context)
    {
        SharedPreferences mPrefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        if(mPrefs.getInt("day", 0) - mPrefs.getInt("lastDay", 0) == 1)
            if(mPrefs.getInt("day", 0) - mPrefs.getInt("lastLastDay", 0) == 2)
                return true;

        return false;
    }

    public static void setConsentReset(Context context, boolean reset)
    {
        SharedPreferences mPrefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        SharedPreferences.Editor ed = mPrefs.edit();
        ed.putBoolean("consentReset", reset);
        ed.commit();
    }

    public static boolean hasConsentBeenReset(Context context)
    {
        SharedPreferences mPrefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        return mPrefs.getBoolean("consentReset", false);
    }

    /**
     * Age defaults to 5 when it was never set.
     */
    public static int getAge(Context context)
    {
        SharedPreferences mPrefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        return mPrefs.getInt("age", 5);
    }

    /**
     * Converts the elapsed milliseconds to whole seconds and adds them to the stored total. Either
     * value above 20,000,000 seconds is treated as 0 before the addition, so a stored total past
     * that point restarts from the new time alone. For example, 300 seconds stored plus 90,000 ms
     * give 300 + 90 = 390.
     */
    public static void storeTimeSpendInApp(Context context, long time, int resume)
    {
        int timeSpend = getTimeSpendInAppSeconds(context);
        int newTime = (int)(time / 1000f);
        if(timeSpend > 20000000)
            timeSpend = 0;
        if(newTime > 20000000)
            newTime = 0;
        newTime += timeSpend;

        SharedPreferences mPrefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        SharedPreferences.Editor ed = mPrefs.edit();
        ed.putInt("timeInApp", newTime);
        ed.commit();
    }

    /**
     * Integer division truncates, so 3,599 seconds report as 59 minutes.
     */
    public static int getTimeSpendInAppMinutes(Context context)
    {
        SharedPreferences mPrefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        return mPrefs.getInt("timeInApp", 0) / 60;
    }

    public static int getTimeSpendInAppSeconds(Context context)
    {
        SharedPreferences mPrefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        return mPrefs.getInt("timeInApp", 0);
    }
}
