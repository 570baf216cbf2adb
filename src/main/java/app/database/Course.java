/*
 * Holds one tile or header record with a category, a colour, texts, display flags and a level.
 * Every constructor except the no-argument one first writes the same defaults (type None, category
 * 1, color -1, empty code, text and subtitle, style 2, visible) and then overwrites its own
 * subset. The title form makes a hidden header. The category forms and the ReferenceType form fill
 * color, text, optional subtitle and level. Getters expose level as the icon background, title as
 * the header text and color as the icon.
 */
package app.database;

import android.graphics.Color;

import kotlin.jvm.internal.Intrinsics;

public class Course extends BaseRecord {
    public int category;
    public int color;
    public String code;
    public boolean isLocked;
    public boolean isNew;
    public boolean isPremium;
    public boolean isSelected;
    public boolean isVisible;
    public int level;
    public int style;
    public String subtitle;
    public String text;
    public ReferenceType type;

    /**
     * Builds a header: besides the shared defaults, only title, level and the header and hidden
     * flags are set, so category stays 1 and text stays empty.
     */
    public Course(String title, int level) {
        this.type = ReferenceType.None;
        this.category = 1;
        this.color = -1;
        this.code = "";
        this.text = "";
        this.subtitle = "";
        Color.parseColor("#3FA2F5");
        this.style = 2;
        this.isVisible = true;
        this.title = title;
        this.isHeader = true;
        this.isHidden = true;
        this.level = level;
    }

    /**
     * The settings rows (SettingsFragment) read the tile colour, which the constructors store in
     * level, as iconBackground, and a header's title as headerText; iconSize picks their
     * notification image.
     */
    public int iconSize;

    /**
     * setIconBackground writes the same level field, so changing the background also changes what
     * level-based code reads.
     */
    public final int getIconBackground() {
        return level;
    }

    public final void setIconBackground(int color) {
        this.level = color;
    }

    public final String getHeaderText() {
        return title;
    }

    /**
     * A null type throws from checkNotNullParameter instead of being stored.
     */
    public final void setType(ReferenceType referenceType) {
        Intrinsics.checkNotNullParameter(referenceType, "<set-?>");
        this.type = referenceType;
    }

    public Course(int category, int color, int level, String text) {
        Intrinsics.checkNotNullParameter(Integer.valueOf(category), "_type");
        this.type = ReferenceType.None;
        this.category = 1;
        this.color = -1;
        this.code = "";
        this.text = "";
        this.subtitle = "";
        Color.parseColor("#3FA2F5");
        this.style = 2;
        this.isVisible = true;
        // The defaults above run first, so type, code, subtitle and style keep them here.
        this.category = category;
        this.color = color;
        this.text = text;
        this.level = level;
    }

    public Course(int category, int color, String text, String subtitle, int level) {
        Intrinsics.checkNotNullParameter(Integer.valueOf(category), "_type");
        this.type = ReferenceType.None;
        this.category = 1;
        this.color = -1;
        this.code = "";
        this.text = "";
        this.subtitle = "";
        Color.parseColor("#3FA2F5");
        this.style = 2;
        this.isVisible = true;
        this.category = category;
        this.color = color;
        this.text = text;
        this.subtitle = subtitle;
        this.level = level;
    }

    /**
     * category is not a parameter here and stays at the default 1.
     */
    public Course(ReferenceType _type, int color, String text, int level) {
        Intrinsics.checkNotNullParameter(_type, "_type");
        this.type = ReferenceType.None;
        this.category = 1;
        this.color = -1;
        this.code = "";
        this.text = "";
        this.subtitle = "";
        Color.parseColor("#3FA2F5");
        this.style = 2;
        this.isVisible = true;
        this.type = _type;
        this.color = color;
        this.text = text;
        this.level = level;
    }

    /** The reference courses keep their icon (a drawable) in color. */
    public final int getIcon() {
        return color;
    }

    /**
     * None of the shared defaults run here: type and the strings are null, category, color and
     * style are 0, and isVisible is false.
     */
    public Course() {}
}
