/*
 * Builds a sequence whose differences grow as x, 2x, 3x, 4x, so the answer adds 5x. Example: start
 * 1 and x = 2 give 1, 3, 7, 13, 21, with answer 31.
 */
package fr.galvotro.common.games.chiffres.suites;

import fr.galvotro.common.Maths.Maths;
import fr.galvotro.common.games.chiffres.reponses.ReponsesABCD;

public class AdditionSoustractionMult {
    public final int level;

    public AdditionSoustractionMult(int level) {
        this.level = level;
    }

    public int calculate(Object[] q, Object[] p, Object[] e) {
        int min = -3 - 2 * level;
        int max = 3 + 2 * level;
        // x is nonzero. If it were 0, all terms would be equal.
        int x = Maths.newRandomExcept0 (-3 - level, 3 + level);
        int x0 = Maths.newRandom( min, max);
        q[0] = x0;
        q[1] = (int) q[0] + x;
        q[2] = (int) q[1] + 2 * x;
        q[3] = (int) q[2] + 3 * x;
        q[4] = (int) q[3] + 4 * x;
        q[5] = "?";

        // e[1] holds the base step x, from which each difference is a multiple.
        e[0]=5; // *
        e[1]=x; // un
        e[2]=0; // deux
        e[3]=0; // trois
        return ReponsesABCD.fillABCD((int) q[4] + 5 * x, p);
    }
}
