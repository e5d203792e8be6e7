/*
 * Checks whether the installed build may enter multiplayer. doInBackground reads a required
 * version number from a remote text file and records the result in three flags. onPostExecute,
 * which AsyncTask runs afterwards on the UI thread, reads those flags and picks one outcome. A
 * network or parse failure shows a toast, a maintenance value or an old build shows a dialog, and
 * an up-to-date build resets the activity's game state and starts a one-time read of the rooms
 * data.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import fr.galvotro.garritix.multiplayer.MultiplayerActivity;
import fr.galvotro.garritix.multiplayer.score.MultiplayerScore;
import fr.garritix.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public final class VersionCheckTask extends AsyncTask<Void, Void, Void> {
    /**
     * All three flags start false in the constructor; when none is set true, onPostExecute falls
     * through to the update-needed dialog.
     */
    public Boolean upToDate;
    public Boolean maintenance;
    public Boolean networkError;
    public final MultiplayerActivity activity;

    public VersionCheckTask(MultiplayerActivity activity) {
        this.activity = activity;
        upToDate = false;
        maintenance = false;
        networkError = false;
    }

    @Override
    public final Void doInBackground(Void... voids) {
        PackageInfo pInfo = null;
        try {
            pInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        // versionCode is the installed build's integer, compared below against the number the
        // server sends.
        int currentVersion = pInfo.versionCode;
        BufferedReader br = null;
        try {
            int versionNeeded;
            URL url = new URL("http://versions.example/multiplayer.txt");
            br = new BufferedReader(new InputStreamReader(url.openStream()));
            // Only the first line is used; Integer.parseInt throws NumberFormatException for
            // surrounding spaces, and for the null line returned by an empty response, which is
            // caught below.
            String input = br.readLine();
            versionNeeded = Integer.parseInt(input);
            try {
                br.close();
            } catch (IOException ignored) {
            }

            Log.d("debug", "currentVersion " + currentVersion);
            Log.d("debug", "versionNeeded " + versionNeeded);
            // The maintenance branch is checked first, so a required version above 9999 never
            // reaches the version comparison.
            if (versionNeeded > 9999) {
                maintenance = true;
            } else if (currentVersion >= versionNeeded) {
                upToDate = true;
            } else {
                upToDate = false;
            }
        } catch (MalformedURLException e) {
            networkError = true;
        } catch (IOException e) {
            networkError = true;
        } catch (NumberFormatException e) {
            networkError = true;
        } finally {
            // The null check covers failures before the reader was created, such as openStream
            // throwing.
            try {
                if (br != null) {
                    br.close();
                }
            } catch (IOException ignored) {
            }
        }
        return null;
    }

    @Override
    public final void onPostExecute(Void result) {
        // All UI work is skipped once the activity is finishing.
        if (!activity.isFinishing()) {
            // The flags are checked in priority order: network error, then maintenance, then
            // upToDate.
            if (networkError) {
                activity.showScreen(R.id.screen_main);
                Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(fr.galvotro.common.R.string.common_google_play_services_network_error_title), Toast.LENGTH_LONG).show();
                Log.d("debug", "checkVersion -> Erreur réseau");
            } else if (maintenance) {
                activity.showScreen(R.id.screen_main);

                // The dialog has a single dismiss button; it is shown only if the activity is
                // still not finishing, then marked cancelable so the back key also closes it.
                AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
                alertDialog.setTitle("MAINTENANCE - Please come back later");
                alertDialog.setButton(activity.getResources().getString(fr.galvotro.common.R.string.ok), new DismissListener());
                alertDialog.setIcon(fr.galvotro.common.R.drawable.exclamation);
                if (!activity.isFinishing()) {
                    alertDialog.show();
                }
                alertDialog.setCancelable(true);
            } else if (upToDate) {
                // Keeps the screen on while this activity's window is visible.
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                Log.d("debug", "resetGameVars");
                activity.showFragment(-2, R.id.frameContainer);
                //au cas où on revient sur le mode multi après une partie, reset les vars du jeu
                activity.roomState = 80;
                activity.currentQuestionIndex = 0;
                activity.botCount = 0;
                activity.topTableAdapter = null;
                activity.multiplayerScore = new MultiplayerScore();
                activity.isBotGame = false;
                activity.gameReady = false;
                activity.gameFinished = false;
                activity.gameList = new ArrayList<>();

                ((TextView) activity.findViewById(R.id.countdown)).setText(String.valueOf(80));
                activity.findViewById(fr.galvotro.common.R.id.grid_boutonsCompetition).setVisibility(View.GONE);
                activity.findViewById(R.id.grid_responses).setVisibility(View.GONE);
                activity.findViewById(R.id.instructionsMultiplayer).setVisibility(View.GONE);

                activity.resetHandlers();

                // A single-value listener fires once with the current rooms data and is then
                // removed; DatabaseValueListener receives the activity and the code 8.
                activity.firebaseDatabase.getReference("rooms").addListenerForSingleValueEvent(new DatabaseValueListener(activity,8));
            } else {
                activity.showScreen(R.id.screen_main);

                AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
                alertDialog.setTitle(activity.getResources().getString(R.string.app_name) + " : " + activity.getResources().getString(fr.galvotro.common.R.string.updateNeeded) + " (Google Play Store)");
                // The positive button, labelled later, only dismisses; the negative button,
                // labelled update now, is handled by UpdateClickListener with the activity and 0.
                alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.getResources().getString(fr.galvotro.common.R.string.later), new DismissListener());
                alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getResources().getString(fr.galvotro.common.R.string.update_now), new UpdateClickListener(activity, 0));
                alertDialog.setIcon(fr.galvotro.common.R.drawable.exclamation);
                if (!activity.isFinishing()) {
                    alertDialog.show();
                }
                alertDialog.setCancelable(true);
            }
        }
    }
}
