package fr.galvotro.common.games.additionmatrices;

import android.os.Parcel;
import android.os.Parcelable;

import fr.galvotro.common.games.Game;
import fr.galvotro.common.games.additionmatrices.suites.SuiteAdditionMatrices;

import java.util.Random;

public class AdditionMatrices extends Game implements Parcelable {

    /**
     * Questions hold 51 entries because index 50 stores the isAddition flag; reponses hold the
     * four 25-cell grids that AdapterResponse reads.
     */
    public static final int ADDITIONMATRICE_QUESTIONS_SIZE = 51;    //Taille du tableau des questions
    public static final int ADDITIONMATRICE_REPONSE_SIZE = 100;     //Taille du tableau des réponses
    public static final int ADDITIONMATRICE_EXPLICATIONS_SIZE = 1;  //Taille du tableau des explications

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public static final Creator<AdditionMatrices> CREATOR = new Creator<AdditionMatrices>() {
        @Override
        public AdditionMatrices createFromParcel(Parcel source) {
            return new AdditionMatrices(source);
        }

        @Override
        public AdditionMatrices[] newArray(int size) {
            return new AdditionMatrices[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public AdditionMatrices(Parcel source) {
        // These sizes must match the array lengths written by writeToParcel, or readIntArray
        // fails.
        super(source, ADDITIONMATRICE_QUESTIONS_SIZE, ADDITIONMATRICE_REPONSE_SIZE, ADDITIONMATRICE_EXPLICATIONS_SIZE);
    }

    public AdditionMatrices(int level, int testNumber) {

        this.questions = new Object[ADDITIONMATRICE_QUESTIONS_SIZE];
        this.reponses = new Object[ADDITIONMATRICE_REPONSE_SIZE];
        explications = new Object[ADDITIONMATRICE_EXPLICATIONS_SIZE];

        //Affecter le numéro du test
        this.testNumber = testNumber;

        boolean isAddition;
        Random r = new Random();

        isAddition = r.nextBoolean();


        //Mémoriser le tirage dans la dernière question (0 si vrai, 1 sinon)
        if (isAddition)
            questions[50] = 0;
        else
            questions[50] = 1;

        SuiteAdditionMatrices suiteAdditionMatrices = new SuiteAdditionMatrices(level);

        bonneReponsePos = suiteAdditionMatrices.calculate(questions, reponses, explications, isAddition);

    }

    /**
     * Leaves questions and explications null and reponses at Game's four slots, so the fields must
     * be set before writing to a Parcel.
     */
    public AdditionMatrices(int testNumber) {
        this.testNumber = testNumber;
    }
}
