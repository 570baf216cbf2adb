/*
 * Keeps a two-way mapping between string names and integer ids, built from a list of StringIntPair
 * entries. It writes the mapping into a safe-parcel as a version int (field 1) and a typed list of
 * pairs (field 2). Only nameToId is read when writing, and idToName is filled alongside it for
 * lookups by id.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public final class KeyMapParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<KeyMapParcel> CREATOR = new ParcelCreator(28);
    public final int version;
    public final HashMap nameToId;
    public final SparseArray idToName;

    /**
     * A null list throws on size(). Duplicates resolve by list order: for ("a",1) then ("b",1),
     * nameToId keeps both names but idToName holds only 1 -> "b".
     */
    public KeyMapParcel(int version, ArrayList list) {
        this.version = version;
        this.nameToId = new HashMap();
        this.idToName = new SparseArray();
        int size = list.size();
        for (int i = 0; i < size; ++i) {
            StringIntPair pair = (StringIntPair) list.get(i);
            String name = pair.name;
            int id = pair.id;
            this.nameToId.put(name, id);
            this.idToName.put(id, name);
        }
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int l = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.version);
        ArrayList arrayList = new ArrayList();
        HashMap hashMap = this.nameToId;
        // Pairs come out in HashMap iteration order, not the constructor's list order, and each
        // one is rebuilt with version 1.
        for (String s : (Set<String>) hashMap.keySet()) {
            arrayList.add(new StringIntPair(s, ((Integer) hashMap.get(s)).intValue()));
        }
        SafeParcelWriter.writeTypedList(parcel, 2, arrayList, false);
        SafeParcelWriter.finishObjectHeader(parcel, l);
    }
}
