// Stand-in for Google Play Games' Snapshots (saved games, v1 API): an in-memory store by name, reachable once the client is connected.
package com.google.android.gms.games.snapshot;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.util.HashMap;
import java.util.Map;

public class Snapshots {
    public interface OpenSnapshotResult extends Result {
        Snapshot getSnapshot();

        Snapshot getConflictingSnapshot();

        String getConflictId();
    }

    public interface CommitSnapshotResult extends Result {
    }

    private final Map<String, Snapshot> saved = new HashMap<>();

    /** Sign-in required (4) when not connected, not found (4000) when absent and not created, else the saved game (status 0, never a conflict). */
    public synchronized PendingResult<OpenSnapshotResult> open(GoogleApiClient client, String fileName, boolean createIfNotFound) {
        Snapshot old = saved.get(fileName);
        if (!client.isConnected()) return answer(4, null);
        if (old == null && !createIfNotFound) return answer(4000, null);
        return answer(0, new Snapshot(fileName, old != null ? old.getSnapshotContents().data : new byte[0],
                old != null ? old.getMetadata().getLastModifiedTimestamp() : System.currentTimeMillis()));
    }

    /**
     * Ignores the client and conflict id and answers the given snapshot with success, since open
     * never reports a conflict to resolve.
     */
    public PendingResult<OpenSnapshotResult> resolveConflict(GoogleApiClient client, String conflictId, Snapshot snapshot) {
        return answer(0, snapshot);
    }

    /**
     * There is no connection check and the metadata change is ignored; the stored copy only gets
     * the current time as its last change.
     */
    public synchronized PendingResult<CommitSnapshotResult> commitAndClose(GoogleApiClient client, Snapshot snapshot, SnapshotMetadataChange change) {
        saved.put(snapshot.getMetadata().getUniqueName(), new Snapshot(snapshot.getMetadata().getUniqueName(),
                snapshot.getSnapshotContents().data, System.currentTimeMillis()));
        return answer(0, snapshot);
    }

    /** Nothing is held open here, so there is nothing to discard. */
    public void discardAndClose(GoogleApiClient client, Snapshot snapshot) {
    }

    private static <R extends Result> PendingResult<R> answer(int statusCode, Snapshot snapshot) {
        @SuppressWarnings("unchecked") R answer = (R) new Answer(new Status(statusCode), snapshot);
        return () -> answer;
    }

    private static final class Answer implements OpenSnapshotResult, CommitSnapshotResult {
        private final Status status;
        private final Snapshot snapshot;

        Answer(Status status, Snapshot snapshot) {
            this.status = status;
            this.snapshot = snapshot;
        }

        public Status getStatus() {
            return status;
        }

        public Snapshot getSnapshot() {
            return snapshot;
        }

        public Snapshot getConflictingSnapshot() {
            return null;
        }

        public String getConflictId() {
            return null;
        }
    }
}
