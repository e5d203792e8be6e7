/*
 * Unboxes an Integer answer index; any other object throws ClassCastException.
 */
package fr.galvotro.common.games.equations.reponses;

public class ReponsesABCD {

    public static int fillABCD(Object o) {
        return (Integer) o;
    }
}
