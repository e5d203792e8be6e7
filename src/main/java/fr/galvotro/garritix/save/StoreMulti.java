/*
 * Keeps the multiplayer win count, the running multiplayer total score and a one-time migration
 * flag in the shared "Save - Logic Tests" preferences. storeMultiplayerTotalScore and
 * addOneMultiplayerGamesWon read the current value through their getters, add to it and commit.
 */
package fr.galvotro.garritix.save;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Store general infos about the "multi" mode.
 */

public class StoreMulti {

    public static final String PREFS_NAME = "Save - Logic Tests";


    /**
     * The editor is created before the read, but it only writes the incremented value, so the
     * first win stores 1.
     */
    public static void addOneMultiplayerGamesWon(Context context) {

        SharedPreferences.Editor edit = context.getSharedPreferences(PREFS_NAME, 0).edit();

        int iCurrentNb = getNbMultiplayerGamesWon(context);

        iCurrentNb++;

        edit.putInt("multiGamesWon", iCurrentNb);
        edit.commit();
    }

    public static int getMultiplayerTotalScore(Context context) {

        SharedPreferences sttgs = context.getSharedPreferences(PREFS_NAME, 0);
        int iMultiplayerTotalScore = sttgs.getInt("multiTotalScore", 0);

        if (iMultiplayerTotalScore == 0) {
            iMultiplayerTotalScore = sttgs.getInt(null, 0);
        }

        return iMultiplayerTotalScore;
    }

    public static int getNbMultiplayerGamesWon(Context context) {

        SharedPreferences sttgs = context.getSharedPreferences(PREFS_NAME, 0);

        return sttgs.getInt("multiGamesWon", 0);
    }

    /**
     * This is false until migrationNbMultiplayerGamesWonDone sets it. Nothing in this class
     * performs the migration itself.
     */
    public static boolean hasMigrateNbMultiplayerGamesWon(Context context) {

        SharedPreferences sttgs = context.getSharedPreferences(PREFS_NAME, 0);
        String sPreferenceName = "multiNbMultiWonMigration";
        return sttgs.getBoolean(sPreferenceName, false);
    }

    public static void migrationNbMultiplayerGamesWonDone(Context context) {

        SharedPreferences.Editor edit = context.getSharedPreferences(PREFS_NAME, 0).edit();
        String sPreferenceName = "multiNbMultiWonMigration";
        edit.putBoolean(sPreferenceName, true);
        edit.commit();
    }

    /**
     * Adds to the stored total, so a total of 120 plus a score of 15 stores 135. A negative score
     * lowers it.
     */
    public static void storeMultiplayerTotalScore(Context context, int score) {

        SharedPreferences.Editor edit = context.getSharedPreferences(PREFS_NAME, 0).edit();

        int iTotal = getMultiplayerTotalScore(context);

        iTotal = iTotal + score;

        edit.putInt("multiTotalScore", iTotal);
        edit.commit();
    }
}
