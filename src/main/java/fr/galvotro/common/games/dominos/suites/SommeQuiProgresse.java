/*
 * Builds a puzzle where the sum of each domino moves by a constant step while its halves vary. The
 * first domino is drawn so all six sums fit; each later one draws its a half and derives b as the
 * target sum minus a, retrying until b is 0..6. Five dominoes go into tabQuestion, the sixth is
 * the answer, type gets code 5 with the answer id, and choices come from
 * ReponsesABCD.fillABCDExcludeMemeSomme.
 */
package fr.galvotro.common.games.dominos.suites;

import fr.galvotro.common.Maths.Maths;
import fr.galvotro.common.games.dominos.UtilDominos;
import fr.galvotro.common.games.dominos.reponses.ReponsesABCD;

import unnamed.BoundedRandom;

public class SommeQuiProgresse {
    public final int level;
    public SommeQuiProgresse(int level)
    {
        this.level = level;
    }

    public int calculate(Object[] tabQuestion, Object[] result, Object[] type) {
        int dom0a, dom0b, dom1a, dom1b, dom2a, dom2b, dom3a, dom3b, dom4a, dom4b;
        int step;
        int sommeDomino;
        boolean fini;
        int dominoId;

        // Up to level 9 every domino has the same sum; above, step comes from Maths.newRandom(-1,
        // 1).
        if (level <= 9) {
            step = 0;
        }
        else {
            step = Maths.newRandom(-1, 1);
        }
        fini = false;
        // The -1 starts satisfy Java's definite-assignment rule, since the compiler cannot tell
        // that the while bodies run; every one is overwritten before use.
        dom0a = dom0b = -1;
        dom1a = dom1b = -1;
        dom2a = dom2b = -1;
        dom3a = dom3b = -1;
        dom4a = dom4b = -1;
        while (!fini) {
            dom0a = (int)BoundedRandom.next(7.0);
            dom0b = (int)BoundedRandom.next(7.0);
            // step * 5 is used because the answer's sum lies five steps from the first; e.g. with
            // step 1 a first sum of 7 is kept and gives sums 7 to 12, while 8 would need 13 and is
            // redrawn.
            sommeDomino = dom0a + dom0b + step * 5;
            if (sommeDomino > 12 || sommeDomino < 0) {
                continue;
            }
            fini = true;
        }
        tabQuestion[0] = UtilDominos.getDominoWithNumbers(dom0a, dom0b);
        sommeDomino = dom0a + dom0b + step;
        fini = false;
        while (!fini) {
            dom1a = (int)BoundedRandom.next(7.0);
            // An a half too large or too small for the target fails the range test and is redrawn;
            // e.g. target 10 accepts a from 4 to 6, giving b from 6 down to 4.
            dom1b = sommeDomino - dom1a;
            if (dom1b >= 0 && dom1b <= 6) {
                fini = true;
            }
        }
        tabQuestion[1] = UtilDominos.getDominoWithNumbers(dom1a, dom1b);
        sommeDomino = dom1a + dom1b + step;
        fini = false;
        while (!fini) {
            dom2a = (int)BoundedRandom.next(7.0);
            dom2b = sommeDomino - dom2a;
            if (dom2b >= 0 && dom2b <= 6) {
                fini = true;
            }
        }
        tabQuestion[2] = UtilDominos.getDominoWithNumbers(dom2a, dom2b);
        sommeDomino = dom2a + dom2b + step;
        fini = false;
        while (!fini) {
            dom3a = (int)BoundedRandom.next(7.0);
            dom3b = sommeDomino - dom3a;
            if (dom3b >= 0 && dom3b <= 6) {
                fini = true;
            }
        }
        tabQuestion[3] = UtilDominos.getDominoWithNumbers(dom3a, dom3b);
        sommeDomino = dom3a + dom3b + step;
        fini = false;
        while (!fini) {
            dom4a = (int)BoundedRandom.next(7.0);
            dom4b = sommeDomino - dom4a;
            if (dom4b >= 0 && dom4b <= 6) {
                fini = true;
            }
        }
        tabQuestion[4] = UtilDominos.getDominoWithNumbers(dom4a, dom4b);
        sommeDomino = dom4a + dom4b + step;
        fini = false;
        // dom4a/dom4b are reused to build the answer, whose sum is one step past tabQuestion[4].
        while (!fini) {
            dom4a = (int)BoundedRandom.next(7.0);
            dom4b = sommeDomino - dom4a;
            if (dom4b >= 0 && dom4b <= 6) {
                fini = true;
            }
        }
        dominoId = UtilDominos.getDominoWithNumbers(dom4a, dom4b);
        tabQuestion[5] = -1;
        type[0] = 5;
        type[1] = dominoId;
        type[2] = type[3] = type[4] = 0;
        // Distractors sharing the answer's sum are excluded because this pattern fixes only the
        // sum, so such a domino would fit the sequence as well.
        return ReponsesABCD.fillABCDExcludeMemeSomme(dominoId, result);
    }
}
