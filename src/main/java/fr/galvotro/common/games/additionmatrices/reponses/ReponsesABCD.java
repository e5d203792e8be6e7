package fr.galvotro.common.games.additionmatrices.reponses;

import android.util.Log;

import unnamed.BoundedRandom;
import unnamed.RandomFraction;

/**
 * Fills a 100-cell answer grid made of four 25-cell segments. One chosen segment gets every exact
 * answer. The other three mix exact answers with wrong-answer codes.
 */
@SuppressWarnings("Duplicates")
public class ReponsesABCD
{
	/**
	 * Needs questions to hold Integer values at indices 0..50, reponses to have at least 100 slots
	 * and explications at least 1. Returns the chosen segment index, which is also stored in
	 * explications[0].
	 */
	public static int fillABCD(Object[] questions,Object[] reponses,Object[] explications, int level)
	{
		// Picks the segment that receives only exact answers. A value outside 0..3 would leave
		// every segment mixed.
		int bonneReponsePos=(int) BoundedRandom.nextBelow(4.0);
		explications[0]=bonneReponsePos;
		
		// Attribution de la reponse en fonction du niveau 
		float randomul;
		// This is the chance that a cell in a mixed segment keeps its exact answer. At level 5 it
		// is 0.64, so about 36% of cells go to the wrong-answer branch. Levels below 2, negatives
		// included, get 0.55, and levels from 26 up get 0.82.
		if (level<2) {randomul=0.55f;} else if (level<4) {randomul=0.61f;} else if (level<6) {randomul=0.64f;}
		else if (level<8) {randomul=0.66f;} else if (level<10) {randomul=0.68f;} else if (level<12) {randomul=0.70f;}
		else if (level<14) {randomul=0.72f;} else if (level<16) {randomul=0.74f;} else if (level<18) {randomul=0.76f;}
		else if (level<20) {randomul=0.78f;} else if (level<22) {randomul=0.79f;} else if (level<24) {randomul=0.8f;}
		else if (level<26) {randomul=0.81f;} else {randomul=0.82f;}
		// A mixed segment returns false until at least one cell is distorted, so it is regenerated
		// in full. At 0.82 with no answer equal to 1, all 25 cells stay exact with chance 0.82^25,
		// about 0.7%, so retries are rare. The target segment always returns true and runs once.
		boolean rep=fillSegment(bonneReponsePos==0, questions, reponses, randomul,  0);
		while(!rep) rep=fillSegment(bonneReponsePos==0, questions, reponses, randomul,  0);
		rep=fillSegment(bonneReponsePos==1, questions, reponses, randomul,  25);
		while(!rep) rep=fillSegment(bonneReponsePos==1, questions, reponses, randomul,  25);
		rep=fillSegment(bonneReponsePos==2, questions, reponses, randomul,  50);
		while(!rep) rep=fillSegment(bonneReponsePos==2, questions, reponses, randomul,  50);
		rep=fillSegment(bonneReponsePos==3, questions, reponses, randomul,  75);
		while(!rep) rep=fillSegment(bonneReponsePos==3, questions, reponses, randomul,  75);

		return bonneReponsePos;
	}
	/**
	 * Writes reponses[orig] to reponses[orig+24]. It returns true for the target segment.
	 * Otherwise it returns true only if at least one cell passed through the wrong-answer switch.
	 */
	public static boolean fillSegment(boolean displayChampCible, Object[] questions,Object[] reponses, float rand, int orig)
	{
		boolean result=true;
		int n1, n2;
		int rep;
		int operation;
		//Calcul de l'addition
		//Il y a 25 couples a faire correspondre a chaque additional
		if(displayChampCible)// Remplissage du champ cible
		{
			for (int i = 0; i < 25; i++) 
			{
				// Unboxing throws if a slot is null or not an Integer.
				n1 = (Integer) questions[i];
				n2 = (Integer) questions[25 + i];
				// questions[50] is one operation flag shared by all 25 cells: 0 selects the
				// addition table, any other value selects subtraction.
				operation = (Integer) questions[50];
				rep=ReponsesABCD.computeAnswer(n1,n2,operation);
				reponses[i + orig] = rep;
			}
		}
		else
		{
			// Stays false unless a cell gets a wrong-answer code, which tells the caller to try
			// again.
			result=false;
			for (int i = 0; i < 25; i++) 
			{
				if (RandomFraction.nextDouble() < rand) // Generer une reponse normale
				{
					n1 = (Integer) questions[i];
					n2 = (Integer) questions[25 + i];
					operation = (Integer) questions[50];
					rep=ReponsesABCD.computeAnswer(n1,n2,operation);
					reponses[i + orig] = rep;
				}
				else// generer une reponse risquee
				{
					n1 = (Integer) questions[i];
					n2 = (Integer) questions[25 + i];
					operation = (Integer) questions[50];
					rep=ReponsesABCD.computeAnswer(n1,n2,operation);
					// An exact answer of 1 is kept half the time here without setting result, so a
					// segment can still be regenerated even though it entered this branch.
					if((rep==1)&&(RandomFraction.nextDouble()<0.5)){reponses[i + orig] = rep;continue;}
					double a = RandomFraction.nextDouble();
					n1 = (Integer) questions[i];
					n2 = (Integer) questions[25 + i];
					operation = (Integer) questions[50];
					if(operation==0) // cas de l'addition
						switch (rep) {
						case 0:
							// The thresholds are cumulative, so each band's width is its
							// probability: 0.05 to 0.70 gives 65% for code 12. Changing one bound
							// shifts two bands.
							if (a < 0.05f) rep=11; // 5%=> le simple double
							else if (a < 0.70f) rep=12; // 65%=>le double legerement faux
							else if (a < 0.775f) rep=13;// 7.5%=> la réponse avec l'index donne : permuter l'index des centaines et des unites
							else if (a < 0.85f) rep=14;// 7.5%=> la réponse avec l'index, soustraire l'index des centaines de l'index des unites
							else if (a < 0.925f) rep=15;// 7.5%=> la reponse avec index simplement mal fait
							else rep=6;break;
						case 1:
							if (a < 0.3f) rep=10; // 30%=> le simple double
							else if (a < 0.70f) rep=12; // 40%=>le double legerement faux
							else if (a < 0.775f) rep=13;// 7.5%=> la réponse avec l'index donne : permuter l'index des centaines et des unites
							else if (a < 0.85f) rep=14;// 7.5%=> la réponse avec l'index, soustraire l'index des centaines de l'index des unites
							else if (a < 0.925f) rep=15;// 7.5%=> la reponse avec index simplement mal fait
							else rep=16;break; // 7.5%=> la reponse avec index addutionner l'index des centaines et l'index des unites 
						case 2:
							if (a < 0.35f) rep=10; // 35%=> le simple double
							else if (a < 0.50f) rep=11; // 15%=> le double suivant
							else if (a < 0.65f) rep=13;// 15%=> la réponse avec l'index donne : permuter l'index des centaines et des unites
							else if (a < 0.70f) rep=14;// 5%=> la réponse avec l'index, soustraire l'index des centaines de l'index des unites
							else if (a < 0.85f) rep=15;// 15%=> la reponse avec index simplement mal fait
							else rep=16;break;// 15%=> la reponse correspondsante avec l'index (une confusion: avoir fait l'addition et mis la réponse de l'index pour celle de l'addition)
						case 3:
							if (a < 0.05f) rep=10; // 5%=> notion d'addition de mediane (3+(9-3)/2)
							else if (a < 0.10f) rep=11; // 5%=> notion d'addition de mediane (3+(10-3)/2)
							else if (a < 0.40f) rep=12;// 30%=> le double en croyant que la mediane d'un numero est celui du numero suivant
							else if (a < 0.55f) rep=14;// 15%=> la réponse avec l'index, soustraire l'index des centaines de l'index des unites
							else if (a < 0.85f) rep=15;// 30%=> la reponse avec index simplement mal fait
							else rep=16;break;// 15%=> la reponse correspondante avec l'index
						case 4:
							if (a < 0.05f) rep=10; // 5%=> notion d'addition de mediane (4+(10+4)/2)
							else if (a < 0.10f) rep=11; // 5%=> notion d'addition de mediane (4+(11+4)/2)
							else if (a < 0.40f) rep=12;// 30%=> le double en croyant que la mediane d'un numero est celui de numero suivant
							else if (a < 0.55f) rep=13;// 15%=> la réponse avec l'index donne : permuter l'index des centaines et des unites
							else if (a < 0.70f) rep=15;// 15%=> la reponse avec index simplement mal fait
							else rep=6;break;// 30%=> la réponse avec l'index
						case 5:
							if (a < 0.05f) rep=10; // 5%=> notion d'addition de mediane (5+(10+5)/2)
							else if (a < 0.10f) rep=11; // 5%=> notion d'addition de mediane (5+(11+5)/2)
							else if (a < 0.40f) rep=12;// 30%=> le double en croyant que la mediane d'un numero est celui de numero suivant
							else if (a < 0.70f) rep=13;// 30%=> la réponse avec l'index donne : permuter l'index des centaines et des unites
							else if (a < 0.85f) rep=14;// 15%=> la réponse avec l'index, soustraire l'index des centaines de l'index des unites
							else rep=6; break;// 15%=> la réponse avec l'index
						case 6:
							if (a < 0.05f) rep=10; // 5%=> notion d'addition de mediane (4+(10+6)/2)
							else if (a < 0.10f) rep=11; // 5%=> notion d'addition de mediane (4+(11+6)/2)
							else if (a < 0.40f) rep=12;// 30%=> le double en croyant que la mediane d'un numero est celui de numero suivant
							else if (a < 0.55f) rep=13;// 15%=> la réponse avec l'index donne : permuter l'index des centaines et des unites
							else if (a < 0.85f) rep=14;// 30%=> la réponse avec l'index, soustraire l'index des centaines de l'index des unites
							else rep=15;break;// 15%=> la réponse avec l'index
						// If computeAnswer gave -1, or a value above 6, the cell stores -1 and
						// still counts as regenerated.
						default:
							rep=-1;
							Log.d("debug","PROBLEME ADDITIONMATRICE génération réponse");
						}
					else // cas de la soustraction
						switch (rep) {
						case 0:
							if (a < 0.05f) rep=11; // 5%=> le simple double
							else if (a < 0.70f) rep=12;// 65%=>le double legerement faux
							else if (a < 0.775f) rep=13;// 7.5%=> la réponse avec l'index donne : permuter l'index des centaines et des unites
							else if (a < 0.85f) rep=14;// 7.5%=> la réponse avec l'index, soustraire l'index des centaines de l'index des unites
							else if (a < 0.925f) rep=15;// 7.5%=> la reponse avec index simplement mal fait
							else rep=6;break;
						case 1:
							if (a < 0.50f) rep=10; // 50%=> le simple double
							else if (a < 0.70f) rep=12;// 20%=>le double legerement faux
							else if (a < 0.775f) rep=13;// 7.5%=> la réponse avec l'index donne : permuter l'index des centaines et des unites
							else if (a < 0.85f) rep=14;// 7.5%=>le double dans le mauvais ordre
							else if (a < 0.925f) rep=15;// 7.5%=>le double normalement
							else rep=6;break; // 7.5%=>adde double et index habituelle
						case 2:
							if (a < 0.60f) rep=10; // 60%=> le simple double
							else if (a < 0.70f) rep=11;// 10%=>le double dans le mauvais ordre
							else if (a < 0.775f) rep=13;// 7.5%=> la réponse avec l'index donne : permuter l'index des centaines et des unites
							else if (a < 0.85f) rep=14;// 7.5%=> la réponse avec l'index, soustraire l'index des centaines de l'index des unites
							else if (a < 0.925f) rep=15;// 7.5%=> la reponse avec index simplement mal fait
							else rep=16; break;// 7.5%=> la reponse avec index addutionner l'index des centaines et l'index des unites 
						case 3:
							if (a < 0.30f) rep=10; // 30%=> notion d'addition de mediane (3+(9-3)/2)
							else if (a < 0.35f) rep=11; // 5%=> notion d'addition de mediane (3+(10-3)/2)
							else if (a < 0.40f) rep=12;// 5%=> le double en croyant que la mediane d'un numero est celui de numero suivant
							else if (a < 0.55f) rep=14;// 15%=> la réponse avec l'index, soustraire l'index des centaines de l'index des unites
							else if (a < 0.85f) rep=15;// 30%=> la reponse avec index simplement mal fait
							else rep=16;break;// 15%=> la reponse correspondante avec l'index
						case 4:
							if (a < 0.30f) rep=10; // 30%=> notion d'addition de mediane (4+(10+4)/2)
							else if (a < 0.35f) rep=11; // 5%=> notion d'addition de mediane (4+(11+4)/2)
							else if (a < 0.40f) rep=12;// 5%=> le double en croyant que la mediane d'un numero est celui de numero suivant
							else if (a < 0.55f) rep=13;// 15%=> la réponse avec l'index donne : permuter l'index des centaines et des unites
							else if (a < 0.70f) rep=15;// 15%=> la reponse avec index simplement mal fait
							else rep=16; break;
						case 5:
							if (a < 0.30f) rep=10; // 30%=> notion d'addition de mediane (5+(10+5)/2)
							else if (a < 0.35f) rep=11; // 5%=> notion d'addition de mediane (5+(11+5)/2)
							else if (a < 0.40f) rep=12;// 5%=> le double en croyant que la mediane d'un numero est celui de numero suivant
							else if (a < 0.70f) rep=13;// 30%=> la réponse avec l'index donne : permuter l'index des centaines et des unites
							else if (a < 0.85f) rep=14;// 15%=> la réponse avec l'index, soustraire l'index des centaines de l'index des unites
							else rep=16;  break;// 15%=> la réponse avec l'index
						case 6:
							if (a < 0.30f) rep=10; // 30%=> notion d'addition de mediane (4+(10+6)/2)
							else if (a < 0.35f) rep=11; // 5%=> notion d'addition de mediane (4+(11+6)/2)
							else if (a < 0.40f) rep=12;// 5%=> le double en croyant que la mediane d'un numero est celui de numero suivant
							else if (a < 0.55f) rep=13;// 15%=> la réponse avec l'index donne : permuter l'index des centaines et des unites
							else if (a < 0.85f) rep=14;// 30%=> la réponse avec l'index, soustraire l'index des centaines de l'index des unites
							else rep=15;break;// 15%=> la réponse avec l'index
						default:
							rep=-1;
							Log.d("debug","PROBLEME ADDITIONMATRICE génération réponse");
						}
					reponses[i + orig] = rep;
					result=true;
				}
			}
		}
		return result;// on a regenere une reponse
	}

