package fr.galvotro.common.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import fr.galvotro.common.games.additionmatrices.AdditionMatrices;
import fr.galvotro.common.games.additions.Additions;
import fr.galvotro.common.games.carres.Carres;
import fr.galvotro.common.games.chiffres.Chiffres;
import fr.galvotro.common.games.completion.Completion;
import fr.galvotro.common.games.dominos.Dominos;
import fr.galvotro.common.games.equations.Equations;
import fr.galvotro.common.games.grilles.Grilles;
import fr.galvotro.common.games.matrices.Matrices;
import fr.galvotro.common.games.melimelo.MeliMelo;
import fr.galvotro.common.games.melimelo.suites.SuiteMeliMelo;
import fr.galvotro.common.games.occurences.Occurence;
import fr.galvotro.common.games.triangles.Triangles;
import fr.galvotro.common.games.valeurformes.ValeurForme3;
import fr.galvotro.common.games.valeurformes.ValeurForme4;
import fr.galvotro.common.parcelable.Games;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Each puzzle family at levels 0 to 29: the answer at getBonneReponsePos() follows the family's
 * rule, worked out here from the question.
 */
@RunWith(RobolectricTestRunner.class)
public class GamesTest {

    private static final int RUNS = 300;

    private static int asInt(Object o) {
        return (Integer) o;
    }

    private static int[] ints(Object[] a, int from, int n) {
        int[] r = new int[n];
        for (int k = 0; k < n; k++) r[k] = asInt(a[from + k]);
        return r;
    }

    private static int answer(Game g) {
        return asInt(g.getReponses()[g.getBonneReponsePos()]);
    }

    private static void assertFourDistinct(Game g) {
        assertEquals(4, new HashSet<>(Arrays.asList(g.getReponses()).subList(0, 4)).size());
    }

    /** The cell one step on from cell c of a 5x5 grid, moving by m = {rows, columns}, wrapping. */
    private static int step(int c, int[] m) {
        return (c / 5 + m[0] + 5) % 5 * 5 + (c % 5 + m[1] + 5) % 5;
    }

    private static int m7(int x) {
        return ((x % 7) + 7) % 7;
    }

    /** Next number: five terms, then the one at the right position. */
    @Test
    public void chiffresNextNumberFollowsTheSeries() {
        for (int run = 0; run < RUNS; run++) {
            Game g = new Chiffres(run % 30, 0);
            int[] q = ints(g.getQuestions(), 0, 5);
            List<Integer> next = new ArrayList<>();
            if (q[3] - q[2] == q[1] - q[0] && q[4] - q[3] == q[2] - q[1]) next.add(q[4] + q[1] - q[0]); // steps x, y, x, y
            if (q[2] == q[0] + q[1] && q[3] == q[2] + q[1] && q[4] == q[3] + q[2]) next.add(q[4] + q[3]); // sum of the two before
            int x = q[1] - q[0];
            if (q[2] - q[1] == 2 * x && q[3] - q[2] == 3 * x && q[4] - q[3] == 4 * x) next.add(q[4] + 5 * x); // steps x, 2x, 3x
            if (q[0] + q[1] == q[2] + q[3] && q[1] + q[2] == q[3] + q[4]) next.add(q[2] + q[3] - q[4]); // sign flips
            for (int k = -5; k <= 5; k++) { // add x and multiply by k in turn
                if (q[2] == q[1] * k && q[4] == q[3] * k && q[3] - q[2] == x) next.add(q[4] + x);
                if (q[1] == q[0] * k && q[3] == q[2] * k && q[4] - q[3] == q[2] - q[1]) next.add(q[4] * k);
            }
            for (int f = 1; f <= 3; f++) for (int d = 0; d <= 1; d++) { // factors f, f+d, f+2d...
                boolean up = true, down = true;
                for (int k = 0; k < 4; k++) {
                    up &= q[k + 1] == q[k] * (f + k * d);
                    down &= q[k] == q[k + 1] * (f + k * d);
                }
                if (up) next.add(q[4] * (f + 4 * d));
                if (down && q[4] % (f + 4 * d) == 0) next.add(q[4] / (f + 4 * d));
            }
            assertEquals("?", g.getQuestions()[5]);
            assertTrue(Arrays.toString(q) + " -> " + answer(g), next.contains(answer(g)));
            assertFourDistinct(g);
        }
    }

