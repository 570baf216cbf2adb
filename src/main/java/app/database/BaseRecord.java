package app.database;

import java.io.Serializable;

/**
 * Uses default serialization with no fixed serialVersionUID, so changing fields can break reading
 * previously stored records.
 */
public abstract class BaseRecord implements Serializable {
    public String title = "";
    public int progress;
    public int total;
    public boolean isStarred;
    public boolean isHidden;
    /**
     * A section header row rather than an item.
     */
    public boolean isHeader;
    /**
     * The layout of the row that shows this record.
     */
    public int layoutRes;

    public final void setTitle(String title) {
        this.title = title;
    }
}
