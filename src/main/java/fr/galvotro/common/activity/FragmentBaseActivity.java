/*
 * Shared base of fragment-hosting screens, with the same system-bar padding call as the plain base
 * screen.
 */
package fr.galvotro.common.activity;

import androidx.fragment.app.FragmentActivity;

/**
 * Base of the app's screens that host fragments or a Google API client.
 */
public class FragmentBaseActivity extends FragmentActivity {

    /** Keeps the screen's content clear of the status and navigation bars; safe to call again. */
    public void setupSystemBars() {
        // Call after the content is in place; the flag applies to whatever the content view holds.
        findViewById(android.R.id.content).setFitsSystemWindows(true);
    }
}
