package app.database;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Orders studies by their date group: kind 5 by the favourite date (getDateLabel), kind 6 by the
 * history date (getDateText). The labels start with the group number, so "1|Today" comes first.
 * SortComparator then puts the newest first within a group.
 */
public final class StudyKeySelector implements Comparator {
    public final int kind;

    public StudyKeySelector(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object o, Object o2) {
        if (kind == 5) {
            return ComparisonsKt.compareValues(((DrawingStudy) o).getDateLabel(), ((DrawingStudy) o2).getDateLabel());
        }
        return ComparisonsKt.compareValues(((DrawingStudy) o).getDateText(), ((DrawingStudy) o2).getDateText());
    }
}
