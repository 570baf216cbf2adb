package app.database;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;

/**
 * Line handler for dictionary text files. The kind picks which collection in database the line
 * feeds, and every case returns Unit.
 */
public final class DictionaryLineLoader extends Lambda<Unit> implements Function1<String, Unit> {
    public final int kind;
    public final DrawingStudyDatabase database;

    public DictionaryLineLoader(DrawingStudyDatabase drawingStudyDatabase, int i) {
        super(1);
        this.kind = i;
        this.database = drawingStudyDatabase;
    }

    @Override
    public final Unit invoke(String obj) {
        switch (this.kind) {
            case 0:
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(str, "it");
                // Tab-separated pair: the first column becomes the key in components and the
                // second the value. Lines with fewer than two columns are skipped, and a repeated
                // key keeps the last value.
                if (StringsKt.contains(str, (CharSequence) "\t", false)) {
                    List arrayListA0 = CollectionsKt.toMutableList((Collection) StringsKt.split(str, new String[]{"\t"}, false, 0));
                    if (arrayListA0.size() > 1) {
                        this.database.components.put(arrayListA0.get(0), arrayListA0.get(1));
                    }
                }
                return Unit.INSTANCE;
            case 1:
                String str2 = (String) obj;
                Intrinsics.checkNotNullParameter(str2, "it");
                // The trimmed line only decides whether the line counts as blank, and the raw
                // line is stored as the key. An empty value marks membership, and the first
                // occurrence wins.
                if (StringsKt.trim(str2).toString().length() > 0) {
                    DrawingStudyDatabase drawingStudyDatabase = this.database;
                    if (!drawingStudyDatabase.simplifiedCharacters.containsKey(str2)) {
                        drawingStudyDatabase.simplifiedCharacters.put(str2, "");
                    }
                }
                return Unit.INSTANCE;
            case 2:
                String str3 = (String) obj;
                Intrinsics.checkNotNullParameter(str3, "it");
                if (StringsKt.trim(str3).toString().length() > 0) {
                    DrawingStudyDatabase drawingStudyDatabase2 = this.database;
                    if (!drawingStudyDatabase2.traditionalCharacters.containsKey(str3)) {
                        drawingStudyDatabase2.traditionalCharacters.put(str3, "");
                    }
                }
                return Unit.INSTANCE;
            case 3:
                String str4 = (String) obj;
                Intrinsics.checkNotNullParameter(str4, "it");
                // The key is trimmed while the value is stored as split; a later line
                // with the same key replaces the earlier value.
                if (StringsKt.trim(str4).toString().length() > 0 && StringsKt.contains(str4, (CharSequence) "\t", false)) {
                    List listO = StringsKt.split(str4, new String[]{"\t"}, false, 0);
                    this.database.pinyinIndex.put(StringsKt.trim((String) listO.get(0)).toString(), listO.get(1));
                }
                return Unit.INSTANCE;
            case 4:
                String str5 = (String) obj;
                Intrinsics.checkNotNullParameter(str5, "it");
                if (StringsKt.trim(str5).toString().length() > 0 && StringsKt.contains(str5, (CharSequence) "\t", false)) {
                    List listO2 = StringsKt.split(str5, new String[]{"\t"}, false, 0);
                    // Only rows whose second column is exactly "1" are flagged.
                    if (Intrinsics.areEqual(listO2.get(1), "1")) {
                        this.database.ideographs.put(StringsKt.trim((String) listO2.get(0)).toString(), "");
                    }
                }
                return Unit.INSTANCE;
            case 5:
                String str6 = (String) obj;
                Intrinsics.checkNotNullParameter(str6, "it");
                // Columns that come out empty become a single space, so each row keeps one entry
                // per column, in position.
                if (str6.length() > 0 && StringsKt.contains(str6, (CharSequence) "\t", false)) {
                    ArrayList arrayList = new ArrayList();
                    for (String str7 : (List<String>) StringsKt.split(str6, new String[]{"\t"}, false, 0)) {
                        String string = StringsKt.trim(StringsKt.replace(str7, "1", "", false)).toString();
                        if (string.length() == 0) {
                            string = " ";
                        }
                        arrayList.add(string);
                    }
                    this.database.jyutpingTable.add(arrayList);
                }
                return Unit.INSTANCE;
            case 6:
                String str8 = (String) obj;
                Intrinsics.checkNotNullParameter(str8, "it");
                if (str8.length() > 0 && StringsKt.contains(str8, (CharSequence) "\t", false)) {
                    ArrayList arrayList2 = new ArrayList();
                    for (String str9 : (List<String>) StringsKt.split(str8, new String[]{"\t"}, false, 0)) {
                        String string2 = StringsKt.trim(StringsKt.replace(str9, "1", "", false)).toString();
                        if (string2.length() == 0) {
                            string2 = " ";
                        }
                        arrayList2.add(string2);
                    }
                    this.database.yaleTable.add(arrayList2);
                }
                return Unit.INSTANCE;
            case 7:
                String str10 = (String) obj;
                Intrinsics.checkNotNullParameter(str10, "it");
                // contains() scans the whole list, so kinds 7 and default keep first-seen order
                // without duplicates, at a cost linear in the list size.
                if (str10.length() > 0) {
                    ArrayList arrayList3 = this.database.jyutpingSyllables;
                    if (!arrayList3.contains(str10)) {
                        arrayList3.add(str10);
                    }
                }
                return Unit.INSTANCE;
            default:
                String str11 = (String) obj;
                Intrinsics.checkNotNullParameter(str11, "it");
                if (str11.length() > 0) {
                    ArrayList arrayList4 = this.database.yaleSyllables;
                    if (!arrayList4.contains(str11)) {
                        arrayList4.add(str11);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
