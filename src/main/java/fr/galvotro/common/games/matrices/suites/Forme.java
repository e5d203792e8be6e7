/*
 * Holds a figure whose value is drawn between 1 and level + 3 and whose figure id is drawn between
 * 1 and 5, each through a helper that checks a caller-supplied avoid list.
 */
package fr.galvotro.common.games.matrices.suites;

import fr.galvotro.common.Maths.Maths;

import java.util.List;

public class Forme {

	public final int valeurFigure;
	public final int figure;
	
	public Forme(int level, List<Integer> avoidListValeurs, List<Integer> avoidListFigures){
		this.valeurFigure = Maths.newRandomAddAndCheckAvoidList(1, level + 3, avoidListValeurs);
		this.figure =  Maths.newRandomAddAndCheckAvoidList(1, 5, avoidListFigures);
	}

	public int getFigure() {
		return figure;
	}

	public int getValeurFigure() {
		return valeurFigure;
	}

	
	
}
