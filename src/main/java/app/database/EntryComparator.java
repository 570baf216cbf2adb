package app.database;

import java.util.Comparator;

import comparison.ComparisonUtils;
import ref.BooleanRef;

// Compares entries by their index when the option is set, otherwise by their text
public final class EntryComparator implements Comparator {
    /**
     * Selects a branch in compare, but every branch, including unknown modes, builds the same key,
     * so changing mode does not change the order.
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

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                DrawingStudy drawingStudy = (DrawingStudy) obj;
                return ComparisonUtils.compareValues(this.options.element ? String.valueOf(drawingStudy.getIndexFromHash()) : drawingStudy.lowD, this.options.element ? String.valueOf(((DrawingStudy) obj2).getIndexFromHash()) : ((DrawingStudy) obj2).lowD);
            case 1:
                DrawingStudy drawingStudy2 = (DrawingStudy) obj;
                return ComparisonUtils.compareValues(this.options.element ? String.valueOf(drawingStudy2.getIndexFromHash()) : drawingStudy2.lowD, this.options.element ? String.valueOf(((DrawingStudy) obj2).getIndexFromHash()) : ((DrawingStudy) obj2).lowD);
            case 2:
                DrawingStudy drawingStudy3 = (DrawingStudy) obj;
                return ComparisonUtils.compareValues(this.options.element ? String.valueOf(drawingStudy3.getIndexFromHash()) : drawingStudy3.lowD, this.options.element ? String.valueOf(((DrawingStudy) obj2).getIndexFromHash()) : ((DrawingStudy) obj2).lowD);
            case 3:
                DrawingStudy drawingStudy4 = (DrawingStudy) obj;
                return ComparisonUtils.compareValues(this.options.element ? String.valueOf(drawingStudy4.getIndexFromHash()) : drawingStudy4.lowD, this.options.element ? String.valueOf(((DrawingStudy) obj2).getIndexFromHash()) : ((DrawingStudy) obj2).lowD);
            case 4:
                DrawingStudy drawingStudy5 = (DrawingStudy) obj;
                return ComparisonUtils.compareValues(this.options.element ? String.valueOf(drawingStudy5.getIndexFromHash()) : drawingStudy5.lowD, this.options.element ? String.valueOf(((DrawingStudy) obj2).getIndexFromHash()) : ((DrawingStudy) obj2).lowD);
            default:
                DrawingStudy drawingStudy6 = (DrawingStudy) obj;
                return ComparisonUtils.compareValues(this.options.element ? String.valueOf(drawingStudy6.getIndexFromHash()) : drawingStudy6.lowD, this.options.element ? String.valueOf(((DrawingStudy) obj2).getIndexFromHash()) : ((DrawingStudy) obj2).lowD);
        }
    }
}
