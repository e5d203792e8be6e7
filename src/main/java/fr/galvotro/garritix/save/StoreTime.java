/*
 * Detects the start of a new calendar month in UTC by storing a count of months under
 * "currentMonth" in the shared preferences.
 */
package fr.galvotro.garritix.save;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Calendar;
import java.util.TimeZone;

public class StoreTime {

    public static final String PREFS_NAME = "Save - Logic Tests";

    public static int getCurrentMonth() {
        // Calendar.MONTH is 0..11, so combine it with the year to get a count of months.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // The result is year × 12 + month, so going from December to January raises it by exactly
        // one (Y×12+11 to (Y+1)×12+0).
        return calendar.get(Calendar.MONTH) + calendar.get(Calendar.YEAR) * 12;
    }

    /**
     * On the first run the stored value is -1, so the month is saved and the method returns false.
     * After that it returns true once per new month. If the clock moves backwards it returns false
     * and the stored month is not lowered.
     */
    public static boolean hasMonthChanged(Context context) {
        SharedPreferences sttgs = context.getSharedPreferences(PREFS_NAME, 0);
        int lastKnownMonth = sttgs.getInt("currentMonth", -1);
        int currentMonth = getCurrentMonth();
        Log.d("debug", "lastKnownMonth=" + lastKnownMonth);
        Log.d("debug", "currentMonth=" + currentMonth);
        if (currentMonth > lastKnownMonth) {
            SharedPreferences.Editor edit = sttgs.edit();
            edit.putInt("currentMonth", currentMonth);
            edit.commit();

            // Non-first run
            return (lastKnownMonth >= 0);
        }
        return false;
    }
}
