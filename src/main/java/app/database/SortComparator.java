package app.database;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Each kind adds a tie-breaker to the comparator held in base. The type of base depends on kind,
 * and a mismatch fails with ClassCastException.
 */
public final class SortComparator implements Comparator {
    public final int kind;
    public final Object base;

    public SortComparator(Object obj, int i) {
        this.kind = i;
        this.base = obj;
    }

    @Override
    public final int compare(Object o, Object o2) {
        switch (this.kind) {
            // Kinds 0, 1 and 13 wrap a plain Comparator (a StudyKeySelector); kinds 2, 5, 7, 8, 10 and 14 wrap another
            // SortComparator; kinds 3, 4, 6, 9, 11 and 12 wrap an EntryComparator.
            case 0:
                int iCompare = ((Comparator) this.base).compare(o, o2);
                // The arguments are swapped, so on a tie the newer favourite date (creationTime) sorts first; for
                // example, 200 comes before 100.
                return iCompare == 0 ? ComparisonsKt.compareValues(Long.valueOf(((DrawingStudy) o2).creationTime), Long.valueOf(((DrawingStudy) o).creationTime)) : iCompare;
            case 1:
                int iCompare2 = ((Comparator) this.base).compare(o, o2);
                if (iCompare2 == 0) {
                    // The same swap applies here, so the newer history date (modificationTime) comes first.
                    iCompare2 = ComparisonsKt.compareValues(Long.valueOf(((DrawingStudy) o2).modificationTime), Long.valueOf(((DrawingStudy) o).modificationTime));
                }
                return iCompare2;
            case 2:
                int iCompare3 = ((SortComparator) this.base).compare(o, o2);
                return iCompare3 == 0 ? ComparisonsKt.compareValues(((DrawingStudy) o).text, ((DrawingStudy) o2).text) : iCompare3;
            case 3:
                int iCompare4 = ((EntryComparator) this.base).compare(o, o2);
                return iCompare4 == 0 ? ComparisonsKt.compareValues(((DrawingStudy) o).text, ((DrawingStudy) o2).text) : iCompare4;
            case 4:
                int iCompare5 = ((EntryComparator) this.base).compare(o, o2);
                return iCompare5 == 0 ? ComparisonsKt.compareValues(((DrawingStudy) o).frequency, ((DrawingStudy) o2).frequency) : iCompare5;
            case 5:
                int iCompare6 = ((SortComparator) this.base).compare(o, o2);
                return iCompare6 == 0 ? ComparisonsKt.compareValues(((DrawingStudy) o).text, ((DrawingStudy) o2).text) : iCompare6;
            case 6:
                int iCompare7 = ((EntryComparator) this.base).compare(o, o2);
                return iCompare7 == 0 ? ComparisonsKt.compareValues(((DrawingStudy) o).getTimeText(), ((DrawingStudy) o2).getTimeText()) : iCompare7;
            case 7:
                int iCompare8 = ((SortComparator) this.base).compare(o, o2);
                return iCompare8 == 0 ? ComparisonsKt.compareValues(((DrawingStudy) o).frequency, ((DrawingStudy) o2).frequency) : iCompare8;
            case 8:
                int iCompare9 = ((SortComparator) this.base).compare(o, o2);
                return iCompare9 == 0 ? ComparisonsKt.compareValues(((DrawingStudy) o).text, ((DrawingStudy) o2).text) : iCompare9;
            case 9:
                int iCompare10 = ((EntryComparator) this.base).compare(o, o2);
                return iCompare10 == 0 ? ComparisonsKt.compareValues(((DrawingStudy) o).frequency, ((DrawingStudy) o2).frequency) : iCompare10;
            case 10:
                int iCompare11 = ((SortComparator) this.base).compare(o, o2);
                return iCompare11 == 0 ? ComparisonsKt.compareValues(((DrawingStudy) o).text, ((DrawingStudy) o2).text) : iCompare11;
            case 11:
                int iCompare12 = ((EntryComparator) this.base).compare(o, o2);
                return iCompare12 == 0 ? ComparisonsKt.compareValues(((DrawingStudy) o).text, ((DrawingStudy) o2).text) : iCompare12;
            case 12:
                int iCompare13 = ((EntryComparator) this.base).compare(o, o2);
                return iCompare13 == 0 ? ComparisonsKt.compareValues(((DrawingStudy) o).getTimeText(), ((DrawingStudy) o2).getTimeText()) : iCompare13;
            case 13:
                int iCompare14 = ((Comparator) this.base).compare(o, o2);
                // Ties compare a combined value-plus-translation string for each side; the string
                // for o is built by SqlBuilder.concat and the one for o2 with +.
                return iCompare14 == 0 ? ComparisonsKt.compareValues(((DrawingStudy) o).getDisplayValue() + ((DrawingStudy) o).getDisplayTranslation(), ((DrawingStudy) o2).getDisplayValue() + ((DrawingStudy) o2).getDisplayTranslation()) : iCompare14;
            case 14:
                int iCompare15 = ((SortComparator) this.base).compare(o, o2);
                return iCompare15 == 0 ? ComparisonsKt.compareValues(Integer.valueOf(((DrawingStudy) o).getIndexFromHash()), Integer.valueOf(((DrawingStudy) o2).getIndexFromHash())) : iCompare15;
            // The default kind orders toggle-group buttons: unchecked before checked, then
            // unpressed before pressed, then by position in the group. base must be that
            // MaterialButtonToggleGroup.
            default:
                MaterialButton materialButton = (MaterialButton) o;
                MaterialButton materialButton2 = (MaterialButton) o2;
                int iCompareTo = Boolean.valueOf(materialButton.isChecked()).compareTo(Boolean.valueOf(materialButton2.isChecked()));
                if (iCompareTo == 0) {
                    iCompareTo = Boolean.valueOf(materialButton.isPressed()).compareTo(Boolean.valueOf(materialButton2.isPressed()));
                    if (iCompareTo == 0) {
                        MaterialButtonToggleGroup materialButtonToggleGroup = (MaterialButtonToggleGroup) this.base;
                        // indexOfChild gives -1 for a button outside the group, which sorts it
                        // ahead of the group's members.
                        iCompareTo = Integer.valueOf(materialButtonToggleGroup.indexOfChild(materialButton)).compareTo(Integer.valueOf(materialButtonToggleGroup.indexOfChild(materialButton2)));
                    }
                }
                return iCompareTo;
        }
    }
}
