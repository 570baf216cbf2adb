/*
 * Parses one text line into the shared DrawingStudyDatabase, and the kind fixed at construction
 * picks both the target collection and the parsing rule. Each call handles a single line and keeps
 * no state of its own between calls; only the database collections it fills change. Kinds 0, 3 and
 * 4 fill maps from tab-separated columns, and kinds 1 and 2 record non-blank lines as keys with
 * empty values. Kinds 5 and 6 append rows of cells to tables. Kind 7 and every other value collect
 * distinct lines into syllable lists.
 */
package app.database;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;

public final class DictionaryLineLoader extends Lambda<Unit> implements Function1<String, Unit> {
    /**
     * Values 0 to 7 each have their own case, and any other value, negatives included, falls to
     * the default branch that fills yaleSyllables.
     */
    public final int kind;
    public final DrawingStudyDatabase database;

    public DictionaryLineLoader(DrawingStudyDatabase database, int kind) {
        super(1);
        this.kind = kind;
        this.database = database;
    }

    @Override
    public final Unit invoke(String line) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(line, "it");
                // Tab-separated pair: the first column becomes the key in components and the
                // second the value. Lines with fewer than two columns are skipped, and a repeated
                // key keeps the last value.
                if (StringsKt.contains(line, "\t", false)) {
                    List columns = CollectionsKt.toMutableList(StringsKt.split(line, new String[]{"\t"}, false, 0));
                    if (columns.size() > 1) {
                        this.database.components.put(columns.get(0), columns.get(1));
                    }
                }
                return Unit.INSTANCE;
            case 1:
                Intrinsics.checkNotNullParameter(line, "it");
                // The trimmed line only decides whether the line counts as blank, and the raw
                // line is stored as the key. An empty value marks membership, and the first
                // occurrence wins.
                if (StringsKt.trim(line).toString().length() > 0) {
                    if (!this.database.simplifiedCharacters.containsKey(line)) {
                        this.database.simplifiedCharacters.put(line, "");
                    }
                }
                return Unit.INSTANCE;
            case 2:
                Intrinsics.checkNotNullParameter(line, "it");
                // Same rule as kind 1, applied to traditionalCharacters.
                if (StringsKt.trim(line).toString().length() > 0) {
                    if (!this.database.traditionalCharacters.containsKey(line)) {
                        this.database.traditionalCharacters.put(line, "");
                    }
                }
                return Unit.INSTANCE;
            case 3:
                Intrinsics.checkNotNullParameter(line, "it");
                // The key is trimmed while the value is stored as split; a later line
                // with the same key replaces the earlier value.
                if (StringsKt.trim(line).toString().length() > 0 && StringsKt.contains(line, "\t", false)) {
                    List columns = StringsKt.split(line, new String[]{"\t"}, false, 0);
                    // The line is known to contain a tab, so the split yields at least two columns
                    // and get(1) exists. Columns after the second are ignored.
                    this.database.pinyinIndex.put(StringsKt.trim((String) columns.get(0)).toString(), columns.get(1));
                }
                return Unit.INSTANCE;
            case 4:
                Intrinsics.checkNotNullParameter(line, "it");
                if (StringsKt.trim(line).toString().length() > 0 && StringsKt.contains(line, "\t", false)) {
                    List columns = StringsKt.split(line, new String[]{"\t"}, false, 0);
                    // Only an exact "1" in the second column counts. For example, "X\t1" stores
                    // key "X", while "X\t0" or "X\t 1" is skipped because that column is not
                    // trimmed.
                    if (Intrinsics.areEqual(columns.get(1), "1")) {
                        this.database.ideographs.put(StringsKt.trim((String) columns.get(0)).toString(), "");
                    }
                }
                return Unit.INSTANCE;
            case 5:
                Intrinsics.checkNotNullParameter(line, "it");
                // Untrimmed length is tested here, so a line made only of spaces and a tab still
                // becomes a row of blank cells.
                if (line.length() > 0 && StringsKt.contains(line, "\t", false)) {
                    ArrayList row = new ArrayList();
                    for (String column : StringsKt.split(line, new String[]{"\t"}, false, 0)) {
                        // Every "1" is removed from each cell before trimming, and an empty result
                        // becomes a single space so the row keeps one entry per column. For
                        // example, "ab1\t1" becomes ["ab", " "].
                        String cell = StringsKt.trim(StringsKt.replace(column, "1", "", false)).toString();
                        if (cell.length() == 0) {
                            cell = " ";
                        }
                        row.add(cell);
                    }
                    // Rows are appended in file order, and repeated lines are added again.
                    this.database.jyutpingTable.add(row);
                }
                return Unit.INSTANCE;
            case 6:
                Intrinsics.checkNotNullParameter(line, "it");
                if (line.length() > 0 && StringsKt.contains(line, "\t", false)) {
                    ArrayList row = new ArrayList();
                    for (String column : StringsKt.split(line, new String[]{"\t"}, false, 0)) {
                        // Same cell rule as kind 5, with rows appended to yaleTable instead.
                        String cell = StringsKt.trim(StringsKt.replace(column, "1", "", false)).toString();
                        if (cell.length() == 0) {
                            cell = " ";
                        }
                        row.add(cell);
                    }
                    this.database.yaleTable.add(row);
                }
                return Unit.INSTANCE;
            case 7:
                Intrinsics.checkNotNullParameter(line, "it");
                if (line.length() > 0) {
                    // The contains check drops repeats and keeps first-seen order. Lines are
                    // compared untrimmed, so "aa" and "aa " both stay.
                    if (!this.database.jyutpingSyllables.contains(line)) {
                        this.database.jyutpingSyllables.add(line);
                    }
                }
                return Unit.INSTANCE;
            default:
                Intrinsics.checkNotNullParameter(line, "it");
                if (line.length() > 0) {
                    // Reached for kind 8 and any kind outside 0 to 7. It applies the same
                    // distinct-line rule as kind 7, into yaleSyllables.
                    if (!this.database.yaleSyllables.contains(line)) {
                        this.database.yaleSyllables.add(line);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
