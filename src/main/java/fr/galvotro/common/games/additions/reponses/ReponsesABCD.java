/*
 * Turns an answer position passed as an Object back into an int by casting and unboxing it.
 */
package fr.galvotro.common.games.additions.reponses;

public class ReponsesABCD {

	public static int fillABCD (Object reponse) {
		
		return (int) reponse;
	}
}
