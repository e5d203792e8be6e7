// Stand-in for Google Play Games' Snapshot: one saved game, its metadata and contents.
package com.google.android.gms.games.snapshot;

public class Snapshot {
    private final SnapshotMetadata metadata;
    private final SnapshotContents contents;

    Snapshot(String uniqueName, byte[] data, long lastModified) {
        metadata = new SnapshotMetadata(uniqueName, lastModified);
        contents = new SnapshotContents(data);
    }

    public SnapshotMetadata getMetadata() {
        return metadata;
    }

    public SnapshotContents getSnapshotContents() {
        return contents;
    }
}
