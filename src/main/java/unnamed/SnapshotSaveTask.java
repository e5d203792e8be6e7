/*
 * Background task that opens a named saved game and replaces its contents with text built from
 * local data, in the layout SnapshotLoadTask parses. The multiplayer total name writes only the
 * score field. Other names write one value per training test: last-try scores for TRAINING_TEST
 * and first-try scores otherwise.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;

import fr.galvotro.garritix.save.SaveGooglePlus;
import fr.galvotro.garritix.save.StoreTraining;
import fr.galvotro.garritix.training.list.TestListActivityTraining;

import java.nio.charset.StandardCharsets;

/**
 * Saves one saved game in the format SnapshotLoadTask reads: the training scores from
 * StoreTraining ("s0,s1,..." by test index, -1 for none), or the given multiplayer total.
 */
public class SnapshotSaveTask extends AsyncTask<Void, Void, Void> {

    public final Context context;
    public final GoogleApiClient client;
    public final String snapshotName;
    public final int score;

    public SnapshotSaveTask(Activity activity, Context context, GoogleApiClient client, String snapshotName, int score) {
        this.context = context;
        this.client = client;
        this.snapshotName = snapshotName;
        this.score = score;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Opening and conflict handling match the load task; a null snapshot ends the task with
        // nothing written.
        Snapshot snapshot = SaveGooglePlus.resolveSnapshotConflict(client, Games.Snapshots.open(client, snapshotName, true).await(), 0);
        if (snapshot == null) {
            return null;
        }
        StringBuilder data = new StringBuilder();
        if (SaveGooglePlus.MULTI_TOTAL_SCORE.equals(snapshotName)) {
            data.append(score);
        } else {
            for (int i = 0; i < TestListActivityTraining.NB_REAL_GAMES_TRAINING; i++) {
                // Commas go only between entries: three tests with scores 4, 0 and 7 give "4,0,7".
                if (i > 0) data.append(',');
                data.append(SaveGooglePlus.TRAINING_TEST.equals(snapshotName)
                        ? StoreTraining.loadScoreLastTry(context, i) : StoreTraining.loadScoreFirstTry(context, i));
            }
        }
        snapshot.getSnapshotContents().writeBytes(data.toString().getBytes(StandardCharsets.UTF_8));
        // commitAndClose is awaited, so the task ends only after the commit returns; EMPTY_CHANGE
        // leaves the metadata unchanged.
        Games.Snapshots.commitAndClose(client, snapshot, SnapshotMetadataChange.EMPTY_CHANGE).await();
        return null;
    }
}
