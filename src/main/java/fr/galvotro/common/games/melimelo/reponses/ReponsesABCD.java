/*
 * Builds four 9x9 tile grids side by side in one Object array, in slots starting at 0, 81, 162 and
 * 243. One slot, chosen through BoundedRandom, gets the caller's grid turned according to
 * rotation, and its tile codes are renamed so their openings turn too. The other three slots are
 * grown from the centre outward. Each of their cells either keeps the copy's tile, with the chance
 * probabilityOf(difficulty), or gets a drawn tile whose openings agree with its placed neighbours.
 * Cells unlike the copy then pass through IntSum.add with 100. fillABCD returns the copied slot's
 * index, and the copy is written first because every grown slot reads it.
 */
package fr.galvotro.common.games.melimelo.reponses;

import fr.galvotro.common.Maths.Maths;
import fr.galvotro.common.games.melimelo.suites.SuiteMeliMelo;

import unnamed.BoundedRandom;
import unnamed.IntSum;

/**
 * Only static methods and no fields, so all data lives in the arrays the caller passes in.
 */
public class ReponsesABCD {

    /**
     * Gives the chance, from 0 to 1, that pickCandidate keeps the reference tile for a cell
     * instead of drawing one. Since Math.random() < p holds with probability p, a higher value
     * leaves more cells equal to the reference block and fewer that differ.
     */
    public static double probabilityOf(int difficulty) {
        // Level 1 gives 0.30 and level 2 gives 0.25. From level 3 the value climbs, 0.46 at 3 and
        // 0.77 at 10, up to 0.97 at 24. Any other level, including 0, negatives and values above
        // 24, falls to the final else and gets 0.98.
        if (difficulty == 1) return 0.30;
        else if (difficulty == 2) return 0.25;
        else if (difficulty == 3) return 0.46;
        else if (difficulty == 4) return 0.55;
        else if (difficulty == 5) return 0.61;
        else if (difficulty == 6) return 0.65;
        else if (difficulty == 7) return 0.68;
        else if (difficulty == 8) return 0.71;
        else if (difficulty == 9) return 0.74;
        else if (difficulty == 10) return 0.77;
        else if (difficulty == 11) return 0.80;
        else if (difficulty == 12) return 0.82;
        else if (difficulty == 13) return 0.84;
        else if (difficulty == 14) return 0.86;
        else if (difficulty == 15) return 0.88;
        else if (difficulty == 16) return 0.89;
        else if (difficulty == 17) return 0.90;
        else if (difficulty == 18) return 0.91;
        else if (difficulty == 19) return 0.92;
        else if (difficulty == 20) return 0.93;
        else if (difficulty == 21) return 0.94;
        else if (difficulty == 22) return 0.95;
        else if (difficulty == 23) return 0.96;
        else if (difficulty == 24) return 0.97;
        else return 0.98;
    }


    /**
     * grilletab must hold at least 324 cells, four slots of 81. grille holds 81 cells in row-major
     * order, with row r, column c at 9 * r + c. rotation is passed unchanged to copyRotated and
     * difficulty to each fillBlock. Each fillBlock call in a branch reads only the copied slot and
     * writes only its own slot, so no grown slot depends on another grown slot.
     */
    public static int fillABCD (Object proprietaire, Object[] grilletab, Object[] grille, int rotation, int difficulty, Object[] donnees) {
        // The if chain tests 0, 1 and 2 and sends every other value to the final else. So a result
        // of 3, or anything outside 0 to 2, puts the copy in the last slot at 243 and is returned
        // as it is.
        int quart = (int) BoundedRandom.next(4.0);
        grilletab[0] = proprietaire;
        // In every branch copyRotated runs before the fillBlock calls. fillBlock reads the copied
        // slot cell by cell as its back reference, and would otherwise compare against whatever
        // that slot held before.
        if(quart == 0) {
            copyRotated(0, grilletab, grille, rotation);
            // Here draw is 81 and back is 0, so cell n of slot 81 is built against cell n of slot
            // 0. For example, cell 81 + 31 is chosen with grilletab[31] as its reference.
            fillBlock(grilletab, 81, 0, difficulty);
            fillBlock(grilletab, 162, 0, difficulty);
            fillBlock(grilletab, 243, 0, difficulty);
        } else if(quart == 1) {
            // quart 1: the copy goes to the second slot, and slots 0, 162 and 243 are grown
            // against it.
            copyRotated(81, grilletab, grille, rotation);
            fillBlock(grilletab, 0, 81, difficulty);
            fillBlock(grilletab, 162, 81, difficulty);
            fillBlock(grilletab, 243, 81, difficulty);
        } else if(quart == 2) {
            copyRotated(162, grilletab, grille, rotation);
            fillBlock(grilletab, 0, 162, difficulty);
            fillBlock(grilletab, 81, 162, difficulty);
            fillBlock(grilletab, 243, 162, difficulty);
        } else {
            copyRotated(243, grilletab, grille, rotation);
            fillBlock(grilletab, 0, 243, difficulty);
            fillBlock(grilletab, 81, 243, difficulty);
            fillBlock(grilletab, 162, 243, difficulty);
        }
        // For values 0 to 3, the returned number times 81 is the first cell of the slot that holds
        // the copy; for example, 2 gives 162. The three other slots are the grown ones.
        return quart;
    }

