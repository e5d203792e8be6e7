package fr.galvotro.common.games.triangles.reponses;

import unnamed.BoundedRandom;

/**
 * Classe regroupant les operations liees aux reponses a proposer a l'utilisateur,
 * qu'elles soient reelle ou intruses.
 */
public class ReponsesABCD {


    /**
     * Methode qui remplit le tableau des reponses donne avec des valeurs croissantes
     * autour de la bonne reponse.
     *
     * @param reponseJuste : La bonne reponse.
     * @param reponses     : Un tableau de type Object[] regroupant les reponses
     *                     qui seront proposees a l'utilisateur.
     * @return Le numero de la case ou se trouve la bonne reponse dans le tableau des reponses.
     */
    public static int fillABCD(Object reponseJuste, Object[] reponses) {

        // The returned position is this draw; any value other than 0, 1 or 2 falls into the last
        // branch, which puts the answer in slot 3.
        int position = (int) BoundedRandom.next(4.0);

        if (position == 0) {

            reponses[0] = reponseJuste;
            // Each slot is built from the one before it, so the slots rise from 0 to 3 with gaps
            // of 1 plus a draw. With all draws 0 and answer 5 at position 2, the slots hold 3, 4,
            // 5, 6.
            reponses[1] = (((int) reponses[0]) + 1) + (int) BoundedRandom.next(4.0);
            reponses[2] = (((int) reponses[1]) + 1) + (int) BoundedRandom.next(4.0);
            reponses[3] = (((int) reponses[2]) + 1) + (int) BoundedRandom.next(4.0);

        } else if (position == 1) {



            reponses[1] = reponseJuste;

            reponses[0] = (((int) reponseJuste) - 1) - (int) BoundedRandom.next(4.0);
            reponses[2] = (((int) reponses[1]) + 1) + (int) BoundedRandom.next(4.0);
            reponses[3] = (((int) reponses[2]) + 1) + (int) BoundedRandom.next(4.0);

        } else if (position == 2) {



            reponses[2] = reponseJuste;

            reponses[1] = (((int) reponses[2]) - 1) - (int) BoundedRandom.next(4.0);
            // Slot 0 is filled after slot 1 because it is derived from it.
            reponses[0] = (((int) reponses[1]) - 1) - (int) BoundedRandom.next(4.0);
            reponses[3] = (((int) reponses[2]) + 1) + (int) BoundedRandom.next(4.0);
        }else {

            reponses[3] = reponseJuste;

            reponses[2] = (((int) reponses[3]) - 1) - (int) BoundedRandom.next(4.0);
            reponses[1] = (((int) reponses[2]) - 1) - (int) BoundedRandom.next(4.0);
            reponses[0] = (((int) reponses[1]) - 1) - (int) BoundedRandom.next(4.0);

        }


        // On recommence tant que la plus petite reponse est negative.
        if (((int) reponses[0]) < 0) {

            // Each retry redraws the position and every offset, and all four slots are
            // overwritten. reponseJuste must hold an Integer because it is cast to int.
            return fillABCD(reponseJuste, reponses);
        }

        return position;
    }

}