    /** Next domino (id = 10 * first half + second half). */
    @Test
    public void dominosNextDominoFollowsTheSeries() {
        for (int run = 0; run < RUNS; run++) {
            Game g = new Dominos(run % 30, 1);
            int[] q = ints(g.getQuestions(), 0, 5), a = new int[5], b = new int[5];
            for (int k = 0; k < 5; k++) { a[k] = q[k] / 10; b[k] = q[k] % 10; }
            Set<Integer> next = new HashSet<>();
            if (q[1] == b[0] * 10 + a[0] && q[3] == b[2] * 10 + a[2]) next.add(b[4] * 10 + a[4]); // pairs of mirrors
            if (m7(a[3] - a[2]) == m7(a[1] - a[0]) && m7(a[4] - a[3]) == m7(a[2] - a[1])
                    && m7(b[3] - b[2]) == m7(b[1] - b[0]) && m7(b[4] - b[3]) == m7(b[2] - b[1])) // steps per half
                next.add(m7(a[4] + a[3] - a[2]) * 10 + m7(b[4] + b[3] - b[2]));
            int sa = m7(a[1] - b[0]), sb = m7(b[1] - a[0]); // halves swap, then step
            if (m7(b[2] - a[1]) == sa && m7(a[3] - b[2]) == sa && m7(b[4] - a[3]) == sa
                    && m7(a[2] - b[1]) == sb && m7(b[3] - a[2]) == sb && m7(a[4] - b[3]) == sb)
                next.add(m7(b[4] + sa) * 10 + m7(a[4] + sb));
            if (q[3] == q[2] && q[4] == q[1]) next.add(q[0]); // symmetry
            if (q[3] == b[2] * 10 + a[2] && q[4] == b[1] * 10 + a[1]) next.add(b[0] * 10 + a[0]);
            int s = a[4] + b[4] + (a[4] + b[4] - a[3] - b[3]), ans = answer(g); // the pip sum steps
            boolean sums = true;
            for (int k = 1; k < 4; k++) sums &= a[k + 1] + b[k + 1] - a[k] - b[k] == a[1] + b[1] - a[0] - b[0];
            assertTrue(Arrays.toString(q) + " -> " + ans, next.contains(ans) || sums && ans / 10 + ans % 10 == s);
            assertFourDistinct(g);
        }
    }

    /** Triangle t: top, left side, bottom left, bottom side, bottom right, right side, centre. */
    private static final List<Predicate<long[]>> TRIANGLE_RULES = Arrays.asList(
            t -> t[6] == Math.min(t[0], Math.min(t[2], t[4])),
            t -> t[6] == Math.max(t[0], Math.max(t[2], t[4])),
            t -> t[6] == t[0] + t[2] + t[4],
            t -> t[6] == t[0] * t[2] * t[4],
            t -> t[6] * 3 == t[0] + t[2] + t[4],
            t -> t[6] == t[2] * t[4] - t[0],
            t -> t[6] == BigInteger.valueOf(t[0]).gcd(BigInteger.valueOf(t[2])).gcd(BigInteger.valueOf(t[4])).longValue(),
            t -> t[0] == t[2] + t[4],
            t -> t[0] == 2 * (t[2] + t[4]),
            t -> t[0] == t[2] * t[4],
            t -> t[0] == t[1] + t[5] && t[2] == t[1] + t[3] && t[4] == t[3] + t[5],
            t -> t[1] == (t[0] + t[2]) / 2 && t[3] == (t[2] + t[4]) / 2 && t[5] == (t[4] + t[0]) / 2);

    /** Missing number: the third triangle keeps the rule of the first two. */
    @Test
    public void trianglesMissingNumberKeepsTheRule() {
        for (int run = 0; run < RUNS; run++) {
            Game g = new Triangles(run % 30, 2);
            long[][] t = new long[3][7];
            for (int k = 0; k < 21; k++) {
                int v = asInt(g.getQuestions()[k]);
                t[k / 7][k % 7] = v == Integer.MIN_VALUE ? answer(g) : v;
            }
            boolean kept = false;
            for (Predicate<long[]> rule : TRIANGLE_RULES) kept |= rule.test(t[0]) && rule.test(t[1]) && rule.test(t[2]);
            assertTrue(Arrays.deepToString(t), kept);
            assertFourDistinct(g);
        }
    }

    /** Shape values: each grid's total is the sum of its cells' values; the last total is asked. */
    @Test
    public void valeurFormesTotalIsTheSumOfTheShapes() {
        for (int run = 0; run < RUNS; run++) {
            Game g = run % 2 == 0 ? new ValeurForme3(run % 30, 3) : new ValeurForme4(run % 30, 4);
            Object[] q = g.getQuestions();
            for (int grid = 0; grid < q.length / 10; grid++) {
                int sum = 0;
                for (int k = 0; k < 9; k++) sum += q[10 * grid + k] == null ? 0 : asInt(q[10 * grid + k]);
                boolean asked = grid == q.length / 10 - 1;
                assertEquals(asked ? Integer.MAX_VALUE : sum, asInt(q[10 * grid + 9]));
                if (asked) assertEquals(sum, answer(g));
            }
            assertFourDistinct(g);
        }
    }

