/*
 * Builds a squares puzzle by handing fresh questions and explications arrays to one of four
 * generators, or restores one from a Parcel.
 */
package fr.galvotro.common.games.carres;

import android.os.Parcel;
import android.os.Parcelable;

import fr.galvotro.common.games.Game;
import fr.galvotro.common.games.carres.suites.MoyenneAuCentre;
import fr.galvotro.common.games.carres.suites.SommeAuCentre;
import fr.galvotro.common.games.carres.suites.SommeDroiteEgalSommeGauche;
import fr.galvotro.common.games.carres.suites.SommeHautEgalSommeBas;

import unnamed.CarresCreator;
import unnamed.RandomFraction;

public class Carres extends Game implements Parcelable{

	/**
	 * Sets only testNumber and leaves the arrays unallocated.
	 */
	public Carres(int calculsNumber){
		testNumber = calculsNumber;
	}
	/**
	 * Allocates 21 question slots and 2 explication slots before a generator fills them and
	 * returns bonneReponsePos.
	 */
	public Carres(int difficulty, int calculsNumber) {
		questions = new Object[21];
		explications = new Object[2];
		
		testNumber = calculsNumber;
		
		// Each quarter of the fraction picks one generator; a value of 1 or more runs none.
		double random = RandomFraction.next();
		
		if(random < 0.25){
			bonneReponsePos = new SommeAuCentre(difficulty).calculate(questions, reponses, explications);
		} else if(random < 0.5){
			bonneReponsePos = new SommeDroiteEgalSommeGauche(difficulty).calculate(questions, reponses, explications);
		} else if(random < 0.75){
			bonneReponsePos = new SommeHautEgalSommeBas(difficulty).calculate(questions, reponses, explications);
		} else if(random < 1){
			bonneReponsePos = new MoyenneAuCentre(difficulty).calculate(questions, reponses, explications);
		}
	
	}
	
	public static final Parcelable.Creator<Carres> CREATOR = new CarresCreator();
	
	/**
	 * Hands Game the array sizes 21, 4 and 2 used to read the Parcel.
	 */
	public Carres(Parcel in){
		super(in, 21, 4, 2);
	}
	@Override
	public int describeContents() {
		return 0;
	}
}
