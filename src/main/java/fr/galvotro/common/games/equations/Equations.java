/*
 * Holds one equations puzzle as a Game. The two-argument constructor allocates 62 question slots
 * and 10 explanation slots, lets EquationSuite fill them along with reponses, and keeps the
 * returned index of the correct row. The Parcel constructor restores the same sizes of 62, 4 and
 * 10.
 */
package fr.galvotro.common.games.equations;

import android.os.Parcel;
import android.os.Parcelable;

import fr.galvotro.common.games.Game;
import fr.galvotro.common.games.equations.suites.EquationSuite;

import unnamed.EquationsCreator;

@SuppressWarnings({"unchecked", "NullableProblems"})
public class Equations extends Game implements Parcelable {

    public static final Creator<Equations> CREATOR = new EquationsCreator();

    public Equations(int testNumber) {
        super.testNumber = testNumber;
    }

    public Equations(int mTestLevel, int newTestNumber) {
        questions = new Object[62];
        explications = new Object[10];
        super.testNumber = newTestNumber;
        bonneReponsePos = new EquationSuite(mTestLevel).calculate(questions, reponses, explications);
    }

    public Equations(Parcel parcel) {
        super(parcel, 62, 4, 10);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
