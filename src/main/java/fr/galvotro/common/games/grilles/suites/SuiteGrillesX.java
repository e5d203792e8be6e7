/*
 * Variant of the moving-shapes puzzle in which shapes never share a cell. Each Figure is numbered
 * from 1, so the grids show which shape is which. A draw that hits an occupied cell in any of the
 * four grids throws away the whole puzzle and starts over. The validation array stores each cell's
 * single direction, and the fourth grid is passed to ReponsesABCD.fillABCD as the correct choice.
 */
package fr.galvotro.common.games.grilles.suites;

import fr.galvotro.common.Maths.Maths;
import fr.galvotro.common.games.grilles.reponses.ReponsesABCD;

public class SuiteGrillesX {

    public final int level;

    public SuiteGrillesX(int level) {
        this.level = level;
    }

    public int calculate(Object[] grille_initiale, Object[] grille_reponses, Object[] grille_validation) {

        // Shape count: 1 at level 1, 2 up to level 4, 3 up to 8, 4 up to 12, 5 up to 16 and 6
        // beyond.
        int iNumberOfLines;
        if (level == 1) {
            iNumberOfLines = 1;
        } else if (level <= 4) {
            iNumberOfLines = 2;
        } else if (level <= 8) {
            iNumberOfLines = 3;
        } else if (level <= 12) {
            iNumberOfLines = 4;
        } else if (level <= 16) {
            iNumberOfLines = 5;
        } else {
            iNumberOfLines = 6;
        }
        for (int i = 0; i < 100; i++) {
            grille_initiale[i] = 0;
            grille_validation[i] = 0;
        }
        boolean flagbonneposition;
        for (int i = 1; i <= iNumberOfLines; i++) {
            flagbonneposition = false;
            Figure currentFigure = new Figure(Maths.newRandom(0, 24));
            currentFigure.calculateNewPositions();
            // All four cells, one per grid, must be free; checking fewer grids would let numbered
            // shapes overwrite each other.
            if ((Integer) grille_initiale[currentFigure.getPosition1()] == 0 && (Integer) grille_initiale[currentFigure.getPosition2() + 25] == 0 &&
                    (Integer) grille_initiale[currentFigure.getPosition3() + 50] == 0 && (Integer) grille_initiale[currentFigure.getPosition4() + 75] == 0) {
                grille_initiale[currentFigure.getPosition1()] = i;
                grille_initiale[currentFigure.getPosition2() + 25] = i;
                grille_initiale[currentFigure.getPosition3() + 50] = i;
                grille_initiale[currentFigure.getPosition4() + 75] = i;
                grille_validation[currentFigure.getPosition1()] = currentFigure.getDirection();
                grille_validation[currentFigure.getPosition2() + 25] = currentFigure.getDirection();
                grille_validation[currentFigure.getPosition3() + 50] = currentFigure.getDirection();
                grille_validation[currentFigure.getPosition4() + 75] = currentFigure.getDirection();
                flagbonneposition = true;
            }

            if (!flagbonneposition) {
                // Restarts from scratch rather than redrawing only this shape. The recursive call
                // clears both arrays first, and its result is returned directly.
                return calculate(grille_initiale, grille_reponses, grille_validation);
            }
        }

        return ReponsesABCD.fillABCD(grille_initiale, grille_reponses);
    }
}
