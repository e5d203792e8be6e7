/*
 * Maps a zero-based training test index to the three Android resource arrays for one test: its
 * correction strings, its image typed array and its integer solutions. Each public static method
 * adds one to the index and switches over cases 1 to 68. An index from 0 to 67 reads one array
 * from the Context's Resources. Any other index returns null without touching the Context. The
 * three switches list resources with matching name stems in the same case order, so passing one
 * index to all three methods gathers one test's pieces; edits must keep those case numbers aligned
 * across all three.
 */
package fr.galvotro.garritix.training;

import android.content.Context;
import android.content.res.TypedArray;

import fr.garritix.R;

/**
 * Has no fields and no instance state, and every member is static, so callers use it without
 * creating an instance. The three methods act as parallel tables indexed by the same number. A
 * test added, removed or moved in one table needs the same change at the same case number in the
 * other two. Otherwise the corrections, images and solutions returned for one index will come from
 * resources with different stems.
 */
public class TestsSwitchTraining {

    /**
     * Selection of corrections according to id passed in parameter
     * @param context context
     * @param id id
     * @return tableau de chaine
     */
    public static String[] getCorrections(Context context, int id) {
        // Starts as null and stays null when no case matches, which is the only way this method
        // reports an unknown index. Callers must check for null before reading a length or an
        // element.
        String[] corrections = null;

        // Shifts the zero-based id onto the one-based case labels: id 0 gives 1 and id 67 gives
        // 68. Ids outside 0 to 67 match nothing. For example, id -1 becomes 0, id 68 becomes 69,
        // and id Integer.MAX_VALUE wraps through int overflow to Integer.MIN_VALUE, and all three
        // return null. The Context is only dereferenced inside a case, so a null Context with an
        // out-of-range id returns null instead of throwing.
        switch (id + 1) {
            // First table slot: id 0 maps here. The same id selects nombres1Images in getImages
            // and nombres1Solutions in getSolutions.
            case 1:
                // getStringArray reads the whole string-array resource in one call. If the
                // resource id is not present, Resources throws NotFoundException rather than
                // returning null, so an exception here means a missing resource rather than a bad
                // index.
                corrections = context.getResources().getStringArray(R.array.nombres1Corrections);
                // Every case ends with break. Without this one, control would fall into case 2,
                // overwrite the result and stop at that case's break, so id 0 would return
                // figures5Corrections instead of nombres1Corrections.
                break;
            case 2:
                corrections = context.getResources().getStringArray(R.array.figures5Corrections);
                break;
            case 3:
                corrections = context.getResources().getStringArray(R.array.raven1Corrections);
                break;
            case 4:
                corrections = context.getResources().getStringArray(R.array.dominos1Corrections);
                break;
            case 5:
                corrections = context.getResources().getStringArray(R.array.dominos2Corrections);
                break;
            case 6:
                corrections = context.getResources().getStringArray(R.array.formes1Corrections);
                break;
            case 7:
                corrections = context.getResources().getStringArray(R.array.formes2Corrections);
                break;
            case 8:
                corrections = context.getResources().getStringArray(R.array.nombres2Corrections);
                break;
            case 9:
                corrections = context.getResources().getStringArray(R.array.nombres3Corrections);
                break;
            case 10:
                corrections = context.getResources().getStringArray(R.array.lettres1Corrections);
                break;
            case 11:
                corrections = context.getResources().getStringArray(R.array.lettres2Corrections);
                break;
            case 12:
                corrections = context.getResources().getStringArray(R.array.figures1Corrections);
                break;
            case 13:
                corrections = context.getResources().getStringArray(R.array.figures2Corrections);
                break;
            case 14:
                corrections = context.getResources().getStringArray(R.array.figures3Corrections);
                break;
            case 15:
                corrections = context.getResources().getStringArray(R.array.figures4Corrections);
                break;
            case 16:
                corrections = context.getResources().getStringArray(R.array.raven2Corrections);
                break;
            case 17:
                corrections = context.getResources().getStringArray(R.array.raven3Corrections);
                break;
            case 18:
                corrections = context.getResources().getStringArray(R.array.cubes1Corrections);
                break;
            case 19:
                corrections = context.getResources().getStringArray(R.array.intrus1Corrections);
                break;
            case 20:
                corrections = context.getResources().getStringArray(R.array.cartes1Corrections);
                break;
            case 21:
                // Id 20 gives case 21 and reads nombres4Corrections. Resources sharing a stem are
                // not grouped: the nombres tables sit at cases 1, 8, 9 and 21 to 24. Position, not
                // name, decides which id a test answers to.
                corrections = context.getResources().getStringArray(R.array.nombres4Corrections);
                break;
            case 22:
                corrections = context.getResources().getStringArray(R.array.nombres5Corrections);
                break;
            case 23:
                corrections = context.getResources().getStringArray(R.array.nombres6Corrections);
                break;
            case 24:
                corrections = context.getResources().getStringArray(R.array.nombres7Corrections);
                break;
            case 25:
                corrections = context.getResources().getStringArray(R.array.dominos3Corrections);
                break;
            case 26:
                corrections = context.getResources().getStringArray(R.array.dominos4Corrections);
                break;
            case 27:
                corrections = context.getResources().getStringArray(R.array.raven4Corrections);
                break;
            case 28:
                corrections = context.getResources().getStringArray(R.array.raven5Corrections);
                break;
            case 29:
                corrections = context.getResources().getStringArray(R.array.figures6Corrections);
                break;
            case 30:
                // Slot 30 reads alphanumericCorrections, with no trailing digit, while
                // getSolutions reads alphanumeric1Solutions at the same case. When editing this
                // slot, match the three resources by case number rather than by searching for one
                // shared name.
                corrections = context.getResources().getStringArray(R.array.alphanumericCorrections);
                break;
            case 31:
                corrections = context.getResources().getStringArray(R.array.figures7Corrections);
                break;
            case 32:
                corrections = context.getResources().getStringArray(R.array.figures8Corrections);
                break;
            case 33:
                corrections = context.getResources().getStringArray(R.array.intrus2Corrections);
                break;
            case 34:
                // Case 34 reads implication1Corrections, while the solutions table spells its
                // entry at this case implications1Solutions. The case number is what ties them
                // together.
                corrections = context.getResources().getStringArray(R.array.implication1Corrections);
                break;
            case 35:
                corrections = context.getResources().getStringArray(R.array.implication2Corrections);
                break;
            case 36:
                corrections = context.getResources().getStringArray(R.array.matrixForm1Corrections);
                break;
            case 37:
                corrections = context.getResources().getStringArray(R.array.flecheBulle1Corrections);
                break;
            case 38:
                corrections = context.getResources().getStringArray(R.array.serieDouble1Corrections);
                break;
            case 39:
                corrections = context.getResources().getStringArray(R.array.intrus3Corrections);
                break;
            case 40:
                corrections = context.getResources().getStringArray(R.array.intrus4Corrections);
                break;
            case 41:
                corrections = context.getResources().getStringArray(R.array.drapeaux1Corrections);
                break;
            case 42:
                corrections = context.getResources().getStringArray(R.array.drapeaux2Corrections);
                break;
            case 43:
                // Case 43 reads triangles1Corrections, while getSolutions uses triangle1Solutions
                // at the same case number. Renaming either resource means updating this exact
                // slot.
                corrections = context.getResources().getStringArray(R.array.triangles1Corrections);
                break;
            case 44:
                corrections = context.getResources().getStringArray(R.array.rond1Corrections);
                break;
            case 45:
                corrections = context.getResources().getStringArray(R.array.points_relies1Corrections);
                break;
            case 46:
                corrections = context.getResources().getStringArray(R.array.carretroue1Corrections);
                break;
            case 47:
                corrections = context.getResources().getStringArray(R.array.signes1Corrections);
                break;
            case 48:
                corrections = context.getResources().getStringArray(R.array.raven6Corrections);
                break;
            case 49:
                corrections = context.getResources().getStringArray(R.array.signesomme1Corrections);
                break;
            case 50:
                corrections = context.getResources().getStringArray(R.array.matrice1Corrections);
                break;
            case 51:
                corrections = context.getResources().getStringArray(R.array.figures9Corrections);
                break;
            case 52:
                corrections = context.getResources().getStringArray(R.array.triangles2Corrections);
                break;
            case 53:
                corrections = context.getResources().getStringArray(R.array.cartes2Corrections);
                break;
            case 54:
                corrections = context.getResources().getStringArray(R.array.intrus5Corrections);
                break;
            case 55:
                corrections = context.getResources().getStringArray(R.array.additionSignes1Corrections);
                break;
            case 56:
                corrections = context.getResources().getStringArray(R.array.rectangles1Corrections);
                break;
            case 57:
                corrections = context.getResources().getStringArray(R.array.assemblageImages1Corrections);
                break;
            case 58:
                corrections = context.getResources().getStringArray(R.array.figures10Corrections);
                break;
            case 59:
                corrections = context.getResources().getStringArray(R.array.identique1Corrections);
                break;
            case 60:
                corrections = context.getResources().getStringArray(R.array.figures11Corrections);
                break;
            case 61:
                corrections = context.getResources().getStringArray(R.array.figures12Corrections);
                break;
            case 62:
                corrections = context.getResources().getStringArray(R.array.difference1Corrections);
                break;
            case 63:
                corrections = context.getResources().getStringArray(R.array.carres1Corrections);
                break;
            case 64:
                corrections = context.getResources().getStringArray(R.array.intrus6Corrections);
                break;
            case 65:
                // Slot 65 reads pliageCorrections, a name without a digit. The other two methods
                // use pliageImages and pliageSolutions at the same case number.
                corrections = context.getResources().getStringArray(R.array.pliageCorrections);
                break;
            case 66:
                corrections = context.getResources().getStringArray(R.array.umbrellas1Corrections);
                break;
            case 67:
                corrections = context.getResources().getStringArray(R.array.cubepattern1Corrections);
                break;
            case 68:
                // Case 68 is the highest slot, so 68 tests are reachable through ids 0 to 67. A
                // new test needs case 69 here and in both other switches. Otherwise id 68 keeps
                // returning null from any method left without the new case.
                corrections = context.getResources().getStringArray(R.array.shapes3Corrections);
                break;
        }
        // Returns either the array read for the matched case or null for an out-of-range id. There
        // is no default branch and no exception for a bad index.
        return corrections;
    }

