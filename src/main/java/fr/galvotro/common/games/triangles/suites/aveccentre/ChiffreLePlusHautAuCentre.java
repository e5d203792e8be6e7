/*
 * Builds a three-triangle puzzle whose rule is that each centre equals the largest of its three
 * corners. Corners go in tab slots 0,2,4, then 7,9,11, then 14,16,18, with Integer.MAX_VALUE in
 * the odd slots between them and computed centres in slots 6 and 13. The third centre is withheld:
 * its value is returned through donnes and spread among four choices by fillABCD.
 */
package fr.galvotro.common.games.triangles.suites.aveccentre;

import fr.galvotro.common.Maths.Maths;
import fr.galvotro.common.games.triangles.reponses.ReponsesABCD;

import java.util.ArrayList;

/**
 * Classe regroupant la suite dont la resolution consiste a remarquer que
 * le centre de chaque triangle est le plus grand des trois coins.
 */
public class ChiffreLePlusHautAuCentre {

    /**
     * Represente la borne maximale pour la recherche de la reponse a la suite.
     */
    public final int range;

    /**
     * Constructeur.
     */
    public ChiffreLePlusHautAuCentre(int range){

        this.range=range;
    }

    public int calculate(Object[] tab,Object[] reponses,Object[] donnes){

        ArrayList<Integer> listDejaLa=new ArrayList<>();

        int max=this.range +9;
        tab[0]=Maths.newRandomExcept0AddAvoidList(1,max,listDejaLa);
        tab[1]=Integer.MAX_VALUE;

        tab[2]=Maths.newRandomExcept0AddAndCheckAvoidList(1,max,listDejaLa);
        tab[3]=Integer.MAX_VALUE;

        tab[4]=Maths.newRandomExcept0AddAndCheckAvoidList(1,max,listDejaLa);
        tab[5]=Integer.MAX_VALUE;

        // Corners 4, 9 and 2 give a centre of 9.
        tab[6]=Math.max(Math.max((int)tab[0],(int)tab[2]),(int)tab[4]);


        // A new list for each triangle, so values may repeat across triangles.
        listDejaLa=new ArrayList<>();
        tab[7]=Maths.newRandomExcept0AddAvoidList(1,max,listDejaLa);
        tab[8]=Integer.MAX_VALUE;

        tab[9]=Maths.newRandomExcept0AddAndCheckAvoidList(1,max,listDejaLa);
        tab[10]=Integer.MAX_VALUE;

        tab[11]=Maths.newRandomExcept0AddAndCheckAvoidList(1,max,listDejaLa);
        tab[12]=Integer.MAX_VALUE;

        tab[13]=Math.max(Math.max((int)tab[7],(int)tab[9]),(int)tab[11]);


        listDejaLa=new ArrayList<>();
        tab[14]=Maths.newRandomExcept0AddAvoidList(1,max,listDejaLa);
        tab[15]=Integer.MAX_VALUE;

        tab[16]=Maths.newRandomExcept0AddAndCheckAvoidList(1,max,listDejaLa);
        tab[17]=Integer.MAX_VALUE;

        tab[18]=Maths.newRandomExcept0AddAndCheckAvoidList(1,max,listDejaLa);
        tab[19]=Integer.MAX_VALUE;

        // The hidden centre stays out of tab; its value exists only in max2 and donnes[1].
        tab[20]=Integer.MIN_VALUE;


        int max2=Math.max(Math.max((int) tab[14],(int)tab[16]),(int)tab[18]);

        donnes[0]=2;
        donnes[1]=max2;
        donnes[2]=0;

        // Returns which of the four answer slots, 0 to 3, holds max2.
        return ReponsesABCD.fillABCD(max2,reponses);
    }
}
