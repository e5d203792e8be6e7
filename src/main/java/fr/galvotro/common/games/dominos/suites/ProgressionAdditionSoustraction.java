/*
 * Builds a sequence puzzle in which each half of the domino moves by its own fixed step at every
 * domino, with values passed through UtilDominos.treatDomino. Five dominoes go into tabQuestion,
 * the sixth becomes the answer, and type receives code 2 with both steps. The return value is the
 * index of the correct choice from ReponsesABCD.fillABCD.
 */
package fr.galvotro.common.games.dominos.suites;

import fr.galvotro.common.Maths.Maths;
import fr.galvotro.common.games.dominos.UtilDominos;
import fr.galvotro.common.games.dominos.reponses.ReponsesABCD;

import unnamed.BoundedRandom;

public class ProgressionAdditionSoustraction {
    public final int level;
    public ProgressionAdditionSoustraction(int level)
    {
        this.level = level;
    }

    public int calculate(Object[] tabQuestion, Object[] result, Object[] type) {
        int dom0a, dom0b, dom1a, dom1b, dom2a, dom2b, dom3a, dom3b, dom4a, dom4b;
        int step, stepA, stepB;
        int dominoId;

        // step is the bound passed to Maths.newRandomExcept0: 1 up to level 5, 2 for levels 6 to
        // 10, 3 above.
        step = 3;
        //Pour 5 et moins, les pas sont limités à -1 et 1
        if (level <= 5) {
            step = 1;
        }
        else if (level <= 10) {
            step = 2;
        }
        stepA = Maths.newRandomExcept0(-step, step);
        stepB = Maths.newRandomExcept0(-step, step);
        dom0a = (int) BoundedRandom.next(7.0);
        dom0b = (int) BoundedRandom.next(7.0);
        tabQuestion[0] = UtilDominos.getDominoWithNumbers(dom0a, dom0b);
        // Starting from (1,5) with stepA 1 and stepB -1, the raw halves run (2,4), (3,3), (4,2),
        // (5,1) and the answer (6,0), each value going through UtilDominos.treatDomino.
        dom1a = UtilDominos.treatDomino((dom0a + stepA));
        dom1b = UtilDominos.treatDomino((dom0b + stepB));
        tabQuestion[1] = UtilDominos.getDominoWithNumbers(dom1a, dom1b);
        dom2a = UtilDominos.treatDomino((dom1a + stepA));
        dom2b = UtilDominos.treatDomino((dom1b + stepB));
        tabQuestion[2] = UtilDominos.getDominoWithNumbers(dom2a, dom2b);
        dom3a = UtilDominos.treatDomino((dom2a + stepA));
        dom3b = UtilDominos.treatDomino((dom2b + stepB));
        tabQuestion[3] = UtilDominos.getDominoWithNumbers(dom3a, dom3b);
        dom4a = UtilDominos.treatDomino((dom3a + stepA));
        dom4b = UtilDominos.treatDomino((dom3b + stepB));
        tabQuestion[4] = UtilDominos.getDominoWithNumbers(dom4a, dom4b);
        // dom4a/dom4b are reused to hold the answer, one more step past tabQuestion[4].
        dom4a = UtilDominos.treatDomino((dom4a + stepA));
        dom4b = UtilDominos.treatDomino((dom4b + stepB));
        dominoId = UtilDominos.getDominoWithNumbers(dom4a, dom4b);
        tabQuestion[5] = -1;
        type[0] = 2;
        type[1] = stepA;
        type[2] = stepB;
        type[3] = type[4] = 0;
        return ReponsesABCD.fillABCD(dominoId, result);
    }
}
