/*
 * Game holding one matrices puzzle. The level constructor sizes the question (16), answer (32) and
 * explanation (9) arrays and lets SuiteMatrices fill them, keeping the returned correct answer
 * position. The Parcel constructor passes the same sizes to Game, so a parcelled puzzle restores
 * into matching arrays.
 */
package fr.galvotro.common.games.matrices;

import android.os.Parcel;
import android.os.Parcelable;

import fr.galvotro.common.games.Game;
import fr.galvotro.common.games.matrices.suites.SuiteMatrices;

import unnamed.MatricesCreator;

public class Matrices extends Game implements Parcelable {

    public static final Parcelable.Creator<Matrices> CREATOR = new MatricesCreator();

	/**
	 * Sets only the test number; the puzzle arrays stay as Game leaves them.
	 */
	public Matrices(int testNumber) {
		this.testNumber = testNumber;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
	}

    public Matrices(int level, int testNumber) {
        questions = new Object[16];
        reponses = new Object[32];
        explications = new Object[9];
        super.testNumber = testNumber;
        bonneReponsePos = new SuiteMatrices(level).calculate(questions, reponses, explications);
    }

    public Matrices(Parcel in) {
        super(in, 16, 32, 9);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
