/*
 * Main menu screen. On creation it records the day as played, builds a Google API client for
 * sign-in and Play Games, and sets up achievements and billing. It then wires each menu button to
 * open its screen. When the client connects, the achievements are checked against that client.
 * Every navigation finishes this screen, so the opened screen owns the back path.
 */
package fr.garritix;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

import fr.galvotro.common.activity.FragmentBaseActivity;
import fr.galvotro.common.save.StoreCommon;
import fr.galvotro.garritix.Achievements;
import fr.galvotro.garritix.InAppBilling;
import fr.galvotro.garritix.competition.list.TestListActivityCompetition;
import fr.galvotro.garritix.multiplayer.MultiplayerActivity;
import fr.galvotro.garritix.preferences.SettingsActivity;
import fr.galvotro.garritix.training.list.TestListActivityTraining;

/**
 * The launcher: the main menu (training, competition, multiplayer, settings, achievements, remove
 * ads). The lists and multiplayer come back here with the extra "mainActivity_Provenance".
 */
public class MainActivity extends FragmentBaseActivity implements GoogleApiClient.ConnectionCallbacks {
    public GoogleApiClient googleApiClient;
    public final Achievements achievements = new Achievements();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mainactivity);
        setupSystemBars();

        // The days played are read by the achievements (faithful_days); only the menu stores them.
        StoreCommon.storeDayPlayed(getApplicationContext());

        // enableAutoManage ties the client's connect and disconnect to this activity's lifecycle.
        // Failures are only logged, and onConnected below is the only success path.
        googleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, (connectionResult) -> Log.e("debug", String.valueOf(connectionResult)))
                .addConnectionCallbacks(this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN)
                .addApi(Games.API)
                .build();
        // Runs before any connection, so achievements get the client early. They are evaluated
        // only once onConnected fires.
        achievements.initAchievements(this, googleApiClient);
        new InAppBilling(this).initInAppBilling();

        // Each button goes through open, so this menu is finished behind the new screen.
        findViewById(R.id.entrainement).setOnClickListener(v -> open(new Intent(this, TestListActivityTraining.class)));
        findViewById(R.id.competition).setOnClickListener(v -> open(new Intent(this, TestListActivityCompetition.class)));
        findViewById(R.id.multiplayer).setOnClickListener(v -> open(new Intent(this, MultiplayerActivity.class)));
        findViewById(R.id.parameters).setOnClickListener(v -> open(new Intent(this, SettingsActivity.class)));
    }

    /** Every screen finishes when it navigates; the one opened comes back here. */
    public void open(Intent intent) {
        startActivity(intent);
        // Finishing right after starting leaves no main menu on the back stack.
        finish();
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Reached each time the client connects, including after a later sign-in.
        achievements.checkAchievements(this, googleApiClient);
    }

    @Override
    public void onConnectionSuspended(int cause) {
    }
}
