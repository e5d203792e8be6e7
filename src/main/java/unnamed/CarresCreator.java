/*
 * Rebuilds Carres from a Parcel for Parcelable use.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import fr.galvotro.common.games.carres.Carres;

/**
 * CREATOR de Carres.
 */
public final class CarresCreator implements Parcelable.Creator<Carres> {

    @Override
    public Carres createFromParcel(Parcel in) {
        return new Carres(in);
    }

    @Override
    public Carres[] newArray(int size) {
        // Returns a null-filled array of the given size.
        return new Carres[size];
    }
}
