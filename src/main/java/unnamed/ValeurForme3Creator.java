/*
 * Parcelable creator for ValeurForme3: createFromParcel hands the Parcel to the ValeurForme3
 * Parcel constructor, and newArray gives a typed array of null slots.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import fr.galvotro.common.games.valeurformes.ValeurForme3;

/**
 * CREATOR de ValeurForme3.
 */
public final class ValeurForme3Creator implements Parcelable.Creator<ValeurForme3> {

    @Override
    public ValeurForme3 createFromParcel(Parcel in) {
        return new ValeurForme3(in);
    }

    @Override
    public ValeurForme3[] newArray(int size) {
        return new ValeurForme3[size];
    }
}
