/*
 * Creator that Android calls to restore MeliMelo objects from a Parcel and to allocate MeliMelo
 * arrays.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import fr.galvotro.common.games.melimelo.MeliMelo;

/**
 * CREATOR de MeliMelo.
 */
public final class MeliMeloCreator implements Parcelable.Creator<MeliMelo> {

    @Override
    public MeliMelo createFromParcel(Parcel in) {
        return new MeliMelo(in);
    }

    @Override
    public MeliMelo[] newArray(int size) {
        // Returns size empty slots.
        return new MeliMelo[size];
    }
}
