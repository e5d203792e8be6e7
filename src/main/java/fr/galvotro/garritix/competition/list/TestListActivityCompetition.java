/*
 * Lists the competition tests in a RecyclerView and routes each choice: a row click opens that
 * test, passing the world average when one is known, while the demo, local score and leaderboard
 * actions open their own screens. onCreate builds a GoogleApiClient for Google sign-in and Games.
 * Once it connects, onConnected can push every stored best score to its Play Games leaderboard,
 * and it then asks SaveGooglePlus to fetch scores. World averages are stored through setMoyennes
 * and read on each click. onPause and onResume keep the list's scroll position and record the time
 * spent between resume and pause.
 */
package fr.galvotro.garritix.competition.list;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.games.Games;

import fr.galvotro.common.R;
import fr.galvotro.common.activity.FragmentBaseActivity;
import fr.galvotro.common.save.StoreCommon;
import fr.galvotro.garritix.common.TestListInterface;
import fr.galvotro.garritix.competition.TestActivityCompetition;
import fr.galvotro.garritix.competition.score.LocalScoreActivity;
import fr.galvotro.garritix.save.SQLServerCommunication;
import fr.galvotro.garritix.save.SaveGooglePlus;
import fr.galvotro.garritix.save.StoreCompetition;
import fr.galvotro.garritix.training.explanations.ExplanationActivity;
import fr.galvotro.garritix.training.list.TestListActivityTraining;
import fr.garritix.MainActivity;

import java.util.HashMap;
import java.util.Map;

import unnamed.LeaderboardIntentListener;

/**
 * Serves as its own connection callback, row click listener and TestListInterface receiver, so the
 * API client, the adapter and the stats loading all call back into this one instance.
 */
public class TestListActivityCompetition extends FragmentBaseActivity implements GoogleApiClient.ConnectionCallbacks, ListAdapterCompetition.ClickListener, TestListInterface {
    /**
     * Static, so it is shared by every instance; onResume sets it and onPause subtracts it from
     * the current time.
     */
    public static long lastResumeTime;

    /**
     * Extra key under which showLocalLeaderboard passes the test index to LocalScoreActivity.
     */
    public static final String LEADERBOARD ="Leaderboard";

    /**
     * Positions 0 to 14 are playable tests; ItemClicked treats any position at or above this as
     * not yet available, and onConnected reads exactly this many stored best scores.
     */
    public static final int NB_REAL_GAMES_COMPETITION = 15; // vrais tests
    public static final int NB_GAMES_TO_DISPLAY_COMPETITION = 16; // le dernier n'existe pas
    public static final int REQUEST_LEADERBOARD = 1002;
    /**
     * Built in onCreate with enableAutoManage, so it connects and disconnects with the activity;
     * the sign-in button, onConnected and showGoogleLeaderboard all read it.
     */
    public GoogleApiClient googleApiClient;
    public RecyclerView recyclerView;
    /**
     * Holds the layout manager's scroll state from onPause to onResume; it stays null until the
     * first pause, so the first resume restores nothing.
     */
    public Bundle savedRecyclerState;
    public ListAdapterCompetition adapter;

    /**
     * When true, the next onConnected submits the local best scores and then clears the flag, so
     * one request sends them once.
     */
    public boolean sendBestScores = false;

    /**
     * Raw map from test position to world average; ItemClicked casts each value to Double, so any
     * other value type would throw a ClassCastException there.
     */
    public Map moyennes = new HashMap();

