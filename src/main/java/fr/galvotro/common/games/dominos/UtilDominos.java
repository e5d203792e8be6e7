/*
 * Helpers for the domino encoding, where a domino with halves a and b (each 0 to 6) is the int
 * 10*a + b, so dominoes with left half 0 are the single digits 0 to 6. getDominoWithNumbers builds
 * an id from two halves, and getRandomDominoId draws one of the 49 ids.
 * getDominoDrawableWithInteger, getSommeDomino and getTextDomino turn an id into a drawable
 * resource, the sum of its halves, or an "a+b" string. treatDomino folds a half value back into 0
 * to 6 by one step of 7. Input outside the encoding yields -1, or "" for the text. Every method is
 * static and the class keeps no state.
 */
package fr.galvotro.common.games.dominos;

import fr.galvotro.common.R;

import unnamed.BoundedRandom;

public class UtilDominos {

    /**
     * Treat the integer in parameters to return the corresponding resource of the drawable with integer
     * ex: 1 -> 0 or 1
     * <OR>
     * ex: 636 -> 6;3  therefore, R.drawable.domino6_3
     *
     * @param nombre Integer to treat
     * @return the resource of the drawable, or -1 if no domino matches
     */
    public static int getDominoDrawableWithInteger(int nombre){
        // The id is read as decimal text: the first character gives the left half and the second
        // the right half, so 36 becomes domino3_6 and a single digit d becomes domino0_d.
        // Characters after the second are never examined, which is how the javadoc's 636 gives
        // domino6_3.
        String chiffres = String.valueOf(nombre);
        // -1 stays as the result whenever no branch below assigns a drawable.
        int resource = -1;

        // This test must come before the length and character checks. "-1" has two characters, and
        // its leading '-' would otherwise reach the final branch, which accepts only '6' and would
        // return -1 instead of the unknown-domino drawable.
        if(nombre == -1) {
            resource = R.drawable.domino_inconnu;
        }
        else if(chiffres.length() == 1){ // Une seul chiffre


            // Single digits 0 to 6 are dominoes whose left half is 0. The digits 7, 8 and 9 match
            // no branch and leave -1.
            if(chiffres.equals("0"))
                resource = R.drawable.domino0_0;
            else{
                if(chiffres.equals("1"))
                    resource = R.drawable.domino0_1;
                else{
                    if(chiffres.equals("2"))
                        resource = R.drawable.domino0_2;
                    else{
                        if(chiffres.equals("3"))
                            resource = R.drawable.domino0_3;
                        else{
                            if(chiffres.equals("4"))
                                resource = R.drawable.domino0_4;
                            else{
                                if(chiffres.equals("5"))
                                    resource = R.drawable.domino0_5;
                                else{
                                    if(chiffres.equals("6"))
                                        resource = R.drawable.domino0_6;
                                }
                            }
                        }
                    }
                }
            }

        }
        else if(chiffres.charAt(0) == '1'){
            // Reaching here means the text has at least two characters and starts with '1'; the
            // second character picks the right half. A second digit of 7, 8 or 9 (as in 17) leaves
            // -1. A longer number such as 125 is read by its first two digits only and gives
            // domino1_2.
            if(chiffres.charAt(1) == '0')
                resource = R.drawable.domino1_0;
            else{
                if(chiffres.charAt(1) == '1')
                    resource = R.drawable.domino1_1;
                else{
                    if(chiffres.charAt(1) == '2')
                        resource = R.drawable.domino1_2;
                    else{
                        if(chiffres.charAt(1) == '3')
                            resource = R.drawable.domino1_3;
                        else{
                            if(chiffres.charAt(1) == '4')
                                resource = R.drawable.domino1_4;
                            else{
                                if(chiffres.charAt(1) == '5')
                                    resource = R.drawable.domino1_5;
                                else{
                                    if(chiffres.charAt(1) == '6')
                                        resource = R.drawable.domino1_6;
                                }
                            }
                        }
                    }
                }
            }
        }

        else if(chiffres.charAt(0) == '2'){
            // Same scheme with left half 2, so 24 gives domino2_4 and 29 gives -1.
            if(chiffres.charAt(1) == '0')
                resource = R.drawable.domino2_0;
            else{
                if(chiffres.charAt(1) == '1')
                    resource = R.drawable.domino2_1;
                else{
                    if(chiffres.charAt(1) == '2')
                        resource = R.drawable.domino2_2;
                    else{
                        if(chiffres.charAt(1) == '3')
                            resource = R.drawable.domino2_3;
                        else{
                            if(chiffres.charAt(1) == '4')
                                resource = R.drawable.domino2_4;
                            else{
                                if(chiffres.charAt(1) == '5')
                                    resource = R.drawable.domino2_5;
                                else{
                                    if(chiffres.charAt(1) == '6')
                                        resource = R.drawable.domino2_6;
                                }
                            }
                        }
                    }
                }
            }
        }

        else if(chiffres.charAt(0) == '3'){
            // Left half 3; 30 through 36 map to domino3_0 through domino3_6.
            if(chiffres.charAt(1) == '0')
                resource = R.drawable.domino3_0;
            else{
                if(chiffres.charAt(1) == '1')
                    resource = R.drawable.domino3_1;
                else{
                    if(chiffres.charAt(1) == '2')
                        resource = R.drawable.domino3_2;
                    else{
                        if(chiffres.charAt(1) == '3')
                            resource = R.drawable.domino3_3;
                        else{
                            if(chiffres.charAt(1) == '4')
                                resource = R.drawable.domino3_4;
                            else{
                                if(chiffres.charAt(1) == '5')
                                    resource = R.drawable.domino3_5;
                                else{
                                    if(chiffres.charAt(1) == '6')
                                        resource = R.drawable.domino3_6;
                                }
                            }
                        }
                    }
                }
            }
        }

        else if(chiffres.charAt(0) == '4'){
            // Left half 4; 45 gives domino4_5.
            if(chiffres.charAt(1) == '0')
                resource = R.drawable.domino4_0;
            else{
                if(chiffres.charAt(1) == '1')
                    resource = R.drawable.domino4_1;
                else{
                    if(chiffres.charAt(1) == '2')
                        resource = R.drawable.domino4_2;
                    else{
                        if(chiffres.charAt(1) == '3')
                            resource = R.drawable.domino4_3;
                        else{
                            if(chiffres.charAt(1) == '4')
                                resource = R.drawable.domino4_4;
                            else{
                                if(chiffres.charAt(1) == '5')
                                    resource = R.drawable.domino4_5;
                                else{
                                    if(chiffres.charAt(1) == '6')
                                        resource = R.drawable.domino4_6;
                                }
                            }
                        }
                    }
                }
            }
        }

        else if(chiffres.charAt(0) == '5'){
            // Left half 5; 50 gives domino5_0 and 57 gives -1.
            if(chiffres.charAt(1) == '0')
                resource = R.drawable.domino5_0;
            else{
                if(chiffres.charAt(1) == '1')
                    resource = R.drawable.domino5_1;
                else{
                    if(chiffres.charAt(1) == '2')
                        resource = R.drawable.domino5_2;
                    else{
                        if(chiffres.charAt(1) == '3')
                            resource = R.drawable.domino5_3;
                        else{
                            if(chiffres.charAt(1) == '4')
                                resource = R.drawable.domino5_4;
                            else{
                                if(chiffres.charAt(1) == '5')
                                    resource = R.drawable.domino5_5;
                                else{
                                    if(chiffres.charAt(1) == '6')
                                        resource = R.drawable.domino5_6;
                                }
                            }
                        }
                    }
                }
            }
        }

        else {
            // The last branch receives every remaining first character but matches only '6'.
            // Leading digits 7 to 9, and the '-' of any negative number other than -1 (for example
            // -25, read as "-25"), leave -1.
            if(chiffres.charAt(0) == '6'){
                if(chiffres.charAt(1) == '0')
                    resource = R.drawable.domino6_0;
                else{
                    if(chiffres.charAt(1) == '1')
                        resource = R.drawable.domino6_1;
                    else{
                        if(chiffres.charAt(1) == '2')
                            resource = R.drawable.domino6_2;
                        else{
                            if(chiffres.charAt(1) == '3')
                                resource = R.drawable.domino6_3;
                            else{
                                if(chiffres.charAt(1) == '4')
                                    resource = R.drawable.domino6_4;
                                else{
                                    if(chiffres.charAt(1) == '5')
                                        resource = R.drawable.domino6_5;
                                    else{
                                        // 66 gives domino6_6, the highest id in the encoding.
                                        if(chiffres.charAt(1) == '6')
                                            resource = R.drawable.domino6_6;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Callers must check for -1 before using it as a resource id; for example, 70 and 17 both
        // end here with -1.
        return resource;
    }

    /**
     * Folds a half that has stepped one place past either end of 0 to 6 back in, as on a cycle of
     * seven values: -1 becomes 6, -3 becomes 4, 7 becomes 0 and 9 becomes 2. Values 0 to 6 pass
     * unchanged. Only one step of 7 is applied, so inputs below -7 or above 13 stay out of range
     * (-8 gives -1, 14 gives 7).
     */
    public static int treatDomino(int dominoNumber) {
        if(dominoNumber < 0)
            return dominoNumber + 7;
        else if(dominoNumber > 6)
            return dominoNumber - 7;
        else
            return dominoNumber;
    }

    /**
     * Permet de choisir un domino au hasard
     *
     * @return Valeur n°domino au hasard
     */
    public static int getRandomDominoId() {
        // The 49 cases list every id ordered by left half, then right half: case k returns
        // 10*(k/7) + k%7. For example, case 23 gives 23/7 = 3 and 23%7 = 2, so 32. Each id has
        // exactly one case.
        int nbRandom = (int) BoundedRandom.next(49.0);
        switch(nbRandom) { //listes des valeurs
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            case 6:
                return 6;

            // Cases 7 to 13 start the row with left half 1, so the returned id jumps from 6 to 10;
            // the ids 7, 8 and 9 are never produced.
            case 7:
                return 10;
            case 8:
                return 11;
            case 9:
                return 12;
            case 10:
                return 13;
            case 11:
                return 14;
            case 12:
                return 15;
            case 13:
                return 16;

            case 14:
                return 20;
            case 15:
                return 21;
            case 16:
                return 22;
            case 17:
                return 23;
            case 18:
                return 24;
            case 19:
                return 25;
            case 20:
                return 26;

            case 21:
                return 30;
            case 22:
                return 31;
            case 23:
                return 32;
            case 24:
                return 33;
            case 25:
                return 34;
            case 26:
                return 35;
            case 27:
                return 36;

            case 28:
                return 40;
            case 29:
                return 41;
            case 30:
                return 42;
            case 31:
                return 43;
            case 32:
                return 44;
            case 33:
                return 45;
            case 34:
                return 46;

            case 35:
                return 50;
            case 36:
                return 51;
            case 37:
                return 52;
            case 38:
                return 53;
            case 39:
                return 54;
            case 40:
                return 55;
            case 41:
                return 56;

            // Cases 42 to 48 form the last row, left half 6, ending at 66 for case 48.
            case 42:
                return 60;
            case 43:
                return 61;
            case 44:
                return 62;
            case 45:
                return 63;
            case 46:
                return 64;
            case 47:
                return 65;
            case 48:
                return 66;
        }
        // Any drawn value the switch does not list falls through to -1.
        return -1;
    }

    /**
     * Returns left half plus right half by listing every id under its sum; for example, 43 gives
     * 4+3 = 7 and 5 gives 0+5 = 5. The Integer parameter is unboxed for each comparison, so null
     * throws NullPointerException at the first test.
     */
    public static int getSommeDomino(Integer dominoId) {

        if (dominoId == 0) {
            return 0;
        } else if (dominoId == 1 || dominoId == 10) {
            return 1;
        } else if (dominoId == 2 || dominoId == 20 || dominoId == 11) {
            return 2;
        } else if (dominoId == 3 || dominoId == 30 || dominoId == 21 || dominoId == 12) {
            return 3;
        } else if (dominoId == 4 || dominoId == 40 || dominoId == 22 || dominoId == 13 || dominoId == 31) {
            return 4;
        } else if (dominoId == 5 || dominoId == 50 || dominoId == 32 || dominoId == 23 || dominoId == 14 || dominoId == 41) {
            return 5;
        } else if (dominoId == 6 || dominoId == 60 || dominoId == 33 || dominoId == 51 || dominoId == 15 || dominoId == 42 || dominoId == 24) {
            // Sum 6 is the largest group, with seven ids, because every left half from 0 to 6 has
            // a partner that brings it to 6.
            return 6;
        } else if (dominoId == 61 || dominoId == 16 || dominoId == 52 || dominoId == 25 || dominoId == 43 || dominoId == 34) {
            // From sum 7 upward each group lists one id fewer, down to 66 alone for 12, since
            // fewer half pairs reach the larger sums.
            return 7;
        } else if (dominoId == 62 || dominoId == 26 || dominoId == 53 || dominoId == 35 || dominoId == 44) {
            return 8;
        } else if (dominoId == 63 || dominoId == 36 || dominoId == 54 || dominoId == 45) {
            return 9;
        } else if (dominoId == 64 || dominoId == 46 || dominoId == 55) {
            return 10;
        } else if (dominoId == 65 || dominoId == 56) {
            return 11;
        } else if (dominoId == 66) {
            return 12;
        }

        // Ids outside the encoding, such as 7, 19 or 70, match no group and return -1.
        return -1;
    }

    /**
     * Builds "left+right" for each valid id. Single-digit ids show a 0 left half, so 4 gives "0+4"
     * and 45 gives "4+5". As in getSommeDomino, null throws NullPointerException on unboxing at
     * the first comparison.
     */
    public static String getTextDomino(Integer dominoId) {

        if (dominoId == 0) {
            return "0+0";
        } else if (dominoId == 1) {
            return "0+1";
        } else if (dominoId == 2) {
            return "0+2";
        } else if (dominoId == 3) {
            return "0+3";
        } else if (dominoId == 4) {
            return "0+4";
        } else if (dominoId == 5) {
            return "0+5";
        } else if (dominoId == 6) {
            return "0+6";

        } else if (dominoId == 10) {
            // From here on the ids have two digits, and the tens digit becomes the left half of
            // the text.
            return "1+0";
        } else if (dominoId == 11) {
            return "1+1";
        } else if (dominoId == 12) {
            return "1+2";
        } else if (dominoId == 13) {
            return "1+3";
        } else if (dominoId == 14) {
            return "1+4";
        } else if (dominoId == 15) {
            return "1+5";
        } else if (dominoId == 16) {
            return "1+6";

        } else if (dominoId == 20) {
            return "2+0";
        } else if (dominoId == 21) {
            return "2+1";
        } else if (dominoId == 22) {
            return "2+2";
        } else if (dominoId == 23) {
            return "2+3";
        } else if (dominoId == 24) {
            return "2+4";
        } else if (dominoId == 25) {
            return "2+5";
        } else if (dominoId == 26) {
            return "2+6";

        } else if (dominoId == 30) {
            return "3+0";
        } else if (dominoId == 31) {
            return "3+1";
        } else if (dominoId == 32) {
            return "3+2";
        } else if (dominoId == 33) {
            return "3+3";
        } else if (dominoId == 34) {
            return "3+4";
        } else if (dominoId == 35) {
            return "3+5";
        } else if (dominoId == 36) {
            return "3+6";

        } else if (dominoId == 40) {
            return "4+0";
        } else if (dominoId == 41) {
            return "4+1";
        } else if (dominoId == 42) {
            return "4+2";
        } else if (dominoId == 43) {
            return "4+3";
        } else if (dominoId == 44) {
            return "4+4";
        } else if (dominoId == 45) {
            return "4+5";
        } else if (dominoId == 46) {
            return "4+6";

        } else if (dominoId == 50) {
            return "5+0";
        } else if (dominoId == 51) {
            return "5+1";
        } else if (dominoId == 52) {
            return "5+2";
        } else if (dominoId == 53) {
            return "5+3";
        } else if (dominoId == 54) {
            return "5+4";
        } else if (dominoId == 55) {
            return "5+5";
        } else if (dominoId == 56) {
            return "5+6";

        } else if (dominoId == 60) {
            return "6+0";
        } else if (dominoId == 61) {
            return "6+1";
        } else if (dominoId == 62) {
            return "6+2";
        } else if (dominoId == 63) {
            return "6+3";
        } else if (dominoId == 64) {
            return "6+4";
        } else if (dominoId == 65) {
            return "6+5";
        } else if (dominoId == 66) {
            return "6+6";
        }

        // Unknown ids give an empty string rather than -1, so callers that display the text must
        // check for it.
        return "";
    }

    /**
     * The inverse of the encoding: returns 10*nb1 + nb2 when both halves are in 0 to 6. For
     * example, (3, 5) gives 35 and (0, 4) gives 4. The result can go straight to
     * getDominoDrawableWithInteger, getSommeDomino or getTextDomino, and treatDomino can first
     * bring a stepped half back into the accepted range.
     */
    public static int getDominoWithNumbers(int nb1, int nb2) {
        switch(nb1) {
            case 0:
                switch(nb2) {
                    case 0:
                        return 0;
                    case 1:
                        return 1;
                    case 2:
                        return 2;
                    case 3:
                        return 3;
                    case 4:
                        return 4;
                    case 5:
                        return 5;
                    case 6:
                        return 6;
                }
                // An nb2 outside 0 to 6 leaves the inner switch without returning. This break then
                // skips to the -1 at the end instead of falling into the next nb1 case.
                break;
            case 1:
                switch(nb2) {
                    case 0:
                        return 10;
                    case 1:
                        return 11;
                    case 2:
                        return 12;
                    case 3:
                        return 13;
                    case 4:
                        return 14;
                    case 5:
                        return 15;
                    case 6:
                        return 16;
                }
                break;
            case 2:
                switch(nb2) {
                    case 0:
                        return 20;
                    case 1:
                        return 21;
                    case 2:
                        return 22;
                    case 3:
                        return 23;
                    case 4:
                        return 24;
                    case 5:
                        return 25;
                    case 6:
                        return 26;
                }
                break;
            case 3:
                switch(nb2) {
                    case 0:
                        return 30;
                    case 1:
                        return 31;
                    case 2:
                        return 32;
                    case 3:
                        return 33;
                    case 4:
                        return 34;
                    case 5:
                        return 35;
                    case 6:
                        return 36;
                }
                break;
            case 4:
                switch(nb2) {
                    case 0:
                        return 40;
                    case 1:
                        return 41;
                    case 2:
                        return 42;
                    case 3:
                        return 43;
                    case 4:
                        return 44;
                    case 5:
                        return 45;
                    case 6:
                        return 46;
                }
                break;
            case 5:
                switch(nb2) {
                    case 0:
                        return 50;
                    case 1:
                        return 51;
                    case 2:
                        return 52;
                    case 3:
                        return 53;
                    case 4:
                        return 54;
                    case 5:
                        return 55;
                    case 6:
                        return 56;
                }
                break;
            case 6:
                switch(nb2) {
                    case 0:
                        return 60;
                    case 1:
                        return 61;
                    case 2:
                        return 62;
                    case 3:
                        return 63;
                    case 4:
                        return 64;
                    case 5:
                        return 65;
                    case 6:
                        return 66;
                }
                break;
        }
        // Reached for any nb1 outside 0 to 6, or through the breaks for any nb2 outside 0 to 6,
        // for example (7, 0) or (2, -1).
        return -1;
    }

}
