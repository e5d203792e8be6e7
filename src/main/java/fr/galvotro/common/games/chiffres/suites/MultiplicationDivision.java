/*
 * Builds a geometric-style sequence whose ratio starts at multiplic and shifts by M at each step.
 * Phase m = 1 multiplies forward from a small start. Phase m = 2 builds the terms from the answer
 * upward, so the displayed sequence is read as successive divisions. The level argument is
 * ignored.
 */
package fr.galvotro.common.games.chiffres.suites;

import fr.galvotro.common.Maths.Maths;
import fr.galvotro.common.games.chiffres.reponses.ReponsesABCD;

import unnamed.RandomFraction;

public class MultiplicationDivision {
    public MultiplicationDivision(int level){}

    public int calculate(Object[] q, Object[] p, Object[] e){
        // Version avec division
        int multiplic = Maths.newRandom( 1, 3);
        int M = 0;
        // M is nonzero only in a .3 band of the draw. Its sign follows multiplic.
        if (RandomFraction.next() < .3) {
            if (multiplic <= 4) {
                M = 1;
            } else {
                M = -1;
            }
        }
        // Redraws while the ratio would stay at 1 with no shift, because every term would then be
        // identical.
        while (multiplic == 1 && M == 0) {
            multiplic = Maths.newRandom( 1, 3);
        }
        int m;
        int q5 = 0;
        if (RandomFraction.next() < .5) {
            // Forward example with q1 = 2, multiplic = 2 and M = 1: 2, 4, 12, 48, 240, with answer
            // 240 × 6 = 1440.
            int q1 = Maths.newRandom( 1, 4);
            q[0] = q1;
            int q2 =  q1* multiplic;
            q[1] = q2;
            int q3 =  q2* (multiplic + M);
            q[2] = q3;
            int q4 =  q3* (multiplic + 2 * M);
            q[3] = q4;
            q[4] = q4* (multiplic + 3 * M);
            q[5] = "?";
            q5 = (int) q[4]* (multiplic + 4 * M);
            m = 1;
        } else {
            // the sequence is built backwards from the answer
            q5 = Maths.newRandom( 1, 4);
            q[4] = q5* (multiplic + 4 * M);
            q[3] = (int) q[4]* (multiplic + 3 * M);
            q[2] = (int) q[3]* (multiplic + 2 * M);
            q[1] = (int) q[2]* (multiplic + 1 * M);
            q[0] = (int) q[1]* multiplic;
            q[5] = "?";
            m = 2;
        }
        // Tag 7, then the direction, the base ratio and its per-step shift.
        e[0]=7;
        e[1]=m;
        e[2]=multiplic;
        e[3]=M;
        return ReponsesABCD.fillABCD(q5, p);
    }
}
