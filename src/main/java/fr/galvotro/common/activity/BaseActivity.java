/*
 * Shared base of plain screens, giving them one way to keep content out from under the system
 * bars.
 */
package fr.galvotro.common.activity;

import android.app.Activity;

/**
 * Base of the app's plain screens.
 */
public class BaseActivity extends Activity {

    /** Keeps the screen's content clear of the status and navigation bars; safe to call again. */
    public void setupSystemBars() {
        // Sets the flag on the root content view, so it applies to whatever layout was set.
        findViewById(android.R.id.content).setFitsSystemWindows(true);
    }
}
