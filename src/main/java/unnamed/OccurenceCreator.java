/*
 * Factory that Android's Parcelable system uses to rebuild Occurence objects and create arrays of
 * them.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import fr.galvotro.common.games.occurences.Occurence;

/**
 * CREATOR de Occurence.
 */
public final class OccurenceCreator implements Parcelable.Creator<Occurence> {

    @Override
    public Occurence createFromParcel(Parcel in) {
        return new Occurence(in);
    }

    @Override
    public Occurence[] newArray(int size) {
        // Every slot of the new array is null.
        return new Occurence[size];
    }
}
