/*
 * Shows the settings fragment in place of the content view and hands back navigation to a fresh
 * main menu.
 */
package fr.galvotro.garritix.preferences;

import android.content.Intent;
import android.os.Bundle;

import fr.galvotro.common.activity.FragmentBaseActivity;
import fr.garritix.MainActivity;

/**
 * Hosts the settings (MySettingsFragment), opened from the main menu; back returns to it.
 */
public class SettingsActivity extends FragmentBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment itself, so adding one again
        // would stack a duplicate.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new MySettingsFragment()).commit();
        setupSystemBars();
    }

    @Override
    public void onBackPressed() {
        // The main menu finishes itself when it opens a screen, so back must start it anew rather
        // than return to it.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
