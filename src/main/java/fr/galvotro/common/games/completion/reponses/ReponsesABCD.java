/*
 * Generates the four candidate answer grids for a completion puzzle. fillABCD writes the
 * complement of the 25-cell question into one randomly chosen 25-slot block of the 100-slot answer
 * array. It derives the other three blocks from that block through mutateAnswers. Above complexity
 * 1, every block is then turned by a random number of quarter turns through rotateGrid. Cell codes
 * run from 0 to 5, and mapAnswer and rotateAnswer translate them. The correct block index and that
 * block's rotation are written to explications, and the index is returned.
 */
package fr.galvotro.common.games.completion.reponses;

import android.util.Log;

import fr.galvotro.common.Maths.Maths;

import unnamed.BoundedRandom;
import unnamed.RandomFraction;

/**
 * Holds only static helpers; all state lives in the arrays passed in.
 */
public class ReponsesABCD {
	
	//...................................................................
	public static int fillABCD(Object[] questions, Object[] reponses, Object[] explications, int complexity) {
		
		// The cast truncates toward zero; any result other than 0, 1 or 2 is treated as block 3 by
		// the else branches below.
		int bonneReponsePos = (int) BoundedRandom.nextBelow(4.0);
		// Stays 0 when complexity is 1 or less, because no rotation is applied then.
		int idRotation=0; //0 rien, 1=+1, 2=+2, 3=-1
		
		// The correct block is the complement of the question, e.g. question cell 2 becomes 4 and
		// cell 0 becomes 1, stored at offset 25 times the block index.
		if (bonneReponsePos == 0) {for (int i = 0; i<25; i++) {reponses[i] = mapAnswer(questions[i]);}}
		else if (bonneReponsePos == 1) {for (int i = 0; i<25; i++) {reponses[(i+25)] = mapAnswer(questions[i]);}}
		else if (bonneReponsePos == 2) {for (int i = 0; i<25; i++) {reponses[(i+50)] = mapAnswer(questions[i]);}}
		else {for (int i = 0; i<25; i++) {reponses[(i+75)] = mapAnswer(questions[i]);}}
		
		// Each wrong block is derived from the correct block, never from another wrong block, so
		// every distractor resembles the answer.
		if (bonneReponsePos == 0) {
			mutateAnswers(reponses, 0, 25, complexity);
			mutateAnswers(reponses, 0, 50, complexity);
			mutateAnswers(reponses, 0, 75, complexity);	
		}
		else if (bonneReponsePos == 1) {
			mutateAnswers(reponses, 25, 0, complexity);
			mutateAnswers(reponses, 25, 50, complexity);
			mutateAnswers(reponses, 25, 75, complexity);
		}
		else if (bonneReponsePos == 2) {
			mutateAnswers(reponses, 50, 0, complexity);
			mutateAnswers(reponses, 50, 25, complexity);
			mutateAnswers(reponses, 50, 75, complexity);
		}
		else {
			mutateAnswers(reponses, 75, 0, complexity);
			mutateAnswers(reponses, 75, 25, complexity);
			mutateAnswers(reponses, 75, 50, complexity);
		}
		
		// Every block is rotated, not only the correct one, so rotation alone does not single out
		// the answer; only the correct block's turn count is kept.
		if (complexity>1) {
			if (bonneReponsePos == 0) {idRotation = rotateGrid(0, reponses);}
			else {rotateGrid(0, reponses);}
			if (bonneReponsePos == 1) {idRotation = rotateGrid(25, reponses);}
			else {rotateGrid(25, reponses);}
			if (bonneReponsePos == 2) {idRotation = rotateGrid(50, reponses);}
			else {rotateGrid(50, reponses);}
			if (bonneReponsePos == 3) {idRotation = rotateGrid(75, reponses);}
			else {rotateGrid(75, reponses);}
		}
		// explications[0] is the correct block index and explications[1] the quarter turns applied
		// to it.
		explications[0] = bonneReponsePos;
		explications[1] = idRotation;
		return bonneReponsePos;
	}

