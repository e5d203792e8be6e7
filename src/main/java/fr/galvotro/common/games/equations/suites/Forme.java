/*
 * Holds one puzzle shape. Its shape code is fixed at construction and drawn in 1–6 through the
 * caller's avoid list. EquationSuite sets its value and two counts, and nbFigures2 carries shape
 * 0's count inside the type-1 mix.
 */
package fr.galvotro.common.games.equations.suites;

import fr.galvotro.common.Maths.Maths;

import java.util.List;

public class Forme {
    public final int figure;
    public int nbFigures, nbFigures2, valeurFigure;

    public Forme(List<Integer> avoid) {
        figure = Maths.newRandomAddAndCheckAvoidList(1, 6, avoid);
    }

    public int getFigure() {
        return figure;
    }

    public int getNbFigures() {
        return nbFigures;
    }

    public int getNbFigures2() {
        return nbFigures2;
    }

    public int getValeurFigure() {
        return valeurFigure;
    }

    public void setNbFigures(int figures) {
        nbFigures = figures;
    }

    public void setNbFigures2(int nbFigures2) {
        this.nbFigures2 = nbFigures2;
    }

    public void setValeurFigure(int valeur) {
        valeurFigure = valeur;
    }

}
