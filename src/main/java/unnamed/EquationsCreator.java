/*
 * Parcelable factory for Equations: it reads one back from a Parcel and makes empty arrays of the
 * type.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import fr.galvotro.common.games.equations.Equations;

/**
 * CREATOR de Equations.
 */
public final class EquationsCreator implements Parcelable.Creator<Equations> {

    @Override
    public Equations createFromParcel(Parcel in) {
        // All field reading is left to the Equations(Parcel) constructor.
        return new Equations(in);
    }

    @Override
    public Equations[] newArray(int size) {
        return new Equations[size];
    }
}
