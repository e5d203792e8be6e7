/*
 * Unit test that repeats the avoid-list draws of Maths 100 times, because each draw is random.
 */
package fr.galvotro.common.Maths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

public class MathsTest {

    /** Avoid-list draws skip listed values while one is free, and still end once none is. */
    @Test
    public void avoidListDrawsEndAndKeepTheirRules() {
        for (int run = 0; run < 100; run++) {
            List<Integer> picks = new ArrayList<>();
            // indexOf equal to k shows that each draw was appended and was not already in the
            // list, so ten draws from 0..9 give every value once.
            for (int k = 0; k < 10; k++) assertEquals(k, picks.indexOf(Maths.newRandomAddAndCheckAvoidList(0, 9, picks)));
            assertEquals(new HashSet<>(Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7, 8, 9)), new HashSet<>(picks));
            int extra = Maths.newRandomAddAndCheckAvoidList(0, 9, picks); // none left: any value in range
            assertTrue(extra >= 0 && extra <= 9 && picks.size() == 11);

            List<Integer> avoid = new ArrayList<>(Arrays.asList(-1));
            // From -1..1 without 0 and with -1 avoided, only 1 is left. The next draw has nothing
            // left but still stays nonzero, and both draws were appended, which gives size 3.
            assertEquals(1, Maths.newRandomExcept0AddAndCheckAvoidList(-1, 1, avoid));
            assertEquals(1, Math.abs(Maths.newRandomExcept0AddAndCheckAvoidList(-1, 1, avoid))); // none left, still not 0
            assertEquals(3, avoid.size());

            List<Integer> seen = Arrays.asList(1, 2);
            assertEquals(3, Maths.newRandomExcept0CheckAvoidList(1, 3, seen));
            // Both 1 and 2 are avoided, so any value in range may come back; seen is a fixed-size
            // list, so these calls must not append to it.
            int any = Maths.newRandomExcept0CheckAvoidList(1, 2, seen);
            assertTrue(any == 1 || any == 2);
            assertEquals(4, Maths.newRandom(4, 4));
        }
    }
}
