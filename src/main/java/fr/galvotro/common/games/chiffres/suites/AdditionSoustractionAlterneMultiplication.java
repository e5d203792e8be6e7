/*
 * Builds a five-term sequence that alternates adding x with multiplying by multiplic. It picks one
 * of two phases, and the answer is the next operation in that alternation. The phase is recorded
 * in e[1] so the explanation can follow it.
 */
package fr.galvotro.common.games.chiffres.suites;

import fr.galvotro.common.Maths.Maths;
import fr.galvotro.common.games.chiffres.reponses.ReponsesABCD;

import unnamed.RandomFraction;

public class AdditionSoustractionAlterneMultiplication {
    public final int level;

    public AdditionSoustractionAlterneMultiplication(int level){
        this.level = level;
    }

    public int calculate(Object[] q, Object[] p, Object[] e){
        int min = -3 - 2 * level;
        int max = 3 + 2 * level;
        int q1, q2, q3, q4, q5;
        // The step range ±(3 + level) is narrower than the start range ±(3 + 2·level). The
        // multiplier is nonzero, between -5 and 5.
        int x = Maths.newRandomExcept0(-3 - level, 3 + level);
        int multiplic = Maths.newRandomExcept0(-5, 5);
        int m;
        int answer;
        // sous multiplication
        if (RandomFraction.next() < .75) {
            q1 = Maths.newRandom(min, max);
            q2 = q1 + x;
            q3 = q2 * multiplic;
            q4 = q3 + x;
            q5 = q4 * multiplic;
            answer = q5 + x;
            m = 1;
        } else {
            // Phase m = 2 multiplies first. The same inputs give 2, 6, 7, 21, 22, with answer 66.
            q1 = Maths.newRandom(min, max);
            q2 = q1 * multiplic;
            q3 = q2 + x;
            q4 = q3 * multiplic;
            q5 = q4 + x;
            answer = q5 * multiplic;
            m = 2;
        }
        // Tag 1, then the phase, the added amount and the multiplier.
        e[0]=1;
        e[1]=m;
        e[2]=x;
        e[3]=multiplic;

        q[0] = q1;
        q[1] = q2;
        q[2] = q3;
        q[3] = q4;
        q[4] = q5;
        q[5] = "?";
        return ReponsesABCD.fillABCD(answer, p);
    }

}
