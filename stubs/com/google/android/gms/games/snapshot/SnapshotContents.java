// Stand-in for Google Play Games' SnapshotContents: the bytes of a saved game.
package com.google.android.gms.games.snapshot;

import java.io.IOException;

public class SnapshotContents {
    byte[] data;

    SnapshotContents(byte[] data) {
        this.data = data.clone();
    }

    public byte[] readFully() throws IOException {
        return data.clone();
    }

    /**
     * Never fails here, so it always returns true.
     */
    public boolean writeBytes(byte[] content) {
        data = content.clone();
        return true;
    }
}
