package fr.galvotro.garritix.multiplayer;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.Picasso;

import fr.galvotro.common.Maths.Maths;
import fr.galvotro.common.adapters.BoutonsReponseAdapter;
import fr.galvotro.common.games.Game;
import fr.galvotro.common.parcelable.Games;
import fr.galvotro.common.randomtest.RandomTestActivity;
import fr.galvotro.common.save.Statistics;
import fr.galvotro.common.save.StoreCommon;
import fr.galvotro.garritix.explication.ExplicationsActivity;
import fr.galvotro.garritix.multiplayer.adapter.TableauHautAdapter;
import fr.galvotro.garritix.multiplayer.score.MultiplayerScore;
import fr.galvotro.garritix.multiplayer.score.Score;
import fr.galvotro.garritix.multiplayer.score.ScoreQuestion;
import fr.galvotro.garritix.multiplayer.score.ScoresAdapter;
import fr.galvotro.garritix.save.SaveGooglePlus;
import fr.galvotro.garritix.save.StoreCountPub;
import fr.galvotro.garritix.save.StoreMulti;
import fr.galvotro.garritix.save.StoreTime;
import fr.garritix.MainActivity;
import fr.garritix.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import unnamed.DecompteTask;
import unnamed.DialogKeyListener;
import unnamed.ItemClickListener;
import unnamed.ApiConnectionFailedListener;
import unnamed.DatabaseValueListener;
import unnamed.VersionCheckTask;
import unnamed.TimeoutTask;
import unnamed.AdLoadCallback;
import unnamed.FullScreenCallback;
import unnamed.RewardedAdLoadCallback;
import unnamed.EmoticonAnimationListener;
import unnamed.ButtonClickListener;
import unnamed.EmoticonClickListener;
import unnamed.GoogleTaskListener;

/**
 * The activity receives its own GoogleApiClient connection callbacks (onConnected,
 * onConnectionSuspended) and is the click listener for every menu button in menuButtonIds.
 */
