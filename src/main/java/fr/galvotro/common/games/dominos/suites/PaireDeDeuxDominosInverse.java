/*
 * Builds a swap-halves puzzle: three random dominoes, each followed by a partner made from its
 * halves swapped and passed through UtilDominos.treatDomino, the last partner being the hidden
 * answer. The question goes into tabQuestion, the four choices into result and pattern code 1 into
 * type, and the index of the correct choice from ReponsesABCD.fillABCD is returned.
 */
package fr.galvotro.common.games.dominos.suites;

import fr.galvotro.common.games.dominos.UtilDominos;
import fr.galvotro.common.games.dominos.reponses.ReponsesABCD;

import unnamed.BoundedRandom;

public class PaireDeDeuxDominosInverse {
    public PaireDeDeuxDominosInverse(int level)
    {
    }

    public int calculate(Object[] tabQuestion, Object[] result, Object[] type) {
        int dom0a, dom0b, dom1a, dom1b, dom2a, dom2b;
        int dominoId;

        dom0a = (int) BoundedRandom.next(7.0);
        dom0b = (int) BoundedRandom.next(7.0);
        tabQuestion[0] = UtilDominos.getDominoWithNumbers(dom0a, dom0b);
        // For a first domino (2,5) the partner is built from treatDomino(5) and treatDomino(2);
        // dom1a/dom1b and dom2a/dom2b are reused for the later pairs.
        dom1a = UtilDominos.treatDomino(dom0b);
        dom1b = UtilDominos.treatDomino(dom0a);
        tabQuestion[1] = UtilDominos.getDominoWithNumbers(dom1a, dom1b);
        dom2a = (int) BoundedRandom.next(7.0);
        dom2b = (int) BoundedRandom.next(7.0);
        tabQuestion[2] = UtilDominos.getDominoWithNumbers(dom2a, dom2b);
        dom1a = UtilDominos.treatDomino(dom2b);
        dom1b = UtilDominos.treatDomino(dom2a);
        tabQuestion[3] = UtilDominos.getDominoWithNumbers(dom1a, dom1b);
        dom2a = (int) BoundedRandom.next(7.0);
        dom2b = (int) BoundedRandom.next(7.0);
        tabQuestion[4] = UtilDominos.getDominoWithNumbers(dom2a, dom2b);
        dom1a = UtilDominos.treatDomino(dom2b);
        dom1b = UtilDominos.treatDomino(dom2a);
        dominoId = UtilDominos.getDominoWithNumbers(dom1a, dom1b);
        // Slot 5 shows -1 instead of the answer, which stays only in dominoId and reaches the
        // player as one of the fillABCD choices.
        tabQuestion[5] = -1;
        type[0] = 1;
        type[1] = type[2] = type[3] = type[4] = 0;
        return ReponsesABCD.fillABCD(dominoId, result);
    }
}
