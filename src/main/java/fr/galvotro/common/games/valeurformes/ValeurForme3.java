/*
 * Holds one generated shape-value game and carries it across Android parcels. The level
 * constructor has ValeurFormeSuite3 fill the inherited question, answer and explanation storage
 * and records its round and square values. The parcel constructor restores the same fields in the
 * order writeToParcel wrote them.
 */
package fr.galvotro.common.games.valeurformes;

import android.os.Parcel;
import android.os.Parcelable;

import fr.galvotro.common.games.Game;
import fr.galvotro.common.games.valeurformes.suites.ValeurFormeSuite3;

import unnamed.ValeurForme3Creator;

public class ValeurForme3 extends Game implements Parcelable {

	public int rond;
	public int carre;
	
	public static final Parcelable.Creator<ValeurForme3> CREATOR = new ValeurForme3Creator();
	
	public int getCarre() {
		return carre;
	}

	public int getRond() {
		return rond;
	}

	public void setCarre(int carre) {
		this.carre = carre;
	}

	public void setRond(int rond) {
		this.rond = rond;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// rond is written before carre, and ValeurForme3(Parcel) reads them in that same order
		// after the superclass data.
		dest.writeInt(rond);
		dest.writeInt(carre);
	}

	public ValeurForme3(int level, int testNumber) {

        // 30 question slots and 2 explanation slots; the parcel constructor passes the same 30 and
        // 2 to Game.
        questions = new Object[30];
        explications = new Object[2];

        this.testNumber = testNumber;
        ValeurFormeSuite3 suite = new ValeurFormeSuite3(level);
		bonneReponsePos = suite.calculate(questions, reponses, explications);
		setCarre(suite.getCarre());
		setRond(suite.getRond());
	}
	
	/**
	 * Sets only testNumber, so rond and carre keep their default of 0.
	 */
	public ValeurForme3(int testNumber) {
		this.testNumber = testNumber;
	}

   	public ValeurForme3(Parcel source) {
		super(source, 30, 4, 2);
		rond = source.readInt();
		carre = source.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}


}