    /**
     * Selection of images according to id passed in parameter
     * @param context context
     * @param id id
     * @return tableau
     */
    public static TypedArray getImages(Context context, int id) {
        // Same null default as getCorrections. Here null also means no TypedArray was obtained, so
        // there is nothing for the caller to recycle.
        TypedArray images = null;

        // Same one-based shift as the other two methods. For example, id 2 becomes case 3 and
        // selects raven1Images, which pairs with raven1Corrections and raven1Solutions at that id.
        switch (id + 1) {
            case 1:
                // obtainTypedArray returns a TypedArray that the caller owns. Under the Android
                // TypedArray contract, it must be recycled once the values it holds have been
                // read, and no value may be read after recycling.
                images = context.getResources().obtainTypedArray(R.array.nombres1Images);
                break;
            case 2:
                images = context.getResources().obtainTypedArray(R.array.figures5Images);
                break;
            case 3:
                images = context.getResources().obtainTypedArray(R.array.raven1Images);
                break;
            case 4:
                images = context.getResources().obtainTypedArray(R.array.dominos1Images);
                break;
            case 5:
                images = context.getResources().obtainTypedArray(R.array.dominos2Images);
                break;
            case 6:
                images = context.getResources().obtainTypedArray(R.array.formes1Images);
                break;
            case 7:
                images = context.getResources().obtainTypedArray(R.array.formes2Images);
                break;
            case 8:
                images = context.getResources().obtainTypedArray(R.array.nombres2Images);
                break;
            case 9:
                images = context.getResources().obtainTypedArray(R.array.nombres3Images);
                break;
            case 10:
                images = context.getResources().obtainTypedArray(R.array.lettres1Images);
                break;
            case 11:
                images = context.getResources().obtainTypedArray(R.array.lettres2Images);
                break;
            case 12:
                images = context.getResources().obtainTypedArray(R.array.figures1Images);
                break;
            case 13:
                images = context.getResources().obtainTypedArray(R.array.figures2Images);
                break;
            case 14:
                images = context.getResources().obtainTypedArray(R.array.figures3Images);
                break;
            case 15:
                images = context.getResources().obtainTypedArray(R.array.figures4Images);
                break;
            case 16:
                images = context.getResources().obtainTypedArray(R.array.raven2Images);
                break;
            case 17:
                images = context.getResources().obtainTypedArray(R.array.raven3Images);
                break;
            case 18:
                images = context.getResources().obtainTypedArray(R.array.cubes1Images);
                break;
            case 19:
                images = context.getResources().obtainTypedArray(R.array.intrus1Images);
                break;
            case 20:
                // Id 19 gives case 20 and cartes1Images. The related cartes2Images sits far away
                // at case 53, so position in the switch, not the stem, fixes each test's id.
                images = context.getResources().obtainTypedArray(R.array.cartes1Images);
                break;
            case 21:
                images = context.getResources().obtainTypedArray(R.array.nombres4Images);
                break;
            case 22:
                images = context.getResources().obtainTypedArray(R.array.nombres5Images);
                break;
            case 23:
                images = context.getResources().obtainTypedArray(R.array.nombres6Images);
                break;
            case 24:
                images = context.getResources().obtainTypedArray(R.array.nombres7Images);
                break;
            case 25:
                images = context.getResources().obtainTypedArray(R.array.dominos3Images);
                break;
            case 26:
                images = context.getResources().obtainTypedArray(R.array.dominos4Images);
                break;
            case 27:
                images = context.getResources().obtainTypedArray(R.array.raven4Images);
                break;
            case 28:
                images = context.getResources().obtainTypedArray(R.array.raven5Images);
                break;
            case 29:
                images = context.getResources().obtainTypedArray(R.array.figures6Images);
                break;
            case 30:
                // Slot 30 here uses the digit-less alphanumericImages, matching the corrections
                // table's alphanumericCorrections. It does not match the alphanumeric1Solutions
                // name that the solutions table uses at the same case.
                images = context.getResources().obtainTypedArray(R.array.alphanumericImages);
                break;
            case 31:
                images = context.getResources().obtainTypedArray(R.array.figures7Images);
                break;
            case 32:
                images = context.getResources().obtainTypedArray(R.array.figures8Images);
                break;
            case 33:
                images = context.getResources().obtainTypedArray(R.array.intrus2Images);
                break;
            case 34:
                images = context.getResources().obtainTypedArray(R.array.implication1Images);
                break;
            case 35:
                images = context.getResources().obtainTypedArray(R.array.implication2Images);
                break;
            case 36:
                images = context.getResources().obtainTypedArray(R.array.matrixForm1Images);
                break;
            case 37:
                images = context.getResources().obtainTypedArray(R.array.flecheBulle1Images);
                break;
            case 38:
                images = context.getResources().obtainTypedArray(R.array.serieDouble1Images);
                break;
            case 39:
                images = context.getResources().obtainTypedArray(R.array.intrus3Images);
                break;
            case 40:
                images = context.getResources().obtainTypedArray(R.array.intrus4Images);
                break;
            case 41:
                images = context.getResources().obtainTypedArray(R.array.drapeaux1Images);
                break;
            case 42:
                images = context.getResources().obtainTypedArray(R.array.drapeaux2Images);
                break;
            case 43:
                images = context.getResources().obtainTypedArray(R.array.triangles1Images);
                break;
            case 44:
                images = context.getResources().obtainTypedArray(R.array.rond1Images);
                break;
            case 45:
                // The underscore in points_relies1Images is part of the resource name as exposed
                // through R.array. The same stem appears in all three tables at case 45.
                images = context.getResources().obtainTypedArray(R.array.points_relies1Images);
                break;
            case 46:
                images = context.getResources().obtainTypedArray(R.array.carretroue1Images);
                break;
            case 47:
                images = context.getResources().obtainTypedArray(R.array.signes1Images);
                break;
            case 48:
                images = context.getResources().obtainTypedArray(R.array.raven6Images);
                break;
            case 49:
                images = context.getResources().obtainTypedArray(R.array.signesomme1Images);
                break;
            case 50:
                images = context.getResources().obtainTypedArray(R.array.matrice1Images);
                break;
            case 51:
                images = context.getResources().obtainTypedArray(R.array.figures9Images);
                break;
            case 52:
                images = context.getResources().obtainTypedArray(R.array.triangles2Images);
                break;
            case 53:
                images = context.getResources().obtainTypedArray(R.array.cartes2Images);
                break;
            case 54:
                images = context.getResources().obtainTypedArray(R.array.intrus5Images);
                break;
            case 55:
                images = context.getResources().obtainTypedArray(R.array.additionSignes1Images);
                break;
            case 56:
                images = context.getResources().obtainTypedArray(R.array.rectangles1Images);
                break;
            case 57:
                // The stem assemblageImages1 already contains the word Images, so the images entry
                // for case 57 is assemblageImages1Images. The corrections and solutions tables use
                // assemblageImages1Corrections and assemblageImages1Solutions.
                images = context.getResources().obtainTypedArray(R.array.assemblageImages1Images);
                break;
            case 58:
                images = context.getResources().obtainTypedArray(R.array.figures10Images);
                break;
            case 59:
                images = context.getResources().obtainTypedArray(R.array.identique1Images);
                break;
            case 60:
                images = context.getResources().obtainTypedArray(R.array.figures11Images);
                break;
            case 61:
                images = context.getResources().obtainTypedArray(R.array.figures12Images);
                break;
            case 62:
                images = context.getResources().obtainTypedArray(R.array.difference1Images);
                break;
            case 63:
                images = context.getResources().obtainTypedArray(R.array.carres1Images);
                break;
            case 64:
                images = context.getResources().obtainTypedArray(R.array.intrus6Images);
                break;
            case 65:
                images = context.getResources().obtainTypedArray(R.array.pliageImages);
                break;
            case 66:
                images = context.getResources().obtainTypedArray(R.array.umbrellas1Images);
                break;
            case 67:
                images = context.getResources().obtainTypedArray(R.array.cubepattern1Images);
                break;
            case 68:
                // Last image slot: id 67 arrives here as case 68, pairing with shapes3Corrections
                // and shapes3Solutions.
                images = context.getResources().obtainTypedArray(R.array.shapes3Images);
                break;
        }
        // May return null. A caller that reads from or recycles the result without a null check
        // would throw NullPointerException for an id outside 0 to 67.
        return images;
    }

