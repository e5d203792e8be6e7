// Stand-in for Google Play Games' PlayersClient: the current player is the test player signed in.
package com.google.android.gms.games;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class PlayersClient {
    PlayersClient() {
    }

    public Task<Player> getCurrentPlayer() {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(null);
        // Fails with a plain Exception, whereas Play Games fails with an ApiException.
        return account != null ? Tasks.forResult(new Player(account.getDisplayName()))
                : Tasks.forException(new Exception("4: SIGN_IN_REQUIRED"));
    }
}
