/*
 * Handles the achievements tap. With a signed-in account and Games connected, it asks Play Games
 * for the achievements screen and opens it. Otherwise it shows a toast and starts the Google
 * sign-in, so the next tap can succeed.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

import fr.galvotro.garritix.Achievements;
import fr.garritix.MainActivity;

/**
 * Achievements icon of the main menu: opens the Play Games achievements when signed in with Games
 * connected, otherwise says so and starts the sign-in (request code 9001).
 */
public final class AchievementsClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final GoogleApiClient client;

    public AchievementsClickListener(Achievements achievements, MainActivity activity, GoogleApiClient client, int kind) {
        this.activity = activity;
        this.client = client;
    }

    @Override
    public void onClick(View view) {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(activity);
        // Both checks are needed: an account alone is not enough unless the client has also
        // connected the Games API.
        if (account != null && client.hasConnectedApi(Games.API)) {
            // The intent arrives asynchronously. Only on success is it started, under request code
            // 9003, and a failed request opens nothing.
            Games.getAchievementsClient(activity, account).getAchievementsIntent()
                    .addOnSuccessListener(intent -> activity.startActivityForResult(intent, 9003));
        } else {
            Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(fr.galvotro.common.R.string.pasGooglePlus), Toast.LENGTH_SHORT).show();
            // The sign-in result returns to the activity under 9001, separate from the 9003 of the
            // achievements screen.
            activity.startActivityForResult(Auth.GoogleSignInApi.getSignInIntent(client), 9001);
        }
    }
}
