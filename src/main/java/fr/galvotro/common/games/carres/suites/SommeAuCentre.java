/*
 * Fills values as four groups of five cells, each filled with random draws on its first try. In
 * the first three groups, the fifth cell holds IntSum.add's result for the four draws. The fourth
 * group's fifth cell is set to Integer.MIN_VALUE, and the plain total of its draws becomes the
 * expected answer. That answer goes into info[1] and through ReponsesABCD.fillABCD, whose chosen
 * index is returned.
 */
package fr.galvotro.common.games.carres.suites;

import fr.galvotro.common.Maths.Maths;
import fr.galvotro.common.games.carres.reponses.ReponsesABCD;

import unnamed.IntSum;

public class SommeAuCentre
{
	public final int range;
	public SommeAuCentre(int range) { this.range = range; }

	public int calculate(Object[] values, Object[] reponses, Object[] info) {

		int bound = this.range + 3;

		// suite Somme2 Col3Line3 :
		values[0] = Maths.newRandomExcept0(1, bound);
        values[1] = Maths.newRandomExcept0(1, bound);
        values[2] = Maths.newRandomExcept0(1, bound);
        values[3] = Maths.newRandomExcept0(1, bound);
        // Nothing is divided here, so unlike the mean puzzle there is no redraw loop and each
        // group is kept as drawn.
        values[4] = IntSum.add((int) values[0] + (int) values[1] + (int) values[2], (Integer) values[3]);

		// suite Somme2 Col3Line3 :
		values[5] = Maths.newRandomExcept0(1, bound);
        values[6] = Maths.newRandomExcept0(1, bound);
        values[7] = Maths.newRandomExcept0(1, bound);
        values[8] = Maths.newRandomExcept0(1, bound);
        values[9] = IntSum.add((int) values[5] + (int) values[6] + (int) values[7], (Integer) values[8]);

		// suite Somme2 Col3Line3 :
		values[10] = Maths.newRandomExcept0(1, bound);
        values[11] = Maths.newRandomExcept0(1, bound);
        values[12] = Maths.newRandomExcept0(1, bound);
        values[13] = Maths.newRandomExcept0(1, bound);
        values[14] = IntSum.add((int) values[10] + (int) values[11] + (int) values[12], (Integer) values[13]);

		// suite Somme2 Diag :
		values[15] = Maths.newRandomExcept0(1, bound);
        values[16] = Maths.newRandomExcept0(1, bound);
        values[17] = Maths.newRandomExcept0(1, bound);
        values[18] = Maths.newRandomExcept0(1, bound);
		values[19] = Integer.MIN_VALUE;
		// The answer is the plain total of the four visible draws, e.g. 2, 4, 1 and 3 give 10.
		int expectedRes = ((int) values[15] + (int) values[16] + (int) values[17] + (int) values[18]);

		// info[0] gets the fixed code 1; info[1] carries the total so it can be read back
		// alongside the choices.
		info[0] = 1;
		info[1] = expectedRes;

		return ReponsesABCD.fillABCD(expectedRes, reponses);
	}
}
