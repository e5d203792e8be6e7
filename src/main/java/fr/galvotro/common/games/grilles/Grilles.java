/*
 * Builds one puzzle of this game. The three-argument constructor allocates the question, answer
 * and explanation arrays and passes them to a sequence generator, whose return value becomes
 * bonneReponsePos. The two-argument constructor only records testNumber. The Parcel constructor
 * and CREATOR rebuild an instance that Android hands between components.
 */
package fr.galvotro.common.games.grilles;

import android.os.Parcel;
import android.os.Parcelable;

import fr.galvotro.common.games.Game;
import fr.galvotro.common.games.grilles.suites.SuiteGrilles;
import fr.galvotro.common.games.grilles.suites.SuiteGrillesX;

public class Grilles extends Game implements Parcelable {

	/*********************************************************************************
	 * CONSTRUCTEUR 														         * 
	 *********************************************************************************/
	
	public Grilles(int number, boolean improved) {
		super();
		
		testNumber = number;
	}
	
	public Grilles(int level, int number, boolean improved) {
		super();
		
		// Each array gets 100 slots, room for four consecutive blocks of 25 cells, the offsets 0,
		// 25, 50 and 75 that the adapters read.
		questions = new Object[100];
		reponses = new Object[100];
		explications = new Object[100];
		
		testNumber = number;
		
		// improved chooses SuiteGrillesX over SuiteGrilles; the chosen generator receives the
		// three arrays just allocated.
		if (improved)
			bonneReponsePos=new SuiteGrillesX(level).calculate(questions,reponses,explications);
		else
			bonneReponsePos=new SuiteGrilles(level).calculate(questions,reponses,explications);
	}


	/*********************************************************************************
	 * CONSTRUCTEUR TRANSPARENT (PARCELABLE) 								         * 
	 *********************************************************************************/

	@Override
	public int describeContents() {
		return 0;
	}

	public Grilles(Parcel in) {
		// The three counts of 100 match the array lengths the generating constructor allocates.
		super(in,100, 100, 100);
	}

	public static final Parcelable.Creator<Grilles> CREATOR = new Parcelable.Creator<Grilles>() {
		
		public Grilles createFromParcel(Parcel in) {
			return new Grilles(in);
		}

		public Grilles[] newArray(int size) {
			return new Grilles[size];
		}
	};
}
