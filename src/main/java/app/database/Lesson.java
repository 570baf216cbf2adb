/*
 * Holds one study list and the text it shows. The chinese, translation and description strings are
 * stored raw and cleaned on every read: doubled apostrophes collapse to one, whitespace is
 * trimmed, and text containing '|' is reduced to one side chosen by ApplicationController's
 * current page index. category decides the icon, the colour and whether the list is a section
 * type. progressCount over total2 gives the percentage. Many getters and setters are alternative
 * names for the same few fields, so writing through one name changes what all its aliases return.
 */
package app.database;

import com.calderix.cantoneseguru.R;
import com.calderix.cantoneseguru.classes.ApplicationController;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class Lesson extends BaseRecord {
    public int category;
    public long startTime;
    public long endTime;
    public long duration;
    public boolean completed;
    public int progressCount;
    public boolean isLocked;
    public boolean isNew;
    public boolean isPremium;
    public int position;
    public boolean isSelected;
    public boolean isExpanded;
    public boolean isDownloaded;
    /**
     * Read by getWords; itemsA is read by both getCharacters and getSecondaryItems and written by
     * setSecondaryItems.
     */
    public ArrayList<DrawingStudy> items;
    public ArrayList<DrawingStudy> itemsA;
    public ArrayList<String> itemsB;
    public String key;
    public int maxOrder;
    public HeaderProgress progressState;
    public int sortOrder;
    public String title2;
    public int total2;
    public String chineseRaw;
    public String descriptionRaw;
    public String translationRaw;
    /** The list's icon (a drawable resource). */
    public int iconRes;

    /**
     * The display strings and key start empty rather than null, so the cleaning getters work
     * before any setter runs, and category 1 maps to the book icon and the traditional colour.
     */
    public Lesson() {
        this.layoutRes = R.layout.study_list_item;
        this.sortOrder = Integer.MAX_VALUE;
        this.key = "";
        this.title2 = "";
        this.maxOrder = Integer.MAX_VALUE;
        this.chineseRaw = "";
        this.descriptionRaw = "";
        this.translationRaw = "";
        this.category = 1;
    }

    /**
     * Builds a partial copy: sortOrder, key, the three display strings, the times, completed and
     * category. Items, progress counts, flags, title2 and the rest get the new instance's
     * constructor defaults instead.
     */
    public final Lesson copy() {
        Lesson lesson = new Lesson();
        lesson.sortOrder = this.sortOrder;
        lesson.key = this.key;
        // The strings pass through the cleaning getters, so the copy stores processed text. With
        // page index 2, a chineseRaw of " a|b " is stored as "a", and the copy shows "a" on every
        // page afterwards.
        lesson.setChinese(getChinese());
        String value = getTranslation();
        Intrinsics.checkNotNullParameter(value, "value");
        lesson.translationRaw = value;
        lesson.descriptionRaw = getDescription();
        lesson.startTime = this.startTime;
        lesson.duration = this.duration;
        lesson.endTime = this.endTime;
        lesson.completed = this.completed;
        lesson.category = this.category;
        return lesson;
    }

    /**
     * Truncates toward zero: progressCount 3 of total2 8 gives 37.5, returned as 37. A total2 of 0
     * returns 0 rather than dividing.
     */
    public final int getPercentComplete() {
        int total = this.total2;
        if (total != 0) {
            return (int) (this.progressCount * 1.0d / (total * 1.0d) * 100);
        }
        return 0;
    }

    public final String getDescription() {
        // descriptionRaw goes through replace twice with the same arguments before trim.
        String obj = StringsKt.trim(StringsKt.replace(StringsKt.replace(this.descriptionRaw, "''", "'", false), "''", "'", false)).toString();
        // The page index is read fresh at each call, so the same lesson can return different text
        // after the page changes. For "yes|no" the result is "yes" on page 2 and "no" elsewhere.
        // For "a|" it is "" off page 2, and parts after a second '|' are never used.
        if (StringsKt.contains(obj, "|", false)) {
            List list = StringsKt.split(obj, new String[]{"|"}, false, 0);
            obj = (String) list.get(ApplicationController.Companion.getInstance().getPageIndex() == 2 ? 0 : 1);
        }
        // Only the description turns the literal backslash-r backslash-n text into a real line
        // break, and this runs after the '|' choice.
        return StringsKt.replace(obj, "\\r\\n", "\r\n", false);
    }

    public final String getDescriptionRaw() {
        return this.descriptionRaw;
    }

    public final String getTranslationRaw() {
        return this.translationRaw;
    }

    public final String getChineseRaw() {
        return this.chineseRaw;
    }

    public final String getTranslation() {
        // Unlike getChinese and getDescription, translationRaw goes through replace only once.
        String obj = StringsKt.trim(StringsKt.replace(this.translationRaw, "''", "'", false)).toString();
        if (StringsKt.contains(obj, "|", false)) {
            List list = StringsKt.split(obj, new String[]{"|"}, false, 0);
            obj = (String) list.get(ApplicationController.Companion.getInstance().getPageIndex() == 2 ? 0 : 1);
        }
        return obj;
    }

    /**
     * Category 4 and any category not listed, including the default 1, get the book icon.
     */
    public final int getIconRes() {
        int category = this.category;
        if (category != 4) {
            if (category == 5) {
                return R.drawable.ic_category_session;
            }
            if (category == 6) {
                return R.drawable.ic_category_characters;
            }
            if (category == 11) {
                return R.drawable.ic_category_exam;
            }
            if (category == 7) {
                return R.drawable.ic_included;
            }
            if (category == 8) {
                return R.drawable.ic_difficult;
            }
            if (category == 9) {
                return R.drawable.ic_error_state;
            }
            return category == 12 ? R.drawable.ic_favorite : R.drawable.ic_book;
        }
        return R.drawable.ic_book;
    }

    public final int getSortOrder() {
        return this.sortOrder;
    }

    public final String getChinese() {
        String obj = StringsKt.trim(StringsKt.replace(StringsKt.replace(this.chineseRaw, "''", "'", false), "''", "'", false)).toString();
        if (StringsKt.contains(obj, "|", false)) {
            List list = StringsKt.split(obj, new String[]{"|"}, false, 0);
            obj = (String) list.get(ApplicationController.Companion.getInstance().getPageIndex() == 2 ? 0 : 1);
        }
        return obj;
    }

    /**
     * Category 5 and any unlisted category get the traditional colour; 8 and 11 share the
     * difficult colour.
     */
    public final int getColorRes() {
        int category = this.category;
        if (category == 4) {
            return R.color.masteryTest1;
        } else {
            if (category != 5) {
                if (category == 6) {
                    return R.color.colorSimplified;
                }
                if (category == 11) {
                    return R.color.levelDifficult;
                }
                if (category == 7) {
                    return R.color.levelMastered;
                }
                if (category == 8) {
                    return R.color.levelDifficult;
                }
                if (category == 9) {
                    return R.color.levelError;
                }
                if (category == 12) {
                    return R.color.favoriteTint;
                }
            }
            return R.color.colorTraditional;
        }
    }

    public final int getCategory() {
        return this.category;
    }

    public final String getKey() {
        return this.key;
    }

    public final boolean isCompleted() {
        return this.completed;
    }

    public final long getStartTime() {
        return this.startTime;
    }

    public final long getEndTime() {
        return this.endTime;
    }

    /**
     * True for categories 4 to 9, 11 and 12; 10 and the default 1 are not section types.
     */
    public final boolean isSectionType() {
        int category = this.category;
        return category == 4 || category == 6 || category == 5 || category == 8 || category == 9 || category == 12 || category == 7 || category == 11;
    }

    /**
     * Unlike setChineseRaw, which turns null into an empty string, this throws on null.
     */
    public final void setChinese(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.chineseRaw = value;
    }

    // A row of DRAWING_LIST: LIST_ID is sortOrder, NAME chineseRaw, DESCRIPTION descriptionRaw,
    // STUDY completed, GROUP_NAME translationRaw, DATE_CREATION startTime, DATE_UPDATE endTime and
    // UUID key. These are the names the database code uses for them.
    public final int getListId() { return this.sortOrder; }
    public final String getName() { return getChinese(); }
    public final String getGroupName() { return getTranslation(); }
    public final String getUuid() { return this.key; }
    public final boolean isStudy() { return this.completed; }
    public final boolean getStudy() { return this.completed; }
    public final long getDateCreation() { return this.startTime; }
    public final long getDateUpdate() { return this.endTime; }

    public final void setSortOrder(int sortOrder) { this.sortOrder = sortOrder; }
    public final void setChineseRaw(String value) { this.chineseRaw = value != null ? value : ""; }
    public final void setDescriptionRaw(String value) { this.descriptionRaw = value != null ? value : ""; }
    public final void setTranslationRaw(String value) { this.translationRaw = value != null ? value : ""; }
    public final void setCompleted(boolean completed) { this.completed = completed; }
    public final void setStartTime(long startTime) { this.startTime = startTime; }
    public final void setEndTime(long endTime) { this.endTime = endTime; }
    public final void setKey(String key) { this.key = key; }
    public final void setTotal2(int total2) { this.total2 = total2; }
    public final void setProgressCount(int progressCount) { this.progressCount = progressCount; }
    public final void setCategory(int category) { this.category = category; }
    public final void setTitle2(String title2) { this.title2 = title2; }

    // The study session's names: the list's kind (its category), its name and its description.
    public final int getType() { return this.category; }
    public final int getKind() { return this.category; }
    public final String name() { return getChinese(); }
    public final String description() { return getDescription(); }
    /** In the custom session plan, the number of the list's sections left out. */
    public int level;

    // Row state of the list screens: pinned (a downloaded list kept in step with its online copy),
    // hidden (its online copy differs), highlighted (drawn with the highlighted background), and
    // the row layout under the name the adapters use.
    public boolean isPinned;
    public boolean isHidden2;
    public boolean isHighlighted;
    /**
     * The constructor sets layoutRes to the study list item layout, so that is the view type until
     * setViewType changes it.
     */
    public final int getViewType() { return this.layoutRes; }
    public final void setViewType(int viewType) { this.layoutRes = viewType; }
    // The names of the Study tab: the list's LIST_ID, the STUDY switch, the cached words (items)
    // and characters (itemsA) of its contents, and the "word|section" lines of a list read online.
    public java.util.List<String> entries;
    /**
     * Returns the same field as getListId; setSortOrder changes both.
     */
    public final int getId() { return this.sortOrder; }
    /**
     * isChecked, isStudy, getStudy and isCompleted all read completed, so setChecked and
     * setCompleted have the same effect.
     */
    public final boolean isChecked() { return this.completed; }
    public final void setChecked(boolean checked) { this.completed = checked; }
    public final ArrayList<DrawingStudy> getWords() { return this.items; }
    public final ArrayList<DrawingStudy> getCharacters() { return this.itemsA; }
    public final ArrayList<DrawingStudy> getSecondaryItems() { return this.itemsA; }
    public final void setSecondaryItems(ArrayList<DrawingStudy> items) { this.itemsA = items; }
}
