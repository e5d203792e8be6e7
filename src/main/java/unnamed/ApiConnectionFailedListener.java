/*
 * Logs a Google API connection failure and, for the multiplayer screen only, switches its sign-in
 * buttons so the player can sign in by hand.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import fr.galvotro.garritix.multiplayer.MultiplayerActivity;

/**
 * Google API connection failures of a screen. Kind 0: multiplayer (logged; the sign-in button
 * shows); kind 1: the training list (logged; its sign-in button stays shown).
 */
public class ApiConnectionFailedListener implements GoogleApiClient.OnConnectionFailedListener {

    public final Object target;
    public final int kind;

    public ApiConnectionFailedListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult result) {
        Log.d("debug", "onConnectionFailed: " + result);
        // Only kind 0 changes the UI; any other kind just logs.
        if (kind == 0)
            ((MultiplayerActivity) target).setSignInButtonsVisibility(View.VISIBLE, View.GONE);
    }
}
