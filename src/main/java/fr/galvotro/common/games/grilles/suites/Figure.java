/*
 * Models one shape that moves across four successive 5x5 grids. The constructor sets its cell in
 * the first grid. calculateNewPositions then draws one direction at random and derives the next
 * three cells by stepping one cell at a time that way, wrapping around the edges. Callers must
 * call calculateNewPositions before reading positions 2 to 4, which stay 0 until then.
 */
package fr.galvotro.common.games.grilles.suites;

import java.util.Random;

public class Figure {

    /**
     * Direction code as a single bit: 1 right, 2 left, 4 row above, 8 row below. Because each is
     * its own bit, several codes can be combined in one int.
     */
    public int direction;
    /**
     * Cell index from 0 to 24, row by row, of the shape in the first grid; position2 to position4
     * give its cells in grids two to four.
     */
    public int position1;
    public int position2;
    public int position3;
    public int position4;

    public Figure(int position) {
        position1 = position;
    }

    public void calculateNewPositions() {
        float randomdirection = new Random().nextFloat();
        // Each direction has roughly a quarter chance. For example, position1 4 going right wraps
        // to 0, then steps to 1, then 2.
        if (randomdirection <= 0.25) {
            direction = 1;
            position2 = position1 + 1;
            if (position2 % 5 == 0) {
                position2 = position1 - 4;
            }
            position3 = position2 + 1;
            if (position3 % 5 == 0) {
                position3 = position2 - 4;
            }
            position4 = position3 + 1;
            if (position4 % 5 == 0) {
                position4 = position3 - 4;
            }
        } else if (randomdirection <= 0.5) {
            direction = 2;
            // Left: a result of -1, or one in column 4, means the step left the row, so it wraps
            // to the row's end. For example, 0 gives 4, 3, 2.
            position2 = position1 - 1;
            if (position2 % 5 == 4 || position2 < 0) {
                position2 = position1 + 4;
            }
            position3 = position2 - 1;
            if (position3 % 5 == 4 || position3 < 0) {
                position3 = position2 + 4;
            }
            position4 = position3 - 1;
            if (position4 % 5 == 4 || position4 < 0) {
                position4 = position3 + 4;
            }
        } else if (randomdirection <= 0.75) {
            direction = 4;
            // Row above, wrapping from top to bottom: 3 gives 23, 18, 13.
            position2 = position1 - 5;
            if (position2 < 0) {
                position2 = position1 + 20;
            }
            position3 = position2 - 5;
            if (position3 < 0) {
                position3 = position2 + 20;
            }
            position4 = position3 - 5;
            if (position4 < 0) {
                position4 = position3 + 20;
            }
        } else {
            direction = 8;
            // Row below, wrapping from bottom to top: 22 gives 2, 7, 12.
            position2 = position1 + 5;
            if (position2 >= 25) {
                position2 = position1 - 20;
            }
            position3 = position2 + 5;
            if (position3 >= 25) {
                position3 = position2 - 20;
            }
            position4 = position3 + 5;
            if (position4 >= 25) {
                position4 = position3 - 20;
            }
        }
    }

    public int getDirection() {
        return direction;
    }

    public int getPosition1() {
        return position1;
    }

    public int getPosition2() {
        return position2;
    }

    public int getPosition3() {
        return position3;
    }

    public int getPosition4() {
        return position4;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setPosition1(int position1) {
        this.position1 = position1;
    }

    public void setPosition2(int position2) {
        this.position2 = position2;
    }

    public void setPosition3(int position3) {
        this.position3 = position3;
    }

    public void setPosition4(int position4) {
        this.position4 = position4;
    }
}
