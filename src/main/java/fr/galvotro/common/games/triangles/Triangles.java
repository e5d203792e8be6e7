/*
 * Builds one triangle puzzle. A single random draw picks one of twelve rule classes, which is
 * given the question, answer and explanation arrays for the given level. The Parcel constructor
 * and writeToParcel hand state to and from Game so Android can serialise the puzzle, and CREATOR
 * rebuilds it.
 */
package fr.galvotro.common.games.triangles;

import android.os.Parcel;
import android.os.Parcelable;

import fr.galvotro.common.games.Game;
import fr.galvotro.common.games.triangles.suites.aveccentre.ChiffreLePlusBasAuCentre;
import fr.galvotro.common.games.triangles.suites.aveccentre.ChiffreLePlusHautAuCentre;
import fr.galvotro.common.games.triangles.suites.aveccentre.MoyenneCoinsEgalCentre;
import fr.galvotro.common.games.triangles.suites.aveccentre.PlusGrandDiviseurCoinsEgalCentre;
import fr.galvotro.common.games.triangles.suites.aveccentre.ProduitCoinsBasMoinsSommetEgalCentre;
import fr.galvotro.common.games.triangles.suites.aveccentre.ProduitCoinsEgalCentre;
import fr.galvotro.common.games.triangles.suites.aveccentre.SommeCoinsEgalCentre;
import fr.galvotro.common.games.triangles.suites.sanscentre.aveccote.CoinEgalSommeCotesAdjacents;
import fr.galvotro.common.games.triangles.suites.sanscentre.aveccote.CotesAdjacentsEgalSommeCoinsDiviseParDeux;
import fr.galvotro.common.games.triangles.suites.sanscentre.sanscote.HautEgalDeuxFoisSommeCoinsBas;
import fr.galvotro.common.games.triangles.suites.sanscentre.sanscote.HautEgalProduitCoinsBas;
import fr.galvotro.common.games.triangles.suites.sanscentre.sanscote.HautEgalSommeCoinsBas;

import unnamed.RandomFraction;
import unnamed.TrianglesCreator;

public class Triangles extends Game implements Parcelable {

	public static final Parcelable.Creator<Triangles> CREATOR = new TrianglesCreator();

	public Triangles(Parcel in) {
		// The values 21 (6+15) and 3 match the question and explanation array sizes allocated by
		// the level constructor.
		super(in, 6+15, 4, 3);
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		super.writeToParcel(parcel, i);
	}

	@Override
	public int describeContents() {
		// Returning 0 means the parcel carries no special objects such as file descriptors.
		return 0;
	}

	/**
	 * Sets only the test number and, unlike the level constructor, creates no arrays.
	 */
	public Triangles(int testNumber) {
		this.testNumber = testNumber;
	}

	public Triangles(int level, int testNumber) {

		// Only questions and explications are created here; reponses is not created in this
		// constructor and is passed on as the object already holds it.
		questions = new Object[6+15];
		explications = new Object[3];

		this.testNumber = testNumber;

		// Each branch owns the band from the previous threshold up to its own. The shares are
		// 0.05, 0.05, 0.10, 0.06, 0.08, 0.10, 0.08, 0.10, 0.10, 0.06 and 0.08, and
		// SommeCoinsEgalCentre takes the rest, about 0.14.
		double proba = RandomFraction.next();

		if (proba < 0.05000000074505806) {
			ChiffreLePlusBasAuCentre phrase = new ChiffreLePlusBasAuCentre(level);
			// Every branch builds its rule with the level, passes the same three arrays to
			// calculate, and keeps the returned value as bonneReponsePos.
			bonneReponsePos = phrase.calculate(questions, reponses, explications);
		}
		else if (proba < 0.10000000149011612) {
			ChiffreLePlusHautAuCentre phrase = new ChiffreLePlusHautAuCentre(level);
			bonneReponsePos = phrase.calculate(questions, reponses, explications);
		}
		else if (proba < 0.20000000298023224) {
			CoinEgalSommeCotesAdjacents phrase = new CoinEgalSommeCotesAdjacents(level);
			bonneReponsePos = phrase.calculate(questions, reponses, explications);
		}
		else if (proba < 0.26000000163912773) {
			ProduitCoinsBasMoinsSommetEgalCentre phrase = new ProduitCoinsBasMoinsSommetEgalCentre(level);
			bonneReponsePos = phrase.calculate(questions, reponses, explications);
		}
		else if (proba < 0.3399999998509884) {
			HautEgalDeuxFoisSommeCoinsBas phrase = new HautEgalDeuxFoisSommeCoinsBas(level);
			bonneReponsePos = phrase.calculate(questions, reponses, explications);
		}
		else if (proba < 0.4400000013411045) {
			HautEgalSommeCoinsBas phrase = new HautEgalSommeCoinsBas(level);
			bonneReponsePos = phrase.calculate(questions, reponses, explications);
		}
		else if (proba < 0.5199999995529652) {
			HautEgalProduitCoinsBas phrase = new HautEgalProduitCoinsBas(level);
			bonneReponsePos = phrase.calculate(questions, reponses, explications);
		}
		else if (proba < 0.6200000010430813) {
			MoyenneCoinsEgalCentre phrase = new MoyenneCoinsEgalCentre(level);
			bonneReponsePos = phrase.calculate(questions, reponses, explications);
		}
		else if (proba < 0.7200000025331974) {
			PlusGrandDiviseurCoinsEgalCentre phrase = new PlusGrandDiviseurCoinsEgalCentre(level);
			bonneReponsePos = phrase.calculate(questions, reponses, explications);
		}
		else if (proba < 0.7800000011920929) {
			ProduitCoinsEgalCentre phrase = new ProduitCoinsEgalCentre(level);
			bonneReponsePos = phrase.calculate(questions, reponses, explications);
		}
		else if (proba < 0.8599999994039536) {
			CotesAdjacentsEgalSommeCoinsDiviseParDeux phrase = new CotesAdjacentsEgalSommeCoinsDiviseParDeux(level);
			bonneReponsePos = phrase.calculate(questions, reponses, explications);
		}
		else {
			SommeCoinsEgalCentre phrase = new SommeCoinsEgalCentre(level);
			bonneReponsePos = phrase.calculate(questions, reponses, explications);
		}
	}            
}
