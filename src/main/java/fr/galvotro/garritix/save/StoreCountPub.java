/*
 * Counts how often screens were opened, storing the counts in the shared preferences file under
 * "pubMain", "pubTraining", "pubCompet" and "pubMulti". The main and training getters add one and
 * commit on every call, so the first call returns 1. The competition and multiplayer counters have
 * separate read and increment methods, and callers must call the increment themselves.
 */
package fr.galvotro.garritix.save;

import android.content.Context;
import android.content.SharedPreferences;

public class StoreCountPub {
    public static final String PREFS_NAME = "Save - Logic Tests";

    public static int getOnStartCountCompetition(Context context) {
        SharedPreferences sttgs = context.getSharedPreferences(PREFS_NAME, 0);
        return sttgs.getInt("pubCompet", 0);
    }

    /**
     * Every call counts as a new start, so calling it twice for one start counts two.
     */
    public static int getOnStartCountMain(Context context) {
        SharedPreferences sttgs = context.getSharedPreferences(PREFS_NAME, 0);
        int pubMain = sttgs.getInt("pubMain", 0);
        pubMain++;
        SharedPreferences.Editor edit = sttgs.edit();
        edit.putInt("pubMain", pubMain);
        edit.commit();
        return pubMain;
    }

    public static int getOnStartCountMultiplayer(Context context) {
        SharedPreferences sttgs = context.getSharedPreferences(PREFS_NAME, 0);
        return sttgs.getInt("pubMulti", 0);
    }

    public static int getOnStartCountTraining(Context context) {
        SharedPreferences sttgs = context.getSharedPreferences(PREFS_NAME, 0);
        int pubTraining = sttgs.getInt("pubTraining", 0);
        pubTraining++;
        SharedPreferences.Editor edit = sttgs.edit();
        edit.putInt("pubTraining", pubTraining);
        edit.commit();
        return pubTraining;
    }

    /**
     * Reads with a default of 0, adds one and commits synchronously. The multiplayer counter works
     * the same way.
     */
    public static void incrementOnStartCountCompetition(Context context) {
        SharedPreferences sttgs = context.getSharedPreferences(PREFS_NAME, 0);
        int currentNb = sttgs.getInt("pubCompet", 0);

        currentNb++;

        SharedPreferences.Editor edit = sttgs.edit();
        edit.putInt("pubCompet", currentNb);
        edit.commit();
    }

    public static void incrementOnStartCountMultiplayer(Context context) {
        SharedPreferences sttgs = context.getSharedPreferences(PREFS_NAME, 0);
        int currentNb = sttgs.getInt("pubMulti", 0);

        currentNb++;

        SharedPreferences.Editor edit = sttgs.edit();
        edit.putInt("pubMulti", currentNb);
        edit.commit();
    }
}
