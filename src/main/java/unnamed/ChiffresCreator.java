/*
 * Rebuilds Chiffres from a Parcel for Parcelable use.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import fr.galvotro.common.games.chiffres.Chiffres;

/**
 * CREATOR de Chiffres.
 */
public final class ChiffresCreator implements Parcelable.Creator<Chiffres> {

    @Override
    public Chiffres createFromParcel(Parcel in) {
        return new Chiffres(in);
    }

    @Override
    public Chiffres[] newArray(int size) {
        // Returns a null-filled array of the given size for Parcelable.
        return new Chiffres[size];
    }
}
