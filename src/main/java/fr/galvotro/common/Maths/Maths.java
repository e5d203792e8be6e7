/*
 * Draws the random integers used by the generators, all with inclusive bounds, through one uniform
 * primitive and one filtering helper. The public variants differ in three ways: whether 0 is
 * excluded, whether a caller's list of used values is read, and whether the drawn value is
 * appended to that list. A caller that reuses one list across calls therefore gets distinct values
 * until the range runs out.
 */
package fr.galvotro.common.Maths;

import java.util.ArrayList;
import java.util.List;

/**
 * Tirages aléatoires des générateurs. Toutes les bornes sont incluses.
 */
public class Maths {

    /**
     * Entier au hasard entre min et max (min si min == max)
     */
    public static int newRandom(int min, int max) {
        // Math.random() lies in [0, 1), so the product truncates to 0..max-min. For min 3 and max
        // 5 it spans [0, 3), giving 3, 4 or 5 with equal odds.
        return min + (int) (Math.random() * (max - min + 1));
    }

    /**
     * Entier au hasard entre min et max, jamais 0 (sauf si 0 est la seule valeur possible)
     */
    public static int newRandomExcept0(int min, int max) {
        return pick(min, max, new ArrayList<Integer>(), true);
    }

    /**
     * Entier au hasard entre min et max absent de la liste, puis ajouté à la fin de la liste
     */
    public static int newRandomAddAndCheckAvoidList(int min, int max, List<Integer> avoidList) {
        int n = pick(min, max, avoidList, false);
        // Appending after the draw grows the list by one per call, so later calls with the same
        // list avoid this value too.
        avoidList.add(n);
        return n;
    }

    /**
     * Comme newRandomAddAndCheckAvoidList, jamais 0
     */
    public static int newRandomExcept0AddAndCheckAvoidList(int min, int max, List<Integer> avoidList) {
        int n = pick(min, max, avoidList, true);
        avoidList.add(n);
        return n;
    }

    /**
     * Entier non nul au hasard entre min et max, ajouté à la liste sans la consulter
     */
    public static int newRandomExcept0AddAvoidList(int min, int max, List<Integer> avoidList) {
        // The list is never read here, so the value may already be in it and end up twice.
        int n = newRandomExcept0(min, max);
        avoidList.add(n);
        return n;
    }

    /**
     * Entier non nul au hasard entre min et max absent de la liste; la liste ne change pas
     */
    public static int newRandomExcept0CheckAvoidList(int min, int max, List<Integer> avoidList) {
        return pick(min, max, avoidList, true);
    }

    /**
     * Tire parmi les valeurs permises; quand il n'en reste aucune, n'importe quelle valeur de
     * l'intervalle (non nulle si possible), pour que le tirage finisse toujours.
     */
    private static int pick(int min, int max, List<Integer> avoidList, boolean except0) {
        // Lists every permitted value, so the cost grows with the range's width. For example, min
        // -1, max 1, avoid [1] and except0 leave only [-1].
        List<Integer> free = new ArrayList<>();
        for (int i = min; i <= max; i++) {
            if (!(except0 && i == 0) && !avoidList.contains(i)) {
                free.add(i);
            }
        }
        if (free.isEmpty()) {
            // The retry passes an empty list, so it recurses at most once. With avoid [-1, 1] on
            // -1..1 it draws from [-1, 1] again. The plain newRandom is reached only when nothing
            // is permitted even without the list, as with except0 on 0..0, which then returns 0.
            return avoidList.isEmpty() ? newRandom(min, max) : pick(min, max, new ArrayList<Integer>(), except0);
        }
        // A uniform index into free gives each permitted value the same chance.
        return free.get(newRandom(0, free.size() - 1));
    }
}
