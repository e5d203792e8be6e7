/*
 * Builds an additive sequence whose step alternates between two nonzero amounts x and y. Example:
 * start 3, x = 2 and y = -4 give 3, 5, 1, 3, -1, and the answer is 1.
 */
package fr.galvotro.common.games.chiffres.suites;

import fr.galvotro.common.Maths.Maths;
import fr.galvotro.common.games.chiffres.reponses.ReponsesABCD;

public class AdditionAlterneSoustraction {
    public final int level;

    public AdditionAlterneSoustraction(int level) {
        this.level = level;
    }

    public int calculate(Object[] q, Object[] p, Object[] e) {
        int min = -5 - 2 * level;
        int max = 5 + 2 * level;
        int x = Maths.newRandomExcept0(min, max);
        int y = Maths.newRandomExcept0(min, max);
        // The start range is twice as wide as the step range, and the start may be 0.
        int x0 = Maths.newRandom(-5 - 4 * level, 5 + 4 * level);
        q[0] = x0;
        q[1] = (int) q[0] + x;
        q[2] = (int) q[1] + y;
        q[3] = (int) q[2] + x;
        q[4] = (int) q[3] + y;
        q[5] = "?";

        e[0]=2; // +/-
        e[1]=x; // un
        e[2]=y; // deux
        e[3]=0; // trois

        // The answer continues the alternation: after the y step comes an x step.
        return ReponsesABCD.fillABCD((int) q[4] + x, p);
    }
}