	// ...................................................................
	public static void mutateAnswers(Object[] reponses, int pos_origine, int pos_dest, int complexity) {
		
		// A cell changes only when RandomFraction.next() is at least this threshold. The threshold
		// grows with complexity: 0.45 below 4, 0.57 from 4 to 6, 0.67 from 7 to 10, and 0.77 from
		// 11 on.
		double chanceDeModification;
		for (int i = 0; i<25; i++)	{
			if (complexity<4) {chanceDeModification=0.45f;}
			else if (complexity<7) {chanceDeModification=0.57f;}
			else if (complexity<11) {chanceDeModification=0.67f;}
			else {chanceDeModification=0.77f;}
			
			if (RandomFraction.next()>=chanceDeModification) {
				// A changed cell usually takes the complement of the source cell; otherwise it
				// gets a random code from Maths.newRandom(0, 5).
				if (RandomFraction.next()<0.96) {
					reponses[(i+pos_dest)] = mapAnswer(reponses[(i+pos_origine)]);
				}
				else {
					reponses[(i+pos_dest)] = Maths.newRandom(0, 5);	// nombre aléatoire entre 0 et 5
				}
			}
			else {
				// An unchanged cell keeps the same Integer object as the source cell.
				reponses[(i+pos_dest)] = reponses[(i+pos_origine)];
			}
		}
		
		//Verifie si les réponses ne sont pas identiques
		int compteur1 = 0;
		// Returns as soon as one cell differs, so the code below runs only when the destination
		// block is a full copy of the source.
		for (int i = 0; i<25; i++)	{
			if (reponses[(i+pos_origine)]!=reponses[(i+pos_dest)]) {
				return;
			}
			else {
				compteur1++;
			}
		}
		
		// Reached when all 25 cells match. The block is regenerated recursively, so on return the
		// destination differs from the source in at least one cell.
		if (compteur1 == 25) {
			Log.d("debug", "Completion Reponse Identique");
			for (int i = 0; i<25; i++)	{
				reponses[(i+pos_dest)] = 0;
			}
			mutateAnswers(reponses, pos_origine, pos_dest, complexity);
		}
		
	}

	// ...................................................................
	// Swaps a cell value with its complement (0<->1, 2<->4, 3<->5)
	public static Integer mapAnswer(Object object) {
		// Applying the mapping twice gives back the original code, e.g. 3 becomes 5 and then 3;
		// codes outside 0 to 5 yield null.
		if (((Integer) object).intValue() == 0) {
			return 1;
		}
		else if (((Integer) object).intValue() == 1) {
			return 0;
		}

		else if (((Integer) object).intValue() == 2) {
			return 4;
		}
		else if (((Integer) object).intValue() == 3) {
			return 5;
		}

		else if (((Integer) object).intValue() == 4) {
			return 2;
		}
		else if (((Integer) object).intValue() == 5) {
			return 3;
		}
		return null;
	}	

	//...................................................................
	
