/*
 * Builds one number-sequence puzzle and lets it travel between Android components as a Parcelable.
 * The level-taking constructor allocates six question slots and four explanation slots, then draws
 * pir to pick one of seven sequence generators. The chosen generator fills the questions, the four
 * answer choices in reponses and the explanation codes, and returns the index of the correct
 * choice. That index is kept in bonneReponsePos.
 */
package fr.galvotro.common.games.chiffres;

import android.os.Parcel;
import android.os.Parcelable;

import fr.galvotro.common.games.Game;
import fr.galvotro.common.games.chiffres.suites.AdditionAlterneSoustraction;
import fr.galvotro.common.games.chiffres.suites.AdditionProcheEnProche;
import fr.galvotro.common.games.chiffres.suites.AdditionSoustraction;
import fr.galvotro.common.games.chiffres.suites.AdditionSoustractionAlterneMultiplication;
import fr.galvotro.common.games.chiffres.suites.AdditionSoustractionMult;
import fr.galvotro.common.games.chiffres.suites.MultiplicationDivision;
import fr.galvotro.common.games.chiffres.suites.Oppose;

import unnamed.ChiffresCreator;
import unnamed.RandomFraction;

public class Chiffres extends Game implements Parcelable{

    /**
     * Parcelable rebuilds instances through this CREATOR field, which delegates to
     * ChiffresCreator.
     */
    public static final Creator<Chiffres> CREATOR = new ChiffresCreator();
    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no special contents such as file descriptors.
        return 0;
    }

    /**
     * Sets only testNumber and leaves the question, answer and explanation arrays as Game provides
     * them.
     */
    public Chiffres(int number) {this.testNumber = number;}

    public Chiffres(int level, int number) {
        // The six slots hold five visible terms plus a trailing "?". The four explanation slots
        // hold a generator tag followed by three parameters.
        questions=new Object[6];
        explications=new Object[4];
        testNumber=number;

        // Each branch covers a band of pir, with widths .18, .27, .11, .25, about .07, .06 and the
        // rest above .94. For example, pir = 0.5 falls in the .45 to .56 band and selects
        // AdditionProcheEnProche.
        double pir = RandomFraction.next();
        if (pir < .18) {
            // addition, soustraction et alors... multiplication
            AdditionSoustractionAlterneMultiplication asrm = new AdditionSoustractionAlterneMultiplication(level);
            bonneReponsePos = asrm.calculate(questions, reponses, explications);
        } else if (pir < .45) {
            // addition et alors... Soustraction
            AdditionAlterneSoustraction asr = new AdditionAlterneSoustraction(level);
            bonneReponsePos = asr.calculate(questions, reponses, explications);
        } else if (pir < .56) {
            // Addition proche en proche
            AdditionProcheEnProche apep = new AdditionProcheEnProche(level);
            bonneReponsePos = apep.calculate(questions, reponses, explications);
        } else if (pir < .81) {
            // addition et soustraction
            AdditionSoustraction as = new AdditionSoustraction(level);
            bonneReponsePos = as.calculate(questions, reponses, explications);
        } else if (pir < 0.8800000000000001) {
            // premieres opérations et multiplication
            AdditionSoustractionMult asm=new AdditionSoustractionMult(level);
            bonneReponsePos = asm.calculate(questions, reponses, explications);
        } else if (pir < 0.9400000000000002) {
            // Tout s'oppose
            Oppose op = new Oppose(level);
            bonneReponsePos = op.calculate(questions, reponses, explications);
        } else {
            // Multiplication et division
            MultiplicationDivision multDiv = new MultiplicationDivision(level);
            bonneReponsePos = multDiv.calculate(questions, reponses, explications);
        }
    }

    /**
     * The 6 and the first 4 match the sizes of questions and explications built above. The last 4
     * matches the four choices each generator writes into reponses.
     */
    public Chiffres(Parcel p){super(p,6,4,4);}
}
