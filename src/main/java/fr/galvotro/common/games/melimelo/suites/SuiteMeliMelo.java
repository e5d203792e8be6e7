/*
 * Builds a random 9x9 tile grid, stored row by row in cells 0 to 80 of an Object array, by growing
 * it outward from a centre tile. calculate clears the array to -1, seeds cell 40 with 0, then
 * calls pickValue cell by cell in a fixed order that spreads outward from the centre, so each pick
 * sees neighbours placed earlier. pickValue reads the four orthogonal neighbours and uses fitsAt
 * to check each filled neighbour against the side it shares with the new cell. It then draws a
 * tile code from a set chosen for that case. Slot 81 then receives a random rotation, and the grid
 * goes to ReponsesABCD.fillABCD, whose int result calculate returns.
 */
package fr.galvotro.common.games.melimelo.suites;

import fr.galvotro.common.Maths.Maths;
import fr.galvotro.common.games.melimelo.reponses.ReponsesABCD;

public class SuiteMeliMelo {
    /**
     * Drives the rerolls in pickValue: above 2 (above 3 in the left-neighbour case) a first roll
     * of 2 is redrawn, and above 6 any roll outside 5 to 7 is redrawn once more. calculate sets it
     * to 9 before building, overriding the constructor value.
     */
    public int difficulty;

    public SuiteMeliMelo(int difficulty) {
        this.difficulty = difficulty;
    }

