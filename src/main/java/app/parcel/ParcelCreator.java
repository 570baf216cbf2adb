/*
 * Rebuilds one of three parcel classes from a Parcel in the SafeParcel format, with the kind given
 * at construction choosing both the class and how field 2 is read. createFromParcel walks the
 * fields up to the end the header gives, keeps defaults for any field that is absent, and only
 * then builds the object. newArray gives a typed array of the same class, and any kind other than
 * 27 or 28 is treated as StringIntPair.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

/**
 * Reads back what writeToParcel writes, one kind per class: 27 WrapperParcel, 28 KeyMapParcel and
 * 29 StringIntPair. Field 1 is the version; field 2 the value, the pairs or the name; field 3 the id.
 */
public final class ParcelCreator implements Parcelable.Creator {
    private final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned value is the position where this object's data ends, which bounds the loop
        // below.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int version = 0;
        int id = 0;
        String name = null;
        KeyMapParcel value = null;
        // Starts empty so that a KeyMapParcel without field 2 gets an empty list, while value and
        // name stay null when absent.
        ArrayList<StringIntPair> pairs = new ArrayList<>();
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    version = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    // The same field id carries a different type per kind.
                    if (kind == 27) {
                        value = SafeParcelReader.createParcelable(parcel, header, KeyMapParcel.CREATOR);
                    } else if (kind == 28) {
                        pairs = SafeParcelReader.createTypedList(parcel, header, StringIntPair.CREATOR);
                    } else {
                        name = SafeParcelReader.createString(parcel, header);
                    }
                    break;
                case 3:
                    id = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped by their stored length, so a parcel with extra
                    // fields still reads.
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Throws if reading did not stop exactly at end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        switch (kind) {
            case 27:
                return new WrapperParcel(version, value);
            case 28:
                return new KeyMapParcel(version, pairs);
            default:
                return new StringIntPair(version, name, id);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (kind) {
            case 27:
                return new WrapperParcel[size];
            case 28:
                return new KeyMapParcel[size];
            default:
                return new StringIntPair[size];
        }
    }
}
