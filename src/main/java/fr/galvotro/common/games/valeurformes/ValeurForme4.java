/*
 * Holds one generated shape-value game with three shape values and carries it across Android
 * parcels. The level constructor has ValeurFormeSuite4 fill the inherited question, answer and
 * explanation storage and copies its round, square and triangle values. The parcel constructor
 * restores the superclass data and then the three ints, in the order writeToParcel wrote them.
 */
package fr.galvotro.common.games.valeurformes;

import android.os.Parcel;
import android.os.Parcelable;

import fr.galvotro.common.games.Game;
import fr.galvotro.common.games.valeurformes.suites.ValeurFormeSuite4;

import unnamed.ValeurForme4Creator;

public class ValeurForme4 extends Game implements Parcelable {

	public int rond;
	public int carre;
	public int triangle;
	
	public static final Parcelable.Creator<ValeurForme4> CREATOR = new ValeurForme4Creator();
	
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

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// Write order is rond, carre, triangle; the parcel constructor must read them in this
		// order, or the values swap.
		dest.writeInt(rond);
		dest.writeInt(carre);
		dest.writeInt(triangle);
	}

	public ValeurForme4(int level, int testNumber) {

        // 40 question slots and 3 explanation slots; the parcel constructor passes the same 40 and
        // 3 to Game.
        questions = new Object[40];
        explications = new Object[3];

        this.testNumber = testNumber;
        ValeurFormeSuite4 suite = new ValeurFormeSuite4(level);
		bonneReponsePos = suite.calculate(questions, reponses, explications);
		setCarre(suite.getCarre());
		setRond(suite.getRond());
		setTriangle(suite.getTriangle());
	}
	
	/**
	 * Sets only testNumber; the three shape values stay 0.
	 */
	public ValeurForme4(int testNumber) {
		this.testNumber = testNumber;
	}

   	public ValeurForme4(Parcel source) {
		super(source, 40, 4, 3);
		rond = source.readInt();
		carre = source.readInt();
		triangle = source.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

}
