// Stand-in for Google Play services' GoogleSignInAccount: the test player signed in by GoogleSignIn.signInForTest.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String id;
    private final String displayName;

    GoogleSignInAccount(String id, String displayName) {
        this.id = id;
        this.displayName = displayName;
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    /** The test account's token is its id. */
    public String getIdToken() {
        return id;
    }

    /**
     * Always false; the real account can expire.
     */
    public boolean isExpired() {
        return false;
    }
}
