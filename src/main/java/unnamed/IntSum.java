/*
 * Both methods unbox b, so a null b throws NullPointerException.
 */
package unnamed;

/**
 * Somme de deux entiers.
 */
public final class IntSum {

    public static Integer add(int a, Integer b) {
        return a + b;
    }

    public static Integer sum(int a, Integer b) {
        return a + b;
    }
}