    // Copies the 9x9 grid into grilletab at offset blockStart, rotated according to rotation,
    // then remaps each tile code to its rotated counterpart.
    public static void copyRotated(int blockStart, Object[] grilletab, Object[] grille, int rotation) {
        // Boxed codes written into cells by the renaming loop below. Autoboxing goes through
        // Integer.valueOf, which caches -128 to 127, so these are the same objects as any other
        // autoboxed 1 to 14. This matters to the != checks in fillBlock.
        Integer quatorze = 14; Integer treize = 13; Integer douze = 12; Integer onze = 11; Integer dix = 10; Integer neuf = 9; Integer sept = 7; Integer six = 6; Integer cinq = 5; Integer quatre = 4; Integer huit = 8; Integer trois = 3; Integer deux = 2; Integer un = 1;
        // For rotation 1, destination row r, column c takes source row c, column 8 - r, which is a
        // quarter turn counter-clockwise. For example, destination index 1 (row 0, col 1) reads
        // grille[17] (row 1, col 8). For any rotation other than 1, 2 or 3, nothing is copied and
        // the remap loop changes nothing, so the slot keeps its previous contents.
        if (rotation == 1) {
            // Destination row 0 takes source column 8 from top to bottom, and row 1 takes column
            // 7. This continues until destination row 8 takes column 0. Centre cell 40 stays at 40
            // in all three turns.
            grilletab[0 + blockStart] = grille[8];
            grilletab[1 + blockStart] = grille[17];
            grilletab[2 + blockStart] = grille[26];
            grilletab[3 + blockStart] = grille[35];
            grilletab[4 + blockStart] = grille[44];
            grilletab[5 + blockStart] = grille[53];
            grilletab[6 + blockStart] = grille[62];
            grilletab[7 + blockStart] = grille[71];
            grilletab[8 + blockStart] = grille[80];
            grilletab[9 + blockStart] = grille[7];
            grilletab[10 + blockStart] = grille[16];
            grilletab[11 + blockStart] = grille[25];
            grilletab[12 + blockStart] = grille[34];
            grilletab[13 + blockStart] = grille[43];
            grilletab[14 + blockStart] = grille[52];
            grilletab[15 + blockStart] = grille[61];
            grilletab[16 + blockStart] = grille[70];
            grilletab[17 + blockStart] = grille[79];
            grilletab[18 + blockStart] = grille[6];
            grilletab[19 + blockStart] = grille[15];
            grilletab[20 + blockStart] = grille[24];
            grilletab[21 + blockStart] = grille[33];
            grilletab[22 + blockStart] = grille[42];
            grilletab[23 + blockStart] = grille[51];
            grilletab[24 + blockStart] = grille[60];
            grilletab[25 + blockStart] = grille[69];
            grilletab[26 + blockStart] = grille[78];
            grilletab[27 + blockStart] = grille[5];
            grilletab[28 + blockStart] = grille[14];
            grilletab[29 + blockStart] = grille[23];
            grilletab[30 + blockStart] = grille[32];
            grilletab[31 + blockStart] = grille[41];
            grilletab[32 + blockStart] = grille[50];
            grilletab[33 + blockStart] = grille[59];
            grilletab[34 + blockStart] = grille[68];
            grilletab[35 + blockStart] = grille[77];
            grilletab[36 + blockStart] = grille[4];
            grilletab[37 + blockStart] = grille[13];
            grilletab[38 + blockStart] = grille[22];
            grilletab[39 + blockStart] = grille[31];
            grilletab[40 + blockStart] = grille[40];
            grilletab[41 + blockStart] = grille[49];
            grilletab[42 + blockStart] = grille[58];
            grilletab[43 + blockStart] = grille[67];
            grilletab[44 + blockStart] = grille[76];
            grilletab[45 + blockStart] = grille[3];
            grilletab[46 + blockStart] = grille[12];
            grilletab[47 + blockStart] = grille[21];
            grilletab[48 + blockStart] = grille[30];
            grilletab[49 + blockStart] = grille[39];
            grilletab[50 + blockStart] = grille[48];
            grilletab[51 + blockStart] = grille[57];
            grilletab[52 + blockStart] = grille[66];
            grilletab[53 + blockStart] = grille[75];
            grilletab[54 + blockStart] = grille[2];
            grilletab[55 + blockStart] = grille[11];
            grilletab[56 + blockStart] = grille[20];
            grilletab[57 + blockStart] = grille[29];
            grilletab[58 + blockStart] = grille[38];
            grilletab[59 + blockStart] = grille[47];
            grilletab[60 + blockStart] = grille[56];
            grilletab[61 + blockStart] = grille[65];
            grilletab[62 + blockStart] = grille[74];
            grilletab[63 + blockStart] = grille[1];
            grilletab[64 + blockStart] = grille[10];
            grilletab[65 + blockStart] = grille[19];
            grilletab[66 + blockStart] = grille[28];
            grilletab[67 + blockStart] = grille[37];
            grilletab[68 + blockStart] = grille[46];
            grilletab[69 + blockStart] = grille[55];
            grilletab[70 + blockStart] = grille[64];
            grilletab[71 + blockStart] = grille[73];
            grilletab[72 + blockStart] = grille[0];
            grilletab[73 + blockStart] = grille[9];
            grilletab[74 + blockStart] = grille[18];
            grilletab[75 + blockStart] = grille[27];
            grilletab[76 + blockStart] = grille[36];
            grilletab[77 + blockStart] = grille[45];
            grilletab[78 + blockStart] = grille[54];
            grilletab[79 + blockStart] = grille[63];
            grilletab[80 + blockStart] = grille[72];
        } else if (rotation == 2) {
            // Half turn: destination index i takes source index 80 - i, so row r, column c takes
            // row 8 - r, column 8 - c. Destination 9 (row 1, column 0) reads grille[71] (row 7,
            // column 8).
            grilletab[0 + blockStart] = grille[80];
            grilletab[1 + blockStart] = grille[79];
            grilletab[2 + blockStart] = grille[78];
            grilletab[3 + blockStart] = grille[77];
            grilletab[4 + blockStart] = grille[76];
            grilletab[5 + blockStart] = grille[75];
            grilletab[6 + blockStart] = grille[74];
            grilletab[7 + blockStart] = grille[73];
            grilletab[8 + blockStart] = grille[72];
            grilletab[9 + blockStart] = grille[71];
            grilletab[10 + blockStart] = grille[70];
            grilletab[11 + blockStart] = grille[69];
            grilletab[12 + blockStart] = grille[68];
            grilletab[13 + blockStart] = grille[67];
            grilletab[14 + blockStart] = grille[66];
            grilletab[15 + blockStart] = grille[65];
            grilletab[16 + blockStart] = grille[64];
            grilletab[17 + blockStart] = grille[63];
            grilletab[18 + blockStart] = grille[62];
            grilletab[19 + blockStart] = grille[61];
            grilletab[20 + blockStart] = grille[60];
            grilletab[21 + blockStart] = grille[59];
            grilletab[22 + blockStart] = grille[58];
            grilletab[23 + blockStart] = grille[57];
            grilletab[24 + blockStart] = grille[56];
            grilletab[25 + blockStart] = grille[55];
            grilletab[26 + blockStart] = grille[54];
            grilletab[27 + blockStart] = grille[53];
            grilletab[28 + blockStart] = grille[52];
            grilletab[29 + blockStart] = grille[51];
            grilletab[30 + blockStart] = grille[50];
            grilletab[31 + blockStart] = grille[49];
            grilletab[32 + blockStart] = grille[48];
            grilletab[33 + blockStart] = grille[47];
            grilletab[34 + blockStart] = grille[46];
            grilletab[35 + blockStart] = grille[45];
            grilletab[36 + blockStart] = grille[44];
            grilletab[37 + blockStart] = grille[43];
            grilletab[38 + blockStart] = grille[42];
            grilletab[39 + blockStart] = grille[41];
            grilletab[40 + blockStart] = grille[40];
            grilletab[41 + blockStart] = grille[39];
            grilletab[42 + blockStart] = grille[38];
            grilletab[43 + blockStart] = grille[37];
            grilletab[44 + blockStart] = grille[36];
            grilletab[45 + blockStart] = grille[35];
            grilletab[46 + blockStart] = grille[34];
            grilletab[47 + blockStart] = grille[33];
            grilletab[48 + blockStart] = grille[32];
            grilletab[49 + blockStart] = grille[31];
            grilletab[50 + blockStart] = grille[30];
            grilletab[51 + blockStart] = grille[29];
            grilletab[52 + blockStart] = grille[28];
            grilletab[53 + blockStart] = grille[27];
            grilletab[54 + blockStart] = grille[26];
            grilletab[55 + blockStart] = grille[25];
            grilletab[56 + blockStart] = grille[24];
            grilletab[57 + blockStart] = grille[23];
            grilletab[58 + blockStart] = grille[22];
            grilletab[59 + blockStart] = grille[21];
            grilletab[60 + blockStart] = grille[20];
            grilletab[61 + blockStart] = grille[19];
            grilletab[62 + blockStart] = grille[18];
            grilletab[63 + blockStart] = grille[17];
            grilletab[64 + blockStart] = grille[16];
            grilletab[65 + blockStart] = grille[15];
            grilletab[66 + blockStart] = grille[14];
            grilletab[67 + blockStart] = grille[13];
            grilletab[68 + blockStart] = grille[12];
            grilletab[69 + blockStart] = grille[11];
            grilletab[70 + blockStart] = grille[10];
            grilletab[71 + blockStart] = grille[9];
            grilletab[72 + blockStart] = grille[8];
            grilletab[73 + blockStart] = grille[7];
            grilletab[74 + blockStart] = grille[6];
            grilletab[75 + blockStart] = grille[5];
            grilletab[76 + blockStart] = grille[4];
            grilletab[77 + blockStart] = grille[3];
            grilletab[78 + blockStart] = grille[2];
            grilletab[79 + blockStart] = grille[1];
            grilletab[80 + blockStart] = grille[0];
        } else if (rotation == 3) {
            // Clockwise quarter turn: destination row r, column c takes source row 8 - c, column
            // r. Destination 1 (row 0, column 1) reads grille[63] (row 7, column 0), and
            // destination 8 reads grille[0].
            grilletab[0 + blockStart] = grille[72];
            grilletab[1 + blockStart] = grille[63];
            grilletab[2 + blockStart] = grille[54];
            grilletab[3 + blockStart] = grille[45];
            grilletab[4 + blockStart] = grille[36];
            grilletab[5 + blockStart] = grille[27];
            grilletab[6 + blockStart] = grille[18];
            grilletab[7 + blockStart] = grille[9];
            grilletab[8 + blockStart] = grille[0];
            grilletab[9 + blockStart] = grille[73];
            grilletab[10 + blockStart] = grille[64];
            grilletab[11 + blockStart] = grille[55];
            grilletab[12 + blockStart] = grille[46];
            grilletab[13 + blockStart] = grille[37];
            grilletab[14 + blockStart] = grille[28];
            grilletab[15 + blockStart] = grille[19];
            grilletab[16 + blockStart] = grille[10];
            grilletab[17 + blockStart] = grille[1];
            grilletab[18 + blockStart] = grille[74];
            grilletab[19 + blockStart] = grille[65];
            grilletab[20 + blockStart] = grille[56];
            grilletab[21 + blockStart] = grille[47];
            grilletab[22 + blockStart] = grille[38];
            grilletab[23 + blockStart] = grille[29];
            grilletab[24 + blockStart] = grille[20];
            grilletab[25 + blockStart] = grille[11];
            grilletab[26 + blockStart] = grille[2];
            grilletab[27 + blockStart] = grille[75];
            grilletab[28 + blockStart] = grille[66];
            grilletab[29 + blockStart] = grille[57];
            grilletab[30 + blockStart] = grille[48];
            grilletab[31 + blockStart] = grille[39];
            grilletab[32 + blockStart] = grille[30];
            grilletab[33 + blockStart] = grille[21];
            grilletab[34 + blockStart] = grille[12];
            grilletab[35 + blockStart] = grille[3];
            grilletab[36 + blockStart] = grille[76];
            grilletab[37 + blockStart] = grille[67];
            grilletab[38 + blockStart] = grille[58];
            grilletab[39 + blockStart] = grille[49];
            grilletab[40 + blockStart] = grille[40];
            grilletab[41 + blockStart] = grille[31];
            grilletab[42 + blockStart] = grille[22];
            grilletab[43 + blockStart] = grille[13];
            grilletab[44 + blockStart] = grille[4];
            grilletab[45 + blockStart] = grille[77];
            grilletab[46 + blockStart] = grille[68];
            grilletab[47 + blockStart] = grille[59];
            grilletab[48 + blockStart] = grille[50];
            grilletab[49 + blockStart] = grille[41];
            grilletab[50 + blockStart] = grille[32];
            grilletab[51 + blockStart] = grille[23];
            grilletab[52 + blockStart] = grille[14];
            grilletab[53 + blockStart] = grille[5];
            grilletab[54 + blockStart] = grille[78];
            grilletab[55 + blockStart] = grille[69];
            grilletab[56 + blockStart] = grille[60];
            grilletab[57 + blockStart] = grille[51];
            grilletab[58 + blockStart] = grille[42];
            grilletab[59 + blockStart] = grille[33];
            grilletab[60 + blockStart] = grille[24];
            grilletab[61 + blockStart] = grille[15];
            grilletab[62 + blockStart] = grille[6];
            grilletab[63 + blockStart] = grille[79];
            grilletab[64 + blockStart] = grille[70];
            grilletab[65 + blockStart] = grille[61];
            grilletab[66 + blockStart] = grille[52];
            grilletab[67 + blockStart] = grille[43];
            grilletab[68 + blockStart] = grille[34];
            grilletab[69 + blockStart] = grille[25];
            grilletab[70 + blockStart] = grille[16];
            grilletab[71 + blockStart] = grille[7];
            grilletab[72 + blockStart] = grille[80];
            grilletab[73 + blockStart] = grille[71];
            grilletab[74 + blockStart] = grille[62];
            grilletab[75 + blockStart] = grille[53];
            grilletab[76 + blockStart] = grille[44];
            grilletab[77 + blockStart] = grille[35];
            grilletab[78 + blockStart] = grille[26];
            grilletab[79 + blockStart] = grille[17];
            grilletab[80 + blockStart] = grille[8];
        }

        // After the copy, each cell has moved but its tile code still carries the old openings.
        // This loop renames each code to the tile with the same openings turned the same way, as
        // fitsPosition defines them. For rotation 1, 2 or 3, every cell must hold a non-null
        // Integer, since (int) on an Object casts to Integer and unboxes.
        for (int n = 0; n < 81; n++) {
            // Counter-clockwise turn: HAUT becomes GAUCHE, GAUCHE becomes BAS, BAS becomes DROITE
            // and DROITE becomes HAUT. So 1 and 2 swap, and the codes cycle 3 to 6 to 5 to 4 to 3,
            // 7 to 10 to 9 to 8 to 7, and 11 to 14 to 13 to 12 to 11. For example, 3 opens only on
            // HAUT and becomes 6, which opens only on GAUCHE.
            if (rotation == 1) {
                // -1 and 0 are left as they are. 0 opens on all four sides and keeps that under
                // any turn. A value above 14 matches no branch and is also kept. Because the
                // branches form an else-if chain, each cell is renamed at most once per pass and
                // never renamed twice.
                if ((int) grilletab[n + blockStart] > -1 && (int) grilletab[n + blockStart] != 0) {
                    if ((int) grilletab[n + blockStart] == 1) {
                        grilletab[n + blockStart] = deux;
                    } else if ((int) grilletab[n + blockStart] == 2)  {
                        grilletab[n + blockStart] = un;
                    } else if ((int) grilletab[n + blockStart] == 3)  {
                        grilletab[n + blockStart] = six;
                    } else if ((int) grilletab[n + blockStart] == 4)  {
                        grilletab[n + blockStart] = trois;
                    } else if ((int) grilletab[n + blockStart] == 5)  {
                        grilletab[n + blockStart] = quatre;
                    } else if ((int) grilletab[n + blockStart] == 6)  {
                        grilletab[n + blockStart] = cinq;
                    } else if ((int) grilletab[n + blockStart] == 7)  {
                        grilletab[n + blockStart] = dix;
                    } else if ((int) grilletab[n + blockStart] == 8)  {
                        grilletab[n + blockStart] = sept;
                    } else if ((int) grilletab[n + blockStart] == 9)  {
                        grilletab[n + blockStart] = huit;
                    } else if ((int) grilletab[n + blockStart] == 10)  {
                        grilletab[n + blockStart] = neuf;
                    } else if ((int) grilletab[n + blockStart] == 11)  {
                        grilletab[n + blockStart] = quatorze;
                    } else if ((int) grilletab[n + blockStart] == 12)  {
                        grilletab[n + blockStart] = onze;
                    } else if ((int) grilletab[n + blockStart] == 13)  {
                        grilletab[n + blockStart] = douze;
                    } else if ((int) grilletab[n + blockStart] == 14)  {
                        grilletab[n + blockStart] = treize;
                    }
                }
            } else if (rotation == 2) {
                // Half turn: HAUT and BAS swap, and so do GAUCHE and DROITE. The straight pieces 1
                // and 2 keep their codes, while the pairs 3 and 5, 4 and 6, 7 and 9, 8 and 10, 11
                // and 13, and 12 and 14 swap. For instance, 11, open on BAS, GAUCHE and DROITE,
                // becomes 13, open on HAUT, GAUCHE and DROITE.
                if ((int) grilletab[n + blockStart] > -1 && (int) grilletab[n + blockStart] != 0) {
                    if ((int) grilletab[n + blockStart] == 1) {
                        grilletab[n + blockStart] = un;
                    } else if ((int) grilletab[n + blockStart] == 2)  {
                        grilletab[n + blockStart] = deux;
                    } else if ((int) grilletab[n + blockStart] == 3)  {
                        grilletab[n + blockStart] = cinq;
                    } else if ((int) grilletab[n + blockStart] == 4)  {
                        grilletab[n + blockStart] = six;
                    } else if ((int) grilletab[n + blockStart] == 5)  {
                        grilletab[n + blockStart] = trois;
                    } else if ((int) grilletab[n + blockStart] == 6)  {
                        grilletab[n + blockStart] = quatre;
                    } else if ((int) grilletab[n + blockStart] == 7)  {
                        grilletab[n + blockStart] = neuf;
                    } else if ((int) grilletab[n + blockStart] == 8)  {
                        grilletab[n + blockStart] = dix;
                    } else if ((int) grilletab[n + blockStart] == 9)  {
                        grilletab[n + blockStart] = sept;
                    } else if ((int) grilletab[n + blockStart] == 10)  {
                        grilletab[n + blockStart] = huit;
                    } else if ((int) grilletab[n + blockStart] == 11)  {
                        grilletab[n + blockStart] = treize;
                    } else if ((int) grilletab[n + blockStart] == 12)  {
                        grilletab[n + blockStart] = quatorze;
                    } else if ((int) grilletab[n + blockStart] == 13)  {
                        grilletab[n + blockStart] = onze;
                    } else if ((int) grilletab[n + blockStart] == 14)  {
                        grilletab[n + blockStart] = douze;
                    }
                }
            } else if (rotation == 3) {
                // Clockwise turn: HAUT becomes DROITE, DROITE becomes BAS, BAS becomes GAUCHE and
                // GAUCHE becomes HAUT. 1 and 2 swap, and the codes cycle 3 to 4 to 5 to 6 to 3, 7
                // to 8 to 9 to 10 to 7, and 11 to 12 to 13 to 14 to 11. For example, 3, open only
                // on HAUT, becomes 4, open only on DROITE.
                if ((int) grilletab[n + blockStart] > -1 && (int) grilletab[n + blockStart] != 0) {
                    if ((int) grilletab[n + blockStart] == 1) {
                        grilletab[n + blockStart] = deux;
                    } else if ((int) grilletab[n + blockStart] == 2)  {
                        grilletab[n + blockStart] = un;
                    } else if ((int) grilletab[n + blockStart] == 3)  {
                        grilletab[n + blockStart] = quatre;
                    } else if ((int) grilletab[n + blockStart] == 4)  {
                        grilletab[n + blockStart] = cinq;
                    } else if ((int) grilletab[n + blockStart] == 5)  {
                        grilletab[n + blockStart] = six;
                    } else if ((int) grilletab[n + blockStart] == 6)  {
                        grilletab[n + blockStart] = trois;
                    } else if ((int) grilletab[n + blockStart] == 7)  {
                        grilletab[n + blockStart] = huit;
                    } else if ((int) grilletab[n + blockStart] == 8)  {
                        grilletab[n + blockStart] = neuf;
                    } else if ((int) grilletab[n + blockStart] == 9)  {
                        grilletab[n + blockStart] = dix;
                    } else if ((int) grilletab[n + blockStart] == 10)  {
                        grilletab[n + blockStart] = sept;
                    } else if ((int) grilletab[n + blockStart] == 11)  {
                        grilletab[n + blockStart] = douze;
                    } else if ((int) grilletab[n + blockStart] == 12)  {
                        grilletab[n + blockStart] = treize;
                    } else if ((int) grilletab[n + blockStart] == 13)  {
                        grilletab[n + blockStart] = quatorze;
                    } else if ((int) grilletab[n + blockStart] == 14)  {
                        grilletab[n + blockStart] = onze;
                    }
                }
            }
        }
    }


