/*
 * Fills values as four groups of five cells. In each of the first three groups, four random draws
 * are followed by a fifth cell that is redrawn until it divides exactly by 4 and is then divided.
 * The fourth group keeps its four draws and puts Integer.MIN_VALUE in its fifth cell. The mean of
 * that group becomes the expected answer, which is stored in info[1] and passed to
 * ReponsesABCD.fillABCD to build four choices.
 */
package fr.galvotro.common.games.carres.suites;

import fr.galvotro.common.Maths.Maths;
import fr.galvotro.common.games.carres.reponses.ReponsesABCD;

import unnamed.IntSum;

public class MoyenneAuCentre
{
	public final int range;
	public MoyenneAuCentre(int range) { this.range = range; }

	public int calculate(Object[] values, Object[] reponses, Object[] info) {

		// Every draw in this puzzle shares this bound, which is range + 4.
		int bound = this.range + 4;

		// Suite Moyenne2 Col3Line3 :
		boolean searchRandom = true;
		// Redraws all four cells until their total is a multiple of 4, so the mean is a whole
		// number: 3, 5, 2 and 6 give 16 and a mean of 4, while 3, 5, 2 and 5 give 15 and force
		// another pass.
		while (searchRandom) {
			values[0] = Maths.newRandomExcept0(1, bound);
            values[1] = Maths.newRandomExcept0(1, bound);
            values[2] = Maths.newRandomExcept0(1, bound);
            values[3] = Maths.newRandomExcept0(1, bound);
			// Holds IntSum.add's result for the first three cells' sum and the fourth cell; it is
			// divided in place only once the test below succeeds.
			values[4] = IntSum.add((int) values[0] + (int) values[1] + (int) values[2], (Integer) values[3]);
			if((int) values[4] % 4 == 0){

                values[4] = (int) values[4] / 4;

                searchRandom = false;
            }
		}

		// Suite Moyenne2 Col3Line3 :
		searchRandom = true;
		while (searchRandom) {
			values[5] = Maths.newRandomExcept0(1, bound);
            values[6] = Maths.newRandomExcept0(1, bound);
            values[7] = Maths.newRandomExcept0(1, bound);
            values[8] = Maths.newRandomExcept0(1, bound);
			values[9] = IntSum.add((int) values[5] + (int) values[6] + (int) values[7], (Integer) values[8]);
			if ((int) values[9] % 4 == 0) {

				values[9] = (int) values[9] / 4;

				searchRandom = false;
			}
		}

		// Suite Moyenne2 Col3Line3 :
		searchRandom = true;
		while (searchRandom) {
			values[10] = Maths.newRandomExcept0(1, bound);
            values[11] = Maths.newRandomExcept0(1, bound);
            values[12] = Maths.newRandomExcept0(1, bound);
            values[13] = Maths.newRandomExcept0(1, bound);
			values[14] = IntSum.add((int) values[10] + (int) values[11] + (int) values[12], (Integer) values[13]);
			if ((int) values[14] % 4 == 0) {

				values[14] = (int) values[14] / 4;

				searchRandom = false;
			}
		}

		// Suite Moyenne2 Diag :
		searchRandom = true;
		int expectedRes = 0;
		// Unlike the groups above, this total is summed directly into expectedRes, and the four
		// draws stay visible in values[15] to values[18].
		while (searchRandom) {
			values[15] = Maths.newRandomExcept0(1, bound);
            values[16] = Maths.newRandomExcept0(1, bound);
            values[17] = Maths.newRandomExcept0(1, bound);
            values[18] = Maths.newRandomExcept0(1, bound);
			expectedRes = ((int) values[15] + (int) values[16] + (int) values[17] + (int) values[18]);
			if (expectedRes % 4 == 0) {

				expectedRes = expectedRes / 4;

				searchRandom = false;
			}
		}

		// The last group's fifth cell gets no number, only Integer.MIN_VALUE; info[0] gets the
		// fixed code 4 and info[1] the mean.
		values[19] = Integer.MIN_VALUE;
		info[0] = 4;
		info[1] = expectedRes;

		// Returns the index fillABCD chose for expectedRes; fillABCD fills the other three choices
		// by offsets from it and redraws when reponses[0] would be negative.
		return ReponsesABCD.fillABCD(expectedRes, reponses);
	}
}
