/*
 * Builds one four-group puzzle in a 40-cell array, where each block of ten cells holds shape
 * values in its first nine cells and their sum in the tenth. calculate draws three shape numbers
 * and fills four ValeurForme groups through the shared picking methods of ValeurFormeSuiteCommon.
 * It then checks the grid and redraws recursively until the grid passes or the retry cap is
 * reached. The last total is hidden and becomes the correct choice among four generated answers,
 * whose index is returned, while the three shape numbers go into solution.
 */
package fr.galvotro.common.games.valeurformes.suites;

import fr.galvotro.common.Maths.Maths;
import fr.galvotro.common.games.valeurformes.reponses.ReponsesABCD;

import java.util.ArrayList;
import java.util.List;

public class ValeurFormeSuite4 extends ValeurFormeSuiteCommon {
	
	public ValeurFormeSuite4(int level) {
		super();
		this.level = level;
	}
	
	/////////////////////////////////
	//     NIVEAU TYPE QUATRE     //
	///////////////////////////////
	public int calculate(final Object[] positions, Object[] responses, Object solution[]) {
		int nbFormes, nbValeursMax;
		// Shape numbers range from 1 to nbFormes; for example, level 7 gives 7/3+4 = 6.
		nbFormes = level / 3 + 4;
		// The cap on values per group rises by one about every six levels, from 2 up to 9.
		if (level <= 1) {
			nbValeursMax = 2;
		} else if (level <= 6) {
			nbValeursMax = 3;
		} else if (level <= 12) {
			nbValeursMax = 4;
		} else if (level <= 18) {
			nbValeursMax = 5;
		} else if (level <= 24) {
			nbValeursMax = 6;
		} else if (level <= 30) {
			nbValeursMax = 7;
		} else if (level <= 36) {
			nbValeursMax = 8;
		} else {
			nbValeursMax = 9;
		}
		// Fresh groups are needed on each call: their unused value fields must still be 0 for the
		// totals in fillArray to be right.
		forme1 = new ValeurForme();
		forme2 = new ValeurForme();
		forme3 = new ValeurForme();
		forme4 = new ValeurForme();
		final List<Integer> listeVerif = new ArrayList<>();
		forme1.setNbValeurs(Maths.newRandom(1, nbValeursMax));
		forme2.setNbValeurs(Maths.newRandom(1, nbValeursMax));
		forme3.setNbValeurs(Maths.newRandom(1, nbValeursMax));
		forme4.setNbValeurs(Maths.newRandom(1, nbValeursMax));
		
		ArrayList<Integer> listeValeur = new ArrayList<>();
		// With 3, pickShapes sets carre, rond and triangle, which the shape check below compares
		// against.
		pickShapes(listeValeur, 3, nbFormes);
		pickValues(listeValeur, 1);
		pickPlaces(new ArrayList<>(), 1);
		pickValues(listeValeur, 2);
		pickPlaces(new ArrayList<>(), 2);
		pickValues(listeValeur, 3);
		pickPlaces(new ArrayList<>(), 3);
		pickValues(listeValeur, 4);
		pickPlaces(new ArrayList<>(), 4);
		final boolean isNiveauQuatre = true;
		fillArray(positions, isNiveauQuatre);
		
		// chaque valeur de la quatrieme forme doit deja apparaitre dans les trois premieres
		// (hormis les totaux 9 et 19), les totaux (9,19,29) doivent etre differents, et tant
		// qu'il y a moins de 100 essais le total 39 aussi ; sinon on recommence le tirage
		if (recursions <= 132) {
			// Validation runs only while recursions is at most 132; beyond that, the else branch
			// accepts the current grid as drawn.
			boolean valide = true;
			for (int i = 30; i <= 38 && valide; i++) {
				if (positions[i] != null) {
					int valeur = (Integer) positions[i];
					boolean trouve = false;
					// Scans cells 0 to 28 and skips totals 9 and 19; cell 29 lies outside this
					// range.
					for (int j = 0; j <= 28; j++) {
						if ((j != 9) && (j != 19) && (positions[j] != null) && ((Integer) positions[j] == valeur)) {
							trouve = true;
							break;
						}
					}
					if (!trouve) {
						valide = false;
					}
				}
			}
			if (valide) {
				if (positions[9] == positions[19] || positions[9] == positions[29] || positions[19] == positions[29]) {
					valide = false;
				}
			}
			// After 100 retries this rule on total 39 is dropped, which makes an acceptable draw
			// more likely before the 132 cap.
			if (valide && recursions < 100) {
				if (positions[9] == positions[39] || positions[19] == positions[39] || positions[29] == positions[39]) {
					valide = false;
				}
			}
			if (valide) {
				// on refuse que deux des trois premieres formes ne contiennent qu'une seule
				// et meme forme parmi carre, rond et triangle
				boolean carreFind = false;
				boolean rondFind = false;
				boolean triangleFind = false;
				for (int o = 0; o <= 8; o++) {
					if ((positions[o] != null) && ((Integer) positions[o] == carre))
					carreFind = true;
					if ((positions[o] != null) && ((Integer) positions[o] == rond))
					rondFind = true;
					if ((positions[o] != null) && ((Integer) positions[o] == triangle))
					triangleFind = true;
				}
				boolean carreFind2 = false;
				boolean rondFind2 = false;
				boolean triangleFind2 = false;
				for (int o = 10; o <= 18; o++) {
					if ((positions[o] != null) && ((Integer) positions[o] == carre))
					carreFind2 = true;
					if ((positions[o] != null) && ((Integer) positions[o] == rond))
					rondFind2 = true;
					if ((positions[o] != null) && ((Integer) positions[o] == triangle))
					triangleFind2 = true;
				}
				boolean carreFind3 = false;
				boolean rondFind3 = false;
				boolean triangleFind3 = false;
				for (int o = 20; o <= 28; o++) {
					if ((positions[o] != null) && ((Integer) positions[o] == carre))
					carreFind3 = true;
					if ((positions[o] != null) && ((Integer) positions[o] == rond))
					rondFind3 = true;
					if ((positions[o] != null) && ((Integer) positions[o] == triangle))
					triangleFind3 = true;
				}
				// A group is "only X" when X is the sole picked shape among its cells. For
				// example, cells 0 to 8 holding only carre and cells 20 to 28 holding only carre
				// reject the draw.
				boolean seulCarre1 = carreFind && !rondFind && !triangleFind;
				boolean seulCarre2 = carreFind2 && !rondFind2 && !triangleFind2;
				boolean seulCarre3 = carreFind3 && !rondFind3 && !triangleFind3;
				boolean seulRond1 = !carreFind && rondFind && !triangleFind;
				boolean seulRond2 = !carreFind2 && rondFind2 && !triangleFind2;
				boolean seulRond3 = !carreFind3 && rondFind3 && !triangleFind3;
				boolean seulTriangle1 = !carreFind && !rondFind && triangleFind;
				boolean seulTriangle2 = !carreFind2 && !rondFind2 && triangleFind2;
				boolean seulTriangle3 = !carreFind3 && !rondFind3 && triangleFind3;
				if ((seulCarre1 && (seulCarre2 || seulCarre3)) || (seulCarre2 && seulCarre3)
						|| (seulRond1 && (seulRond2 || seulRond3)) || (seulRond2 && seulRond3)
						|| (seulTriangle1 && (seulTriangle2 || seulTriangle3)) || (seulTriangle2 && seulTriangle3)) {
					valide = false;
				}
			}
			if (!valide) {
				recursions++;
				System.out.println("recursiveStackOverflow = " + recursions);
				// Cells must be cleared because fillArray writes only the chosen places, so
				// leftovers from the failed draw would pass the null checks on the next try.
				for (int i = 0; i < 40; i++) {
					positions[i] = null;
				}
				return calculate(positions, responses, solution);
			}
		} else {
			System.out.println("Recursive too deep");
		}
		
		//on note la solution
		recursions = 0;
		// recursions is reset just above so the next puzzle gets a full retry budget; the visible
		// total in cell 39 is saved here as the correct answer.
		Integer total = (Integer) positions[39];
		// The real total is kept before the cell is overwritten. MAX_VALUE marks the
		// hidden cell.
		positions[39] = Integer.MAX_VALUE;
		// solution holds the three shape numbers in pick order: carre, rond, triangle.
		solution[0] = listeValeur.get(0);
		solution[1] = listeValeur.get(1);
		solution[2] = listeValeur.get(2);
		
		//on fabrique les reponses autour du chiffre qui etait sur la case 39
		return ReponsesABCD.fillABCD(total, responses);
	}
}