	public static int rotateGrid(int pos_rot, Object[] reponses) {
				
		// The number of clockwise quarter turns to apply to the block starting at pos_rot.
		int nb_rotate = Maths.newRandom(0, 3); // 0-3
		// A count of zero, or anything outside 1 to 3, leaves the block untouched and is returned
		// unchanged.
		if (nb_rotate != 1 && nb_rotate != 2 && nb_rotate != 3) {
			return nb_rotate;
		}
		
		// Snapshot of the block taken before any write, because the block is overwritten in place
		// and later writes read cells that are already replaced.
		int grille_origine[] = new int[25];
		for (int i = 0; i<25; i++)	{ 
			grille_origine[i] = ((Integer) reponses[(i+pos_rot)]).intValue();	
		}
		
		// Clockwise quarter turn: new row r is old column r read bottom to top, e.g. new cell 0
		// takes old cell 20 and new cell 4 takes old cell 0.
		if (nb_rotate==1) {
			reponses[(0+pos_rot)] = rotateAnswer(nb_rotate, grille_origine[20]);
			reponses[(1+pos_rot)] = rotateAnswer(nb_rotate, grille_origine[15]);
			reponses[(2+pos_rot)] = rotateAnswer(nb_rotate, grille_origine[10]);
			reponses[(3+pos_rot)] = rotateAnswer(nb_rotate, grille_origine[5]);
			reponses[(4+pos_rot)] = rotateAnswer(nb_rotate, grille_origine[0]);
			
			reponses[(5+pos_rot)] = rotateAnswer(nb_rotate, grille_origine[21]);			
			reponses[(6+pos_rot)] = rotateAnswer(nb_rotate, grille_origine[16]);
			reponses[(7+pos_rot)] = rotateAnswer(nb_rotate, grille_origine[11]);
			reponses[(8+pos_rot)] = rotateAnswer(nb_rotate, grille_origine[6]);
			reponses[(9+pos_rot)] = rotateAnswer(nb_rotate, grille_origine[1]);
			
			reponses[(10+pos_rot)] = rotateAnswer(nb_rotate, grille_origine[22]);			
			reponses[(11+pos_rot)] = rotateAnswer(nb_rotate, grille_origine[17]);
			reponses[(12+pos_rot)] = rotateAnswer(nb_rotate, grille_origine[12]);
			reponses[(13+pos_rot)] = rotateAnswer(nb_rotate, grille_origine[7]);
			reponses[(14+pos_rot)] = rotateAnswer(nb_rotate, grille_origine[2]);
			
			reponses[(15+pos_rot)] = rotateAnswer(nb_rotate, grille_origine[23]);			
			reponses[(16+pos_rot)] = rotateAnswer(nb_rotate, grille_origine[18]);
			reponses[(17+pos_rot)] = rotateAnswer(nb_rotate, grille_origine[13]);
			reponses[(18+pos_rot)] = rotateAnswer(nb_rotate, grille_origine[8]);
			reponses[(19+pos_rot)] = rotateAnswer(nb_rotate, grille_origine[3]);
			
			reponses[(20+pos_rot)] = rotateAnswer(nb_rotate, grille_origine[24]);			
			reponses[(21+pos_rot)] = rotateAnswer(nb_rotate, grille_origine[19]);
			reponses[(22+pos_rot)] = rotateAnswer(nb_rotate, grille_origine[14]);
			reponses[(23+pos_rot)] = rotateAnswer(nb_rotate, grille_origine[9]);
			reponses[(24+pos_rot)] = rotateAnswer(nb_rotate, grille_origine[4]);
		}
		else if (nb_rotate==2) {
			// Half turn: new cell i takes old cell 24 - i, e.g. cell 0 swaps with cell 24 and the
			// centre cell 12 stays put.
			reponses[(0+pos_rot)] = rotateAnswer(nb_rotate, grille_origine[24]);			
			reponses[(1+pos_rot)] = rotateAnswer(nb_rotate, grille_origine[23]);
			reponses[(2+pos_rot)] = rotateAnswer(nb_rotate, grille_origine[22]);
			reponses[(3+pos_rot)] = rotateAnswer(nb_rotate, grille_origine[21]);
			reponses[(4+pos_rot)] = rotateAnswer(nb_rotate, grille_origine[20]);
			
			reponses[(5+pos_rot)] = rotateAnswer(nb_rotate, grille_origine[19]);			
			reponses[(6+pos_rot)] = rotateAnswer(nb_rotate, grille_origine[18]);
			reponses[(7+pos_rot)] = rotateAnswer(nb_rotate, grille_origine[17]);
			reponses[(8+pos_rot)] = rotateAnswer(nb_rotate, grille_origine[16]);
			reponses[(9+pos_rot)] = rotateAnswer(nb_rotate, grille_origine[15]);
			
			reponses[(10+pos_rot)] = rotateAnswer(nb_rotate, grille_origine[14]);			
			reponses[(11+pos_rot)] = rotateAnswer(nb_rotate, grille_origine[13]);
			reponses[(12+pos_rot)] = rotateAnswer(nb_rotate, grille_origine[12]);
			reponses[(13+pos_rot)] = rotateAnswer(nb_rotate, grille_origine[11]);
			reponses[(14+pos_rot)] = rotateAnswer(nb_rotate, grille_origine[10]);
			
			reponses[(15+pos_rot)] = rotateAnswer(nb_rotate, grille_origine[9]);			
			reponses[(16+pos_rot)] = rotateAnswer(nb_rotate, grille_origine[8]);
			reponses[(17+pos_rot)] = rotateAnswer(nb_rotate, grille_origine[7]);
			reponses[(18+pos_rot)] = rotateAnswer(nb_rotate, grille_origine[6]);
			reponses[(19+pos_rot)] = rotateAnswer(nb_rotate, grille_origine[5]);
			
			reponses[(20+pos_rot)] = rotateAnswer(nb_rotate, grille_origine[4]);			
			reponses[(21+pos_rot)] = rotateAnswer(nb_rotate, grille_origine[3]);
			reponses[(22+pos_rot)] = rotateAnswer(nb_rotate, grille_origine[2]);
			reponses[(23+pos_rot)] = rotateAnswer(nb_rotate, grille_origine[1]);
			reponses[(24+pos_rot)] = rotateAnswer(nb_rotate, grille_origine[0]);
		}
		else if (nb_rotate==3) {
			// Three clockwise turns, which is one counter-clockwise turn: new row r is old column
			// 4 - r read top to bottom, e.g. new cell 0 takes old cell 4 and new cell 20 takes old
			// cell 0.
			reponses[(0+pos_rot)] = rotateAnswer(nb_rotate, grille_origine[4]);			
			reponses[(1+pos_rot)] = rotateAnswer(nb_rotate, grille_origine[9]);
			reponses[(2+pos_rot)] = rotateAnswer(nb_rotate, grille_origine[14]);
			reponses[(3+pos_rot)] = rotateAnswer(nb_rotate, grille_origine[19]);
			reponses[(4+pos_rot)] = rotateAnswer(nb_rotate, grille_origine[24]);
			
			reponses[(5+pos_rot)] = rotateAnswer(nb_rotate, grille_origine[3]);			
			reponses[(6+pos_rot)] = rotateAnswer(nb_rotate, grille_origine[8]);
			reponses[(7+pos_rot)] = rotateAnswer(nb_rotate, grille_origine[13]);
			reponses[(8+pos_rot)] = rotateAnswer(nb_rotate, grille_origine[18]);
			reponses[(9+pos_rot)] = rotateAnswer(nb_rotate, grille_origine[23]);
			
			reponses[(10+pos_rot)] = rotateAnswer(nb_rotate, grille_origine[2]);			
			reponses[(11+pos_rot)] = rotateAnswer(nb_rotate, grille_origine[7]);
			reponses[(12+pos_rot)] = rotateAnswer(nb_rotate, grille_origine[12]);
			reponses[(13+pos_rot)] = rotateAnswer(nb_rotate, grille_origine[17]);
			reponses[(14+pos_rot)] = rotateAnswer(nb_rotate, grille_origine[22]);
			
			reponses[(15+pos_rot)] = rotateAnswer(nb_rotate, grille_origine[1]);			
			reponses[(16+pos_rot)] = rotateAnswer(nb_rotate, grille_origine[6]);
			reponses[(17+pos_rot)] = rotateAnswer(nb_rotate, grille_origine[11]);
			reponses[(18+pos_rot)] = rotateAnswer(nb_rotate, grille_origine[16]);
			reponses[(19+pos_rot)] = rotateAnswer(nb_rotate, grille_origine[21]);
			
			reponses[(20+pos_rot)] = rotateAnswer(nb_rotate, grille_origine[0]);			
			reponses[(21+pos_rot)] = rotateAnswer(nb_rotate, grille_origine[5]);
			reponses[(22+pos_rot)] = rotateAnswer(nb_rotate, grille_origine[10]);
			reponses[(23+pos_rot)] = rotateAnswer(nb_rotate, grille_origine[15]);
			reponses[(24+pos_rot)] = rotateAnswer(nb_rotate, grille_origine[20]);
		}
		
		// Returned so fillABCD can record the turn count of the correct block.
		return nb_rotate;
	}
	