    @Override
    public void ItemClicked(View view, int position) {
        // Negative positions are ignored.
        if(position >= 0) {
            //test choisi
            if(position < NB_REAL_GAMES_COMPETITION) {
                Intent intent = new Intent(getApplicationContext(), TestActivityCompetition.class);
                // The row position is passed unchanged as the test index, so row 0 launches test
                // 0.
                intent.putExtra("testCompet", position);
                // The Integer key comes from autoboxing the position. Math.round rounds half up,
                // so 12.5 becomes 13 and 12.49 becomes 12, and the long result is then narrowed to
                // int. With no average for the test, the extra is left out.
                if(moyennes.get(position) != null) {
                    int moyenneInt = (int) Math.round((Double) moyennes.get(position));
                    intent.putExtra("MOYENNE_MONDE", moyenneInt);
                }
                startActivity(intent);
                // The list is finished, so it does not stay on the back stack behind the test.
                this.finish();
            } else { //test pas encore disponible
                Toast.makeText(this, getResources().getString(R.string.dispo), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Looks both buttons up on every call and does nothing if the layout lacks either one, so it
     * can be called at any point; only View visibility is needed.
     */
    public final void updateSignInButtons(int signInVisibility, int signOutVisibility) {
        View signInButton = (SignInButton) findViewById(fr.garritix.R.id.sign_in_buttonGoogle);
        View signOutButton = (Button) findViewById(fr.garritix.R.id.sign_out_buttonGoogle);
        if( (signInButton == null) || (signOutButton == null) ) return;
        signInButton.setVisibility(signInVisibility);
        signOutButton.setVisibility(signOutVisibility);
    }

    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent intent) {
        if(requestCode == 65537 && intent == null) return;

        super.onActivityResult(requestCode, responseCode, intent);


        // 9001 is the request code this activity uses when it starts the Google sign-in intent,
        // from both the sign-in button and showGoogleLeaderboard.
        if(requestCode == 9001) {
            Log.d("debug", "onActivityResult with requestCode == RC_SIGN_IN, responseCode="
                    + responseCode
                    + ", intent="
                    + intent);

            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(intent);

            if (result != null && result.isSuccess()) {
                // Sign in was successful
                updateSignInButtons(View.GONE, View.VISIBLE);
            } else {
                // The error text prefers the status message. It falls back to the generic failure
                // string when the result is null or the message is empty. The OK button has no
                // listener, so it only dismisses the dialog.
                String message = result != null ? result.getStatus().getStatusMessage() : null;
                if (message == null || message.isEmpty()) {
                    message = getString(R.string.gamehelper_sign_in_failed);
                }
                new AlertDialog.Builder(this).setMessage(message)
                        .setNeutralButton(android.R.string.ok, null).show();
            }
        }
        // This is checked whatever the request code was. The client signs out only if it is
        // connected, but the buttons are switched back to sign-in in every case.
        if (responseCode == 10001) {
            if(googleApiClient != null && googleApiClient.isConnected() ) {
                GoogleSignInClient signInClient = GoogleSignIn.getClient(this, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN);
                signInClient.signOut();
            }
            updateSignInButtons(View.VISIBLE, View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, MainActivity.class);
        // The value 2 is what this screen sends to MainActivity as its origin.
        intent.putExtra("mainActivity_Provenance", 2);
        startActivity(intent);
        this.finish();
    }

    @Override
    public void onConnected(Bundle bundle) {
        Log.d("debug", "onConnected TestListActivityCompetition");

        // A live connection is taken as signed in, so the sign-out button is shown.
        updateSignInButtons(View.GONE, View.VISIBLE);

        if(sendBestScores) {
            GoogleSignInAccount acct = GoogleSignIn.getLastSignedInAccount(this);
            // Submits only if there is a last signed-in account and Games is connected; otherwise
            // nothing is sent, but the flag below is still cleared.
            if(acct != null && googleApiClient.hasConnectedApi(Games.API)) {
                for(int i=0; i<NB_REAL_GAMES_COMPETITION; i++) {
                    // The store is indexed from 1 while the loop and the leaderboards start at 0,
                    // so i = 0 reads test 1 and posts it to the numbers board.
                    long score = StoreCompetition.getBestScore(getApplicationContext(), i+1);
                    // A score is sent only if it is above 0 and below 9999, so both 0 and 9999 are
                    // skipped; every branch repeats the score > 0 check.
                    if(score < 9999L) {
                        // Each index maps to one leaderboard string. This order must match
                        // showGoogleLeaderboard so that a test's scores go to the board shown for
                        // it.
                        if (i == 0 && score > 0) {
                            Games.getLeaderboardsClient(this, acct).submitScore(getResources().getString(fr.garritix.R.string.leaderboard_high_scores__numbers), score);
                        } else if (i == 1 && score > 0) {
                            Games.getLeaderboardsClient(this, acct).submitScore(getResources().getString(fr.garritix.R.string.leaderboard_high_scores__dominos), score);
                        } else if (i == 2 && score > 0) {
                            Games.getLeaderboardsClient(this, acct).submitScore(getResources().getString(fr.garritix.R.string.leaderboard_high_scores__triangles), score);
                        } else if (i == 3 && score > 0) {
                            Games.getLeaderboardsClient(this, acct).submitScore(getResources().getString(fr.garritix.R.string.leaderboard_high_scores__shapes_values_x2), score);
                        } else if (i == 4 && score > 0) {
                            Games.getLeaderboardsClient(this, acct).submitScore(getResources().getString(fr.garritix.R.string.leaderboard_high_scores__shapes_values_x3), score);
                        } else if (i == 5 && score > 0) {
                            Games.getLeaderboardsClient(this, acct).submitScore(getResources().getString(fr.garritix.R.string.leaderboard_high_scores__grid), score);
                        } else if (i == 6 && score > 0) {
                            Games.getLeaderboardsClient(this, acct).submitScore(getResources().getString(fr.garritix.R.string.leaderboard_high_scores__gridx), score);
                        } else if (i == 7 && score > 0) {
                            Games.getLeaderboardsClient(this, acct).submitScore(getResources().getString(fr.garritix.R.string.leaderboard_high_scores__matrix), score);
                        } else if (i == 8 && score > 0) {
                            Games.getLeaderboardsClient(this, acct).submitScore(getResources().getString(fr.garritix.R.string.leaderboard_high_scores__completion), score);
                        } else if (i == 9 && score > 0) {
                            Games.getLeaderboardsClient(this, acct).submitScore(getResources().getString(fr.garritix.R.string.leaderboard_high_scores__equations), score);
                        } else if (i == 10 && score > 0) {
                            Games.getLeaderboardsClient(this, acct).submitScore(getResources().getString(fr.garritix.R.string.leaderboard_high_scores__occurences), score);
                        } else if (i == 11 && score > 0) {
                            Games.getLeaderboardsClient(this, acct).submitScore(getResources().getString(fr.garritix.R.string.leaderboard_high_scores__additions), score);
                        } else if (i == 12 && score > 0) {
                            Games.getLeaderboardsClient(this, acct).submitScore(getResources().getString(fr.garritix.R.string.leaderboard_high_scores__matrix_additions), score);
                        } else if (i == 13 && score > 0) {
                            Games.getLeaderboardsClient(this, acct).submitScore(getResources().getString(fr.garritix.R.string.leaderboard_high_scores__squares), score);
                        } else if (i == 14 && score > 0) {
                            Games.getLeaderboardsClient(this, acct).submitScore(getResources().getString(fr.garritix.R.string.leaderboard_high_scores__mishmash), score);
                        }
                    }
                }
            }

            sendBestScores = false;
        }
        // Runs on every connection, whether or not scores were sent, and hands over the training
        // list's static adapter together with the value 1.
        SaveGooglePlus.recupererScoreGooglePlus(this, getApplicationContext(), googleApiClient, TestListActivityTraining.adapter, 1);
    }

    /**
     * Suspension is ignored, and the buttons keep their current state.
     */
    @Override
    public void onConnectionSuspended(int cause) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(fr.garritix.R.layout.competition_testslist);
        super.setupSystemBars();

        // Asks for an ID token for the web client id, for the email and for the Drive app-folder
        // scope, on top of the default games sign-in.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN)
                .requestIdToken(getString(fr.garritix.R.string.default_web_client_id))
                .requestEmail()
                .requestScopes(Drive.SCOPE_APPFOLDER)
                .build();
        // Connection failures are only logged; the buttons are not updated for them.
        googleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, (connectionResult) -> {
                        Log.e("debug", connectionResult != null ? connectionResult.toString() : "error"); } )
                .addConnectionCallbacks(this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .addApi(Games.API)
                .build();

        recyclerView = (RecyclerView) findViewById(fr.garritix.R.id.androidList);
        recyclerView.setBackgroundResource(fr.galvotro.common.R.drawable.neural_network);

        Drawable dividerDrawable = getDrawable(fr.galvotro.common.R.drawable.list_divider);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getApplicationContext(),
                DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(dividerDrawable);
        recyclerView.addItemDecoration(dividerItemDecoration);

        // The click listener is set right after the adapter is attached, so row clicks reach
        // ItemClicked.
        adapter = new ListAdapterCompetition(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        adapter.setClickListener(this);

        Button backButton = (Button) findViewById(fr.garritix.R.id.buttonBackCompetitionList);
        backButton.setOnClickListener( (view)  -> {
            TestListActivityCompetition.this.onBackPressed();
        });
        // The stats request starts before the button lookup, so the early return below cannot skip
        // it.
        SQLServerCommunication.retrieveCompetitionStatsFromDatabase(this, adapter);

        SignInButton signInButton = (SignInButton) findViewById(fr.garritix.R.id.sign_in_buttonGoogle);
        View signOutButton = (Button) findViewById(fr.garritix.R.id.sign_out_buttonGoogle);

        // If either button is missing, onCreate ends here and neither button gets a listener.
        if( (signInButton == null) || (signOutButton == null) ) return;

        // Starts in the signed-in state. Only the sign-out click and the 10001 result show the
        // sign-in button again.
        signInButton.setVisibility(View.GONE);
        signOutButton.setVisibility(View.VISIBLE);

        signInButton.setOnClickListener((view) -> {
            Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
            startActivityForResult(signInIntent, 9001);
        });

        // The buttons are switched at once, without waiting for the signOut task to finish.
        signOutButton.setOnClickListener((view) -> {
            GoogleSignInClient signInClient = GoogleSignIn.getClient(this, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN);
            signInClient.signOut();
            updateSignInButtons(View.VISIBLE, View.GONE);
        });

    }

    @Override
    public void onPause() {
        super.onPause();

        // A fresh bundle on every pause holds the layout manager state under "recycler_state".
        savedRecyclerState = new Bundle();
        Parcelable gridSavedState = recyclerView.getLayoutManager().onSaveInstanceState();
        savedRecyclerState.putParcelable("recycler_state",gridSavedState);

        long currentTime = System.currentTimeMillis();
        // Time since the last resume, in milliseconds: a resume at 10000 and a pause at 70000
        // store 60000.
        long delta = currentTime - lastResumeTime;
        StoreCommon.storeTimeSpendInApp(getApplicationContext(), delta, fr.garritix.R.xml.analytics);
    }

    @Override
    public void onResume() {
        super.onResume();

        lastResumeTime = System.currentTimeMillis();

        // The scroll state is restored only if this instance has already been paused once.
        if(savedRecyclerState != null) {
            Parcelable gridSavedState = savedRecyclerState.getParcelable("recycler_state");
            recyclerView.getLayoutManager().onRestoreInstanceState(gridSavedState);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    // affiche la démonstration d'un test
    public void showDemo(int numTest) {
        // The test number travels under testDemoCompetition, and testIsTraining false tells the
        // explanation screen that this is the competition version.
        Intent intent = new Intent(this, ExplanationActivity.class);
        intent.putExtra("testDemoCompetition", numTest);
        intent.putExtra("testIsTraining", false);
        startActivity(intent);
        this.finish();
    }

    /**
     * Without an account or a connected Games API, it shows a toast and starts sign-in; the result
     * handler only switches the buttons, so the board is not opened afterwards. An index outside 0
     * to 14 does nothing.
     */
    public void showGoogleLeaderboard(int num) {
        Log.d("debug", "show Leaderboard "+num);

        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
        if(account == null || !googleApiClient.hasConnectedApi(Games.API)){
            //login device
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.pasGooglePlus), Toast.LENGTH_SHORT).show();
            Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
            startActivityForResult(signInIntent, 9001);
        } else {
            if(num == 0) showLeaderboard(fr.garritix.R.string.leaderboard_high_scores__numbers);
            else if(num == 1) showLeaderboard(fr.garritix.R.string.leaderboard_high_scores__dominos);
            else if(num == 2) showLeaderboard(fr.garritix.R.string.leaderboard_high_scores__triangles);
            else if(num == 3) showLeaderboard(fr.garritix.R.string.leaderboard_high_scores__shapes_values_x2);
            else if(num == 4) showLeaderboard(fr.garritix.R.string.leaderboard_high_scores__shapes_values_x3);
            else if(num == 5) showLeaderboard(fr.garritix.R.string.leaderboard_high_scores__grid);
            else if(num == 6) showLeaderboard(fr.garritix.R.string.leaderboard_high_scores__gridx);
            else if(num == 7) showLeaderboard(fr.garritix.R.string.leaderboard_high_scores__matrix);
            else if(num == 8) showLeaderboard(fr.garritix.R.string.leaderboard_high_scores__completion);
            else if(num == 9) showLeaderboard(fr.garritix.R.string.leaderboard_high_scores__equations);
            else if(num == 10) showLeaderboard(fr.garritix.R.string.leaderboard_high_scores__occurences);
            else if(num == 11) showLeaderboard(fr.garritix.R.string.leaderboard_high_scores__additions);
            else if(num == 12) showLeaderboard(fr.garritix.R.string.leaderboard_high_scores__matrix_additions);
            else if(num == 13) showLeaderboard(fr.garritix.R.string.leaderboard_high_scores__squares);
            else if(num == 14) showLeaderboard(fr.garritix.R.string.leaderboard_high_scores__mishmash);
        }
    }

    /**
     * Needs a signed-in account. The leaderboard intent arrives asynchronously and is passed to
     * LeaderboardIntentListener only on success.
     */
    public void showLeaderboard(int idR) {
        Games.getLeaderboardsClient(this, GoogleSignIn.getLastSignedInAccount(this)).getLeaderboardIntent(getString(idR)).addOnSuccessListener(new LeaderboardIntentListener(TestListActivityCompetition.this));
    }

    /**
     * Opens the local scores for test num and finishes this list.
     */
    public void showLocalLeaderboard(int num) {
        Intent intent = new Intent(this, LocalScoreActivity.class);
        intent.putExtra(LEADERBOARD, num);
        startActivity(intent);
        this.finish();
    }

    @Override
    public void setMoyennes(Map<Integer, Object> moyennes) {
        this.moyennes = moyennes;
    }
}
