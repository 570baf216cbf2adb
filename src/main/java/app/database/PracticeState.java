/*
 * Mutable record of one practice item: a counter, outcome flags, and question, answer and note
 * text that default to empty.
 */
package app.database;

public final class PracticeState {
    public int count;
    public boolean correct;
    public boolean done;
    public boolean flagged;
    public boolean skipped;
    public String question = "";
    public String answer = "";
    public String note = "";
}
