package unnamed;

import android.widget.TextView;

/**
 * Shows the last line of an explanation.
 */
public final class ExplicationTextDisplay {

    /** Shows sb with term appended in tv. */
    public static void appendAndShow(StringBuilder sb, Object term, TextView tv) {
        tv.setText(sb.append(term).toString());
    }
}
