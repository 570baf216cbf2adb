package app.database;

import java.io.Serializable;

/**
 * The list shown by the header row of a study list's contents: its name and description. A study
 * row with a non-null ownerGroup (DrawingStudy.ownerGroup) is that header.
 */
public final class HeaderProgress implements Serializable {
    public String chinese = "";
    public String description = "";
}
