/*
 * Shows the training test list, launches the chosen test, and keeps Google sign-in, stored scores
 * and per-test world averages beside it. onCreate builds the Google API client and the list with
 * its static adapter, wires the buttons, and shows the summed last-try score. It then hands this
 * activity and the adapter to SQLServerCommunication. setMoyennes receives the world averages
 * keyed by test position, which ItemClicked and getMoyennesValues read, and recomputes and stores
 * the IQ. onConnected and onActivityResult switch the sign-in and sign-out buttons, while onResume
 * and onPause share the static scroll state and resume timestamp.
 */
package fr.galvotro.garritix.training.list;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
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
import fr.galvotro.garritix.save.SQLServerCommunication;
import fr.galvotro.garritix.save.SaveGooglePlus;
import fr.galvotro.garritix.save.StoreTraining;
import fr.galvotro.garritix.training.TestActivityTraining;
import fr.galvotro.garritix.training.explanations.ExplanationActivity;
import fr.galvotro.garritix.training.qicompute.qicompute.IQCalculator;
import fr.garritix.MainActivity;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import unnamed.ApiConnectionFailedListener;
import unnamed.ToastClickListener;
import unnamed.TestListClickListener;

public class TestListActivityTraining extends FragmentBaseActivity implements GoogleApiClient.ConnectionCallbacks,
        ListAdapterTraining.ClickListener, TestListInterface {

    /**
     * Static, so the adapter built by the latest onCreate is the one passed to
     * SQLServerCommunication and SaveGooglePlus, and it stays referenced after the activity
     * finishes.
     */
    public static ListAdapterTraining adapter;
    public GoogleApiClient googleApiClient;
    public RecyclerView recyclerView;

    /**
     * Raw map keyed by test position. setMoyennes replaces it outright and may set it to null,
     * which is why ItemClicked checks for null before reading it.
     */
    public Map moyennesMonde = new HashMap<Integer, Object>();

    /**
     * Static so the scroll position saved in onPause survives into a new instance of this activity
     * and is restored in its onResume.
     */
    public static Bundle savedListState;
    public static final String MOYENNES_MONDE = "MOYENNES_MONDE";

    /**
     * 69 rows are displayed, but only positions 0 to 67 are playable tests. Tapping position 68 or
     * above only shows the "dispo" toast.
     */
    public static final int NB_GAMES_TO_DISPLAY_TRAINING = 69;
    public static final int NB_REAL_GAMES_TRAINING = (NB_GAMES_TO_DISPLAY_TRAINING - 1);

    public static final int REQUEST_LEADERBOARD = 1002;

    /**
     * Set in onResume and subtracted in onPause, so the stored time covers one visible period of
     * this screen.
     */
    public static long resumeTimeMillis;

    @Override
    public void ItemClicked(View v, final int position) {
        // Example: position 5 starts test 5 with its world average if one is known, position 68
        // shows a toast, and a negative position is ignored.
        if (position >= 0 && position < NB_REAL_GAMES_TRAINING) {
            Intent intent = new Intent(getApplicationContext(), TestActivityTraining.class);
            intent.putExtra("testTraining", position);
            if (moyennesMonde != null && moyennesMonde.get(position) != null) {
                // The map value is cast to double, so entries stored for this key are expected to
                // be Double.
                intent.putExtra("MOYENNE_MONDE", (double) moyennesMonde.get(position));
            }
            startActivity(intent);
            finish();
        } else if (position >= 0) {
            Toast.makeText(this, getResources().getString(R.string.dispo), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies the world averages into a primitive array for IQCalculator.calculateMoyenneMonde,
     * unboxing each value, in the map's own iteration order.
     */
    public final double[] getMoyennesValues() {
        Collection<Double> values = moyennesMonde.values();
        double[] valeursMoyennes = new double[values.size()];
        int i = 0;
        for(double x: values) {
            valeursMoyennes[i] = x;
            i++;
        }
        return valeursMoyennes;
    }

    /**
     * Takes View visibility constants. If either button is absent from the layout, nothing
     * changes.
     */
    public final void updateSignInButtons(int visibilityButtonSignIn, int visibilityButtonSignOut) {
        SignInButton signInButton = (SignInButton) findViewById(fr.garritix.R.id.sign_in_buttonGoogleTraining);
        Button signoutBtn = (Button) findViewById(fr.garritix.R.id.sign_out_buttonGoogleTraining);

        if (signInButton == null || signoutBtn == null) {
            return;
        }

        signInButton.setVisibility(visibilityButtonSignIn);
        signoutBtn.setVisibility(visibilityButtonSignOut);
    }

    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent intent) {
        Log.d("debug", "onActivityResult with requestCode " + requestCode + "responseCode="
                + responseCode + ", intent=" + intent);

        // A result for request code 65537 that carries no intent is dropped before the superclass
        // sees it.
        if (requestCode == 65537 && intent == null)
            return;

        super.onActivityResult(requestCode, responseCode, intent);

        // Sign-in result. Success hides the sign-in button and shows sign-out. Failure shows a
        // dialog with the status message, or the generic sign-in-failed string when that message
        // is null or empty.
        if (requestCode == 9001) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(intent);

            if (result != null && result.isSuccess()) {
                updateSignInButtons(View.GONE, View.VISIBLE);
                result.getSignInAccount();
            } else {
                String message = null;

                if(result != null)
                    message = result.getStatus().getStatusMessage();

                if (message == null || message.isEmpty()) {
                    message = getString(R.string.gamehelper_sign_in_failed);
                }
                new AlertDialog.Builder(this)
                        .setMessage(message)
                        .setNeutralButton(android.R.string.ok, null)
                        .show();
            }
        }

        // Games session no longer valid: sign out and show the sign-in button again
        if(responseCode == 10001) {
            // Sign-out through GoogleSignIn happens only if the client is connected, but the
            // buttons are reset in both cases.
            if(googleApiClient!=null && googleApiClient.isConnected()) {
                GoogleSignIn.getClient(this, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).signOut();
            }
            updateSignInButtons(View.VISIBLE, View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Back always opens MainActivity with provenance 1 and finishes this screen, instead of
        // returning to whatever screen came before.
        Intent mainIntent = new Intent(this, MainActivity.class);
        mainIntent.putExtra("mainActivity_Provenance", 1);
        startActivity(mainIntent);
        finish();
    }

    @Override
    public void onConnected(Bundle arg0) {
        Log.d("debug", "onConnected1");

        // A connection means the user is signed in, so sign-out is shown. The stored Google scores
        // are then fetched into the static adapter.
        updateSignInButtons(View.GONE, View.VISIBLE);

        //Recuperation des scores Google+ de la bd
        SaveGooglePlus.recupererScoreGooglePlus(
                this, getApplicationContext(), googleApiClient, adapter, 4);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView (fr.garritix.R.layout.training_testslist);
        this.setupSystemBars();

        // Games sign-in is extended with an ID token, email and the Drive app-folder scope. The
        // client is auto-managed by this activity, connection failures go to
        // ApiConnectionFailedListener, and connection callbacks come back here.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN)
                .requestIdToken(getString(fr.garritix.R.string.default_web_client_id))
                .requestEmail()
                .requestScopes(Drive.SCOPE_APPFOLDER).build();

        googleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, new ApiConnectionFailedListener(this, 1))
                .addConnectionCallbacks(this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .addApi(Games.API)
                .build();

        recyclerView = findViewById(fr.garritix.R.id.androidListTraining);
        recyclerView.setBackgroundResource(R.drawable.neural_network);

        Drawable dividerDrawable = getDrawable(R.drawable.list_divider);
        DividerItemDecoration dividerDecoration = new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL);
        dividerDecoration.setDrawable(dividerDrawable);
        recyclerView.addItemDecoration(dividerDecoration);

        // The activity serves both as the adapter's interface object and, below, as its item click
        // listener.
        adapter = new ListAdapterTraining(this, getApplicationContext(), this);
        recyclerView.setAdapter(adapter);

        LinearLayoutManager layout = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(layout);

        adapter.setClickListener(this);

        // Passes the activity and adapter to the server request that loads the training stats.
        SQLServerCommunication.retrieveTrainingStatsFromDatabase(this, adapter);

        SignInButton signIn = (SignInButton) findViewById(fr.garritix.R.id.sign_in_buttonGoogleTraining);
        Button signOut = (Button) findViewById(fr.garritix.R.id.sign_out_buttonGoogleTraining);
        // Only the sign-in and sign-out buttons are treated as optional. The ranking, hint, IQ and
        // back views are used without null checks.
        if(signIn!=null && signOut!=null) {
            signIn.setOnClickListener(new TestListClickListener(this, 2));

            signOut.setOnClickListener(new TestListClickListener(this, 3));
        }

        Button classementGoogle = (Button) findViewById(fr.garritix.R.id.classementgoogleEntrainement);
        classementGoogle.setOnClickListener(new TestListClickListener(this, 4));

        int scoreTotalLastTry = 0;
        int scoreMaxTotal = 0;
        //Score total
        for (int i = 0; i < (NB_REAL_GAMES_TRAINING); i++) {
            final int scoreLastTry = StoreTraining.loadScoreLastTry(getApplicationContext(), i);
            if (scoreLastTry != -1) {
                scoreTotalLastTry += scoreLastTry;
            }
            scoreMaxTotal = scoreMaxTotal + 10;
        }
        TextView textScoreTotal = (TextView) findViewById(fr.garritix.R.id.scoreTotalEntrainement);
        textScoreTotal.setText(getResources().getString(R.string.scoreTotal) + '\n' + " " + scoreTotalLastTry + " / " + scoreMaxTotal);

        // Each hint icon shows its own short toast, anchored to the top centre of the screen.
        final Toast toastFirstTry = Toast.makeText(getApplicationContext(), getResources().getString(R.string.scoreFirstTry), Toast.LENGTH_SHORT);
        toastFirstTry.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
        final Toast toastMoyenMonde = Toast.makeText(getApplicationContext(), getResources().getString(R.string.scoremoyenMonde) + " - " + getResources().getString(R.string.onlyFirstTryCounts), Toast.LENGTH_SHORT);
        toastMoyenMonde.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
        final Toast toastLastTry = Toast.makeText(getApplicationContext(), getResources().getString(R.string.scoreLastTry), Toast.LENGTH_SHORT);
        toastLastTry.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
        final ImageView imageViewHintFirstTry = (ImageView) findViewById(fr.garritix.R.id.highscore_first);
        imageViewHintFirstTry.setOnClickListener(new ToastClickListener(toastFirstTry, 0));
        final ImageView imageViewHintMoyenMonde = (ImageView) findViewById(fr.garritix.R.id.highscores_all_moyen);
        imageViewHintMoyenMonde.setOnClickListener(new ToastClickListener(toastMoyenMonde, 1));
        final ImageView imageViewHintLastTry = (ImageView) findViewById(fr.garritix.R.id.highscore_last);
        imageViewHintLastTry.setOnClickListener(new ToastClickListener(toastLastTry, 2));

        final Button myQIButton = (Button) findViewById(fr.garritix.R.id.myQI);
        myQIButton.setOnClickListener(new TestListClickListener(this, 0));

        final Button backButton = (Button) findViewById(fr.garritix.R.id.buttonBackTrainingList);
        backButton.setOnClickListener(new TestListClickListener(this, 1));
    }

    @Override
    public void onPause() {
        super.onPause();

        // Save position
        savedListState = new Bundle();
        // The layout manager's state is saved under "recycler_state", the same key onResume reads
        // back.
        savedListState.putParcelable("recycler_state", recyclerView.getLayoutManager().onSaveInstanceState());

        // Milliseconds since the last onResume, handed to StoreCommon together with the analytics
        // XML resource.
        final long millisInApp = System.currentTimeMillis() - resumeTimeMillis;
        StoreCommon.storeTimeSpendInApp(getApplicationContext(), millisInApp, fr.garritix.R.xml.analytics);
    }

    @Override
    public void onResume() {
        super.onResume();

        resumeTimeMillis = System.currentTimeMillis();

        //Restore position
        if (savedListState != null){
            // Only restored once an onPause has saved a state; on the first launch the list starts
            // at the top.
            Parcelable listState = savedListState.getParcelable("recycler_state");
            recyclerView.getLayoutManager().onRestoreInstanceState(listState);
        }

    }

    @Override
    public void setMoyennes(final Map<Integer, Object> moyennesMonde) {
        // The field is replaced before the empty check, so a null or empty map also removes the
        // averages that ItemClicked would pass to a test.
        this.moyennesMonde = moyennesMonde;

        if(moyennesMonde == null || moyennesMonde.isEmpty()) {
            return;
        }
        //Moyenne du joueur
        IQCalculator iqCalculator = new IQCalculator();

        int nbTestsDone = iqCalculator.calculateNbTestsDone(getApplicationContext());
        // No IQ is computed until at least one first-try score exists.
        if(nbTestsDone <= 0) return;

        double moyennePerso = iqCalculator.calculateMoyennePerso(getApplicationContext());

        //Moyenne du monde
        double moyenneMonde = iqCalculator.calculateMoyenneMonde(getMoyennesValues(), getApplicationContext());

        //Calcul du QI
        float iqScore = iqCalculator.calculateIQ(moyennePerso, moyenneMonde, nbTestsDone, StoreCommon.getAge(getApplicationContext()));
        // calculateIQ returns -2 when the world average is -1, and -1 when no tests are done, so a
        // non-positive value means there is nothing to store.
        if (iqScore <= 0) {
            return;
        }
        int iqScoreRounded = Math.round(iqScore);

        //Enregistrement QI
        int iqLoaded = StoreTraining.loadIQ(getApplicationContext());
        // Storage happens only when the rounded value differs from the stored one, for example
        // 116.03 rounding to 116 against a stored 112. It is then saved locally and sent to the
        // server with the test count and age index.
        if(iqScoreRounded != iqLoaded) {
            StoreTraining.storeQI(getApplicationContext(), iqScoreRounded);
            SQLServerCommunication.storeQI(StoreCommon.getGCMRegId(getApplicationContext()), iqScoreRounded, nbTestsDone, StoreCommon.getAge(getApplicationContext()));
        }
    }

    /**
     * Opens ExplanationActivity in training mode for the given test number and closes the list.
     */
    public void showDemo(int numeroTest) {
        Intent intent = new Intent(this, ExplanationActivity.class);
        intent.putExtra("testDemoTraining", numeroTest);
        intent.putExtra("testIsTraining", true);
        startActivity(intent);
        finish();
    }

    @Override
    public void onConnectionSuspended(int i) {
    }
}
