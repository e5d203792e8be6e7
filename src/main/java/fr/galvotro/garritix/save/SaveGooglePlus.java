/*
 * Loads and saves training and multiplayer scores through Google Play Games saved snapshots, named
 * by the three string constants. Loading and saving each run in their own task object.
 * resolveSnapshotConflict is the helper that turns an open-snapshot result into a usable Snapshot
 * and resolves conflicts as it goes. recupererScoreGooglePlus loads all three snapshots at most
 * once per install, as recorded by StoreCommon.
 */
package fr.galvotro.garritix.save;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.Snapshots;

import fr.galvotro.common.save.StoreCommon;
import fr.galvotro.garritix.training.list.ListAdapterTraining;

import unnamed.SnapshotLoadTask;
import unnamed.SnapshotSaveTask;

public class SaveGooglePlus {

    public static final String DEBUG = "debug";
    public static final String TRAINING_TEST = "trainingTestScores";
    public static final String TRAINING_TEST_FIRST = "trainingTestFirstScores";
    public static final String MULTI_TOTAL_SCORE = "multiTotalScore";



    /**
     * Resolves a conflict by keeping the snapshot with the later last-modified timestamp. It calls
     * resolveConflict, awaits the new result and recurses on it. Because await blocks, this must
     * run off the main thread. Status 0 or 4002 returns the snapshot, and any other status returns
     * null.
     */
    public static Snapshot resolveSnapshotConflict(GoogleApiClient mGoogleApiClient, Snapshots.OpenSnapshotResult result, int retryCount) {
        int MAX_SNAPSHOT_RESOLVE_RETRIES = 40;
        // The count goes up before the limit check. Starting at 0, the call that brings it to 40
        // still resolves once but does not recurse, so at most 40 resolveConflict calls are made
        // before null is returned.
        retryCount++;
        int status = result.getStatus().getStatusCode();
        Log.i(DEBUG, "Save Result status: " + status);
        if (status == 0) { // OK
            Log.d(DEBUG, "No conflict, SNAPSHOT is OK");
            return result.getSnapshot();
        }
        else if (status == 4002) { // snapshot contents unavailable
            return result.getSnapshot();
        }
        else if (status == 4004) { // snapshot conflict
            Log.d(DEBUG, "Conflict: " + String.valueOf(retryCount));

            Snapshot snapshot = result.getSnapshot();
            Snapshot conflictSnapshot = result.getConflictingSnapshot();

            // Resolve between conflicts by selecting the newest of the
            // conflicting snapshots.
            Snapshot selectedSnapshot = snapshot;

            // On equal timestamps the comparison is strict, so the primary snapshot wins.
            if (snapshot.getMetadata().getLastModifiedTimestamp() < conflictSnapshot.getMetadata().getLastModifiedTimestamp()) {
                selectedSnapshot = conflictSnapshot;
            }
            // Resolve the conflict
            result = Games.Snapshots.resolveConflict(mGoogleApiClient, result.getConflictId(), selectedSnapshot).await();

            if (retryCount < MAX_SNAPSHOT_RESOLVE_RETRIES) {
                // Recursively attempt again
                return resolveSnapshotConflict(mGoogleApiClient, result, retryCount);
            }
            else {
                Log.e(DEBUG, "Could not resolve snapshot conflicts");
            }
        }
        // return null on failure
        return null;
    }

    public static void loadFromSnapshot(Activity activity, Context context, GoogleApiClient mGoogleApiClient, String snapshotName, ListAdapterTraining listItemAdapter) {
        SnapshotLoadTask loadFromSnapshot = new SnapshotLoadTask(activity, context, mGoogleApiClient, snapshotName, listItemAdapter);
        loadFromSnapshot.execute();
    }

    /**
     * Nothing is loaded while the client is disconnected or once StoreCommon records that a load
     * already happened. Otherwise each snapshot is started as a separate task.
     */
    public static void recupererScoreGooglePlus(Activity activity, Context context, GoogleApiClient mGoogleApiClient, ListAdapterTraining listItemAdapter, int multiplayerTotalScore) {

        if (!mGoogleApiClient.isConnected())
            return;

        if (StoreCommon.hasGooglePlusSaveBeenAlreadyLoaded(context))
            return;

        Log.d(DEBUG, "loadFromSnapshot TRAINING_TEST");
        loadFromSnapshot(activity, context, mGoogleApiClient, TRAINING_TEST, listItemAdapter);

        Log.d(DEBUG, "loadFromSnapshot TRAINING_TEST_FIRST");
        loadFromSnapshot(activity, context, mGoogleApiClient, TRAINING_TEST_FIRST, listItemAdapter);

        Log.d(DEBUG, "loadFromSnapshot MULTI_TOTAL_SCORE");
        loadFromSnapshot(activity, context, mGoogleApiClient, MULTI_TOTAL_SCORE, listItemAdapter);
    }

    /**
     * The score goes under snapshotName, which should be one of the three constants so that
     * recupererScoreGooglePlus can read it back.
     */
    public static void sauvegardeScoreGooglePlus(Activity activity, Context context, GoogleApiClient mGoogleApiClient, String snapshotName, int score) {
        SnapshotSaveTask saveToSnapshot = new SnapshotSaveTask(activity, context, mGoogleApiClient, snapshotName, score);
        saveToSnapshot.execute();
    }
}
