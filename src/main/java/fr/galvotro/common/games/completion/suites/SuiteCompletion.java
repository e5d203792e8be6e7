/*
 * Fills the first 25 slots of questions with a number series for a completion puzzle, then passes
 * the arrays to ReponsesABCD.fillABCD and returns whatever that call returns. Each slot takes one
 * of three values: a Maths.newRandom(2,5) value, with a chance that grows with difficulty; a
 * pattern value; or a Maths.newRandom(0,1) value. The pattern value is 1 in addition mode and
 * lastNumber otherwise. Higher difficulty bands give the pattern value a smaller share, so the
 * series looks more irregular.
 */
package fr.galvotro.common.games.completion.suites;

import fr.galvotro.common.Maths.Maths;
import fr.galvotro.common.games.completion.reponses.ReponsesABCD;

import java.util.Random;

import unnamed.RandomFraction;

public class SuiteCompletion {

    /**
     * Drives both the chance of a slot getting the wider Maths.newRandom(2,5) value and which
     * pattern-probability band applies.
     */
    public final int difficulty;

    public SuiteCompletion(int difficulty) {
        this.difficulty = difficulty;
    }

    /**
     * questions must have at least 25 slots, or the loop throws ArrayIndexOutOfBoundsException.
     * reponses and explications are only passed on to fillABCD.
     */
    public int calculate(Object[] questions, Object[] reponses, Object[] explications ) {

        // Drawn once per call, so every pattern slot in one series uses the same rule: 1 in
        // addition mode, lastNumber otherwise.
        boolean addition = new Random().nextBoolean();
        double nbRandom;
        Integer lastNumber = 0;

        for(int i=0; i<25; i++) {
            nbRandom = RandomFraction.next();
            // The threshold is difficulty times 0.005. At difficulty 10 that is 0.05, so about 5%
            // of slots get a Maths.newRandom(2,5) value. At difficulty 0 this branch is never
            // taken.
            if(nbRandom < (float)difficulty*0.005f ) {
                //random number
                questions[i] = Maths.newRandom(2,5);
            }
            else {
                // Pattern-value chance by band: below 3 is 0.7, below 6 is 0.52, below 11 is 0.38,
                // below 16 is 0.28, and anything else is 0.18. At difficulty 8, about 38% of the
                // remaining slots get the pattern value and the rest get Maths.newRandom(0,1).
                if(difficulty < 3) {
                    nbRandom = RandomFraction.next();
                    if( nbRandom < 0.7f ) {
                        if(addition)
                            questions[i] = 1;
                        else
                            questions[i] = lastNumber;
                    }
                    else
                        questions[i] = Maths.newRandom(0, 1);
                }
                else if(difficulty < 6) {
                    nbRandom = RandomFraction.next();
                    if( nbRandom < 0.52f ) {
                        if(addition)
                            questions[i] = 1;
                        else
                            questions[i] = lastNumber;
                    }
                    else
                        questions[i] = Maths.newRandom(0, 1);
                }
                else if(difficulty < 11) {
                    nbRandom = RandomFraction.next();
                    if( nbRandom < 0.38f ) {
                        if(addition)
                            questions[i] = 1;
                        else
                            questions[i] = lastNumber;
                    }
                    else
                        questions[i] = Maths.newRandom(0, 1);
                }
                else if(difficulty < 16) {
                    nbRandom = RandomFraction.next();
                    if( nbRandom < 0.28f ) {
                        if(addition)
                            questions[i] = 1;
                        else
                            questions[i] = lastNumber;
                    }
                    else
                        questions[i] = Maths.newRandom(0, 1);
                }
                else {
                    nbRandom = RandomFraction.next();
                    if( nbRandom < 0.18f ) {
                        if(addition)
                            questions[i] = 1;
                        else
                            questions[i] = lastNumber;
                    }
                    else
                        questions[i] = Maths.newRandom(0, 1);
                }
            }
        }
        // The series is complete before this call, so fillABCD sees all 25 slots filled.
        return ReponsesABCD.fillABCD(questions, reponses, explications, difficulty );

    }

}
