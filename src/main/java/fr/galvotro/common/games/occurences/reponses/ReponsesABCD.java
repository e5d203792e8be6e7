/*
 * Places an integer answer at a random slot among four and builds the other slots from their
 * neighbours: moving up toward index 3 each step adds 1 plus a random term, and moving down toward
 * index 0 each step subtracts it. It returns the chosen slot so the caller knows which entry is
 * correct.
 */
package fr.galvotro.common.games.occurences.reponses;

import unnamed.BoundedRandom;

public class ReponsesABCD {
    /**
     * The element must be an Integer, because every slot is later cast to int; reponses needs at
     * least four entries.
     */
    public static int fillABCD(Object element, Object[] reponses) {
        //distribution aléatoire pourcentage identique (25% par défaut) pour chaque réponse
        int reponsePos = (int)BoundedRandom.next(4.0);
        if (reponsePos == 0) { //réponse A
            reponses[0] = element;
            reponses[1] = (int)reponses[0] + 1 + (int)BoundedRandom.next(1.0);
            reponses[2] = (int)reponses[1] + 1 + (int)BoundedRandom.next(1.0);
            reponses[3] = (int)reponses[2] + 1 + (int)BoundedRandom.next(1.0);
        }
        else if (reponsePos == 1) { //réponse B
            reponses[1] = element;
            reponses[0] = (int)reponses[1] - 1 - (int)BoundedRandom.next(1.0);
            reponses[2] = (int)reponses[1] + 1 + (int)BoundedRandom.next(1.0);
            reponses[3] = (int)reponses[2] + 1 + (int)BoundedRandom.next(1.0);
        }
        else if (reponsePos == 2) { //réponse C
            reponses[2] = element;
            reponses[1] = (int)reponses[2] - 1 - (int)BoundedRandom.next(1.0);
            reponses[0] = (int)reponses[1] - 1 - (int)BoundedRandom.next(1.0);
            reponses[3] = (int)reponses[2] + 1 + (int)BoundedRandom.next(1.0);
        }
        else { //réponse D
            reponses[3] = element;
            reponses[2] = (int)reponses[3] - 1 - (int)BoundedRandom.next(1.0);
            reponses[1] = (int)reponses[2] - 1 - (int)BoundedRandom.next(1.0);
            reponses[0] = (int)reponses[1] - 1 - (int)BoundedRandom.next(1.0);
        }
        //aucune réponse ne doit être négative : on recommence le tirage
        if ((int)reponses[0] < 0) {
            reponsePos = fillABCD(element, reponses);
        }
        return reponsePos;
    }


}
