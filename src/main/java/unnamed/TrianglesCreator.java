/*
 * Parcelable creator for Triangles: createFromParcel hands the Parcel to the Triangles Parcel
 * constructor, and newArray gives a typed array of null slots.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import fr.galvotro.common.games.triangles.Triangles;

/**
 * CREATOR de Triangles.
 */
public final class TrianglesCreator implements Parcelable.Creator<Triangles> {

    @Override
    public Triangles createFromParcel(Parcel in) {
        return new Triangles(in);
    }

    @Override
    public Triangles[] newArray(int size) {
        return new Triangles[size];
    }
}
