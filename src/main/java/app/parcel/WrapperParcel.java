package app.parcel;

import F1.l_2;

import android.os.Parcel;
import android.os.Parcelable;

public final class WrapperParcel extends J2.a {
    public static final Parcelable.Creator<WrapperParcel> CREATOR = new l_2(27);
    public final int version;
    public final KeyMapParcel value;

    public WrapperParcel(int version, KeyMapParcel value) {
        this.version = version;
        this.value = value;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int l = i1.a.C(20293, parcel);
        i1.a.E(parcel, 1, 4);
        parcel.writeInt(this.version);
        // The flags received here are passed on unchanged to the nested value.
        i1.a.w(parcel, 2, this.value, i, false);
        i1.a.D(l, parcel);
    }

    /**
     * Defaults version to 1.
     */
    public WrapperParcel(KeyMapParcel value) {
        this.version = 1;
        this.value = value;
    }
}
