/*
 * Runs the action of a settings entry when it is tapped, with the kind fixed per preference
 * picking the action, and always reports the click as handled.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.preference.Preference;
import androidx.preference.SwitchPreferenceCompat;

import fr.galvotro.common.save.StoreCommon;
import fr.galvotro.garritix.preferences.MySettingsFragment;

/**
 * Clicks of the settings. Kind 0 "gdpr": the consent is to be asked again. 1 "contact": a mail.
 * 2 "facebook", 5 "privacy", 6 "iconBrain", 7 "website": open the page (the addresses are
 * placeholders). 3 "share": shares the store link. 4 "sound": stores the switch's state.
 */
public final class PreferenceClickHandler implements Preference.OnPreferenceClickListener {
    public final MySettingsFragment fragment;
    public final int kind;

    public PreferenceClickHandler(MySettingsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // requireContext throws IllegalStateException if the fragment is not attached.
        Context context = fragment.requireContext();
        switch (kind) {
            case 0:
                // Only a flag is stored; nothing is asked here.
                StoreCommon.setConsentReset(context, true);
                break;
            case 1:
                // ACTION_SENDTO with a mailto URI is answered only by mail apps.
                fragment.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:contact@example.com")));
                break;
            case 3:
                Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + context.getPackageName());
                fragment.startActivity(Intent.createChooser(share, preference.getTitle()));
                break;
            case 4:
                // The preference must be a SwitchPreferenceCompat or the cast throws. In androidx
                // the switch flips before the click listener runs, so isChecked is the new state.
                StoreCommon.setSoundState(context, ((SwitchPreferenceCompat) preference).isChecked());
                break;
            default:
                // Kinds 2, 5, 6, 7 and any other kind open a page whose path is the preference's
                // key.
                fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/" + preference.getKey())));
        }
        return true;
    }
}
