/*
 * Three review settings, a shuffle flag, a timer flag and a repeat count, starting at false, false
 * and 0.
 */
package app.database;

public final class ReviewState extends BaseRecord {
    public boolean isShuffled;
    public boolean isTimed;
    public int repeatCount;
}
