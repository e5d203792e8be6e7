/*
 * Builds four-choice answer sets around a correct domino id. fillABCD picks a random slot for the
 * correct id and fills the other three with random ids from randomDominoExcluding, passing earlier
 * picks as exclusions so all four differ. fillABCDExcludeMemeSomme repeats fillABCD until no other
 * choice shares the correct one's sum. Both write into the caller's array and return the slot
 * index of the correct answer.
 */
package fr.galvotro.common.games.dominos.reponses;

import fr.galvotro.common.games.dominos.UtilDominos;

import unnamed.BoundedRandom;

public class ReponsesABCD {

    /**
     * Draws with UtilDominos.getRandomDominoId and retries by recursion whenever the draw equals
     * dominoId or a non-null exclusion, each retry adding a stack frame. domino1 is cast to
     * Integer, so it must be null or an Integer; domino2 is unboxed for the comparison.
     */
    public static int randomDominoExcluding(int dominoId, Object domino1, Integer domino2)
    {
        int dominoRandom;
        dominoRandom = UtilDominos.getRandomDominoId();
        if (dominoRandom == dominoId) {
            return randomDominoExcluding(dominoId, domino1, domino2);
        }
        // The null checks let callers pass zero, one or two exclusions; a null exclusion is simply
        // skipped.
        if (domino1 == null) {
            if (domino2 == null) {
                return dominoRandom;
            }
            if (dominoRandom == domino2) {
                return randomDominoExcluding(dominoId, domino1, domino2);
            }
        }
        else {
            if (dominoRandom == (Integer) domino1) {
                return randomDominoExcluding(dominoId, domino1, domino2);
            }
            if (domino2 == null) {
                return dominoRandom;
            }
            if (dominoRandom == domino2) {
                return randomDominoExcluding(dominoId, domino1, domino2);
            }
        }
        return dominoRandom;
    }
    /**
     * answers needs at least four slots; after the call each of the first four holds an Integer.
     */
    public static int fillABCD(int dominoId, Object[] answers)
    {
        int ret;
        // The truncated draw chooses the correct slot; any value other than 0, 1 or 2 lands in the
        // final branch and puts it in slot 3.
        ret = (int) BoundedRandom.next(4.0);
        if (ret == 0) {
            answers[0] = dominoId;
            // Order matters: each later distractor excludes the ones already drawn, so for slot 0
            // correct, slot 2 excludes slot 1 and slot 3 excludes slots 1 and 2, keeping all four
            // ids distinct.
            answers[1] = randomDominoExcluding(dominoId, null, null);
            answers[2] = randomDominoExcluding(dominoId, answers[1], null);
            answers[3] = randomDominoExcluding(dominoId, answers[1], (Integer) answers[2]);
        }
        else if (ret == 1) {
            answers[1] = dominoId;
            answers[0] = randomDominoExcluding(dominoId, null, null);
            answers[2] = randomDominoExcluding(dominoId, answers[0], null);
            answers[3] = randomDominoExcluding(dominoId, answers[0], (Integer) answers[2]);
        }
        else if (ret == 2) {
            answers[2] = dominoId;
            answers[0] = randomDominoExcluding(dominoId, null, null);
            answers[1] = randomDominoExcluding(dominoId, answers[0], null);
            answers[3] = randomDominoExcluding(dominoId, answers[0], (Integer) answers[1]);
        }
        else {
            answers[3] = dominoId;
            answers[0] = randomDominoExcluding(dominoId, null, null);
            answers[1] = randomDominoExcluding(dominoId, answers[0], null);
            answers[2] = randomDominoExcluding(dominoId, answers[0], (Integer) answers[1]);
        }
        return ret;

    }

    /**
     * The whole set is redrawn, correct slot included, until the correct answer's
     * UtilDominos.getSommeDomino differs from each distractor's; distractors may still share sums
     * among themselves, and there is no retry limit.
     */
    public static int fillABCDExcludeMemeSomme(int dominoId, Object[] answers)
    {
        int ret = 0;
        boolean finish = false;
        int somme0;
        int somme1;
        int somme2;
        int somme3;

        while (!finish) {
            ret = fillABCD(dominoId, answers);
            somme0 = UtilDominos.getSommeDomino((Integer) answers[0]);
            somme1 = UtilDominos.getSommeDomino((Integer) answers[1]);
            somme2 = UtilDominos.getSommeDomino((Integer) answers[2]);
            somme3 = UtilDominos.getSommeDomino((Integer) answers[3]);
            // On recommence tant que la bonne réponse a la même somme qu'une autre réponse
            if (ret == 0 && (somme0 == somme1 || somme0 == somme2 || somme0 == somme3)){
            }
            else if (ret == 1 && (somme1 == somme0 || somme1 == somme2 || somme1 == somme3)){
            }
            else if (ret == 2 && (somme2 == somme0 || somme2 == somme1 || somme2 == somme3)){
            }
            else if (ret == 3 && (somme3 == somme0 || somme3 == somme1 || somme3 == somme2)) {
            }
            else {
                // Reached only when none of the four empty branches matched, meaning the correct
                // slot's sum is unique; an empty branch leaves finish false and the loop draws
                // again.
                finish = true;
            }
        }
        return ret;
    }

}
