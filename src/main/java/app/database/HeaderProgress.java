package app.database;

import java.io.Serializable;

/**
 * The list shown by the header row of a study list's contents: its name and description. A study
 * row with a non-null ownerGroup (DrawingStudy.ownerGroup) is that header. Lesson.progressState
 * holds the same for the header entries of the Study tab.
 */
public final class HeaderProgress implements Serializable {
    public String chinese = "";
    public String description = "";

    // The card of a list's contents: its title, progress (percent overall, writing and oral) and
    // states; the information header of the Study tab: its percents overall, in writing (strokes)
    // and oral (tones); the online lists' header: the index of the last list and the count of the
    // lists stored locally; isDirty: the list's online version was read.
    public String title = "";
    public int progressTotal;
    public int progressWriting;
    public int progressOral;
    public boolean isDownloaded;
    public boolean isEnabled;
    public boolean hasUpdate;
    public int overall;
    public int strokes;
    public int tones;
    public int lastIndex;
    public int pinnedCount;
    public boolean isDirty;
}
