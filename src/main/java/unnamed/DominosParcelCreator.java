/*
 * Lets Android recreate Dominos instances from a Parcel and allocate typed arrays for them.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import fr.galvotro.common.games.dominos.Dominos;

/**
 * CREATOR de Dominos.
 */
public final class DominosParcelCreator implements Parcelable.Creator<Dominos> {

    @Override
    public Dominos createFromParcel(Parcel in) {
        return new Dominos(in);
    }

    @Override
    public Dominos[] newArray(int size) {
        // The array holds size null slots.
        return new Dominos[size];
    }
}
