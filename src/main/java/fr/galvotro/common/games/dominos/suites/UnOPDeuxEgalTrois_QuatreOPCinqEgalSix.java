/*
 * Accepts a level; calculate returns 0 and leaves both arrays untouched.
 */
package fr.galvotro.common.games.dominos.suites;

public class UnOPDeuxEgalTrois_QuatreOPCinqEgalSix {

    public UnOPDeuxEgalTrois_QuatreOPCinqEgalSix(int level)
    {
    }

    public int calculate(Object[] tabQuestion, Object[] result) {
        return 0;
    }
}
