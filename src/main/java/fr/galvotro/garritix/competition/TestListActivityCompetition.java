/*
 * Shows the competition test list, opens a test, its explanation or a local score screen, and ties
 * the screen to Google Play Games sign-in and leaderboards. The Google API client and the sign-in
 * options are built in onCreate. When the client connects, onConnected switches the sign-in
 * buttons and, if sendBestScores is set, pushes each stored best score to its leaderboard. Sign-in
 * results and sign-out from the Games screens both come back through onActivityResult, which
 * updates the same two buttons. onPause and onResume share the list's scroll state and a session
 * start time, so they must run as a pair.
 */
package fr.galvotro.garritix.competition;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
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
import fr.galvotro.common.save.StoreCommon;
import fr.galvotro.garritix.competition.score.LocalScoreActivity;
import fr.galvotro.garritix.save.SaveGooglePlus;
import fr.galvotro.garritix.save.StoreCompetition;
import fr.galvotro.garritix.training.TestListActivityTraining;
import fr.galvotro.garritix.training.explanations.ExplanationActivity;
import fr.garritix.MainActivity;

/**
 * Receives both the API client's connection callbacks and the list adapter's row clicks, so one
 * instance drives both the network side and the UI side.
 */
public class TestListActivityCompetition extends FragmentActivity
		implements GoogleApiClient.ConnectionCallbacks, ListAdapterCompetition.ClickListener {

	/**
	 * Extra key under which showLocalLeaderboard passes the test index to the local score screen.
	 */
	public static final String LEADERBOARD = "Leaderboard";
	/**
	 * Request code used for the Games leaderboard screen; its result reaches onActivityResult,
	 * where a sign-out response is handled whatever the request code.
	 */
	public static final int REQUEST_LEADERBOARD = 1002;

	public RecyclerView recyclerView;
	/**
	 * Holds the layout manager state taken in onPause; it stays null until the first pause, so
	 * onResume restores nothing on a first start.
	 */
	public Bundle savedRecyclerState;

	/**
	 * Static, so the value set in onResume is shared by every instance and read back in onPause to
	 * measure time on screen.
	 */
	public static long sessionStartMillis;

	/**
	 * Valid test indices run from 0 to 14; the adapter shows one more row (16) than there are
	 * playable tests.
	 */
	public static final int NB_REAL_GAMES_COMPETITION = 15;
	public static final int NB_GAMES_TO_DISPLAY_COMPETITION = 16;

	/**
	 * When true, the next onConnected uploads every stored best score and then clears the flag, so
	 * one raise gives one upload.
	 */
	public boolean sendBestScores = false;
	public GoogleApiClient googleApiClient;

	@Override
	public void ItemClicked(View view, int nbTest) {
		// Negative indices are ignored; 0 to 14 open the test, and the extra row at index 15 only
		// shows a short toast message.
		if (nbTest >= 0) {
			if (nbTest < NB_REAL_GAMES_COMPETITION) {
				// The activity finishes after launching the test, so leaving the test does not
				// return to this instance.
				Intent intent = new Intent(getApplicationContext(), TestActivityCompetition.class);
				intent.putExtra("testCompet", nbTest);
				startActivity(intent);
				finish();
			} else {
				Toast.makeText(TestListActivityCompetition.this,
						getResources().getString(R.string.dispo), Toast.LENGTH_SHORT)
						.show();
			}
		}
	}

	/**
	 * Takes View visibility constants for the sign-in and sign-out buttons; if either button is
	 * missing from the layout, neither is changed.
	 */
	public final void setSignInButtonsVisibility(int SignInButtonVisibility, int SignOutButtonVisibility) {
		SignInButton signInGoogleButton = findViewById(fr.garritix.R.id.sign_in_buttonGoogle);
		Button signOutGoogleButton = findViewById(fr.garritix.R.id.sign_out_buttonGoogle);

		if (signInGoogleButton != null && signOutGoogleButton != null) {
			signInGoogleButton.setVisibility(SignInButtonVisibility);
			signOutGoogleButton.setVisibility(SignOutButtonVisibility);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int responseCode, Intent intent) {
		// A result without data for this request code is ignored
		if (requestCode == 65537 && intent == null) {
			// Returning before super keeps such a result from reaching the base class handling.
			return;
		}

		super.onActivityResult(requestCode, responseCode, intent);

		// Sign-in request
		if (requestCode == 9001) {
			Log.d("debug", "onActivityResult with requestCode == RC_SIGN_IN, responseCode="
					+ responseCode + ", intent=" + intent);

			// A null or failed result falls through to the dialog branch below, which shows the
			// status message or a generic failure text when that message is null or empty.
			GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(intent);

			if (result != null && result.isSuccess()) {
				setSignInButtonsVisibility(View.GONE, View.VISIBLE);

				// The signed in account is stored in the result.
				GoogleSignInAccount signedInAccount = result.getSignInAccount();

			} else {
				String message;

				if (result != null)
					message = result.getStatus().getStatusMessage();
				else
					message = null;

				// Falls back to the app's sign-in failure string so the dialog never shows an
				// empty message.
				if (message == null || message.isEmpty()) {
					message = getString(R.string.gamehelper_sign_in_failed);
				}
				new AlertDialog.Builder(this).setMessage(message)
						.setNeutralButton(android.R.string.ok, null).show();

			}

		}

		// The player signed out from the Games UI
		if (responseCode == 10001) {
			// The Games sign-in client is signed out only while the API client is connected, but
			// the buttons are reset in either case.
			if (googleApiClient != null && googleApiClient.isConnected()) {
				GoogleSignInClient signInClient = GoogleSignIn.getClient(
						TestListActivityCompetition.this, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN);
				signInClient.signOut();
			}
			setSignInButtonsVisibility(View.VISIBLE, View.GONE);
		}
	}

	@Override
	public void onBackPressed() {
		Intent intentMain = new Intent(TestListActivityCompetition.this, MainActivity.class);
		intentMain.putExtra("mainActivity_Provenance", 2);
		startActivity(intentMain);
		finish();
		super.onBackPressed();
	}

	@Override
	public void onConnected(Bundle arg0) {
		Log.d("debug", "onConnected TestListActivityCompetition");

		// Reaching this callback means the client is connected, so sign-in is hidden and sign-out
		// shown.
		setSignInButtonsVisibility(View.GONE, View.VISIBLE);

		if (sendBestScores) {
			GoogleSignInAccount signedInAccount = GoogleSignIn.getLastSignedInAccount(this);

			// Scores are sent only when an account is known and the Games API is connected; the
			// flag is cleared below even when this check fails.
			if (signedInAccount != null && googleApiClient.hasConnectedApi(Games.API)) {

				for (int i = 0; i < NB_REAL_GAMES_COMPETITION; i++) {
					// Stored scores are numbered from 1, so loop index i reads test i + 1; for
					// example i = 3 reads test 4 and submits it to the shapes_values_x2
					// leaderboard.
					long score = StoreCompetition.getBestScore(getApplicationContext(), i + 1);

					// Only scores below 9999 and above 0 are submitted; anything else is skipped
					// for that test.
					if (score < 9999) {
						if (i == 0 && score > 0)
							Games.getLeaderboardsClient(this, signedInAccount).submitScore(
                                        getResources().getString(fr.garritix.R.string.leaderboard_high_scores__numbers), score);
						else if (i == 1 && score > 0)
							Games.getLeaderboardsClient(this, signedInAccount).submitScore(
                                        getResources().getString(fr.garritix.R.string.leaderboard_high_scores__dominos),score);
						else if (i == 2 && score > 0)
							Games.getLeaderboardsClient(this, signedInAccount).submitScore(
                                        getResources().getString(fr.garritix.R.string.leaderboard_high_scores__triangles), score);
						else if (i == 3 && score > 0)
							Games.getLeaderboardsClient(this, signedInAccount).submitScore(
                                        getResources().getString(fr.garritix.R.string.leaderboard_high_scores__shapes_values_x2), score);
						else if (i == 4 && score > 0)
							Games.getLeaderboardsClient(this, signedInAccount).submitScore(
                                        getResources().getString(fr.garritix.R.string.leaderboard_high_scores__shapes_values_x3), score);
						else if (i == 5 && score > 0)
							Games.getLeaderboardsClient(this, signedInAccount).submitScore(
                                        getResources().getString(fr.garritix.R.string.leaderboard_high_scores__grid), score);
						else if (i == 6 && score > 0)
							Games.getLeaderboardsClient(this, signedInAccount).submitScore(
                                        getResources().getString(fr.garritix.R.string.leaderboard_high_scores__gridx), score);
						else if (i == 7 && score > 0)
							Games.getLeaderboardsClient(this, signedInAccount).submitScore(
                                        getResources().getString(fr.garritix.R.string.leaderboard_high_scores__matrix), score);
						else if (i == 8 && score > 0)
							Games.getLeaderboardsClient(this, signedInAccount).submitScore(
                                        getResources().getString(fr.garritix.R.string.leaderboard_high_scores__completion), score);
						else if (i == 9 && score > 0)
							Games.getLeaderboardsClient(this, signedInAccount).submitScore(
                                        getResources().getString(fr.garritix.R.string.leaderboard_high_scores__equations), score);
						else if (i == 10 && score > 0)
							Games.getLeaderboardsClient(this, signedInAccount).submitScore(
                                        getResources().getString(fr.garritix.R.string.leaderboard_high_scores__occurences), score);
						else if (i == 11 && score > 0)
							Games.getLeaderboardsClient(this, signedInAccount).submitScore(
                                        getResources().getString(fr.garritix.R.string.leaderboard_high_scores__additions), score);
						else if (i == 12 && score > 0)
							Games.getLeaderboardsClient(this, signedInAccount).submitScore(
                                        getResources().getString(fr.garritix.R.string.leaderboard_high_scores__matrix_additions), score);
						else if (i == 13 && score > 0)
							Games.getLeaderboardsClient(this, signedInAccount).submitScore(
                                        getResources().getString(fr.garritix.R.string.leaderboard_high_scores__squares), score);
						else if (i == 14 && score > 0)
							Games.getLeaderboardsClient(this, signedInAccount).submitScore(
                                        getResources().getString(fr.garritix.R.string.leaderboard_high_scores__mishmash), score);
					}
				}
			}

			// Cleared after the attempt so a later reconnect does not resubmit unless the flag is
			// raised again.
			sendBestScores = false;

		}

		// Runs on every connection, whether or not scores were sent, and hands over the training
		// list's static adapter together with the mode value 1.
		SaveGooglePlus.recupererScoreGooglePlus(TestListActivityCompetition.this,
				getApplicationContext(), googleApiClient, TestListActivityTraining.adapter, 1);

	}

	@Override
	public void onConnectionSuspended(int arg0) {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(fr.garritix.R.layout.competition_testslist);

		// Asks for the Games default sign-in plus an ID token, the email and the Drive app-folder
		// scope, all on the same account used for leaderboards.
		GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN)
				.requestIdToken(getString(fr.garritix.R.string.default_web_client_id))
				.requestEmail()
				.requestScopes(Drive.SCOPE_APPFOLDER)
				.build();

		// Create the Google Api Client with access to sign-in and Games
		googleApiClient = new GoogleApiClient.Builder(this)
				.enableAutoManage(this, connectionResult -> {
					// Log errors
					Log.d("debug", "onConnectionFailed" + connectionResult);
				}).addConnectionCallbacks(this).addApi(Auth.GOOGLE_SIGN_IN_API,
						options).addApi(Games.API).build();

		recyclerView = (RecyclerView) findViewById(fr.garritix.R.id.androidList);
		recyclerView.setBackgroundResource(R.drawable.neural_network);
		DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(TestListActivityCompetition.this,
				DividerItemDecoration.VERTICAL);
		recyclerView.addItemDecoration(dividerItemDecoration);

		// The adapter is created with this activity and reports row clicks back through
		// ItemClicked via setClickListener.
		ListAdapterCompetition adapter = new ListAdapterCompetition(this);
		recyclerView.setAdapter(adapter);

		recyclerView.setLayoutManager(new LinearLayoutManager(TestListActivityCompetition.this, RecyclerView.VERTICAL, false));

		adapter.setClickListener(TestListActivityCompetition.this);

		// Set the google signIn button Action
		SignInButton signInButton = (SignInButton) findViewById(fr.garritix.R.id.sign_in_buttonGoogle);
		Button signOutButton = (Button) findViewById(fr.garritix.R.id.sign_out_buttonGoogle);

		if (signInButton != null && signOutButton != null) {
			// Starts with sign-out visible; onConnected or a sign-in result then keeps that state,
			// and a sign-out resets it.
			signInButton.setVisibility(View.GONE);
			signOutButton.setVisibility(View.VISIBLE);

			// Sign-in uses request code 9001, the code that onActivityResult treats as a sign-in
			// result.
			signInButton.setOnClickListener(v -> startActivityForResult(Auth.GoogleSignInApi.getSignInIntent(
					googleApiClient), 9001));

			signOutButton.setOnClickListener(v -> {
				// Signs out through the auth API and swaps the buttons at once, without waiting
				// for the sign-out to finish.
				Auth.GoogleSignInApi.signOut(googleApiClient);
				setSignInButtonsVisibility(View.VISIBLE, View.GONE);
			});
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		savedRecyclerState = new Bundle();
		// Saves only the layout manager state, that is the scroll position, which onResume hands
		// back to the same layout manager.
		savedRecyclerState.putParcelable("recycler_state", recyclerView.getLayoutManager().onSaveInstanceState());

		// Time on screen is now minus the onResume stamp; resumed at 10,000 ms and paused at
		// 70,000 ms stores 60,000 ms.
		StoreCommon.storeTimeSpendInApp(getApplicationContext(), System.currentTimeMillis() - sessionStartMillis,
				fr.garritix.R.xml.analytics);
	}

	@Override
	public void onResume() {
		super.onResume();
		sessionStartMillis = System.currentTimeMillis();
		if (savedRecyclerState != null){
			Parcelable recyclerState = savedRecyclerState.getParcelable("recycler_state");
			recyclerView.getLayoutManager().onRestoreInstanceState(recyclerState);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	/**
	 * Opens the explanation screen in competition mode, with testIsTraining set to false, and
	 * finishes this list.
	 */
	public void showDemo(int testNumber) {
		Intent intent = new Intent(TestListActivityCompetition.this, ExplanationActivity.class);
		intent.putExtra("testDemoCompetition", testNumber);
		intent.putExtra("testIsTraining", false);
		startActivity(intent);
		finish();
	}

	/**
	 * Maps test indices 0 to 14 to their leaderboard string resources; any other index does
	 * nothing when signed in.
	 */
	public void showGoogleLeaderboard(int test) {
		Log.d("debug", "show Leaderboard " + test);
		GoogleSignInAccount signedInAccount =  GoogleSignIn.getLastSignedInAccount(this);

		if (signedInAccount != null && googleApiClient.hasConnectedApi(Games.API)){
			if (test == 0) {
				showLeaderboard(fr.garritix.R.string.leaderboard_high_scores__numbers);
			} else if (test == 1) {
				showLeaderboard(fr.garritix.R.string.leaderboard_high_scores__dominos);
			} else if (test == 2) {
				showLeaderboard(fr.garritix.R.string.leaderboard_high_scores__triangles);
			} else if (test == 3) {
				showLeaderboard(fr.garritix.R.string.leaderboard_high_scores__shapes_values_x2);
			} else if (test == 4) {
				showLeaderboard(fr.garritix.R.string.leaderboard_high_scores__shapes_values_x3);
			} else if (test == 5) {
				showLeaderboard(fr.garritix.R.string.leaderboard_high_scores__grid);
			} else if (test == 6) {
				showLeaderboard(fr.garritix.R.string.leaderboard_high_scores__gridx);
			} else if(test == 7) {
				showLeaderboard(fr.garritix.R.string.leaderboard_high_scores__matrix);
			} else if(test == 8) {
				showLeaderboard(fr.garritix.R.string.leaderboard_high_scores__completion);
			} else if(test == 9) {
				showLeaderboard(fr.garritix.R.string.leaderboard_high_scores__equations);
			} else if(test == 10) {
				showLeaderboard(fr.garritix.R.string.leaderboard_high_scores__occurences);
			} else if(test == 11) {
				showLeaderboard(fr.garritix.R.string.leaderboard_high_scores__additions);
			} else if(test == 12) {
				showLeaderboard(fr.garritix.R.string.leaderboard_high_scores__matrix_additions);
			} else if(test == 13) {
				showLeaderboard(fr.garritix.R.string.leaderboard_high_scores__squares);
			} else if(test == 14) {
				showLeaderboard(fr.garritix.R.string.leaderboard_high_scores__mishmash);
			}
		} else {
			Toast.makeText(getApplicationContext(), (getResources().getString(R.string.pasGooglePlus)),
					Toast.LENGTH_SHORT).show();

			startActivityForResult(Auth.GoogleSignInApi.getSignInIntent(googleApiClient), 9001);
		}
	}

	/**
	 * The parameter is a string resource id naming the leaderboard, not a test index; the screen
	 * opens only if the intent request succeeds.
	 */
	public void showLeaderboard(int test) {
		Games.getLeaderboardsClient(this, GoogleSignIn.getLastSignedInAccount(this))
				.getLeaderboardIntent(getString(test))
				.addOnSuccessListener(intent -> startActivityForResult(intent, REQUEST_LEADERBOARD));
	}

	/**
	 * Passes the test index under LEADERBOARD and finishes this list, as the other navigation
	 * methods do.
	 */
	public void showLocalLeaderboard(int test) {
		Intent intent = new Intent(this, LocalScoreActivity.class);
		intent.putExtra(LEADERBOARD, test);
		startActivity(intent);
		finish();
	}
}
