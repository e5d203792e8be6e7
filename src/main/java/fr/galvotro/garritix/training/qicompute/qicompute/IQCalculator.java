/*
 * Estimates an IQ from the player's first-try scores and the world averages of the same tests.
 * calculateNbTestsDone, calculateMoyennePerso and calculateMoyenneMonde each scan the 68 stored
 * first-try scores and treat a negative score as unplayed. calculateIQ lowers the world average by
 * an age step and blends two mappings of the player's average onto a 40 to 160 scale. It also
 * leaves a confidence range in rangeMin and rangeMax that narrows as more tests are done, so the
 * getters are meaningful only after a calculateIQ call that reaches its end.
 */
package fr.galvotro.garritix.training.qicompute.qicompute;

import static fr.galvotro.garritix.training.list.TestListActivityTraining.NB_REAL_GAMES_TRAINING;

import android.content.Context;

import fr.galvotro.garritix.save.StoreTraining;

public class IQCalculator {

    /**
     * Written only by calculateIQ after its early returns, so it keeps its previous value (0 on a
     * new instance) when that method returns -1 or -2.
     */
    public int rangeMin;
    public int rangeMax;

    public int getRangeMin(){
        return rangeMin;
    }

    public int getRangeMax(){
        return rangeMax;
    }

    public float calculateIQ(double moyennePerso, double moyenneMonde, int nbTestsDone, int age) {
        // -1 is the error value from calculateMoyenneMonde. This check comes before the
        // nbTestsDone check, so missing world data wins and returns -2.
        if (moyenneMonde == -1) {
            // Erreur, rien a afficher
            return -2;
        }

        // Adjust the world average to the age range
        double amelioration = 0;
        // Age indices 0 to 4 lower the world average, with index 0 lowering it most. Any other
        // index leaves it unchanged; for example, index 2 turns 6.0 into 5.25.
        switch (age) {
            case 0:
                amelioration = 1.45f;
                break;
            case 1:
                amelioration = 1.05f;
                break;
            case 2:
                amelioration = 0.75f;
                break;
            case 3:
                amelioration = 0.4f;
                break;
            case 4:
                amelioration = 0.2f;
                break;
        }
        moyenneMonde -= amelioration;

        if (nbTestsDone == 0) {
            // Erreur, il faut jouer
            return -1;
        }

        float iqTrigo = calculateIQTrigo(moyennePerso, moyenneMonde);
        float iqRegleTrois = calculateIQRegleDeTrois(moyennePerso, moyenneMonde);
        float coeffTrigo = 1.7f;
        float coeffRegleTrois = 1.3f;
        float iq = (iqTrigo * coeffTrigo + iqRegleTrois * coeffRegleTrois) / (coeffTrigo + coeffRegleTrois);

        int marge;
        // The margin shrinks as more tests are done: 1 test gives 60, 10 tests give 20, and 50 or
        // more give 6.
        switch(nbTestsDone) {
            case 1:
                marge = 60;
                break;
            case 2:
                marge = 50;
                break;
            case 3:
                marge = 42;
                break;
            case 4:
                marge = 37;
                break;
            case 5:
                marge = 33;
                break;
            case 6:
                marge = 30;
                break;
            case 7:
                marge = 27;
                break;
            case 8:
                marge = 24;
                break;
            case 9:
                marge = 22;
                break;
            case 10:
                marge = 20;
                break;
            case 11:
                marge = 19;
                break;
            case 12:
                marge = 18;
                break;
            case 13:
            case 14:
                marge = 17;
                break;
            case 15:
            case 16:
                marge = 16;
                break;
            case 17:
            case 18:
            case 19:
                marge = 15;
                break;
            case 20:
            case 21:
            case 22:
            case 23:
                marge = 14;
                break;
            case 24:
            case 25:
            case 26:
                marge = 13;
                break;
            case 27:
            case 28:
            case 29:
                marge = 12;
                break;
            case 30:
            case 31:
            case 32:
                marge = 11;
                break;
            case 33:
            case 34:
            case 35:
                marge = 10;
                break;
            case 36:
            case 37:
            case 38:
            case 39:
                marge = 9;
                break;
            case 40:
            case 41:
            case 42:
            case 43:
            case 44:
                marge = 8;
                break;
            case 45:
            case 46:
            case 47:
            case 48:
            case 49:
                marge = 7;
                break;
            default:
                marge = 6;
                break;
        }
        // Half the margin goes on each side, then the ends are clamped to 40..160. With 10 tests,
        // 116.03 gives 106..126; with 1 test, 70 gives 40..100.
        float margef = marge / 2.0f;
        rangeMin = Math.round(iq - margef);
        if (rangeMin < 40) {
            rangeMin = 40;
        }
        rangeMax = Math.round(iq + margef);
        if (rangeMax > 160) {
            rangeMax = 160;
        }

        return iq;
    }

