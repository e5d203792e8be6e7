package unnamed;

import android.widget.TextView;

/**
 * Shows a line of an explanation and starts the next one.
 */
public final class ExplicationTextBuilder {

    /** Shows sb with term appended in tv; the next line is built in the new, empty builder. */
    public static StringBuilder appendAndShow(StringBuilder sb, Object term, TextView tv) {
        tv.setText(sb.append(term).toString());
        return new StringBuilder();
    }
}
