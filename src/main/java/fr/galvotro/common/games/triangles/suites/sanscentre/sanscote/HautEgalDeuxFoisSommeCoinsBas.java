package fr.galvotro.common.games.triangles.suites.sanscentre.sanscote;

import fr.galvotro.common.Maths.Maths;
import fr.galvotro.common.games.triangles.reponses.ReponsesABCD;

import java.util.ArrayList;

/**
 * Jeu des triangles : Type 5
 * <p>
 * Renseigne le TV avec des valeurs calculees selon un algorithme donne :
 * Le sommet est egal a deux fois la somme des coins de la base
 * <p>
 * Mode : ni centre ni cote
 */
public class HautEgalDeuxFoisSommeCoinsBas {
    public final int level;

    public HautEgalDeuxFoisSommeCoinsBas(int level) {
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
        final int xmax = level + 9;

        //Variables internes
        int reponse, choix;
        ArrayList<Integer> listevalinterdites = new ArrayList<Integer>();

        // tv[2] and tv[4] are the base corners. The top corner tv[0] is twice their sum, e.g. 3
        // and 5 give 16.
        tv[2] = Maths.newRandomExcept0AddAvoidList(1, xmax, listevalinterdites);
        tv[4] = Maths.newRandomExcept0AddAvoidList(1, xmax, listevalinterdites);
        tv[0] = 2 * (((int) tv[2]) + (int) tv[4]);
        // Sides and centre get MAX_VALUE because this mode uses neither.
        tv[1] = Integer.MAX_VALUE;
        tv[3] = Integer.MAX_VALUE;
        tv[5] = Integer.MAX_VALUE;
        tv[6] = Integer.MAX_VALUE;
        // *************************
        tv[9] = Maths.newRandomExcept0AddAndCheckAvoidList(1, xmax, listevalinterdites);

        // tv[11] is drawn without listevalinterdites, unlike the first base corner.
        tv[11] = Maths.newRandomExcept0(1, xmax);

        tv[7] = 2 * ((int) tv[9] + (int) tv[11]);
        tv[8] = Integer.MAX_VALUE;
        tv[10] = Integer.MAX_VALUE;
        tv[12] = Integer.MAX_VALUE;
        tv[13] = Integer.MAX_VALUE;
        // *************************
        tv[16] = Maths.newRandomExcept0AddAndCheckAvoidList(1, xmax, listevalinterdites);
        tv[18] = Maths.newRandomExcept0(1, xmax);
        // The top corner of the third triangle is the hidden cell. MIN_VALUE takes the place of
        // its value, which goes to reponse instead.
        tv[14] = Integer.MIN_VALUE; // le coin au dessus
        tv[15] = Integer.MAX_VALUE;
        tv[17] = Integer.MAX_VALUE;
        tv[19] = Integer.MAX_VALUE;
        tv[20] = Integer.MAX_VALUE; // le centre
        reponse = 2 * ((int) tv[16] + (int) tv[18]);
        // The hidden cell is always tv[14], so choix is 0 rather than 1 to 3.
        choix = 0;

        tabinfo[0] = 5;
        tabinfo[1] = reponse;
        tabinfo[2] = choix;

        return ReponsesABCD.fillABCD(reponse, abcd);
    }
}
