/*
 * Wraps one KeyMapParcel with a version number and writes them as safe-parcel fields 1 and 2, so
 * the map's own header and fields sit nested inside field 2.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class WrapperParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<WrapperParcel> CREATOR = new ParcelCreator(27);
    public final int version;
    public final KeyMapParcel value;

    public WrapperParcel(int version, KeyMapParcel value) {
        this.version = version;
        this.value = value;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int l = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.version);
        // Passes the caller's write flags on to the nested KeyMapParcel.
        SafeParcelWriter.writeParcelable(parcel, 2, this.value, i, false);
        SafeParcelWriter.finishObjectHeader(parcel, l);
    }

    /**
     * Defaults the version to 1.
     */
    public WrapperParcel(KeyMapParcel value) {
        this.version = 1;
        this.value = value;
    }
}
