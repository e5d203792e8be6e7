package unnamed;

/**
 * Textes des cases des adapters.
 */
public final class TextFormatter {

    /**
     * La valeur suivie du suffixe: 7 et "    " donnent "7    "
     */
    public static String concat(Object o, String suffix) {
        return String.valueOf(o).concat(suffix);
    }

    /**
     * La valeur précédée du préfixe: 7 et "  " donnent "  7"
     */
    public static String pad(Object o, String prefix) {
        return prefix + o;
    }
}
