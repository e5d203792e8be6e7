/*
 * Represents one addition test. The level constructor sizes the question and explanation arrays
 * and lets AdditionSuite fill them and report the correct answer's position. The Parcel
 * constructor rebuilds a test from the sizes 38, 4 and 13.
 */
package fr.galvotro.common.games.additions;

import android.os.Parcel;
import android.os.Parcelable;

import fr.galvotro.common.games.Game;
import fr.galvotro.common.games.additions.suites.AdditionSuite;

import unnamed.AdditionsCreator;

public class Additions extends Game implements Parcelable{

	public static final Parcelable.Creator<Additions> CREATOR = new AdditionsCreator();
	public static final int ADDITION_QUESTIONS_SIZE = 38;
	public static final int ADDITION_EXPLICATIONS_SIZE = 13;

	public Additions(int niveau, int testNumber) {
		questions=new Object[ADDITION_QUESTIONS_SIZE];
		explications=new Object[ADDITION_EXPLICATIONS_SIZE];

		this.testNumber=testNumber;
		
		// reponses is not allocated here, so it is whatever Game provides; the returned position
		// is kept as bonneReponsePos.
		bonneReponsePos=new AdditionSuite(niveau).calculate(questions, reponses, explications);

	}


	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		super.writeToParcel(parcel, flags);
	}
	
	/**
	 * Sets only testNumber; questions and explications are not allocated by this constructor.
	 */
	public Additions(int testNumber) {
		this.testNumber=testNumber;
	}
	
	public Additions(Parcel in){
		super(in, ADDITION_QUESTIONS_SIZE, 4, ADDITION_EXPLICATIONS_SIZE);
	}
	

}