public class MultiplayerActivity extends RandomTestActivity
        implements GoogleApiClient.ConnectionCallbacks,
        View.OnClickListener {

    /**
     * showScreen makes one of these screens visible and hides the rest, so a screen that is not in
     * this array keeps its visibility when another screen is shown.
     */
    public static final int[] screenIds = {
            R.id.screen_game, R.id.screen_main, R.id.screen_wait,
            R.id.resultMulti
    };
    /**
     * onCreate makes this activity the click listener of each id here. When the player is signed
     * out, onClick passes the sign-in and sign-out ids through and sends the other three to the
     * sign-in flow.
     */
    public static final int[] menuButtonIds = {
            R.id.button_quick_game, R.id.button_sign_in_multiplayer,
            R.id.button_sign_out_multiplayer, R.id.classementgoogleOverallMulti,
            R.id.classementgoogleBestMulti
    };
    /**
     * The number of questions per match, used by the question builder, the decoder call and the
     * finish checks. publishMyScore writes exactly five score slots, so a different value also
     * requires a different byte layout there.
     */
    public static final int NB_GAMES_MULTI = 5;
    public static final long TIME_BEFORE_DISMISS_POPUP_BAD = 1000;
    public static final long TIME_BEFORE_DISMISS_POPUP_GOOD = 700;

    @Override
    public void onConnected(Bundle connectionHint) {

        Log.d("debug", "onConnected() called. Sign in successful!");
        // GoogleSignIn keeps the account from the last sign-in, so the account is available here
        // even when no sign-in screen was shown.
        GoogleSignInAccount acct = GoogleSignIn.getLastSignedInAccount(MultiplayerActivity.this);
        Log.d("debug", "acct= " + acct + " hasConnectedApi=" + googleApiClient.hasConnectedApi(com.google.android.gms.games.Games.API));

        // Both the account and the Games API are required. If either is missing, the sign-in
        // buttons keep their current visibility and only the main screen is shown below.
        if (acct != null && googleApiClient.hasConnectedApi(com.google.android.gms.games.Games.API)) {
            // Show sign-out button on main menu
            setSignInButtonsVisibility(View.GONE, View.VISIBLE);
            // The current-player lookup finishes asynchronously in GoogleTaskListener case 0.
            // myPlayerId is set on the next line without waiting for that lookup.
            com.google.android.gms.games.Games.getPlayersClient(this, acct)
                    .getCurrentPlayer()
                    .addOnSuccessListener(new GoogleTaskListener(this, 0));

            myPlayerId = acct.getId();
            Log.d("debug", "playerId=" + myPlayerId);
            Log.d("debug", "oldPlayerId=" + com.google.android.gms.games.Games.Players.getCurrentPlayerId(googleApiClient));
            // An expired account gets no Firebase sign-in here. onResume handles expired or
            // under-scoped accounts with a silent sign-in.
            if (!acct.isExpired()) {
                // Sign in to Firebase with the Google account

                Log.d("debug", "OnConnected isExpired=false");
                firebaseAuthWithGoogle(acct);
            } else {
                Log.d("debug", "OnConnected isExpired=true");
            }

        }

        // Runs on every connection callback, whether or not the sign-in checks passed, so the UI
        // goes back to the main menu even if another screen was showing.
        showScreen(R.id.screen_main);

    }

    /**
     * Turns the Google ID token into a Firebase credential, with no access token. The token exists
     * because onCreate builds signInOptions with requestIdToken. The result is handled by
     * GoogleTaskListener case 1. Both onConnected and the successful branch of onActivityResult
     * call this method.
     */
    public final void firebaseAuthWithGoogle(GoogleSignInAccount account) {

        Log.d("MainACtivity", "firebaseAuthWithGoogle:" + account.getId());


        AuthCredential credential = GoogleAuthProvider.getCredential(account.getIdToken(), null);
        FirebaseAuth.getInstance().signInWithCredential(credential)
                .addOnCompleteListener(this, new GoogleTaskListener(this, 1));


    }


    @Override
    public void onConnectionSuspended(int cause) {
        Log.d("debug", "onConnectionSuspended() called. Trying to reconnect.");
    }

    /**
     * Set by initDatabaseReferences and written only by publishMyScore, which skips the write in
     * bot games.
     */
    public DatabaseReference myScoreRef;
    /**
     * Watched by setDataListeners through DatabaseValueListener case 4.
     */
    public DatabaseReference opponentScoreRef;


    /**
     * resetHandlers cancels it, which also happens through leaveRoom and onGameFinished.
     */
    public CountDownTimer countDownTimer;

    /**
     * These four fields hold the listener objects returned by addValueEventListener.
     * initDatabaseReferences needs them to detach each listener from the old reference before it
     * replaces that reference.
     */
    private ValueEventListener questionsListener;
    private ValueEventListener opponentPlayerListener;
    private ValueEventListener opponentEmoticonListener;
    private ValueEventListener opponentScoreListener;

    /**
     * Listener for the questions sent by the opponent.
     */

    public void setQuestionsListener() {
        // Requires questionsRef from initDatabaseReferences. The field keeps only the latest
        // listener, so call this method once per room binding; otherwise an earlier listener can
        // no longer be removed.
        questionsListener = questionsRef.addValueEventListener(new DatabaseValueListener(this, 1));
    }

    /**
     * Listeners for the opponent's player, emoticon and score data.
     */
    public void setDataListeners(){

        // Uses DatabaseValueListener cases 2, 3 and 4 for the opponent's player, emoticon and
        // score nodes. All three references must already be set by initDatabaseReferences.
        opponentPlayerListener = opponentPlayerRef.addValueEventListener(new DatabaseValueListener(this, 2));
        opponentEmoticonListener = opponentEmoticonRef.addValueEventListener(new DatabaseValueListener(this, 3));
        opponentScoreListener = opponentScoreRef.addValueEventListener(new DatabaseValueListener(this, 4));
    }

    /**
     * Checks both values for null because the first initDatabaseReferences call runs before any
     * reference or listener exists.
     */
    private static void removeDataListener(DatabaseReference ref, ValueEventListener listener) {
        if (ref != null && listener != null) {
            ref.removeEventListener(listener);
        }
    }
    public final int quickGameMinPlayers = 1;
    public final int quickGameMaxPlayers = 3;
    /**
     * Every DatabaseReference field from here to botOnRef is reassigned by initDatabaseReferences
     * for each room and match.
     */
    public DatabaseReference questionsRef;
    public DatabaseReference opponentPlayerRef;
    public DatabaseReference myEmoticonRef;
    public DatabaseReference opponentEmoticonRef;
    public DatabaseReference myPlayerRef;
    public DatabaseReference myJoinedRef;
    public DatabaseReference opponentJoinedRef;
    public GoogleSignInOptions signInOptions;
    /**
     * GoogleApiClient.
     */
    public GoogleApiClient googleApiClient;
    /**
     * Taken from acct.getId() in onConnected, not from the Games player lookup.
     */
    public String myPlayerId; //  Player ID.
    /**
     * Empty until something else fills it. The quick-game branch of onClick refuses to start and
     * signs out while the name is empty.
     */
    public String playerName = "";
    public String opponentName = "";
    /**
     * When true, questions and scores are not written to Firebase, the emoticon bar is hidden, and
     * the finish check and opponent score updates scan the whole score list instead of two
     * entries.
     */
    public boolean isBotGame = false;  // entre contre un bot ou contre un autre joueur
    /**
     * The number of extra Score entries that prepareGameBeforeStart creates in a bot game.
     */
    public int botCount = 0;
    /**
     * Set in onResume. onPause stores the time elapsed since then.
     */
    public long sessionStartTime;
    /**
     * Interstitial Ad.
     */
    public InterstitialAd interstitialAd;
    /**
     * Rewarded Ad.
     */
    public RewardedAd rewardedAd;
    /**
     * Instruction Text.
     */
    public TextView instructionsView;  ;
    /**
     * Created in onCreate with the screen metrics and attached to gridView3.
     * prepareGameBeforeStart gives that grid its item click listener.
     */
    public BoutonsReponseAdapter answerButtonsAdapter;
    /**
     * Index into gameList and into each score tab. moveToNextQuestion keeps it in the range 0 to
     * NB_GAMES_MULTI - 1 by wrapping to 0.
     */
    public int currentQuestionIndex = 0;
    /**
     * Firebase Database.
     */
    public FirebaseDatabase firebaseDatabase;
    public DatabaseReference roomRef;  // Data for a Room.
    public DatabaseReference startedRef; // Liste j'ai commence a jouer (juste pour supprimer le Room)
    public DatabaseReference gameRef; // Data from the beginning
    public DatabaseReference botOnRef; // Bot demarre

    //Dialog references
    public Dialog decompteDialog3;
    /**
     * Dialog reference.
     */
    public Dialog decompteDialog2;
    /**
     * Dialog reference.
     */
    public Dialog decompteDialog1;

    /**
     * Dialog reference.
     */
    public Dialog competitionDialog;
    /**
     * Games of the current match.
     */
    public List gameList;

    /**
     * Multiplayer Activity state.
     */
    public int roomState = -1;
    /**
     * Set to true in prepareGameBeforeStart once the score list has this player and the opponent.
     * In a human match, checkAllPlayersFinished treats a game that is not ready as unfinished,
     * which keeps it from reading index 1 too early.
     */
    public boolean gameReady = false;
    /**
     * A latch that checkAllPlayersFinished sets just before calling onGameFinished, so the
     * end-of-game work runs once per match.
     */
    public boolean gameFinished = false;
    /**
     * leaveRoom deletes the room and match nodes only when this is false.
     */
    public boolean isHost = false;
    /**
     * Updated by showScreen. onKeyDown reads it to choose what Back does.
     */
    public int currentScreenId = -1;
    /**
     * A 0-based rank set by onGameFinished, where 0 means this player won. playEmoticon uses it to
     * place emoticons, and the result adapter receives it.
     */
    public int myRank;
    public DisplayMetrics screenMetrics;//later used for resizing image in grid item
    /**
     * Created in prepareGameBeforeStart. moveToNextQuestion and updateOpponentScores use it
     * without a null check, so both must run after that method.
     */
    public TableauHautAdapter topTableAdapter;
    /**
     * Not created in this class. Entry 0 of its score list is always this player, and the other
     * entries are the opponent or the bots.
     */
    public MultiplayerScore multiplayerScore;
    /**
     * Many players game stuff.
     */
    public LinkedList rankedScores;
    /**
     * Indexed by the test number of each game in playNextQuestion, so the array must have an entry
     * for every test number a question can carry.
     */
    public String[] instructionTexts;
    public Button correctionButton;
    public Button correctionPubButton;
    /**
     * resetHandlers removes timerTask from this handler when both are present.
     */
    public Handler timerHandler;
    public TimeoutTask timerTask;

    public Handler timeoutHandler;
    /**
     * Timeout timertask.
     */
    public TimeoutTask timeoutTask;
    /**
     * Wall-clock milliseconds recorded in playNextQuestion when a question is shown.
     */
    public long questionStartTime;
    /**
     * The three countdown handler and task pairs are created in prepareGameBeforeStart and posted
     * at 1, 2 and 3 seconds. resetHandlers removes all three.
     */
    public Handler decompteHandler1;
    /**
     * Countdown timer task.
     */
    public DecompteTask decompteTask1;
    public Handler decompteHandler2;
    /**
     * Countdown timer task.
     */
    public DecompteTask decompteTask2;
    public Handler decompteHandler3;
    /**
     * Countdown timer task.
     */
    public DecompteTask decompteTask3;

    public final long roomTimeoutMs = 10150; //  the amount of time in ms with a timeout.
    /**
     * A raw map from Handler keys to Runnable values. resetHandlers removes each Runnable from its
     * Handler but leaves the entries in the map.
     */
    public final HashMap handlerCallbacks_map = new HashMap();




    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before showScreen and the findViewById calls below, because they
        // look up views in it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multiplayer_activity);

        super.setupSystemBars();

        showScreen(R.id.screen_main);

        FirebaseAuth.getInstance();

        firebaseDatabase = FirebaseDatabase.getInstance();

        // Month-scoped statistics are cleared only when StoreTime reports that the month has
        // changed.
        if (StoreTime.hasMonthChanged(getApplicationContext())) {
            // Reset des statistiques uniquement pour le mois en cours
            Statistics.resetStatCurrentMonth(getApplicationContext());
        }

        // Create the Google API Client with access to Games
        signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .requestScopes(Drive.SCOPE_APPFOLDER)
                .build();
        // enableAutoManage ties the client to this activity's lifecycle. Connection failures go to
        // ApiConnectionFailedListener case 0, and successful connections reach onConnected through
        // addConnectionCallbacks.
        googleApiClient = (new GoogleApiClient.Builder(this))
                .enableAutoManage(this, new ApiConnectionFailedListener(this, 0))
                .addConnectionCallbacks(this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, signInOptions)
                .addApi(com.google.android.gms.games.Games.API)
                .build();

        FirebaseAuth.getInstance();
        // Setup signin/sign-out button click handlers.
        for (int id : menuButtonIds) {
            findViewById(id).setOnClickListener(this);
        }

        ProgressBar progressBar = findViewById(R.id.progressBar);
        progressBar.getIndeterminateDrawable().setColorFilter(0xff22aadd, PorterDuff.Mode.MULTIPLY);


        // The competition dialog is made square, with each side half the screen width. For
        // example, a screen 1080 pixels wide gives a 540 by 540 window.
        competitionDialog = new Dialog(this, fr.galvotro.common.R.style.StampDialogCompetition);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        Window window = competitionDialog.getWindow();
        window.setLayout((int) (0.5f * displayMetrics.widthPixels),
                (int) (0.5f * displayMetrics.widthPixels));

        instructionTexts = getResources().getStringArray(fr.galvotro.common.R.array.listInstructionsCompetition);
        instructionsView = (TextView) findViewById(R.id.instructionsMultiplayer);
        gridView3 = (GridView) findViewById(fr.galvotro.common.R.id.grid_boutonsCompetition);
        // The same screen metrics are passed to the answer adapter, and initValues(true) runs
        // after the adapter is attached to the grid.
        answerButtonsAdapter = new BoutonsReponseAdapter(this, displayMetrics, true);
        gridView3.setAdapter(answerButtonsAdapter);
        answerButtonsAdapter.initValues(true);

        Button statistiques = (Button) this.findViewById(R.id.statistics);
        // Uses ButtonClickListener case 1. Case 0 is the result screen's return button and case 2
        // is the correction-with-ad button.
        statistiques.setOnClickListener(new ButtonClickListener(this, 1));


        correctionButton = (Button) this.findViewById(R.id.buttonCorrectionMulti);


        // Ads load only when neither the corrections purchase nor the no-ads purchase is stored.
        // In that case the correction button label also gets the paid suffix.
        if (!StoreCommon.getCorrectionsState(getApplicationContext()) && !StoreCommon.getNoAdsState(getApplicationContext())) {
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000001", adRequest, new AdLoadCallback(this, 0));
            RewardedAd.load(this, "ca-app-pub-0000000000000000/0000000002", new AdRequest.Builder().build(), new RewardedAdLoadCallback(this, 0));
            correctionButton.setText(getResources().getString(fr.galvotro.common.R.string.voirCorriges) + " (" + getResources().getString(fr.galvotro.common.R.string.payant) + ")");
        } else {
            correctionButton.setText(getResources().getString(fr.galvotro.common.R.string.voirCorriges));
        }
        correctionPubButton = (Button) this.findViewById(R.id.buttonCorrectionMultiPub);
        correctionPubButton.setText(getResources().getString(fr.galvotro.common.R.string.voirCorriges) + " (" + getResources().getString(fr.galvotro.common.R.string.voirCorrigesPub) + ")");
        correctionPubButton.setOnClickListener(new ButtonClickListener(this, 2));

        try {
            // If billing setup throws, the correction button is hidden instead of being left
            // without a working purchase flow.
            initInAppBilling(-1, allGames, false, false, ExplicationsActivity.class, correctionButton, 3);
        } catch (Exception e) {
            correctionButton.setVisibility(View.GONE);
        }

        // With either purchase stored, the ad-based correction button is hidden.
        // loadScoreResultScreen later sets its visibility again from rewardedAd.
        if (StoreCommon.getCorrectionsState(getApplicationContext()) || StoreCommon.getNoAdsState(getApplicationContext())) {
            correctionPubButton.setVisibility(View.GONE);
        }

    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent intent) {
        Log.d("debug", "requestCode=" + requestCode + "  responseCode=" + responseCode + "  Intent=" + intent + "  mGoogleApiClient= " + googleApiClient);
        // This check runs before super.onActivityResult, so the superclass never receives this
        // result. The user sees the pasGooglePlus message instead.
        if (requestCode == 65537 && intent == null) {
            Toast.makeText(this.getApplicationContext(), getResources().getString(fr.galvotro.common.R.string.pasGooglePlus), Toast.LENGTH_SHORT).show();
            return;
        }

        super.onActivityResult(requestCode, responseCode, intent);

        // 9001 is the request code that onClick uses for every sign-in intent.
        if (requestCode == 9001) {
            Log.d("debug", "onActivityResult with requestCode == RC_SIGN_IN, responseCode=" + responseCode + ", intent=" + intent);

            // The result can be null, so both branches below check for null before reading it.
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(intent);

            if (result != null && result.isSuccess()) {
                // Signed in successfully, show authenticated UI.
                setSignInButtonsVisibility(View.GONE, View.VISIBLE);

                GoogleSignInAccount acct = result.getSignInAccount();
                com.google.android.gms.games.Games.getPlayersClient(this, acct)
                        .getCurrentPlayer()
                        .addOnSuccessListener(new GoogleTaskListener(this, 7));
                // Sign in to Firebase with the Google account
                firebaseAuthWithGoogle(acct);
            } else {
                // Sign in failed, so show the error
                String message = null;
                if (result != null) {
                    message = result.getStatus().getStatusMessage();
                }
                // If the failed status has no message, the generic gamehelper_sign_in_failed text
                // is shown.
                if (message == null || message.isEmpty()) {
                    message = getString(fr.galvotro.common.R.string.gamehelper_sign_in_failed);
                }

                new AlertDialog.Builder(this).setMessage(message)
                        .setNeutralButton(android.R.string.ok, null).show();
            }
        }

        // This test uses the response code, not the request code, so any returning activity can
        // trigger it. Google and Firebase are signed out only while the client is connected, but
        // the buttons always switch back to the signed-out state.
        if (responseCode == 10001) {
            if (googleApiClient != null && googleApiClient.isConnected()) {

                GoogleSignIn.getClient(this, signInOptions).signOut();
                FirebaseAuth.getInstance().signOut();
            }
            setSignInButtonsVisibility(View.VISIBLE, View.GONE);

        }
    }

    @Override
    public void onClick(View v) {
        // A player who is not signed in, or whose Games API is not connected, is sent to the
        // sign-in flow from any button except sign-in and sign-out. The switch below is then
        // skipped.
        if ((GoogleSignIn.getLastSignedInAccount(MultiplayerActivity.this) == null || !googleApiClient.hasConnectedApi(com.google.android.gms.games.Games.API)) && v.getId() != R.id.button_sign_in_multiplayer && v.getId() != R.id.button_sign_out_multiplayer) {

            Toast.makeText(this.getApplicationContext(), getResources().getString(fr.galvotro.common.R.string.pasGooglePlus), Toast.LENGTH_SHORT).show();
            Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
            startActivityForResult(signInIntent, 9001);
            return;
        }
        switch (v.getId()) {
            case R.id.button_sign_in_multiplayer:
                // start the sign-in flow
                Log.d("debug", "Sign-in button clicked");
                Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
                startActivityForResult(signInIntent, 9001);
                break;
            case R.id.button_quick_game:
                // user wants to play against a random opponent right now
                if (playerName == null || playerName.equals("")) {
                    Toast.makeText(this.getApplicationContext(), getResources().getString(fr.galvotro.common.R.string.common_google_play_services_network_error_title), Toast.LENGTH_LONG).show();
                    Log.d("debug", "button_quick_game nom joueur vide -> Erreur réseau");
                    GoogleSignIn.getClient(this, signInOptions).signOut().addOnCompleteListener(this, new GoogleTaskListener(this, 3));
                    return;
                } else {
                    // The wait screen is shown first and replaced by the main screen if no active
                    // network is found.
                    showScreen(R.id.screen_wait);
                    ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                    // getActiveNetworkInfo returns null when there is no active network, so the
                    // null test must come first.
                    if (cm.getActiveNetworkInfo() == null || !cm.getActiveNetworkInfo().isConnectedOrConnecting()) {
                        showScreen(R.id.screen_main);
                        Toast.makeText(this.getApplicationContext(), getResources().getString(fr.galvotro.common.R.string.common_google_play_services_network_error_title), Toast.LENGTH_LONG).show();
                        Log.d("debug", "checkVersion2 -> Erreur réseau");
                        return;
                    }

                    // The task runs with three null parameters. What happens next is up to
                    // VersionCheckTask.
                    new VersionCheckTask(this).execute(null, null, null);

                }

                break;
            case R.id.button_sign_out_multiplayer:
                // sign out.
                Log.d("debug", "Sign-out button clicked");
                // Firebase is signed out right away, without waiting for the Google sign-out,
                // which finishes in GoogleTaskListener case 2.
                GoogleSignIn.getClient(this, signInOptions).signOut().addOnCompleteListener(this, new GoogleTaskListener(this, 2));
                FirebaseAuth.getInstance().signOut();

                break;
            // Both leaderboard buttons ask for an intent from the last signed-in account. The
            // intents are handled by GoogleTaskListener cases 4 and 5.
            case R.id.classementgoogleOverallMulti:
                // show leaderboard screen
                com.google.android.gms.games.Games.getLeaderboardsClient(this, GoogleSignIn.getLastSignedInAccount(this)).getLeaderboardIntent(getString(R.string.leaderboard_ranking__multiplayer_total_scores))
                        .addOnSuccessListener(new GoogleTaskListener(this, 4));


                break;
            case R.id.classementgoogleBestMulti:
                // show leaderboard screen
                com.google.android.gms.games.Games.getLeaderboardsClient(this, GoogleSignIn.getLastSignedInAccount(this)).getLeaderboardIntent(getString(R.string.leaderboard_ranking__multiplayer_best_scores))
                        .addOnSuccessListener(new GoogleTaskListener(this, 5));


                break;
        }

    }





    /**
     * Animates one emoticon over the result screen. Values 1 to 8 select a drawable, and any other
     * value leaves the id at -1, so nothing is drawn.
     */
    public void playEmoticon(int playedEmoticon, boolean isMyEmoticon) {
        int emoticonDrawableId = -1;
        switch (playedEmoticon) {
            case 1:
                emoticonDrawableId = fr.galvotro.common.R.drawable.emoticon1;
                break;
            case 2:
                emoticonDrawableId = fr.galvotro.common.R.drawable.emoticon2;
                break;
            case 3:
                emoticonDrawableId = fr.galvotro.common.R.drawable.emoticon3;
                break;
            case 4:
                emoticonDrawableId = fr.galvotro.common.R.drawable.emoticon4;
                break;
            case 5:
                emoticonDrawableId = fr.galvotro.common.R.drawable.emoticon5;
                break;
            case 6:
                emoticonDrawableId = fr.galvotro.common.R.drawable.emoticon6;
                break;
            case 7:
                emoticonDrawableId = fr.galvotro.common.R.drawable.emoticon7;
                break;
            case 8:
                emoticonDrawableId = fr.galvotro.common.R.drawable.emoticon8;
                break;
            default:
                break;
        }
        if (emoticonDrawableId > 0) {
            Log.d("debug", "Emoticon joué : " + playedEmoticon);
            DisplayMetrics metrics = new DisplayMetrics();

            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int width = metrics.widthPixels;
            int height = metrics.heightPixels;

            final ImageView imageView = new ImageView(this);
            // The image is sized from the screen width for both dimensions. For example, at 1080
            // pixels wide it is 164 by 137 pixels.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) (0.152f * width), (int) (0.127f * width));

            // Emoticons of the first-ranked player go in the upper band and all others in the
            // lower band. For a 1920-pixel-tall screen, the upper band is newRandom(0, 640) + 128
            // and the lower band is newRandom(0, 597) + 960.
            if ((myRank == 0 && isMyEmoticon) || (myRank == 1 && !isMyEmoticon)) {
                int topOffset = height / 15;
                layoutParams.topMargin = Maths.newRandom(0, (int) (height / 2.0f - topOffset - height / 10)) + topOffset;
            } else {
                int halfHeight = height / 2;
                layoutParams.topMargin = Maths.newRandom(0, (int) (halfHeight - height / 5.3f)) + halfHeight;
            }

            // The left margin is a fixed offset of the width, for example 568 pixels at 1080 wide,
            // so the slide-in animation moves it horizontally from there.
            layoutParams.leftMargin = (int) (width / 1.9f);
            imageView.setLayoutParams(layoutParams);
            Picasso.get()
                    .load(emoticonDrawableId)
                    .into(imageView);

            imageView.setImageResource(emoticonDrawableId);
            // The view is added as GONE and animated right away. EmoticonAnimationListener case 0
            // receives the animation events for this view.
            imageView.setVisibility(View.GONE);
            ((RelativeLayout) findViewById(R.id.resultMulti)).addView(imageView);
            // The slide-in lasts 1400 ms, and the fade-out runs from 1150 to 2000 ms, so the two
            // overlap for the last 250 ms of the slide.
            Animation animation1 = AnimationUtils.loadAnimation(getApplicationContext(), android.R.anim.slide_in_left);
            animation1.setDuration(1400);
            Animation animation2 = AnimationUtils.loadAnimation(getApplicationContext(), android.R.anim.fade_out);
            animation2.setDuration(850);
            animation2.setStartOffset(1150);
            AnimationSet animationSet = new AnimationSet(true);
            animationSet.addAnimation(animation1);
            animationSet.addAnimation(animation2);
            animationSet.setAnimationListener(new EmoticonAnimationListener(imageView, 0));
            imageView.startAnimation(animationSet);
        }
    }

    /**
     * Requires gameList to hold an entry at currentQuestionIndex. The test number of that game
     * selects the fragment, the instruction text and the adapter setup.
     */
    public void playNextQuestion() {
        Game game = (Game) gameList.get(currentQuestionIndex);
        showFragment(game.getTestNumber(), R.id.frameContainer);
        instructionsView.setText(instructionTexts[game.getTestNumber()]);
        super.configureAdaptersQuestions(game.getTestNumber(), true, false);
        super.setAdaptersQuestionsReponses(game, false);
        // Recorded after the adapters are set, so the time starts once the question is on screen.
        questionStartTime = Calendar.getInstance().getTimeInMillis();
    }

    @Override
    public void onResume() {
        super.onResume();
        sessionStartTime = System.currentTimeMillis();


        Log.d("debug", "signInSilently");
        // A silent sign-in is tried when the stored account lacks the requested scopes or is
        // expired. Its result goes to GoogleTaskListener case 6.
        GoogleSignInAccount acctSilent = GoogleSignIn.getLastSignedInAccount(MultiplayerActivity.this);
        if (!GoogleSignIn.hasPermissions(acctSilent, signInOptions.getScopeArray()) || acctSilent.isExpired()) {
            // Haven't been signed-in before. Try the silent sign-in first.
            Log.d("debug", "signInSilently Haven't been signed-in before or expired");
            Task<GoogleSignInAccount> task = GoogleSignIn.getClient(this,
                    signInOptions).silentSignIn();


            task.addOnCompleteListener(this, new GoogleTaskListener(this, 6));
        } else {
            Log.d("debug", "signInSilently Have signed-in");


        }
    }

    @Override
    public void onStop() {

        Log.d("debug", "onStop");

        // Stopping the activity leaves the room, so sending the app to the background ends
        // participation in the current match.
        leaveRoom();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // stop trying to keep the screen on

        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent e) {
        Log.d("debug", "onKeyDown");
        // Keys other than Back are passed to the superclass unchanged.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, e);
        }

        // From here on the key is Back, so the keycode tests below only compare screens.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // stop trying to keep the screen on

        resetHandlers();

        // The result screen and any other non-main screen are handled the same way: leave the room
        // and return to the main menu.
        if (keyCode == KeyEvent.KEYCODE_BACK && currentScreenId == R.id.resultMulti) {
            leaveRoom();
            showScreen(R.id.screen_main);
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK && currentScreenId != R.id.screen_main) {

            leaveRoom();
            showScreen(R.id.screen_main);
            return true;
        }
        // Back on the main menu opens MainActivity with mainActivity_Provenance set to 3 and
        // finishes this activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && currentScreenId == R.id.screen_main) {
            Log.d("debug", "onKeyDown R.id.screen_main -> MainActivity");
            Intent mainIntent = new Intent(this, MainActivity.class);
            mainIntent.putExtra("mainActivity_Provenance", 3);
            this.startActivity(mainIntent);
            finish();
        }
        Log.d("debug", "end onKeyDown");
        // Back always returns true, so it never falls through to the default handling.
        return true;
    }

    /**
     * Key handling while the first countdown dialog is shown.
     */
    public static boolean onKeyDownWhileDialog1(MultiplayerActivity activity, int keyCode, KeyEvent event) {
        // A Back press during a countdown goes through the activity's own onKeyDown, so the player
        // leaves the room. Other keys skip that override and go straight to the superclass.
        boolean handled;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.d("debug", "onKeyDown while Dialog1");
            handled = activity.onKeyDown(keyCode, event);
        } else {
            handled = activity.superOnKeyDown(keyCode, event);
        }
        return handled;
    }

    /**
     * Key handling while the third countdown dialog is shown.
     */
    public static boolean onKeyDownWhileDialog3(MultiplayerActivity activity, int keyCode, KeyEvent event) {
        // The same routing as onKeyDownWhileDialog1, for the dialog that is shown first.
        boolean handled;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.d("debug", "onKeyDown while Dialog3");
            handled = activity.onKeyDown(keyCode, event);
        } else {
            handled = activity.superOnKeyDown(keyCode, event);
        }
        return handled;
    }

    /**
     * Key handling while the second countdown dialog is shown.
     */
    public static boolean onKeyDownWhileDialog2(MultiplayerActivity activity, int keyCode, KeyEvent event) {
        // The same routing as onKeyDownWhileDialog1, for the second dialog.
        boolean handled;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.d("debug", "onKeyDown while Dialog2");
            handled = activity.onKeyDown(keyCode, event);
        } else {
            handled = activity.superOnKeyDown(keyCode, event);
        }
        return handled;
    }

    /**
     * Reads two bytes starting at the given offset as a signed big-endian integer.
     */
    public static int readTwoBytesAsInt(MultiplayerActivity activity, byte[] bytes, int offset) {
        // Requires offset + 1 < bytes.length. BigInteger reads the pair as big-endian two's
        // complement, so {0x01, 0x2C} gives 300 and {0xFF, 0xCE} gives -50.
        byte[] twoBytes = new byte[2];
        for (int k = 0; k < 2; k++) {
            twoBytes[k] = bytes[k + offset];
        }
        return new BigInteger(twoBytes).intValue();
    }

    /**
     * Decodes the received questions of a match.
     */
    public static List decodeReceivedGames(MultiplayerActivity activity, byte[] bytes) {
        // NB_GAMES_MULTI questions per match, as calculateAndbroadCastQuestions writes them.
        return activity.superDecodeMessage(bytes, NB_GAMES_MULTI);
    }

    @Override
    public void onPause() {
        super.onPause();

        Log.d("debug", "onPause");
        // Stores the time elapsed since onResume as time spent in the app.
        StoreCommon.storeTimeSpendInApp(getApplicationContext(), System.currentTimeMillis() - sessionStartTime,
                R.xml.analytics);

    }

    /**
     * Cancels every pending timer, handler callback and countdown so none fires after the player
     * leaves or the game ends. Each step checks for null, so the method is safe to call before a
     * game has started.
     */
    public final void resetHandlers() {
        // ensure that handlers doesn't step on each other's toes

        Log.d("debug", "reset Handlers");
        if (countDownTimer != null)
            // To clean up when the player leaves midgame
            countDownTimer.cancel();
        if (timerHandler != null)
            timerHandler.removeCallbacks(timerTask);
        if (timeoutHandler != null)
            timeoutHandler.removeCallbacks(timeoutTask);

        // Each map entry pairs a Handler with the Runnable it may still have queued.
        Set mapSet = handlerCallbacks_map.entrySet();
        Iterator mapIterator = mapSet.iterator();
        while (mapIterator.hasNext()) {
            Map.Entry mapEntry = (Map.Entry) mapIterator.next();
            Handler handler = (Handler) mapEntry.getKey();
            Runnable runnable = (Runnable) mapEntry.getValue();

            // if not null will remove call back
            if (handler != null)
                handler.removeCallbacks(runnable);
        }
        if (decompteHandler1 != null)
            decompteHandler1.removeCallbacks(decompteTask1);
        if (decompteHandler2 != null)
            decompteHandler2.removeCallbacks(decompteTask2);
        if (decompteHandler3 != null)
            decompteHandler3.removeCallbacks(decompteTask3);
        // Dialogs are dismissed only while the activity is not finishing, to avoid dismissing a
        // dialog whose window is being torn down.
        if (decompteDialog3 != null && decompteDialog3.isShowing() && !isFinishing()) {
            decompteDialog3.dismiss();
        }
        if (decompteDialog2 != null && decompteDialog2.isShowing() && !isFinishing()) {
            decompteDialog2.dismiss();
        }
        if (decompteDialog1 != null && decompteDialog1.isShowing() && !isFinishing()) {
            decompteDialog1.dismiss();
        }
    }

    /**
     * Both views are looked up each time. If either is absent from the current layout, neither one
     * is changed.
     */
    public final void setSignInButtonsVisibility(int signInVisibility, int signOutVisibility) {
        SignInButton signInButton = (SignInButton) findViewById(R.id.button_sign_in_multiplayer);
        Button signOutButton = (Button) findViewById(R.id.button_sign_out_multiplayer);
        if (signInButton != null && signOutButton != null) {
            signInButton.setVisibility(signInVisibility);
            signOutButton.setVisibility(signOutVisibility);
        }
    }

    /**
     * resetHandlers runs first so no queued countdown or timer fires after the room is left.
     */
    public final void leaveRoom() {
        Log.d("debug", "leaveRoom");
        resetHandlers();
        // myJoinedRef is set together with roomRef in initDatabaseReferences, so checking roomRef
        // is enough.
        if (roomRef != null) {
            myJoinedRef.setValue(false);
            // Only the player who is not the host deletes both the room node and the match node.
            if (!isHost) {
                roomRef.removeValue();
                gameRef.removeValue();
            }
        }
        // Setting roomState to 0 makes updateMyQuestionScore ignore further answers.
        roomState = 0;
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // stop trying to keep the screen on

    }

    /**
     * Shows the given screen and hides the other ones.
     *
     * @param screenId The id of the screen to show.
     */
    public final void showScreen(int screenId) {
        // Every id in screenIds must exist in the layout, because each result is used without a
        // null check.
        for (int id : screenIds) {
            findViewById(id).setVisibility(screenId == id ? View.VISIBLE : View.GONE);
        }
        currentScreenId = screenId;
    }


    /*
     * ACTIVITY-SPECIFIC METHODS
     */

    public void addAnimation(final int emoticonId, ImageView imageView) {
        // Only sets the click listener, with EmoticonClickListener carrying the emoticon number;
        // the animation itself happens in playEmoticon.
        imageView.setOnClickListener(new EmoticonClickListener(this, emoticonId));
    }

    /**
     * Binds every room and match reference. For example, with defaultGameRef "p1" and others "p2",
     * this player writes under <room>/p1Player and reads <room>/p2Player, and the match node holds
     * questions, p1Emoticon, p2Emoticon, p1Score and p2Score. Without the removals below,
     * listeners on the previous room would keep firing.
     */
    public final void initDatabaseReferences(String opponentRoom, String roomConnectionId, String defaultGameRef, String others) {
        // A room joined before no longer reaches this match: its listeners are removed.
        removeDataListener(questionsRef, questionsListener);
        removeDataListener(opponentPlayerRef, opponentPlayerListener);
        removeDataListener(opponentEmoticonRef, opponentEmoticonListener);
        removeDataListener(opponentScoreRef, opponentScoreListener);

        /** First Time Firebase Database instance and reference.*/
        roomRef = firebaseDatabase.getReference(opponentRoom);
        // Paths under the room node: this player's and the opponent's Player and Joigned entries,
        // plus started and botOn.
        myPlayerRef = firebaseDatabase.getReference(opponentRoom + "/" + defaultGameRef + "Player");
        opponentPlayerRef = firebaseDatabase.getReference(opponentRoom + "/" + others + "Player");
        startedRef = firebaseDatabase.getReference(opponentRoom + "/started");
        botOnRef = firebaseDatabase.getReference(opponentRoom + "/botOn");
        myJoinedRef = firebaseDatabase.getReference(opponentRoom + "/" + defaultGameRef + "Joigned");
        opponentJoinedRef = firebaseDatabase.getReference(opponentRoom + "/" + others + "Joigned");
        /** Setup Firebase Database instance and reference.*/
        gameRef = firebaseDatabase.getReference(roomConnectionId);
        // Paths under the match node: the shared questions, plus each side's Emoticon and Score
        // entries.
        questionsRef = firebaseDatabase.getReference(roomConnectionId + "/questions");
        myEmoticonRef = firebaseDatabase.getReference(roomConnectionId + "/" + defaultGameRef + "Emoticon");

        opponentEmoticonRef = firebaseDatabase.getReference(roomConnectionId + "/" + others + "Emoticon");

        myScoreRef = firebaseDatabase.getReference(roomConnectionId + "/" + defaultGameRef + "Score");
        opponentScoreRef = firebaseDatabase.getReference(roomConnectionId + "/" + others + "Score");
    }

    /**
     * Picks a test index and a level for each question, builds the game, stores it at slot i of
     * gameList, and appends its bytes to one buffer. gameList must already exist, and allGames is
     * rebuilt from it afterwards.
     */
    public void calculateAndbroadCastQuestions() {
        /** Algo to calculate Questions.*/
        ByteArrayOutputStream byteOS = new ByteArrayOutputStream();
        // Builds exactly five questions. The count must match the one passed to decodeMessage in
        // decodeReceivedGames and the five question slots in the score tables.
        for (int i = 0; i < NB_GAMES_MULTI; i++) {

            int index = 0;
            Random randomNum = new Random();
            double randomDHT = randomNum.nextDouble();
            // Cumulative thresholds give each index its probability: 0 gets 10 percent, 1 gets 7,
            // 2 gets 6, 3 gets 5, 4 gets 4, 5 gets 5, 6 gets 6, 7 and 8 get 9 each, 9 to 12 get 7
            // each, 13 gets 5 and 14 gets 6. For example, 0.30 fails the test against 0.28 and
            // passes the one against 0.32, so it gives index 4.
            if (randomDHT < 0.1)
                index = 0;
            else if (randomDHT < 0.17)
                index = 1;
            else if (randomDHT < 0.23)
                index = 2;
            else if (randomDHT < 0.28)
                index = 3;
            else if (randomDHT < 0.32)
                index = 4;
            else if (randomDHT < 0.37)
                index = 5;
            else if (randomDHT < 0.43)
                index = 6;
            else if (randomDHT < 0.52)
                index = 7;
            else if (randomDHT < 0.61)
                index = 8;
            else if (randomDHT < 0.68)
                index = 9;
            else if (randomDHT < 0.75)
                index = 10;
            else if (randomDHT < 0.82)
                index = 11;
            else if (randomDHT < 0.89)
                index = 12;
            else if (randomDHT < 0.94)
                index = 13;
            else
                index = 14;


            // Difficulty grows with the question number
            int level = 0;
            // Both level bounds grow with the question number i. For example, index 0 at i = 4
            // calls newRandom(0, 23), and index 10 at i = 4 calls newRandom(4, 20), while index 8
            // at i = 0 calls newRandom(0, 0).
            if (index == 0)
            {
                level = Maths.newRandom(0, i * 2 + 15);
            } else if (index == 1)
            {
                level = Maths.newRandom(i * 2, i * 2 + 11);
            } else if (index == 2)
            {
                level = Maths.newRandom(i * 2, i * 2 + 11);
            } else if (index == 3)
            {
                level = Maths.newRandom(i * 2, i * 2 + 11);
            } else if (index == 4)
            {
                level = Maths.newRandom(i, i + 3);
            } else if (index == 5)
            {
                level = Maths.newRandom(i, i * 2 + 3);
            } else if (index == 6)
            {
                level = Maths.newRandom(i, i * 3 + 3);
            } else if (index == 7)
            {
                level = Maths.newRandom(i, i * 3 + 2);
            } else if (index == 8)
            {
                level = Maths.newRandom(i, i * 4);
            } else if (index == 9)
            {
                level = Maths.newRandom(i, i * 2);
            } else if (index == 10)
            {
                level = Maths.newRandom(i, i * 5);
            } else if (index == 11)
            {
                level = Maths.newRandom(i, i * 2);
            } else if (index == 12)
            {
                level = Maths.newRandom(i, i * 3);
            } else if (index == 13)
            {
                level = Maths.newRandom(i, i * 3);
            } else if (index == 14)
            {
                level = Maths.newRandom(i, i * 3);


            }
            // Get the associated game
            Game game = super.calculateNewQuestion(level, index);
            // Called before getByteArray below, which suggests the game's byte form is filled in
            // here.
            setBytesInGame(game);
            // add(i, ...) needs at least i entries already in gameList, which this loop provides
            // when the list starts empty.
            gameList.add(i, game);
            try {
                byteOS.write(game.getByteArray());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // allGames is always rebuilt, including in bot games, so the correction flow sees this
        // match's questions.
        allGames = new Games(gameList);
        // Only human matches publish. The concatenated bytes of all five games are written to
        // questionsRef as a single Base64 string.
        if (!isBotGame) {
            byte[] serialized = byteOS.toByteArray();
            questionsRef.setValue(android.util.Base64.encodeToString(serialized, android.util.Base64.DEFAULT));
        }
    }

    /**********************************
     * MANY PLAYERS METHODS AND STUFF
     **********************************/


    public void createEmoticonListeners() {

        // In a bot game the emoticon bar is hidden and no click listeners are attached.
        LinearLayout linearLayout = (LinearLayout) this.findViewById(R.id.barreEmoticones);

        if (isBotGame)
            linearLayout.setVisibility(View.GONE);
        else {
            linearLayout.setVisibility(View.VISIBLE);
            addAnimation(1, (ImageView) findViewById(R.id.emoticon1));
            addAnimation(2, (ImageView) findViewById(R.id.emoticon2));
            addAnimation(3, (ImageView) findViewById(R.id.emoticon3));
            addAnimation(4, (ImageView) findViewById(R.id.emoticon4));
            addAnimation(5, (ImageView) findViewById(R.id.emoticon5));
            addAnimation(6, (ImageView) findViewById(R.id.emoticon6));
            addAnimation(7, (ImageView) findViewById(R.id.emoticon7));
            addAnimation(8, (ImageView) findViewById(R.id.emoticon8));
        }
    }

    /**
     * Move to the next non-answered question and let the tab adapter know that score has changed.
     *
     * @return true if all questions have been answered (so game is done)
     */
    public final boolean moveToNextQuestion() {
        // Only this player's entry, index 0, is checked. The match is finished for this player
        // once no slot is still INCONNU.
        boolean finished = true;
        for (int i = 0; i < NB_GAMES_MULTI; i++) {
            if (multiplayerScore.getScoreList().get(0).getScoreTab()[i].getEtat() == ScoreQuestion.EtatQuestion.INCONNU) {
                finished = false;
                break;
            }
        }
        if (!finished) {

            boolean isFirst = true;
            // isFirst forces at least one step. For example, with the current index at 3 and slot
            // states 0 unknown, 1 done, 2 unknown, 3 done, 4 done, the index moves 3, 4, 0 and
            // stops at 0. The loop ends because the check above found at least one INCONNU slot.
            while (isFirst || multiplayerScore.getScoreList().get(0).getScoreTab()[currentQuestionIndex].getEtat() != ScoreQuestion.EtatQuestion.INCONNU) {
                isFirst = false;
                currentQuestionIndex = currentQuestionIndex + 1 >= NB_GAMES_MULTI ? 0 : currentQuestionIndex + 1;
            }
            // Stored on the score so that publishMyScore sends it as the last byte.
            multiplayerScore.getScoreList().get(0).setCurrentQuestionIndex(currentQuestionIndex);
        } else {
            // Passing -1 removes the question fragment, and both answer grids are hidden once
            // every question is answered.
            showFragment(-1, R.id.frameContainer);
            ((GridView) findViewById(fr.galvotro.common.R.id.grid_boutonsCompetition)).setVisibility(View.GONE);
            ((GridView) findViewById(R.id.grid_responses)).setVisibility(View.GONE);
        }

        // Publish to Firebase
        publishMyScore();
        // Update the score tab
        topTableAdapter.updateMyScore(multiplayerScore.getScoreList().get(0));
        //check if all of games are completed then we will go to resultMulti screen
        if(finished)
            checkAllPlayersFinished();

        return finished;

    }




    /**
     * Sends this player's score to Firebase, except in bot games.
     */
    public final void publishMyScore() {
        if (!isBotGame) {
            final Score scoreData = multiplayerScore.getScoreList().get(0);

            // A 12-byte layout: byte 0 is the value 83, bytes 1 to 10 hold the points of the five
            // questions as big-endian shorts, and byte 11 is the current question index. For
            // example, 150 points become 0x00 0x96 and a wrong answer of -50 becomes 0xFF 0xCE.
            ByteBuffer bb = ByteBuffer.allocate(12);
            bb.put((byte) 83);
            // The cast to short keeps only the low 16 bits, so point values outside -32768 to
            // 32767 wrap around.
            bb.putShort((short) scoreData.getScoreTab()[0].getPoints());
            bb.putShort((short) scoreData.getScoreTab()[1].getPoints());
            bb.putShort((short) scoreData.getScoreTab()[2].getPoints());
            bb.putShort((short) scoreData.getScoreTab()[3].getPoints());
            bb.putShort((short) scoreData.getScoreTab()[4].getPoints());
            bb.put((byte) scoreData.getCurrentQuestionIndex());
            // The whole buffer is sent as one Base64 string, replacing this player's previous
            // score value.
            myScoreRef.setValue(android.util.Base64.encodeToString(bb.array(), android.util.Base64.DEFAULT));

        }
    }

    /**
     * Calculate the score to give the current question specified by the userchoice.
     *
     * @param userChoice    The user choice.
     * @param questionIndex The question index of the current game.
     */
    public final void updateMyQuestionScore(ScoreQuestion.EtatQuestion userChoice, int questionIndex) {
        /** Compute the score (points and penalties)*/
        if (roomState <= 0)
            return;
        // A correct answer scores by elapsed time through computeQuestionPoints. Any other choice
        // stores a flat -50.
        if (userChoice == ScoreQuestion.EtatQuestion.OK) {
            int score = computeQuestionPoints(0, questionIndex);
            multiplayerScore.getScoreList().get(0).setScoreQuestion(questionIndex, score);
        } else {
            multiplayerScore.getScoreList().get(0).setScoreQuestion(questionIndex, -50);
        }

        // The total is recomputed after each answer so the score table and publishMyScore see the
        // new value.
        multiplayerScore.getScoreList().get(0).calculateTotalScore();
    }


    /**
     * Compute the points obtained.
     *
     * @param tableauIndex  The id of the player information.
     * @param questionIndex The index of the current game.
     * @return The score of the player.
     */
    public final int computeQuestionPoints(int tableauIndex, int questionIndex) {

        // t is read from this player's slot for the question, so the timing must be stored before
        // this is called.
        float t = multiplayerScore.getScoreList().get(tableauIndex).getScoreTab()[questionIndex].getDizainesSecondes();

        // Points equal 200 - 3.625x + 0.021875x², with x = t / 10, cut to an int. For example, t =
        // 0 gives 200, t = 100 gives 165.9375, stored as 165, and t = 200 gives 136.
        return (int) (-3.625f * t / 10.0f + 0.021875f * t / 10.0f * t / 10.0f + 200.0f);
    }

    /**
     * Check if all players have finished and end the game if so.
     */
    public final void checkAllPlayersFinished() {
        // The check runs only while gameFinished is false, so later calls do nothing.
        boolean allPlayersFinished = true;
        if (!gameFinished) {
            // check if all other players have finished


            if (isBotGame) {


                // In a bot game every score entry is scanned and null entries are skipped. One
                // INCONNU slot anywhere means the match is not finished.
                scanScores:
                for (int i = 0; i < multiplayerScore.getScoreList().size(); i++) {
                    Score score = multiplayerScore.getScoreList().get(i);
                    if (score != null) {
                        for (int k = 0; k < NB_GAMES_MULTI; k++) {
                            if (score.getScoreTab()[k].getEtat() == ScoreQuestion.EtatQuestion.INCONNU) {

                                allPlayersFinished = false;
                                break scanScores;
                            }
                        }
                    }
                }


            } else {
                // A human match is finished only after prepareGameBeforeStart has set gameReady
                // and both entries 0 and 1 have no INCONNU slot.
                allPlayersFinished = false;
                if (gameReady) {
                    allPlayersFinished = true;

                    scanScores:
                    for (int i = 0; i < 2; i++) {
                        Score score = multiplayerScore.getScoreList().get(i);
                        if (score != null) {
                            for (int k = 0; k < NB_GAMES_MULTI; k++) {
                                if (score.getScoreTab()[k].getEtat() == ScoreQuestion.EtatQuestion.INCONNU) {
                                    allPlayersFinished = false;
                                    break scanScores;
                                }
                            }
                        }
                    }
                }
            }

            Log.d("debug", "allPlayersFinished=" + allPlayersFinished);

            if (allPlayersFinished) {
                gameFinished = true;
                onGameFinished();
            }
        }
    }

    /**
     * Prepares the score table and starts the countdown before the game.
     */
    public final void prepareGameBeforeStart() {
        Log.d("debug", "prepareGameBeforeStart");
        // Requires multiplayerScore to exist, with this player's entry added first at index 0.
        showScreen(R.id.screen_game);

        // set up the RecyclerView adapter to display scores
        RecyclerView table = (RecyclerView) findViewById(R.id.multiplayerTable);
        List participantNames = new ArrayList();
        screenMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(screenMetrics);
        participantNames.add(0, playerName);
        // Each bot is inserted at index 1 in both lists, so names and scores stay aligned. With
        // botCount 2 the order becomes this player, second bot, first bot.
        if (isBotGame) {
            Score score = new Score(playerName);
            multiplayerScore.getScoreList().add(0, score);
            for (int i = 0; i < botCount; i++) {
                // A random number from newRandom(101, 9999) makes up each bot's displayed name.
                int number = Maths.newRandom(101, 9999);
                // For Hungarian the number comes first ("1234. name"); other languages put it
                // after the name ("name 1234").
                if (Locale.getDefault().getLanguage().equals("hu")) {

                    participantNames.add(1, number + "." + " " + getResources().getString(fr.galvotro.common.R.string.joueur_multi));
                    score = new Score(number + "." + " " + getResources().getString(fr.galvotro.common.R.string.joueur_multi));
                    multiplayerScore.getScoreList().add(1, score);
                } else {
                    participantNames.add(1, getResources().getString(fr.galvotro.common.R.string.joueur_multi) + " " + number);
                    score = new Score(getResources().getString(fr.galvotro.common.R.string.joueur_multi) + " " + number);
                    multiplayerScore.getScoreList().add(1, score);
                }
            }
        } else {
            // A human match always has exactly two entries: this player at 0 and the opponent at
            // 1.
            Score score = new Score(playerName);
            multiplayerScore.getScoreList().add(0, score);
            score = new Score(opponentName);
            multiplayerScore.getScoreList().add(1, score);
            participantNames.add(1, opponentName);
        }


        // The participant names and the score list are passed in the same order, so the table's
        // columns follow the score indexes.
        topTableAdapter = new TableauHautAdapter(participantNames, multiplayerScore.getScoreList(),
                screenMetrics, R.layout.multiplayer_item_in_tableauhaut);

        table.setAdapter(topTableAdapter);
        table.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Set only once the score list is complete, because checkAllPlayersFinished reads index 1
        // when this is true.
        gameReady = true;

        /* prepare screens */
        gridView3.setOnItemClickListener(new ItemClickListener(this, 0));

        // Three countdown dialogs are created. Only decompteDialog3 is shown here, and the tasks
        // posted below at 1, 2 and 3 seconds drive the rest through DecompteTask cases 0 to 2.
        decompteDialog3 = new Dialog(this, fr.galvotro.common.R.style.StampDialogCompetition);
        decompteDialog2 = new Dialog(this, fr.galvotro.common.R.style.StampDialogCompetition);
        decompteDialog1 = new Dialog(this, fr.galvotro.common.R.style.StampDialogCompetition);


        decompteDialog3.setContentView(fr.galvotro.common.R.layout.decomptescreen3);
        decompteDialog2.setContentView(fr.galvotro.common.R.layout.decomptescreen2);
        decompteDialog1.setContentView(fr.galvotro.common.R.layout.decomptescreen1);

        decompteDialog3.show();


        decompteHandler1 = new Handler();
        decompteTask1 = new DecompteTask(this,0);
        decompteHandler1.postDelayed(decompteTask1, 1 * 1000);

        decompteHandler2 = new Handler();
        decompteTask2 = new DecompteTask(this,1);
        decompteHandler2.postDelayed(decompteTask2, 2 * 1000);

        decompteHandler3 = new Handler();
        decompteTask3 = new DecompteTask(this,2);
        decompteHandler3.postDelayed(decompteTask3, 3 * 1000);
       
        // Each dialog gets a DialogKeyListener, so Back presses while a dialog is shown still
        // reach the activity.
        decompteDialog1.setOnKeyListener(new DialogKeyListener(this,0));
        decompteDialog2.setOnKeyListener(new DialogKeyListener(this,1));
        decompteDialog3.setOnKeyListener(new DialogKeyListener(this,2));
    }

    /**
     * Interesting information used when the game ends.
     * Data display, final score data and updating of information about the user's performance.
     */
    public final void onGameFinished() {
        /* figure out your rank compared to everyone else and update the scoreResultScreen screen */
        Log.d("debug", "begin gameFinished");
        // A selection sort by total score: each pass picks the highest unranked entry. With scores
        // 420 for this player, 510 and 300, this player is picked in the second pass, so
        // playerRank is 1.
        rankedScores = new LinkedList();
        List rankedIds = new ArrayList();
        List<Score> scores = multiplayerScore.getScoreList();
        int playerRank = -1;
        while (rankedScores.size() != scores.size()) {
            int maxScore = Integer.MIN_VALUE;
            Score bestScore = null;
            int idMax = -1;
            for (int i = 0; i < scores.size(); i++) {
                if (!rankedIds.contains(i)) {
                    // The comparison is strict, so on equal totals the lower index is ranked
                    // first. For example, this player ties with an opponent at 300 and still ranks
                    // 0.
                    if (scores.get(i).calculateTotalScore() > maxScore) {
                        maxScore = scores.get(i).calculateTotalScore();
                        bestScore = scores.get(i);
                        idMax = i;
                    }
                }
            }
            // Index 0 is always this player, so playerRank becomes this player's 0-based rank. Only
            // a rank of 0 counts as a win.
            if (idMax == 0) {
                playerRank = rankedScores.size();

                /**
                 * ACHIEVEMENT STUFF
                 */
                if (playerRank == 0) {
                    // The win counter is stored before the achievement counts are read, so
                    // mNumWins already includes this win.
                    StoreMulti.addOneMultiplayerGamesWon(getApplicationContext());
                    GoogleSignInAccount acct = GoogleSignIn.getLastSignedInAccount(this);
                    if (acct != null && googleApiClient.hasConnectedApi(com.google.android.gms.games.Games.API)) {
                        com.google.android.gms.games.Games.getAchievementsClient(this, acct).
                                increment(getString(R.string.achievement_multiplayer_1000), 1);
                        // Achievements are updated only when there is an account and the Games API
                        // is connected. The locally stored win count is still kept either way.
                        int mNumWins = StoreMulti.getNbMultiplayerGamesWon(getApplicationContext());

                        // Migration: add the wins stored locally to the achievement once
                        if (!StoreMulti.hasMigrateNbMultiplayerGamesWon(getApplicationContext())) {
                            com.google.android.gms.games.Games.getAchievementsClient(this, acct).
                                    increment(getString(R.string.achievement_multiplayer_1000), mNumWins);
                            StoreMulti.migrationNbMultiplayerGamesWonDone(getApplicationContext());
                        }

                        // Each threshold is checked separately, so reaching 50 wins unlocks the
                        // 1-, 10- and 50-win achievements in the same pass.
                        if (mNumWins >= 1) {
                            com.google.android.gms.games.Games.getAchievementsClient(this, acct)
                                    .unlock(getString(R.string.achievement_multiplayer_1));
                        }
                        if (mNumWins >= 10) {
                            com.google.android.gms.games.Games.getAchievementsClient(this, acct)
                                    .unlock(getString(R.string.achievement_multiplayer_10));
                        }
                        if (mNumWins >= 50) {
                            com.google.android.gms.games.Games.getAchievementsClient(this, acct)
                                    .unlock(getString(R.string.achievement_multiplayer_50));
                        }
                        if (mNumWins >= 200) {
                            com.google.android.gms.games.Games.getAchievementsClient(this, acct)
                                    .unlock(getString(R.string.achievement_multiplayer_200));
                        }
                    }

                }
            }
            // idMax marks the entry as ranked so later passes skip it. The loop stops once every
            // entry has been ranked.
            rankedIds.add(idMax);
            rankedScores.add(bestScore);

        }


        myRank = playerRank;




        Log.d("debug", "myId : " + myPlayerId);
        multiplayerScore.getScoreList();


        // Entry 0 is always this player, so this is this player's score for this match.
        int matchScore = multiplayerScore.getScoreList().get(0).calculateTotalScore();
        Log.d("debug", "myScore " + matchScore);
        // The stored total is read back after storing, and that cumulative value goes to the
        // total-score leaderboard. The single-match score matchScore goes to the best-scores board.
        StoreMulti.storeMultiplayerTotalScore(getApplicationContext(), matchScore);
        int myTotalScore = StoreMulti.getMultiplayerTotalScore(getApplicationContext());
        Log.d("debug", "myTotalScore " + myTotalScore);

        // Leaderboard submissions and the SaveGooglePlus backup happen only when the account and
        // the Games API are both available.
        if (GoogleSignIn.getLastSignedInAccount(MultiplayerActivity.this) != null && googleApiClient.hasConnectedApi(com.google.android.gms.games.Games.API)) {
            com.google.android.gms.games.Games.getLeaderboardsClient(this, GoogleSignIn.getLastSignedInAccount(this)).
                    submitScore(getResources().getString(R.string.leaderboard_ranking__multiplayer_total_scores), myTotalScore);
            SaveGooglePlus.sauvegardeScoreGooglePlus(MultiplayerActivity.this, getApplicationContext(), googleApiClient, "multiTotalScore", myTotalScore);
            /** SAVE IN LEADERBOARDS BEST SCORES */
            com.google.android.gms.games.Games.getLeaderboardsClient(this, GoogleSignIn.getLastSignedInAccount(this)).
                    submitScore(getResources().getString(R.string.leaderboard_ranking__multiplayer_best_scores), matchScore);

        }

        // Handlers are reset before the interstitial or the result screen is shown, so no pending
        // countdown runs over them.
        resetHandlers();

        // Display interstitial ad

        if (!StoreCommon.getNoAdsState(getApplicationContext())) {
            // The start counter is incremented only for players without the no-ads purchase.
            StoreCountPub.incrementOnStartCountMultiplayer(getApplicationContext());
            if (StoreCountPub.getOnStartCountMultiplayer(getApplicationContext()) % 1 == 0) {
                // With a loaded interstitial, FullScreenCallback decides what happens after the
                // ad. Without one, the result screen is shown right away.
                if (interstitialAd != null && !isFinishing()) {

                    interstitialAd.setFullScreenContentCallback(new FullScreenCallback(this));
                    interstitialAd.show(MultiplayerActivity.this);

                } else {
                    showScreen(R.id.resultMulti);
                    loadScoreResultScreen();
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
            }
        } else {
            showScreen(R.id.resultMulti);
            loadScoreResultScreen();
        }

        Log.d("debug", "end gameFinished");
    }

    /**
     * View the result table on your screen.
     */
    public void loadScoreResultScreen() {
        /** Screen Loading and components.*/

        showScreen(R.id.resultMulti);

        // Emoticon click listeners are attached only here, on the result screen.
        createEmoticonListeners();

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // stop trying to keep the screen on

        boolean hasAds = !StoreCommon.getCorrectionsState(getApplicationContext()) && !StoreCommon.getNoAdsState(getApplicationContext());
        // Requires screenMetrics and rankedScores, which prepareGameBeforeStart and onGameFinished
        // set. The adapter gets the same ads flag that onCreate used for the correction button
        // label.
        ScoresAdapter scoreListAdapter = new ScoresAdapter(multiplayerScore.getScoreList(), screenMetrics, R.layout.multiplayer_item_in_resultmulti, getResources(), getApplicationContext(), hasAds);
        scoreListAdapter.setSortedScore(rankedScores, myRank);
        RecyclerView v = (RecyclerView) findViewById(R.id.resultsMulti);
        // Padding is taken from the screen size. For example, a 1080 by 1920 screen gives 13
        // pixels on the sides and 16 at the top.
        v.setPadding(screenMetrics.widthPixels / 80, screenMetrics.heightPixels / 120, screenMetrics.widthPixels / 80, 0);
        v.setAdapter(scoreListAdapter);
        v.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        final Button returnButton = (Button) this.findViewById(R.id.boutonRetour);
        returnButton.setOnClickListener(new ButtonClickListener(this, 0));


        // The correction-with-ad button is shown exactly when a rewarded ad has been loaded.
        if (rewardedAd == null) {
            correctionPubButton.setVisibility(View.GONE);
        } else {
            correctionPubButton.setVisibility(View.VISIBLE);
        }
        Animation fadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
                android.R.anim.fade_in);
        // The same fade-in is applied to all three buttons, so they appear together between 2.5
        // and 3.1 seconds.
        fadeInAnimation.setStartOffset(2500);
        fadeInAnimation.setDuration(600);
        returnButton.startAnimation(fadeInAnimation);
        correctionButton.startAnimation(fadeInAnimation);

        correctionPubButton.startAnimation(fadeInAnimation);
    }




    /**
     * Update the opponents score on the TableauHaut view (the small table on top of the game).
     */
    public final void updateOpponentScores() {
        // A human match updates only the opponent at index 1, whose score is expected to come in
        // from Firebase.
        if (!isBotGame) {
            topTableAdapter.setOpponentScore(1, multiplayerScore.getScoreList().get(1));
        } else {
            // In a bot game each bot's total is recomputed here, starting at index 1 so this
            // player's entry is skipped.
            for (int i = 1; i < multiplayerScore.getScoreList().size(); i++) {
                // Recalculate the score of this bot no matter what since no data is received
                multiplayerScore.getScoreList().get(i).calculateTotalScore();
                // Update the tab ranking
                topTableAdapter.setOpponentScore(i, multiplayerScore.getScoreList().get(i));
            }
        }
    }

    /**
     * The static key helpers cannot use super directly, so this method gives them the superclass
     * onKeyDown and bypasses this class's override.
     */
    private boolean superOnKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Gives decodeReceivedGames access to the superclass decodeMessage, since a static method
     * cannot call super.
     */
    private List superDecodeMessage(byte[] bytes, int count) {
        return super.decodeMessage(bytes, count);
    }

}
