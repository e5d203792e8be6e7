/*
 * Holds one shape group of the puzzle: up to five values, the cell (0 to 8) each one sits in, and
 * how many slots are in use. ValeurFormeSuiteCommon reads and writes it through plain accessors.
 */
package fr.galvotro.common.games.valeurformes.suites;

public class ValeurForme {
	/**
	 * Values default to 0 so that unused slots add nothing when fillArray sums all five into the
	 * group total.
	 */
	public int valeur1 = 0;
	public int valeur2 = 0;
	public int valeur3 = 0;
	public int valeur4 = 0;
	public int valeur5 = 0;
	/**
	 * -1 marks a place not yet drawn; fillArray only reads places whose slot is within nbValeurs.
	 */
	public int place1 = -1;
	public int place2 = -1;
	public int place3 = -1;
	public int place4 = -1;
	public int place5 = -1;
	/**
	 * Stays -1 until setNbValeurs is called; pickValues, pickPlaces and fillArray all read it to
	 * decide how many slots to use.
	 */
	public int nbValeurs = -1;
	
	public int getNbValeurs() {
		return nbValeurs;
	}
	
	public int getPlace1() {
		return place1;
	}
	
	public int getPlace2() {
		return place2;
	}
	
	public int getPlace3() {
		return place3;
	}
	
	public int getPlace4() {
		return place4;
	}
	
	public int getPlace5() {
		return place5;
	}
	
	public int getValeur1() {
		return valeur1;
	}
	
	public int getValeur2() {
		return valeur2;
	}
	
	public int getValeur3() {
		return valeur3;
	}
	
	public int getValeur4() {
		return valeur4;
	}
	
	public int getValeur5() {
		return valeur5;
	}
	
	public void setNbValeurs(int nbValeurs) {
		this.nbValeurs = nbValeurs;
	}
	
	public void setPlace1(int place1) {
		this.place1 = place1;
	}
	
	public void setPlace2(int place2) {
		this.place2 = place2;
	}
	
	public void setPlace3(int place3) {
		this.place3 = place3;
	}
	
	public void setPlace4(int place4) {
		this.place4 = place4;
	}
	
	public void setPlace5(int place5) {
		this.place5 = place5;
	}
	
	public void setValeur1(int valeur1) {
		this.valeur1 = valeur1;
	}
	
	public void setValeur2(int valeur2) {
		this.valeur2 = valeur2;
	}
	
	public void setValeur3(int valeur3) {
		this.valeur3 = valeur3;
	}
	
	public void setValeur4(int valeur4) {
		this.valeur4 = valeur4;
	}
	
	public void setValeur5(int valeur5) {
		this.valeur5 = valeur5;
	}
}