	//...................................................................
	// Gives the orientation of a half-filled cell after the grid rotation
	public static Integer rotateAnswer(int nb_rot, Integer code) {
		
		// Empty (0) and full (1) cells never change. Half-filled codes 2 to 5 advance one step in
		// the cycle 2, 3, 4, 5 per quarter turn, e.g. two turns send 2 to 4 and 5 to 3.
		if (nb_rot==1) {
			if (code==0) { return 0; }
			else if (code==1) { return 1; }
			else if (code==2) { return 3; }
			else if (code==3) { return 4; }
			else if (code==4) { return 5; }
			else if (code==5) { return 2; }
		}
		else if (nb_rot==2) {
			if (code==0) { return 0; }
			else if (code==1) { return 1; }
			else if (code==2) { return 4; }
			else if (code==3) { return 5; }
			else if (code==4) { return 2; }
			else if (code==5) { return 3; }
		}
		else if (nb_rot==3) {
			if (code==0) { return 0; }
			else if (code==1) { return 1; }
			else if (code==2) { return 5; }
			else if (code==3) { return 2; }
			else if (code==4) { return 3; }
			else if (code==5) { return 4; }
		}
		// A turn count outside 1 to 3 or a code outside 0 to 5 gives null.
		return null;
	}
	
	///////////////////////////////////////////////////////////////////
	
	public ReponsesABCD(){
		
	}

}