    /**
     * Grows the slot starting at draw against the reference slot starting at back, which must
     * already be filled. Cell n of the new slot always gets cell n of the reference as its base.
     * The method calls itself again when the result matches the reference everywhere, so when it
     * returns, the slot differs in at least one cell.
     */
    public static void fillBlock (Object[] grilletab, int draw, int back, int difficulty) {
        // Every cell starts at -1 because pickCandidate reads -1 as empty. Without this reset,
        // values from an earlier fill of the same slot would be taken as placed neighbours and
        // would constrain the new tiles.
        for (int n = 0; n < 81; n++) {
            grilletab[n + draw] = -1;
        }
        // The centre, row 4 column 4, gets tile 0, which opens on all four sides. So each of the
        // four cells around it sees one placed neighbour that opens toward it.
        grilletab[40 + draw] = 0;

        // Cells are filled in rings around the centre. First come 31, 41, 49 and 39, straight
        // above, right of, below and left of it, then the diagonals 32, 50, 48 and 30. A cell
        // reads only neighbours that are already filled, so this order decides which constraints
        // it meets. For 31, only the cell below (40, tile 0) is placed, so pickCandidate's
        // single-neighbour case for bot applies.
        grilletab[31 + draw] = pickCandidate(31 + draw, grilletab, 31 + back, draw, difficulty);
        grilletab[41 + draw] = pickCandidate(41 + draw, grilletab, 41 + back, draw, difficulty);
        grilletab[49 + draw] = pickCandidate(49 + draw, grilletab, 49 + back, draw, difficulty);
        grilletab[39 + draw] = pickCandidate(39 + draw, grilletab, 39 + back, draw, difficulty);
        // 32 (row 3, column 5) is placed after 31 and 41, so it sees left and bot filled while top
        // 23 and right 33 are still -1. The left-and-bot case of pickCandidate applies.
        grilletab[32 + draw] = pickCandidate(32 + draw, grilletab, 32 + back, draw, difficulty);
        grilletab[50 + draw] = pickCandidate(50 + draw, grilletab, 50 + back, draw, difficulty);
        grilletab[48 + draw] = pickCandidate(48 + draw, grilletab, 48 + back, draw, difficulty);
        grilletab[30 + draw] = pickCandidate(30 + draw, grilletab, 30 + back, draw, difficulty);
        // Each later ring follows the same pattern. First the four cells straight out from the
        // centre, then cells further along the ring working toward the corners, and finally the
        // corners. In this order every cell after the centre has either one placed neighbour, on
        // the axis, or two on adjacent sides, which are the cases pickCandidate handles.
        grilletab[22 + draw] = pickCandidate(22 + draw, grilletab, 22 + back, draw, difficulty);
        grilletab[42 + draw] = pickCandidate(42 + draw, grilletab, 42 + back, draw, difficulty);
        grilletab[58 + draw] = pickCandidate(58 + draw, grilletab, 58 + back, draw, difficulty);
        grilletab[38 + draw] = pickCandidate(38 + draw, grilletab, 38 + back, draw, difficulty);
        grilletab[23 + draw] = pickCandidate(23 + draw, grilletab, 23 + back, draw, difficulty);
        grilletab[33 + draw] = pickCandidate(33 + draw, grilletab, 33 + back, draw, difficulty);
        grilletab[51 + draw] = pickCandidate(51 + draw, grilletab, 51 + back, draw, difficulty);
        grilletab[59 + draw] = pickCandidate(59 + draw, grilletab, 59 + back, draw, difficulty);
        grilletab[57 + draw] = pickCandidate(57 + draw, grilletab, 57 + back, draw, difficulty);
        grilletab[47 + draw] = pickCandidate(47 + draw, grilletab, 47 + back, draw, difficulty);
        grilletab[29 + draw] = pickCandidate(29 + draw, grilletab, 29 + back, draw, difficulty);
        grilletab[21 + draw] = pickCandidate(21 + draw, grilletab, 21 + back, draw, difficulty);
        grilletab[24 + draw] = pickCandidate(24 + draw, grilletab, 24 + back, draw, difficulty);
        grilletab[60 + draw] = pickCandidate(60 + draw, grilletab, 60 + back, draw, difficulty);
        grilletab[56 + draw] = pickCandidate(56 + draw, grilletab, 56 + back, draw, difficulty);
        grilletab[20 + draw] = pickCandidate(20 + draw, grilletab, 20 + back, draw, difficulty);
        grilletab[13 + draw] = pickCandidate(13 + draw, grilletab, 13 + back, draw, difficulty);
        grilletab[43 + draw] = pickCandidate(43 + draw, grilletab, 43 + back, draw, difficulty);
        grilletab[67 + draw] = pickCandidate(67 + draw, grilletab, 67 + back, draw, difficulty);
        grilletab[37 + draw] = pickCandidate(37 + draw, grilletab, 37 + back, draw, difficulty);
        grilletab[12 + draw] = pickCandidate(12 + draw, grilletab, 12 + back, draw, difficulty);
        grilletab[14 + draw] = pickCandidate(14 + draw, grilletab, 14 + back, draw, difficulty);
        grilletab[34 + draw] = pickCandidate(34 + draw, grilletab, 34 + back, draw, difficulty);
        grilletab[52 + draw] = pickCandidate(52 + draw, grilletab, 52 + back, draw, difficulty);
        grilletab[68 + draw] = pickCandidate(68 + draw, grilletab, 68 + back, draw, difficulty);
        grilletab[66 + draw] = pickCandidate(66 + draw, grilletab, 66 + back, draw, difficulty);
        grilletab[46 + draw] = pickCandidate(46 + draw, grilletab, 46 + back, draw, difficulty);
        grilletab[28 + draw] = pickCandidate(28 + draw, grilletab, 28 + back, draw, difficulty);
        grilletab[15 + draw] = pickCandidate(15 + draw, grilletab, 15 + back, draw, difficulty);
        grilletab[25 + draw] = pickCandidate(25 + draw, grilletab, 25 + back, draw, difficulty);
        grilletab[61 + draw] = pickCandidate(61 + draw, grilletab, 61 + back, draw, difficulty);
        grilletab[69 + draw] = pickCandidate(69 + draw, grilletab, 69 + back, draw, difficulty);
        grilletab[65 + draw] = pickCandidate(65 + draw, grilletab, 65 + back, draw, difficulty);
        grilletab[55 + draw] = pickCandidate(55 + draw, grilletab, 55 + back, draw, difficulty);
        grilletab[19 + draw] = pickCandidate(19 + draw, grilletab, 19 + back, draw, difficulty);
        grilletab[11 + draw] = pickCandidate(11 + draw, grilletab, 11 + back, draw, difficulty);
        grilletab[16 + draw] = pickCandidate(16 + draw, grilletab, 16 + back, draw, difficulty);
        grilletab[70 + draw] = pickCandidate(70 + draw, grilletab, 70 + back, draw, difficulty);
        grilletab[64 + draw] = pickCandidate(64 + draw, grilletab, 64 + back, draw, difficulty);
        grilletab[10 + draw] = pickCandidate(10 + draw, grilletab, 10 + back, draw, difficulty);
        // Outer ring, rows and columns 0 and 8. Here pickCandidate's edge checks keep any
        // neighbour beyond the block at -1, so 4 (row 0, column 4) sees only its bot, 13.
        grilletab[4 + draw] = pickCandidate(4 + draw, grilletab, 4 + back, draw, difficulty);
        grilletab[44 + draw] = pickCandidate(44 + draw, grilletab, 44 + back, draw, difficulty);
        grilletab[76 + draw] = pickCandidate(76 + draw, grilletab, 76 + back, draw, difficulty);
        grilletab[36 + draw] = pickCandidate(36 + draw, grilletab, 36 + back, draw, difficulty);
        grilletab[3 + draw] = pickCandidate(3 + draw, grilletab, 3 + back, draw, difficulty);
        grilletab[5 + draw] = pickCandidate(5 + draw, grilletab, 5 + back, draw, difficulty);
        grilletab[35 + draw] = pickCandidate(35 + draw, grilletab, 35 + back, draw, difficulty);
        grilletab[53 + draw] = pickCandidate(53 + draw, grilletab, 53 + back, draw, difficulty);
        grilletab[77 + draw] = pickCandidate(77 + draw, grilletab, 77 + back, draw, difficulty);
        grilletab[75 + draw] = pickCandidate(75 + draw, grilletab, 75 + back, draw, difficulty);
        grilletab[45 + draw] = pickCandidate(45 + draw, grilletab, 45 + back, draw, difficulty);
        grilletab[27 + draw] = pickCandidate(27 + draw, grilletab, 27 + back, draw, difficulty);
        grilletab[2 + draw] = pickCandidate(2 + draw, grilletab, 2 + back, draw, difficulty);
        grilletab[6 + draw] = pickCandidate(6 + draw, grilletab, 6 + back, draw, difficulty);
        grilletab[26 + draw] = pickCandidate(26 + draw, grilletab, 26 + back, draw, difficulty);
        grilletab[62 + draw] = pickCandidate(62 + draw, grilletab, 62 + back, draw, difficulty);
        grilletab[78 + draw] = pickCandidate(78 + draw, grilletab, 78 + back, draw, difficulty);
        grilletab[74 + draw] = pickCandidate(74 + draw, grilletab, 74 + back, draw, difficulty);
        grilletab[54 + draw] = pickCandidate(54 + draw, grilletab, 54 + back, draw, difficulty);
        grilletab[18 + draw] = pickCandidate(18 + draw, grilletab, 18 + back, draw, difficulty);
        grilletab[7 + draw] = pickCandidate(7 + draw, grilletab, 7 + back, draw, difficulty);
        grilletab[17 + draw] = pickCandidate(17 + draw, grilletab, 17 + back, draw, difficulty);
        grilletab[71 + draw] = pickCandidate(71 + draw, grilletab, 71 + back, draw, difficulty);
        grilletab[79 + draw] = pickCandidate(79 + draw, grilletab, 79 + back, draw, difficulty);
        grilletab[73 + draw] = pickCandidate(73 + draw, grilletab, 73 + back, draw, difficulty);
        grilletab[63 + draw] = pickCandidate(63 + draw, grilletab, 63 + back, draw, difficulty);
        grilletab[9 + draw] = pickCandidate(9 + draw, grilletab, 9 + back, draw, difficulty);
        grilletab[1 + draw] = pickCandidate(1 + draw, grilletab, 1 + back, draw, difficulty);
        grilletab[8 + draw] = pickCandidate(8 + draw, grilletab, 8 + back, draw, difficulty);
        grilletab[80 + draw] = pickCandidate(80 + draw, grilletab, 80 + back, draw, difficulty);
        grilletab[72 + draw] = pickCandidate(72 + draw, grilletab, 72 + back, draw, difficulty);
        // Cell 0 comes last and sees right 1 and bot 9; its top and left lie off the block.
        grilletab[0 + draw] = pickCandidate(0 + draw, grilletab, 0 + back, draw, difficulty);

        // A block identical to the reference block is drawn again
        boolean identique = true;
        // != compares Integer references. Cells filled by autoboxing small ints share cached
        // objects, and a kept reference cell is the very object from the back slot. For these
        // cells the test agrees with comparing the numbers.
        for (int n = 0; n < 81; n++) {
            if (grilletab[n + draw] != grilletab[n + back]) {
                identique = false;
                break;
            }
        }
        // A block equal to the reference is drawn again from scratch by a nested call. The return
        // right after it keeps this outer call from also running the loop below. Otherwise the
        // cells the nested call already passed through IntSum.add would go through it a second
        // time.
        if (identique) {
            fillBlock(grilletab, draw, back, difficulty);
            return;
        }
        // Only cells that differ from the reference are passed through IntSum.add with 100. Cells
        // equal to it, including any kept by pickCandidate, stay as drawn. The back slot is only
        // read here, so the reference copy is not changed.
        for (int n = 0; n < 81; n++) {
            if (grilletab[n + draw] != grilletab[n + back]) {
                grilletab[n + draw] = IntSum.add(100, (Integer) grilletab[n + draw]);
            }
        }
    }

