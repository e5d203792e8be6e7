/*
 * Places the correct answer at a random position among four multiple-choice slots and surrounds it
 * with nearby distractors.
 */
package fr.galvotro.common.games.chiffres.reponses;

import unnamed.BoundedRandom;

public class ReponsesABCD {
    /**
     * bonne must be an Integer, because the casts unbox it. The index written into p is returned
     * so the caller can record which slot is correct. Slots below the index step down from bonne
     * and slots above step up, each step being 1 plus (int) nextBelow(3.0). With bonne 10, index 2
     * and draws 1, 0, 2, the result is p = {7, 8, 10, 13}.
     */
    public static int fillABCD (Object bonne, Object[] p) {
        int bonneRep = (int) BoundedRandom.nextBelow(4.0);
        // Indexes 0, 1 and 2 each have their own branch. Any other value lands in the last branch,
        // with the answer in p[3].
        if (bonneRep == 0) {
            p[0] = bonne;
            p[1] = (int) p[0]+1+(int)BoundedRandom.nextBelow(3.0);
            p[2] = (int) p[1]+1+(int)BoundedRandom.nextBelow(3.0);
            p[3] = (int) p[2]+1+(int)BoundedRandom.nextBelow(3.0);
        } else if (bonneRep == 1) { // bonne réponse = seconde réponse
            p[1] = bonne;
            p[0] = (int) bonne-1-(int)BoundedRandom.nextBelow(3.0);
            p[2] = (int) p[1]+1+(int)BoundedRandom.nextBelow(3.0);
            p[3] = (int) p[2]+1+(int)BoundedRandom.nextBelow(3.0);
        } else if (bonneRep == 2) { // bonne réponse = troisième réponse
            p[2] = bonne;
            p[1] = (int) bonne-1-(int)BoundedRandom.nextBelow(3.0);
            p[0] = (int) p[1]-1-(int)BoundedRandom.nextBelow(3.0);
            p[3] = (int) p[2]+1+(int)BoundedRandom.nextBelow(3.0);
        } else { // bonne réponse = quatrième réponse
            p[3] = bonne;
            p[2] = (int) bonne-1-(int)BoundedRandom.nextBelow(3.0);
            p[1] = (int) p[2]-1-(int)BoundedRandom.nextBelow(3.0);
            p[0] = (int) p[1]-1-(int)BoundedRandom.nextBelow(3.0);
        }
        return bonneRep;

    }
}
