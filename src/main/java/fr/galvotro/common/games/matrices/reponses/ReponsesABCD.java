/*
 * Builds the four multiple-choice answers for a matrix puzzle in a flat array of 8-entry blocks,
 * one block per choice. In each block the figures sit at even offsets, each followed by its value.
 * fillABCD picks which block receives the exact figure values, writes the figures into every
 * block, then calls fillPair once per block. fillPair either copies the exact values or draws
 * nearby random ones, redrawing until the block differs from the exact answer.
 */
package fr.galvotro.common.games.matrices.reponses;

import android.util.Log;

import fr.galvotro.common.Maths.Maths;
import fr.galvotro.common.games.matrices.suites.Forme;

import java.util.HashMap;

import unnamed.BoundedRandom;

public class ReponsesABCD {
	
	// A = 1, 3, 5, 7
	// B = 9, 11, 13, 15
	// C = 17, 19, 21, 23
	// D = 25, 27, 29, 31
	// Excact position = 0-3
	public static void fillPair(Object[] reponses, int figureCount, int value1, int value2, int value3, int value4, int pos1, int pos2, int pos3, int pos4, boolean exactPosition){
		
		// The chosen block gets the exact values; with 2 or 3 figures the unused value slots keep
		// whatever the array already held.
		if(exactPosition){
			reponses[pos1] = value1;
			reponses[pos2] = value2;
			if(figureCount >= 3){
				reponses[pos3] = value3;
			}
			if(figureCount >= 4){
				reponses[pos4] = value4;
			}
		}else{
			// Each random value is drawn with Maths.newRandom between value-2 and value+2, with
			// the lower bound raised to 1, e.g. value 2 gives bounds 1 and 4.
			int min1, min2, min3, min4;
			min1 = value1 - 2;
			if(min1 < 1) min1 = 1;
			min2 = value2 - 2;
			if(min2 < 1) min2 = 1;
			min3 = value3 - 2;
			if(min3 < 1) min3 = 1;
			min4 = value4 - 2;
			if(min4 < 1) min4 = 1;
			
			reponses[pos1] = Maths.newRandom(min1, value1+2);
			reponses[pos2] = Maths.newRandom(min2, value2+2);
			
			if(figureCount >= 3){
				reponses[pos3] = Maths.newRandom(min3, value3+2);
			}
			
			if(figureCount >= 4){
				reponses[pos4] = Maths.newRandom(min4, value4+2);
			}
			
			// A decoy equal to the exact values on every used slot would give two right answers,
			// so the whole block is drawn again by recursion until at least one slot differs.
			if((figureCount == 2 && (int)reponses[pos1] == value1 && (int)reponses[pos2] == value2)
					|| (figureCount == 3 && (int)reponses[pos1] == value1 && (int)reponses[pos2] == value2 && (int)reponses[pos3] == value3)
					|| (figureCount == 4 && (int)reponses[pos1] == value1 && (int)reponses[pos2] == value2 && (int)reponses[pos3] == value3 && (int)reponses[pos4] == value4)){
				// Les réponses sont identiques
				Log.d("debug","MATRICES - Reponses identiques");
				fillPair(reponses, figureCount, value1, value2, value3, value4, pos1, pos2, pos3, pos4, exactPosition);
			}
			
		}
		
		
	}
	
	/**
	 * Needs forms keyed 0 and 1, plus 2 and 3 when the size is 3 or 4; returns the index of the
	 * block holding the exact values.
	 */
	public static int fillABCD(Object[] questions, Object[] reponses, HashMap<Integer, Forme> forms){
		// Détermine la position ABCD exacte
		int excactPosition = (int) BoundedRandom.nextBounded(4.0);
		
		// Remplis le tableau de réponses
		for(int i = 0; i < reponses.length; reponses[i++] = -1);
		// Values of a missing third or fourth form default to 0; fillPair never writes them when
		// the figure count is lower.
		int form0, form1, form2, form3;
		form0 = forms.get(0).getValeurFigure();
		form1 = forms.get(1).getValeurFigure();
		if(forms.size() >= 3)
			form2 = forms.get(2).getValeurFigure();
		else
			form2 = 0;
		if(forms.size() >= 4)
			form3 = forms.get(3).getValeurFigure();
		else
			form3 = 0;
		// All four blocks show the same figures in the same order, so only the values differ
		// between the choices.
		reponses[0] = forms.get(0).getFigure();
		reponses[8] = forms.get(0).getFigure();
		reponses[16] = forms.get(0).getFigure();
		reponses[24] = forms.get(0).getFigure();
		
		reponses[2] = forms.get(1).getFigure();
		reponses[10] = forms.get(1).getFigure();
		reponses[18] = forms.get(1).getFigure();
		reponses[26] = forms.get(1).getFigure();
		
		if(forms.size() >= 3){
			reponses[4] = forms.get(2).getFigure();
			reponses[12] = forms.get(2).getFigure();
			reponses[20] = forms.get(2).getFigure();
			reponses[28] = forms.get(2).getFigure();
		}
		
		if(forms.size() >= 4){
			reponses[6] = forms.get(3).getFigure();
			reponses[14] = forms.get(3).getFigure();
			reponses[22] = forms.get(3).getFigure();
			reponses[30] = forms.get(3).getFigure();
		}
		
		
		// Position A
		fillPair(reponses, forms.size(), form0, form1, form2, form3, 1, 3, 5, 7, excactPosition==0);
			
		// Position B
		fillPair(reponses, forms.size(), form0, form1, form2, form3, 9, 11, 13, 15, excactPosition==1);
		
		// Position C
		fillPair(reponses, forms.size(), form0, form1, form2, form3, 17, 19, 21, 23, excactPosition==2);
		
		// Position D
		fillPair(reponses, forms.size(), form0, form1, form2, form3, 25, 27, 29, 31, excactPosition==3);
		
		return excactPosition;
	}
	

}
