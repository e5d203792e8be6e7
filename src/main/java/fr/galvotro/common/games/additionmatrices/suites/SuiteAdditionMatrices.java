/*
 * Builds one random pair of 25-cell matrices for the addition-matrices game, then hands it to the
 * answer builder. calculate picks two densities from niveau and fills questions[0..24] as the
 * first matrix. It fills questions[25..49] as the second, drawing each cell from the matching cell
 * of the first, and stores a mode flag in questions[50]. If either matrix came out all zero, the
 * whole draw is redone by recursion. Otherwise the filled arrays go to ReponsesABCD.fillABCD,
 * whose result is returned.
 */
package fr.galvotro.common.games.additionmatrices.suites;

import fr.galvotro.common.Maths.Maths;
import fr.galvotro.common.games.additionmatrices.reponses.ReponsesABCD;

import unnamed.RandomFraction;

public class SuiteAdditionMatrices {

	/**
	 * Difficulty level: it selects the two densities in two-level bands and is passed on to
	 * fillABCD.
	 */
	public final int niveau;
	public SuiteAdditionMatrices(int niveau){
		this.niveau=niveau;
	}

	/**
	 * questions needs at least 51 slots and receives Integer values; reponses and explications are
	 * only passed through to fillABCD.
	 */
	public int calculate(Object[] questions, Object[] reponses, Object[] explications, boolean isAddition)  {
		float densiteNombresIdentiques;
		// Probability band for a cell becoming 1 or 2: it grows from 0.1 below level 2 to 0.43
		// from level 24 on.
		if (niveau<2) densiteNombresIdentiques=0.1f;
		else if (niveau<4) densiteNombresIdentiques=0.13f;
		else if (niveau<6)densiteNombresIdentiques=0.16f;
		else if (niveau<8)densiteNombresIdentiques=0.19f;
		else if (niveau<10)densiteNombresIdentiques=0.21f;
		else if (niveau<12)densiteNombresIdentiques=0.24f;
		else if (niveau<14)densiteNombresIdentiques=0.25f;
		else if (niveau<16)densiteNombresIdentiques=0.28f;
		else if (niveau<18)densiteNombresIdentiques=0.31f;
		else if (niveau<20)densiteNombresIdentiques=0.34f;
		else if (niveau<22)densiteNombresIdentiques=0.37f;
		else if (niveau<24)densiteNombresIdentiques=0.40f;
		else               densiteNombresIdentiques=0.43f;

		float densiteNombresDifferents;
		// Probability of a cell getting a value from Maths.newRandom(3,6). It stays below the
		// other density at every level, so the two tests below split d into ordered bands.
		// Example: level 5 gives 0.005 and 0.16, so d=0.1 yields a 1 or 2 and d=0.5 yields 0.
		if (niveau<2) densiteNombresDifferents=0;
		else if (niveau<4)densiteNombresDifferents=0;
		else if (niveau<6)densiteNombresDifferents=0.005f;
		else if (niveau<8)densiteNombresDifferents=0.010f;
		else if (niveau<10)densiteNombresDifferents=0.015f;
		else if (niveau<12)densiteNombresDifferents=0.020f;
		else if (niveau<14)densiteNombresDifferents=0.025f;
		else if (niveau<16)densiteNombresDifferents=0.030f;
		else if (niveau<18)densiteNombresDifferents=0.035f;
		else if (niveau<20)densiteNombresDifferents=0.042f;
		else if (niveau<22)densiteNombresDifferents=0.050f;
		else if (niveau<24)densiteNombresDifferents=0.060f;
		else               densiteNombresDifferents=0.070f;

		int count1=0;
		int count2=0;

		double d;

		// The branch decides questions[50]: 0 for isAddition, 1 otherwise.
		if (isAddition) {
			// MATRICE 1:
			for (int m = 0; m < 25; m++) {

				// contenu de la premiere ligne explicatif:
				d=RandomFraction.next();


				// Below level 4 this density is 0, so this branch needs d below 0.
				if (d < densiteNombresDifferents) {
					questions[m] = Maths.newRandom(3,6);
				} else if (d < densiteNombresIdentiques) {
					if (RandomFraction.next() < 0.75) questions[m] = 2;
					else questions[m] = 1;
				} else questions[m] = 0;
			}


			// MATRICE 2 (non blanc):
			for (int pos = 25; pos < 50; pos++) {

				// Probabilité de la situation:
				d = RandomFraction.next();
				double dn=RandomFraction.next();
				// A cell whose partner is 3 to 6 becomes 0 or 2 with about a third each, otherwise
				// the paired value: 3 and 5 swap, as do 4 and 6.
				if (((Integer)questions[pos-25])==3||((Integer)questions[pos-25])==4||((Integer)questions[pos-25])==5||((Integer)questions[pos-25])==6){

					if (d<0.333f){
						questions[pos]=0;
					}
					else if (d <0.666f){
						questions[pos]=2;
					}
					else {
						if (((Integer)questions[pos - 25]) == 3) questions[pos]=5;
						else if (((Integer)questions[pos - 25]) ==  4) questions[pos]=6;
						else if (((Integer)questions[pos - 25]) ==  5) questions[pos]=3;
						else if (((Integer)questions[pos - 25]) ==  6) questions[pos]=4;
					}

				} else if (dn<densiteNombresIdentiques&&dn>densiteNombresDifferents){
					// Reached only when dn falls strictly between the two densities; a third draw
					// splits 2 and 1 at 3 to 1.
					if (RandomFraction.next() < 0.75) questions[pos] = 2;
					else questions[pos] = 1;
				} else {
					// valeur 0
					questions[pos]=0;
				}

			}
			// MATRICE 3:
			questions[50]=0;
		}else {
			// MATRICE 1
			for (int m = 0; m < 25; m++) {


				// contenu de la premiere ligne "difficile":
				d = RandomFraction.next();


				// Both thresholds are doubled in this mode, so the first matrix is denser: at
				// level 24 and above a cell is nonzero when d < 0.86.
				if (d < densiteNombresDifferents * 2.0f) {
					questions[m] = Maths.newRandom(3, 6);
				} else if (d < 2.0f * densiteNombresIdentiques) {
					if (RandomFraction.next() < 0.75) questions[m] = 2;
					else questions[m] = 1;

				} else questions[m] = 0;

			}

			// MATRICE 2 (non blanc):
			for (int pos = 25; pos < 50; pos++) {
				// 1) choisir un des termes:
				// 2) Choisir s'il est un zero correspond à 1 nombre identique
				// sinon 2 nombres identiques 2 differents
				// ou 2 nombres identiques:
				d = RandomFraction.next();


				// Probabilité de la situation:
				double dn=RandomFraction.next();
				if (((Integer)questions[pos-25])==3||((Integer)questions[pos-25])==4||((Integer)questions[pos-25])==5||((Integer)questions[pos-25])==6){
					// Here a 3 to 6 partner is either cleared or copied, with even odds.
					if (d<0.5) questions[pos] = 0;
					else questions[pos] = questions[pos - 25];

				} else if (((Integer)questions[pos-25]) == 1) {
					// A partner of 1 gives 0 or 1 with even odds.
					if (d < 0.5) questions[pos] = 0;
					else questions[pos] = 1;
				} else {
					// Any other nonzero partner becomes 5, 6, 3 or 4 by quarters of dn when d is
					// below the smaller density, else 0 or 2 with even odds; a zero partner stays
					// 0.
					if (((Integer)questions[pos - 25]) != 0) {

						if (d < densiteNombresDifferents) {
							// 4possibilités: 5, 6, 3, 4:
							if (dn < 1.0f / 4.0f) questions[pos] = 5;
							else if (dn < 2.0f / 4.0f) questions[pos] = 6;
							else if (dn < 3.0f / 4.0f) questions[pos] = 3;
							else questions[pos] = 4;

						} else {
							// 2 possibilités à egale proba:
							if (dn < 0.5f) questions[pos] = 0;
							else questions[pos] = 2;

						}

					} else questions[pos] = 0;
				}

			}

			// MATRICE 3:
			questions[50]=1;


		}


		// compter les cases non nulles de chaque matrice, recommencer si l'une est vide:
		for (int m = 0; m < 25; m++) if (((Integer)questions[m])!=0)  count1++;
		// count1 and count2 are locals, so each retry starts counting from zero.
		for (int m = 25; m < 50; m++) if (((Integer)questions[m])!=0)  count2++;

		// A retry regenerates all 51 slots with the same level and mode; the recursion ends only
		// once both matrices hold a nonzero cell.
		if (count1==0||count2==0){
			return calculate(questions, reponses, explications, isAddition);
		}

		// fillABCD also receives niveau; its return value becomes this method's result.
		return ReponsesABCD.fillABCD(questions, reponses, explications, niveau);
	}

}
