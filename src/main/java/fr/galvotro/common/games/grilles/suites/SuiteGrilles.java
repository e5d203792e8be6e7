/*
 * Generates a moving-shapes grid puzzle whose number of shapes grows with the level. Each Figure
 * marks 1 in four 25-cell grids packed into a 100-cell question array. A parallel validation array
 * records the direction bits each marked cell came from. The fourth grid then goes to
 * ReponsesABCD.fillABCD, whose returned slot index is the correct answer's position.
 */
package fr.galvotro.common.games.grilles.suites;

import fr.galvotro.common.Maths.Maths;
import fr.galvotro.common.games.grilles.reponses.ReponsesABCD;

public class SuiteGrilles {

    public final int level;

    public SuiteGrilles(int level) {
        this.level = level;
    }

    public int calculate(Object[] grille_initiale, Object[] grille_reponses, Object[] grille_validation) {
        // Level 1 gives one shape, 2 to 4 give two, 5 to 9 three, 10 to 14 four and above 14 five.
        // Levels below 1 also land on two.
        int iNumberOfLines;
        if (level == 1) {
            iNumberOfLines = 1;
        } else if (level <= 4) {
            iNumberOfLines = 2;
        } else if (level <= 9) {
            iNumberOfLines = 3;
        } else if (level <= 14) {
            iNumberOfLines = 4;
        } else {
            iNumberOfLines = 5;
        }
        for (int i = 0; i < 100; i++) {
            grille_initiale[i] = 0;
            grille_validation[i] = 0;
        }
        for (int i = 0; i < iNumberOfLines; i++) {
            // Shapes may overlap here; a shared cell simply stays 1 in the question grid.
            Figure currentFigure = new Figure(Maths.newRandom(0, 24));
            currentFigure.calculateNewPositions();
            grille_initiale[currentFigure.getPosition1()] = 1;
            grille_initiale[currentFigure.getPosition2() + 25] = 1;
            grille_initiale[currentFigure.getPosition3() + 50] = 1;
            grille_initiale[currentFigure.getPosition4() + 75] = 1;
            // Direction bits are or-ed, so a cell crossed by figures of different directions holds
            // their combined bits, e.g. right and up give 5, and two rights still give 1.
            grille_validation[currentFigure.getPosition1()] = (Integer) grille_validation[currentFigure.getPosition1()] | currentFigure.getDirection();
            grille_validation[currentFigure.getPosition2() + 25] = (Integer) grille_validation[currentFigure.getPosition2() + 25] | currentFigure.getDirection();
            grille_validation[currentFigure.getPosition3() + 50] = (Integer) grille_validation[currentFigure.getPosition3() + 50] | currentFigure.getDirection();
            grille_validation[currentFigure.getPosition4() + 75] = (Integer) grille_validation[currentFigure.getPosition4() + 75] | currentFigure.getDirection();
        }
        return ReponsesABCD.fillABCD(grille_initiale, grille_reponses);
    }
}
