package fr.galvotro.common.games.occurences;

import android.os.Parcel;
import android.os.Parcelable;

import fr.galvotro.common.games.Game;
import fr.galvotro.common.games.occurences.suites.SuiteOccurence;

import unnamed.OccurenceCreator;

/**
 *	class <code>Occurence</code>
 *
 */

public class Occurence extends Game implements Parcelable {

	/**
	 * Every Occurence read back from a Parcel goes through this creator, which is expected to use
	 * the Parcel constructor below.
	 */
	public static final Parcelable.Creator<Occurence> CREATOR = new OccurenceCreator();

	public Occurence(int testNumber){
		super();
		this.testNumber = testNumber;
	}

	/**
	 * constructor
	 * @param level
	 * @param testNumber
	 */
	public Occurence(int level, int testNumber){
		super();
		// These sizes must match the ones passed to super in the Parcel constructor, 74, 4 and 66,
		// or restored games lose entries or read past them.
		questions = new Object[74];
		reponses = new Object[4];
		explications = new Object[66];
		this.testNumber = testNumber;
		SuiteOccurence suiteOccurence = new SuiteOccurence(level);
		// calculate fills all three arrays before its result is stored.
		bonneReponsePos = suiteOccurence.calculate(questions, reponses, explications);
	}

	/**
	 * 
	 * @param in <code>Parcel</code>
	 */
	public Occurence(Parcel in) {
		super(in, 74, 4, 66);
	}

	/**
	 * Describe the kinds of special objects contained in this Parcelable's marshaled representation
	 * @return an integer.
	 * @see android.os.Parcelable#describeContents()
	 */
	@Override
	public int describeContents() {
		return 0;
	}
}
