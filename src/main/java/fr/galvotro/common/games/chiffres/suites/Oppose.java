/*
 * Builds a sequence where each term is the negation of the previous one, with x alternately
 * subtracted and added. The half with m = 1 starts positive and the half with m = 2 starts
 * negative with mirrored signs. The level argument is ignored.
 */
package fr.galvotro.common.games.chiffres.suites;

import fr.galvotro.common.Maths.Maths;
import fr.galvotro.common.games.chiffres.reponses.ReponsesABCD;

import unnamed.RandomFraction;

public class Oppose {
    public Oppose (int Level){}

    public int calculate(Object[] q, Object[] p, Object[] e){
        int m;
        if (RandomFraction.next() < .5) {
            m = 1;
            int x;
            // In a .8 band x is drawn from 0 to 10. Otherwise x is -1 or -2 with a start of at
            // least 10.
            if (RandomFraction.next() < .8) {
                x = Maths.newRandom( 0, 10);
                q[0] = Maths.newRandomExcept0 ( 1, 20);
            } else {
                x = Maths.newRandom( -2, -1);
                q[0] = Maths.newRandomExcept0 ( 10, 20);
            }
            // Example with q0 = 5 and x = 2: -7, 9, -11, 13, with answer -15.
            q[1] = -(int) q[0] - x;
            q[2] = -(int) q[1] + x;
            q[3] = -(int) q[2] - x;
            q[4] = -(int) q[3] + x;
            q[5] = "?";
            e[0]=6;
            e[1]=x;
            e[2]=m;
            e[3]=0;
            return ReponsesABCD.fillABCD(-(int) q[4] - x, p);
        } else {
            m = 2;
            int x;
            if (RandomFraction.next() < .8) { // negatif
                x = Maths.newRandom( 0, 10);
                q[0] = Maths.newRandomExcept0 (-20,-1);
            } else {
                x = Maths.newRandom( -2, -1);
                q[0] = Maths.newRandomExcept0 ( -20, -10);
            }
            // Mirror example with q0 = -5 and x = 2: 7, -9, 11, -13, with answer 15.
            q[1] = -(int) q[0] + x;
            q[2] = -(int) q[1] - x;
            q[3] = -(int) q[2] + x;
            q[4] = -(int) q[3] - x;
            q[5] = "?";
            // Tag 6, then x and the sign pattern m. The last slot is unused.
            e[0]=6;
            e[1]=x;
            e[2]=m;
            e[3]=0;
            return ReponsesABCD.fillABCD(-(int) q[4] + x, p);
        }
    }
}
