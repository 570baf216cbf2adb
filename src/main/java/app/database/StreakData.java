/*
 * Holds a streak summary: the list of dates, the current and longest streak counts, an arrow
 * string with its colour string, and whether the current streak is the longest. equals, hashCode
 * and toString cover all six fields.
 */
package app.database;

import java.util.ArrayList;

public final class StreakData {
    public final ArrayList dates;
    public final int currentStreak;
    public final int longestStreak;
    public final String streakArrow;
    public final String streakArrowColor;
    public final boolean streakLongest;

    /**
     * Argument order: i is the current streak, i2 the longest, z the longest flag. dates is stored
     * as the list passed in, and nothing is null-checked.
     */
    public StreakData(int i, int i2, String streakArrow, String streakArrowColor, ArrayList dates, boolean z) {
        this.dates = dates;
        this.currentStreak = i;
        this.longestStreak = i2;
        this.streakArrow = streakArrow;
        this.streakArrowColor = streakArrowColor;
        this.streakLongest = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StreakData)) {
            return false;
        }
        StreakData streakData = (StreakData) obj;
        // The strings are compared with this side's equals, so a null dates, streakArrow or
        // streakArrowColor on this object throws.
        return this.dates.equals(streakData.dates) && this.currentStreak == streakData.currentStreak && this.longestStreak == streakData.longestStreak && this.streakArrow.equals(streakData.streakArrow) && this.streakArrowColor.equals(streakData.streakArrowColor) && this.streakLongest == streakData.streakLongest;
    }

    @Override
    public final int hashCode() {
        // The fields fold in base 31 in declaration order, and the boolean is added last as 1 or
        // 0. Empty dates (hash 1), streaks 0 and 0, two empty strings and false give 31^5 =
        // 28629151.
        int e = ((((((this.dates.hashCode() * 31) + this.currentStreak) * 31) + this.longestStreak) * 31 + this.streakArrow.hashCode()) * 31 + this.streakArrowColor.hashCode()) * 31;
        int hashCode = this.streakLongest ? 1 : 0;
        return e + hashCode;
    }

    @Override
    public final String toString() {
        return "StreakData(dates=" + this.dates + ", currentStreak=" + this.currentStreak + ", longestStreak=" + this.longestStreak + ", streakArrow=" + this.streakArrow + ", streakArrowColor=" + this.streakArrowColor + ", streakLongest=" + this.streakLongest + ")";
    }
}
