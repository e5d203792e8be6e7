/*
 * Base Android activity that ties the Facebook SDK session to the activity lifecycle, fetches the
 * user's friends and opens an app-request dialog that suggests those with an Android device.
 * initFacebook must run before the other methods, because it creates the analytics tracker and the
 * UiLifecycleHelper that inviteFriends, showRequestDialog and onActivityResult use. The status
 * callback keeps loggedIn in step with the session state. inviteFriends sends an asynchronous
 * Graph request and filters the friend ids. It then passes the dialog parameters to
 * showRequestDialog, which on success shows a toast and sends an analytics event labelled with the
 * mode string.
 */
package fr.galvotro.garritix.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.FacebookRequestError;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.widget.FacebookDialog;
import com.facebook.widget.WebDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import fr.galvotro.garritix.R;

import unnamed.AnalyticsTracker;
import unnamed.EventHitBuilder;
import unnamed.GoogleAnalyticsHolder;

/**
 *	Base activity handling the Facebook session, friend invitations and request dialogs.
 */
public class FacebookCommon extends Activity {


    /** Analytics **/
    private AnalyticsTracker tracker = null;
    /**
     * Starts false by Java default. It is set true when the session opens and false when it
     * closes.
     */
    public boolean loggedIn;
    private Session.StatusCallback statusCallback = new Session.StatusCallback() {
        @Override
        public void call(final Session session, final SessionState state, final Exception exception) {
            if (state.isOpened()) {
                loggedIn = true;
            } else {
                // A state that is neither opened nor closed, such as a transitional opening state,
                // leaves loggedIn unchanged.
                if (state.isClosed()) {
                    loggedIn = false;
                }
            }
        }
    };

    public UiLifecycleHelper uiLifecycleHelper;

    /**
     * Must run before any other method here, since it creates the tracker and uiLifecycleHelper
     * fields that they dereference.
     */
    public void initFacebook(final Bundle savedInstanceState) {
        this.tracker = GoogleAnalyticsHolder.getInstance(this).newTracker(R.xml.global_tracker);
        // Registering statusCallback with the helper is what makes later session changes update
        // loggedIn.
        uiLifecycleHelper = new UiLifecycleHelper(this, this.statusCallback);
        // Passing the saved state lets the helper restore session state across activity
        // recreation.
        uiLifecycleHelper.onCreate(savedInstanceState);
    }

    public final void inviteFriends(final String mode) {
        final String message = this.getResources().getString(R.string.facebook_invite_message);
        final Session session = Session.getActiveSession();
        final FacebookCommon activity = this;

        final Request friendsRequest = Request.newGraphPathRequest(session, "me/friends", new Request.Callback() {
            @Override
            public void onCompleted(final Response response) {
                FacebookRequestError error = response.getError();
                // Comparing with the current active session drops a response whose session was
                // replaced while the request was in flight.
                if (error == null && session == Session.getActiveSession()) {
                    if (response != null) {
                        JSONArray data = (JSONArray) response.getGraphObject().getProperty("data");
                        // An empty friend list ends here, with no dialog and no analytics event.
                        if (data.length() > 0) {
                            // Suggest only friends having an Android device
                            List<String> people = new ArrayList<String>();
                            // A friend's id is added once for each device entry whose os is
                            // exactly "Android". For devices [{"os":"iPhone"},{"os":"Android"}],
                            // the id is added once.
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject o = data.optJSONObject(i);
                                if (o != null) {
                                    JSONArray devices = o.optJSONArray("devices");
                                    if (devices != null) {
                                        for (int j = 0; j < devices.length(); j++) {
                                            JSONObject device = devices.optJSONObject(j);
                                            if (device != null) {
                                                String OS = device.optString("os");
                                                // The comparison is exact and case-sensitive, so
                                                // "android" would not match.
                                                if (OS != null && OS.equals("Android")) {
                                                    people.add(o.optString("id"));
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            Bundle params = new Bundle();
                            params.putString("link", "https://play.google.com/store/apps/details?id=fr.garritix");
                            params.putString("message", message);
                            // Ids are joined with commas. If no friend matches, suggestions is an
                            // empty string, but the dialog is still shown.
                            params.putString("suggestions", TextUtils.join(",", people.toArray(new String[]{})));
                            activity.tracker.set("&cd", "FacebookCommon");
                            activity.tracker.send(new EventHitBuilder().setCategory("Facebook").setAction("invite " + mode).build());
                            // The completion label gets a prefix. With mode "menu", the start
                            // event action is "invite menu" and the success event action is
                            // "inviteDONE menu".
                            activity.showRequestDialog("apprequests", params, "inviteDONE " + mode);
                        }
                    }
                }
            }
        });

        Bundle requestParams = new Bundle();
        // Restricts the returned friend objects to the name and devices fields that the callback
        // reads.
        requestParams.putString("fields", "name,devices");
        friendsRequest.setParameters(requestParams);
        // Runs asynchronously, so this method returns before the callback above executes.
        Request.executeBatchAsync(friendsRequest);
    }

    /**
     * Builds a requests dialog from params. The mode string becomes the analytics action only when
     * a request is actually sent.
     */
    public final void showRequestDialog(final String dialogAction, final Bundle params, final String mode) {
        final FacebookCommon activity = this;
        WebDialog requestDialog = new WebDialog.RequestsDialogBuilder(this,
                Session.getActiveSession(),
                params)
                .setOnCompleteListener(new WebDialog.OnCompleteListener() {

                    @Override
                    public void onComplete(final Bundle values, final FacebookException error) {
                        if (error != null) {
                            // A user cancellation ends silently. Any other error shows a short
                            // "Network Error" toast.
                            if (!(error instanceof FacebookOperationCanceledException)) {
                                Toast.makeText(activity.getApplicationContext(), "Network Error", Toast.LENGTH_SHORT).show();
                            }
                        } else {

                            final String requestId = values.getString("request");
                            // The confirmation toast and the event are issued only when a request
                            // id comes back in the result.
                            if (requestId != null) {
                                Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.facebook_invite_done), Toast.LENGTH_SHORT).show();
                                activity.tracker.set("&cd", "FacebookCommon");
                                activity.tracker.send(new EventHitBuilder().setCategory("Facebook").setAction(mode).build());
                            }
                        }
                    }

                })
                .build();
        Window dialog_window = requestDialog.getWindow();
        // The full-screen flag is set on the dialog's window before it is shown.
        dialog_window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestDialog.show();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is first forwarded to the active session so that a login flow can complete,
        // then to the helper for pending dialog calls.
        Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
        // Neither callback acts on the dialog result.
        uiLifecycleHelper.onActivityResult(requestCode, resultCode, data, new FacebookDialog.Callback() {
            @Override
            public void onError(final FacebookDialog.PendingCall pendingCall, final Exception error, final Bundle data) {
                String.format("onActivityResult Error: %s", error.toString());
            }

            @Override
            public void onComplete(final FacebookDialog.PendingCall pendingCall, final Bundle data) {

            }


        });
    }
}
