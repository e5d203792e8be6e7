package fr.galvotro.common.games.triangles.suites.aveccentre;

import fr.galvotro.common.Maths.Maths;
import fr.galvotro.common.games.triangles.reponses.ReponsesABCD;

import java.util.ArrayList;

/**
 * Cette classe regroupe la logique de la suite mathematique "Laissez la place et tenez compte du centre -
 * Moyenne des coins = Centre"
 */
public class MoyenneCoinsEgalCentre {

    /**
     * Represente la borne maximale pour la recherche de la reponse a la suite.
     */
    public final int range;

    /**
     * Constructeur.
     */
    public MoyenneCoinsEgalCentre(int range) {
        this.range = range;
    }

    /**
     * Methode calculant la suite mathematique respectant les contraintes de celle-ci.
     * Les reponses sont choisie aleatoirement dans une portee depassant la borne donnee au constructeur.
     * Le choix de la methode avec check aleatoire sert a choisir une reponse en ayant une liste d'exclusion
     * afin de ne pas avoir des chiffres identiques.
     *
     * @param tab : contient les donnees du tableau de Menu (qu'elles soient visibles
     *            ou en attente d'etre placees).
     * @param reponses : contient les reponses proposees a l'utilisateur.
     * @param donnes : contient les donnees complementaires necessaires pour la resolution de la suite.
     * @return le numero de case du tableau ou se trouve la reponse.
     */
    public int calculate(Object[] tab, Object[] reponses, Object[] donnes) {


        // It starts as null, but the first loop always runs at least once, so the list is set
        // before the second triangle reads it.
        ArrayList<Integer> listDejaLa = null;

        int max = range + 9;
        boolean fin = false; // variable pour effectuer une boucle.

        ///////////////
        // Pour le premier triangle.
        while (!fin) {
            // The list is rebuilt on every pass, so a top from a rejected draw does not stay in
            // it.
            listDejaLa = new ArrayList<>();
            tab[0] = (Maths.newRandomExcept0AddAvoidList(1, max, listDejaLa));// en haut
            tab[1] = Integer.MAX_VALUE;

            // The bottom corners are drawn without the list, so they may repeat the top or each
            // other.
            tab[2] = (Maths.newRandomExcept0(1, max)); // en bas a gauche
            tab[3] = Integer.MAX_VALUE;

            tab[4] = (Maths.newRandomExcept0(1, max)); // en bas a droite
            tab[5] = Integer.MAX_VALUE;


            // Redraw until the sum divides by 3 so the integer division below is exact. There is
            // no limit on the number of attempts.
            if ((((int) tab[0] + (int) tab[2] + (int) tab[4])) % 3 == 0) {

                fin = true;
            }
        }

        // For example, corners 4, 5, 9 sum to 18, giving centre 6.
        tab[6] = ((int) tab[0] + (int) tab[2] + (int) tab[4]) / 3;


        //////////////
        // Pour le second triangle.
        fin = false;
        while (!fin) {
            // The tops of the second and third triangles are checked against the list that holds
            // the first triangle's top.
            tab[7] = (Maths.newRandomExcept0CheckAvoidList(1, max, listDejaLa));// en haut
            tab[8] = Integer.MAX_VALUE;

            tab[9] = (Maths.newRandomExcept0(1, max)); // en bas a gauche
            tab[10] = Integer.MAX_VALUE;

            tab[11] = (Maths.newRandomExcept0(1, max)); // en bas a droite
            tab[12] = Integer.MAX_VALUE;


            if ((((int) tab[7] + (int) tab[9] + (int) tab[11])) % 3 == 0) {

                fin = true;
            }
        }

        tab[13] = ((int) tab[7] + (int) tab[9] + (int) tab[11]) / 3;



        //////////////
        // Pour laisser la place.
        fin = false;
        while (!fin) {
            tab[14] = (Maths.newRandomExcept0CheckAvoidList(1, max, listDejaLa));// en haut
            tab[15] = Integer.MAX_VALUE;

            tab[16] = (Maths.newRandomExcept0(1, max)); // en bas a gauche
            tab[17] = Integer.MAX_VALUE;

            tab[18] = (Maths.newRandomExcept0(1, max)); // en bas a droite
            tab[19] = Integer.MAX_VALUE;


            if ((((int) tab[14] + (int) tab[16] + (int) tab[18])) % 3 == 0) {

                fin = true;
            }
        }

        // The third centre slot is left as Integer.MIN_VALUE; the answer goes only to donnes[1]
        // and reponses.
        tab[20] = Integer.MIN_VALUE;
        int reponse = ((int) tab[14] + (int) tab[16] + (int) tab[18]) / 3;


        ///////////////////
        // Reponse et place.
        donnes[0] = 8;
        // donnes[0] carries the constant 8 for this sequence, and donnes[1] carries the expected
        // answer.
        donnes[1] = reponse;
        donnes[2] = 0;

        return ReponsesABCD.fillABCD(reponse, reponses);
    }
}
