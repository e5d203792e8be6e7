/*
 * Keeps per-game win and loss counts and an average play time in the "Save - IQ Competition"
 * preferences file, under keys built from the game id ("stats<id>W", "stats<id>L", "time<id>").
 * saveGameTime reads the win and loss counts to weight its average, so the current game should be
 * counted by saveGameStat before its time is saved. resetStatCurrentMonth copies the current
 * values into the OLD keys that the last-month getters read, then zeroes the current ones.
 */
package fr.galvotro.common.save;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;

import fr.galvotro.common.R;

import static android.content.Context.MODE_PRIVATE;

public class Statistics
{
    public static final String PREFS_NAME = "Save - IQ Competition";

    /**
     * Stores a running mean: the old mean is weighted by the games already counted and the new
     * time is added. With 2 wins and 1 loss, a stored 40 and a new time of 70 give (40*2+70)/3 =
     * 50; integer division drops any remainder. When no game has been counted yet, the stored time
     * is 0 whatever was passed in.
     */
    public static void saveGameTime(Context context, int gameId, long time)
    {
        SharedPreferences mPrefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        SharedPreferences.Editor ed = mPrefs.edit();
        int w = mPrefs.getInt("stats" + gameId + "W", 0);
        int l = mPrefs.getInt("stats" + gameId + "L", 0);

        if (w + l == 0)
            time = 0;
        else
            time = (loadGameTime(context, gameId) * (w + l - 1) + time) / (w + l);
        ed.putLong("time" + gameId, time);

        ed.commit();
    }
    
    public static void saveGameStat(Context context, boolean won, int gameId)
    {
        SharedPreferences mPrefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        SharedPreferences.Editor ed = mPrefs.edit();
        // Increments exactly one of the two counters; a missing key counts as 0.
        if(won)
        {
            int w = mPrefs.getInt("stats" + gameId + "W", 0);
            ed.putInt("stats" + gameId + "W", w + 1);
        }
        else
        {
            int l = mPrefs.getInt("stats" + gameId + "L", 0);
            ed.putInt("stats" + gameId + "L", l + 1);
        }

        ed.commit();
    }

    /**
     * All reads go through mPrefs, which keeps the committed values until the single commit at the
     * end. So the OLD copies capture the pre-reset numbers, even though the zeroing puts come
     * later in the same editor. The loops cover game ids 0 up to the resource array's length minus
     * 2.
     */
    public static void resetStatCurrentMonth(Context context)
    {
        TypedArray a = context.getResources().obtainTypedArray(R.array.listTestLogosCompetition);

        SharedPreferences mPrefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        SharedPreferences.Editor ed = mPrefs.edit();

        for(int i = 0; i < a.length()-1; i++)
        {
            ed.putInt("stats" + i + "OLDW", mPrefs.getInt("stats" + i + "W", 0));
            ed.putInt("stats" + i + "OLDL", mPrefs.getInt("stats" + i + "L", 0));
        }

        for(int i = 0; i < a.length()-1; i++)
        {
            ed.putInt("stats" + i + "W", 0);
            ed.putInt("stats" + i + "L", 0);
        }

        for(int i = 0; i < a.length()-1; i++)
        {
            ed.putLong("timeOLD" + i, loadGameTime(context, i));
            ed.putLong("timeOLD" + i, loadGameTime(context, i));
        }

        for(int i = 0; i < a.length()-1; i++)
        {
            ed.putLong("time" + i, 0);
            ed.putLong("time" + i, 0);
        }

        ed.commit();
    }

    /**
     * Returns a win percentage from 0 to 100; for example, 3 wins and 1 loss give 75.0. It returns
     * 0 when nothing was played, which avoids dividing by zero.
     */
    public static float loadGameStat(Context context, int i)
    {
        SharedPreferences mPrefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        int w = mPrefs.getInt("stats" + i + "W", 0);
        int l = mPrefs.getInt("stats" + i + "L", 0);

        if(w + l == 0)
            return 0f;

        return ((float)w/(float)(w+l))*100;
    }

    public static long loadGameTime(Context context, int i)
    {
        SharedPreferences mPrefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        return mPrefs.getLong("time" + i, 0);
    }

    /**
     * Computes the same percentage as loadGameStat, but from the OLD counters written by
     * resetStatCurrentMonth.
     */
    public static float loadGameStatLastMonth(Context context, int i)
    {
        SharedPreferences mPrefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        int w = mPrefs.getInt("stats" + i + "OLDW", 0);
        int l = mPrefs.getInt("stats" + i + "OLDL", 0);

        if(w + l == 0)
            return 0f;

        return ((float)w/(float)(w+l))*100;
    }

    public static long loadGameTimeLastMonth(Context context, int i)
    {
        SharedPreferences mPrefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        return mPrefs.getLong("timeOLD" + i, 0);
    }
}
