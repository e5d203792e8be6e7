/*
 * Ends one explanation line and hands back a fresh builder for the next line.
 */
package unnamed;

import android.widget.TextView;

/**
 * Shows a finished line of an explanation and starts the next one.
 */
public final class ExplicationTextBuilder {

    /** Appends the last term, shows the line in the view, and returns an empty builder for the next line. */
    public static StringBuilder appendAndShow(StringBuilder sb, Object term, TextView tv) {
        tv.setText(sb.append(term).toString());
        // Callers must keep the returned builder, because the one passed in still holds the line
        // just shown.
        return new StringBuilder();
    }
}
