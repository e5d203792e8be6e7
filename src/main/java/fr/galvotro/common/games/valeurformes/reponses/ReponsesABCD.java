package fr.galvotro.common.games.valeurformes.reponses;

import unnamed.BoundedRandom;

public class ReponsesABCD {
	/**
	 * Puts bonneReponse at a random index and builds the other three entries outward from it,
	 * each offset by 1 plus a draw. The return value is the index that holds bonneReponse.
	 */
	public static int fillABCD(Object bonneReponse, Object[] responses) {
		int bonneReponsePos = (int) BoundedRandom.next(4.0);
		if (bonneReponsePos == 0) {
			responses[0] = bonneReponse;
			responses[1] = (Integer) bonneReponse + 1 + (int) BoundedRandom.next(3.0);
			responses[2] = (Integer) responses[1] + 1 + (int) BoundedRandom.next(3.0);
			responses[3] = (Integer) responses[2] + 1 + (int) BoundedRandom.next(3.0);
		} else if (bonneReponsePos == 1) {
			responses[1] = bonneReponse;
			responses[0] = (Integer) bonneReponse - 1 - (int) BoundedRandom.next(3.0);
			responses[2] = (Integer) responses[1] + 1 + (int) BoundedRandom.next(3.0);
			responses[3] = (Integer) responses[2] + 1 + (int) BoundedRandom.next(3.0);
		} else if (bonneReponsePos == 2) {
			responses[2] = bonneReponse;
			responses[1] = (Integer) bonneReponse - 1 - (int) BoundedRandom.next(3.0);
			responses[0] = (Integer) responses[1] - 1 - (int) BoundedRandom.next(3.0);
			responses[3] = (Integer) responses[2] + 1 + (int) BoundedRandom.next(3.0);
		} else {
			responses[3] = bonneReponse;
			responses[2] = (Integer) bonneReponse - 1 - (int) BoundedRandom.next(3.0);
			responses[1] = (Integer) responses[2] - 1 - (int) BoundedRandom.next(3.0);
			responses[0] = (Integer) responses[1] - 1 - (int) BoundedRandom.next(3.0);
		}
		// pas de reponse negative : on recommence le tirage
		if ((Integer) responses[0] < 0) {
			// The whole draw is repeated until index 0 is not negative. A small value can only
			// succeed when it is placed at index 0.
			return fillABCD(bonneReponse, responses);
		}
		return bonneReponsePos;
	}
	
}
