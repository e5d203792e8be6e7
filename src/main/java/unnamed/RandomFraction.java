/*
 * Two identical helpers, each returning Math.random(): a double from 0 inclusive to 1 exclusive.
 */
package unnamed;

/**
 * Réel au hasard dans [0, 1).
 */
public final class RandomFraction {

    public static double next() {
        return Math.random();
    }

    public static double nextDouble() {
        return Math.random();
    }
}
