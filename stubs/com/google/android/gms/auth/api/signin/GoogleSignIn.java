// Stand-in for Google Play services' GoogleSignIn: nobody is signed in unless a test calls signInForTest.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;

public final class GoogleSignIn {
    private static volatile GoogleSignInAccount account;

    /** Test hook: signs a test player in; sign-in results, silent sign-in and connecting then succeed. */
    public static GoogleSignInAccount signInForTest(String id, String displayName) {
        account = new GoogleSignInAccount(id, displayName);
        return account;
    }

    /** Test hook: signs the test player out. */
    public static void signOutForTest() {
        account = null;
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return account;
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    /**
     * Ignores the scopes and only checks for an account; Play services checks that each scope was
     * granted.
     */
    public static boolean hasPermissions(GoogleSignInAccount account, Scope... scopes) {
        return account != null;
    }

    static void signOut() {
        account = null;
    }

    static Intent signInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }

    /** Cancelled (12501) when nobody is signed in. */
    static GoogleSignInResult signInResult() {
        GoogleSignInAccount a = account;
        return new GoogleSignInResult(a, new Status(a != null ? 0 : 12501));
    }
}