    /**
     * Selection of solutions according to id passed in parameter
     * @param context context
     * @param id id
     * @return tableau d'entiers
     */
    public static int[] getSolutions(Context context, int id) {
        // Null default for solutions, returned for any id outside 0 to 67, as in the other two
        // methods.
        int[] solutions = null;

        // Same id + 1 shift. For example, id 67 becomes 68 and reads shapes3Solutions, the last
        // slot, and id 68 matches no case.
        switch (id + 1) {
            case 1:
                // getIntArray reads an integer-array resource. The ints returned for an id pair
                // with the corrections and images that the same id selects in the other two
                // methods.
                solutions = context.getResources().getIntArray(R.array.nombres1Solutions);
                break;
            case 2:
                solutions = context.getResources().getIntArray(R.array.figures5Solutions);
                break;
            case 3:
                solutions = context.getResources().getIntArray(R.array.raven1Solutions);
                break;
            case 4:
                solutions = context.getResources().getIntArray(R.array.dominos1Solutions);
                break;
            case 5:
                solutions = context.getResources().getIntArray(R.array.dominos2Solutions);
                break;
            case 6:
                solutions = context.getResources().getIntArray(R.array.formes1Solutions);
                break;
            case 7:
                solutions = context.getResources().getIntArray(R.array.formes2Solutions);
                break;
            case 8:
                solutions = context.getResources().getIntArray(R.array.nombres2Solutions);
                break;
            case 9:
                solutions = context.getResources().getIntArray(R.array.nombres3Solutions);
                break;
            case 10:
                solutions = context.getResources().getIntArray(R.array.lettres1Solutions);
                break;
            case 11:
                solutions = context.getResources().getIntArray(R.array.lettres2Solutions);
                break;
            case 12:
                solutions = context.getResources().getIntArray(R.array.figures1Solutions);
                break;
            case 13:
                solutions = context.getResources().getIntArray(R.array.figures2Solutions);
                break;
            case 14:
                solutions = context.getResources().getIntArray(R.array.figures3Solutions);
                break;
            case 15:
                solutions = context.getResources().getIntArray(R.array.figures4Solutions);
                break;
            case 16:
                solutions = context.getResources().getIntArray(R.array.raven2Solutions);
                break;
            case 17:
                solutions = context.getResources().getIntArray(R.array.raven3Solutions);
                break;
            case 18:
                solutions = context.getResources().getIntArray(R.array.cubes1Solutions);
                break;
            case 19:
                solutions = context.getResources().getIntArray(R.array.intrus1Solutions);
                break;
            case 20:
                solutions = context.getResources().getIntArray(R.array.cartes1Solutions);
                break;
            case 21:
                solutions = context.getResources().getIntArray(R.array.nombres4Solutions);
                break;
            case 22:
                solutions = context.getResources().getIntArray(R.array.nombres5Solutions);
                break;
            case 23:
                solutions = context.getResources().getIntArray(R.array.nombres6Solutions);
                break;
            case 24:
                solutions = context.getResources().getIntArray(R.array.nombres7Solutions);
                break;
            case 25:
                solutions = context.getResources().getIntArray(R.array.dominos3Solutions);
                break;
            case 26:
                solutions = context.getResources().getIntArray(R.array.dominos4Solutions);
                break;
            case 27:
                solutions = context.getResources().getIntArray(R.array.raven4Solutions);
                break;
            case 28:
                solutions = context.getResources().getIntArray(R.array.raven5Solutions);
                break;
            case 29:
                solutions = context.getResources().getIntArray(R.array.figures6Solutions);
                break;
            case 30:
                // At case 30, this table reads alphanumeric1Solutions, which has a digit, unlike
                // the corrections and images names. The pairing still holds because all three sit
                // at the same case number.
                solutions = context.getResources().getIntArray(R.array.alphanumeric1Solutions);
                break;
            case 31:
                solutions = context.getResources().getIntArray(R.array.figures7Solutions);
                break;
            case 32:
                solutions = context.getResources().getIntArray(R.array.figures8Solutions);
                break;
            case 33:
                solutions = context.getResources().getIntArray(R.array.intrus2Solutions);
                break;
            case 34:
                // Cases 34 and 35 here read implications1Solutions and implications2Solutions,
                // which carry an extra s compared with implication1 and implication2 in the other
                // two methods. Match them by case number.
                solutions = context.getResources().getIntArray(R.array.implications1Solutions);
                break;
            case 35:
                solutions = context.getResources().getIntArray(R.array.implications2Solutions);
                break;
            case 36:
                solutions = context.getResources().getIntArray(R.array.matrixForm1Solutions);
                break;
            case 37:
                solutions = context.getResources().getIntArray(R.array.flecheBulle1Solutions);
                break;
            case 38:
                solutions = context.getResources().getIntArray(R.array.serieDouble1Solutions);
                break;
            case 39:
                solutions = context.getResources().getIntArray(R.array.intrus3Solutions);
                break;
            case 40:
                solutions = context.getResources().getIntArray(R.array.intrus4Solutions);
                break;
            case 41:
                solutions = context.getResources().getIntArray(R.array.drapeaux1Solutions);
                break;
            case 42:
                solutions = context.getResources().getIntArray(R.array.drapeaux2Solutions);
                break;
            case 43:
                // Case 43 reads triangle1Solutions, without the s found in triangles1Corrections
                // and triangles1Images. Case 52 uses triangles2Solutions with the s, so names
                // alone do not predict the spelling.
                solutions = context.getResources().getIntArray(R.array.triangle1Solutions);
                break;
            case 44:
                solutions = context.getResources().getIntArray(R.array.rond1Solutions);
                break;
            case 45:
                solutions = context.getResources().getIntArray(R.array.points_relies1Solutions);
                break;
            case 46:
                solutions = context.getResources().getIntArray(R.array.carretroue1Solutions);
                break;
            case 47:
                solutions = context.getResources().getIntArray(R.array.signes1Solutions);
                break;
            case 48:
                solutions = context.getResources().getIntArray(R.array.raven6Solutions);
                break;
            case 49:
                solutions = context.getResources().getIntArray(R.array.signesomme1Solutions);
                break;
            case 50:
                solutions = context.getResources().getIntArray(R.array.matrice1Solutions);
                break;
            case 51:
                solutions = context.getResources().getIntArray(R.array.figures9Solutions);
                break;
            case 52:
                solutions = context.getResources().getIntArray(R.array.triangles2Solutions);
                break;
            case 53:
                solutions = context.getResources().getIntArray(R.array.cartes2Solutions);
                break;
            case 54:
                solutions = context.getResources().getIntArray(R.array.intrus5Solutions);
                break;
            case 55:
                solutions = context.getResources().getIntArray(R.array.additionSignes1Solutions);
                break;
            case 56:
                solutions = context.getResources().getIntArray(R.array.rectangles1Solutions);
                break;
            case 57:
                solutions = context.getResources().getIntArray(R.array.assemblageImages1Solutions);
                break;
            case 58:
                solutions = context.getResources().getIntArray(R.array.figures10Solutions);
                break;
            case 59:
                solutions = context.getResources().getIntArray(R.array.identique1Solutions);
                break;
            case 60:
                solutions = context.getResources().getIntArray(R.array.figures11Solutions);
                break;
            case 61:
                solutions = context.getResources().getIntArray(R.array.figures12Solutions);
                break;
            case 62:
                solutions = context.getResources().getIntArray(R.array.difference1Solutions);
                break;
            case 63:
                solutions = context.getResources().getIntArray(R.array.carres1Solutions);
                break;
            case 64:
                solutions = context.getResources().getIntArray(R.array.intrus6Solutions);
                break;
            case 65:
                // pliageSolutions at case 65 matches the digit-less pliage names used at the same
                // case in the other two tables.
                solutions = context.getResources().getIntArray(R.array.pliageSolutions);
                break;
            case 66:
                solutions = context.getResources().getIntArray(R.array.umbrellas1Solutions);
                break;
            case 67:
                solutions = context.getResources().getIntArray(R.array.cubepattern1Solutions);
                break;
            case 68:
                // Last solutions slot, reached by id 67. A new test needs a case 69 added here
                // alongside the other two switches.
                solutions = context.getResources().getIntArray(R.array.shapes3Solutions);
                break;
        }
        // Returns the ints for the matched case, or null for an unknown id. Callers indexing into
        // the result must guard against null.
        return solutions; // NOSONAR
    }
}
