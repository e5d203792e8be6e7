/*
 * Saves training progress for each test number in one private SharedPreferences file. Per test it
 * keeps the progress, a running score, the first-try and last-try scores, a completion counter,
 * and ten answer flags and ten times. One IQ value is kept for all tests. Every key joins a fixed
 * prefix with the test number, so all tests share the file. Integer loaders return -1 when nothing
 * is stored, and the per-question loaders return false or 0. Each store method commits its edits
 * before returning.
 */
package fr.galvotro.garritix.save;

import android.content.Context;
import android.content.SharedPreferences;

import unnamed.KeyFormatter;

public class StoreTraining {

    /**
     * Name of the preferences file that every method here opens; changing it leaves previously
     * saved progress unread.
     */
    public static final String PREFS_NAME = "Save - Logic Tests";
    public static final String TEST_DONE = "testDone";
    public static final String AVANCEMENT = "avancement";
    public static final String SCORE = "score";
    public static final String SCORE_FIRST_TRY = "scoreFirstTry";
    public static final String CURRENT_SCORE = "currentScore";

    /**
     * Always returns exactly ten flags, read from keys "goodAnswers<test>:<i>" for i 0 to 9; for
     * example, test 3 question 4 reads "goodAnswers3:4". Absent keys give false.
     */
    public static boolean[] loadGoodAnswers(Context context, int test) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        boolean[] goodAnswers = new boolean[10];

        for (int i = 0; i < 10; ++i)
            goodAnswers[i] = settings.getBoolean("goodAnswers" + String.valueOf(test) + ":" + i, false);

        return goodAnswers;

    } // Fin loadGoodAnswers

    /**
     * Uses the same ten-slot layout as loadGoodAnswers, with keys "times<test>:<i>"; absent
     * entries read as 0.
     */
    public static int[] loadTimes(Context context, int test) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        int[] times = new int[10];

        for (int i = 0; i < 10; ++i)
            times[i] = settings.getInt("times" + String.valueOf(test) + ":" + i, 0);

        return times;

    } // Fin loadTimes

    /**
     * -1 marks a test with no saved progress, which keeps it apart from a stored progress of 0.
     */
    public static int loadAvancement(Context context, int test) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getInt(AVANCEMENT + String.valueOf(test), -1);
    }

    public static int loadCurrentScore(Context context, int test) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getInt(CURRENT_SCORE + String.valueOf(test), -1);
    }

    public static int loadScoreFirstTry(Context context, int test) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getInt(SCORE_FIRST_TRY + String.valueOf(test), -1);
    }

    public static int loadScoreLastTry(Context context, int test) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getInt(SCORE + String.valueOf(test), -1);
    }

    public static int loadIQ(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getInt("currentIQ", -1);
    }

    /**
     * Writes the progress and running score under "avancement<test>" and "currentScore<test>",
     * then one entry per array element with keys built by KeyFormatter. All writes go out in a
     * single commit. Elements past index 9 are stored but never read by the loaders, and shorter
     * arrays leave earlier entries untouched.
     */
    public static void storeAvancementAndCurrentScore(Context context, int test, int avancement, int currentScore, boolean[] goodAnswers, int[] times) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();

        editor.putInt(AVANCEMENT + String.valueOf(test), avancement);

        editor.putInt(CURRENT_SCORE + String.valueOf(test), currentScore);

        for (int i = 0; i < goodAnswers.length; ++i) {
            editor.putBoolean(KeyFormatter.build(test, i, "goodAnswers", ":"), goodAnswers[i]);
        }
        for (int i = 0; i < times.length; ++i) {
            editor.putInt(KeyFormatter.build(test, i, "times", ":"), times[i]);
        }
        // commit writes synchronously on the calling thread, so the values are persisted when the
        // method returns.
        editor.commit();

    } // Fin storeAvancementAndCurrentScore

    public static void storeScoreLastTry(Context context, int test, int score) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();

        editor.putInt(SCORE + String.valueOf(test), score);
        editor.commit();

    } // Fin storeScoreLastTry

    public static void storeScoreFirstTry(Context context, int test, int score) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();

        editor.putInt(SCORE_FIRST_TRY + String.valueOf(test), score);
        editor.commit();

    } // Fin storeScoreFirstTry

    public static void storeQI(Context context, int QI) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();

        editor.putInt("currentIQ", QI);
        editor.commit();

    } // Fin storeQI

    public static void setTestDone(Context context, int test) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // Read, add one, write back: the first call for a test stores 1 and the second stores 2.
        int nbTest = settings.getInt(TEST_DONE + test, 0) + 1;
        editor.putInt(TEST_DONE + test, nbTest);
        editor.commit();
    }

    public static int getTestDone(Context context, int test) {
        /*
        * Retourne un entier représentant le nombre de fois qu'un Test a été réalisé.
        * Retourne 0 si aucune valeur n'est enregistrée.
        */
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return settings.getInt(TEST_DONE + test, 0);
    }
}