    /**
     * Chooses the tile for one cell of the block being drawn. position is the absolute index in
     * grille, draw is the block's start, and base is the same cell in the reference block. top and
     * bot are the cells one row up and down, and left and right are the cells at position - 1 and
     * + 1. With one placed neighbour, that neighbour must open toward this cell and the new tile
     * opens back toward it. With two placed neighbours on adjacent sides, the new tile opens
     * toward exactly those that open toward this cell.
     */
    public static Integer pickCandidate(int position, Object[] grille, int base, int draw, int difficulty) {
        // pos is the cell's offset, 0 to 80, inside its own slot; its row is pos / 9 and its
        // column pos % 9. For position 112 with draw 81, pos is 31: row 3, column 4.
        int pos = position - draw;
        // -1 means no tile. A neighbour that is still empty, or that lies beyond the block edge,
        // keeps this value, and the branches below treat both the same.
        Object top = -1;
        Object left = -1;
        Object right = -1;
        Object bot = -1;

        // The bounds use the in-block offset pos, not position, so every slot treats its own first
        // and last rows and columns as the edge. A neighbour beyond them stays -1, the same as an
        // unfilled cell.
        if ((pos - 9) >= 0) {
            top = grille[position - 9];
        }
        if (pos % 9 != 0) {
            left = grille[position - 1];
        }
        if (pos % 9 != 8) {
            right = grille[position + 1];
        }
        if ((pos + 9) <= 80) {
            bot = grille[position + 9];
        }

        // Casting to int requires each read cell to hold a non-null Integer, which fillBlock's
        // reset to -1 ensures inside the drawn slot. A cell holding -2 is not -1, so it counts as
        // placed.
        int topI = (int) top;
        int leftI = (int) left;
        int rightI = (int) right;
        int botI = (int) bot;
        // The reference is the same cell of the back slot. Returning it hands back that very
        // Integer object, which keeps fillBlock's reference comparison equal for a kept cell.
        Integer reference = (Integer) grille[base];
        int nombre = reference;

        // Branches are tried in order: the four single-neighbour cases first, then the four pairs.
        // So a pair test such as topI == -1 && rightI == -1 is reached only when left and bot are
        // both placed. With no placed neighbour, the first branch matches, fitsPosition(-1, HAUT)
        // is false and the method returns -2. Three or four placed neighbours match no branch and
        // also give -2.
        if (topI == -1 && leftI == -1 && rightI == -1) {
            // bot is the cell below, so it must open on HAUT. The seven tiles offered are exactly
            // those that open on BAS. With probability probabilityOf(level), the reference tile is
            // kept when it is in the list tested here; otherwise one of the seven is drawn.
            if (fitsPosition( (Integer) bot, SuiteMeliMelo.POSITION.HAUT)) {
                // Example at difficulty 10 with a reference of 12: Math.random() falls below 0.77
                // about 77 times in 100, and then 12 is kept. Otherwise, or when the reference is
                // not in this list, one of the seven tiles is drawn, which may still be 12.
                if (Math.random() < probabilityOf(difficulty) && (nombre == 5 || nombre == 7 || nombre == 10 || nombre == 11 || nombre == 12 || nombre == 14)) {
                    return reference;
                }
                // The chain handles results 1 to 7, one per tile. Any other result from
                // Maths.newRandom matches no branch and ends at return -2.
                int e = Maths.newRandom(1, 7);
                if (e == 1) {
                    return 1;
                } else if (e == 2) {
                    return 5;
                } else if (e == 3) {
                    return 7;
                } else if (e == 4) {
                    return 10;
                } else if (e == 5) {
                    return 11;
                } else if (e == 6) {
                    return 12;
                } else if (e == 7) {
                    return 14;
                }
            }
        } else if (botI == -1 && leftI == -1 && rightI == -1) {
            // top is the cell above, so it must open on BAS. The tiles offered, 1, 3, 8, 9, 12, 13
            // and 14, are those that open on HAUT.
            if (fitsPosition( (Integer) top, SuiteMeliMelo.POSITION.BAS)) {
                // Same pattern with the cell above. The reference is kept with
                // probabilityOf(difficulty) when it is 3, 8, 9, 12, 13 or 14; otherwise one of the
                // seven tiles below is drawn.
                if (Math.random() < probabilityOf(difficulty) && (nombre == 3 || nombre == 8 || nombre == 9 || nombre == 12 || nombre == 13 || nombre == 14)) {
                    return reference;
                }
                int e = Maths.newRandom(1, 7);
                if (e == 1) {
                    return 1;
                } else if (e == 2) {
                    return 3;
                } else if (e == 3) {
                    return 8;
                } else if (e == 4) {
                    return 9;
                } else if (e == 5) {
                    return 12;
                } else if (e == 6) {
                    return 13;
                } else if (e == 7) {
                    return 14;
                }
            }
        } else if (botI == -1 && topI == -1 && leftI == -1) {
            // right at position + 1 must open on GAUCHE. The tiles offered are those that open on
            // DROITE.
            if (fitsPosition( (Integer) right, SuiteMeliMelo.POSITION.GAUCHE)) {
                // Here the keep list holds all seven offered tiles, the ones open on DROITE. So
                // any reference open on DROITE, other than 0, can be kept.
                if (Math.random() < probabilityOf(difficulty) && (nombre == 2 || nombre == 4 || nombre == 9 || nombre == 10 || nombre == 11 || nombre == 13 || nombre == 14)) {
                    return reference;
                }
                int e = Maths.newRandom(1, 7);
                if (e == 1) {
                    return 2;
                } else if (e == 2) {
                    return 4;
                } else if (e == 3) {
                    return 9;
                } else if (e == 4) {
                    return 10;
                } else if (e == 5) {
                    return 11;
                } else if (e == 6) {
                    return 13;
                } else if (e == 7) {
                    return 14;
                }
            }
        } else if (botI == -1 && topI == -1 && rightI == -1) {
            // left at position - 1 must open on DROITE. The tiles offered are those that open on
            // GAUCHE.
            if (fitsPosition( (Integer) left, SuiteMeliMelo.POSITION.DROITE)) {
                // As in the right-only case, the keep list equals the seven offered tiles, here
                // the ones open on GAUCHE other than 0.
                if (Math.random() < probabilityOf(difficulty) && (nombre == 2 || nombre == 6 || nombre == 7 || nombre == 8 || nombre == 11 || nombre == 12 || nombre == 13)) {
                    return reference;
                }
                int e = Maths.newRandom(1, 7);
                if (e == 1) {
                    return 2;
                } else if (e == 2) {
                    return 6;
                } else if (e == 3) {
                    return 7;
                } else if (e == 4) {
                    return 8;
                } else if (e == 5) {
                    return 11;
                } else if (e == 6) {
                    return 12;
                } else if (e == 7) {
                    return 13;
                }
            }
        } else if (topI == -1 && rightI == -1) {
            // This case is reached only with both left and bot placed, since either one alone is
            // caught above. If both open toward this cell, the choice is 7, 11 or 12, which open
            // on BAS and GAUCHE. If only bot opens, the choice is among tiles open on BAS but
            // closed on GAUCHE; if only left opens, the reverse. If neither opens, the method falls
            // through to -2.
            if (fitsPosition( (Integer) bot, SuiteMeliMelo.POSITION.HAUT) && fitsPosition( (Integer) left, SuiteMeliMelo.POSITION.DROITE)) {
                // Example: bot holds 1, open on HAUT, and left holds 2, open on DROITE. The tile
                // must open on BAS and GAUCHE, so it is 7, 11 or 12. A reference of 11 is kept
                // with probabilityOf(difficulty).
                if (Math.random() < probabilityOf(difficulty) && (nombre == 7 || nombre == 11 || nombre == 12)) {
                    return reference;
                }
                int e = Maths.newRandom(1, 3);
                if (e == 1) {
                    return 7;
                } else if (e == 2) {
                    return 11;
                } else if (e == 3) {
                    return 12;
                }
            } else if (fitsPosition( (Integer) bot, SuiteMeliMelo.POSITION.HAUT) && !fitsPosition( (Integer) left, SuiteMeliMelo.POSITION.DROITE)) {
                // A left neighbour of -2 lands here: it counts as placed, so this pair case is
                // chosen, but fitsPosition(-2, DROITE) is false. The tile is therefore closed
                // toward it. 1, 5, 10 and 14 are the tiles open on BAS and not on GAUCHE.
                if (Math.random() < probabilityOf(difficulty) && (nombre == 1 || nombre == 5 || nombre == 10 || nombre == 14)) {
                    return reference;
                }
                int e = Maths.newRandom(1, 4);
                if (e == 1) {
                    return 1;
                } else if (e == 2) {
                    return 5;
                } else if (e == 3) {
                    return 10;
                } else if (e == 4) {
                    return 14;
                }
            } else if (!fitsPosition( (Integer) bot, SuiteMeliMelo.POSITION.HAUT) && fitsPosition( (Integer) left, SuiteMeliMelo.POSITION.DROITE)) {
                // 2, 6, 8 and 13 open on GAUCHE but not on BAS, so the tile stays closed toward
                // the cell below.
                if (Math.random() < probabilityOf(difficulty) && (nombre == 2 || nombre == 6 || nombre == 8 || nombre == 13)) {
                    return reference;
                }
                int e = Maths.newRandom(1, 4);
                if (e == 1) {
                    return 2;
                } else if (e == 2) {
                    return 6;
                } else if (e == 3) {
                    return 8;
                } else if (e == 4) {
                    return 13;
                }
            }
        } else if (topI == -1 && leftI == -1) {
            // Here right and bot are placed. If both open toward this cell, the choice is 10, 11 or
            // 14, which open on BAS and DROITE. If only one opens, the tile must stay closed
            // toward the other.
            if (fitsPosition( (Integer) bot, SuiteMeliMelo.POSITION.HAUT) && fitsPosition( (Integer) right, SuiteMeliMelo.POSITION.GAUCHE)) {
                // 10, 11 and 14 are the only tiles besides 0 that open on both BAS and DROITE. No
                // branch of this method offers or keeps 0.
                if (Math.random() < probabilityOf(difficulty) && (nombre == 10 || nombre == 11 || nombre == 14)) {
                    return reference;
                }
                int e = Maths.newRandom(1, 3);
                if (e == 1) {
                    return 10;
                } else if (e == 2) {
                    return 11;
                } else if (e == 3) {
                    return 14;
                }
            } else if (fitsPosition( (Integer) bot, SuiteMeliMelo.POSITION.HAUT) && !fitsPosition( (Integer) right, SuiteMeliMelo.POSITION.GAUCHE)) {
                // 1, 5, 7 and 12 open on BAS and are closed on DROITE.
                if (Math.random() < probabilityOf(difficulty) && (nombre == 1 || nombre == 5 || nombre == 7 || nombre == 12)) {
                    return reference;
                }
                int e = Maths.newRandom(1, 4);
                if (e == 1) {
                    return 1;
                } else if (e == 2) {
                    return 5;
                } else if (e == 3) {
                    return 7;
                } else if (e == 4) {
                    return 12;
                }
            } else if (!fitsPosition( (Integer) bot, SuiteMeliMelo.POSITION.HAUT) && fitsPosition( (Integer) right, SuiteMeliMelo.POSITION.GAUCHE)) {
                // 2, 4, 9 and 13 open on DROITE and are closed on BAS.
                if (Math.random() < probabilityOf(difficulty) && (nombre == 2 || nombre == 4 || nombre == 9 || nombre == 13)) {
                    return reference;
                }
                int e = Maths.newRandom(1, 4);
                if (e == 1) {
                    return 2;
                } else if (e == 2) {
                    return 4;
                } else if (e == 3) {
                    return 9;
                } else if (e == 4) {
                    return 13;
                }
            }
        } else if (botI == -1 && rightI == -1) {
            // Here top and left are placed. If both open, the choice is 8, 12 or 13, which open on
            // HAUT and GAUCHE. If only one opens, the tile is closed toward the other.
            if (fitsPosition( (Integer) top, SuiteMeliMelo.POSITION.BAS) && fitsPosition( (Integer) left, SuiteMeliMelo.POSITION.DROITE)) {
                if (Math.random() < probabilityOf(difficulty) && (nombre == 8 || nombre == 12 || nombre == 13)) {
                    return reference;
                }
                int e = Maths.newRandom(1, 3);
                if (e == 1) {
                    return 8;
                } else if (e == 2) {
                    return 12;
                } else if (e == 3) {
                    return 13;
                }
            } else if (fitsPosition( (Integer) top, SuiteMeliMelo.POSITION.BAS) && !fitsPosition( (Integer) left, SuiteMeliMelo.POSITION.DROITE)) {
                // 1, 3, 9 and 14 open on HAUT and are closed on GAUCHE.
                if (Math.random() < probabilityOf(difficulty) && (nombre == 1 || nombre == 3 || nombre == 9 || nombre == 14)) {
                    return reference;
                }
                int e = Maths.newRandom(1, 4);
                if (e == 1) {
                    return 1;
                } else if (e == 2) {
                    return 3;
                } else if (e == 3) {
                    return 9;
                } else if (e == 4) {
                    return 14;
                }
            } else if (!fitsPosition( (Integer) top, SuiteMeliMelo.POSITION.BAS) && fitsPosition( (Integer) left, SuiteMeliMelo.POSITION.DROITE)) {
                // 2, 6, 7 and 11 open on GAUCHE and are closed on HAUT.
                if (Math.random() < probabilityOf(difficulty) && (nombre == 2 || nombre == 6 || nombre == 7 || nombre == 11)) {
                    return reference;
                }
                int e = Maths.newRandom(1, 4);
                if (e == 1) {
                    return 2;
                } else if (e == 2) {
                    return 6;
                } else if (e == 3) {
                    return 7;
                } else if (e == 4) {
                    return 11;
                }
            }
        } else if (botI == -1 && leftI == -1) {
            // Here top and right are placed. If both open, the choice is 9, 13 or 14, which open on
            // HAUT and DROITE. If only one opens, the tile is closed toward the other.
            if (fitsPosition( (Integer) top, SuiteMeliMelo.POSITION.BAS) && fitsPosition( (Integer) right, SuiteMeliMelo.POSITION.GAUCHE)) {
                if (Math.random() < probabilityOf(difficulty) && (nombre == 9 || nombre == 13 || nombre == 14)) {
                    return reference;
                }
                int e = Maths.newRandom(1, 3);
                if (e == 1) {
                    return 9;
                } else if (e == 2) {
                    return 13;
                } else if (e == 3) {
                    return 14;
                }
            } else if (fitsPosition( (Integer) top, SuiteMeliMelo.POSITION.BAS) && !fitsPosition( (Integer) right, SuiteMeliMelo.POSITION.GAUCHE)) {
                // 1, 3, 8 and 12 open on HAUT and are closed on DROITE.
                if (Math.random() < probabilityOf(difficulty) && (nombre == 1 || nombre == 3 || nombre == 8 || nombre == 12)) {
                    return reference;
                }
                int e = Maths.newRandom(1, 4);
                if (e == 1) {
                    return 1;
                } else if (e == 2) {
                    return 3;
                } else if (e == 3) {
                    return 8;
                } else if (e == 4) {
                    return 12;
                }
            } else if (!fitsPosition( (Integer) top, SuiteMeliMelo.POSITION.BAS) && fitsPosition( (Integer) right, SuiteMeliMelo.POSITION.GAUCHE)) {
                // 2, 4, 10 and 11 open on DROITE and are closed on HAUT.
                if (Math.random() < probabilityOf(difficulty) && (nombre == 2 || nombre == 4 || nombre == 10 || nombre == 11)) {
                    return reference;
                }
                int e = Maths.newRandom(1, 4);
                if (e == 1) {
                    return 2;
                } else if (e == 2) {
                    return 4;
                } else if (e == 3) {
                    return 10;
                } else if (e == 4) {
                    return 11;
                }
            }
        }
        // -2 marks a cell with no tile and is written into the slot like any tile. Later
        // neighbours see it as placed but closed on every side, and a cell whose only placed
        // neighbour is -2 also gets -2. A pair case where neither neighbour opens toward the cell
        // also ends here.
        return -2;
    }


