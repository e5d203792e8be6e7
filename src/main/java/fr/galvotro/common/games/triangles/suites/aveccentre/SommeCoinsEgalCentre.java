package fr.galvotro.common.games.triangles.suites.aveccentre;

import fr.galvotro.common.Maths.Maths;
import fr.galvotro.common.games.triangles.reponses.ReponsesABCD;

import java.util.ArrayList;

import unnamed.IntSum;

/**
 * Classe regroupant la suite et la logique dont la resolution consiste a additionner les 3 coins pour laisser
 * la place. Le centre etant la somme des coins du triangle.
 */

public class SommeCoinsEgalCentre {


    /**
     * Represente la borne maximale pour la recherche de la reponse a la suite.
     */
    public final int range;

    /**
     * Constructeur de la suite.
     *
     * @param range : la borne servant a calculer le maximum des nombres aleatoires.
     */
    public SommeCoinsEgalCentre(int range){

        this.range=range;
    }
    /**
     * Methode calculant la reponse a la suite.
     * Les reponses sont choisie aleatoirement dans une portee depassant la borne donnee au constructeur.
     * Le choix de la methode avec check aleatoire sert a choisir une reponse en ayant une liste d'exclusion
     * afin de ne pas avoir des chiffres identiques.
     *
     * @param tab : les valeurs complet du tableau de Menu
     * @param reponses : les reponses retenues pour proposer une question a l'utilisateur
     *
     * @param donnes : donnes supplementaires necessaires pour la reussite de l'exercice mathematique
     * @return le numero de la case ou se trouve la bonne reponse dans le tableau "reponses".
     */
    public int calculate(Object[] tab,Object[] reponses,Object[] donnes){

        ArrayList<Integer> listDejaLa = new ArrayList<>();// Variable utilise dans la methode "NewRandom" du ficher "Maths".

        // Range 10 gives a bound of 19.
        int max=this.range +9;// Variable pour borner le range de nombres aleatoires.

        tab[0]=Maths.newRandomExcept0AddAvoidList(1,max,listDejaLa);// en haut
        tab[1]=Integer.MAX_VALUE;
        tab[2]=Maths.newRandomExcept0AddAvoidList(1,max,listDejaLa);// en bas a gauche
        tab[3]=Integer.MAX_VALUE;
        tab[4]=Maths.newRandomExcept0AddAvoidList(1,max,listDejaLa); // en bas a droite
        tab[5]=Integer.MAX_VALUE;
        // The first two centres go through IntSum.sum with the sum of the first two corners and
        // the third corner, while the answer below uses plain addition.
        tab[6]=IntSum.sum((int) tab[0]+(int) tab[2],(Integer) tab[4]); // en milieu


        // The tops of the second and third triangles are checked against listDejaLa, which holds
        // the first triangle's corners. Their bottom corners are drawn without the list and may
        // repeat.
        tab[7]=(Maths.newRandomExcept0AddAndCheckAvoidList(1,max,listDejaLa));// en haut
        tab[8]=Integer.MAX_VALUE;
        tab[9]=(Maths.newRandomExcept0(1,max));// en bas a gauche
        tab[10]=Integer.MAX_VALUE;
        tab[11]=(Maths.newRandomExcept0(1,max));// en bas a droite
        tab[12]=Integer.MAX_VALUE;
        tab[13]=IntSum.sum((int)tab[7]+(int)tab[9],(Integer)tab[11]); // en milieu


        tab[14]=(Maths.newRandomExcept0AddAndCheckAvoidList(1,max,listDejaLa));// en haut
        tab[15]=Integer.MAX_VALUE;
        tab[16]=(Maths.newRandomExcept0(1,max));// en bas a gauche
        tab[17]=Integer.MAX_VALUE;
        tab[18]=(Maths.newRandomExcept0(1,max));// en bas a droite
        tab[19]=Integer.MAX_VALUE;
        tab[20]=Integer.MIN_VALUE;
        // The centre is the sum of the corners, e.g. 3, 8, 11 give 22. tab[20] keeps
        // Integer.MIN_VALUE, so the answer appears only in donnes[1] and reponses.
        int reponse3=(int)tab[14]+(int)tab[16]+(int)tab[18]; // en milieu

        // donnes[0] holds the constant 12 for this sequence.
        donnes[0]=12;
        donnes[1]=reponse3;
        donnes[2]=0;

        return ReponsesABCD.fillABCD(reponse3,reponses);
    }

}