	/**
	 * Lookup table keyed by the operation flag and operand pair. Only the listed pairs give an
	 * answer, and every other pair returns -1.
	 */
	public static int computeAnswer(int n1, int n2, int operation)
	{
		if(operation==0) // cas de l'addition
		{
			// For addition, n1 0 returns n2 as it is, for any n2.
			if(n1==0) return n2;
			else if (n1==1)
			{
				if(n2==0) return 1;
				else if (n2==1) return 1;
				else if (n2==2) return 2;
			}
			else if (n1==2) return 2;
			else if (n1==3)
			{
				if(n2==0) return 3;
				else if (n2==2) return 2;
				else if (n2==3) return 3;
				else if (n2==5) return 2;
			}
			else if (n1==4)
			{
				if(n2==0) return 4;
				else if (n2==2) return 2;
				else if (n2==4) return 4;
				else if (n2==6) return 2;
			}
			else if (n1==5)
			{
				if (n2==0) return 5;
				else if (n2==2) return 2;
				else if (n2==5) return 5;
				else if (n2==3) return 2;
			}
			else if (n1==6)
			{
				if (n2==0) return 6;
				else if (n2==2) return 2;
				else if (n2==6) return 6;
				else if (n2==4) return 2;
			}
		}
		else // cas de la soustraction
		{
			// For subtraction, n1 0 returns 0 for any n2.
			if(n1==0) return 0;
			else if (n1==1)
			{
				if(n2==0) return 1;
				else if (n2==1) return 0;
			}
			else if (n1==2)
			{
				if(n2==0) return 2;
				else if (n2==2) return 0;
				else if (n2==3) return 5;
				else if (n2==4) return 6;
				else if (n2==5) return 3;
				else if (n2==6) return 4;
			}
			else if (n1==3)
			{
				if(n2==0) return 3;
				else if (n2==3) return 0;
			}
			else if (n1==4)
			{
				if(n2==0) return 4;
				else if (n2==4) return 0;
			}
			else if (n1==5)
			{
				if (n2==0) return 5;
				else if (n2==5) return 0;
			}
			else if (n1==6)
			{
				if (n2==0) return 6;
				else if (n2==6) return 0;
			}
		}
		// Reached by any pair not listed above, including known n1 values paired with an unlisted
		// n2.
		Log.d("debug","PROBLEME ADDITIONMATRICE génération réponse");
		return -1;
	}
}
