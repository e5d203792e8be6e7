/*
 * Rebuilds Additions from a Parcel for Parcelable use.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import fr.galvotro.common.games.additions.Additions;

/**
 * CREATOR de Additions.
 */
public final class AdditionsCreator implements Parcelable.Creator<Additions> {

    @Override
    public Additions createFromParcel(Parcel in) {
        return new Additions(in);
    }

    @Override
    public Additions[] newArray(int size) {
        // Returns a null-filled array of the given size, as Parcelable requires.
        return new Additions[size];
    }
}
