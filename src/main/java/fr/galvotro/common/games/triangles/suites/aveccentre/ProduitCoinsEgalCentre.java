package fr.galvotro.common.games.triangles.suites.aveccentre;

import fr.galvotro.common.Maths.Maths;
import fr.galvotro.common.games.triangles.reponses.ReponsesABCD;

import java.util.ArrayList;

/**
 * Classe regroupant la suite et la logique dont la resolution consiste a multiplier les 3 coins
 * pour obtenir le nombre du centre.
 */
public class ProduitCoinsEgalCentre {

    /**
     * Represente la borne maximale pour la recherche de la reponse a la suite.
     */
    public final int range;

    /**
     * Constructeur de la suite.
     *
     * @param range : la borne servant a calculer le maximum des nombres aleatoires.
     */
    public ProduitCoinsEgalCentre(int range){

        this.range=range;
    }

    /**
     * Methode calculant la reponse a la suite.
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

        // Integer division keeps the corners small because the centre is their product. Range 30
        // gives 15, and three corners of 15 would make 3375.
        int max=this.range/3 +5;// Variable pour borner le range de nombres aleatoires.

        // All three corners of the first triangle go through listDejaLa, and the tops of the later
        // triangles are checked against it.
        tab[0]=Maths.newRandomExcept0AddAvoidList(1,max,listDejaLa);// en haut
        tab[1]=Integer.MAX_VALUE;
        tab[2]=Maths.newRandomExcept0AddAvoidList(1,max,listDejaLa);// en bas a gauche
        tab[3]=Integer.MAX_VALUE;
        tab[4]=Maths.newRandomExcept0AddAvoidList(1,max,listDejaLa); // en bas a droite
        tab[5]=Integer.MAX_VALUE;
        // For example, corners 2, 3, 4 give centre 24.
        tab[6]=(int) tab[0]*(int) tab[2]*(int)tab[4]; // en milieu


        tab[7]=(Maths.newRandomExcept0AddAndCheckAvoidList(1,max,listDejaLa));// en haut

        tab[8]=Integer.MAX_VALUE;
        // The bottom corners of the second and third triangles are drawn without the list, so they
        // may repeat.
        tab[9]=(Maths.newRandomExcept0(1,max));// en bas a gauche

        tab[10]=Integer.MAX_VALUE;
        tab[11]=(Maths.newRandomExcept0(1,max));// en bas a droite
        tab[12]=Integer.MAX_VALUE;
        tab[13]=(int) tab[7]*(int) tab[9]*(int)tab[11]; // en milieu



        tab[14]=(Maths.newRandomExcept0AddAndCheckAvoidList(1,max,listDejaLa));// en haut

        tab[15]=Integer.MAX_VALUE;
        tab[16]=(Maths.newRandomExcept0(1,max));// en bas a gauche

        tab[17]=Integer.MAX_VALUE;
        tab[18]=(Maths.newRandomExcept0(1,max));// en bas a droite
        tab[19]=Integer.MAX_VALUE;
        tab[20]=Integer.MIN_VALUE;
        // The answer is the third product, and tab[20] keeps Integer.MIN_VALUE. The proposals are
        // built around this value, so a large product gives equally large proposals.
        int reponse=(int) tab[14]*(int) tab[16]*(int)tab[18]; // en milieu


        // donnes[0] holds the constant 10 for this sequence.
        donnes[0]=10;
        donnes[1]=reponse;
        donnes[2]=0;

        return ReponsesABCD.fillABCD(reponse,reponses);
    }
}
