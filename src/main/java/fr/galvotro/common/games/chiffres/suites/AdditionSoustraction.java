/*
 * Builds an arithmetic sequence with a constant nonzero step x, which is subtraction when x is
 * negative. Example: -4, -1, 2, 5, 8, with answer 11.
 */
package fr.galvotro.common.games.chiffres.suites;

import fr.galvotro.common.Maths.Maths;
import fr.galvotro.common.games.chiffres.reponses.ReponsesABCD;

public class AdditionSoustraction {
    public final int level;

    public AdditionSoustraction(int level){
        this.level = level;
    }

    public int calculate(Object[] q, Object[] p, Object[] e){
        int min = -5 - 4 * level;
        int max = 5 + 4 * level;
        int x = Maths.newRandomExcept0 (min, max);
        // Unlike the step, the start may be 0.
        int x0 = Maths.newRandom( min, max);
        q[0] = x0;
        q[1] = (int) q[0] + x;
        q[2] = (int) q[1] + x;
        q[3] = (int) q[2] + x;
        q[4] = (int) q[3] + x;
        q[5] = "?";
        // e[1] carries the common step.
        e[0]=4; // +
        e[1]=x; // un
        e[2]=0; // deux
        e[3]=0; // trois

        return ReponsesABCD.fillABCD((int) q[4] + x, p);
    }
}
