/*
 * Holds the state shared by the puzzle builders: the drawn shape numbers and up to four
 * ValeurForme groups. Callers must first create the groups and set their counts, then call
 * pickShapes, then pickValues and pickPlaces for each group. fillArray comes last and lays each
 * group into a ten-cell block of the positions array, with the group sum in the block's last cell.
 */
package fr.galvotro.common.games.valeurformes.suites;

import fr.galvotro.common.Maths.Maths;

import java.util.ArrayList;

public class ValeurFormeSuiteCommon {
	/**
	 * Retry counter read, incremented and reset by the subclasses' calculate.
	 */
	public int recursions = 0;
	protected int rond;
	protected int carre;
	protected int triangle;
	public int level;
	public ValeurForme forme1;
	public ValeurForme forme2;
	public ValeurForme forme3;
	public ValeurForme forme4;
	
	/**
	 * Entry k is read right after the k-th call, so this relies on each call to
	 * newRandomAddAndCheckAvoidList growing listeValeur by one entry. A max of 2 leaves triangle
	 * untouched, and rounds past 3 set no field.
	 */
	public final void pickShapes(ArrayList<Integer> listeValeur, int max, int nbFormes) {
		for (int k = 0; k < max; k++) {
			Maths.newRandomAddAndCheckAvoidList(1, nbFormes, listeValeur);
			if (k == 0)
			carre = listeValeur.get(0);
			if (k ==1) {
				rond = listeValeur.get(1);
			}
			if (k ==2) {
				triangle = listeValeur.get(2);
			}
		}
	}
	
	public final void pickValues(ArrayList<Integer> listeValeur, int forme) {
		// A forme outside 1 to 4 leaves this null, and the first setter call throws.
		ValeurForme valeurForme = null;
		switch (forme) {
			case 1: valeurForme = forme1; break;
			case 2: valeurForme = forme2; break;
			case 3: valeurForme = forme3; break;
			case 4: valeurForme = forme4; break;
		}
		// Values are drawn by index from listeValeur without removing them, so a group may repeat
		// a shape value; a count above five still fills only the five slots.
		valeurForme.setValeur1(listeValeur.get(Maths.newRandom(0, listeValeur.size() - 1)));
		if (valeurForme.getNbValeurs() >= 2)
		valeurForme.setValeur2(listeValeur.get(Maths.newRandom(0, listeValeur.size() - 1)));
		if (valeurForme.getNbValeurs() >= 3)
		valeurForme.setValeur3(listeValeur.get(Maths.newRandom(0, listeValeur.size() - 1)));
		if (valeurForme.getNbValeurs() >= 4)
		valeurForme.setValeur4(listeValeur.get(Maths.newRandom(0, listeValeur.size() - 1)));
		if (valeurForme.getNbValeurs() >= 5)
		valeurForme.setValeur5(listeValeur.get(Maths.newRandom(0, listeValeur.size() - 1)));
	}
	
	public int getCarre() {
		return carre;
	}
	
	public int getRond() {
		return rond;
	}
	
	public int getTriangle() {
		return triangle;
	}
	
	public void setCarre(int carre) {
		this.carre = carre;
	}
	
	public void setRond(int rond) {
		this.rond = rond;
	}
	
	public void setTriangle(int triangle) {
		this.triangle = triangle;
	}
	
	public final void pickPlaces(ArrayList<Integer> listeNoIcone, int forme) {
		ValeurForme valeurForme = null;
		switch (forme) {
			case 1: valeurForme = forme1; break;
			case 2: valeurForme = forme2; break;
			case 3: valeurForme = forme3; break;
			case 4: valeurForme = forme4; break;
		}
		
		// One list is shared across this group's slots, and callers pass a new list for each
		// group, so any avoidance covers only this group's own places.
		valeurForme.setPlace1(Maths.newRandomAddAndCheckAvoidList(0, 8, listeNoIcone));
		if (valeurForme.getNbValeurs() >= 2)
		valeurForme.setPlace2(Maths.newRandomAddAndCheckAvoidList(0, 8, listeNoIcone));
		if (valeurForme.getNbValeurs() >= 3)
		valeurForme.setPlace3(Maths.newRandomAddAndCheckAvoidList(0, 8, listeNoIcone));
		if (valeurForme.getNbValeurs() >= 4)
		valeurForme.setPlace4(Maths.newRandomAddAndCheckAvoidList(0, 8, listeNoIcone));
		if (valeurForme.getNbValeurs() >= 5)
		valeurForme.setPlace5(Maths.newRandomAddAndCheckAvoidList(0, 8, listeNoIcone));
	}
	
