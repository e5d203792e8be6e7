package fr.galvotro.common.games.triangles.suites.sanscentre.aveccote;

import fr.galvotro.common.Maths.Maths;
import fr.galvotro.common.games.triangles.reponses.ReponsesABCD;

import java.util.ArrayList;

import unnamed.IntSum;

/**
 * Jeu des triangles : Type 3
 * <p>
 * Renseigne le TV avec des valeurs calculees selon un algorithme donne :
 * Le sommet est egal a la somme des deux cotes adjacents.
 * <p>
 * Mode : sans centre, avec cotes
 */
public class CoinEgalSommeCotesAdjacents {
    /**
     * level is used only to set the value bound xmax, e.g. level 4 gives xmax = 10.
     */
    public final int level;

    public CoinEgalSommeCotesAdjacents(int level) {
        this.level = level;
    }

    /**
     * @param tv      le tableau des valeurs (=valeurs[])
     * @param abcd    le tableau des reponses A,B,C,D (=rep[])
     * @param tabinfo dimension 3
     *                index 0 = type, index 1 = valeur de la bonne reponse
     *                index 2 = case choisie pour la bonne reponse
     * @return la reponse ABCD donnee
     */
    public int calculate(Object[] tv, Object[] abcd, Object[] tabinfo) {

        // borne superieure des valeurs
        final int xmax = level + 6;

        //Variables internes
        int reponse;
        // Tableau local pour recuperer les valeurs qui ont servi a calculer la bonne reponse
        int[] lesx;
        // ensemble des valeurs deja calculees si testees pour assurer l'unicite
        ArrayList<Integer> listevalinterdites = new ArrayList<Integer>();

        // The sides are drawn first because every corner is derived from them. One
        // listevalinterdites is shared by all three triangles in a call.
        tv[1] = Maths.newRandomExcept0AddAvoidList(1, xmax, listevalinterdites);
        tv[3] = Maths.newRandomExcept0AddAvoidList(1, xmax, listevalinterdites);
        tv[5] = Maths.newRandomExcept0AddAvoidList(1, xmax, listevalinterdites);

        // Each corner is the sum of its two adjacent sides. For example, sides 2, 3 and 5 give
        // tv[0] = 7, tv[2] = 5 and tv[4] = 8.
        tv[0] = IntSum.sum((Integer) tv[1], (Integer) tv[5]);
        tv[2] = IntSum.sum((Integer) tv[1], (Integer) tv[3]);
        tv[4] = IntSum.sum((Integer) tv[3], (Integer) tv[5]);

        // Cells 6, 13 and 20 are the centres, set to MAX_VALUE because this mode has no centre.
        tv[6] = Integer.MAX_VALUE;

        /*
         * *** 2eme triangle ***
         */

        tv[8] = Maths.newRandomExcept0AddAndCheckAvoidList(1, xmax, listevalinterdites);
        tv[10] = Maths.newRandomExcept0AddAvoidList(1, xmax, listevalinterdites);
        tv[12] = Maths.newRandomExcept0AddAvoidList(1, xmax, listevalinterdites);

        tv[7] = IntSum.sum((Integer) tv[8], (Integer) tv[12]);
        tv[9] = IntSum.sum((Integer) tv[8], (Integer) tv[10]);
        tv[11] = IntSum.sum((Integer) tv[10], (Integer) tv[12]);

        tv[13] = Integer.MAX_VALUE;


        // Only the sides of the third triangle are drawn here; its corners wait until the hidden
        // one is chosen.
        tv[15] = Maths.newRandomExcept0AddAndCheckAvoidList(1, xmax, listevalinterdites);
        tv[17] = Maths.newRandomExcept0AddAvoidList(1, xmax, listevalinterdites);
        tv[19] = Maths.newRandomExcept0AddAvoidList(1, xmax, listevalinterdites);

        tv[20] = Integer.MAX_VALUE; // le centre

        /*
         * on choisit une case : X Y ou Z qui contiendra la bonne reponse
         */
        int choix = Maths.newRandom(1, 3);
        // 1=X 2=Y 3=Z

        if (choix == 1) {
            // X is tv[18]. It gets MIN_VALUE in place of its sum, and reponse holds that sum of
            // tv[17] and tv[19].
            tv[14] = IntSum.sum((Integer) tv[15], (Integer) tv[19]);
            tv[16] = IntSum.sum((Integer) tv[15], (Integer) tv[17]);
            tv[18] = Integer.MIN_VALUE;

            lesx = new int[]{(int) tv[17], (int) tv[19]}; // il y en a 2
            reponse = lesx[0] + lesx[1];
        } else if (choix == 2) {
            // Y is tv[16], hidden the same way; its sum comes from tv[15] and tv[17].
            tv[14] = IntSum.sum((Integer) tv[15], (Integer) tv[19]);
            tv[16] = Integer.MIN_VALUE;
            tv[18] = IntSum.sum((Integer) tv[17], (Integer) tv[19]);

            lesx = new int[]{(int) tv[15], (int) tv[17]}; // il y en a 2
            reponse = lesx[0] + lesx[1];
        } else {
            // Z is tv[14], whose sum comes from tv[15] and tv[19].
            tv[14] = Integer.MIN_VALUE;
            tv[16] = IntSum.sum((Integer) tv[15], (Integer) tv[17]);
            tv[18] = IntSum.sum((Integer) tv[17], (Integer) tv[19]);

            lesx = new int[]{(int) tv[15], (int) tv[19]}; // il y en a 2
            reponse = lesx[0] + lesx[1];
        }

        // 3 matches the type in the class comment; tabinfo[2] is 1, 2 or 3.
        tabinfo[0] = 3;
        tabinfo[1] = reponse;
        tabinfo[2] = choix;

        return ReponsesABCD.fillABCD(reponse, abcd);
    }
}
