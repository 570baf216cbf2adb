package app.database;

import java.util.Comparator;

import kotlin.Pair;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.comparisons.ComparisonsKt;

// Compares entries by their index when the option is set, otherwise by their text
public final class EntryComparator implements Comparator {
    /**
     * Selects a branch in compare. Every branch but 7, including unknown modes, builds the same
     * key, so changing among them does not change the order.
     */
    public final int mode;
    /**
     * Read on each call, so flipping element during a sort changes the key partway through and
     * gives an inconsistent order.
     */
    public final BooleanRef options;

    public EntryComparator(BooleanRef options, int mode) {
        this.mode = mode;
        this.options = options;
    }

    /**
     * Mode 7 orders the (key, DrawingStudy) pairs of a variant map by the entries' display order;
     * it reads no option.
     */
    public EntryComparator(int mode) {
        this(null, mode);
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.mode) {
            case 7:
                return ComparisonsKt.compareValues(((DrawingStudy) ((Pair) obj).getSecond()).orderIndex, ((DrawingStudy) ((Pair) obj2).getSecond()).orderIndex);
            case 0:
                DrawingStudy drawingStudy = (DrawingStudy) obj;
                return this.options.element ? ComparisonsKt.compareValues(drawingStudy.getIndexFromHash(), ((DrawingStudy) obj2).getIndexFromHash()) : ComparisonsKt.compareValues(drawingStudy.text, ((DrawingStudy) obj2).text);
            case 1:
                DrawingStudy drawingStudy2 = (DrawingStudy) obj;
                return this.options.element ? ComparisonsKt.compareValues(drawingStudy2.getIndexFromHash(), ((DrawingStudy) obj2).getIndexFromHash()) : ComparisonsKt.compareValues(drawingStudy2.text, ((DrawingStudy) obj2).text);
            case 2:
                DrawingStudy drawingStudy3 = (DrawingStudy) obj;
                return this.options.element ? ComparisonsKt.compareValues(drawingStudy3.getIndexFromHash(), ((DrawingStudy) obj2).getIndexFromHash()) : ComparisonsKt.compareValues(drawingStudy3.text, ((DrawingStudy) obj2).text);
            case 3:
                DrawingStudy drawingStudy4 = (DrawingStudy) obj;
                return this.options.element ? ComparisonsKt.compareValues(drawingStudy4.getIndexFromHash(), ((DrawingStudy) obj2).getIndexFromHash()) : ComparisonsKt.compareValues(drawingStudy4.text, ((DrawingStudy) obj2).text);
            case 4:
                DrawingStudy drawingStudy5 = (DrawingStudy) obj;
                return this.options.element ? ComparisonsKt.compareValues(drawingStudy5.getIndexFromHash(), ((DrawingStudy) obj2).getIndexFromHash()) : ComparisonsKt.compareValues(drawingStudy5.text, ((DrawingStudy) obj2).text);
            default:
                DrawingStudy drawingStudy6 = (DrawingStudy) obj;
                return this.options.element ? ComparisonsKt.compareValues(drawingStudy6.getIndexFromHash(), ((DrawingStudy) obj2).getIndexFromHash()) : ComparisonsKt.compareValues(drawingStudy6.text, ((DrawingStudy) obj2).text);
        }
    }
}
