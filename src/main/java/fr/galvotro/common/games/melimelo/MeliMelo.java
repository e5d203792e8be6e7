/*
 * Holds a MeliMelo game with 82 question slots, 324 answer slots and 1 explanation slot. The level
 * constructor fills them through SuiteMeliMelo and keeps the returned correct-answer position. The
 * parcel constructor passes the same sizes to the parent.
 */
package fr.galvotro.common.games.melimelo;

import android.os.Parcel;
import android.os.Parcelable;

import fr.galvotro.common.games.Game;
import fr.galvotro.common.games.melimelo.suites.SuiteMeliMelo;

import unnamed.MeliMeloCreator;

public class MeliMelo extends Game implements Parcelable{

	/**
	 * The sizes passed to the parent match the array lengths allocated in the level constructor.
	 */
	public MeliMelo(Parcel in) {
		super(in, 82, 324, 1);
	}
	
	/**
	 * This constructor itself allocates no arrays and only records the test number.
	 */
	public MeliMelo(int testNumber) {
		super();
		this.testNumber = testNumber;
	}
	
	
	public MeliMelo(int level, int testNumber) {
		super();
		this.questions = new Object[82];
		this.reponses = new Object[324];
		this.explications = new Object[1];
		this.testNumber = testNumber;
		this.bonneReponsePos = new SuiteMeliMelo(level).calculate(this.questions, this.reponses, this.explications);
	}
	
	
	public static final Parcelable.Creator<MeliMelo> CREATOR = new MeliMeloCreator();

	
	@Override
	public int describeContents() {
		return 0;
	}

}
