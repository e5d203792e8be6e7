package fr.galvotro.common.games.valeurformes.suites;

import fr.galvotro.common.Maths.Maths;
import fr.galvotro.common.games.triangles.reponses.ReponsesABCD;

import java.util.ArrayList;
import java.util.List;

public class ValeurFormeSuite3 extends ValeurFormeSuiteCommon {
	
	public ValeurFormeSuite3(int level) {
		super();
		this.level = level;
	}
	
	/////////////////////////////
	//    NIVEAU TYPE TROIS    //
	/////////////////////////////
	/////////////////////////////
	public int calculate(Object[] positions, Object[] responses, Object[] solution) {
		int nbFormes, nbValeursMax;
		// The shape count grows by one every two levels. For example, level 5 gives 5/2 + 4 = 6
		// shape ids.
		int x = level / 2;
		nbFormes = x + 4;
		if (level <= 1) {
			nbValeursMax = 2;
		} else if (level <= 4) {
			nbValeursMax = 3;
		} else if (level <= 8) {
			nbValeursMax = 4;
		} else if (level <= 12) {
			nbValeursMax = 5;
		} else if (level <= 16) {
			nbValeursMax = 6;
		} else if (level <= 20) {
			nbValeursMax = 7;
		} else if (level <= 24) {
			nbValeursMax = 8;
		} else {
			nbValeursMax = 9;
		}
		forme1 = new ValeurForme();
		forme2 = new ValeurForme();
		forme3 = new ValeurForme();
		List<Integer> listeVerif = new ArrayList<>();
		forme1.setNbValeurs(Maths.newRandom(1, nbValeursMax));
		forme2.setNbValeurs(Maths.newRandom(1, nbValeursMax));
		forme3.setNbValeurs(Maths.newRandom(1, nbValeursMax));
		
		ArrayList<Integer> listeValeur = new ArrayList<>();
		// Two shape ids are drawn, so only carre and rond are named here.
		pickShapes(listeValeur, 2, nbFormes);
		pickValues(listeValeur, 1);
		pickPlaces(new ArrayList<>(), 1);
		pickValues(listeValeur, 2);
		pickPlaces(new ArrayList<>(), 2);
		pickValues(listeValeur, 3);
		pickPlaces(new ArrayList<>(), 3);
		
		// Layout of positions: three blocks of ten, each with cells 0 to 8 followed by the block
		// total at index 9, 19 or 29.
		fillArray(positions, false);
		
		// chaque valeur de la troisieme forme doit deja apparaitre dans les deux premieres
		// (hormis les totaux 9 et 19), et tant qu'il y a moins de 100 essais les totaux
		// (9,19,29) doivent etre tous differents ; sinon on recommence le tirage
		if (recursions <= 126) {
			boolean valide = true;
			for (int i = 20; i <= 28 && valide; i++) {
				if (positions[i] != null) {
					int valeur = (Integer) positions[i];
					boolean trouve = false;
					// Index 9 is skipped because it holds a total, not a cell. Indices 10 to 18
					// are the second shape's cells.
					for (int j = 0; j <= 18; j++) {
						if ((j != 9) && (positions[j] != null) && ((Integer) positions[j] == valeur)) {
							trouve = true;
							break;
						}
					}
					if (!trouve) {
						valide = false;
					}
				}
			}
			if (valide && recursions < 100) {
				if (positions[9] == positions[19] || positions[9] == positions[29] || positions[19] == positions[29]) {
					valide = false;
				}
			}
			if (!valide) {
				recursions++;
				// fillArray only writes the cells it chooses, so every cell is cleared first to
				// keep the last draw from leaking into the retry.
				for (int i = 0; i < 30; i++) {
					positions[i] = null;
				}
				return calculate(positions, responses, solution);
			}
		}
		
		//on note la solution
		recursions = 0;
		Integer total = (Integer) positions[29];
		// The real total is kept before the cell is overwritten. MAX_VALUE marks the
		// cell to hide.
		positions[29] = Integer.MAX_VALUE;
		solution[0] = listeValeur.get(0);
		solution[1] = listeValeur.get(1);
		
		//on fabrique les reponses autour du chiffre qui etait sur la case 29
		return ReponsesABCD.fillABCD(total, responses);
	}
}
