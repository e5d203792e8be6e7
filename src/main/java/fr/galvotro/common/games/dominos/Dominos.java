/*
 * A domino-series Game. The generating constructor allocates 6 question slots and 5 explanation
 * slots. It then draws one random fraction to choose among six series generators and stores the
 * index each generator's calculate returns as bonneReponsePos. The other two constructors either
 * set only the test number or rebuild the game from a Parcel through Game's constructor. CREATOR
 * builds instances when a Parcel is read back.
 */
package fr.galvotro.common.games.dominos;

import android.os.Parcel;
import android.os.Parcelable;

import fr.galvotro.common.games.Game;
import fr.galvotro.common.games.dominos.suites.PaireDeDeuxDominosInverse;
import fr.galvotro.common.games.dominos.suites.ProgressionAdditionSoustraction;
import fr.galvotro.common.games.dominos.suites.ProgressionAdditionSoustractionAlterne;
import fr.galvotro.common.games.dominos.suites.ProgressionAdditionSoustractionDiagonale;
import fr.galvotro.common.games.dominos.suites.SommeQuiProgresse;
import fr.galvotro.common.games.dominos.suites.Symetrie;

import unnamed.DominosParcelCreator;
import unnamed.RandomFraction;

public class Dominos extends Game implements Parcelable{

    /**
     * The question and explanation arrays must exist before calculate runs, because the generators
     * write into them.
     */
    public Dominos(int difficulty, int numTest){
        questions = new Object[6];
        explications = new Object[5];
        this.testNumber = numTest;

        // c is compared against cumulative thresholds. The resulting shares are 12%
        // PaireDeDeuxDominosInverse, 25% ProgressionAdditionSoustraction, 15% the alternating
        // progression, 12% the diagonal one, 24% SommeQuiProgresse and 12% Symetrie. For example,
        // c = 0.40 passes 0.12 and 0.37 and lands in the alternating progression.
        double c = RandomFraction.next();

        if(c < 0.12) {
            bonneReponsePos = new PaireDeDeuxDominosInverse(difficulty).calculate(questions, reponses, explications);
        }
        else if(c < 0.37) {
            bonneReponsePos = new ProgressionAdditionSoustraction(difficulty).calculate(questions, reponses, explications);
        }
        else if(c < 0.52) {
            bonneReponsePos = new ProgressionAdditionSoustractionAlterne(difficulty).calculate(questions, reponses, explications);
        }
        else if(c < 0.64) {
            bonneReponsePos = new ProgressionAdditionSoustractionDiagonale(difficulty).calculate(questions, reponses, explications);
        }
        else if(c < 0.88) {
            bonneReponsePos = new SommeQuiProgresse(difficulty).calculate(questions, reponses, explications);
        }
        else if(c < 1.0000000f) {
            bonneReponsePos = new Symetrie(difficulty).calculate(questions, reponses, explications);
        }
    }


    /*


    Enregistrement / chargement


     */

    public static final Creator<Dominos> CREATOR = new DominosParcelCreator();

    /**
     * Sets only testNumber; neither array is allocated and no generator runs.
     */
    public Dominos(int numTest) {
        this.testNumber = numTest;
    }

    /**
     * The sizes 6 and 5 match the question and explanation arrays the generating constructor
     * allocates.
     */
    public Dominos(Parcel in) {
        super(in, 6, 4, 5);

    }

    @Override
    public int describeContents() {
        // 0 declares no special objects, such as file descriptors, in the parcelled form.
        return 0;
    }

}
