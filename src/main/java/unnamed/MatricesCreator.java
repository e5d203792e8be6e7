/*
 * Rebuilds Matrices from parcel data through its Parcel constructor, and makes Matrices arrays for
 * unparcelling.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import fr.galvotro.common.games.matrices.Matrices;

/**
 * CREATOR de Matrices.
 */
public final class MatricesCreator implements Parcelable.Creator<Matrices> {

    @Override
    public Matrices createFromParcel(Parcel in) {
        // All reading happens in the Matrices(Parcel) constructor.
        return new Matrices(in);
    }

    @Override
    public Matrices[] newArray(int size) {
        return new Matrices[size];
    }
}
