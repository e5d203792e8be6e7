/*
 * Static string helpers for adapter cells. Two of them also append a term and a separator to a
 * shared StringBuilder, and return the game array that the caller reads its next term from.
 */
package unnamed;

import fr.galvotro.common.games.Game;

/**
 * Textes des cases des adapters.
 */
public final class TextFormatter {

    /**
     * La valeur suivie du suffixe: 7 et "    " donnent "7    "
     */
    public static String concat(Object o, String suffix) {
        // String.valueOf turns null into "null", so a null value with suffix "  " gives "null  ".
        return String.valueOf(o).concat(suffix);
    }

    /**
     * La valeur précédée du préfixe: 7 et "  " donnent "  7"
     */
    public static String pad(Object o, String prefix) {
        return prefix + o;
    }

    /**
     * Ajoute le terme et le séparateur, puis renvoie les questions du jeu, d'où est tiré le terme suivant.
     */
    public static Object[] appendTerms(StringBuilder sb, Object term, String sep, Game g) {
        // The builder is changed in place: with sb holding "1+", term 2 and sep "+", it becomes
        // "1+2+".
        sb.append(term).append(sep);
        return g.getQuestions();
    }

    /**
     * Comme appendTerms, mais renvoie l'explication du jeu, d'où est tiré le dernier terme.
     */
    public static Object[] appendLastTerm(StringBuilder sb, Object term, String sep, Game g) {
        sb.append(term).append(sep);
        return g.getExplication();
    }

    /**
     * Le nombre précédé de son signe: 5 et "+" donnent "+5"
     */
    public static String signedNumber(int n, String sign) {
        // The sign is put in front as given, so -5 with "+" gives "+-5".
        return sign + n;
    }

    /**
     * Le nombre entre deux textes: 3, "[-" et "]" donnent "[-3]"
     */
    public static String wrapInt(int n, String pre, String post) {
        return pre + n + post;
    }
}
