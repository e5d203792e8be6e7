/*
 * Robolectric tests of the main menu: opening each mode and coming back, the settings preferences,
 * the remove-ads purchase, and achievements with sign-in. Billing, sign-in and games run on test
 * versions whose state is static and driven by test hooks, so setUp resets it and an owned product
 * or signed-in player from one test does not carry into the next. Results those versions post to
 * the main looper appear only after it is idled, which the helpers do after each start or click.
 * signInThroughThePrompt is public so other tests can drive the same sign-in.
 */
package fr.garritix;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceManager;

import com.android.billingclient.api.BillingClient;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.games.Games;
import com.squareup.picasso.PicassoProvider;

import fr.galvotro.common.save.StoreCommon;
import fr.galvotro.garritix.competition.list.TestListActivityCompetition;
import fr.galvotro.garritix.multiplayer.MultiplayerActivity;
import fr.galvotro.garritix.preferences.MySettingsFragment;
import fr.galvotro.garritix.preferences.SettingsActivity;
import fr.galvotro.garritix.training.list.TestListActivityTraining;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        // Owned products are kept in a static set in the billing client, so without clearing it a
        // product marked by one test would stay owned here.
        BillingClient.resetForTest();
        GoogleSignIn.signOutForTest();
        Games.resetForTest();
    }

    private static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling runs the callbacks posted during setup, such as billing setup and the purchase
        // query, before the test reads the menu.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    private static Intent click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
        // Gives the intent the click started, or null if none, and removes it from the queue.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void eachScreenOpensFromTheMenuAndComesBackToItWithItsProvenance() {
        ReplacementServer.start();
        Robolectric.setupContentProvider(PicassoProvider.class);
        // The two lists are paired by index: button i must open screen i.
        int[] buttons = {R.id.entrainement, R.id.competition, R.id.multiplayer};
        List<Class<? extends Activity>> screens = Arrays.asList(TestListActivityTraining.class, TestListActivityCompetition.class, MultiplayerActivity.class);
        for (int i = 0; i < 3; i++) {
            MainActivity menu = start();
            Intent opened = click(menu, buttons[i]);
            assertEquals(screens.get(i).getName(), opened.getComponent().getClassName());
            // The menu finishes when it opens a screen, so the way back is a new MainActivity
            // intent, not the back stack.
            assertTrue(menu.isFinishing());

            Activity screen = Robolectric.buildActivity(screens.get(i), opened).setup().get();
            shadowOf(getMainLooper()).idle();
            // Back is sent to MultiplayerActivity as a key event through onKeyDown and to the
            // other screens through onBackPressed.
            if (screen instanceof MultiplayerActivity)
                screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            else
                screen.onBackPressed();
            Intent back = shadowOf(screen).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
            // The provenance extra is i + 1: 1 for training, 2 for competition, 3 for multiplayer;
            // the default 0 means a missing extra fails the check.
            assertEquals(i + 1, back.getIntExtra("mainActivity_Provenance", 0));
            // Builds the menu from the returned intent, so the provenance extra reaches it, and
            // checks its buttons still show.
            menu = Robolectric.buildActivity(MainActivity.class, back).setup().get();
            assertEquals(View.VISIBLE, menu.findViewById(R.id.entrainement).getVisibility());
        }
    }

    @Test
    public void settingsOpensItsHostAndEachPreferenceDoesItsJob() {
        Intent next = click(start(), R.id.parameters);
        assertEquals(SettingsActivity.class.getName(), next.getComponent().getClassName());

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, next).setup().get();
        MySettingsFragment fragment = (MySettingsFragment) settings.getSupportFragmentManager().findFragmentById(android.R.id.content);
        clickPreference(fragment, "sound");
        // One click on the sound preference must leave sound on in StoreCommon.
        assertTrue(StoreCommon.getSoundState(settings));
        clickPreference(fragment, "gdpr");
        assertTrue(StoreCommon.hasConsentBeenReset(settings));
        clickPreference(fragment, "contact");
        // Contact must start an ACTION_SENDTO intent and share a chooser; each link below must
        // start ACTION_VIEW. Each getNextStartedActivity consumes its intent, so the checks stay
        // in click order.
        assertEquals(Intent.ACTION_SENDTO, shadowOf(settings).getNextStartedActivity().getAction());
        clickPreference(fragment, "share");
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(settings).getNextStartedActivity().getAction());
        for (String link : new String[] {"facebook", "privacy", "iconBrain", "website"}) {
            clickPreference(fragment, link);
            assertEquals(Intent.ACTION_VIEW, shadowOf(settings).getNextStartedActivity().getAction());
        }

        AlertDialog languages = openLanguages(fragment);
        // The dialog's entries must equal the shared language_entries array, in the same order.
        assertEquals(Arrays.asList(settings.getResources().getStringArray(fr.galvotro.common.R.array.language_entries)), entries(languages));
        languages.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // Cancelling chooses nothing, so the preference keeps no value and getValue gives null.
        assertEquals(null, ((ListPreference) fragment.findPreference("pref_language")).getValue());

        // Reopening shows a new dialog; the entries of the first dialog are read only to find the
        // position of "Français".
        ListView list = openLanguages(fragment).getListView();
        int french = entries(languages).indexOf("Français");
        list.performItemClick(list.getChildAt(french), french, list.getItemIdAtPosition(french));
        shadowOf(getMainLooper()).idle();
        // Picking French must save "fr" under pref_language and apply it to both the default
        // locale and the resources configuration.
        assertEquals("fr", PreferenceManager.getDefaultSharedPreferences(settings).getString("pref_language", null));
        assertEquals("fr", Locale.getDefault().getLanguage());
        assertEquals("fr", settings.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    private static AlertDialog openLanguages(MySettingsFragment fragment) {
        clickPreference(fragment, "pref_language");
        shadowOf(getMainLooper()).idle();
        // Takes the latest dialog, which must be the language list opened by the click, and
        // asserts it is showing before returning it.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static List<String> entries(AlertDialog dialog) {
        List<String> entries = new ArrayList<>();
        // Reads the adapter's items, not child views, so entries not yet laid out are listed too.
        for (int i = 0; i < dialog.getListView().getCount(); i++)
            entries.add(dialog.getListView().getItemAtPosition(i).toString());
        return entries;
    }

    private static void clickPreference(MySettingsFragment fragment, String key) {
        // findPreference gives null for an unknown key, so each key used here must exist in the
        // fragment's preferences.
        fragment.findPreference(key).performClick();
    }

    @Test
    public void removeAdsShowsTheProductAndABuyEndsUnpaidUnlessATestOwnsIt() {
        MainActivity menu = start();
        menu.findViewById(R.id.buyButtonNoAds).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The product text and price are the fixed ones the billing client returns for each asked
        // sku.
        assertEquals("Product fr.garritix.removeads", ((TextView) dialog.findViewById(fr.galvotro.common.R.id.textInApp)).getText().toString());
        assertEquals("0,99 €", ((TextView) dialog.findViewById(fr.galvotro.common.R.id.inAppPrice)).getText().toString());

        // OK launches the purchase flow, which the billing client ends as cancelled, so no-ads
        // stays off and the buy button stays visible.
        dialog.findViewById(fr.galvotro.common.R.id.inApptnOK).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(StoreCommon.getNoAdsState(menu));
        assertEquals(View.VISIBLE, menu.findViewById(R.id.buyButtonNoAds).getVisibility());

        // Once the sku is marked owned, a new menu's purchase query finds it, which turns no-ads
        // on and hides the button.
        BillingClient.markOwnedForTest("fr.garritix.removeads");
        menu = start();
        assertTrue(StoreCommon.getNoAdsState(menu));
        assertEquals(View.GONE, menu.findViewById(R.id.buyButtonNoAds).getVisibility());
    }

    @Test
    public void achievementsAskToSignInAndRightAfterSignInThreeDaysInARowUnlock() {
        // Played the two days before today: the start of the menu stores today.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences(StoreCommon.PREFS_NAME, 0);
        // commit() writes synchronously, so the menu started on the next line reads these days.
        prefs.edit().putInt("day", today - 1).putInt("lastDay", today - 2).commit();
        // The controller is kept because signInThroughThePrompt drives its lifecycle.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity menu = screen.get();
        shadowOf(getMainLooper()).idle();
        // With no player signed in, achievements only toasts and starts the sign-in prompt for a
        // result.
        click(menu, R.id.achievements);
        assertEquals(menu.getString(fr.galvotro.common.R.string.pasGooglePlus), ShadowToast.getTextOfLatestToast());
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", signInThroughThePrompt(screen).getAction());

        // The faithful-days achievement is unlocked as part of the sign-in, with no further click.
        assertTrue(Games.unlockedForTest.contains(menu.getString(R.string.achievement_faithful_days)));
        // Once signed in, achievements opens the games achievements screen instead of the prompt.
        assertEquals("com.google.android.gms.games.SHOW_ACHIEVEMENTS", click(menu, R.id.achievements).getAction());
    }

    /**
     * The sign-in prompt that the screen started covers it (stop), a player signs in, and the
     * screen starts again and reads the result, as on a device. Gives the prompt's intent.
     */
    public static Intent signInThroughThePrompt(ActivityController<? extends Activity> screen) {
        ShadowActivity.IntentForResult prompt = shadowOf(screen.get()).getNextStartedActivityForResult();
        // The prompt must have been started for a result with request code 9001.
        assertEquals(9001, prompt.requestCode);
        // The prompt covers the screen, so it pauses and stops; the player signs in while it is
        // stopped.
        screen.pause().stop();
        GoogleSignIn.signInForTest("p1", "Player One");
        screen.restart();
        // The result is delivered after restart and before resume, matching the order on a device;
        // the data intent is empty.
        shadowOf(screen.get()).receiveResult(prompt.intent, Activity.RESULT_OK, new Intent());
        screen.resume();
        // Runs work posted during the result handling and resume, such as the achievement unlock,
        // before the caller checks it.
        shadowOf(getMainLooper()).idle();
        return prompt.intent;
    }
}
