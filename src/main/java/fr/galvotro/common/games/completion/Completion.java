/*
 * Builds a completion game: the complexity constructor allocates 25 question, 100 answer and 2
 * explanation slots and lets SuiteCompletion fill them and pick the correct answer position; the
 * Parcel constructor restores arrays of the same sizes.
 */
package fr.galvotro.common.games.completion;

import android.os.Parcel;
import android.os.Parcelable;

import fr.galvotro.common.games.Game;
import fr.galvotro.common.games.completion.suites.SuiteCompletion;

import unnamed.CompletionCreator;

public class Completion extends Game implements Parcelable {

    public static final Creator<Completion> CREATOR = new CompletionCreator();

    /**
     * Stores only the test number; no arrays are allocated.
     */
    public Completion(int testNumber) {
        this.testNumber = testNumber;
    }

    public Completion(int complexity, int testNumber) {
        questions = new Object[25];
        reponses = new Object[100];
        explications = new Object[2];
        this.testNumber = testNumber;

        SuiteCompletion suiteCompletion = new SuiteCompletion(complexity);
        bonneReponsePos = suiteCompletion.calculate(questions, reponses, explications);
    }

    public Completion(final Parcel source) {
        super(source, 25, 100, 2);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