    /**
     * Returns a tile code for cell indexValue, or -2 when no case applies. A neighbour is empty
     * (-1) when it lies off the grid or still holds -1. Only cells with exactly one filled
     * neighbour, or two filled at a corner pair, get a code. All four empty, two opposite, or
     * three or more filled neighbours all end at -2.
     */
    public final Integer pickValue(int indexValue, Object[] tbl) {
        Object top = -1;
        // The row above is 9 cells back, and row 0 (indices 0 to 8) has none. Example: index 31 is
        // row 3, column 4, so its neighbours are 22, 30, 32 and 40.
        if (indexValue-9 >=0 ) top = tbl[indexValue-9];

        Object left = -1;
        // The % 9 test stops a column-0 cell from taking the last cell of the previous row as its
        // left, e.g. index 9 reading 8.
        if (indexValue-1 >=0 && indexValue % 9 != 0) left = tbl[indexValue-1];

        Object right = -1;
        // Column-8 cells have no right neighbour; without this test index 17 would read 18, the
        // first cell of the next row.
        if (indexValue+1 <=80 && indexValue % 9 != 8) right = tbl[indexValue+1];

        Object bot = -1;
        // 80 is the last grid cell, so the bottom row (72 to 80) has no neighbour below and slot
        // 81 is never read as a neighbour.
        if (indexValue+9 <=80) bot = tbl[indexValue+9];

        // The casts need each read cell to hold an Integer; calculate writes only Integers into
        // the grid.
        Integer topI = (Integer)top;
        Integer rightI = (Integer)right;
        Integer botI = (Integer)bot;
        Integer leftI= (Integer)left;

        // Only the bottom may be filled here. If it is -1 too (all four empty), fitsAt fails and
        // the result is -2, which is why calculate seeds cell 40 first.
        if (((topI == -1) && (rightI == -1) && (leftI == -1))) {
            if (fitsAt(botI, POSITION.HAUT)) {
                // Rolls 1 to 7 map to the seven codes below; a roll outside that range reaches no
                // return and ends at -2.
                int newRandom = Maths.newRandom(1, 7);

                // First reroll: above difficulty 2 a roll of 2 is drawn again, once, so the code
                // it maps to turns up less.
                if (difficulty > 2 && newRandom == 2)
                    newRandom = Maths.newRandom(1, 7);

                // Second reroll: the condition reduces to any roll other than 5, 6 or 7. At
                // difficulty 9, a first roll of 2 redrawn to 3 is drawn a third time, while a
                // first roll of 6 is kept, so results lean toward the last three codes.
                if (difficulty > 6 && (newRandom == 2 || (newRandom != 5 && newRandom != 6 && newRandom != 7)) )
                    newRandom = Maths.newRandom(1, 7);

                if (newRandom == 1) return 1;
                if (newRandom == 2) return 5;
                if (newRandom == 3) return 7;
                if (newRandom == 4) return 10;
                if (newRandom == 5) return 11;
                if (newRandom == 6) return 12;
                if (newRandom == 7) return 14;
            }

         }else if (( (botI == -1) && (rightI == -1) && (leftI == -1))) {
            // Mirror of the first case: only the top neighbour is filled, and it must be in the
            // BAS set.
            if (fitsAt(topI, POSITION.BAS)) {
                int newRandom = Maths.newRandom(1, 7);

                if (difficulty > 2 && newRandom == 2)
                    newRandom = Maths.newRandom(1, 7);

                if (difficulty > 6 && (newRandom == 2 || (newRandom != 5 && newRandom != 6 && newRandom != 7)) )
                    newRandom = Maths.newRandom(1, 7);

                if (newRandom == 1) return 1;
                if (newRandom == 2) return 3;
                if (newRandom == 3) return 8;
                if (newRandom == 4) return 9;
                if (newRandom == 5) return 12;
                if (newRandom == 6) return 13;
                if (newRandom == 7) return 14;
            }

        }else if (( (botI == -1) && (topI == -1) && (leftI == -1))) {
            // Only the right neighbour is filled, checked against the GAUCHE set.
            if (fitsAt(rightI, POSITION.GAUCHE)) {
                int newRandom = Maths.newRandom(1, 7);

                if (difficulty > 2 && newRandom == 2)
                    newRandom = Maths.newRandom(1, 7);

                if (difficulty > 6 && (newRandom == 2 || (newRandom != 5 && newRandom != 6 && newRandom != 7)) )
                    newRandom = Maths.newRandom(1, 7);

                if (newRandom == 1) return 2;
                if (newRandom == 2) return 4;
                if (newRandom == 3) return 9;
                if (newRandom == 4) return 10;
                if (newRandom == 5) return 11;
                if (newRandom == 6) return 13;
                if (newRandom == 7) return 14;
            }

        }else if (( (botI == -1) && (topI == -1) && (rightI == -1))) {
            if (fitsAt(leftI, POSITION.DROITE)) {
                int newRandom = Maths.newRandom(1, 7);

                // Here the first reroll starts above difficulty 3 rather than 2, so at difficulty
                // 3 a roll of 2 is kept in this case.
                if (difficulty > 3 && newRandom == 2)
                    newRandom = Maths.newRandom(1, 7);

                if (difficulty > 6 && (newRandom == 2 || (newRandom != 5 && newRandom != 6 && newRandom != 7)) )
                    newRandom = Maths.newRandom(1, 7);

                if (newRandom == 1) return 2;
                if (newRandom == 2) return 6;
                if (newRandom == 3) return 7;
                if (newRandom == 4) return 8;
                if (newRandom == 5) return 11;
                if (newRandom == 6) return 12;
                if (newRandom == 7) return 13;
            }

        } else if((topI == -1) && (rightI == -1)) {
            //les scénarios sont choisis au hasard !
            if ( (fitsAt(botI, POSITION.HAUT)) && (fitsAt(leftI, POSITION.DROITE))) {
                // Earlier branches take every case where bottom or left is also empty, so both are
                // filled here. Both fit: three codes, with no difficulty reroll. One fits: a
                // four-code set per side. Neither fits: no return, so -2.
                int newRandom = Maths.newRandom(1, 3);

                if (newRandom == 1) return 7;
                if (newRandom == 2) return 11;
                if (newRandom == 3) return 12;

            } else if ( (fitsAt(botI, POSITION.HAUT)) && !(fitsAt(leftI, POSITION.DROITE))) {
                // The left neighbour fails its test, so only codes judged against the bottom are
                // offered.
                int newRandom = Maths.newRandom(1, 4);

                if (newRandom == 1) return 1;
                if (newRandom == 2) return 5;
                if (newRandom == 3) return 10;
                if (newRandom == 4) return 14;

            }else if (!(fitsAt(botI, POSITION.HAUT)) && (fitsAt(leftI, POSITION.DROITE))) {
                int newRandom = Maths.newRandom(1, 4);

                if (newRandom == 1) return 2;
                if (newRandom == 2) return 6;
                if (newRandom == 3) return 8;
                if (newRandom == 4) return 13;

            }


        } else if((topI == -1) && (leftI == -1)) {
            //les scénarios sont choisis au hasard !
            if ( (fitsAt(botI, POSITION.HAUT)) && (fitsAt(rightI, POSITION.GAUCHE))) {
                // Top and left are empty, so bottom and right are both filled here; the sets
                // follow the same three/four/none pattern.
                int newRandom = Maths.newRandom(1, 3);

                if (newRandom == 1) return 10;
                if (newRandom == 2) return 11;
                if (newRandom == 3) return 14;

            } else if ( (fitsAt(botI, POSITION.HAUT)) && !(fitsAt(rightI, POSITION.GAUCHE))) {
                int newRandom = Maths.newRandom(1, 4);

                if (newRandom == 1) return 1;
                if (newRandom == 2) return 5;
                if (newRandom == 3) return 7;
                if (newRandom == 4) return 12;

            }else if (!(fitsAt(botI, POSITION.HAUT)) && (fitsAt(rightI, POSITION.GAUCHE))) {
                int newRandom = Maths.newRandom(1, 4);
                if (newRandom == 1) return 2;
                if (newRandom == 2) return 4;
                if (newRandom == 3) return 9;
                if (newRandom == 4) return 13;
            }


        }else if((botI == -1) && (rightI == -1)) {
            //les scénarios sont choisis au hasard !
            if ( (fitsAt(topI, POSITION.BAS)) && (fitsAt(leftI, POSITION.DROITE))) {
                // Bottom and right are empty, so top and left are both filled, and the top is
                // tested with BAS.
                int newRandom = Maths.newRandom(1, 3);

                if (newRandom == 1) return 8;
                if (newRandom == 2) return 12;
                if (newRandom == 3) return 13;

            } else if ( (fitsAt(topI, POSITION.BAS)) && !(fitsAt(leftI, POSITION.DROITE))) {
                int newRandom = Maths.newRandom(1, 4);

                if (newRandom == 1) return 1;
                if (newRandom == 2) return 3;
                if (newRandom == 3) return 9;
                if (newRandom == 4) return 14;

            }else if (!(fitsAt(topI, POSITION.BAS)) && (fitsAt(leftI, POSITION.DROITE))) {
                int newRandom = Maths.newRandom(1, 4);

                if (newRandom == 1) return 2;
                if (newRandom == 2) return 6;
                if (newRandom == 3) return 7;
                if (newRandom == 4) return 11;

            }
        }else if((botI == -1) && (leftI == -1)) {
            //les scénarios sont choisis au hasard !
            if ( (fitsAt(topI, POSITION.BAS)) && (fitsAt(rightI, POSITION.GAUCHE))) {
                // Bottom and left are empty, so top and right are both filled, tested with BAS and
                // GAUCHE.
                int newRandom = Maths.newRandom(1, 3);

                if (newRandom == 1) return 9;
                if (newRandom == 2) return 13;
                if (newRandom == 3) return 14;

            } else if ( (fitsAt(topI, POSITION.BAS)) && !(fitsAt(rightI, POSITION.GAUCHE))) {
                int newRandom = Maths.newRandom(1, 4);

                if (newRandom == 1) return 1;
                if (newRandom == 2) return 3;
                if (newRandom == 3) return 8;
                if (newRandom == 4) return 12;

            }else if (!(fitsAt(topI, POSITION.BAS)) && (fitsAt(rightI, POSITION.GAUCHE))) {
                int newRandom = Maths.newRandom(1, 4);

                if (newRandom == 1) return 2;
                if (newRandom == 2) return 4;
                if (newRandom == 3) return 10;
                if (newRandom == 4) return 11;
            }
        }
        // Reached when no case matched or the chosen case failed its fit test. calculate stores -2
        // in the grid, and later picks see it as a filled cell that fits no side.
        return -2;
    }
    /**
     * generatedTab needs at least 82 slots: 0 to 80 for the cells and 81 for the rotation.
     * reponses and explications go straight to fillABCD.
     */
    public int calculate(Object[] generatedTab,  Object[] reponses, Object[] explications) {
                    
        // Forces the hardest reroll setting for every pick in this build, whatever the constructor
        // received; the same value is passed to fillABCD.
        difficulty=9;

        // Index 81 is cleared as well, because it later holds rotation.
        for (int i = 0; i <= 81; i++) {
            // -1 marks an empty cell for pickValue; values left from an earlier build would
            // otherwise be read as neighbours.
            generatedTab[i] = -1;
        }
        
        // 0 is in all four fitsAt sets, so the first picks beside the centre pass their fit test.
        generatedTab[40] = 0;
        // Order matters: the four cells beside the centre come first, then the diagonals 32, 50,
        // 48 and 30. Each diagonal then has two filled neighbours at a corner (32 sees 31 on its
        // left and 41 below). The rings further out follow the same pattern. A cell picked before
        // any neighbour, or after three, gets -2.
        generatedTab[31] = pickValue(31, generatedTab);
        
        generatedTab[41] = pickValue(41, generatedTab);
        generatedTab[49] = pickValue(49, generatedTab);
        generatedTab[39] = pickValue(39, generatedTab);
        generatedTab[32] = pickValue(32, generatedTab);
        generatedTab[50] = pickValue(50, generatedTab);
        generatedTab[48] = pickValue(48, generatedTab);
        generatedTab[30] = pickValue(30, generatedTab);
        generatedTab[22] = pickValue(22, generatedTab);
        generatedTab[42] = pickValue(42, generatedTab);
        generatedTab[58] = pickValue(58, generatedTab);
        generatedTab[38] = pickValue(38, generatedTab);
        generatedTab[23] = pickValue(23, generatedTab);
        generatedTab[33] = pickValue(33, generatedTab);
        generatedTab[51] = pickValue(51, generatedTab);
        generatedTab[59] = pickValue(59, generatedTab);
        generatedTab[57] = pickValue(57, generatedTab);
        generatedTab[47] = pickValue(47, generatedTab);
        generatedTab[29] = pickValue(29, generatedTab);
        generatedTab[21] = pickValue(21, generatedTab);
        generatedTab[24] = pickValue(24, generatedTab);
        generatedTab[60] = pickValue(60, generatedTab);
        generatedTab[56] = pickValue(56, generatedTab);
        generatedTab[20] = pickValue(20, generatedTab);
        generatedTab[13] = pickValue(13, generatedTab);
        generatedTab[43] = pickValue(43, generatedTab);
        generatedTab[67] = pickValue(67, generatedTab);
        generatedTab[37] = pickValue(37, generatedTab);
        generatedTab[12] = pickValue(12, generatedTab);
        generatedTab[14] = pickValue(14, generatedTab);
        generatedTab[34] = pickValue(34, generatedTab);
        generatedTab[52] = pickValue(52, generatedTab);
        generatedTab[68] = pickValue(68, generatedTab);
        generatedTab[66] = pickValue(66, generatedTab);
        generatedTab[46] = pickValue(46, generatedTab);
        generatedTab[28] = pickValue(28, generatedTab);
        generatedTab[15] = pickValue(15, generatedTab);
        generatedTab[25] = pickValue(25, generatedTab);
        generatedTab[61] = pickValue(61, generatedTab);
        generatedTab[69] = pickValue(69, generatedTab);
        generatedTab[65] = pickValue(65, generatedTab);
        generatedTab[55] = pickValue(55, generatedTab);
        generatedTab[19] = pickValue(19, generatedTab);
        generatedTab[11] = pickValue(11, generatedTab);
        generatedTab[16] = pickValue(16, generatedTab);
        generatedTab[70] = pickValue(70, generatedTab);
        generatedTab[64] = pickValue(64, generatedTab);
        generatedTab[10] = pickValue(10, generatedTab);
        generatedTab[4] = pickValue(4, generatedTab);
        generatedTab[44] = pickValue(44, generatedTab);
        generatedTab[76] = pickValue(76, generatedTab);
        generatedTab[36] = pickValue(36, generatedTab);
        generatedTab[3] = pickValue(3, generatedTab);
        generatedTab[5] = pickValue(5, generatedTab);
        generatedTab[35] = pickValue(35, generatedTab);
        generatedTab[53] = pickValue(53, generatedTab);
        generatedTab[77] = pickValue(77, generatedTab);
        generatedTab[75] = pickValue(75, generatedTab);
        generatedTab[45] = pickValue(45, generatedTab);
        generatedTab[27] = pickValue(27, generatedTab);
        generatedTab[2] = pickValue(2, generatedTab);
        generatedTab[6] = pickValue(6, generatedTab);
        generatedTab[26] = pickValue(26, generatedTab);
        generatedTab[62] = pickValue(62, generatedTab);
        generatedTab[78] = pickValue(78, generatedTab);
        generatedTab[74] = pickValue(74, generatedTab);
        generatedTab[54] = pickValue(54, generatedTab);
        generatedTab[18] = pickValue(18, generatedTab);
        generatedTab[7] = pickValue(7, generatedTab);
        generatedTab[17] = pickValue(17, generatedTab);
        generatedTab[71] = pickValue(71, generatedTab);
        generatedTab[79] = pickValue(79, generatedTab);
        generatedTab[73] = pickValue(73, generatedTab);
        generatedTab[63] = pickValue(63, generatedTab);
        generatedTab[9] = pickValue(9, generatedTab);
        generatedTab[1] = pickValue(1, generatedTab);
        generatedTab[8] = pickValue(8, generatedTab);
        generatedTab[80] = pickValue(80, generatedTab);
        generatedTab[72] = pickValue(72, generatedTab);
        // Corner 0 comes last; it has no top or left neighbour, so it takes the top-and-left-empty
        // case using cells 1 and 9.
        generatedTab[0] = pickValue(0, generatedTab);
        // rotation, between 1 and 3, is stored after the 81 grid cells in slot 81.
        int rotation = Maths.newRandom(1,3);
        generatedTab[81] = rotation;

        return ReponsesABCD.fillABCD(generatedTab,reponses,generatedTab,rotation,difficulty, explications);
    }


    /**
     * Reports whether a tile code is in the set listed for targetPos. pickValue pairs each
     * neighbour with the side of it that touches the new cell, e.g. the cell below is tested with
     * HAUT. -1 and -2 are in no set, so empty or failed cells never fit. A null value would throw
     * when unboxed.
     */
    public static boolean fitsAt(Integer value, POSITION targetPos) {
      boolean result = false;

        switch (targetPos) {
            case HAUT: result = value == 0 || value == 1 || value == 3 || value == 8 || value == 9 || value == 12 || value == 13 || value == 14; break;
            case BAS: result = value == 0 || value == 1 || value == 5 || value == 7 || value == 10 || value == 11 || value == 12 || value == 14; break;
            case GAUCHE: result = value == 0 || value == 2 || value == 6 || value == 7 || value == 8 || value == 11 || value == 12 || value == 13;break;
            case DROITE: result = value == 0 || value == 2 || value == 4 || value == 9 || value == 10 || value == 11 || value == 13 || value == 14 ;break;
        }
      return result;
    }

    
    /**
     * Sides used as keys for the sets in fitsAt.
     */
    public enum POSITION {
        HAUT, BAS, DROITE, GAUCHE
    }
}