    /**
     * Sine mapping, where equal averages give exactly 100. Above the world average, a perfect 10
     * reaches 170 and is clamped to 160. Below it, a score of 0 reaches -40 and is clamped to 40.
     * For example, 7 against 5.25 gives 170 - 70*sin(0.992) ≈ 111.4.
     */
    public float calculateIQTrigo(double moyennePerso, double moyenneMonde) {
        double iq;
        float iqf;

        if (moyennePerso > moyenneMonde) {
            iq = 170 - 70 * Math.sin(Math.PI / 2 - (moyennePerso - moyenneMonde) / (10 - moyenneMonde) * Math.PI / 2);
            iqf = (float) iq;
        } else if (moyennePerso < moyenneMonde) {
            iq = -40 - 140 * Math.sin(-Math.PI / 2 - (moyenneMonde - moyennePerso) / (moyenneMonde - 0.0) * Math.PI / 2);
            iqf = (float) iq;
        } else {
            iqf = 100;
        }

        if(iqf < 40) iqf = 40;
        if(iqf > 160) iqf = 160;

        return iqf;
    }

    /**
     * Averages the world values only at positions where the player has a first-try score, so both
     * averages cover the same tests. Positions beyond the array are skipped. Returns -1 for a null
     * or empty array or when no test is done.
     */
    public double calculateMoyenneMonde(double[] moyennesMonde, Context context) {
        if (moyennesMonde == null || moyennesMonde.length == 0) {
            // Erreur, la connection Internet ne fonctionne pas
            return -1;
        }

        int nbTestsDone = calculateNbTestsDone(context);
        if (nbTestsDone == 0) {
            // Erreur, il faut jouer
            return -1;
        }

        double total = 0;
        int nb = 0;
        for(int i = 0; i < NB_REAL_GAMES_TRAINING; i++) {
            int score = StoreTraining.loadScoreFirstTry(context, i);
            if(score >= 0 && i < moyennesMonde.length) {
                total += moyennesMonde[i];
                nb++;
            }
        }

        return (total / nb);
    }

    /**
     * The integer total is divided as a double, so scores 7, 8 and 5 give 20/3 ≈ 6.67. Returns -1
     * when no test has a first-try score.
     */
    public double calculateMoyennePerso(Context context) {
        int total = 0;
        int nb = 0;
        for(int i = 0; i < NB_REAL_GAMES_TRAINING; i++) {
            int score = StoreTraining.loadScoreFirstTry(context, i);
            if(score >= 0) {
                nb++;
                total += score;
            }
        }

        if(nb < 1) {
            // Erreur, il faut jouer
            return -1;
        }

        return (double) total / nb;
    }

    public int calculateNbTestsDone(Context context) {
        int nbTestsDone = 0;
        for (int i = 0; i < NB_REAL_GAMES_TRAINING; i++) {
            int scoreFirstTry = StoreTraining.loadScoreFirstTry(context, i);
            if (scoreFirstTry >= 0) {
                nbTestsDone++;
            }
        }

        return nbTestsDone;
    }

    /**
     * Two straight lines pass through (moyenneMonde, 100). The upper line reaches 160 at a score
     * of 10, so 7 against 5.25 gives 12.63*7 + 33.68 ≈ 122.1. The lower line reaches 40 at a score
     * of 2, and anything below that is clamped to 40.
     */
    public float calculateIQRegleDeTrois(double moyennePerso, double moyenneMonde) {
        double iq;
        float iqf;

        if (moyennePerso > moyenneMonde) {
            // m1 = 60/(10 - moyenne_monde)
            // p1 = 100 - m1 * moyenne_monde
            // y = m1 * x + p1
            // y = 100 - 60 * moyenne_monde/(10 - moyenne_monde) + 60/(10 - moyenne_monde) * x"
            double m = 60 / (10 - moyenneMonde);
            double p = 100 - m * moyenneMonde;
            iq = m * moyennePerso + p;
            iqf = (float) iq;
        } else if (moyennePerso < moyenneMonde) {
            // m2 = -60/(2 - moyenne_monde)
            // p2 = 100 - m2 * moyenne_monde
            // y = m2 * x + p2
            // y = 100 - 60 * moyenne_monde/(moyenne_monde - 2) + 60/(moyenne_monde - 2) * x"
            double m = -60 / (2 - moyenneMonde);
            double p = 100 - m * moyenneMonde;
            iq = m * moyennePerso + p;
            iqf = (float) iq;
        } else {
            iqf = 100;
        }

        if(iqf < 40) iqf = 40;
        if(iqf > 160) iqf = 160;

        return iqf;
    }

}
