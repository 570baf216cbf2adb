/*
 * Holds one view of a study session: its items, the ids of the current and next sections, whether
 * moving to the next one is enabled, and progress out of total. equals, hashCode and toString are
 * built from all six fields, so two snapshots with equal contents are interchangeable as map keys
 * or in comparisons.
 */
package app.database;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SessionData {
    public final ArrayList<DrawingStudy> items;
    public final String currentSection;
    public final String nextSection;
    public final boolean nextEnabled;
    public final int progress;
    public final int total;

    /**
     * Only the two section strings are null-checked, and a null one throws. items is stored as the
     * same list that was passed in, so later changes to it show through here.
     */
    public SessionData(int progress, int total, String currentSection, String nextSection, ArrayList items, boolean nextEnabled) {
        Intrinsics.checkNotNullParameter(currentSection, "currentSection");
        Intrinsics.checkNotNullParameter(nextSection, "nextSection");
        this.items = items;
        this.currentSection = currentSection;
        this.nextSection = nextSection;
        this.nextEnabled = nextEnabled;
        this.progress = progress;
        this.total = total;
    }

    /**
     * Returns the stored list itself; changing it changes equals and hashCode of this object.
     */
    public final List<DrawingStudy> getItems() {
        return this.items;
    }

    /** The ids of the current and of the next section, as the session reads them. */
    public final String getSectionId() {
        return this.currentSection;
    }

    public final String getNextSectionId() {
        return this.nextSection;
    }

    public final boolean isNextEnabled() {
        return this.nextEnabled;
    }

    /**
     * Same value as getNextSectionId.
     */
    public final String getNextSection() {
        return this.nextSection;
    }

    public final int getProgress() {
        return this.progress;
    }

    public final int getTotal() {
        return this.total;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionData)) {
            return false;
        }
        SessionData sessionData = (SessionData) obj;
        // items compare by List equality, element by element in order, so the same items in
        // another order are unequal.
        return this.items.equals(sessionData.items) && Intrinsics.areEqual(this.currentSection, sessionData.currentSection) && Intrinsics.areEqual(this.nextSection, sessionData.nextSection) && this.nextEnabled == sessionData.nextEnabled && this.progress == sessionData.progress && this.total == sessionData.total;
    }

    @Override
    public final int hashCode() {
        // Combines the fields as a base-31 polynomial, with the boolean as 1 or 0; overflow wraps.
        // Empty items (hash 1), two empty strings, false, 0 and 0 give 31^5 = 28629151.
        int e = ((this.items.hashCode() * 31 + this.currentSection.hashCode()) * 31 + this.nextSection.hashCode()) * 31;
        int hashCode = this.nextEnabled ? 1 : 0;
        return ((((e + hashCode) * 31) + this.progress) * 31) + this.total;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SessionData(items=");
        sb.append(this.items);
        sb.append(", currentSection=");
        sb.append(this.currentSection);
        sb.append(", nextSection=");
        sb.append(this.nextSection);
        sb.append(", nextEnabled=");
        sb.append(this.nextEnabled);
        sb.append(", progress=");
        sb.append(this.progress);
        sb.append(", total=");
        return sb.append(this.total).append(")").toString();
    }
}
