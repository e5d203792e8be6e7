/*
 * Recreates Games from a Parcel through its Parcel constructor, and makes arrays of Games for the
 * framework.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import fr.galvotro.common.parcelable.Games;

/**
 * CREATOR de Games.
 */
public final class GamesParcelCreator implements Parcelable.Creator<Games> {

    @Override
    public Games createFromParcel(Parcel in) {
        return new Games(in);
    }

    @Override
    public Games[] newArray(int size) {
        return new Games[size];
    }
}
