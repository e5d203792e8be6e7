package fr.galvotro.common.games.triangles.suites.aveccentre;

import fr.galvotro.common.Maths.Maths;
import fr.galvotro.common.games.triangles.reponses.ReponsesABCD;

import java.util.ArrayList;

/**
 * Classe regroupant la suite et la logique dont la resolution consiste a remarquer que
 * chaque coin est un multiple du nombre du centre.
 */
public class PlusGrandDiviseurCoinsEgalCentre {


    /**
     * Constructeur de la suite.
     * On ne se sert pas de la borne "range" dans cet exemple.
     *
     * @param range : la borne, non utilisee.
     */
    public PlusGrandDiviseurCoinsEgalCentre(int range){


    }


    /**
     * The range given to the constructor is not stored, so every draw uses the fixed bounds 2 and
     * 9.
     */
    public int calculate(Object[] tab,Object[] reponses,Object[] donnes){

        ArrayList<Integer> listDejaLa = new ArrayList<>();

        // The centres are drawn first, from one shared list, because every corner is built as a
        // multiple of its centre.
        tab[6]=Maths.newRandomExcept0AddAvoidList(2,9,listDejaLa);// centre du premier triangle
        tab[13]=Maths.newRandomExcept0AddAndCheckAvoidList(2,9,listDejaLa); // centre du second triangle
        tab[20]=Integer.MIN_VALUE;
        // The third centre is the answer and is kept out of tab, where slot 20 holds
        // Integer.MIN_VALUE.
        int reponse=Maths.newRandomExcept0AddAndCheckAvoidList(2,9,listDejaLa);

        // A fresh list per triangle keeps the multipliers apart within a triangle, but they may
        // repeat across triangles. Each triangle is drawn again until the greatest common divisor
        // of its corners is its centre, as the rule asks.
        do {
            listDejaLa = new ArrayList<>();
            tab[1]=Integer.MAX_VALUE;
            // Each corner is the centre times a multiplier; centre 3 with multipliers 2, 5, 7
            // gives 6, 15, 21.
            tab[2]=(int)tab[6]*Maths.newRandomExcept0AddAvoidList(2,9,listDejaLa);// en bas a gauche
            tab[3]=Integer.MAX_VALUE;
            tab[4]=(int)tab[6]*Maths.newRandomExcept0AddAndCheckAvoidList(2,9,listDejaLa); // en bas a droite
            tab[5]=Integer.MAX_VALUE;
            tab[0]=(int)tab[6]*Maths.newRandomExcept0AddAndCheckAvoidList(2,9, listDejaLa); // en haut
        } while (pgcd(pgcd((int)tab[2],(int)tab[4]),(int)tab[0])!=(int)tab[6]);


        do {
            listDejaLa = new ArrayList<>();
            tab[8]=Integer.MAX_VALUE;
            tab[9]=(int)tab[13]*Maths.newRandomExcept0AddAvoidList(2,9,listDejaLa);// en bas a gauche
            tab[10]=Integer.MAX_VALUE;
            tab[11]=(int)tab[13]*Maths.newRandomExcept0AddAndCheckAvoidList(2,9,listDejaLa); // en bas a droite
            tab[12]=Integer.MAX_VALUE;
            tab[7]=(int)tab[13]*Maths.newRandomExcept0AddAndCheckAvoidList(2,9, listDejaLa); // en haut
        } while (pgcd(pgcd((int)tab[9],(int)tab[11]),(int)tab[7])!=(int)tab[13]);

        do {
            listDejaLa = new ArrayList<>();
            tab[15]=Integer.MAX_VALUE;
            tab[16]=reponse*Maths.newRandomExcept0AddAvoidList(2,9,listDejaLa);// en bas a gauche
            tab[17]=Integer.MAX_VALUE;
            tab[18]=reponse*Maths.newRandomExcept0AddAndCheckAvoidList(2,9,listDejaLa); // en bas a droite
            tab[19]=Integer.MAX_VALUE;
            tab[14]=reponse*Maths.newRandomExcept0AddAndCheckAvoidList(2,9, listDejaLa); // en haut
        } while (pgcd(pgcd((int)tab[16],(int)tab[18]),(int)tab[14])!=reponse);


        // donnes[0] holds this sequence's constant 9.
        donnes[0]=9;
        donnes[1]=reponse;
        donnes[2]=0;

        return ReponsesABCD.fillABCD(reponse,reponses);
    }

    private static int pgcd(int a, int b){
        while(b!=0){
            int t=a%b;
            a=b;
            b=t;
        }
        return a;
    }
}