	/**
	 * positions needs at least 30 cells, or 40 when niveauQuatre is true; cells not at a chosen
	 * place are left as they were.
	 */
	public final void fillArray(Object[] positions, boolean niveauQuatre) {
		positions[forme1.getPlace1()] = forme1.getValeur1();
		if (forme1.getNbValeurs() >= 2)
		positions[forme1.getPlace2()] = forme1.getValeur2();
		if (forme1.getNbValeurs() >= 3)
		positions[forme1.getPlace3()] = forme1.getValeur3();
		if (forme1.getNbValeurs() >= 4)
		positions[forme1.getPlace4()] = forme1.getValeur4();
		if (forme1.getNbValeurs() >= 5)
		positions[forme1.getPlace5()] = forme1.getValeur5();
		// All five fields are summed regardless of the count, relying on unused values staying 0.
		positions[9] = forme1.getValeur1() + forme1.getValeur2() + forme1.getValeur3() + forme1.getValeur4() + forme1.getValeur5();
		
		// Group g starts at cell 10*(g-1): forme2 values 3 and 5 at places 0 and 4 land in cells
		// 10 and 14, and cell 19 gets 8.
		positions[10 + forme2.getPlace1()] = forme2.getValeur1();
		if (forme2.getNbValeurs() >= 2)
		positions[10 + forme2.getPlace2()] = forme2.getValeur2();
		if (forme2.getNbValeurs() >= 3)
		positions[10 + forme2.getPlace3()] = forme2.getValeur3();
		if (forme2.getNbValeurs() >= 4)
		positions[10 + forme2.getPlace4()] = forme2.getValeur4();
		if (forme2.getNbValeurs() >= 5)
		positions[10 + forme2.getPlace5()] = forme2.getValeur5();
		positions[19] = forme2.getValeur1() + forme2.getValeur2() + forme2.getValeur3() + forme2.getValeur4() + forme2.getValeur5();
		
		positions[20 + forme3.getPlace1()] = forme3.getValeur1();
		if (forme3.getNbValeurs() >= 2)
		positions[20 + forme3.getPlace2()] = forme3.getValeur2();
		if (forme3.getNbValeurs() >= 3)
		positions[20 + forme3.getPlace3()] = forme3.getValeur3();
		if (forme3.getNbValeurs() >= 4)
		positions[20 + forme3.getPlace4()] = forme3.getValeur4();
		if (forme3.getNbValeurs() >= 5)
		positions[20 + forme3.getPlace5()] = forme3.getValeur5();
		positions[29] = forme3.getValeur1() + forme3.getValeur2() + forme3.getValeur3() + forme3.getValeur4() + forme3.getValeur5();
		
		if (niveauQuatre) {
			positions[30 + forme4.getPlace1()] = forme4.getValeur1();
			if (forme4.getNbValeurs() >= 2)
			positions[30 + forme4.getPlace2()] = forme4.getValeur2();
			if (forme4.getNbValeurs() >= 3)
			positions[30 + forme4.getPlace3()] = forme4.getValeur3();
			if (forme4.getNbValeurs() >= 4)
			positions[30 + forme4.getPlace4()] = forme4.getValeur4();
			if (forme4.getNbValeurs() >= 5)
			positions[30 + forme4.getPlace5()] = forme4.getValeur5();
			positions[39] = forme4.getValeur1() + forme4.getValeur2() + forme4.getValeur3() + forme4.getValeur4() + forme4.getValeur5();
		}
	}
}
