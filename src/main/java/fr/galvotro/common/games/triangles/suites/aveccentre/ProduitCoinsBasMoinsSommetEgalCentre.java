package fr.galvotro.common.games.triangles.suites.aveccentre;

import fr.galvotro.common.Maths.Maths;
import fr.galvotro.common.games.triangles.reponses.ReponsesABCD;

import java.util.ArrayList;

/**
 * Classe regroupant la suite et la logique dont la resolution consiste a soustraire le
 * sommet au produit des coins du bas, pour laisser la place.
 */
public class ProduitCoinsBasMoinsSommetEgalCentre {

    /**
     * Represente la borne maximale pour la recherche de la reponse a la suite.
     */
    public final int range;

    /**
     * Constructeur.
     */
    public ProduitCoinsBasMoinsSommetEgalCentre(int range){

        this.range=range;
    }

    public int calculate(Object[] tab,Object[] reponses,Object[] donnes){

        ArrayList<Integer> listDejaLa = new ArrayList<>();// Variable utilise dans la methode "NewRandom" du ficher "Maths".

        // This uses integer division, so range 10 and range 11 both give 14.
        int max=this.range/2 +9;// Variable pour borner le range de nombre aleatoire.

        tab[1]=Integer.MAX_VALUE;
        // listDejaLa is shared by all three triangles and is never reset in this method.
        tab[2]=Maths.newRandomExcept0AddAvoidList(2,max,listDejaLa);// en bas a gauche
        tab[3]=Integer.MAX_VALUE;
        tab[4]=Maths.newRandomExcept0CheckAvoidList(2,max,listDejaLa); // en bas a droite
        tab[5]=Integer.MAX_VALUE;
        // The upper bound for the top is the smaller of max and the product of the bottom corners.
        // With bottoms 3 and 4 and max 14 the bound is 12, and a top of 5 gives centre 3 × 4 − 5 =
        // 7.
        tab[0]=Maths.newRandom(1,Math.min(max,(int) tab[2]*(int) tab[4])); // en haut
        tab[6]=-(int) tab[0]+(int) tab[2]*(int) tab[4];


        tab[8]=Integer.MAX_VALUE;
        tab[9]=Maths.newRandomExcept0AddAndCheckAvoidList(2,max,listDejaLa);// en bas a gauche
        tab[10]=Integer.MAX_VALUE;
        tab[11]=Maths.newRandomExcept0CheckAvoidList(2,max,listDejaLa); // en bas a droite
        tab[12]=Integer.MAX_VALUE;
        tab[7]=Maths.newRandom(1,Math.min(max,(int) tab[9]*(int) tab[11])); // en haut
        tab[13]= -(int) tab[7]+(int) tab[9]*(int) tab[11];


        tab[15]=Integer.MAX_VALUE;
        tab[16]=Maths.newRandomExcept0CheckAvoidList(2,max,listDejaLa);// en bas a gauche
        tab[17]=Integer.MAX_VALUE;
        tab[18]=Maths.newRandomExcept0CheckAvoidList(2,max,listDejaLa); // en bas a droite
        tab[19]=Integer.MAX_VALUE;
        tab[14]=Maths.newRandom(1,Math.min(max,(int) tab[16]*(int) tab[18])); // en haut
        tab[20]=Integer.MIN_VALUE;
        // The same rule applies to the third triangle; its result is the answer and is kept out of
        // tab.
        int reponse= -(int) tab[14]+(int) tab[16]*(int) tab[18];

        // donnes[0] holds the constant 4 for this sequence.
        donnes[0]=4;
        donnes[1]=reponse;
        donnes[2]=0;

        return ReponsesABCD.fillABCD(reponse,reponses);
    }
}
