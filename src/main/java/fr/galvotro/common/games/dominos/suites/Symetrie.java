/*
 * Builds a mirror puzzle: three random dominoes followed by the second and first again in reverse
 * order, with the first's copy as the hidden answer. Above level 9 a coin flip can also swap the
 * halves of each mirrored domino. type receives code 6 and the variant, and the index of the
 * correct choice from ReponsesABCD.fillABCD is returned.
 */
package fr.galvotro.common.games.dominos.suites;

import fr.galvotro.common.games.dominos.UtilDominos;
import fr.galvotro.common.games.dominos.reponses.ReponsesABCD;

import unnamed.BoundedRandom;
import unnamed.RandomFraction;

public class Symetrie {
    public final int level;
    public Symetrie(int level)
    {
        this.level = level;
    }

    public int calculate(Object[] tabQuestion, Object[] result, Object[] type) {
        int dom0a, dom0b, dom1a, dom1b, dom2a, dom2b;
        int dominoId;
        int id;
        boolean doubleRenversement;

        dom0a = (int) BoundedRandom.next(7.0);
        dom0b = (int) BoundedRandom.next(7.0);
        tabQuestion[0] = UtilDominos.getDominoWithNumbers(dom0a, dom0b);
        dom1a = (int) BoundedRandom.next(7.0);
        dom1b = (int) BoundedRandom.next(7.0);
        tabQuestion[1] = UtilDominos.getDominoWithNumbers(dom1a, dom1b);
        dom2a = (int) BoundedRandom.next(7.0);
        dom2b = (int) BoundedRandom.next(7.0);
        tabQuestion[2] = UtilDominos.getDominoWithNumbers(dom2a, dom2b);
        // The double swap is only possible above level 9, and then with even odds.
        if (level > 9 && RandomFraction.next() < 0.5) {
            doubleRenversement = true;
        }
        else {
            doubleRenversement = false;
        }
        // From (1,4), (2,5), (3,6) the plain mirror gives (3,6), (2,5) and answer (1,4), while the
        // double swap gives (6,3), (5,2) and answer (4,1).
        if (doubleRenversement) {
            tabQuestion[3] = UtilDominos.getDominoWithNumbers(dom2b, dom2a);
            tabQuestion[4] = UtilDominos.getDominoWithNumbers(dom1b, dom1a);
            dominoId = UtilDominos.getDominoWithNumbers(dom0b, dom0a);
        }
        else {
            tabQuestion[3] = UtilDominos.getDominoWithNumbers(dom2a, dom2b);
            tabQuestion[4] = UtilDominos.getDominoWithNumbers(dom1a, dom1b);
            dominoId = UtilDominos.getDominoWithNumbers(dom0a, dom0b);
        }
        tabQuestion[5] = -1;
        // type[1] records the variant: 1 for the plain mirror, 2 for the double swap.
        id = 1;
        if (doubleRenversement) {
            id = 2;
        }
        type[0] = 6;
        type[1] = id;
        type[2] = type[3] = type[4] = 0;
        return ReponsesABCD.fillABCD(dominoId, result);
    }
}
