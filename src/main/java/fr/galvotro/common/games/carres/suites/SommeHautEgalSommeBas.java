/*
 * Builds four groups of five cells in which the first two cells of each group add up to the same
 * as the last two. Each group's fifth cell is set to Integer.MAX_VALUE. The first three groups
 * draw three cells and derive the fourth. In the last group, a random choice decides which of the
 * four cells holds Integer.MIN_VALUE, and the value that restores the balance is the expected
 * answer. That answer goes into info[1], the hidden-cell code into info[0], and both feed
 * ReponsesABCD.fillABCD, whose index of the correct choice is returned.
 */
package fr.galvotro.common.games.carres.suites;

import fr.galvotro.common.Maths.Maths;
import fr.galvotro.common.games.carres.reponses.ReponsesABCD;

public class SommeHautEgalSommeBas
{
	public final int range;
	public SommeHautEgalSommeBas(int range) { this.range = range; }

	public int calculate(Object[] values, Object[] reponses, Object[] info) {

		int expectedRes = 0;
		int bound = this.range + 4;

		// Suite Somme3Col Col1Line1 :
		boolean searchRandom = true;
		// The fourth cell is values[0] + values[1] - values[2]. Example: 3, 4, 5 give 2, so 3 + 4
		// = 5 + 2 and the group is kept. 1, 2, 4 give -1 and are redrawn unless all four cells
		// match.
		while (searchRandom) {
			values[0] = Maths.newRandomExcept0(1, bound);
            values[1] = Maths.newRandomExcept0(1, bound);
            values[2] = Maths.newRandomExcept0(1, bound);
            values[3] = ((int) values[0] + (int) values[1] - (int) values[2]);

			values[4] = Integer.MAX_VALUE;

			if ((int) values[3] < 1){
				if ((int) values[0] == (int) values[1]){
					if ((int) values[1] == (int) values[2]){
						if ((int) values[2] == (int) values[3]){
                            searchRandom = false;
						}
					}
				}
			}
			else{
                searchRandom = false;
			}
		}

		// Suite Somme3Col Col2Line2 :
		searchRandom = true;
		while (searchRandom) {
			values[5] = Maths.newRandomExcept0(1, bound);
            values[6] = Maths.newRandomExcept0(1, bound);
            values[7] = Maths.newRandomExcept0(1, bound);
            // Same derivation for the second group; only a result of at least 1, or four equal
            // cells, stops the loop.
            values[8] = ((int) values[5] + (int) values[6] - (int) values[7]);

			values[9] = Integer.MAX_VALUE;

			if ((int) values[8] < 1){
                if ((int) values[5] == (int) values[6]){
                    if ((int) values[6] == (int) values[7]){
						if ((int) values[7] == (int) values[8]){
							searchRandom = false;
						}
					}
				}
			}
			else{
				searchRandom = false;
			}
		}

		// suite Somme3col Col3Line3 :
		searchRandom = true;
		while (searchRandom) {
			values[10] = Maths.newRandomExcept0(1, bound);
            values[11] = Maths.newRandomExcept0(1, bound);
            values[12] = Maths.newRandomExcept0(1, bound);
            // Same derivation and acceptance rule for the third group.
            values[13] = ((int) values[10] + (int) values[11] - (int) values[12]);

			values[14] = Integer.MAX_VALUE;

			if ((int) values[13] < 1){
				if ((int) values[10] == (int) values[11]){
					if ((int) values[11] == (int) values[12]){
						if ((int) values[12] == (int) values[13]){
							searchRandom = false;
						}
					}
				}
			}
			else{
				searchRandom = false;
			}
		}

		// Suite Somme3Col Diag :
		searchRandom = true;

		// The hidden cell is solved from the balance. For example, randomTest 3 hides values[16]
		// and expects values[17] + values[18] - values[15], because values[15] + answer must equal
		// values[17] + values[18].
		while (searchRandom) {
			int randomTest = Maths.newRandom(1, 4);
			values[19] = Integer.MAX_VALUE;
			if (randomTest == 1) {
				values[15] = Maths.newRandomExcept0(1, bound);
                values[16] = Maths.newRandomExcept0(1, bound);
				values[17] = Maths.newRandomExcept0(1, bound);
				values[18] = Integer.MIN_VALUE;
				expectedRes = ((int) values[15] + (int) values[16] - (int) values[17]);
				// Codes 31 to 34 name the hidden cell: values[18], values[17], values[16] and
				// values[15] in that order.
				info[0] = 31;
			}
			else if (randomTest == 2) {
				values[15] = Maths.newRandomExcept0(1, bound);
                values[16] = Maths.newRandomExcept0(1, bound);
				values[17] = Integer.MIN_VALUE;
				values[18] = Maths.newRandomExcept0(1, bound);
				expectedRes = ((int) values[16] + (int) values[15] - (int) values[18]);
				info[0] = 32;
			}
			else if (randomTest == 3) {
				values[15] = Maths.newRandomExcept0(1, bound);
				values[16] = Integer.MIN_VALUE;
                values[17] = Maths.newRandomExcept0(1, bound);
                values[18] = Maths.newRandomExcept0(1, bound);
				expectedRes = ((int) values[17] + (int) values[18] - (int) values[15]);
				info[0] = 33;
			}
			else if (randomTest == 4) {
				values[15] = Integer.MIN_VALUE;
                values[16] = Maths.newRandomExcept0(1, bound);
                values[17] = Maths.newRandomExcept0(1, bound);
                values[18] = Maths.newRandomExcept0(1, bound);
				expectedRes = ((int) values[17] + (int) values[18] - (int) values[16]);
				info[0] = 34;
			}

			// The loop ends on an answer of at least 1; otherwise a new randomTest redraws the
			// whole group and may hide a different cell.
			if (expectedRes < 1){
				if ((int) values[15] == (int) values[16]){
					if ((int) values[16] == (int) values[17]){
						if ((int) values[17] == (int) values[18]){
							searchRandom = false;
						}
					}
				}
			}
			else{
				searchRandom = false;
			}
		}

		info[1] = expectedRes;

		// Hands the answer to fillABCD and returns the index it placed it at.
		return ReponsesABCD.fillABCD(expectedRes, reponses);
	}
}
