/*
 * Builds multi-key orderings by chaining. Each instance first asks the comparator held in base,
 * and only on a tie (0) does it compare one more property, so stacked instances sort by several
 * keys in turn. The kind decides both how base is cast and which key breaks the tie. Kinds above
 * 14, and negative kinds, instead order MaterialButtons within the toggle group held in base.
 * Kotlin's compareValues places null before any non-null value, so items with a null key come
 * first on a tie.
 */
package app.database;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class SortComparator implements Comparator {
    /**
     * Fixed at construction. A kind whose cast does not match the actual type of base fails with
     * ClassCastException only when compare runs.
     */
    public final int kind;
    public final Object base;

    public SortComparator(Object base, int kind) {
        this.kind = kind;
        this.base = base;
    }

    @Override
    public final int compare(Object o, Object o2) {
        int result;
        switch (this.kind) {
            // Kinds 0, 1 and 13 wrap a plain Comparator (a StudyKeySelector); kinds 2, 5, 7, 8, 10 and 14 wrap another
            // SortComparator; kinds 3, 4, 6, 9, 11 and 12 wrap an EntryComparator.
            case 0:
                result = ((Comparator) this.base).compare(o, o2);
                // The arguments are swapped, so on a tie the newer favourite date (creationTime) sorts first; for
                // example, 200 comes before 100.
                return result == 0 ? ComparisonsKt.compareValues(Long.valueOf(((DrawingStudy) o2).creationTime), Long.valueOf(((DrawingStudy) o).creationTime)) : result;
            case 1:
                result = ((Comparator) this.base).compare(o, o2);
                if (result == 0) {
                    // The same swap applies here, so the newer history date (modificationTime) comes first.
                    result = ComparisonsKt.compareValues(Long.valueOf(((DrawingStudy) o2).modificationTime), Long.valueOf(((DrawingStudy) o).modificationTime));
                }
                return result;
            case 2:
                result = ((SortComparator) this.base).compare(o, o2);
                // Ties are broken by text in ascending natural order; for example, "a" comes
                // before "b".
                return result == 0 ? ComparisonsKt.compareValues(((DrawingStudy) o).text, ((DrawingStudy) o2).text) : result;
            case 3:
                result = ((EntryComparator) this.base).compare(o, o2);
                return result == 0 ? ComparisonsKt.compareValues(((DrawingStudy) o).text, ((DrawingStudy) o2).text) : result;
            case 4:
                result = ((EntryComparator) this.base).compare(o, o2);
                // Frequency ascending. Unlike kinds 0 and 1, the arguments are not swapped here,
                // so lower values come first.
                return result == 0 ? ComparisonsKt.compareValues(((DrawingStudy) o).frequency, ((DrawingStudy) o2).frequency) : result;
            case 5:
                result = ((SortComparator) this.base).compare(o, o2);
                return result == 0 ? ComparisonsKt.compareValues(((DrawingStudy) o).text, ((DrawingStudy) o2).text) : result;
            case 6:
                result = ((EntryComparator) this.base).compare(o, o2);
                // Ties fall back to getTimeText() compared in its natural order.
                return result == 0 ? ComparisonsKt.compareValues(((DrawingStudy) o).getTimeText(), ((DrawingStudy) o2).getTimeText()) : result;
            case 7:
                result = ((SortComparator) this.base).compare(o, o2);
                return result == 0 ? ComparisonsKt.compareValues(((DrawingStudy) o).frequency, ((DrawingStudy) o2).frequency) : result;
            case 8:
                result = ((SortComparator) this.base).compare(o, o2);
                return result == 0 ? ComparisonsKt.compareValues(((DrawingStudy) o).text, ((DrawingStudy) o2).text) : result;
            case 9:
                result = ((EntryComparator) this.base).compare(o, o2);
                return result == 0 ? ComparisonsKt.compareValues(((DrawingStudy) o).frequency, ((DrawingStudy) o2).frequency) : result;
            case 10:
                result = ((SortComparator) this.base).compare(o, o2);
                return result == 0 ? ComparisonsKt.compareValues(((DrawingStudy) o).text, ((DrawingStudy) o2).text) : result;
            case 11:
                result = ((EntryComparator) this.base).compare(o, o2);
                return result == 0 ? ComparisonsKt.compareValues(((DrawingStudy) o).text, ((DrawingStudy) o2).text) : result;
            case 12:
                result = ((EntryComparator) this.base).compare(o, o2);
                return result == 0 ? ComparisonsKt.compareValues(((DrawingStudy) o).getTimeText(), ((DrawingStudy) o2).getTimeText()) : result;
            case 13:
                result = ((Comparator) this.base).compare(o, o2);
                // The display value and the translation are joined before comparing. For example,
                // "ab" with "x" gives "abx", which sorts before "ab" with "y", which gives "aby".
                return result == 0 ? ComparisonsKt.compareValues(((DrawingStudy) o).getDisplayValue() + ((DrawingStudy) o).getDisplayTranslation(), ((DrawingStudy) o2).getDisplayValue() + ((DrawingStudy) o2).getDisplayTranslation()) : result;
            case 14:
                result = ((SortComparator) this.base).compare(o, o2);
                // The int is boxed so compareValues can order it numerically.
                return result == 0 ? ComparisonsKt.compareValues(Integer.valueOf(((DrawingStudy) o).getIndexFromHash()), Integer.valueOf(((DrawingStudy) o2).getIndexFromHash())) : result;
            default:
                MaterialButton materialButton = (MaterialButton) o;
                MaterialButton materialButton2 = (MaterialButton) o2;
                // Boolean false orders before true, so unchecked buttons come before checked ones,
                // and on a tie unpressed come before pressed.
                result = Boolean.valueOf(materialButton.isChecked()).compareTo(Boolean.valueOf(materialButton2.isChecked()));
                if (result == 0) {
                    result = Boolean.valueOf(materialButton.isPressed()).compareTo(Boolean.valueOf(materialButton2.isPressed()));
                    if (result == 0) {
                        MaterialButtonToggleGroup materialButtonToggleGroup = (MaterialButtonToggleGroup) this.base;
                        // The last tie-breaker is position in the group. indexOfChild returns -1
                        // for a view that is not a child, which puts such a button before every
                        // child.
                        result = Integer.valueOf(materialButtonToggleGroup.indexOfChild(materialButton)).compareTo(Integer.valueOf(materialButtonToggleGroup.indexOfChild(materialButton2)));
                    }
                }
                return result;
        }
    }
}
