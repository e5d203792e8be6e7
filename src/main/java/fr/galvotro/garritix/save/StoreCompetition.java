/*
 * Keeps up to 20 ranked results per competition test in the shared "Save - Logic Tests"
 * preferences. Each result sits under the key "<test>;<rank>" with the value
 * "date;questions;score", and rank 1 is the best. storeScoreCompetition finds the insertion rank
 * and shifts lower results down, reading them back through the three getScore methods.
 * getBestScore reads rank 1, and getBestScoreEver scans every competition test. Scores are written
 * with French number symbols, so the decimal separator is a comma.
 */
package fr.galvotro.garritix.save;

import android.content.Context;
import android.content.SharedPreferences;

import fr.galvotro.garritix.competition.list.TestListActivityCompetition;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class StoreCompetition {
    public static final int NB_SCORES = 20;
    public static final String PREFS_NAME = "Save - Logic Tests";
    /**
     * Formats with at most one decimal and a comma, so 12.5 becomes "12,5" and 12.0 becomes "12".
     */
    public static final DecimalFormat df = new DecimalFormat("########.#", new DecimalFormatSymbols(Locale.FRANCE));

    /**
     * Returns the rank-1 score times ten, with the separator removed. "12,5" gives 125, "12.5"
     * gives 125 and "12" gives 120. It returns -1 when rank 1 is empty.
     */
    public static long getBestScore(Context context, final int numTest) {
        SharedPreferences sttgs = context.getSharedPreferences(PREFS_NAME, 0);

        String csv_string = sttgs.getString(numTest + ";1", "");
        if (csv_string.equals(""))
            return -1;

        // Forget "date"
        csv_string = csv_string.substring(csv_string.indexOf(';') + 1, csv_string.length());

        // Forget "nb questions"
        csv_string = csv_string.substring(csv_string.indexOf(';') + 1, csv_string.length());

        if(csv_string.contains(",")) // French format writes 2.5 as 2,5.
            return Long.parseLong(csv_string.replace(",", ""));

        if(csv_string.contains("."))
            return Long.parseLong(csv_string.replace(".", ""));

        return Long.parseLong(csv_string.concat("0")); // A number like 2 should become 20.
    }

    /**
     * Best is tenths, so integer division by 10 drops the decimal (125 gives 12). Only positive
     * values count, and the result is -1 when no test has a score.
     */
    public static int getBestScoreEver(Context context) {
        int score = -1;
        for (int i = 1; i <= TestListActivityCompetition.NB_REAL_GAMES_COMPETITION; i++) {
            int best = (int) getBestScore(context, i);
            if (best > 0 && best / 10 > score)
                score = (best / 10);
        }
        return score;
    }

    /**
     * Returns the date field, or an empty string for an empty rank. The questions and score
     * readers below follow the same pattern.
     */
    public static String getScoreDateCompetition(Context context, final int numTest, final int iCompetition) {
        SharedPreferences sttgs = context.getSharedPreferences(PREFS_NAME, 0);
        String csv_string = sttgs.getString(numTest + ";" + iCompetition, "");

        if (csv_string.equals(""))
            return "";

        // Forget the end, what we want is cut from 0 to first ";".
        return csv_string.substring(0, csv_string.indexOf(';'));
    }

    public static String getScoreQuestionsCompetition(Context context, final int numTest, final int iCompetition) {
        SharedPreferences sttgs = context.getSharedPreferences(PREFS_NAME, 0);
        String csv_string = sttgs.getString(numTest + ";" + iCompetition, "");

        if (csv_string.equals(""))
            return "";

        // Forget "date".
        csv_string = csv_string.substring(csv_string.indexOf(';') + 1, csv_string.length());

        // Forget the end, what we want is cut from 0 to first ";".
        return csv_string.substring(0, csv_string.indexOf(';'));
    }

    public static String getScoreScoreCompetition(Context context, final int numTest, final int iCompetition) {
        SharedPreferences sttgs = context.getSharedPreferences(PREFS_NAME, 0);
        String csv_string = sttgs.getString(numTest + ";" + iCompetition, "");

        if (csv_string.equals(""))
            return "";

        // Forget "date".
        csv_string = csv_string.substring(csv_string.indexOf(';') + 1, csv_string.length());

        // Forget "questions".
        csv_string = csv_string.substring(csv_string.indexOf(';') + 1, csv_string.length());

        return csv_string;
    }

    public static int loadIndexInCompetitionList(Context context) {
        SharedPreferences sttgs = context.getSharedPreferences(PREFS_NAME, 0);
        return sttgs.getInt("indexCompetition", 0);
    }

    public static void saveIndexInCompetitionList(Context context, int i) {
        SharedPreferences sttgs = context.getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor edit = sttgs.edit();
        edit.putInt("indexCompetition", i);
        edit.commit();
    }

    /**
     * Scans ranks 1 to 20 for the first empty rank or the first stored score lower than the new
     * one. An equal score keeps the older result ahead. If all 20 ranks hold scores equal or
     * higher, position stays -1 and nothing is written.
     */
    public static void storeScoreCompetition(Context context, int numCompetition, String date, Float score, int questions) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, 0).edit(); // 0 - for private mode
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0); // 0 - for private mode

        int position = -1;

        for (int i = 1; i <= NB_SCORES; i++) {
            String csv_string = settings.getString(numCompetition + ";" + i, "");
            if (csv_string.equals("")) { // First free slot
                position = i;
                break;
            }

            // Keep only the end
            csv_string = csv_string.substring(csv_string.indexOf(';') + 1, csv_string.length()); // Forget "date".
            csv_string = csv_string.substring(csv_string.indexOf(';') + 1, csv_string.length()); // Forget "question attempts".
            // Now there should be what we want to compare - the score.

            float scoreAlreadyIn = Float.valueOf(csv_string.replace(",", "."));

            if (score > scoreAlreadyIn) {
                position = i;
                break;
            }
        }

        if (position > 0) {
            SharedPreferences.Editor editorMovingScores = context.getSharedPreferences(PREFS_NAME, 0).edit(); // 0 - for private mode
            // Move all scores one rank below, to make room for the new score.
            for (int j = NB_SCORES - 1; j >= (position); j--) {
                String scoreScoreCompetition = getScoreScoreCompetition(context, numCompetition, j);
                String scoreQuestionsCompetition = getScoreQuestionsCompetition(context, numCompetition, j);
                String scoreDateCompetition = getScoreDateCompetition(context, numCompetition, j);

                // Empty ranks are not copied, so a blank rank never overwrites the one below it.
                if (!scoreScoreCompetition.equals("")) {
                    String newPosition = scoreDateCompetition + ";" + scoreQuestionsCompetition + ";" + scoreScoreCompetition;
                    editorMovingScores.putString(numCompetition + ";" + (j + 1), newPosition);
                    editorMovingScores.commit();
                }
            }

            // Add the new score
            String scoreToStore = date + ";" + questions + ";" + df.format(score);
            // This uses a separate editor from the one that shifted the results, and it commits
            // after those shifts, so rank position ends up holding the new score.
            editor.putString(numCompetition + ";" + position, scoreToStore);
            editor.commit();
        }
    }
}
