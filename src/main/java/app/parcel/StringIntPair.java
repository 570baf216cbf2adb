/*
 * Holds one name/id pair with a version and writes them as safe-parcel fields 1 (version), 2
 * (name) and 3 (id); KeyMapParcel builds and writes lists of these.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class StringIntPair extends AbstractSafeParcelable {
    public static final Parcelable.Creator<StringIntPair> CREATOR = new ParcelCreator(29);
    public final int version;
    public final String name;
    public final int id;

    public StringIntPair(int version, String name, int id) {
        this.version = version;
        this.name = name;
        this.id = id;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int l = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.version);
        // With false, a null name is left out of the parcel rather than written as an explicit
        // null.
        SafeParcelWriter.writeString(parcel, 2, this.name, false);
        SafeParcelWriter.writeInt(parcel, 3, this.id);
        SafeParcelWriter.finishObjectHeader(parcel, l);
    }

    /**
     * Fixes the version at 1; KeyMapParcel uses this constructor when it serializes its map.
     */
    public StringIntPair(String string, int i) {
        this.version = 1;
        this.name = string;
        this.id = i;
    }
}