    /**
     * Grids: each figure moves one cell a step in its own direction (wrapping round), and the
     * validation grids hold the direction bits of the figures crossing each cell.
     */
    @Test
    public void grillesNextGridContinuesEachMove() {
        int[][] moves = {{0, 1}, {0, -1}, {1, 0}, {-1, 0}};
        int[] bits = {1, 2, 8, 4};
        for (int run = 0; run < RUNS; run++) {
            Game g = run % 2 == 0 ? new Grilles(run % 30, 5, false) : new Grilles(run % 30, 6, true);
            Object[] q = g.getQuestions();
            int[] ans = ints(g.getReponses(), 25 * g.getBonneReponsePos(), 25);
            boolean[] predicted = new boolean[25];
            for (int c = 0; c < 25; c++) {
                int v = asInt(q[c]);
                if (v == 0) continue;
                boolean continued = false;
                for (int[] m : moves) {
                    int[] p = new int[4];
                    p[0] = c;
                    for (int s = 1; s < 4; s++) p[s] = step(p[s - 1], m);
                    if (asInt(q[25 + p[1]]) == v && asInt(q[50 + p[2]]) == v) {
                        predicted[p[3]] = true;
                        continued |= ans[p[3]] == v;
                    }
                }
                assertTrue("figure at " + c, continued);
            }
            for (int c = 0; c < 25; c++) assertTrue("cell " + c, ans[c] == 0 || predicted[c]);
            // Each direction bit of a cell in the validation grids reappears one step on.
            Object[] e = g.getExplication();
            for (int s = 0; s < 3; s++) {
                for (int c = 0; c < 25; c++) {
                    for (int d = 0; d < 4; d++) {
                        if ((asInt(e[25 * s + c]) & bits[d]) == 0) continue;
                        assertTrue("direction " + bits[d] + " at " + c, (asInt(e[25 * (s + 1) + step(c, moves[d])]) & bits[d]) != 0);
                    }
                }
            }
        }
    }

    /** Matrix: the right block's figure values give every row and column sum. */
    @Test
    public void matricesValuesGiveTheSums() {
        for (int run = 0; run < RUNS; run++) {
            Game g = new Matrices(run % 30, 7);
            Object[] q = g.getQuestions();
            Map<Integer, Integer> value = new HashMap<>();
            for (int k = 0; k < 4; k++) value.put(asInt(g.getReponses()[8 * g.getBonneReponsePos() + 2 * k]), asInt(g.getReponses()[8 * g.getBonneReponsePos() + 2 * k + 1]));
            int[] v = new int[9];
            for (int k = 0; k < 9; k++) v[k] = value.get(asInt(q[k]));
            for (int k = 0; k < 3; k++) {
                assertEquals(asInt(q[9 + k]), v[k] + v[k + 3] + v[k + 6]);
                assertEquals(asInt(q[12 + k]), v[3 * k] + v[3 * k + 1] + v[3 * k + 2]);
            }
        }
    }

    /** Completion: the right grid is the complement of the pattern, maybe turned a quarter at a time. */
    @Test
    public void completionPieceIsTheTurnedComplement() {
        int[] complement = {1, 0, 4, 5, 2, 3}; // empty/full, half a/c, half b/d
        for (int run = 0; run < RUNS; run++) {
            Game g = new Completion(run % 30, 8);
            int[] grid = new int[25];
            for (int k = 0; k < 25; k++) grid[k] = complement[asInt(g.getQuestions()[k])];
            int[] ans = ints(g.getReponses(), 25 * g.getBonneReponsePos(), 25);
            boolean found = false;
            for (int turn = 0; turn < 4; turn++) {
                found |= Arrays.equals(grid, ans);
                int[] turned = new int[25];
                for (int k = 0; k < 25; k++) {
                    int p = grid[(4 - k % 5) * 5 + k / 5];
                    turned[k] = p < 2 ? p : 2 + (p - 1) % 4;
                }
                grid = turned;
            }
            assertTrue(found);
        }
    }

