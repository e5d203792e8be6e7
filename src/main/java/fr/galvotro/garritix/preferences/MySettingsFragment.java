/*
 * Builds the settings screen from the preferences XML and gives each clickable entry a
 * PreferenceClickHandler with its own integer code. It sets the sound switch from StoreCommon and
 * labels the language list with a readable name. The fragment registers itself as a
 * shared-preferences listener in onCreatePreferences and unregisters in onDestroy. While it is
 * attached, a change to "pref_language" applies the new locale and recreates the activity.
 * Language values take the form "xx" or "xx-rYY", and getLanguageName maps them to display names
 * through two parallel string arrays.
 */
package fr.galvotro.garritix.preferences;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.SwitchPreferenceCompat;

import fr.galvotro.common.R;
import fr.galvotro.common.save.StoreCommon;

import java.util.Locale;

import unnamed.PreferenceClickHandler;

public class MySettingsFragment extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Finds lang in language_values and returns the entry at the same index in language_entries.
     * It returns null when there is no match or when the names array is too short for that index.
     * lang must not be null, because equals is called on it.
     */
    public final String getLanguageName(String lang) {
        String[] languageNames = getResources().getStringArray(R.array.language_entries);
        String[] languageValues = getResources().getStringArray(R.array.language_values);

        int index = -1;
        for (int i = 0; i < languageValues.length; i++) {
            if (lang.equals(languageValues[i])) {
                index = i;
                break;
            }
        }
        // The two arrays are separate resources, so the bound on languageNames is checked rather
        // than assumed.
        if (index != -1 && index < languageNames.length)
            return languageNames[index];

        return null;
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.preferences, rootKey);

        // This registration must stay paired with the unregistration in onDestroy, or the listener
        // would outlive the fragment.
        getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);

        Preference myPref = findPreference("gdpr");
        // The integer tells PreferenceClickHandler which entry was clicked; codes 0 to 7 are each
        // used once below.
        myPref.setOnPreferenceClickListener(new PreferenceClickHandler(this, 0));

        myPref = findPreference("contact");
        myPref.setOnPreferenceClickListener(new PreferenceClickHandler(this, 1));

        myPref = findPreference("facebook");
        myPref.setSummary(getResources().getString(fr.garritix.R.string.app_name));
        myPref.setOnPreferenceClickListener(new PreferenceClickHandler(this, 2));

        myPref = findPreference("share");
        myPref.setTitle(getResources().getString(fr.galvotro.common.R.string.share));
        myPref.setSummary(getResources().getString(fr.garritix.R.string.app_name));
        myPref.setOnPreferenceClickListener(new PreferenceClickHandler(this, 3));

        SwitchPreferenceCompat soundPref;
        soundPref = (SwitchPreferenceCompat) findPreference("sound");
        // The checked state comes from StoreCommon's sound state, not from the value stored under
        // the switch's own key.
        soundPref.setChecked(StoreCommon.getSoundState(getContext()));
        soundPref.setOnPreferenceClickListener(new PreferenceClickHandler(this, 4));

        myPref = findPreference("privacy");
        myPref.setOnPreferenceClickListener(new PreferenceClickHandler(this, 5));

        myPref = findPreference("iconBrain");
        myPref.setOnPreferenceClickListener(new PreferenceClickHandler(this, 6));

        myPref = findPreference("website");
        myPref.setOnPreferenceClickListener(new PreferenceClickHandler(this, 7));

        ListPreference langPref = (ListPreference) getPreferenceManager().getPreferenceScreen().findPreference("pref_language");

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(requireContext());
        // This is null until the user has picked a language, and then the device locale is used
        // instead.
        String lang = prefs.getString("pref_language", null);
        String regionalLang = null;

        if (lang == null) {
            // For example, a device locale of pt with country BR gives lang "pt" and regionalLang
            // "pt-rBR", the same "-r" form that onSharedPreferenceChanged splits.
            Locale locale = getActivity().getApplicationContext().getResources().getConfiguration().locale;
            lang = locale.getLanguage();
            // if there is a ISO-3166 country code associated with the language
            if (!locale.getCountry().isEmpty())
                // add it as a regional suffix
                regionalLang = locale.getLanguage() + "-r" + locale.getCountry();
        }

        // Ideally we look first with the whole locale (example: pt-br)
        String langCurr = regionalLang != null ? getLanguageName(regionalLang) : null;
        // Otherwise only with the language (example: fr)
        if (langCurr == null) {
            // When lang came from the stored preference, regionalLang is still null, so only this
            // lookup runs, with the stored value as is.
            langCurr = getLanguageName(lang);
        }
        // If neither the regional form nor the bare language is found in the arrays, the summary
        // falls back to the fixed text "English".
        if (langCurr != null)
            langPref.setSummary(langCurr);
        else
            langPref.setSummary("English");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

        // Once detached, getResources and getActivity are no longer usable, so changes that arrive
        // then are ignored.
        if (!isAdded())
            return;

        if (key.equals("pref_language")) {
            String newLang = sharedPreferences.getString(key, "en");
            // The split has a limit of 2. "pt-rBR" gives ["pt","BR"] and so Locale("pt","BR"),
            // while "fr" gives one part and so Locale("fr"). The default "en" applies if the key
            // was removed.
            String[] langParts = newLang.split("-r", 2);
            Locale locale = langParts.length > 1 ? new Locale(langParts[0], langParts[1]) : new Locale(newLang);
            Locale.setDefault(locale);

            Resources res = getResources();
            Configuration config = res.getConfiguration();
            config.setLocale(locale);
            // This updates the configuration of the app's resources. recreate then rebuilds the
            // activity so that its strings reload in the new language.
            res.updateConfiguration(config, res.getDisplayMetrics());

            getActivity().recreate();
        }
    }
}
