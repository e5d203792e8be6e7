// Stand-in for Google Play services' GoogleApiClient: connecting (posted on the main looper) succeeds only when a test signed a player in;
// an auto-managed client connects each time its activity starts and disconnects when it stops.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {
    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(@NonNull ConnectionResult result);
    }

    private final List<ConnectionCallbacks> callbacks;
    private final OnConnectionFailedListener failedListener;
    private final List<Api<?>> apis;
    private boolean connected;

    GoogleApiClient(Builder builder) {
        callbacks = builder.callbacks;
        failedListener = builder.failedListener;
        apis = builder.apis;
    }

    /** Connects on the main looper: onConnected when a player is signed in, else onConnectionFailed. */
    public void connect() {
        new Handler(Looper.getMainLooper()).post(() -> {
            connected = GoogleSignIn.getLastSignedInAccount(null) != null;
            if (connected) {
                for (ConnectionCallbacks c : callbacks) c.onConnected(null);
            } else if (failedListener != null) {
                failedListener.onConnectionFailed(new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED));
            }
        });
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean hasConnectedApi(Api<?> api) {
        return connected && apis.contains(api);
    }

    public static final class Builder {
        private final List<ConnectionCallbacks> callbacks = new ArrayList<>();
        private final List<Api<?>> apis = new ArrayList<>();
        private OnConnectionFailedListener failedListener;
        private FragmentActivity activity;

        public Builder(Context context) {
        }

        /** An auto-managed client connects when the activity starts and disconnects when it stops. */
        public Builder enableAutoManage(FragmentActivity activity, OnConnectionFailedListener listener) {
            this.activity = activity;
            failedListener = listener;
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks listener) {
            callbacks.add(listener);
            return this;
        }

        public Builder addApi(Api<?> api) {
            apis.add(api);
            return this;
        }

        /**
         * The options are dropped here; the real builder passes them on with the API.
         */
        public <O> Builder addApi(Api<O> api, O options) {
            return addApi(api);
        }

        public GoogleApiClient build() {
            GoogleApiClient client = new GoogleApiClient(this);
            // Stopping only clears the flag; no callback is ever told of a suspension.
            if (activity != null) activity.getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
                if (event == Lifecycle.Event.ON_START) client.connect();
                else if (event == Lifecycle.Event.ON_STOP) client.connected = false;
            });
            return client;
        }
    }
}
