/*
 * Logs a Google API connection failure for the result screens. The kind is taken but not used.
 */
package unnamed;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Google API connection failures of the result screens, logged (kind 1: competition result;
 * kind 2: training result).
 */
public class AutoManageFailureListener implements GoogleApiClient.OnConnectionFailedListener {

    public AutoManageFailureListener(int kind) {
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult result) {
        // No state changes and no retry, so the screen keeps running without Games.
        Log.d("debug", "onConnectionFailed: " + result);
    }
}
