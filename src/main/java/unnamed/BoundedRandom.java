/*
 * Gives random reals for callers that truncate them into indices.
 */
package unnamed;

/**
 * Réels au hasard dans [0, n); les appelants en prennent la partie entière (0 à n-1).
 */
public final class BoundedRandom {

    public static double next(double n) {
        // Math.random() is below 1, so the result never reaches n, and n = 0 always gives 0.
        return Math.random() * n;
    }

    public static double nextBelow(double n) {
        return Math.random() * n;
    }

    public static double nextBounded(double n) {
        return Math.random() * n;
    }

    public static double randomUpTo(double n) {
        return Math.random() * n;
    }
}
