/*
 * Builds the four answer choices of a grid puzzle. fillABCD copies the correct 25-cell grid into
 * one of four slots of a 100-cell array. It then asks placeShapes to derive each of the other
 * three slots from it by nudging every non-empty cell at random. placeShapes works on 5x5 grids
 * stored row by row at an offset in one shared array. It restarts itself whenever two shapes land
 * on the same cell or the result equals its origin grid, so a distractor never stacks shapes and
 * never copies the correct grid. fillABCD returns the slot index, which callers keep as the
 * position of the good answer.
 */
package fr.galvotro.common.games.grilles.reponses;

import android.util.Log;

import unnamed.BoundedRandom;

public class ReponsesABCD {

    /**
     * Each non-empty cell keeps its place with probability 0.44, or moves one step right, left, to
     * the row above or to the row below with probability 0.14 each, wrapping around the grid edge.
     * The target grid is wiped first, so every restart begins from an empty grid.
     */
    public static void placeShapes(Object[] source, int origin, int dest) {
        for (int i = 0; i < 25; i++)
            source[i + dest] = 0;
        for (int i = 0; i < 25; i++) {
            Integer num = (Integer) source[i + origin];
            if (num != 0) {
                double rand = Math.random();
                if (rand < 0.44) {
                    // A collision with a shape already placed restarts the whole grid rather than
                    // searching for a free cell, which is why each recursive call is followed by
                    // an immediate return.
                    if ((Integer) source[i + dest] != 0) {
                        placeShapes(source, origin, dest);
                        return;
                    } else
                        source[i + dest] = num;
                } else if (rand < 0.58) {
                    // Right step within the row: cell 7 goes to 8, while cell 9 ends its row and
                    // wraps to 5. dest is a multiple of 25 in every fillABCD call, so testing i +
                    // dest gives the same column as testing i.
                    if ((i + dest + 1) % 5 != 0) {
                        if ((Integer) source[i + dest + 1] != 0) {
                            placeShapes(source, origin, dest);
                            return;
                        } else
                            source[i + dest + 1] = num;
                    } else {
                        if ((Integer) source[i + dest - 4] != 0) {
                            placeShapes(source, origin, dest);
                            return;
                        } else
                            source[i + dest - 4] = num;
                    }
                } else if (rand < 0.72) {
                    // Left step: cell 7 goes to 6, while cell 5 starts its row and wraps to 9. The
                    // i != 0 test also sends cell 0 to 4 when dest is 0, where i + dest - 1 would
                    // be -1 and -1 % 5 is -1 in Java.
                    if ((i + dest - 1) % 5 != 4 && i != 0) {
                        if ((Integer) source[i + dest - 1] != 0) {
                            placeShapes(source, origin, dest);
                            return;
                        } else
                            source[i + dest - 1] = num;
                    } else {
                        if ((Integer) source[i + dest + 4] != 0) {
                            placeShapes(source, origin, dest);
                            return;
                        } else
                            source[i + dest + 4] = num;
                    }
                } else if (rand < 0.86) {
                    // Row above: cell 12 goes to 7, and top-row cells wrap to the bottom row, e.g.
                    // 2 goes to 22.
                    if (i - 5 >= 0) {
                        if ((Integer) source[i + dest - 5] != 0) {
                            placeShapes(source, origin, dest);
                            return;
                        } else
                            source[i + dest - 5] = num;
                    } else {
                        if ((Integer) source[i + dest + 20] != 0) {
                            placeShapes(source, origin, dest);
                            return;
                        } else
                            source[i + dest + 20] = num;
                    }
                } else {
                    // Row below: cell 12 goes to 17, and bottom-row cells wrap to the top row,
                    // e.g. 22 goes to 2.
                    if (i + 5 < 25) {
                        if ((Integer) source[i + dest + 5] != 0) {
                            placeShapes(source, origin, dest);
                            return;
                        } else
                            source[i + dest + 5] = num;
                    } else {
                        if ((Integer) source[i + dest - 20] != 0) {
                            placeShapes(source, origin, dest);
                            return;
                        } else
                            source[i + dest - 20] = num;
                    }
                }
            }
        }
        // A single differing cell is enough for the new grid to count as distinct from its origin,
        // so it is kept.
        for (int i = 0; i < 25; i++) {
            if (source[i + origin] == source[i + dest]) {
                continue;
            } else {
                return;
            }
        }
        // Every cell matched, so this choice would duplicate the origin grid; it is cleared and
        // drawn again.
        Log.d("debug", "Grilles Reponse Identique");
        for (int i = 0; i < 25; i++)
            source[i + dest] = 0;
        try {
            placeShapes(source, origin, dest);
        } catch (Throwable e) {
            throw e;
        }
    }

    public static int fillABCD(Object[] source, Object[] dest) {
        // Values 0 to 2 select the first three quarters of dest; any other value falls through to
        // the last branch and uses slot 3.
        int posbonnereponse = (int) BoundedRandom.randomUpTo(4.0);
        for (int i = 0; i < 100; i++) {
            dest[i] = 0;
        }
        // The fourth grid of source, cells 75 to 99, is the correct answer. For example, with slot
        // 2 it lands in dest 50 to 74.
        if (posbonnereponse == 0) {
            for (int i = 0; i < 25; i++) {
                dest[i] = source[i + 75];
            }
        } else if (posbonnereponse == 1) {
            for (int i = 0; i < 25; i++) {
                dest[i + 25] = source[i + 75];
            }
        } else if (posbonnereponse == 2) {
            for (int i = 0; i < 25; i++) {
                dest[i + 50] = source[i + 75];
            }
        } else {
            for (int i = 0; i < 25; i++) {
                dest[i + 75] = source[i + 75];
            }
        }

        // Each other slot is derived from the correct slot, never from another distractor.
        if (posbonnereponse == 0) {
            placeShapes(dest, 0, 25);
            placeShapes(dest, 0, 50);
            placeShapes(dest, 0, 75);
        } else if (posbonnereponse == 1) {
            placeShapes(dest, 25, 0);
            placeShapes(dest, 25, 50);
            placeShapes(dest, 25, 75);
        } else if (posbonnereponse == 2) {
            placeShapes(dest, 50, 0);
            placeShapes(dest, 50, 25);
            placeShapes(dest, 50, 75);
        } else {
            placeShapes(dest, 75, 0);
            placeShapes(dest, 75, 25);
            placeShapes(dest, 75, 50);
        }
        return posbonnereponse;
    }
}
