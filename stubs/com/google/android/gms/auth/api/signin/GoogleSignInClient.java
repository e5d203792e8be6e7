// Stand-in for Google Play services' GoogleSignInClient: sign-out and silent sign-in over GoogleSignIn's test player.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    GoogleSignInClient() {
    }

    public Task<Void> signOut() {
        GoogleSignIn.signOut();
        return Tasks.forResult(null);
    }

    /** Fails (sign-in required) when nobody is signed in. */
    public Task<GoogleSignInAccount> silentSignIn() {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(null);
        return account != null ? Tasks.forResult(account) : Tasks.forException(new Exception("4: SIGN_IN_REQUIRED"));
    }
}
