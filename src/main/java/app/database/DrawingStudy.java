package app.database;

import android.content.Context;

import com.calderix.cantoneseguru.classes.ApplicationController;
import com.calderix.cantoneseguru.classes.Utils;

import compare.ComparisonUtils;
import core.AppContainer;
import format.BuilderUtils;
import sorting.EntryComparator;
import strings.SqlBuilder;

import f8.o_2;

import kotlin.jvm.internal.Intrinsics;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public final class DrawingStudy extends BaseRecord {
    /**
     * Bucket labels read by the date getters. Set them before first use, since those getters cache
     * text built with the labels of that moment.
     */
    public static String labelToday = "";
    public static String labelYesterday = "";
    public static String labelThisWeek = "";
    public static String labelLastWeek = "";
    public static String labelThisMonth = "";
    public static String labelLastMonth = "";
    public static String labelThisYear = "";
    public static String labelLastYear = "";
    public static String labelOlder = "";
    /**
     * Put before the rank, or before " N/A", in getStatusLabel.
     */
    public static String rankPrefix = "";
    public int countA;
    public long correctA;
    public long wrongA;
    public long lastCorrectA;
    public long lastWrongA;
    public boolean flagged;
    public long startA;
    public long creationTime;
    public int countB;
    public boolean pinned;
    public long correctB;
    public long modificationTime;
    public long wrongB;
    public long lastCorrectB;
    public boolean locked;
    public long lastWrongB;
    public long startB;
    public int countD;
    public long correctD;
    /**
     * Cached values stay null until first read; nothing in this class resets them.
     */
    public String cachedNameAlt;
    public long wrongD;
    public long lastCorrectD;
    public long lastWrongD;
    public Integer cachedIconRes;
    public String cachedNameList;
    public Integer cachedIconResAlt;
    public HeaderProgress ownerGroup;
    public String cleanMeaningLang2;
    public int level;
    public String cleanMeaning;
    public String cachedKey;
    public String cleanMeaningLang4;
    public String cleanMeaningLang14;
    public boolean expanded;
    public String cleanMeaningLang15;
    public String cleanMeaningLang10;
    public boolean localized;
    public String cachedNames;
    public String cleanMeaningLang9;
    public String cleanMeaningLang6;
    public boolean compactMode;
    public boolean forceNumbering;
    public String cleanMeaningLang16;
    public boolean hasOtherForm;
    public boolean modified;
    public boolean markedA;
    public String cleanMeaningLang7;
    public boolean skipConversion;
    public boolean markedB;
    public boolean markedC;
    public boolean markedD;
    public int orderIndex;
    public String pageText;
    public int sortRank;
    public String cachedFolderPath;
    public boolean checked;
    public boolean started;
    public boolean visited;
    public long time;
    public long startD;
    public int countC;
    public boolean owner;
    public long correctC;
    public boolean hidden;
    public long wrongC;
    public String cachedHtml;
    public long lastCorrectC;
    public long lastWrongC;
    public long startC;
    public String key = "";
    public boolean active = true;
    public String secondaryText = "";
    public String translationA = "";
    public String translationB = "";
    public String rawNameA = "";
    public String rawValue = "";
    public String description = "";
    public int maxValue = Integer.MAX_VALUE;
    public String cachedDisplayTranslation = "";
    public String cachedDisplayValue = "";
    public String title = "";
    public String text = "";
    public int pendingRank = -1;
    public String rawTitle = "";
    public String rawDetail = "";
    public String rawSummary = "";
    public String displayText = "";
    public String rawPath = "";
    public String rawNames = "";
    public String rawNameList = "";
    public String meaningLang2 = "";
    public String meaning = "";
    public String meaningLang4 = "";
    public String meaningLang14 = "";
    public String meaningLang15 = "";
    public String meaningLang10 = "";
    public String meaningLang9 = "";
    public String meaningLang6 = "";
    public String meaningLang16 = "";
    public String meaningLang7 = "";
    public String rawOther = "";
    public String rawText = "";
    public String rawKey = "";
    public String audioName = "";
    public int position = -1;
    public int groupIndex = -1;
    public String header = "";
    public String footer = "";
    public String prefix = "";
    public String suffix = "";
    public String accumulatedNames = "";
    public String accumulatedBullets = "";
    /**
     * Keys are Strings and values are DrawingStudy. Insertion order is the display order when no
     * child has an orderIndex above 0.
     */
    public final LinkedHashMap children = new LinkedHashMap<>();
    public String secondaryLabel = "";
    public String highlight = "";
    public String extraText = "";
    public int maxPreview = 5;
    /**
     * These caches use "" to mean not yet computed.
     */
    public String cachedTimeText = "";
    public String cachedLabelExtra = "";
    public String cachedDateLabel = "";
    public String cachedLabelOther = "";
    public String cachedDateText = "";

    /**
     * Returns the first key, in map order, whose values include the search text, or null when none
     * does or the map is empty. Both sides are lowercased with Locale.ROOT so the match does not
     * depend on the device language. For strings passing the '|' check, X6.l_2.X picks the piece
     * that is compared, and a null from it counts as "". Each value must be an Iterable of
     * Strings.
     */
    public static String findKeyByTranslation(LinkedHashMap map, String translation) {
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            String search;
            if (f8.h_2.v(translation, "|")) {
                search = (String) X6.l_2.X(f8.h_2.O(translation, new String[]{"|"}));
                if (search == null) {
                    search = "";
                }
            } else {
                search = translation;
            }
            String lowerSearch = search.toLowerCase(Locale.ROOT);
            String needle = f8.h_2.c0(lowerSearch).toString();
            Iterable values = (Iterable) entry.getValue();
            ArrayList candidates = new ArrayList<>(X6.n_2.E(values));
            for (String value : (Iterable<String>) values) {
                if (f8.h_2.v(value, "|")) {
                    value = (String) X6.l_2.X(f8.h_2.O(value, new String[]{"|"}));
                    if (value == null) {
                        value = "";
                    }
                }
                String lowerValue = value.toLowerCase(Locale.ROOT);
                candidates.add(f8.h_2.c0(lowerValue).toString());
            }
            if (candidates.contains(needle)) {
                return (String) entry.getKey();
            }
        }
        return null;
    }

    public final long getLastCorrectC() {
        return lastCorrectC;
    }

    public final boolean isMarkedC() {
        return markedC;
    }

    public final long getLastWrongC() {
        return lastWrongC;
    }

    public final boolean isMarkedD() {
        return markedD;
    }

    public final long getStartB() {
        return startB;
    }

    /**
     * A mark counts only when its skill is enabled.
     */
    public final boolean hasMarkForEnabledSkill() {
        ApplicationController controller = ApplicationController.instance;
        return AppContainer.current().settings().skillA && markedA || AppContainer.current().settings().skillB && markedB
                || AppContainer.current().settings().skillC && markedC || AppContainer.current().settings().skillD && markedD;
    }

    public final long getLastCorrectD() {
        return lastCorrectD;
    }

    public final boolean isMarkedB() {
        return markedB;
    }

    public final long getLastWrongD() {
        return lastWrongD;
    }

    public final boolean isFlagged() {
        return flagged;
    }

    /**
     * A pickTime result of 0 counts as no start recorded and gives "".
     */
    public final String getStartDateText() {
        long start = ComparisonUtils.pickTime(startC, startD, startA, startB);
        if (start != 0L) {
            Utils.Companion utils = AppUtilsHolder.utils;
            return Utils.Companion.formatDate(start, "dd/MM/yyyy");
        }
        return "";
    }

    public final boolean isActive() {
        return active;
    }

    public final String getStartTimeText() {
        long start = ComparisonUtils.pickTime(startC, startD, startA, startB);
        if (start != 0L) {
            Utils.Companion utils = AppUtilsHolder.utils;
            return Utils.Companion.formatDate(start, "HH:mm");
        }
        return "";
    }

    /**
     * Checks all four skills regardless of which are enabled, unlike getCountSum and the icon
     * getters. A count below 10, or a last wrong time later than the last correct time, is enough.
     */
    public final boolean needsAttention() {
        return countA < 10 || countC < 10 || countB < 10 || countD < 10 || lastWrongA > lastCorrectA
                || lastWrongC > lastCorrectC || lastWrongB > lastCorrectB || lastWrongD > lastCorrectD;
    }

    public final long getStartA() {
        return startA;
    }

    public final void markModified() {
        modified = true;
    }

    public final long getLastCorrectB() {
        return lastCorrectB;
    }

    public final void setRawText(String rawText) {
        this.rawText = rawText;
    }

    public final long getLastWrongB() {
        return lastWrongB;
    }

    /**
     * Does not clear cleanMeaning, so for unmodified entries an already cached cleaned text stays.
     */
    public final void setMeaning(String value) {
        meaning = value;
    }

    /**
     * Disabled skills add 0, so with all four disabled the sum is 0.
     */
    public final int getCountSum() {
        ApplicationController controller = ApplicationController.instance;
        return (AppContainer.current().settings().skillA ? countA : 0)
                + (AppContainer.current().settings().skillB ? countB : 0)
                + (AppContainer.current().settings().skillC ? countC : 0)
                + (AppContainer.current().settings().skillD ? countD : 0);
    }

    public final void setHighlight(String highlight) {
        this.highlight = highlight;
    }

    public final LinkedHashMap getCache() {
        return children;
    }

    public final void setMeaningLang2(String value) {
        meaningLang2 = value;
    }

    public final String getRawValue() {
        return rawValue;
    }

    public final void setMeaningLang6(String value) {
        meaningLang6 = value;
    }

    public final String getRawNameA() {
        return rawNameA;
    }

    public final void setMaxPreview(int maxPreview) {
        this.maxPreview = maxPreview;
    }

    /**
     * Filled once, with "" meaning not yet computed, so an empty result is recomputed on every
     * call. When the '|' check passes, or else the '§' check, element 1 of the parts is returned,
     * or element 0 when pageIndex is 2. Outside page 2 such values therefore need at least two
     * parts. A later change of pageIndex is not reflected.
     */
    public final String getDisplayValue() {
        if (cachedDisplayValue.length() == 0) {
            String value = f8.h_2.c0(f8.p_2.s(f8.p_2.s(rawValue, "''", "'"), "''", "'")).toString();
            boolean hasPipe = f8.h_2.v(value, "|");
            int index = 0;
            if (hasPipe) {
                List parts = f8.h_2.O(value, new String[]{"|"});
                ApplicationController controller = ApplicationController.instance;
                value = (String) parts.get(AppContainer.current().pageIndex != 2 ? 1 : index);
            } else if (f8.h_2.v(value, "\u00a7")) {
                List parts = f8.h_2.O(value, new String[]{"\u00a7"});
                ApplicationController controller = ApplicationController.instance;
                value = (String) parts.get(AppContainer.current().pageIndex != 2 ? 1 : index);
            }
            cachedDisplayValue = value;
        }
        return cachedDisplayValue;
    }

    public final void setExtraText(String extraText) {
        this.extraText = extraText;
    }

    /**
     * Same rules as getDisplayValue, applied to rawNameA.
     */
    public final String getDisplayTranslation() {
        if (cachedDisplayTranslation.length() == 0) {
            String value = f8.h_2.c0(f8.p_2.s(f8.p_2.s(rawNameA, "''", "'"), "''", "'")).toString();
            boolean hasPipe = f8.h_2.v(value, "|");
            int index = 0;
            if (hasPipe) {
                List parts = f8.h_2.O(value, new String[]{"|"});
                ApplicationController controller = ApplicationController.instance;
                value = (String) parts.get(AppContainer.current().pageIndex != 2 ? 1 : index);
            } else if (f8.h_2.v(value, "\u00a7")) {
                List parts = f8.h_2.O(value, new String[]{"\u00a7"});
                ApplicationController controller = ApplicationController.instance;
                value = (String) parts.get(AppContainer.current().pageIndex != 2 ? 1 : index);
            }
            cachedDisplayTranslation = value;
        }
        return cachedDisplayTranslation;
    }

    public final void setMeaningLang16(String value) {
        meaningLang16 = value;
    }

    /**
     * Skills C and D only. The * 1.0 keeps the division in double, so a maxScoreCD of 0 gives NaN
     * or Infinity rather than an exception.
     */
    public final double getScorePercent() {
        ApplicationController controller = ApplicationController.instance;
        double score = (AppContainer.current().settings().skillC ? C6.c_2.d(countC, 0, 10) * 1.0 : 0.0)
                + (AppContainer.current().settings().skillD ? C6.c_2.d(countD, 0, 10) * 1.0 : 0.0);
        Utils.Companion utils = AppUtilsHolder.utils;
        return score / (Utils.Companion.maxScoreCD() * 1.0) * 100;
    }

    public final void setMeaningLang15(String value) {
        meaningLang15 = value;
    }

    /**
     * cachedNames is taken from getNameText once and then kept, even if modified changes later.
     * localized is applied again on every call. When the ',' check passes, the last two characters
     * are cut, so the text must be at least two characters long at that point.
     */
    public final String getNamesText() {
        if (this.cachedNames == null) {
            String names = f8.h_2.c0(f8.p_2.s(f8.p_2.s(getNameText(), "|", ", "), " , ", ", ")).toString();
            this.cachedNames = names;
            if (names != null && f8.p_2.p(names, ",")) {
                String current = this.cachedNames;
                String again = this.cachedNames;
                int length;
                if (again != null) {
                    length = again.length();
                } else {
                    length = 0;
                }
                length -= 2;
                this.cachedNames = current.substring(0, length);
            }
        }
        if (!localized) {
            return String.valueOf(this.cachedNames);
        }
        Utils.Companion utils = AppUtilsHolder.utils;
        return Utils.Companion.formatRomanization(String.valueOf(this.cachedNames), false);
    }

    public final void setNameA(String rawNameA) {
        this.rawNameA = rawNameA;
    }

    /**
     * Unmodified entries always go through formatRomanization. Modified entries return displayText
     * and format it only when localized is set. cachedNameAlt is built from displayText on first
     * read, and setDisplay does not refresh it.
     */
    public final String getNameText() {
        if (!modified) {
            if (cachedNameAlt == null) {
                cachedNameAlt = f8.p_2.s(displayText, "|", ", ");
            }
            Utils.Companion utils = AppUtilsHolder.utils;
            return Utils.Companion.formatRomanization(cachedNameAlt, false);
        }
        if (!localized) {
            return displayText;
        }
        Utils.Companion utils = AppUtilsHolder.utils;
        return Utils.Companion.formatRomanization(displayText, false);
    }

    public final void setSortRank(int sortRank) {
        this.sortRank = sortRank;
    }

    public final String getRawNames() {
        return rawNames;
    }

    public final void setOrderIndex(int orderIndex) {
        this.orderIndex = orderIndex;
    }

    public final int getCountC() {
        return countC;
    }

    public final void setDisplay(String value) {
        displayText = value;
    }

    public final long getCorrectC() {
        return correctC;
    }

    public final void setRawPath(String rawPath) {
        this.rawPath = rawPath;
    }

    public final long getWrongC() {
        return wrongC;
    }

    public final void setRawNames(String rawNames) {
        this.rawNames = rawNames;
    }

    public final int getCountD() {
        return countD;
    }

    public final void setMeaningLang7(String value) {
        meaningLang7 = value;
    }

    public final long getCorrectD() {
        return correctD;
    }

    public final void setTranslationA(String translationA) {
        this.translationA = translationA;
    }

    public final long getWrongD() {
        return wrongD;
    }

    public final void setMeaningLang4(String value) {
        meaningLang4 = value;
    }

    /**
     * Unmodified entries return the cleaned text, computed on first read and cached. The setter
     * does not clear the cache, so a later change is seen only by modified entries, which get the
     * raw value. The other language getters follow the same pattern.
     */
    public final String getMeaningLang7() {
        if (!modified) {
            if (this.cleanMeaningLang7 == null) {
                String cleaned = f8.h_2.c0(f8.p_2.s(f8.p_2.s(f8.p_2.s(f8.p_2.s(f8.p_2.s(f8.p_2.s(f8.p_2.s(meaningLang7, "|",
                        ", "), "#", ", "), " , ", ", "), "old variant of", "ancienne variante de"), "variant of",
                        "variante de"), "\"\"", "\""), ",,", "")).toString();
                if (f8.p_2.p(cleaned, ",")) {
                    String shortened = cleaned.substring(0, cleaned.length() - 1);
                    cleaned = f8.h_2.c0(shortened).toString();
                }
                if (f8.p_2.t(cleaned, ",")) {
                    String shortened = cleaned.substring(1);
                    cleaned = f8.h_2.c0(shortened).toString();
                }
                this.cleanMeaningLang7 = cleaned;
            }
            return this.cleanMeaningLang7;
        }
        return meaningLang7;
    }

    public final void setMeaningLang9(String value) {
        meaningLang9 = value;
    }

    /**
     * Row HTML: the form for the current side, then the folder path in brackets in a second color.
     * It is cached on the first call with that context's colors, so a later call with another
     * context returns the old text. getFolderPath is cached as well, so children must be filled
     * before the first call.
     */
    public final String buildHtml(Context context) {
        if (this.cachedHtml == null) {
            String shown;
            if (!owner) {
                shown = this.translationA;
            } else {
                shown = translationB;
            }
            int length = getFolderPath().length();
            String none = "";
            String bracket;
            if (length > 0) {
                String variants;
                // A shown form whose textLength is 1 or less gets the whole folder path instead of
                // the dashed comparison.
                if (BuilderUtils.textLength(shown) > 1) {
                    String other;
                    if (!owner) {
                        other = getFolderPath();
                    } else {
                        other = this.translationA;
                    }
                    // When the other form passes the '/' check, only the piece X6.l_2.V picks is
                    // compared.
                    if (f8.h_2.v(other, "/")) {
                        other = (String) X6.l_2.V(f8.h_2.O(other, new String[]{"/"}));
                    }
                    int otherLength = other.length();
                    variants = "";
                    // characters equal to the shown form are replaced by a dash
                    for (int i = 0; i < otherLength; i++) {
                        char charAt = other.charAt(i);
                        // Position i of the trimmed shown form is read for every i of other, so
                        // the shown form must be at least as long as other. For shown "AB" and
                        // other "AC" the result is "-C".
                        variants = SqlBuilder.append(variants,
                                Intrinsics.areEqual(String.valueOf(f8.h_2.c0(shown).toString().charAt(i)), String.valueOf(charAt)) ? "-"
                                : String.valueOf(charAt));
                    }
                } else {
                    variants = getFolderPath();
                }
                bracket = BuilderUtils.surround("\u3014", variants, "\u3015");
            } else {
                bracket = "";
            }
            String trimmedShown = f8.h_2.c0(shown).toString();
            String highlight = this.highlight;
            Utils.Companion utils = AppUtilsHolder.utils;
            String highlightedShown = f8.p_2.s(trimmedShown, highlight, ClickListener.concat("<font color='", utils.colorHex(context, 2131099947), "'>", this.highlight, "</font>"));
            String highlightedBracket = f8.p_2.s(f8.h_2.c0(bracket).toString(), this.highlight,
                    ClickListener.concat("<font color='", utils.colorHex(context, 2131099947), "'>", this.highlight, "</font>"));
            // A "<br>" before the bracket is added only when secondaryText is longer than 6
            // characters.
            this.cachedHtml = BuilderUtils.concatThree(BuilderUtils.concatFive(highlightedShown, secondaryText.length() > 6 ? "<br>" : none, "<font color='",
                    utils.colorHex(context, !owner ? 2131100635 : 2131099816), "'>"), highlightedBracket, "</font>");
        }
        return this.cachedHtml;
    }

    public final String getText() {
        return text;
    }

    public final void setTranslationB(String translationB) {
        this.translationB = translationB;
    }

    public final boolean isStarted() {
        return started;
    }

    /**
     * 0 when text fails the '#' check or o_2.o returns null.
     */
    public final int getIndexFromHash() {
        boolean hasHash = f8.h_2.v(text, "#");
        int index = 0;
        if (hasHash) {
            Integer parsed = o_2.o((String) X6.l_2.V(f8.h_2.O(text, new String[]{"#"})));
            if (parsed != null) {
                index = parsed;
            }
        }
        return index;
    }

    public final void setRawOther(String rawOther) {
        this.rawOther = rawOther;
    }

    public final long getTime() {
        return time;
    }

    public final String getTranslationA() {
        return translationA;
    }

    public final void setMeaningLang14(String value) {
        meaningLang14 = value;
    }

    public final String getPathText() {
        return !owner ? translationA : translationB;
    }

    /**
     * Joins with '/' the children whose two translations differ, then appends this entry's own
     * other form when it differs and fails the check against path. owner picks both the side and
     * the selector used. Cached once, with null meaning not yet computed.
     */
    public final String getFolderPath() {
        if (this.cachedFolderPath == null) {
            boolean useVariant = this.owner;
            LinkedHashMap childMap = this.children;
            String separator = "/";
            Object found = null;
            String path;
            if (!useVariant) {
                for (Object child : X6.l_2.y0((Iterable) childMap.values())) {
                    DrawingStudy study = (DrawingStudy) child;
                    if (!Intrinsics.areEqual(study.translationA, study.translationB)) {
                        found = child;
                        break;
                    }
                }
                if (found != null) {
                    Iterable iterable = (Iterable) X6.l_2.y0((Iterable) childMap.values());
                    ArrayList differing = new ArrayList<>();
                    for (Object child : iterable) {
                        DrawingStudy study = (DrawingStudy) child;
                        if (!Intrinsics.areEqual(study.translationA, study.translationB)) {
                            differing.add(child);
                        }
                    }
                    path = X6.l_2.b0((Iterable) X6.l_2.Q(differing), "/", null, null, SortKeys.primarySelector, 30);
                } else {
                    path = "";
                }
                // With an empty path, no separator is put in front of the appended form.
                if (!Intrinsics.areEqual(translationA, translationB) && !f8.h_2.v(path, translationB)) {
                    path = SqlBuilder.concat(path, path.length() == 0 ? "" : separator, translationB);
                }
            } else {
                for (Object child : X6.l_2.y0((Iterable) childMap.values())) {
                    DrawingStudy study = (DrawingStudy) child;
                    if (!Intrinsics.areEqual(study.translationA, study.translationB)) {
                        found = child;
                        break;
                    }
                }
                if (found != null) {
                    Iterable iterable = (Iterable) X6.l_2.y0((Iterable) childMap.values());
                    ArrayList differing = new ArrayList<>();
                    for (Object child : iterable) {
                        DrawingStudy study = (DrawingStudy) child;
                        if (!Intrinsics.areEqual(study.translationA, study.translationB)) {
                            differing.add(child);
                        }
                    }
                    path = X6.l_2.b0((Iterable) X6.l_2.Q(differing), "/", null, null, SortKeys.secondarySelector, 30);
                } else {
                    path = "";
                }
                if (!Intrinsics.areEqual(translationA, translationB) && !f8.h_2.v(path, translationA)) {
                    path = SqlBuilder.concat(path, path.length() == 0 ? "" : separator, translationA);
                }
            }
            this.cachedFolderPath = path;
        }
        return this.cachedFolderPath;
    }

    public final void setMeaningLang10(String value) {
        meaningLang10 = value;
    }

    /**
     * rawKey is read once; later changes are ignored.
     */
    public final String getKeyText() {
        if (cachedKey == null) {
            cachedKey = rawKey;
            cachedKey = f8.p_2.s(cachedKey, "\uff1f", "");
        }
        return cachedKey;
    }

    public final String getSecondaryLabel() {
        return secondaryLabel;
    }

    public final void setSecondaryText(String secondaryText) {
        this.secondaryText = secondaryText;
    }

    public final String getRawText() {
        return rawText;
    }

    public final String getMeaningLang4() {
        if (!modified) {
            if (cleanMeaningLang4 == null) {
                String cleaned = f8.h_2.c0(f8.p_2.s(f8.p_2.s(f8.p_2.s(f8.p_2.s(f8.p_2.s(f8.p_2.s(f8.p_2.s(meaningLang4, "|",
                        ", "), "#", ", "), " , ", ", "), "old variant of", "ancienne variante de"), "variant of",
                        "variante de"), "\"\"", "\""), ",,", "")).toString();
                if (f8.p_2.p(cleaned, ",")) {
                    String shortened = cleaned.substring(0, cleaned.length() - 1);
                    cleaned = f8.h_2.c0(shortened).toString();
                }
                if (f8.p_2.t(cleaned, ",")) {
                    String shortened = cleaned.substring(1);
                    cleaned = f8.h_2.c0(shortened).toString();
                }
                cleanMeaningLang4 = cleaned;
            }
            return cleanMeaningLang4;
        }
        return meaningLang4;
    }

    public final int getCountA() {
        return countA;
    }

    /**
     * Correct plus wrong answers of the enabled skills only; the icon getters need this above 0.
     */
    public final long getSumAll() {
        ApplicationController controller = ApplicationController.instance;
        return (AppContainer.current().settings().skillA ? correctA + wrongA : 0L)
                + (AppContainer.current().settings().skillC ? correctC + wrongC : 0L)
                + (AppContainer.current().settings().skillB ? correctB + wrongB : 0L)
                + (AppContainer.current().settings().skillD ? correctD + wrongD : 0L);
    }

    public final long getCorrectA() {
        return correctA;
    }

    public final String getKey() {
        return key;
    }

    public final long getWrongA() {
        return wrongA;
    }

    /**
     * Icon id chosen from the answer history of the enabled skills. It is cached on the first
     * call, so later changes to settings or counters are not reflected. Precedence runs in three
     * steps. First, a skill whose last wrong time is later than its last correct time. Then, a
     * skill with more wrong than correct answers. Last, all enabled skills having a count of at
     * least 10. With no skill enabled, that count condition holds for every entry.
     */
    public final int getIconRes() {
        if (cachedIconRes == null) {
            cachedIconRes = 2131100637;
            if (active && started && getSumAll() > 0L) {
                ApplicationController controller = ApplicationController.instance;
                if (AppContainer.current().settings().skillA && lastWrongA > lastCorrectA
                        || AppContainer.current().settings().skillB && lastWrongB > lastCorrectB
                        || AppContainer.current().settings().skillC && lastWrongC > lastCorrectC
                        || AppContainer.current().settings().skillD && lastWrongD > lastCorrectD) {
                    cachedIconRes = 2131100606;
                } else if (AppContainer.current().settings().skillA && wrongA > correctA
                        || AppContainer.current().settings().skillB && wrongB > correctB
                        || AppContainer.current().settings().skillC && wrongC > correctC
                        || AppContainer.current().settings().skillD && wrongD > correctD) {
                    cachedIconRes = 2131100589;
                } else if ((AppContainer.current().settings().skillA && countA >= 10 || !AppContainer.current().settings().skillA)
                        && (AppContainer.current().settings().skillB && countB >= 10 || !AppContainer.current().settings().skillB)
                        && (AppContainer.current().settings().skillC && countC >= 10 || !AppContainer.current().settings().skillC)
                        && (AppContainer.current().settings().skillD && countD >= 10 || !AppContainer.current().settings().skillD)) {
                    cachedIconRes = 2131099947;
                }
            }
            // A second pass for any active entry, even one not started or with no answers. The
            // count-of-10 icon replaces every result except the last-answer-wrong one.
            if (active) {
                Integer current = cachedIconRes;
                if (current == null || current.intValue() != 2131100606) {
                    ApplicationController controller = ApplicationController.instance;
                    if ((AppContainer.current().settings().skillA && countA >= 10 || !AppContainer.current().settings().skillA)
                            && (AppContainer.current().settings().skillB && countB >= 10 || !AppContainer.current().settings().skillB)
                            && (AppContainer.current().settings().skillC && countC >= 10 || !AppContainer.current().settings().skillC)
                            && (AppContainer.current().settings().skillD && countD >= 10 || !AppContainer.current().settings().skillD)) {
                        cachedIconRes = 2131099947;
                    }
                }
            }
        }
        return cachedIconRes;
    }

    /**
     * Same caching rule. This chain has five steps and lacks the doubled-quote and double-comma
     * steps used by most other languages.
     */
    public final String getMeaning() {
        if (!modified) {
            if (cleanMeaning == null) {
                String cleaned = f8.h_2.c0(f8.p_2.s(f8.p_2.s(f8.p_2.s(f8.p_2.s(f8.p_2.s(meaning, "|", ", "), "#", ", "), " , ",
                        ", "), "old variant of", "ancienne variante de"), "variant of", "variante de")).toString();
                if (f8.p_2.p(cleaned, ",")) {
                    String shortened = cleaned.substring(0, cleaned.length() - 1);
                    cleaned = f8.h_2.c0(shortened).toString();
                }
                if (f8.p_2.t(cleaned, ",")) {
                    String shortened = cleaned.substring(1);
                    cleaned = f8.h_2.c0(shortened).toString();
                }
                cleanMeaning = cleaned;
            }
            return cleanMeaning;
        }
        return meaning;
    }

    public final int getIconResAlt() {
        if (cachedIconResAlt == null) {
            cachedIconResAlt = 2131231451;
            if (active && started && getSumAll() > 0L) {
                ApplicationController controller = ApplicationController.instance;
                if (AppContainer.current().settings().skillA && lastWrongA > lastCorrectA
                        || AppContainer.current().settings().skillB && lastWrongB > lastCorrectB
                        || AppContainer.current().settings().skillC && lastWrongC > lastCorrectC
                        || AppContainer.current().settings().skillD && lastWrongD > lastCorrectD) {
                    cachedIconResAlt = 2131231007;
                } else if (AppContainer.current().settings().skillA && wrongA > correctA
                        || AppContainer.current().settings().skillB && wrongB > correctB
                        || AppContainer.current().settings().skillC && wrongC > correctC
                        || AppContainer.current().settings().skillD && wrongD > correctD) {
                    cachedIconResAlt = 2131231479;
                } else if ((AppContainer.current().settings().skillA && countA >= 10 || !AppContainer.current().settings().skillA)
                        && (AppContainer.current().settings().skillB && countB >= 10 || !AppContainer.current().settings().skillB)
                        && (AppContainer.current().settings().skillC && countC >= 10 || !AppContainer.current().settings().skillC)
                        && (AppContainer.current().settings().skillD && countD >= 10 || !AppContainer.current().settings().skillD)) {
                    cachedIconResAlt = 2131231171;
                }
            }
            // Same second pass as in getIconRes, but the id spared here is the one set by the
            // more-wrong-than-correct branch. So in this method the last-answer-wrong icon can be
            // replaced when all counts reach 10, while the more-wrong-than-correct icon cannot.
            if (active) {
                Integer current = cachedIconResAlt;
                if (current == null || current.intValue() != 2131231479) {
                    ApplicationController controller = ApplicationController.instance;
                    if ((AppContainer.current().settings().skillA && countA >= 10 || !AppContainer.current().settings().skillA)
                            && (AppContainer.current().settings().skillB && countB >= 10 || !AppContainer.current().settings().skillB)
                            && (AppContainer.current().settings().skillC && countC >= 10 || !AppContainer.current().settings().skillC)
                            && (AppContainer.current().settings().skillD && countD >= 10 || !AppContainer.current().settings().skillD)) {
                        cachedIconResAlt = 2131231171;
                    }
                }
            }
        }
        return cachedIconResAlt;
    }

    /**
     * Returns "N|label", where N runs from 1 (today) to 9 (older), so sorting these strings orders
     * the buckets. The tests are ordered and the first match wins, so a date in this week is never
     * reported as this month. The value always carries a prefix and is never empty, so it is
     * computed once. An object kept past midnight keeps its old bucket, and labels set later are
     * not picked up.
     */
    public final String getDateLabel() {
        try {
            if (cachedDateLabel.length() == 0) {
                Utils.Companion utils = AppUtilsHolder.utils;
                String date = Utils.Companion.formatDate(creationTime, "dd/MM/yyyy");
                Date parsedDate = Utils.Companion.toDate(creationTime);
                // Month and year are read from the dd/MM/yyyy text, so formatDate must return
                // exactly that shape with two slashes. month here is 1 to 12 while Calendar.MONTH
                // is 0 to 11. Hence currentMonth + 1 == month means this month and currentMonth ==
                // month means last month. In January, the previous December carries the previous
                // year and falls to the last-year bucket.
                int month = Integer.parseInt((String) f8.h_2.O(date, new String[]{"/"}).get(1));
                int year = Integer.parseInt((String) f8.h_2.O(date, new String[]{"/"}).get(2));
                String today = Utils.Companion.todayText();
                Locale locale = Locale.ENGLISH;
                DateFormat format = new SimpleDateFormat("dd/MM/yyyy", locale);
                String now = format.format(new Date());
                // Formatting and parsing today's date with the date-only pattern drops the time of
                // day, leaving local midnight.
                Date midnight = format.parse(now);
                Calendar calendar = Calendar.getInstance(locale);
                calendar.setTime(midnight);
                int currentMonth = calendar.get(Calendar.MONTH);
                int currentYear = calendar.get(Calendar.YEAR);
                // step back from midnight into the previous day
                calendar.add(Calendar.HOUR_OF_DAY, (calendar.get(Calendar.HOUR_OF_DAY) + 1) * -1);
                // At midnight HOUR_OF_DAY is 0, so the add is -1 hour, giving 23:00 on the
                // previous day, whose date is yesterday's.
                String yesterday = Utils.Companion.formatDate(calendar.getTimeInMillis(), "dd/MM/yyyy");
                cachedDateLabel = date.equals(today) ? "1|".concat(labelToday)
                        : yesterday.equals(date) ? "2|".concat(labelYesterday)
                        : Utils.Companion.isThisWeek(parsedDate) ? "3|".concat(labelThisWeek)
                        : Utils.Companion.isLastWeek(parsedDate) ? "4|".concat(labelLastWeek)
                        : currentMonth + 1 == month && currentYear == year ? "5|".concat(labelThisMonth)
                        : currentMonth == month && currentYear == year ? "6|".concat(labelLastMonth)
                        : currentYear == year ? "7|".concat(labelThisYear)
                        : currentYear - 1 == year ? "8|".concat(labelLastYear) : "9|".concat(labelOlder);
            }
            return cachedDateLabel;
        } catch (Throwable thrown) {
            // Rethrows the checked ParseException from format.parse, or anything else, unchanged
            // and without declaring it.
            throw sneakyThrow(thrown);
        }
    }

    public final String getMeaningLang9() {
        if (!modified) {
            if (this.cleanMeaningLang9 == null) {
                String cleaned = f8.h_2.c0(f8.p_2.s(f8.p_2.s(f8.p_2.s(f8.p_2.s(f8.p_2.s(f8.p_2.s(f8.p_2.s(meaningLang9, "|",
                        ", "), "#", ", "), " , ", ", "), "old variant of", "ancienne variante de"), "variant of",
                        "variante de"), "\"\"", "\""), ",,", "")).toString();
                if (f8.p_2.p(cleaned, ",")) {
                    String shortened = cleaned.substring(0, cleaned.length() - 1);
                    cleaned = f8.h_2.c0(shortened).toString();
                }
                if (f8.p_2.t(cleaned, ",")) {
                    String shortened = cleaned.substring(1);
                    cleaned = f8.h_2.c0(shortened).toString();
                }
                this.cleanMeaningLang9 = cleaned;
            }
            return this.cleanMeaningLang9;
        }
        return meaningLang9;
    }

    /**
     * Like getMeaning, this chain has five steps; here '#' maps to "," without the trailing space
     * used elsewhere.
     */
    public final String getMeaningLang2() {
        if (!modified) {
            if (cleanMeaningLang2 == null) {
                String cleaned = f8.h_2.c0(f8.p_2.s(f8.p_2.s(f8.p_2.s(f8.p_2.s(f8.p_2.s(meaningLang2, "|", ", "), "#", ","), " , ",
                        ", "), "old variant of", "ancienne variante de"), "variant of", "variante de")).toString();
                if (f8.p_2.p(cleaned, ",")) {
                    String shortened = cleaned.substring(0, cleaned.length() - 1);
                    cleaned = f8.h_2.c0(shortened).toString();
                }
                if (f8.p_2.t(cleaned, ",")) {
                    String shortened = cleaned.substring(1);
                    cleaned = f8.h_2.c0(shortened).toString();
                }
                cleanMeaningLang2 = cleaned;
            }
            return cleanMeaningLang2;
        }
        return meaningLang2;
    }

    public final String getTranslationB() {
        return translationB;
    }

    public final String getMeaningLang6() {
        if (!modified) {
            if (this.cleanMeaningLang6 == null) {
                String cleaned = f8.h_2.c0(f8.p_2.s(f8.p_2.s(f8.p_2.s(f8.p_2.s(f8.p_2.s(f8.p_2.s(f8.p_2.s(meaningLang6, "|",
                        ", "), "#", ", "), " , ", ", "), "old variant of", "ancienne variante de"), "variant of",
                        "variante de"), "\"\"", "\""), ",,", "")).toString();
                if (f8.p_2.p(cleaned, ",")) {
                    String shortened = cleaned.substring(0, cleaned.length() - 1);
                    cleaned = f8.h_2.c0(shortened).toString();
                }
                if (f8.p_2.t(cleaned, ",")) {
                    String shortened = cleaned.substring(1);
                    cleaned = f8.h_2.c0(shortened).toString();
                }
                this.cleanMeaningLang6 = cleaned;
            }
            return this.cleanMeaningLang6;
        }
        return meaningLang6;
    }

    public final int getCountB() {
        return countB;
    }

    public final String getExtraText() {
        return extraText;
    }

    public final long getCorrectB() {
        return correctB;
    }

    /**
     * Same bucket rules as getDateLabel, applied to getDefaultTime. A time of 0 formats as a date
     * around 1970 and lands in the older bucket.
     */
    public final String getTimeText() {
        try {
            if (cachedTimeText.length() == 0) {
                Utils.Companion utils = AppUtilsHolder.utils;
                String date = Utils.Companion.formatDate(getDefaultTime(), "dd/MM/yyyy");
                Date parsedDate = Utils.Companion.toDate(getDefaultTime());
                int month = Integer.parseInt((String) f8.h_2.O(date, new String[]{"/"}).get(1));
                int year = Integer.parseInt((String) f8.h_2.O(date, new String[]{"/"}).get(2));
                String today = Utils.Companion.todayText();
                Locale locale = Locale.ENGLISH;
                DateFormat format = new SimpleDateFormat("dd/MM/yyyy", locale);
                String now = format.format(new Date());
                Date midnight = format.parse(now);
                Calendar calendar = Calendar.getInstance(locale);
                calendar.setTime(midnight);
                int currentMonth = calendar.get(Calendar.MONTH);
                int currentYear = calendar.get(Calendar.YEAR);
                calendar.add(Calendar.HOUR_OF_DAY, (calendar.get(Calendar.HOUR_OF_DAY) + 1) * -1);
                String yesterday = Utils.Companion.formatDate(calendar.getTimeInMillis(), "dd/MM/yyyy");
                cachedTimeText = date.equals(today) ? "1|".concat(labelToday)
                        : yesterday.equals(date) ? "2|".concat(labelYesterday)
                        : Utils.Companion.isThisWeek(parsedDate) ? "3|".concat(labelThisWeek)
                        : Utils.Companion.isLastWeek(parsedDate) ? "4|".concat(labelLastWeek)
                        : currentMonth + 1 == month && currentYear == year ? "5|".concat(labelThisMonth)
                        : currentMonth == month && currentYear == year ? "6|".concat(labelLastMonth)
                        : currentYear == year ? "7|".concat(labelThisYear)
                        : currentYear - 1 == year ? "8|".concat(labelLastYear) : "9|".concat(labelOlder);
            }
            return cachedTimeText;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final long getWrongB() {
        return wrongB;
    }

    /**
     * Same bucket rules, applied to modificationTime. The Calendar here uses the default locale
     * rather than Locale.ENGLISH.
     */
    public final String getDateText() {
        try {
            if (cachedDateText.length() == 0) {
                Utils.Companion utils = AppUtilsHolder.utils;
                String date = Utils.Companion.formatDate(modificationTime, "dd/MM/yyyy");
                Date parsedDate = Utils.Companion.toDate(modificationTime);
                int month = Integer.parseInt((String) f8.h_2.O(date, new String[]{"/"}).get(1));
                int year = Integer.parseInt((String) f8.h_2.O(date, new String[]{"/"}).get(2));
                String today = Utils.Companion.todayText();
                DateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
                String now = format.format(new Date());
                Date midnight = format.parse(now);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(midnight);
                int currentMonth = calendar.get(Calendar.MONTH);
                int currentYear = calendar.get(Calendar.YEAR);
                calendar.add(Calendar.HOUR_OF_DAY, (calendar.get(Calendar.HOUR_OF_DAY) + 1) * -1);
                String yesterday = Utils.Companion.formatDate(calendar.getTimeInMillis(), "dd/MM/yyyy");
                cachedDateText = date.equals(today) ? "1|".concat(labelToday)
                        : yesterday.equals(date) ? "2|".concat(labelYesterday)
                        : Utils.Companion.isThisWeek(parsedDate) ? "3|".concat(labelThisWeek)
                        : Utils.Companion.isLastWeek(parsedDate) ? "4|".concat(labelLastWeek)
                        : currentMonth + 1 == month && currentYear == year ? "5|".concat(labelThisMonth)
                        : currentMonth == month && currentYear == year ? "6|".concat(labelLastMonth)
                        : currentYear == year ? "7|".concat(labelThisYear)
                        : currentYear - 1 == year ? "8|".concat(labelLastYear) : "9|".concat(labelOlder);
            }
            return cachedDateText;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final String getMeaningLang14() {
        if (!modified) {
            if (this.cleanMeaningLang14 == null) {
                String cleaned = f8.h_2.c0(f8.p_2.s(f8.p_2.s(f8.p_2.s(f8.p_2.s(f8.p_2.s(f8.p_2.s(f8.p_2.s(meaningLang14, "|",
                        ", "), "#", ", "), " , ", ", "), "old variant of", "ancienne variante de"), "variant of",
                        "variante de"), "\"\"", "\""), ",,", "")).toString();
                if (f8.p_2.p(cleaned, ",")) {
                    String shortened = cleaned.substring(0, cleaned.length() - 1);
                    cleaned = f8.h_2.c0(shortened).toString();
                }
                if (f8.p_2.t(cleaned, ",")) {
                    String shortened = cleaned.substring(1);
                    cleaned = f8.h_2.c0(shortened).toString();
                }
                this.cleanMeaningLang14 = cleaned;
            }
            return this.cleanMeaningLang14;
        }
        return meaningLang14;
    }

    /**
     * The primary table is checked first, so a key present in both uses the primary rank. A key
     * mapped to null prints "null" through String.valueOf.
     */
    public final String getStatusLabel() {
        ApplicationController controller = ApplicationController.instance;
        if (AppContainer.current().rankTables().primaryRanks.containsKey(secondaryText)) {
            String rank = String.valueOf(AppContainer.current().rankTables().primaryRanks.get(secondaryText));
            return SqlBuilder.concat(rankPrefix, " ", rank);
        }
        if (AppContainer.current().rankTables().secondaryRanks.containsKey(secondaryText)) {
            String rank = String.valueOf(AppContainer.current().rankTables().secondaryRanks.get(secondaryText));
            return SqlBuilder.concat(rankPrefix, " ", rank);
        }
        return rankPrefix.concat(" N/A");
    }

    public final String getMeaningLang10() {
        if (!modified) {
            if (this.cleanMeaningLang10 == null) {
                // Unlike the other languages, this chain has an eighth step for "sth", and the
                // parenthesis checks run between the two comma trims.
                String cleaned = f8.h_2.c0(f8.p_2.s(f8.p_2.s(f8.p_2.s(f8.p_2.s(f8.p_2.s(f8.p_2.s(f8.p_2.s(f8.p_2.s(meaningLang10, "|",
                        ", "), "#", ", "), " , ", ", "), "old variant of", "ancienne variante de"), "variant of",
                        "variante de"), "\"\"", "\""), ",,", ""), "sth", "v\u00e2\u0323t gi\u0340")).toString();
                if (f8.p_2.p(cleaned, ",")) {
                    String shortened = cleaned.substring(0, cleaned.length() - 1);
                    cleaned = f8.h_2.c0(shortened).toString();
                }
                // drop unbalanced parentheses
                if (f8.h_2.v(cleaned, "(") && !f8.h_2.v(cleaned, ")")) {
                    cleaned = f8.p_2.s(cleaned, "(", "");
                }
                if (f8.h_2.v(cleaned, ")") && !f8.h_2.v(cleaned, "(")) {
                    cleaned = f8.p_2.s(cleaned, ")", "");
                }
                if (f8.p_2.t(cleaned, ",")) {
                    String shortened = cleaned.substring(1);
                    cleaned = f8.h_2.c0(shortened).toString();
                }
                this.cleanMeaningLang10 = cleaned;
            }
            return this.cleanMeaningLang10;
        }
        return meaningLang10;
    }

    public final String getMeaningLang16() {
        if (!modified) {
            if (this.cleanMeaningLang16 == null) {
                String cleaned = f8.h_2.c0(f8.p_2.s(f8.p_2.s(f8.p_2.s(f8.p_2.s(f8.p_2.s(f8.p_2.s(f8.p_2.s(meaningLang16, "|",
                        ", "), "#", ", "), " , ", ", "), "old variant of", "ancienne variante de"), "variant of",
                        "variante de"), "\"\"", "\""), ",,", "")).toString();
                if (f8.p_2.p(cleaned, ",")) {
                    String shortened = cleaned.substring(0, cleaned.length() - 1);
                    cleaned = f8.h_2.c0(shortened).toString();
                }
                if (f8.p_2.t(cleaned, ",")) {
                    String shortened = cleaned.substring(1);
                    cleaned = f8.h_2.c0(shortened).toString();
                }
                this.cleanMeaningLang16 = cleaned;
            }
            return this.cleanMeaningLang16;
        }
        return meaningLang16;
    }

    public final String getSecondaryText() {
        return secondaryText;
    }

    public final String getMeaningLang15() {
        if (!modified) {
            if (this.cleanMeaningLang15 == null) {
                String cleaned = f8.h_2.c0(f8.p_2.s(f8.p_2.s(f8.p_2.s(f8.p_2.s(f8.p_2.s(f8.p_2.s(f8.p_2.s(meaningLang15, "|",
                        ", "), "#", ", "), " , ", ", "), "old variant of", "ancienne variante de"), "variant of",
                        "variante de"), "\"\"", "\""), ",,", "")).toString();
                if (f8.p_2.p(cleaned, ",")) {
                    String shortened = cleaned.substring(0, cleaned.length() - 1);
                    cleaned = f8.h_2.c0(shortened).toString();
                }
                if (f8.p_2.t(cleaned, ",")) {
                    String shortened = cleaned.substring(1);
                    cleaned = f8.h_2.c0(shortened).toString();
                }
                this.cleanMeaningLang15 = cleaned;
            }
            return this.cleanMeaningLang15;
        }
        return meaningLang15;
    }

    /**
     * Skills A and B only, with the same double division, over maxScoreAB.
     */
    public final double getScorePercentA() {
        ApplicationController controller = ApplicationController.instance;
        double score = (AppContainer.current().settings().skillA ? C6.c_2.d(countA, 0, 10) * 1.0 : 0.0)
                + (AppContainer.current().settings().skillB ? C6.c_2.d(countB, 0, 10) * 1.0 : 0.0);
        Utils.Companion utils = AppUtilsHolder.utils;
        return score / (Utils.Companion.maxScoreAB() * 1.0) * 100;
    }

    /**
     * Disabled skills enter as 0, and a null from X6.i.O becomes 0.
     */
    public final long getMaxLimit() {
        ApplicationController controller = ApplicationController.instance;
        Long latest = (Long) X6.i.O((Comparable[]) new Long[]{
                AppContainer.current().settings().skillA ? Math.max(lastCorrectA, lastWrongA) : 0L,
                AppContainer.current().settings().skillB ? Math.max(lastCorrectB, lastWrongB) : 0L,
                AppContainer.current().settings().skillC ? Math.max(lastCorrectC, lastWrongC) : 0L,
                AppContainer.current().settings().skillD ? Math.max(lastCorrectD, lastWrongD) : 0L});
        return latest != null ? latest.longValue() : 0L;
    }

    /**
     * Cached once for unmodified entries; modified entries get rawNameList as it is.
     */
    public final String getNameList() {
        if (!modified) {
            if (cachedNameList == null) {
                cachedNameList = f8.p_2.s(rawNameList, "|", ", ");
            }
            return cachedNameList;
        }
        return rawNameList;
    }

    public final long getStartC() {
        return startC;
    }

    public final long getLastCorrectA() {
        return lastCorrectA;
    }

    /**
     * Builds the HTML for this entry from its children, grouped by meaning. The result is cached
     * in pageText, which is set to "" before any work, so the build runs only once. If an
     * exception escapes partway, the partly built text stays cached and is returned from then on.
     * Every setting, language and color read here is fixed into that cache at the first call.
     */
    public final String buildPageText(Context context) {
        if (this.pageText == null) {
            this.pageText = "";
            try {
                this.accumulatedNames = "";
                accumulatedBullets = "";
                W6.g_2[] pairs = new W6.g_2[0];
                TreeMap sortedChildren = new TreeMap<>();
                AbstractMap orderedChildren = sortedChildren;
                X6.z_2.y(orderedChildren, pairs);
                LinkedHashMap childMap = this.children;
                Iterable childValues = (Iterable) childMap.values();
                // Children are keyed by their orderIndex when any child has one above 0, and
                // otherwise by position 0..n-1 in insertion order. In the first case the TreeMap
                // keeps one child per orderIndex. Two children with the same index, or several
                // left at 0, collapse to the last one put, so orderedChildren.size() can be
                // smaller than children.size().
                ordering: {
                    if (!(childValues instanceof Collection) || !((Collection) childValues).isEmpty()) {
                        for (DrawingStudy child : (Iterable<DrawingStudy>) childValues) {
                            if (child.orderIndex > 0) {
                                // any explicit order index sorts the children by it
                                for (String childKey : (Set<String>) childMap.keySet()) {
                                    Integer childOrder = ((DrawingStudy) childMap.get(childKey)).orderIndex;
                                    sortedChildren.put(childOrder, childMap.get(childKey));
                                }
                                break ordering;
                            }
                        }
                    }
                    orderedChildren = new LinkedHashMap<>();
                    Iterator childKeys = childMap.keySet().iterator();
                    int childPosition = 0;
                    while (childKeys.hasNext()) {
                        String childKey = (String) childKeys.next();
                        orderedChildren.put(childPosition, childMap.get(childKey));
                        childPosition++;
                    }
                }
                String sharedForms;
                // sharedForms stays "" unless there are at least two ordered children and the
                // check on their combined name-plus-meaning strings leaves exactly one entry. That
                // test chooses between getMeaningLang2 and getMeaning by pageIndex, while the
                // grouping below chooses by language(); the two settings are read independently.
                if (orderedChildren.size() > 1) {
                    Iterable orderedValues = (Iterable) orderedChildren.values();
                    ArrayList childMeanings = new ArrayList<>(X6.n_2.E(orderedValues));
                    for (DrawingStudy child : (Iterable<DrawingStudy>) orderedValues) {
                        String name = child.getNameText();
                        ApplicationController controller = ApplicationController.instance;
                        childMeanings.add(name + (AppContainer.current().pageIndex == 2 ? child.getMeaningLang2() : child.getMeaning()));
                    }
                    if (X6.l_2.Q(childMeanings).size() == 1) {
                        Iterable sameValues = (Iterable) orderedChildren.values();
                        ArrayList forms = new ArrayList<>(X6.n_2.E(sameValues));
                        for (DrawingStudy child : (Iterable<DrawingStudy>) sameValues) {
                            forms.add(owner ? child.translationA : child.translationB);
                        }
                        sharedForms = X6.l_2.b0((Iterable) X6.l_2.Q(forms), "/", null, null, null, 62);
                    } else {
                        sharedForms = "";
                    }
                } else {
                    sharedForms = "";
                }
                // every child has its own form: mark with "@"
                if (sharedForms.length() > 0 && orderedChildren.size() == f8.h_2.R(sharedForms, new char[]{'/'}).size()) {
                    sharedForms = "@";
                }
                LinkedHashMap groups = new LinkedHashMap<>();
                ArrayList order = new ArrayList<>();
                // groups maps a display name, or several names merged with ", ", to the list of
                // meaning strings found for it. order holds the keys in the order they are
                // rendered. When a child's two translations differ, its other written form is
                // added after a '|', so meanings that differ only in that form are never merged.
                for (Map.Entry entry : (Set<Map.Entry>) X6.z_2.A((Iterable) X6.l_2.s0((Iterable) X6.z_2.z(childMap),
                        new EntryComparator(7))).entrySet()) {
                    DrawingStudy value = (DrawingStudy) entry.getValue();
                    String name = value.getNameText();
                    String meaningText = value.getMeaning();
                    ApplicationController controller = ApplicationController.instance;
                    // Language codes 2, 4, 14, 15, 10, 9, 6, 16 and 7 read their own cleaned
                    // meaning. Any other code keeps getMeaning, and an empty result in any
                    // language falls back to it as well. Code 6 also goes through convertText
                    // unless skipConversion is set.
                    if (AppContainer.current().language() == 2) {
                        meaningText = value.getMeaningLang2();
                    } else if (AppContainer.current().language() == 4) {
                        meaningText = value.getMeaningLang4();
                    } else if (AppContainer.current().language() == 14) {
                        meaningText = value.getMeaningLang14();
                    } else if (AppContainer.current().language() == 15) {
                        meaningText = value.getMeaningLang15();
                    } else if (AppContainer.current().language() == 10) {
                        meaningText = value.getMeaningLang10();
                    } else if (AppContainer.current().language() == 9) {
                        meaningText = value.getMeaningLang9();
                    } else if (AppContainer.current().language() == 6) {
                        meaningText = value.getMeaningLang6();
                        if (!skipConversion && AppContainer.current().language() == 6) {
                            Utils.Companion utils = AppUtilsHolder.utils;
                            meaningText = Utils.Companion.convertText(value.getMeaningLang6());
                        }
                    } else if (AppContainer.current().language() == 16) {
                        meaningText = value.getMeaningLang16();
                    } else if (AppContainer.current().language() == 7) {
                        meaningText = value.getMeaningLang7();
                    }
                    if (meaningText.length() == 0) {
                        meaningText = value.getMeaning();
                    }
                    if (!f8.h_2.v(name, "|")) {
                        if (!Intrinsics.areEqual(value.translationA, value.translationB)) {
                            if (owner) {
                                meaningText = meaningText + "|" + value.translationA;
                            } else {
                                meaningText = meaningText + "|" + value.translationB;
                            }
                        }
                        // When another group already holds this meaning, the two are merged. The
                        // old key is removed and re-added as "old, new" with its list unchanged,
                        // then moved to the end of order, so a merged group is rendered after
                        // groups first seen later. The current meaning is not added to the list.
                        String existing = findKeyByTranslation(groups, meaningText);
                        if (existing != null) {
                            List group = (List) groups.remove(existing);
                            if (group != null) {
                                String merged = existing + ", " + name;
                                groups.put(merged, group);
                                X6.r.I(order, new KeyComparator(existing, 0));
                                order.add(merged);
                            }
                        } else if (groups.containsKey(name)) {
                            ((List) groups.get(name)).add(meaningText);
                        } else {
                            groups.put(name, X6.m_2.A(new String[]{meaningText}));
                            order.add(name);
                        }
                    } else {
                        // A name passing the '|' check is handled part by part, each part paired
                        // with the element of meaningParts at the same position. Math.min keeps
                        // the index at the last element, so with three name parts and two meaning
                        // parts the third name reuses the second meaning. Empty name parts are
                        // skipped but still advance partIndex, which keeps later parts aligned.
                        Iterator nameParts = f8.h_2.Q(name, new String[]{"|"}).iterator();
                        int partIndex = 0;
                        while (nameParts.hasNext()) {
                            String namePart = (String) nameParts.next();
                            if (namePart.length() > 0) {
                                List meaningParts = f8.h_2.Q(meaningText, new String[]{"|"});
                                String partMeaning = f8.h_2.c0((String) meaningParts.get(Math.min(meaningParts.size() - 1, partIndex)))
                                        .toString();
                                // Only the first part gets the other written form appended, so
                                // only its group is kept apart from equal meanings with a
                                // different form.
                                if (partIndex == 0 && !Intrinsics.areEqual(value.translationA, value.translationB)) {
                                    if (owner) {
                                        partMeaning = partMeaning + "|" + value.translationA;
                                    } else {
                                        partMeaning = partMeaning + "|" + value.translationB;
                                    }
                                }
                                String existing = findKeyByTranslation(groups, partMeaning);
                                if (existing != null) {
                                    List group = (List) groups.remove(existing);
                                    if (group != null) {
                                        String merged = existing + ", " + namePart;
                                        groups.put(merged, group);
                                        X6.r.I(order, new KeyComparator(existing, 1));
                                        order.add(merged);
                                    }
                                } else if (groups.containsKey(namePart)) {
                                    ((List) groups.get(namePart)).add(partMeaning);
                                } else {
                                    groups.put(namePart, X6.m_2.A(new String[]{partMeaning}));
                                    order.add(namePart);
                                }
                            }
                            partIndex++;
                        }
                    }
                }
                Iterator groupKeys = order.iterator();
                int index = 0;
                // circle indexes the eleven-character string of circled numbers, where index 0 is
                // the circled zero; starting at 1 makes the first group ①. circle must stay at 10
                // or below, because charAt throws StringIndexOutOfBoundsException beyond that and
                // the catch below then ends the build.
                int circle = 1;
                int hasPrevious = 0;
                ArrayList shownMeanings = new ArrayList<>();
                while (groupKeys.hasNext()) {
                    int nextIndex = index + 1;
                    String groupKey = (String) groupKeys.next();
                    List group = (List) groups.get(groupKey);
                    String lineBreak = "<br>";
                    // In full mode with several children, each group is prefixed by one of two
                    // things. When numbering is not forced and romanization or definition is
                    // hidden, it gets a fullwidth comma separator; otherwise it gets a circled
                    // number on a new line.
                    if (!this.compactMode && orderedChildren.size() > 1) {
                        ApplicationController controller = ApplicationController.instance;
                        if (!forceNumbering && (!AppContainer.current().settings().showRomanization
                                || !AppContainer.current().settings().showDefinition)) {
                            String page = this.pageText;
                            String separator;
                            if (page != null && page.length() > 0) {
                                separator = "\uff0c";
                            } else {
                                separator = circle > 1 ? " " : "";
                            }
                            this.pageText = page + separator;
                        } else {
                            String page = this.pageText;
                            String separator = page != null && page.length() > 0 ? "<br>" : circle > 1 ? " " : "";
                            String circleColor = AppUtilsHolder.utils.colorHex(context, 2131100639);
                            String circleText = "\u24ea\u2460\u2461\u2462\u2463\u2464\u2465\u2466\u2467\u2468\u2469"
                                    .charAt(circle) + " ";
                            this.pageText = page + separator + "<font color='" + circleColor + "' size='20em'>" + circleText
                                    + "</font>";
                            circle++;
                        }
                        // No form label is written when sharedForms is "@". Otherwise the forms
                        // come from element 1 of each meaning that passes the '|' check, so such
                        // meanings must have a second element; the others contribute "". The label
                        // is written only when the joined forms differ from this entry's own
                        // translation for the current side.
                        if (!Intrinsics.areEqual(sharedForms, "@")) {
                            if (!owner) {
                                Iterable groupItems = (Iterable) group;
                                ArrayList forms = new ArrayList<>(X6.n_2.E(groupItems));
                                for (Object item : groupItems) {
                                    String groupMeaning = (String) item;
                                    forms.add(f8.h_2.v(groupMeaning, "|")
                                            ? (String) f8.h_2.Q(groupMeaning, new String[]{"|"}).get(1) : "");
                                }
                                ArrayList nonEmptyForms = new ArrayList<>();
                                for (Object form : forms) {
                                    if (((String) form).length() > 0) {
                                        nonEmptyForms.add(form);
                                    }
                                }
                                String joinedForms = X6.l_2.b0(nonEmptyForms, "/", null, null, null, 62);
                                if (!Intrinsics.areEqual(translationA, joinedForms)) {
                                    this.pageText = this.pageText + "<font color='" + AppUtilsHolder.utils.colorHex(context, 2131099816)
                                            + "' size='20em'>" + (sharedForms.length() == 0 ? joinedForms : sharedForms) + "[@] </font>";
                                }
                            } else {
                                Iterable groupItems = (Iterable) group;
                                ArrayList forms = new ArrayList<>(X6.n_2.E(groupItems));
                                for (Object item : groupItems) {
                                    String groupMeaning = (String) item;
                                    forms.add(f8.h_2.v(groupMeaning, "|")
                                            ? (String) f8.h_2.Q(groupMeaning, new String[]{"|"}).get(1) : "");
                                }
                                ArrayList nonEmptyForms = new ArrayList<>();
                                for (Object form : forms) {
                                    if (((String) form).length() > 0) {
                                        nonEmptyForms.add(form);
                                    }
                                }
                                String joinedForms = X6.l_2.b0(nonEmptyForms, "/", null, null, null, 62);
                                if (!Intrinsics.areEqual(translationB, joinedForms)) {
                                    String page = this.pageText;
                                    String formColor = AppUtilsHolder.utils.colorHex(context, 2131099816);
                                    if (sharedForms.length() != 0) {
                                        joinedForms = sharedForms;
                                    }
                                    this.pageText = page + "<font color='" + formColor + "' size='20em'>" + joinedForms
                                            + "[@] </font>";
                                }
                            }
                        }
                    }
                    // hasOtherForm is only ever set to true here and never reset. It is set only
                    // while the combined-strings check yields more than one entry. Because the
                    // build is cached, it reflects the first build only.
                    if (orderedChildren.size() > 1) {
                        Iterable orderedValues = (Iterable) orderedChildren.values();
                        ArrayList childMeanings = new ArrayList<>(X6.n_2.E(orderedValues));
                        for (DrawingStudy child : (Iterable<DrawingStudy>) orderedValues) {
                            String name = child.getNameText();
                            ApplicationController controller = ApplicationController.instance;
                            childMeanings.add(name + (AppContainer.current().pageIndex == 2 ? child.getMeaningLang2() : child.getMeaning()));
                        }
                        if (X6.l_2.Q(childMeanings).size() > 1) {
                            Iterable groupItems = (Iterable) group;
                            ArrayList forms = new ArrayList<>(X6.n_2.E(groupItems));
                            for (Object item : groupItems) {
                                String groupMeaning = (String) item;
                                forms.add(f8.h_2.v(groupMeaning, "|") ? (String) f8.h_2.Q(groupMeaning, new String[]{"|"}).get(1)
                                        : "");
                            }
                            ArrayList nonEmptyForms = new ArrayList<>();
                            for (Object form : forms) {
                                if (((String) form).length() > 0) {
                                    nonEmptyForms.add(form);
                                }
                            }
                            String joinedForms = X6.l_2.b0(nonEmptyForms, "/", null, null, null, 62);
                            if (!owner) {
                                if (!Intrinsics.areEqual(translationA, joinedForms)) {
                                    hasOtherForm = true;
                                }
                            } else {
                                if (!Intrinsics.areEqual(translationB, joinedForms)) {
                                    hasOtherForm = true;
                                }
                            }
                        }
                    }
                    Utils.Companion utils = AppUtilsHolder.utils;
                    Iterable romanizationParts = (Iterable) f8.h_2.Q(Utils.Companion.normalizeRomanization(groupKey), new String[]{", "});
                    ArrayList trimmedParts = new ArrayList<>(X6.n_2.E(romanizationParts));
                    for (Object part : romanizationParts) {
                        trimmedParts.add(f8.h_2.c0((String) part).toString());
                    }
                    ArrayList nonEmptyParts = new ArrayList<>();
                    for (Object part : trimmedParts) {
                        if (((String) part).length() > 0) {
                            nonEmptyParts.add(part);
                        }
                    }
                    String romanization = X6.l_2.b0((Iterable) X6.l_2.Q(nonEmptyParts), ", ", null, null, null, 62);
                    Iterable groupItems = (Iterable) group;
                    ArrayList groupMeanings = new ArrayList<>(X6.n_2.E(groupItems));
                    for (Object item : groupItems) {
                        String groupMeaning = (String) item;
                        if (f8.h_2.v(groupMeaning, "|")) {
                            groupMeaning = (String) X6.l_2.X(f8.h_2.Q(groupMeaning, new String[]{"|"}));
                            if (groupMeaning == null) {
                                groupMeaning = "";
                            }
                        }
                        groupMeanings.add(groupMeaning);
                    }
                    String meaningText = X6.l_2.b0(groupMeanings, "; ", null, null, null, 62);
                    // In compact mode, a group whose joined meaning text was already shown is
                    // skipped entirely. The continue also skips setting hasPrevious and the
                    // sharedForms break.
                    if (this.compactMode && shownMeanings.contains(meaningText)) {
                        index = nextIndex;
                        continue;
                    }
                    shownMeanings.add(meaningText);
                    if (!f8.h_2.v(this.accumulatedNames, meaningText)) {
                        String names = this.accumulatedNames;
                        this.accumulatedNames = names + (names.length() == 0 ? "" : "/ ") + meaningText;
                    }
                    if (f8.h_2.c0(meaningText).toString().length() > 0 && !f8.h_2.v(accumulatedBullets, meaningText)) {
                        accumulatedBullets = accumulatedBullets + "\u2022 " + meaningText + "\n";
                    }
                    // Only groups after the first shown one get a "<br>" before their bullet.
                    String bulletBreak = hasPrevious != 0 ? "<br>" : "";
                    ApplicationController controller = ApplicationController.instance;
                    // Three layouts follow. With romanization or definition hidden, and neither
                    // forced numbering nor compact mode, the parts are written alone; a lone child
                    // with several groups and no shared forms numbers each visible part with its
                    // own circle. With one group, several children or shared forms, each group
                    // becomes one "romanization — meaning" line, or a bullet in compact mode.
                    // Otherwise every group gets a circled number before its romanization and
                    // meaning.
                    if (!forceNumbering && !this.compactMode && (!AppContainer.current().settings().showRomanization
                            || !AppContainer.current().settings().showDefinition)) {
                        if (order.size() != 1 && orderedChildren.size() <= 1 && sharedForms.length() <= 0) {
                            String page = this.pageText;
                            String separator;
                            if (page != null && page.length() > 0) {
                                separator = "<br>";
                            } else {
                                separator = "";
                            }
                            this.pageText = page + separator;
                            if (AppContainer.current().settings().showRomanization) {
                                String current = this.pageText;
                                String circleColor = utils.colorHex(context, 2131100639);
                                String circleText = "\u24ea\u2460\u2461\u2462\u2463\u2464\u2465\u2466\u2467\u2468\u2469"
                                        .charAt(circle) + " ";
                                String romanizationColor = utils.colorHex(context, 2131099882);
                                String lowerRomanization = romanization.toLowerCase(Locale.ROOT);
                                this.pageText = current + "<font color='" + circleColor + "' size='20em'>" + circleText
                                        + "</font><font color='" + romanizationColor + "' size='20em'><b>" + lowerRomanization
                                        + "</b></font>";
                                circle++;
                            }
                            if (AppContainer.current().settings().showDefinition) {
                                String current = this.pageText;
                                String circleColor = utils.colorHex(context, 2131100639);
                                String circleText = "\u24ea\u2460\u2461\u2462\u2463\u2464\u2465\u2466\u2467\u2468\u2469"
                                        .charAt(circle) + " ";
                                this.pageText = current + "<font color='" + circleColor + "' size='20em'>" + circleText
                                        + "</font><font color='" + utils.colorHex(context, 2131099956) + "' size='20em'>"
                                        + meaningText + "</font>";
                                circle++;
                            }
                        } else {
                            String page = this.pageText;
                            String separator = lineBreak;
                            // The break is kept when text already exists and there is exactly one
                            // ordered child, or when this is not the first group. The first group
                            // of an empty page gets none.
                            if (!(page != null && page.length() > 0 && orderedChildren.size() == 1)) {
                                if (index <= 0) {
                                    separator = "";
                                }
                            }
                            this.pageText = page + f8.h_2.c0(separator).toString();
                            if (AppContainer.current().settings().showRomanization) {
                                String current = this.pageText;
                                String romanizationColor = AppUtilsHolder.utils.colorHex(context, 2131099882);
                                String lowerRomanization = romanization.toLowerCase(Locale.ROOT);
                                this.pageText = current + f8.h_2.c0("<font color='" + romanizationColor + "' size='20em'><b>"
                                        + lowerRomanization + "</b></font>").toString();
                            }
                            if (AppContainer.current().settings().showDefinition) {
                                this.pageText = this.pageText + f8.h_2.c0("<font color='"
                                        + AppUtilsHolder.utils.colorHex(context, 2131099956) + "' size='20em'>" + meaningText + "</font>")
                                        .toString();
                            }
                        }
                    } else if (order.size() == 1 || orderedChildren.size() > 1 || sharedForms.length() > 0) {
                        if (!this.compactMode) {
                            // The em dash between romanization and meaning is written only when
                            // the romanization is not empty.
                            String dash = f8.h_2.c0(romanization).toString().length() == 0 ? "" : " \u2014 ";
                            String page = this.pageText;
                            String separator = page != null && page.length() > 0 && orderedChildren.size() == 1
                                    || index > 0 ? "<br>" : "";
                            String romanizationColor = utils.colorHex(context, 2131099882);
                            String lowerRomanization = romanization.toLowerCase(Locale.ROOT);
                            this.pageText = page + f8.h_2.c0(separator + "<font color='" + romanizationColor
                                    + "' size='20em'><b>" + lowerRomanization + "</b></font><font color='"
                                    + utils.colorHex(context, 2131099956) + "' size='20em'>" + dash + meaningText
                                    + "</font>").toString();
                        } else {
                            this.pageText = this.pageText + "<font color='" + AppUtilsHolder.utils.colorHex(context, 2131099956)
                                    + "' size='20em'>" + bulletBreak + "\u2022 " + meaningText + "</font>";
                        }
                    } else if (this.compactMode) {
                        this.pageText = this.pageText + "<font color='"
                                + AppUtilsHolder.utils.colorHex(context, 2131099956) + "' size='20em'>" + bulletBreak
                                + "\u2022 " + meaningText + "</font>";
                    } else {
                        String dash = f8.h_2.c0(romanization).toString().length() == 0 ? "" : " \u2014 ";
                        String page = this.pageText;
                        String separator;
                        if (page != null && page.length() > 0) {
                            separator = "<br>";
                        } else {
                            separator = "";
                        }
                        String circleColor = utils.colorHex(context, 2131100639);
                        // circle advances only after this group has used its number.
                        int nextCircle = circle + 1;
                        String circleText = "\u24ea\u2460\u2461\u2462\u2463\u2464\u2465\u2466\u2467\u2468\u2469"
                                .charAt(circle) + " ";
                        String romanizationColor = utils.colorHex(context, 2131099882);
                        String lowerRomanization = romanization.toLowerCase(Locale.ROOT);
                        this.pageText = page + separator + "<font color='" + circleColor + "' size='20em'>" + circleText
                                + "</font><font color='" + romanizationColor + "' size='20em'><b>" + lowerRomanization
                                + "</b></font><font color='" + utils.colorHex(context, 2131099956)
                                + "' size='20em'>" + dash + meaningText + "</font>";
                        circle = nextCircle;
                    }
                    // with shared forms only the first group is shown
                    if (sharedForms.length() > 0) {
                        break;
                    }
                    index = nextIndex;
                    hasPrevious = 1;
                }
                String finalPage = this.pageText;
                if (f8.h_2.u(finalPage, '\u2460')) {
                    if (!f8.h_2.u(this.pageText, '\u2461')) {
                        // a lone first marker is dropped
                        this.pageText = f8.p_2.s(this.pageText,
                                "<font color='" + AppUtilsHolder.utils.colorHex(context, 2131100639) + "' size='20em'>"
                                + new StringBuilder().append('\u2460').append(" ").toString() + "</font>",
                                "");
                    }
                }
                int bulletCount = 0;
                if (f8.p_2.p(f8.h_2.c0(this.pageText).toString(), "\uff0c")) {
                    String trimmedPage = f8.h_2.c0(this.pageText).toString();
                    int end = f8.h_2.c0(this.pageText).toString().length() - 1;
                    this.pageText = trimmedPage.substring(0, end);
                }
                if (this.compactMode) {
                    String current = this.pageText;
                    // Counts the bullet characters in the final page text; a count of exactly one
                    // triggers the single-bullet step below.
                    for (int i = 0; i < current.length(); i++) {
                        if (Intrinsics.areEqual(String.valueOf(current.charAt(i)), "\u2022")) {
                            bulletCount++;
                        }
                    }
                    if (bulletCount == 1) {
                        this.pageText = f8.p_2.s(this.pageText, "\u2022 ", "");
                    }
                    // A space is put in front so that a number at the very start of the text also
                    // matches " 1.". Only 1 to 9 are handled, which also keeps charAt(i) inside
                    // the circled-number string.
                    if (f8.h_2.v(" " + this.accumulatedNames, " 1.")) {
                        for (int i = 1; i < 10; i++) {
                            this.pageText = f8.h_2.c0(f8.p_2.s(" " + this.pageText, " " + i + ".", "")).toString();
                        }
                    }
                } else if (f8.h_2.v(" " + this.accumulatedNames, " 1.")) {
                    if (!f8.h_2.v(" " + this.accumulatedNames, " 2.")) {
                        this.pageText = f8.h_2.c0(f8.p_2.s(" " + this.pageText, " 1.", " ")).toString();
                    } else {
                        for (int i = 1; i < 10; i++) {
                            this.pageText = f8.h_2.c0(f8.p_2.s(" " + this.pageText, " " + i + ".",
                                    " <font color='" + AppUtilsHolder.utils.colorHex(context, 2131099956) + "' size='20em'>"
                                    + "\u24ea\u2460\u2461\u2462\u2463\u2464\u2465\u2466\u2467\u2468\u2469"
                                    .charAt(i) + "</font>")).toString();
                        }
                    }
                }
                this.pageText = f8.p_2.s(f8.h_2.c0(this.pageText).toString(), "[@]", "");
            } catch (Exception e) {
                Utils.Companion utils = AppUtilsHolder.utils;
                Utils.Companion.log(translationA + "/" + e);
            }
        }
        return this.pageText;
    }

    public final long getLastWrongA() {
        return lastWrongA;
    }

    /**
     * Needs started, and ignores which skills are enabled.
     */
    public final boolean hasAnyValue() {
        return started && (correctA > 0L || wrongA > 0L || correctC > 0L || wrongC > 0L || correctB > 0L || wrongB > 0L
                || correctD > 0L || wrongD > 0L);
    }

    /**
     * Only last-wrong times of enabled skills are passed; disabled ones enter as 0.
     */
    public final long getDefaultTime() {
        ApplicationController controller = ApplicationController.instance;
        return ComparisonUtils.pickTime(AppContainer.current().settings().skillA ? lastWrongA : 0L,
                AppContainer.current().settings().skillC ? lastWrongC : 0L,
                AppContainer.current().settings().skillB ? lastWrongB : 0L,
                AppContainer.current().settings().skillD ? lastWrongD : 0L);
    }

    /**
     * Ignores the skill settings, unlike hasMarkForEnabledSkill.
     */
    public final boolean hasAnyFlag() {
        return markedA || markedB || markedC || markedD;
    }

    public final long getStartD() {
        return startD;
    }

    public final boolean isMarkedA() {
        return markedA;
    }

    /**
     * The cast to T is erased, so the Throwable is rethrown as it is, without wrapping. The
     * RuntimeException return type only lets callers write throw sneakyThrow(...); the method
     * never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
