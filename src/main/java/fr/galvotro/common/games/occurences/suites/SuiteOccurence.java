/*
 * Builds one counting puzzle by level. It writes a pattern (one number, an adjacent pair, or a
 * two-by-two block) into suite slots 0 to 7, then fills slots 8 to 73, a grid of six rows of
 * eleven, with random numbers and biased copies of the pattern. It counts exact matches, flags
 * matching cells in explications by grid position, and passes the count to ReponsesABCD.fillABCD
 * to build the four choices. All three arrays belong to the caller and are overwritten in place.
 */
package fr.galvotro.common.games.occurences.suites;

import fr.galvotro.common.Maths.Maths;
import fr.galvotro.common.games.occurences.reponses.ReponsesABCD;

import java.util.ArrayList;

import unnamed.RandomFraction;

public class SuiteOccurence {

    final public int level;

    public SuiteOccurence(int level) {
        this.level = level;
    }

    /**
     * Levels from 2 up to this value use the pair pattern. The field is public and not final, so
     * changing it moves that boundary for every instance.
     */
    static public int DEUX_LIGNE = 7;


    /**
     * Needs suite with at least 74 entries, reponses with at least 4, and explications long enough
     * for every flagged grid position, up to index 65. Returns the slot of the correct answer as
     * chosen by fillABCD.
     */
    public int calculate(Object[] suite, Object[] reponses, Object[] explications) {

        int nbOccurences = 0;
        for (int i = 0; i < explications.length; i++) explications[i] = 0;
        int realiteSuite;
        // Level 1 uses a single number, and levels up to DEUX_LIGNE use a pair, including zero or
        // negative levels. Higher levels use the block.
        if (this.level == 1)
            realiteSuite = 1;
        else if (this.level <= DEUX_LIGNE)
            realiteSuite = 2;
        else
            realiteSuite = 4;

        //Inventer réellement la suite

        if (realiteSuite == 1) {
            //un seul nombre à rechercher
            suite[0] = 0;
            suite[1] = Maths.newRandom(1, 6);
            suite[2] = 0;
            suite[3] = 7;
            suite[4] = 0;
            suite[5] = 0;
            suite[6] = 0;
            suite[7] = 0;

        } else if (realiteSuite == 2) {
            //deux nombres différents à rechercher côte à côte
            int accepte = 0;
            while (accepte == 0) {
                suite[0] = Maths.newRandom(1, 6);
                suite[1] = Maths.newRandom(1, 6);
                suite[2] = 0;
                suite[3] = 7;
                suite[4] = 0;
                suite[5] = 0;
                suite[6] = 0;
                suite[7] = 0;
                if (suite[0] != suite[1]) {
                    accepte = 1;
                }
            }
        } else { //double suite
            int accepte = 0;
            while (accepte == 0) {
                //les deux premiers nombres forment la ligne du haut
                suite[0] = Maths.newRandom(1, 6);
                suite[1] = Maths.newRandom(1, 6);
                suite[2] = 0;
                suite[3] = 8;
                //les deux suivants forment la ligne du bas
                suite[4] = Maths.newRandom(1, 6);
                suite[5] = Maths.newRandom(1, 6);
                suite[6] = 0;
                suite[7] = 9;
                // si trop de nombres identiques, on jette la suite et on en crée une autre
                if ( suite[0] == suite[1] && suite[0] == suite[4] ) accepte = 0;
                else if ( suite[0] == suite[1] && suite[4] == suite[5] ) accepte = 0;
                else if ( suite[1] == suite[4] && suite[4] == suite[5] ) accepte = 0;
                else accepte = 1;
            }
        }

        // These are the pattern values; they are passed as the avoid list when a plain random cell
        // is drawn.
        ArrayList<Integer> excludes = new ArrayList<>();

        switch (realiteSuite) {
            case 1: excludes.add((int) suite[1]); break;
            case 2: excludes.add((int) suite[0]);
                    excludes.add((int) suite[1]); break;
            case 4: excludes.add((int) suite[0]);
                    excludes.add((int) suite[1]);
                    excludes.add((int) suite[4]);
                    excludes.add((int) suite[5]);
                    break;
        }

        //maintenant que la suite est inventée, rajouter du hasard pour compliquer
        //la probabilité qu'un nombre quelconque appartienne à la suite augmente
        //quand on augmente le niveau.
        for (int i = 8; i < 74; ++i) {
            // This is the chance that a cell copies a pattern value instead of being random: 0.05
            // at level 1 and 0.13 at level 5, capped at 0.85 from level 41.
            float probaAleatoire = Math.min(0.85f, 0.03f + 0.02f*this.level);
            if (RandomFraction.next() > probaAleatoire) {
                suite[i] = Maths.newRandomExcept0CheckAvoidList(1, 6, excludes);
            }
            else {
                //on utilise les éléments de la suite devinés plus tôt pour remplir
                //par probabilité l'aléatoire.
                if ( realiteSuite == 1) suite[i] = suite[1];
                if ( realiteSuite == 2) {
                    if ( RandomFraction.next() < 0.5)
                        suite[i] = suite[0];
                    else
                        suite[i] = suite[1];
                }
                else if ( realiteSuite == 4) {
                    // Each later test uses a fresh draw, so the four block values come out with
                    // chances 0.25, 0.375, about 0.28 and about 0.09 rather than a quarter each.
                    if ( RandomFraction.next() < 0.25)
                        suite[i] = suite[0];
                    else if ( RandomFraction.next() < 0.5)
                        suite[i] = suite[1];
                    else if ( RandomFraction.next() < 0.75)
                        suite[i] = suite[4];
                    else
                        suite[i] = suite[5];
                }
            }
        }
        // This second pass plants whole pattern copies around cells that already hold a pattern
        // value. Because it runs forward, a cell written ahead of i can be visited later and
        // trigger another injection.
        for (int i = 8; i < 74; ++i) {
            //injectioninverse de minisuite(s) dans le hasard.
            float probaInjection = 0.f;
            if ( realiteSuite == 2) {
                // Pair levels 2 to 7 inject with a chance of 0.06 times the level; any other level
                // leaves the chance at 0.
                if ( this.level == 2)
                    probaInjection = 0.12f;
                else if ( this.level == 3)
                    probaInjection = 0.18f;
                else if ( this.level == 4)
                    probaInjection = 0.24f;
                else if ( this.level == 5)
                    probaInjection = 0.30f;
                else if ( this.level == 6)
                    probaInjection = 0.36f;
                else if ( this.level == 7)
                    probaInjection = 0.42f;
                if ( RandomFraction.next() < probaInjection ) {
                    if ( suite[i] == suite[0] && i <= 72) {
                        suite[i+1] = suite[1];
                    }
                    else if ( suite[i] == suite[1] && i >= 9) {
                        suite[i-1] = suite[0];
                    }
                }
            }
            else if ( realiteSuite == 4) {
                // Block levels start at 0.10 for level 8 and rise 0.02 per level, capped at 0.44
                // from level 25.
                probaInjection = Math.min(0.44f, 0.10f + 0.02f*((float)this.level - 8.f));
                if ( RandomFraction.next() < probaInjection) {
                    // An offset of 11 is the same column one row down. Each bound keeps all four
                    // written cells inside 8 to 73; for example, a top-left match needs i at most
                    // 61 so that i+12 reaches at most 73.
                    if ( suite[i] == suite[0] && i <= 61 && i >= 8) {
                        suite[i+1] = suite[1];
                        suite[i+11] = suite[4];
                        suite[i+12] = suite[5];
                    }
                    else if ( suite[i] == suite[1] && i <= 62 && i >= 9) {
                        suite[i-1] = suite[0];
                        suite[i+10] = suite[4];
                        suite[i+11] = suite[5];
                    }
                    else if ( suite[i] == suite[4] && i <= 72 && i >= 19) {
                        suite[i-11] = suite[0];
                        suite[i-10] = suite[1];
                        suite[i+1]  = suite[5];
                    }
                    else if ( suite[i] == suite[5] && i >= 20) {
                        suite[i-12] = suite[0];
                        suite[i-11] = suite[1];
                        suite[i-1]  = suite[4];
                    }
                }
            }
        }

        //calculer la bonne réponse maintenant que les chiffres sont remplis

        if ( realiteSuite == 1) {
            for (int i = 8; i < 74; ++i) {
                if ( suite[i] == suite[1]) {
                    ++nbOccurences;
                    explications[i-8] = 1;
                }
            }
        }
        else if ( realiteSuite == 2) {
            nbOccurences = 0;
            for (int i = 8; i < 73; ++i) {
                // These indices are the last cells of the first five rows, so a pair split across
                // a row break is not counted.
                if (     i != 18 && i != 29 && i != 40 && i != 51 && i != 62 ) {
                    if ( suite[i] == suite[0] && suite[i+1] == suite[1]) {
                        ++nbOccurences;
                        explications[i-8] = 1;
                        explications[i-8+1] = 1;
                    }
                }
            }
        }
        else if ( realiteSuite == 4) {
            nbOccurences = 0;
            for (int i = 8; i < 62; ++i) {
                // Row ends are skipped for the same reason. The loop stops before 62 so the
                // block's bottom row fits, with i+12 reaching at most 73.
                if (     i != 18 && i != 29 && i != 40 && i != 51 ) {
                    if ( suite[i]     == suite[0] && suite[i+1]    == suite[1]
                            && suite[i+11]  == suite[4] && suite[i+12]   == suite[5]) {
                        ++nbOccurences;
                        explications[i-8] = 1;
                        explications[i-8+1] = 1;
                        explications[i-8+11] = 1;
                        explications[i-8+12] = 1;
                    }
                }
            }
        }

        // The count goes in as the correct answer, and the returned slot tells the caller which of
        // the four choices holds it.
        return ReponsesABCD.fillABCD(nbOccurences, reponses);

    }

}
