/*
 * Generates one matrix puzzle for a level. It draws the forms, fills a 3 x 3 grid of figures and
 * records the row and column sums of their values. It then hands the forms to ReponsesABCD to
 * build the answer choices. The questions array gets figures at 0-8, column sums at 9-11, row sums
 * at 12-14 and the figure count at 15.
 */
package fr.galvotro.common.games.matrices.suites;

import fr.galvotro.common.Maths.Maths;
import fr.galvotro.common.games.matrices.reponses.ReponsesABCD;

import java.util.ArrayList;
import java.util.HashMap;

public class SuiteMatrices {

	public final int level;
	
	
	
	public SuiteMatrices(int level) {
		this.level = level;
	}

	
	
	public int calculate(final Object[] questions, final Object[] reponses, final Object[] questionsValeurs){
		
		int bonneReponsePos;
		
		int figureCount;
		// Levels up to 2 use 2 forms, levels 3 to 7 use 3, and higher levels use 4.
		if(this.level <= 2){
			figureCount = 2;
		}else if(this.level <= 7){
			figureCount = 3;
		}else{
			figureCount = 4;
		}
		
		
		// Both lists are shared by every Forme created below, so each draw is checked against the
		// earlier ones.
		ArrayList<Integer> avoidValeurs = new ArrayList<Integer>();
		ArrayList<Integer> avoidFigures = new ArrayList<Integer>();
		HashMap<Integer, Forme> forms = new HashMap<Integer, Forme>();

		int i = 0;
		while(i < figureCount){
			Forme form = new Forme(this.level, avoidValeurs, avoidFigures);
			forms.put(i++, form);
		}
				
		// Remplis les 9 premières cases de questions ainsi que les 9 premières de questionsValeurs
		int questionValues[] = new int[9];
		for(int a = 0; a < 9; a++){
			// Each cell picks one form at random, storing its figure in questions and its value in
			// both the local copy and questionsValeurs.
			int rand = Maths.newRandom(0, forms.size()-1);
			questions[a] = forms.get(rand).getFigure();
			questionValues[a] = forms.get(rand).getValeurFigure();
			questionsValeurs[a] = questionValues[a];
		}
		
		// Ajoute les 3 verticales
		questions[9] = questionValues[0] + questionValues[3] + questionValues[6];
		questions[10] = questionValues[1] + questionValues[4] + questionValues[7];
		questions[11] = questionValues[2] + questionValues[5] + questionValues[8];
		
		// Ajoute les 3 horizontales
		questions[12] = questionValues[0] + questionValues[1] + questionValues[2];
		questions[13] = questionValues[3] + questionValues[4] + questionValues[5];
		questions[14] = questionValues[6] + questionValues[7] + questionValues[8];
		
		questions[15] = figureCount;
		
		// A grid of nine identical figures is rejected and the whole puzzle is regenerated by
		// recursion, overwriting all three arrays.
		if(questions[0] == questions[1]
				&& questions[1] == questions[2]
				&& questions[2] == questions[3]
				&& questions[3] == questions[4]
				&& questions[4] == questions[5]
				&& questions[5] == questions[6]
				&& questions[6] == questions[7]
				&& questions[7] == questions[8]){
			// Trop simple
			bonneReponsePos =  calculate(questions, reponses, questionsValeurs);
		}else{
			bonneReponsePos =  ReponsesABCD.fillABCD(questions, reponses, forms);
		}
		
		return bonneReponsePos;
	}
	
}