    /**
     * Tells whether a tile opens on the given side. Tile 0 opens on all four sides; 1 on HAUT and
     * BAS; 2 on GAUCHE and DROITE; and 3, 4, 5 and 6 on HAUT, DROITE, BAS and GAUCHE alone. 7 to
     * 10 open on two adjacent sides and 11 to 14 on three; for example, 11 opens on BAS, GAUCHE
     * and DROITE. Codes such as -1, -2 or any above 14 open nowhere.
     */
    public static boolean fitsPosition(Integer tileNumber, SuiteMeliMelo.POSITION position) {
        // Unboxing a null tileNumber throws NullPointerException.
        int n = tileNumber;
        switch (position) {
            case HAUT: return (n == 0 || n == 1 || n == 3 || n == 8 || n == 9 || n == 12 || n == 13 || n == 14);
            case BAS: return (n == 0 || n == 1 || n == 5 || n == 7 || n == 10 || n == 11 || n == 12 || n == 14);
            case GAUCHE: return (n == 0 || n == 2 || n == 6 || n == 7 || n == 8 || n == 11 || n == 12 || n == 13);
            case DROITE: return (n == 0 || n == 2 || n == 4 || n == 9 || n == 10 || n == 11 || n == 13 || n == 14);
            // Any POSITION constant other than these four counts as closed.
            default: return false;
        }
    }
}
