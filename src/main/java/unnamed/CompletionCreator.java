/*
 * Rebuilds Completion objects from a Parcel, and sizes arrays of them, for Android's Parcelable
 * machinery.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import fr.galvotro.common.games.completion.Completion;

/**
 * CREATOR de Completion.
 */
public final class CompletionCreator implements Parcelable.Creator<Completion> {

    @Override
    public Completion createFromParcel(Parcel in) {
        // The Completion constructor must read the fields in the order they were written to the
        // parcel.
        return new Completion(in);
    }

    @Override
    public Completion[] newArray(int size) {
        return new Completion[size];
    }
}
