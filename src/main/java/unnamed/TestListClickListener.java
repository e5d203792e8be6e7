/*
 * Click handler for the training list screen, with the action chosen by the kind given at
 * construction. Sign-in is started with request code 9001 from two places, so the activity's
 * result handling treats a sign-in from the leaderboard button like one from the sign-in button.
 * The leaderboard kind needs both a signed-in account and a connected Games API before it asks the
 * leaderboards client for its intent.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.games.Games;

import fr.galvotro.garritix.training.list.TestListActivityTraining;
import fr.galvotro.garritix.training.qicompute.qicompute.QiComputeActivity;

/**
 * Buttons of the training list. Kind 0: My IQ; 1: back; 2: Google sign-in; 3: sign-out;
 * 4: the training leaderboard (sign-in first when not signed in).
 */
public class TestListClickListener implements View.OnClickListener {

    public final TestListActivityTraining activity;
    public final int kind;

    public TestListClickListener(TestListActivityTraining activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                // The world averages travel as an extra under MOYENNES_MONDE; finish() then
                // removes the list, so going back from the IQ screen does not return to it.
                activity.startActivity(new Intent(activity, QiComputeActivity.class).putExtra(TestListActivityTraining.MOYENNES_MONDE, activity.getMoyennesValues()));
                activity.finish();
                break;
            case 1:
                activity.onBackPressed();
                break;
            case 2:
                activity.startActivityForResult(Auth.GoogleSignInApi.getSignInIntent(activity.googleApiClient), 9001);
                break;
            case 3:
                // signOut runs asynchronously; the buttons are swapped at once, without waiting
                // for it.
                GoogleSignIn.getClient(activity, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).signOut();
                activity.updateSignInButtons(View.VISIBLE, View.GONE);
                break;
            case 4: {
                GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(activity);
                if (account == null || !activity.googleApiClient.hasConnectedApi(Games.API)) {
                    Toast.makeText(activity, activity.getString(fr.galvotro.common.R.string.pasGooglePlus), Toast.LENGTH_SHORT).show();
                    activity.startActivityForResult(Auth.GoogleSignInApi.getSignInIntent(activity.googleApiClient), 9001);
                } else {
                    // The intent comes back through a task; only its success listener starts the
                    // leaderboard, with REQUEST_LEADERBOARD as the request code.
                    Games.getLeaderboardsClient(activity, account).getLeaderboardIntent(activity.getString(fr.garritix.R.string.leaderboard_ranking__training))
                            .addOnSuccessListener(intent -> activity.startActivityForResult(intent, TestListActivityTraining.REQUEST_LEADERBOARD));
                }
                break;
            }
        }
    }
}
