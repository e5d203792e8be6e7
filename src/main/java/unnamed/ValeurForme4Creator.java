/*
 * Parcelable creator for ValeurForme4: createFromParcel hands the Parcel to the ValeurForme4
 * Parcel constructor, and newArray gives a typed array of null slots.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import fr.galvotro.common.games.valeurformes.ValeurForme4;

/**
 * CREATOR de ValeurForme4.
 */
public final class ValeurForme4Creator implements Parcelable.Creator<ValeurForme4> {

    @Override
    public ValeurForme4 createFromParcel(Parcel in) {
        return new ValeurForme4(in);
    }

    @Override
    public ValeurForme4[] newArray(int size) {
        return new ValeurForme4[size];
    }
}