    /** Equations: with shape values that solve both equations, the right row weighs the most. */
    @Test
    public void equationsRightRowWeighsMost() {
        for (int run = 0; run < 60; run++) {
            Game g = new Equations(run % 30, 9);
            int[] q = ints(g.getQuestions(), 0, 62);
            List<Integer> shapes = new ArrayList<>();
            for (int k = 0; k < 14; k++) if (q[k] >= 1 && q[k] <= 6 && !shapes.contains(q[k])) shapes.add(q[k]);
            int[] v = null;
            for (int x = 1; x <= 60 && v == null; x++) for (int y = 1; y <= 60 && v == null; y++) for (int z = 1; z <= 60 && v == null; z++) {
                int[] w = new int[7];
                for (int k = 0; k < shapes.size(); k++) w[shapes.get(k)] = k == 0 ? x : k == 1 ? y : z;
                if (w[q[0]] == sum(w, q, 2, 5) && w[q[7]] == sum(w, q, 9, 5)) v = w;
            }
            assertTrue(v != null);
            for (int row = 0; row < 4; row++) {
                if (row != g.getBonneReponsePos()) {
                    assertTrue(sum(v, q, 15 + 12 * g.getBonneReponsePos(), 11) > sum(v, q, 15 + 12 * row, 11));
                }
            }
        }
    }

    private static int sum(int[] w, int[] q, int from, int n) {
        int s = 0;
        for (int k = from; k < from + n; k++) s += w[q[k]];
        return s;
    }

    /** Occurrences: the right count is the number of places the pattern appears in the 6 x 11 grid. */
    @Test
    public void occurencesCountThePattern() {
        for (int run = 0; run < RUNS; run++) {
            Game g = new Occurence(run % 30, 10);
            Object[] q = g.getQuestions();
            List<int[]> pattern = new ArrayList<>(); // row, column, digit; the pattern shows 2 rows of 4
            for (int k : new int[] {0, 1, 4, 5}) if (asInt(q[k]) != 0) pattern.add(new int[] {k / 4, k % 4, asInt(q[k])});
            int r0 = 9, c0 = 9, r1 = 0, c1 = 0;
            for (int[] p : pattern) { r0 = Math.min(r0, p[0]); c0 = Math.min(c0, p[1]); r1 = Math.max(r1, p[0]); c1 = Math.max(c1, p[1]); }
            int count = 0;
            for (int r = 0; r + r1 - r0 < 6; r++) for (int c = 0; c + c1 - c0 < 11; c++) {
                boolean match = true;
                for (int[] p : pattern) match &= asInt(q[8 + (r + p[0] - r0) * 11 + c + p[1] - c0]) == p[2];
                if (match) count++;
            }
            assertEquals(count, answer(g));
            assertFourDistinct(g);
        }
    }

    /** Additions: decoded with the digit codes, the right addition is the only false one. */
    @Test
    public void additionsRightOneIsTheFalseAddition() {
        for (int run = 0; run < RUNS; run++) {
            Game g = new Additions(run % 30, 11);
            Object[] q = g.getQuestions();
            Map<Integer, Integer> digit = new HashMap<>();
            for (int d = 0; d < 10; d++) digit.put(asInt(q[d]), d);
            for (int k = 0; k < 4; k++) {
                int[] n = new int[3];
                for (int s = 0; s < 7; s++) {
                    int code = asInt(q[10 + 7 * k + s]);
                    int part = s < 2 ? 0 : s < 4 ? 1 : 2;
                    if (code != -1) n[part] = n[part] * 10 + digit.get(code);
                }
                assertEquals("addition " + k, k != g.getBonneReponsePos(), n[0] + n[1] == n[2]);
            }
        }
    }

    /** Matrix additions: each cell of the right grid is the two cells laid over (+) or cut out (-). */
    @Test
    public void additionMatricesRightGridCombinesTheCells() {
        // Quarters of a cell: empty, star (none), full, half a, half b, half c, half d.
        int[] quarters = {0, 16, 15, 3, 6, 12, 9};
        for (int run = 0; run < RUNS; run++) {
            Game g = new AdditionMatrices(run % 30, 12);
            Object[] q = g.getQuestions();
            for (int k = 0; k < 25; k++) {
                int a = quarters[asInt(q[k])], b = quarters[asInt(q[25 + k])];
                int m = asInt(q[50]) == 0 ? ((a | b) > 16 ? (a | b) & 15 : a | b) : a & ~b;
                assertEquals(m, quarters[asInt(g.getReponses()[25 * g.getBonneReponsePos() + k])]);
            }
        }
    }

    /** Square s: top left, top right, bottom left, bottom right, centre. */
    private static final List<Predicate<long[]>> SQUARE_RULES = Arrays.asList(
            s -> s[4] == s[0] + s[1] + s[2] + s[3],
            s -> s[4] * 4 == s[0] + s[1] + s[2] + s[3],
            s -> s[0] + s[2] == s[1] + s[3],
            s -> s[0] + s[1] == s[2] + s[3]);

