/*
 * Ends the final explanation line; no new builder is returned, so sb keeps the appended term.
 */
package unnamed;

import android.widget.TextView;

/**
 * Shows the last line of an explanation.
 */
public final class ExplicationTextDisplay {

    /** Appends the last term and shows the line in the view. */
    public static void appendAndShow(StringBuilder sb, Object term, TextView tv) {
        tv.setText(sb.append(term).toString());
    }
}
