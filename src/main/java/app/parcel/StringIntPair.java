package app.parcel;

import F1.l_2;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringIntPair extends J2.a {
    public static final Parcelable.Creator<StringIntPair> CREATOR = new l_2(29);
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
        int l = i1.a.C(20293, parcel);
        i1.a.E(parcel, 1, 4);
        parcel.writeInt(this.version);
        i1.a.x(parcel, 2, this.name, false);
        // Field 3 follows the variable-length name, so it has its own header and cannot share
        // field 2's.
        i1.a.E(parcel, 3, 4);
        parcel.writeInt(this.id);
        i1.a.D(l, parcel);
    }

    /**
     * Defaults version to 1.
     */
    public StringIntPair(String string, int i) {
        this.version = 1;
        this.name = string;
        this.id = i;
    }
}
