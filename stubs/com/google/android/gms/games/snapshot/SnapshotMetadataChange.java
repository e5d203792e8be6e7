// Stand-in for Google Play Games' SnapshotMetadataChange: metadata changes given at commit (kept by nobody).
package com.google.android.gms.games.snapshot;

public class SnapshotMetadataChange {
    public static final SnapshotMetadataChange EMPTY_CHANGE = new SnapshotMetadataChange();

    public static final class Builder {
        public Builder setDescription(String description) {
            return this;
        }

        public SnapshotMetadataChange build() {
            return EMPTY_CHANGE;
        }
    }
}
