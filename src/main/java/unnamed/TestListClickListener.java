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

    public final TestListActivityTraining a;
    public final int kind;

    public TestListClickListener(TestListActivityTraining a, int kind) {
        this.a = a;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                a.startActivity(new Intent(a, QiComputeActivity.class).putExtra(TestListActivityTraining.MOYENNES_MONDE, a.getMoyennesValues()));
                a.finish();
                break;
            case 1:
                a.onBackPressed();
                break;
            case 2:
                a.startActivityForResult(Auth.GoogleSignInApi.getSignInIntent(a.googleApiClient), 9001);
                break;
            case 3:
                GoogleSignIn.getClient(a, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).signOut();
                a.updateSignInButtons(View.VISIBLE, View.GONE);
                break;
            case 4: {
                GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(a);
                if (account == null || !a.googleApiClient.hasConnectedApi(Games.API)) {
                    Toast.makeText(a, a.getString(fr.galvotro.common.R.string.pasGooglePlus), Toast.LENGTH_SHORT).show();
                    a.startActivityForResult(Auth.GoogleSignInApi.getSignInIntent(a.googleApiClient), 9001);
                } else {
                    Games.getLeaderboardsClient(a, account).getLeaderboardIntent(a.getString(fr.garritix.R.string.leaderboard_ranking__training))
                            .addOnSuccessListener(intent -> a.startActivityForResult(intent, TestListActivityTraining.REQUEST_LEADERBOARD));
                }
                break;
            }
        }
    }
}
