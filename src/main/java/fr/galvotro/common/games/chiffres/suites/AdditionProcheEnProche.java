/*
 * Builds a sequence in which each term after the first two is the sum of the two before it.
 * Example: 2, 3, 5, 8, 13, with answer 21.
 */
package fr.galvotro.common.games.chiffres.suites;

import fr.galvotro.common.Maths.Maths;
import fr.galvotro.common.games.chiffres.reponses.ReponsesABCD;

public class AdditionProcheEnProche {
    public final int level;

    public AdditionProcheEnProche(int level) {
        this.level = level;
    }

    public int calculate(Object[] q, Object[] p, Object[] e) {
        int min = -5 - 4 * level;
        int max = 5 + 4 * level;
        // Both seeds are nonzero and are drawn from ±(5 + 4·level).
        int nombre = Maths.newRandomExcept0 (min, max);
        q[0] = nombre;
        nombre = Maths.newRandomExcept0 (min, max);
        q[1] = nombre;
        q[2] = (int) q[0] + (int) q[1];
        q[3] = (int) q[2] + (int) q[1];
        q[4] = (int) q[3] + (int) q[2];
        q[5] = "?";
        // Only the tag 3 is used. This kind of sequence has no parameter to explain.
        e[0]=3;
        e[1]=0;
        e[2]=0;
        e[3]=0;

        return ReponsesABCD.fillABCD((int) q[4] + (int) q[3], p);
    }
}
