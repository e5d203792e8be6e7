/*
 * Builds a sequence puzzle in which each half alternates between two steps: stepA and stepC for
 * the first half, stepB and stepD for the second. Values are brought back to 0..6 by this class's
 * own treatDomino, not the UtilDominos one. Five dominoes go into tabQuestion, the sixth is the
 * answer, type receives code 3 with the four steps, and the index of the correct choice from
 * ReponsesABCD.fillABCD is returned.
 */
package fr.galvotro.common.games.dominos.suites;

import fr.galvotro.common.Maths.Maths;
import fr.galvotro.common.games.dominos.UtilDominos;
import fr.galvotro.common.games.dominos.reponses.ReponsesABCD;

import unnamed.BoundedRandom;

public class ProgressionAdditionSoustractionAlterne {
    public final int level;
    public ProgressionAdditionSoustractionAlterne(int level)
    {
        this.level = level;
    }

    public int calculate(Object[] tabQuestion, Object[] result, Object[] type) {
        int dom0a, dom0b, dom1a, dom1b, dom2a, dom2b, dom3a, dom3b, dom4a, dom4b;
        int stepA, stepB, stepC, stepD;
        int dominoId;

        //Pour 6 et moins, les pas sont limités à -1 et 1
        int minStep, maxStep;
        // Bounds passed to Maths.newRandomExcept0: -1..1 up to level 6, -2..2 for levels 7 to 15,
        // -3..3 above.
        if (level <= 6) {
            minStep = -1;
            maxStep = 1;
        }
        else if (level <= 15) {
            minStep = -2;
            maxStep = 2;
        }
        else {
            minStep = -3;
            maxStep = 3;
        }
        stepA = Maths.newRandomExcept0(minStep, maxStep);
        stepB = Maths.newRandomExcept0(minStep, maxStep);
        stepC = Maths.newRandomExcept0(minStep, maxStep);
        stepD = Maths.newRandomExcept0(minStep, maxStep);
        dom0a = (int) BoundedRandom.next(7.0);
        dom0b = (int) BoundedRandom.next(7.0);
        tabQuestion[0] = UtilDominos.getDominoWithNumbers(dom0a, dom0b);
        // stepA/stepB lead to dominoes 1, 3 and the answer, stepC/stepD to 2 and 4; e.g. half a
        // from 5 with stepA 1 and stepC -2 runs 6, 4, 5, 3, then answer 4.
        dom1a = treatDomino((dom0a + stepA));
        dom1b = treatDomino((dom0b + stepB));
        tabQuestion[1] = UtilDominos.getDominoWithNumbers(dom1a, dom1b);
        dom2a = treatDomino((dom1a + stepC));
        dom2b = treatDomino((dom1b + stepD));
        tabQuestion[2] = UtilDominos.getDominoWithNumbers(dom2a, dom2b);
        dom3a = treatDomino((dom2a + stepA));
        dom3b = treatDomino((dom2b + stepB));
        tabQuestion[3] = UtilDominos.getDominoWithNumbers(dom3a, dom3b);
        dom4a = treatDomino((dom3a + stepC));
        dom4b = treatDomino((dom3b + stepD));
        tabQuestion[4] = UtilDominos.getDominoWithNumbers(dom4a, dom4b);
        dom4a = treatDomino((dom4a + stepA));
        dom4b = treatDomino((dom4b + stepB));
        dominoId = UtilDominos.getDominoWithNumbers(dom4a, dom4b);
        tabQuestion[5] = -1;
        type[0] = 3;
        // type groups the steps per half, so the first half's pair comes before the second half's,
        // not in draw order.
        type[1] = stepA;
        type[2] = stepC;
        type[3] = stepB;
        type[4] = stepD;
        return ReponsesABCD.fillABCD(dominoId, result);
    }

    // Ramène une valeur dans l'intervalle 0..6 (une seule correction de 7)
    public static int treatDomino(int p)
    {
        // One correction suffices when a value 0..6 moves by at most 7: 9 becomes 2, -3 becomes 4,
        // 7 becomes 0; inputs below -7 or above 13 come back still outside 0..6.
        if (p < 0) {
            p += 7;
        }
        else if (p > 6) {
            p -= 7;
        }
        return p;
    }
}
