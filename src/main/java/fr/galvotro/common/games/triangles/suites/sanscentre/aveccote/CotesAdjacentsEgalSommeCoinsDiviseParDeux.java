package fr.galvotro.common.games.triangles.suites.sanscentre.aveccote;

import fr.galvotro.common.Maths.Maths;
import fr.galvotro.common.games.triangles.reponses.ReponsesABCD;

import java.util.ArrayList;

/**
 * Jeu des triangles :
 * <p>
 * Type 11 : Calcule les valeurs selon une logique donnee
 * Les cotes adjacents sont egaux a la moyenne de deux coins.
 * <p>
 * Mode : SANS CENTRE, AVEC COTES
 */
public class CotesAdjacentsEgalSommeCoinsDiviseParDeux {

    public final int level;

    public CotesAdjacentsEgalSommeCoinsDiviseParDeux(int level) {
        this.level = level;
    }

    /**
     * Corners are drawn at random and each side is the average of its two corners, so every pair
     * of corners must have an even sum.
     */
    public int calculate(Object[] tv, Object[] abcd, Object[] tabinfo) {

        // borne superieure des valeurs
        final int xmax = level + 9;

        //Variables internes
        int reponse, choix;
        ArrayList<Integer> listevalinterdites = new ArrayList<Integer>();

        tv[0] = Maths.newRandomExcept0AddAvoidList(1, xmax, listevalinterdites);
        // tv[2] is redrawn until tv[0] + tv[2] is even, so the average in tv[1] stays a whole
        // number.
        tv[2] = Maths.newRandomExcept0CheckAvoidList(1, xmax, listevalinterdites);
        // on teste la valeur : la somme tv[0]+tv[2] doit etre paire
        while ((((int) tv[2] + (int) tv[0]) % 2) != 0) {
            // pas pair on teste une autre
            tv[2] = Maths.newRandomExcept0CheckAvoidList(1, xmax, listevalinterdites);
        }
        // For example, corners 3 and 7 give tv[1] = 5.
        tv[1] = ((int) tv[0] + (int) tv[2]) / 2;

        tv[4] = Maths.newRandomExcept0CheckAvoidList(1, xmax, listevalinterdites);
        // on teste la valeur : la somme tv[2]+tv[4] doit etre paire
        while ((((int) tv[4] + (int) tv[2]) % 2) != 0) {
            // pas pair on teste une autre
            tv[4] = Maths.newRandomExcept0CheckAvoidList(1, xmax, listevalinterdites);
        }
        tv[3] = ((int) tv[4] + (int) tv[2]) / 2;
        // No parity loop is needed here. tv[4] has the same parity as tv[2], and tv[2] the same as
        // tv[0], so tv[4] + tv[0] is even. Corners 3, 7 and 9 give tv[3] = 8 and tv[5] = 6.
        tv[5] = ((int) tv[4] + (int) tv[0]) / 2;

        tv[6] = Integer.MAX_VALUE;
        // *****************************
        tv[7] = Maths.newRandomExcept0AddAndCheckAvoidList(1, xmax, listevalinterdites);
        tv[9] = Maths.newRandomExcept0CheckAvoidList(1, xmax, listevalinterdites);
        while ((((int) tv[9] + (int) tv[7]) % 2) != 0) {
            // pas pair on teste une autre
            tv[9] = Maths.newRandomExcept0CheckAvoidList(1, xmax, listevalinterdites);
        }
        tv[8] = ((int) tv[9] + (int) tv[7]) / 2;

        tv[11] = Maths.newRandomExcept0CheckAvoidList(1, xmax, listevalinterdites);
        // on teste la valeur : la somme tv[9]+tv[11] doit etre paire
        while ((((int) tv[11] + (int) tv[9]) % 2) != 0) {
            // pas pair on teste une autre
            tv[11] = Maths.newRandomExcept0CheckAvoidList(1, xmax, listevalinterdites);
        }
        tv[10] = ((int) tv[11] + (int) tv[9]) / 2;
        tv[12] = ((int) tv[11] + (int) tv[7]) / 2;

        tv[13] = Integer.MAX_VALUE;
        // *****************************
        tv[14] = Maths.newRandomExcept0AddAndCheckAvoidList(1, xmax, listevalinterdites);
        tv[16] = Maths.newRandomExcept0CheckAvoidList(1, xmax, listevalinterdites);
        while ((((int) tv[16] + (int) tv[14]) % 2) != 0) {
            // pas pair on teste une autre
            tv[16] = Maths.newRandomExcept0CheckAvoidList(1, xmax, listevalinterdites);
        }
        tv[15] = ((int) tv[16] + (int) tv[14]) / 2;

        tv[18] = Maths.newRandomExcept0CheckAvoidList(1, xmax, listevalinterdites);
        // on teste la valeur : la somme tv[16]+tv[18] doit etre paire
        while ((((int) tv[18] + (int) tv[16]) % 2) != 0) {
            // pas pair on teste une autre
            tv[18] = Maths.newRandomExcept0CheckAvoidList(1, xmax, listevalinterdites);
        }
        tv[17] = ((int) tv[18] + (int) tv[16]) / 2;
        tv[19] = ((int) tv[18] + (int) tv[14]) / 2;

        tv[20] = Integer.MAX_VALUE;

        /*  on choisit une case : X Y ou Z qui contiendra la bonne reponse */
        choix = Maths.newRandom(1, 3);
        // 1=X 2=Y 3=Z
        switch (choix) {
            // The value is read into reponse before the cell is overwritten with MIN_VALUE;
            // swapping the two lines would lose the answer. X, Y and Z are the sides tv[15],
            // tv[17] and tv[19].
            case 1: {
                reponse = (int) tv[15];
                tv[15] = Integer.MIN_VALUE;
                break;
            }
            case 2: {
                reponse = (int) tv[17];
                tv[17] = Integer.MIN_VALUE;
                break;
            }
            default: {
                reponse = (int) tv[19];
                tv[19] = Integer.MIN_VALUE;
            }
        }

        // 11 matches the type in the class comment; tabinfo[2] is 1, 2 or 3.
        tabinfo[0] = 11;
        tabinfo[1] = reponse;
        tabinfo[2] = choix;

        return ReponsesABCD.fillABCD(reponse, abcd);
    }
}
