package fr.galvotro.common.games.triangles.suites.sanscentre.sanscote;

import fr.galvotro.common.Maths.Maths;
import fr.galvotro.common.games.triangles.reponses.ReponsesABCD;

import java.util.ArrayList;

import unnamed.IntSum;

/**
 * Jeu des triangles : Type 6
 * <p>
 * Construit le tableau valeurs[]  des chiffres dans les cases
 * Parmi les 4 reponses, une est la solution d'un calcul inscrit dans une autre case
 * <p>
 * Type = 6 : le coin superieur est egal a la somme des deux coins de la base
 * Mode = numero 0 : ni au centre ni sur les cotes
 */
public class HautEgalSommeCoinsBas {
    public final int level;

    public HautEgalSommeCoinsBas(int level) {
        this.level = level;
    }

    /**
     * @param tv      le tableau des valeurs (valeurs[])
     * @param abcd    le tableau des reponses A,B,C,D (rep[])
     * @param tabinfo dimension 3
     *                index 0 = type, index 1 = valeur de la bonne reponse
     *                index 2 = case choisie pour la bonne reponse (0 ici)
     * @return la reponse ABCD donnee
     */
    public int calculate(Object[] tv, Object[] abcd, Object[] tabinfo) {

        // limitation des valeurs
        final int xmax = level / 5 + 9;

        //Variables internes
        int reponse, choix;
        ArrayList<Integer> listevalinterdites = new ArrayList<Integer>();

        // xmax uses integer division, so it rises by one every five levels: levels 0 to 4 give 9,
        // level 5 gives 10.
        tv[2] = Maths.newRandomExcept0AddAvoidList(1, xmax, listevalinterdites);
        tv[4] = Maths.newRandomExcept0AddAvoidList(1, xmax, listevalinterdites);
        // The top corner is the sum of the two base corners, e.g. 4 and 6 give 10.
        tv[0] = IntSum.sum((Integer) tv[2], (Integer) tv[4]);
        // Sides and centre get MAX_VALUE because this mode uses neither.
        tv[1] = Integer.MAX_VALUE;
        tv[3] = Integer.MAX_VALUE;
        tv[5] = Integer.MAX_VALUE;
        tv[6] = Integer.MAX_VALUE;
        // *************************
        tv[9] = Maths.newRandomExcept0AddAndCheckAvoidList(1, xmax, listevalinterdites);
        // tv[11] is drawn without listevalinterdites, unlike the first base corner.
        tv[11] = Maths.newRandomExcept0(1, xmax);
        tv[7] = IntSum.sum((Integer) tv[9], (Integer) tv[11]);
        tv[8] = Integer.MAX_VALUE;
        tv[10] = Integer.MAX_VALUE;
        tv[12] = Integer.MAX_VALUE;
        tv[13] = Integer.MAX_VALUE;
        // *************************
        tv[16] = Maths.newRandomExcept0AddAndCheckAvoidList(1, xmax, listevalinterdites);
        tv[18] = Maths.newRandomExcept0(1, xmax);
        // The top corner of the third triangle is hidden as MIN_VALUE; its sum goes to reponse.
        tv[14] = Integer.MIN_VALUE; // le coin au dessus
        tv[15] = Integer.MAX_VALUE;
        tv[17] = Integer.MAX_VALUE;
        tv[19] = Integer.MAX_VALUE;
        tv[20] = Integer.MAX_VALUE; // le centre
        reponse = (int) tv[18] + (int) tv[16];
        // The hidden cell is always tv[14], so choix is 0.
        choix = 0;

        tabinfo[0] = 6;
        tabinfo[1] = reponse;
        tabinfo[2] = choix;

        return ReponsesABCD.fillABCD(reponse, abcd);

    }
}
