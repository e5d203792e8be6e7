/*
 * Shows the training test list and manages Google sign-in around it. onCreate builds a
 * GoogleApiClient with auto-management, attaches a ListAdapterTraining held in a static field,
 * wires the difficulty checkboxes and the sign-in, sign-out and leaderboard buttons, and computes
 * the total and average scores from StoreTraining. Once the client connects, onConnected swaps
 * which sign-in button is visible and passes the static adapter to SaveGooglePlus. onPause and
 * onResume share static fields, one holding the list scroll state and one the resume timestamp, so
 * both survive a new instance of the activity.
 */
package fr.galvotro.garritix.training;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.games.Games;

import fr.galvotro.common.R;
import fr.galvotro.common.save.StoreCommon;
import fr.galvotro.garritix.save.SaveGooglePlus;
import fr.galvotro.garritix.save.StoreTraining;
import fr.galvotro.garritix.training.explanations.ExplanationActivity;
import fr.garritix.MainActivity;

import unnamed.AutoManageFailureListener;
import unnamed.DifficultyCheckListener;
import unnamed.SignInClickListener;

public class TestListActivityTraining extends FragmentActivity implements GoogleApiClient.ConnectionCallbacks, ListAdapterTraining.ClickListener {

    //*********************************************
    // Constants
    //*********************************************

    public static final int REQUEST_LEADERBOARD     = 1002;
    /**
     * Positions below this value launch a test, and the display count is one larger, which leaves
     * a single extra row.
     */
    public static final int NB_REAL_GAMES_TRAINING  = 65;
    public static final int NB_GAMES_TO_DISPLAY_TRAINING = 66;
    //*********************************************
    //Variables
    //*********************************************

    // The Google API
    public         GoogleApiClient   googleApiClient;
    /**
     * Set in onResume and read in onPause to measure how long the screen stayed visible, so the
     * order onResume then onPause has to hold.
     */
    public static  long              lastResumeTime;
    // Used to store the list state.
    public static Bundle                 savedListState;
    // The adapter which display the list
    public static ListAdapterTraining    adapter;
    // This is the list component !!!
    public        RecyclerView           recyclerView;


    /**
     * Handles sign-in results and a response code that drops the signed-in state, and the two
     * checks run one after the other, so a single result can go through both.
     */
    @Override
    public void onActivityResult(final int requestCode,
                                 final int responseCode,
                                 final Intent intent) {

        Log.d("debug", "onActivityResult with requestCode " + requestCode + "responseCode=" + responseCode + ", intent=" + intent);

        // This return comes before super, so a result with this request code and no intent never
        // reaches the superclass.
        if ((requestCode == 65537) && (intent == null))
            // Results without data for this request code are ignored
            return ;

        super.onActivityResult(requestCode, responseCode, intent);

        // On success the sign-out button replaces the sign-in button, and on failure a dialog
        // shows the status message.
        if (requestCode == 9001) {
            final GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(intent);

            if (result != null && result.isSuccess()) { // Hurrah, we are logged successfully
                this.setSignInButtonsVisibility(View.GONE, View.VISIBLE);
                result.getSignInAccount();
            } else { // Logging did not work

                String message = null;
                if (result != null) {
                    message = result.getStatus().getStatusMessage();
                }

                // Falls back to a generic string whenever the result is null or its status has no
                // message.
                if (message == null || message.isEmpty()) {
                    message = getString(R.string.gamehelper_sign_in_failed);
                }
                new AlertDialog.Builder(this).setMessage(message).setNeutralButton(android.R.string.ok, null).show();
            }
        }

        if (responseCode == 10001) {
            // The app is no longer connected to Play Games: sign out and show the sign-in button again
            if ((this.googleApiClient != null) && (this.googleApiClient.isConnected())) {
                final GoogleSignInClient signInClient = GoogleSignIn.getClient(this,
                                                                               GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN);
                signInClient.signOut();
            }

            this.setSignInButtonsVisibility(View.VISIBLE, View.GONE);
        }
    }