    /** Squares: the missing number keeps the rule of the first three squares. */
    @Test
    public void carresMissingNumberKeepsTheRule() {
        for (int run = 0; run < RUNS; run++) {
            Game g = new Carres(run % 30, 13);
            long[][] sq = new long[4][5];
            for (int k = 0; k < 20; k++) {
                int v = asInt(g.getQuestions()[k]);
                sq[k / 5][k % 5] = v == Integer.MIN_VALUE ? answer(g) : v;
            }
            boolean kept = false;
            for (Predicate<long[]> rule : SQUARE_RULES) kept |= rule.test(sq[0]) && rule.test(sq[1]) && rule.test(sq[2]) && rule.test(sq[3]);
            assertTrue(Arrays.deepToString(sq), kept);
            assertFourDistinct(g);
        }
    }

    /** Mishmash: the right grid is the tile grid turned a quarter left once, twice or three times. */
    @Test
    public void meliMeloRightGridIsTheTurnedGrid() {
        SuiteMeliMelo.POSITION[] sides = {SuiteMeliMelo.POSITION.HAUT, SuiteMeliMelo.POSITION.GAUCHE,
                SuiteMeliMelo.POSITION.BAS, SuiteMeliMelo.POSITION.DROITE}; // a left turn takes each to the next
        for (int run = 0; run < 100; run++) {
            Game g = new MeliMelo(run % 30, 14);
            int turns = asInt(g.getQuestions()[81]);
            for (int r = 0; r < 9; r++) for (int c = 0; c < 9; c++) {
                int sr = r, sc = c; // the source cell: turning back right
                for (int t = 0; t < turns; t++) { int x = sr; sr = sc; sc = 8 - x; }
                Integer from = asInt(g.getQuestions()[sr * 9 + sc]), to = asInt(g.getReponses()[81 * g.getBonneReponsePos() + r * 9 + c]);
                for (int s = 0; s < 4; s++) {
                    assertEquals("cell " + r + "," + c, SuiteMeliMelo.fitsAt(from, sides[s]), SuiteMeliMelo.fitsAt(to, sides[(s + turns) % 4]));
                }
            }
        }
        // A wrong grid's changed cells are marked +100 once, also when its draw came out the same
        // as the right grid's and was drawn again (about 1 puzzle in 100).
        for (int run = 0; run < 3000; run++) {
            for (Object cell : new MeliMelo(run % 30, 14).getReponses()) assertTrue(asInt(cell) < 200);
        }
    }

    /** A puzzle of each type goes through a Parcel and comes back the same. */
    @Test
    public void gamesSurviveParcel() {
        List<Game> list = Arrays.asList(new Chiffres(3, 0), new Dominos(3, 1), new Triangles(3, 2), new ValeurForme3(3, 3),
                new ValeurForme4(3, 4), new Grilles(3, 5, false), new Grilles(3, 6, true), new Matrices(3, 7),
                new Completion(3, 8), new Equations(3, 9), new Occurence(3, 10), new Additions(3, 11),
                new AdditionMatrices(3, 12), new Carres(3, 13), new MeliMelo(3, 14));
        Parcel parcel = Parcel.obtain();
        new Games(new ArrayList<>(list)).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        List<Game> back = Games.CREATOR.createFromParcel(parcel).getGames();
        parcel.recycle();
        assertEquals(15, back.size());
        for (int k = 0; k < 15; k++) {
            Game a = list.get(k), b = back.get(k);
            assertEquals(a.getClass(), b.getClass());
            assertEquals(k, b.getTestNumber());
            assertEquals(a.getBonneReponsePos(), b.getBonneReponsePos());
            assertEquals(Arrays.asList(nullAsMin(a.getQuestions())), Arrays.asList(b.getQuestions()));
            assertEquals(Arrays.asList(nullAsMin(a.getReponses())), Arrays.asList(b.getReponses()));
            assertEquals(Arrays.asList(nullAsMin(a.getExplication())), Arrays.asList(b.getExplication()));
        }
        assertEquals(((ValeurForme4) list.get(4)).getTriangle(), ((ValeurForme4) back.get(4)).getTriangle());
        assertEquals(((ValeurForme3) list.get(3)).getRond(), ((ValeurForme3) back.get(3)).getRond());
    }

    /** A Parcel keeps an empty cell as Integer.MIN_VALUE. */
    private static Object[] nullAsMin(Object[] a) {
        Object[] r = a.clone();
        for (int k = 0; k < r.length; k++) if (r[k] == null) r[k] = Integer.MIN_VALUE;
        return r;
    }
}
