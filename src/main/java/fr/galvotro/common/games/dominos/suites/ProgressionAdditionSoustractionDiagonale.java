/*
 * Builds a puzzle from two number chains that zigzag across the dominoes: one starts on the first
 * domino's b half and adds stepA, the other starts on its a half and adds stepB, and each chain
 * moves to the other half on every next domino. Five dominoes go into tabQuestion, the sixth is
 * the answer, type gets code 4 with both steps, and the index from ReponsesABCD.fillABCD is
 * returned.
 */
package fr.galvotro.common.games.dominos.suites;

import fr.galvotro.common.Maths.Maths;
import fr.galvotro.common.games.dominos.UtilDominos;
import fr.galvotro.common.games.dominos.reponses.ReponsesABCD;

import unnamed.BoundedRandom;
import unnamed.RandomFraction;

public class ProgressionAdditionSoustractionDiagonale {
    public final int level;
    public ProgressionAdditionSoustractionDiagonale(int level)
    {
        this.level = level;
    }

    public int calculate(Object[] tabQuestion, Object[] result, Object[] type) {
        int dom0a, dom0b, dom1a, dom1b, dom2a, dom2b, dom3a, dom3b, dom4a, dom4b, dom5a, dom5b;
        int stepA, stepB;
        int dominoId;

        int minStep, maxStep;
        // Bounds for Maths.newRandom: 0..1 up to level 8, -2..2 for levels 9 to 13, -3..3 above.
        if (level <= 8) {
            minStep = 0;
            maxStep = 1;
        }
        else if (level <= 13) {
            minStep = -2;
            maxStep = 2;
        }
        else {
            minStep = -3;
            maxStep = 3;
        }
        // Up to level 4 a coin flip from RandomFraction keeps only one chain moving and fixes the
        // other step at 0.
        if (level <= 4) {
            if (RandomFraction.next() < 0.5) {
                stepB = Maths.newRandom(minStep, maxStep);
                stepA = 0;
            }
            else {
                stepA = Maths.newRandom(minStep, maxStep);
                stepB = 0;
            }
        }
        else {
            stepA = Maths.newRandom(minStep, maxStep);
            stepB = Maths.newRandom(minStep, maxStep);
        }
        dom0a = (int) BoundedRandom.next(7.0);
        dom0b = (int) BoundedRandom.next(7.0);
        tabQuestion[0] = UtilDominos.getDominoWithNumbers(dom0a, dom0b);
        // From (2,4) with stepA 1 and stepB 0, chain A goes 4, 5, 6 across halves b, a, b while
        // chain B stays 2 across a, b, a, giving raw (2,4), (5,2), (2,6) before
        // UtilDominos.treatDomino.
        dom1a = UtilDominos.treatDomino((dom0b + stepA));
        dom1b = UtilDominos.treatDomino((dom0a + stepB));
        tabQuestion[1] = UtilDominos.getDominoWithNumbers(dom1a, dom1b);
        dom2a = UtilDominos.treatDomino((dom1b + stepB));
        dom2b = UtilDominos.treatDomino((dom1a + stepA));
        tabQuestion[2] = UtilDominos.getDominoWithNumbers(dom2a, dom2b);
        dom3a = UtilDominos.treatDomino((dom2b + stepA));
        dom3b = UtilDominos.treatDomino((dom2a + stepB));
        tabQuestion[3] = UtilDominos.getDominoWithNumbers(dom3a, dom3b);
        dom4a = UtilDominos.treatDomino((dom3b + stepB));
        dom4b = UtilDominos.treatDomino((dom3a + stepA));
        tabQuestion[4] = UtilDominos.getDominoWithNumbers(dom4a, dom4b);
        tabQuestion[5] = -1;
        // The answer continues both chains: dom4b plus stepA lands on the a half and dom4a plus
        // stepB on the b half.
        dom5a = UtilDominos.treatDomino((dom4b + stepA));
        dom5b = UtilDominos.treatDomino((dom4a + stepB));
        dominoId = UtilDominos.getDominoWithNumbers(dom5a, dom5b);
        type[0] = 4;
        type[1] = stepA;
        type[2] = stepB;
        type[3] = type[4] = 0;
        return ReponsesABCD.fillABCD(dominoId, result);
    }
}