    /**
     * Positions below NB_REAL_GAMES_TRAINING start the test and close this screen, while higher
     * ones only show a toast.
     */
    @Override
    public void ItemClicked(final View view, final int position) {
        if (position >= 0) {
            Intent intent;
            // The raw adapter position is put in the intent unchanged, so position 3 sends 3 and
            // not the converted index 48.
            if (position < (TestListActivityTraining.NB_REAL_GAMES_TRAINING)) {
                // Start training
                intent = new Intent(getApplicationContext(), TestActivityTraining.class);
                intent.putExtra("testTraining",
                                position);
                startActivity(intent);
                // finish this activity to go to test activity
                finish();
            } else {
                Toast.makeText(this, this.getResources().getString(R.string.dispo), Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Opens MainActivity with a provenance extra of 1 and finishes before calling super, so going
     * back always lands on a fresh main screen.
     */
    @Override
    public void onBackPressed() {
        final Intent returnIntent = new Intent(TestListActivityTraining.this, MainActivity.class);
        returnIntent.putExtra("mainActivity_Provenance", 1);
        startActivity(returnIntent);
        finish();
        super.onBackPressed();
    }


    /**
     * Reads the static adapter, so it depends on onCreate having assigned it first.
     */
    @Override
    public void onConnected(final Bundle bundle) {
        Log.d("debug", "onConnected1");
        this.setSignInButtonsVisibility(View.GONE, View.VISIBLE);
        // We get user's score !
        SaveGooglePlus.recupererScoreGooglePlus(this, this.getApplicationContext(), this.googleApiClient, TestListActivityTraining.adapter,
                                                4);
    }

    @Override
    public void onConnectionSuspended(final int cause) {
        /* DO NOTHING */
    }


    /**
     * The checkboxes, buttons and score views are looked up from the layout, and only the sign-in
     * buttons are null-checked.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(fr.garritix.R.layout.training_testslist);

        // Create an instance of GoogleAPIClient to connect to PlayServices and enableAutoManage feature
        final GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN)
                .requestIdToken(getString(fr.garritix.R.string.default_web_client_id)).requestEmail().requestScopes(Drive.SCOPE_APPFOLDER).build();
        // enableAutoManage ties the client's connection to this activity's lifecycle, and
        // connection failures go to the listener given here.
        this.googleApiClient = new GoogleApiClient.Builder(this).enableAutoManage(this, new AutoManageFailureListener(this, 1)).
                addConnectionCallbacks(this).addApi(Auth.GOOGLE_SIGN_IN_API, gso).addApi(Games.API).build();

        // Find the list
        this.recyclerView = findViewById(fr.garritix.R.id.androidListTraining);
        this.recyclerView.setBackgroundResource(R.drawable.neural_network);

        // Add the divider between each line item
        this.recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // The instance is also kept in the static field that onConnected hands to SaveGooglePlus.
        adapter = new ListAdapterTraining(this, this.getApplicationContext(), this);
        // Links the list to own defined list item adapter
        this.recyclerView.setAdapter(adapter);
        // Linear layout is the simpler kind of layout
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        
        // Listen to clicks on the list items
        adapter.setClickListener(this);

        //Editer les difficultes a choisir // EASY - MEDIUM - HARD
        CheckBox easy = findViewById( fr.garritix.R.id.easy );
        CheckBox medium = findViewById( fr.garritix.R.id.medium );
        CheckBox difficult = findViewById( fr.garritix.R.id.difficult );

        // The saved states are applied before the listeners are attached, so this initial setup
        // does not fire them.
        easy.setChecked(StoreTraining.isEasyChecked(getApplicationContext()));
        medium.setChecked(StoreTraining.isMediumChecked(getApplicationContext()));
        difficult.setChecked(StoreTraining.isDifficultChecked(getApplicationContext()));
        easy.setOnCheckedChangeListener(new DifficultyCheckListener(this,0));
        medium.setOnCheckedChangeListener(new DifficultyCheckListener(this,1));
        difficult.setOnCheckedChangeListener(new DifficultyCheckListener(this,2));



        // Set the Buttons to click on
        {
            final SignInButton signInButton = this.findViewById(fr.garritix.R.id.sign_in_buttonGoogleTraining);
            final Button signOutButton = this.findViewById(fr.garritix.R.id.sign_out_buttonGoogleTraining);
            // If either button is absent from the layout, neither one gets a listener.
            if ((signInButton != null) && (signOutButton != null)) {
                signInButton.setOnClickListener(new SignInClickListener(this, 0));
                signOutButton.setOnClickListener(new SignInClickListener(this, 1));
            }
        }

        {
            final Button classementButton = findViewById(fr.garritix.R.id.classementgoogleEntrainement);
{
                classementButton.setOnClickListener(new SignInClickListener(this, 2));
            }

        }

            //La on calcule notre score de TOUS les entrainements
            int scoreTotal = 0;
        int scoreMax = 0;
        int scoreTotalAvecNoteMax = 0;
        boolean aDejaJouee = false;
            // Stored indices 0 to 64 are summed, and -1 marks a test never played, which counts
            // only toward scoreMax.
            for (int i = 0; i < (TestListActivityTraining.NB_REAL_GAMES_TRAINING); i++) {
                int scoreDispense = StoreTraining.loadScore(getApplicationContext(), i);
                if(scoreDispense != -1) {
                    scoreTotal += scoreDispense;
                    scoreTotalAvecNoteMax += 10;
                    aDejaJouee = true;
                }
                // Each test is worth 10, so scoreMax is always 650 no matter how many tests were
                // played.
                scoreMax += 10;
            }

        TextView scoreTotalText = findViewById(fr.garritix.R.id.scoreTotalEntrainement);

        // Playing two tests scoring 7 and 10 shows 17 / 650.
        scoreTotalText.setText(getResources().getString(R.string.scoreTotal) + " : " + scoreTotal + " / " + (scoreMax));

            // The average is scaled to tenths with an int cast that truncates, so 17 over 20 gives
            // 85 and shows 8.5, while 7 over 30 gives 23 and shows 2.3; with nothing played the
            // text is left empty to avoid dividing by zero.
            TextView scoreAlternatif = findViewById(fr.garritix.R.id.scoreTotalMoyen);
            //Score moyen

            if (aDejaJouee)
                scoreAlternatif.setText(getResources().getString(R.string.scoreMoyen) + " : " + (((int) (((float) scoreTotal * 100f) / (float) scoreTotalAvecNoteMax)) / 10f) + " / 10");
            else
                scoreAlternatif.setText("");
    }


    /**
     * Helper method to set visibility of the Google Sign-in / sign out buttons
     *
     * @param visibilitySignInButton
     *         - Visibility for the sign-in Google button
     * @param visibilitySignOutButton
     *         - Visibility for the sign-out Google button
     */
    public final void setSignInButtonsVisibility(final int visibilitySignInButton, final int visibilitySignOutButton) {

        // Does nothing when either button is missing from the layout.
        final SignInButton signInButton = this.findViewById(fr.garritix.R.id.sign_in_buttonGoogleTraining);
        final Button signOutButton = this.findViewById(fr.garritix.R.id.sign_out_buttonGoogleTraining);

        if ((signInButton != null) && (signOutButton != null)) {
            signInButton.setVisibility(visibilitySignInButton);
            signOutButton.setVisibility(visibilitySignOutButton);
        }
    }


    /**
     * The scroll state goes into a static Bundle, because this screen finishes when a test or the
     * main screen opens and a new instance has to restore it.
     */
    @Override
    public void onPause() {
        super.onPause();

        // Save the scroll value
        TestListActivityTraining.savedListState = new Bundle();
        TestListActivityTraining.savedListState.putParcelable("recycler_state",
                this.recyclerView.getLayoutManager().onSaveInstanceState());

        // User pref : we save time spend in app
        StoreCommon.storeTimeSpendInApp(this.getApplicationContext(), System.currentTimeMillis() - TestListActivityTraining.lastResumeTime, fr.garritix.R.xml.analytics);
    }


    /**
     * The layout manager set in onCreate restores the scroll position, but only after a previous
     * onPause has saved one.
     */
    @Override
    public void onResume() {
        super.onResume();

        // User pref : we start to compute time
        TestListActivityTraining.lastResumeTime = System.currentTimeMillis();

        // Restore the scroll position of the list
        if (TestListActivityTraining.savedListState != null) {
            final Parcelable listState = TestListActivityTraining.savedListState.getParcelable("recycler_state");

            this.recyclerView.getLayoutManager().onRestoreInstanceState(listState);
        }

    }


    /**
     * Opens the explanation screen for the given game with the training flag set, then finishes
     * this activity.
     */
    public void showDemo(final int correctGame) {

        final Intent myIntent = new Intent(TestListActivityTraining.this, ExplanationActivity.class);
        myIntent.putExtra("testDemoTraining",
                          correctGame);
        myIntent.putExtra("testIsTraining",
                          true);
        TestListActivityTraining.this.startActivity(myIntent);
        TestListActivityTraining.this.finish();
    }
}
