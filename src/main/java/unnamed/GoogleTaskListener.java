/*
 * Acts as either a success listener or a completion listener for the Google and Firebase tasks of
 * the multiplayer screen. Which callback fires depends on how the listener was registered, and the
 * kind picks the action. Success kinds read the player's name or open a leaderboard intent.
 * Completion kinds log the Firebase sign-in or swap the sign-in buttons.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.Player;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import fr.galvotro.garritix.multiplayer.MultiplayerActivity;

/**
 * Google and Firebase task results of the multiplayer screen. Kinds 0 and 7: the current player
 * (its name); 1: Firebase sign-in; 2 and 3: signed out; 4 and 5: a leaderboard's intent; 6: the
 * silent sign-in.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class GoogleTaskListener implements OnSuccessListener, OnCompleteListener {

    public final MultiplayerActivity activity;
    public final int kind;

    public GoogleTaskListener(MultiplayerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object result) {
        switch (kind) {
            case 0:
            case 7:
                activity.playerName = ((Player) result).getDisplayName();
                break;
            case 4:
            case 5:
                // 9002 is the request code that onActivityResult receives when the leaderboard
                // closes.
                activity.startActivityForResult((Intent) result, 9002);
                break;
        }
    }

    @Override
    public void onComplete(Task task) {
        switch (kind) {
            case 1:
                // Only logged; the outcome changes no state here.
                Log.d("debug", "signInWithCredential success=" + task.isSuccessful());
                break;
            case 2:
            case 3:
                // Signed out: VISIBLE then GONE, the reverse of the signed-in call in kind 6.
                activity.setSignInButtonsVisibility(View.VISIBLE, View.GONE);
                break;
            case 6:
                if (task.isSuccessful()) {
                    GoogleSignInAccount acct = (GoogleSignInAccount) task.getResult();
                    activity.setSignInButtonsVisibility(View.GONE, View.VISIBLE);
                    // The player's name arrives later through a new kind-0 listener, so playerName
                    // is set only once that task succeeds.
                    com.google.android.gms.games.Games.getPlayersClient(activity, acct).getCurrentPlayer()
                            .addOnSuccessListener(new GoogleTaskListener(activity, 0));
                    activity.firebaseAuthWithGoogle(acct);
                    // The account id becomes this player's id.
                    activity.myPlayerId = acct.getId();
                } else {
                    activity.setSignInButtonsVisibility(View.VISIBLE, View.GONE);
                }
                break;
        }
    }
}
