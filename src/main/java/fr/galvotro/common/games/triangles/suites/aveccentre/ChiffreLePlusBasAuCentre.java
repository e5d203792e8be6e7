package fr.galvotro.common.games.triangles.suites.aveccentre;

import fr.galvotro.common.Maths.Maths;
import fr.galvotro.common.games.triangles.reponses.ReponsesABCD;

import java.util.ArrayList;

/**
 * Classe regroupant la suite dont la resolution consiste a remarquer que
 * le centre de chaque triangle est le plus petit des trois coins.
 */
public class ChiffreLePlusBasAuCentre {

    /**
     * Represente la borne maximale pour la recherche de la reponse a la suite.
     */
    public final int range;

    /**
     * Constructeur.
     */
    public ChiffreLePlusBasAuCentre(int range){

        this.range=range;
    }

    /**
     * Methode implementant les contraintes de la suite mathematique pour proposer une reponse a l'enigme.
     *
     * @param tab : Tableau contenant les valeurs du triangle de la suite mathematiques.
     * @param reponses : Tableau recevant les reponses proposees a l'utilisateur.
     * @param donnes : Les donnees complementaires a la suite mathematique.
     * @return : le numero de la case dans le tableau a partie duquel se trouve la bonne reponse.
     *
     * Voir MoyenneCoinsEgalCentre pour avoir une description detaille de l'implementation.
     */
    public int calculate(Object[] tab,Object[] reponses,Object[] donnes){

        // listDejaLa is rebuilt for each triangle, so each corner is drawn against its own
        // triangle's list only.
        ArrayList<Integer> listDejaLa=new ArrayList<>();

        // This is the bound for the corner draws; range 10 gives 19.
        int max=this.range +9;
        tab[0]=Maths.newRandomExcept0AddAvoidList(1,max,listDejaLa);
        // Integer.MAX_VALUE goes in the odd slots between corners. tab[0..6] is the first
        // triangle, with the top, bottom left and bottom right at 0, 2 and 4 and the centre at 6.
        tab[1]=Integer.MAX_VALUE;

        tab[2]=Maths.newRandomExcept0AddAndCheckAvoidList(1,max,listDejaLa);
        tab[3]=Integer.MAX_VALUE;

        tab[4]=Maths.newRandomExcept0AddAndCheckAvoidList(1,max,listDejaLa);
        tab[5]=Integer.MAX_VALUE;

        // The centre equals the smallest corner, e.g. corners 7, 3, 12 give 3.
        tab[6]=Math.min(Math.min((int)tab[0],(int)tab[2]),(int)tab[4]);


        listDejaLa=new ArrayList<>();
        tab[7]=Maths.newRandomExcept0AddAvoidList(1,max,listDejaLa);
        tab[8]=Integer.MAX_VALUE;

        tab[9]=Maths.newRandomExcept0AddAndCheckAvoidList(1,max,listDejaLa);
        tab[10]=Integer.MAX_VALUE;

        tab[11]=Maths.newRandomExcept0AddAndCheckAvoidList(1,max,listDejaLa);
        tab[12]=Integer.MAX_VALUE;

        tab[13]=Math.min(Math.min((int)tab[7],(int)tab[9]),(int)tab[11]);


        listDejaLa=new ArrayList<>();
        tab[14]=Maths.newRandomExcept0AddAvoidList(1,max,listDejaLa);
        tab[15]=Integer.MAX_VALUE;

        tab[16]=Maths.newRandomExcept0AddAndCheckAvoidList(1,max,listDejaLa);
        tab[17]=Integer.MAX_VALUE;

        tab[18]=Maths.newRandomExcept0AddAndCheckAvoidList(1,max,listDejaLa);
        tab[19]=Integer.MAX_VALUE;

        // The third centre slot holds Integer.MIN_VALUE instead of the answer, which goes only to
        // donnes[1] and to the proposals.
        tab[20]=Integer.MIN_VALUE;


        int min=Math.min(Math.min((int) tab[14],(int)tab[16]),(int)tab[18]);

        // donnes[0] holds a constant that differs in each sequence class (1 here).
        donnes[0]=1;
        donnes[1]=min;
        donnes[2]=0;

        // Returns the slot of reponses that holds the correct answer.
        return ReponsesABCD.fillABCD(min,reponses);
    }
}
