/*
 * Background task that opens one named saved game, lets SaveGooglePlus settle any conflict, reads
 * its text and writes the values into the local stores, then marks the remote save as loaded. The
 * snapshot name picks the format: the multiplayer total is one integer, and the training names
 * hold a comma list indexed by test. doInBackground returns false when no snapshot or no contents
 * could be read, and onPostExecute refreshes the adapter only on true.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.snapshot.Snapshot;

import fr.galvotro.common.save.StoreCommon;
import fr.galvotro.garritix.save.SaveGooglePlus;
import fr.galvotro.garritix.save.StoreMulti;
import fr.galvotro.garritix.save.StoreTraining;
import fr.galvotro.garritix.training.list.ListAdapterTraining;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Restores one saved game: the training scores (last or first try, "s0,s1,..." by test index) or
 * the multiplayer total. The adapter, when there is one, is refreshed afterwards.
 */
public class SnapshotLoadTask extends AsyncTask<Void, Void, Boolean> {

    public final Context context;
    public final GoogleApiClient client;
    public final String snapshotName;
    public final ListAdapterTraining adapter;

    public SnapshotLoadTask(Activity activity, Context context, GoogleApiClient client, String snapshotName, ListAdapterTraining adapter) {
        this.context = context;
        this.client = client;
        this.snapshotName = snapshotName;
        this.adapter = adapter;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // open allows creation and is awaited on this background thread; a null result from the
        // conflict step ends the task with false.
        Snapshot snapshot = SaveGooglePlus.resolveSnapshotConflict(client, Games.Snapshots.open(client, snapshotName, true).await(), 0);
        if (snapshot == null) {
            return false;
        }
        String data;
        try {
            data = new String(snapshot.getSnapshotContents().readFully(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return false;
        } finally {
            // The finally releases the snapshot without writing it, on both the success path and
            // the IOException path.
            Games.Snapshots.discardAndClose(client, snapshot);
        }
        // Empty contents store nothing but still count as loaded below.
        if (!data.isEmpty()) {
            if (SaveGooglePlus.MULTI_TOTAL_SCORE.equals(snapshotName)) {
                // The value passed is a difference: a saved "120" against a local total of 100
                // passes 20.
                StoreMulti.storeMultiplayerTotalScore(context, Integer.parseInt(data) - StoreMulti.getMultiplayerTotalScore(context));
            } else {
                String[] scores = data.split(",");
                for (int i = 0; i < scores.length; i++) {
                    int score = Integer.parseInt(scores[i]);
                    // Negative entries are skipped: "3,-1,5" stores 3 for test 0 and 5 for test 2,
                    // and leaves test 1 as it was.
                    if (score < 0) continue;
                    if (SaveGooglePlus.TRAINING_TEST.equals(snapshotName)) {
                        StoreTraining.storeScoreLastTry(context, i, score);
                    } else {
                        StoreTraining.storeScoreFirstTry(context, i, score);
                    }
                }
            }
        }
        StoreCommon.googlePlusAlreadyLoaded(context, true);
        return true;
    }

    @Override
    protected void onPostExecute(Boolean loaded) {
        if (loaded && adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
