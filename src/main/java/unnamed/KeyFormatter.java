/*
 * Joins the prefix, test number, separator and index into one key.
 */
package unnamed;

/**
 * Builds the per-question preference keys of StoreTraining, e.g. "goodAnswers12:3". The loaders
 * of StoreTraining read the same form back.
 */
public class KeyFormatter {

    /**
     * build(4, 0, "times", "_") returns "times4_0".
     */
    public static String build(int test, int i, String prefix, String sep) {
        return prefix + test + sep + i;
    }
}
