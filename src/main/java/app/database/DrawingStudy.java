package app.database;

import android.content.Context;

import com.calderix.cantoneseguru.R;
import com.calderix.cantoneseguru.classes.ApplicationController;
import com.calderix.cantoneseguru.classes.Utils;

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
import kotlin.text.StringsKt;
import kotlin.ranges.RangesKt;
import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.ArraysKt;
import kotlin.Pair;

/**
 * Every field is public and is read both directly and through the accessors below. Several aliases
 * read or write the same field (text, owner, hidden, started, flagged and the per-skill fields),
 * so a change made through any one of them is seen through all the others. None of these setters
 * clears a cached text; that is left to initialize, setKeyText, setDisplayCharacters and
 * updateHighlight.
 */
public final class DrawingStudy extends BaseRecord {
    /**
     * Labels added after the bucket digit by getDateLabel, getTimeText and getDateText. They are
     * static, so every instance shares them, and they start empty. They must be assigned before
     * the first of those calls, because each instance caches its result: an early call would keep
     * a bare "1|" with no label after it for the life of the instance.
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
     * Put before the level number by getStatusLabel. For example, a prefix "Level" with a stored
     * level 3 gives "Level 3", and a word found in neither level map gives "Level N/A".
     */
    public static String rankPrefix = "";
    /**
     * Per-skill counters, with suffixes A to D. countX is the level: needsAttention and the icon
     * methods compare it with 10, and the score methods clamp it into 0..10. correctX and wrongX
     * are answer totals. lastCorrectX, lastWrongX and startX are timestamps, compared with each
     * other and passed to Utils.formatDate.
     */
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
     * Lazy caches, where null means not computed yet: cachedNameAlt for getNameText,
     * cachedNameList for getNameList, cachedNames for getNamesText, cachedKey for getKeyText,
     * cachedFolderPath for getFolderPath, cachedHtml for buildHtml and pageText for buildPageText.
     * initialize resets all of these except cachedKey.
     */
    public String cachedNameAlt;
    public long wrongD;
    public long lastCorrectD;
    public long lastWrongD;
    /**
     * Resource ids chosen by getIconRes and getIconResAlt; null until the first call. No method of
     * this class sets them back to null, so a later change in counts, answers or preferences does
     * not reach an instance that has already computed them.
     */
    public Integer cachedIconRes;
    public String cachedNameList;
    public Integer cachedIconResAlt;
    /**
     * Only tested against null, by isStudyHeader; its content is not read here.
     */
    public HeaderProgress ownerGroup;
    /**
     * Cleaned meanings per language, filled by the matching getMeaning* getter while modified is
     * false. The raw setters (setMeaningLang*, setFrench and the rest) do not reset them, and
     * initialize resets only cleanMeaning. A raw language value therefore has to be set before the
     * first read of its cleaned form.
     */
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
    /**
     * Both are read only by buildPageText. compactMode gives bullet lines and skips meanings
     * already shown. forceNumbering keeps the numbered layout even when the preferences hide
     * either transcription or translations.
     */
    public boolean compactMode;
    public boolean forceNumbering;
    public String cleanMeaningLang16;
    public boolean hasOtherForm;
    /**
     * Once true, the meaning getters, getNameText and getNameList return their raw fields instead
     * of the cleaned, cached forms. markModified sets it, and nothing in this class sets it back
     * to false.
     */
    public boolean modified;
    public boolean markedA;
    public String cleanMeaningLang7;
    /**
     * When true, buildPageText shows German meanings (view mode 6) as stored instead of passing
     * them through Utils.convertText.
     */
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
    /**
     * Read only by the icon methods. An inactive item never leaves the default levelNone colour or
     * the hourglass drawable, because both passes there require active.
     */
    public boolean active = true;
    public String secondaryText = "";
    public String translationA = "";
    public String translationB = "";
    public String rawNameA = "";
    public String rawValue = "";
    public String description = "";
    public int maxValue = Integer.MAX_VALUE;
    /**
     * Caches that use the empty string as "not computed". getDisplayTranslation and
     * getDisplayValue recompute whenever the cached value is empty, so an entry whose cleaned
     * value is empty is parsed again on every call.
     */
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
    public String french = "";
    public String english = "";
    public String spanish = "";
    public String turkish = "";
    public String indonesian = "";
    public String vietnamese = "";
    public String thai = "";
    public String german = "";
    public String hungarian = "";
    public String russian = "";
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
    /**
     * Side results of buildPageText. accumulatedNames joins the shown meanings with "/ ", and
     * accumulatedBullets lists them as "• meaning" lines. Both are reset at the start of a build,
     * so they only change when pageText is null and the page is built again.
     */
    public String accumulatedNames = "";
    public String accumulatedBullets = "";
    /**
     * Other dictionary entries of the same word, keyed by dictionary id. LinkedHashMap keeps
     * insertion order, which drives the scans in getFolderPath and the fallback numbering in
     * buildPageText. The same map object is also returned by getCache, getVariants, getChoices,
     * getReadings and getHomonyms, and is held by relatedStudies, so a change made through any of
     * them is shared.
     */
    public final LinkedHashMap children = new LinkedHashMap<>();
    public String secondaryLabel = "";
    /**
     * Search text that buildHtml wraps in the levelMastered colour wherever it occurs in the shown
     * form and in the bracket of other forms.
     */
    public String highlight = "";
    public String extraText = "";
    public int maxPreview = 5;
    /**
     * Caches for getTimeText, getDateLabel and getDateText. Their results always start with a
     * digit and '|', so once filled they are never empty again. They are not recomputed when the
     * source time changes or the day rolls over.
     */
    public String cachedTimeText = "";
    public String cachedLabelExtra = "";
    public String cachedDateLabel = "";
    public String cachedLabelOther = "";
    public String cachedDateText = "";

    /**
     * Returns the first key, in map order, whose values include the search text, or null when none
     * does or the map is empty. Both sides are lowercased with Locale.ROOT so the match does not
     * depend on the device language. For strings passing the '|' check, firstOrNull picks the piece
     * that is compared, and a null from it counts as "". Each value must be an Iterable of
     * Strings.
     */
    public static String findKeyByTranslation(LinkedHashMap map, String translation) {
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            String search;
            if (StringsKt.contains(translation, "|", false)) {
                search = (String) CollectionsKt.firstOrNull(StringsKt.split(translation, new String[]{"|"}, false, 0));
                if (search == null) {
                    search = "";
                }
            } else {
                search = translation;
            }
            // The search text is lowercased and then trimmed. For example, " To Eat |髮" yields the
            // needle "to eat", because only the piece before the first '|' is kept. That needle
            // matches a stored value "to eat|發" after the same treatment.
            String lowerSearch = search.toLowerCase(Locale.ROOT);
            String needle = StringsKt.trim(lowerSearch).toString();
            // The cast requires each map value to be an Iterable of Strings. buildPageText passes
            // its groups map, whose values are the mutable meaning lists it creates, so the check
            // runs against every meaning already grouped.
            Iterable values = (Iterable) entry.getValue();
            ArrayList candidates = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(values, 10));
            for (String value : (Iterable<String>) values) {
                if (StringsKt.contains(value, "|", false)) {
                    value = (String) CollectionsKt.firstOrNull(StringsKt.split(value, new String[]{"|"}, false, 0));
                    if (value == null) {
                        value = "";
                    }
                }
                String lowerValue = value.toLowerCase(Locale.ROOT);
                candidates.add(StringsKt.trim(lowerValue).toString());
            }
            // This is exact equality after normalising, not a substring test, so "to eat" does not
            // match "to eat rice". Entries are scanned in insertion order and the first match is
            // returned, so a later group with the same meaning is never found.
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
     * True when at least one skill is both enabled in the preferences and marked current for this
     * item. For example, markedB with learnTranslation off and no other mark gives false. The
     * preferences are read from the singleton on every call, so the result follows setting changes
     * at once.
     */
    public final boolean hasMarkForEnabledSkill() {
        ApplicationController controller = ApplicationController.instance;
        return ApplicationController.Companion.getInstance().getPreferences().learnWriting && markedA || ApplicationController.Companion.getInstance().getPreferences().learnTranslation && markedB
                || ApplicationController.Companion.getInstance().getPreferences().learnTone && markedC || ApplicationController.Companion.getInstance().getPreferences().learnPronunciation && markedD;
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
     * Formats the most recent of the four last-study times as a day, whatever the skill
     * preferences say. If all four are 0 the result is an empty string; if only startC is
     * non-zero, startC is the one formatted.
     */
    public final String getStartDateText() {
        long start = Math.max(Math.max(startC, startD), Math.max(startA, startB));
        if (start != 0L) {
            return Utils.Companion.formatDate(start, "dd/MM/yyyy");
        }
        return "";
    }

    public final boolean isActive() {
        return active;
    }

    /**
     * Uses the same latest start time as getStartDateText but formats it as hours and minutes, so
     * the two methods together describe one moment.
     */
    public final String getStartTimeText() {
        long start = Math.max(Math.max(startC, startD), Math.max(startA, startB));
        if (start != 0L) {
            return Utils.Companion.formatDate(start, "HH:mm");
        }
        return "";
    }

    /**
     * Ignores the preferences. It is true when any of the four levels, even a disabled skill's, is
     * below 10, or when any skill's last wrong answer is newer than its last right one. An item
     * never studied has every level at 0, so it always needs attention.
     */
    public final boolean needsAttention() {
        return countA < 10 || countC < 10 || countB < 10 || countD < 10 || lastWrongA > lastCorrectA
                || lastWrongC > lastCorrectC || lastWrongB > lastCorrectB || lastWrongD > lastCorrectD;
    }

    public final long getStartA() {
        return startA;
    }

    /**
     * After this, the meaning and name getters return raw fields. Caches already filled are
     * bypassed rather than cleared, so they return again only if modified is reset by direct field
     * access.
     */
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
     * Writes english, the source of getMeaning. If cleanMeaning is already cached, it keeps the
     * old text until initialize clears it.
     */
    public final void setMeaning(String value) {
        english = value;
    }

    /**
     * Sums the levels of the enabled skills only. For example, with writing and tones enabled,
     * countA 3, countC 7 and countB 9 give 10, because translation is off. getScore, getIvl and
     * getCountTotal return this value.
     */
    public final int getCountSum() {
        ApplicationController controller = ApplicationController.instance;
        return (ApplicationController.Companion.getInstance().getPreferences().learnWriting ? countA : 0)
                + (ApplicationController.Companion.getInstance().getPreferences().learnTranslation ? countB : 0)
                + (ApplicationController.Companion.getInstance().getPreferences().learnTone ? countC : 0)
                + (ApplicationController.Companion.getInstance().getPreferences().learnPronunciation ? countD : 0);
    }

    public final void setHighlight(String highlight) {
        this.highlight = highlight;
    }

    /**
     * Returns the live children map, so changes made by the caller are seen by getFolderPath and
     * buildPageText the next time they build.
     */
    public final LinkedHashMap getCache() {
        return children;
    }

    /**
     * Like the other setMeaningLang* setters, it writes only the raw language field; the cleaned
     * cache of that language keeps any value it already holds.
     */
    public final void setMeaningLang2(String value) {
        french = value;
    }

    public final String getRawValue() {
        return rawValue;
    }

    public final void setMeaningLang6(String value) {
        german = value;
    }

    public final String getRawNameA() {
        return rawNameA;
    }

    public final void setMaxPreview(int maxPreview) {
        this.maxPreview = maxPreview;
    }

    /**
     * Cleans rawValue once and caches it. Doubled single quotes are folded twice, so "''''"
     * becomes "'". The text is trimmed, and a value with '|' (or, failing that, '§') is split,
     * keeping the first piece on page index 2 and the second piece on any other page. Such a
     * separator guarantees at least two pieces, so index 1 exists. For example, "good|bon" gives
     * "good" on page 2 and "bon" elsewhere.
     */
    public final String getDisplayValue() {
        if (cachedDisplayValue.length() == 0) {
            String value = StringsKt.trim(StringsKt.replace(StringsKt.replace(rawValue, "''", "'", false), "''", "'", false)).toString();
            boolean hasPipe = StringsKt.contains(value, "|", false);
            int index = 0;
            if (hasPipe) {
                List parts = StringsKt.split(value, new String[]{"|"}, false, 0);
                ApplicationController controller = ApplicationController.instance;
                value = (String) parts.get(ApplicationController.Companion.getInstance().getPageIndex() != 2 ? 1 : index);
            } else if (StringsKt.contains(value, "\u00a7", false)) {
                List parts = StringsKt.split(value, new String[]{"\u00a7"}, false, 0);
                ApplicationController controller = ApplicationController.instance;
                value = (String) parts.get(ApplicationController.Companion.getInstance().getPageIndex() != 2 ? 1 : index);
            }
            // The page index is read only when the value is first computed; a later page change
            // keeps the cached piece, and initialize does not clear this cache.
            cachedDisplayValue = value;
        }
        return cachedDisplayValue;
    }

    public final void setExtraText(String extraText) {
        this.extraText = extraText;
    }

    /**
     * Applies the same folding, trimming and page choice as getDisplayValue to rawNameA, the field
     * set by setNameA, and caches the result separately in cachedDisplayTranslation.
     */
    public final String getDisplayTranslation() {
        if (cachedDisplayTranslation.length() == 0) {
            String value = StringsKt.trim(StringsKt.replace(StringsKt.replace(rawNameA, "''", "'", false), "''", "'", false)).toString();
            boolean hasPipe = StringsKt.contains(value, "|", false);
            int index = 0;
            if (hasPipe) {
                List parts = StringsKt.split(value, new String[]{"|"}, false, 0);
                ApplicationController controller = ApplicationController.instance;
                value = (String) parts.get(ApplicationController.Companion.getInstance().getPageIndex() != 2 ? 1 : index);
            } else if (StringsKt.contains(value, "\u00a7", false)) {
                List parts = StringsKt.split(value, new String[]{"\u00a7"}, false, 0);
                ApplicationController controller = ApplicationController.instance;
                value = (String) parts.get(ApplicationController.Companion.getInstance().getPageIndex() != 2 ? 1 : index);
            }
            cachedDisplayTranslation = value;
        }
        return cachedDisplayTranslation;
    }

    public final void setMeaningLang16(String value) {
        hungarian = value;
    }

    /**
     * Takes the tone and pronunciation levels of the enabled skills, each clamped to 0..10, as a
     * percentage of Utils.maxScoreCD(). For example, countC 12 and countD 5 give 10 + 5 = 15,
     * which is 75.0 for a maximum of 20. The division is done in double, so a maximum of 0 gives
     * NaN or Infinity instead of throwing.
     */
    public final double getScorePercent() {
        ApplicationController controller = ApplicationController.instance;
        double score = (ApplicationController.Companion.getInstance().getPreferences().learnTone ? RangesKt.coerceIn(countC, 0, 10) * 1.0 : 0.0)
                + (ApplicationController.Companion.getInstance().getPreferences().learnPronunciation ? RangesKt.coerceIn(countD, 0, 10) * 1.0 : 0.0);
        return score / (Utils.Companion.maxScoreCD() * 1.0) * 100;
    }

    public final void setMeaningLang15(String value) {
        indonesian = value;
    }

    /**
     * Starts from getNameText, turns '|' into ", ", tightens " , " to ", ", trims, and caches the
     * joined names in cachedNames. The joined text is computed only once, but localized is read on
     * every call and decides whether formatRomanization is applied to the cached text again.
     */
    public final String getNamesText() {
        if (this.cachedNames == null) {
            String names = StringsKt.trim(StringsKt.replace(StringsKt.replace(getNameText(), "|", ", ", false), " , ", ", ", false)).toString();
            this.cachedNames = names;
            if (names != null && StringsKt.endsWith(names, ",", false)) {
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
        return Utils.Companion.formatRomanization(String.valueOf(this.cachedNames), false);
    }

    public final void setNameA(String rawNameA) {
        this.rawNameA = rawNameA;
    }

    /**
     * Has two paths. While modified is false, displayText is joined with ", " in place of '|',
     * cached in cachedNameAlt, and always passed through formatRomanization; "sik6|zi6" becomes
     * formatRomanization("sik6, zi6"). Once modified is set, the raw displayText is returned,
     * formatted only if localized is true. setDisplay and setRomanization do not reset the cache;
     * initialize does.
     */
    public final String getNameText() {
        if (!modified) {
            if (cachedNameAlt == null) {
                cachedNameAlt = StringsKt.replace(displayText, "|", ", ", false);
            }
            return Utils.Companion.formatRomanization(cachedNameAlt, false);
        }
        if (!localized) {
            return displayText;
        }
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
        russian = value;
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
        spanish = value;
    }

    /**
     * Cleans russian once and caches it while modified is false. The replacements run in order:
     * '|' and '#' become ", ", " , " becomes ", ", "old variant of" and then "variant of" get
     * their French wording (the longer phrase first, so it is not left as "old variante de"),
     * doubled double quotes are folded, and ",," is removed. Then one trailing and one leading
     * comma are cut, trimming each time. For example, "to eat|to dine#" becomes "to eat, to dine,
     * ", is trimmed to "to eat, to dine," and is cut to "to eat, to dine".
     */
    public final String getMeaningLang7() {
        if (!modified) {
            if (this.cleanMeaningLang7 == null) {
                String cleaned = StringsKt.trim(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(russian, "|", ", ", false), "#", ", ", false), " , ", ", ", false), "old variant of", "ancienne variante de", false), "variant of", "variante de", false), "\"\"", "\"", false), ",,", "", false)).toString();
                if (StringsKt.endsWith(cleaned, ",", false)) {
                    String shortened = cleaned.substring(0, cleaned.length() - 1);
                    cleaned = StringsKt.trim(shortened).toString();
                }
                if (StringsKt.startsWith(cleaned, ",", false)) {
                    String shortened = cleaned.substring(1);
                    cleaned = StringsKt.trim(shortened).toString();
                }
                this.cleanMeaningLang7 = cleaned;
            }
            return this.cleanMeaningLang7;
        }
        return russian;
    }

    public final void setMeaningLang9(String value) {
        thai = value;
    }

    /**
     * Renders the shown written form (traditional when owner is true, otherwise simplified), then
     * a bracket in the simplified or traditional colour holding the other forms, and wraps every
     * occurrence of highlight in the levelMastered colour. The HTML is cached in cachedHtml.
     * setDisplayCharacters and updateHighlight clear that cache; setHighlight, setSearchText and
     * the form setters do not, so changes made through them are not shown after the first call.
     */
    public final String buildHtml(Context context) {
        if (this.cachedHtml == null) {
            String shown;
            if (!owner) {
                shown = this.translationA;
            } else {
                shown = translationB;
            }
            // getFolderPath builds and caches the other forms. An empty path leaves the bracket
            // empty, so only the shown form, the optional break and an empty coloured span are
            // rendered.
            int length = getFolderPath().length();
            String none = "";
            String bracket;
            if (length > 0) {
                String variants;
                // A one-character shown form takes the whole folder path. A longer form is
                // compared character by character with the other form: the folder path when owner
                // is false, or the simplified form when owner is true.
                if (shown.length() > 1) {
                    String other;
                    if (!owner) {
                        other = getFolderPath();
                    } else {
                        other = this.translationA;
                    }
                    // When the other form passes the '/' check, only its last piece is
                    // compared.
                    if (StringsKt.contains(other, "/", false)) {
                        other = (String) CollectionsKt.last(StringsKt.split(other, new String[]{"/"}, false, 0));
                    }
                    // Each index of other is also read from the trimmed shown form, so other must
                    // not be longer than shown or charAt throws. For example, the shown form "学生"
                    // against "學生" gives "學-", which is rendered as 〔學-〕.
                    int otherLength = other.length();
                    variants = "";
                    // characters equal to the shown form are replaced by a dash
                    for (int i = 0; i < otherLength; i++) {
                        char charAt = other.charAt(i);
                        variants = variants + (Intrinsics.areEqual(String.valueOf(StringsKt.trim(shown).toString().charAt(i)), String.valueOf(charAt)) ? "-"
                                : String.valueOf(charAt));
                    }
                } else {
                    variants = getFolderPath();
                }
                bracket = "\u3014" + variants + "\u3015";
            } else {
                bracket = "";
            }
            // Highlighting runs after the bracket is built, so a search text that spans the shown
            // form and the bracket is never matched as a whole; each part is searched on its own.
            String trimmedShown = StringsKt.trim(shown).toString();
            String highlight = this.highlight;
            String highlightedShown = StringsKt.replace(trimmedShown, highlight, "<font color='" + Utils.Companion.colorHex(context, R.color.levelMastered) + "'>" + this.highlight + "</font>", false);
            String highlightedBracket = StringsKt.replace(StringsKt.trim(bracket).toString(), this.highlight, "<font color='" + Utils.Companion.colorHex(context, R.color.levelMastered) + "'>" + this.highlight + "</font>", false);
            // A "<br>" before the bracket is added only when the study id (text) is longer than 6
            // characters.
            this.cachedHtml = (highlightedShown + (text.length() > 6 ? "<br>" : none) + "<font color='" + Utils.Companion.colorHex(context, !owner ? R.color.colorSimplified : R.color.colorTraditional) + "'>") + highlightedBracket + "</font>";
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
     * 0 when text fails the '#' check or toIntOrNull returns null.
     */
    public final int getIndexFromHash() {
        // Examples: "word#3" gives 3; "a#2#5" takes the last piece and gives 5; "a#b" and "a#"
        // give 0, because toIntOrNull fails on "b" and on "".
        boolean hasHash = StringsKt.contains(text, "#", false);
        int index = 0;
        if (hasHash) {
            Integer parsed = StringsKt.toIntOrNull((String) CollectionsKt.last(StringsKt.split(text, new String[]{"#"}, false, 0)));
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
        turkish = value;
    }

    /**
     * Returns the shown written form, the same choice buildHtml and displayWord make, but without
     * displayWord's fallback to text when that form is empty.
     */
    public final String getPathText() {
        return !owner ? translationA : translationB;
    }

    /**
     * Collects, joined by "/", the text that StudyItemGetter.primarySelector (when owner is false)
     * or secondarySelector (when owner is true) yields for each child whose simplified and
     * traditional forms differ. It then appends this entry's own other form if its two forms
     * differ and the path does not already contain it. The result is cached in cachedFolderPath
     * until initialize; setDisplayCharacters changes owner but does not clear this cache.
     */
    public final String getFolderPath() {
        if (this.cachedFolderPath == null) {
            boolean useVariant = this.owner;
            LinkedHashMap childMap = this.children;
            String separator = "/";
            Object found = null;
            String path;
            if (!useVariant) {
                // This first pass only checks whether any child has differing forms; the second
                // pass below collects all such children in map order.
                for (Object child : CollectionsKt.toList((Iterable) childMap.values())) {
                    DrawingStudy study = (DrawingStudy) child;
                    if (!Intrinsics.areEqual(study.translationA, study.translationB)) {
                        found = child;
                        break;
                    }
                }
                if (found != null) {
                    Iterable iterable = (Iterable) CollectionsKt.toList((Iterable) childMap.values());
                    ArrayList differing = new ArrayList<>();
                    for (Object child : iterable) {
                        DrawingStudy study = (DrawingStudy) child;
                        if (!Intrinsics.areEqual(study.translationA, study.translationB)) {
                            differing.add(child);
                        }
                    }
                    // distinct is applied to the child objects, not to the joined strings. A limit
                    // of -1 means the "..." truncation never applies, however many children there
                    // are.
                    path = CollectionsKt.joinToString((Iterable) CollectionsKt.distinct(differing), "/", "", "", -1, "...", StudyItemGetter.primarySelector);
                } else {
                    path = "";
                }
                // The containment test is on substrings. With a path "發/髮" and translationB "發",
                // nothing is appended. With no differing children, translationA "发" and
                // translationB "發", the path becomes just "發", with no leading separator.
                if (!Intrinsics.areEqual(translationA, translationB) && !StringsKt.contains(path, translationB, false)) {
                    path = path + (path.length() == 0 ? "" : separator) + translationB;
                }
            } else {
                for (Object child : CollectionsKt.toList((Iterable) childMap.values())) {
                    DrawingStudy study = (DrawingStudy) child;
                    if (!Intrinsics.areEqual(study.translationA, study.translationB)) {
                        found = child;
                        break;
                    }
                }
                if (found != null) {
                    Iterable iterable = (Iterable) CollectionsKt.toList((Iterable) childMap.values());
                    ArrayList differing = new ArrayList<>();
                    for (Object child : iterable) {
                        DrawingStudy study = (DrawingStudy) child;
                        if (!Intrinsics.areEqual(study.translationA, study.translationB)) {
                            differing.add(child);
                        }
                    }
                    path = CollectionsKt.joinToString((Iterable) CollectionsKt.distinct(differing), "/", "", "", -1, "...", StudyItemGetter.secondarySelector);
                } else {
                    path = "";
                }
                // Mirrors the branch above for an entry shown in traditional: its own simplified
                // form is appended under the same substring test.
                if (!Intrinsics.areEqual(translationA, translationB) && !StringsKt.contains(path, translationA, false)) {
                    path = path + (path.length() == 0 ? "" : separator) + translationA;
                }
            }
            this.cachedFolderPath = path;
        }
        return this.cachedFolderPath;
    }

    public final void setMeaningLang10(String value) {
        vietnamese = value;
    }

    /**
     * The key (text) is read once; later changes are ignored.
     */
    public final String getKeyText() {
        if (cachedKey == null) {
            cachedKey = text;
            cachedKey = StringsKt.replace(cachedKey, "\uff1f", "", false);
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

    /**
     * Spanish cleaning, with the same steps in the same order as getMeaningLang7.
     */
    public final String getMeaningLang4() {
        if (!modified) {
            if (cleanMeaningLang4 == null) {
                String cleaned = StringsKt.trim(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(spanish, "|", ", ", false), "#", ", ", false), " , ", ", ", false), "old variant of", "ancienne variante de", false), "variant of", "variante de", false), "\"\"", "\"", false), ",,", "", false)).toString();
                if (StringsKt.endsWith(cleaned, ",", false)) {
                    String shortened = cleaned.substring(0, cleaned.length() - 1);
                    cleaned = StringsKt.trim(shortened).toString();
                }
                if (StringsKt.startsWith(cleaned, ",", false)) {
                    String shortened = cleaned.substring(1);
                    cleaned = StringsKt.trim(shortened).toString();
                }
                cleanMeaningLang4 = cleaned;
            }
            return cleanMeaningLang4;
        }
        return spanish;
    }

    public final int getCountA() {
        return countA;
    }

    /**
     * Counts answers, right plus wrong, in the enabled skills only. For example, writing enabled
     * with 3 right and 2 wrong, and tones disabled with 9 right, gives 5. getIconRes,
     * getIconResAlt and getHasProgress treat a sum of 0 as never practised.
     */
    public final long getSumAll() {
        ApplicationController controller = ApplicationController.instance;
        return (ApplicationController.Companion.getInstance().getPreferences().learnWriting ? correctA + wrongA : 0L)
                + (ApplicationController.Companion.getInstance().getPreferences().learnTone ? correctC + wrongC : 0L)
                + (ApplicationController.Companion.getInstance().getPreferences().learnTranslation ? correctB + wrongB : 0L)
                + (ApplicationController.Companion.getInstance().getPreferences().learnPronunciation ? correctD + wrongD : 0L);
    }

    public final long getCorrectA() {
        return correctA;
    }

    /**
     * The study id under its other name: key and text are the same value (STUDY_ID).
     */
    public final String getKey() {
        return text;
    }

    public final void setKey(String key) {
        this.text = key;
    }

    public final long getWrongA() {
        return wrongA;
    }

    /**
     * Chooses a colour once and caches it. Starting from levelNone, an active, started item with
     * answers becomes levelError if any enabled skill's last wrong answer is newer than its last
     * right one. Otherwise it becomes levelDifficult if any enabled skill has more wrong than
     * right answers. Otherwise it becomes levelMastered when every enabled skill has a level of at
     * least 10; a disabled skill passes that test.
     */
    public final int getIconRes() {
        if (cachedIconRes == null) {
            cachedIconRes = R.color.levelNone;
            if (active && started && getSumAll() > 0L) {
                ApplicationController controller = ApplicationController.instance;
                if (ApplicationController.Companion.getInstance().getPreferences().learnWriting && lastWrongA > lastCorrectA
                        || ApplicationController.Companion.getInstance().getPreferences().learnTranslation && lastWrongB > lastCorrectB
                        || ApplicationController.Companion.getInstance().getPreferences().learnTone && lastWrongC > lastCorrectC
                        || ApplicationController.Companion.getInstance().getPreferences().learnPronunciation && lastWrongD > lastCorrectD) {
                    cachedIconRes = R.color.levelError;
                } else if (ApplicationController.Companion.getInstance().getPreferences().learnWriting && wrongA > correctA
                        || ApplicationController.Companion.getInstance().getPreferences().learnTranslation && wrongB > correctB
                        || ApplicationController.Companion.getInstance().getPreferences().learnTone && wrongC > correctC
                        || ApplicationController.Companion.getInstance().getPreferences().learnPronunciation && wrongD > correctD) {
                    cachedIconRes = R.color.levelDifficult;
                } else if ((ApplicationController.Companion.getInstance().getPreferences().learnWriting && countA >= 10 || !ApplicationController.Companion.getInstance().getPreferences().learnWriting)
                        && (ApplicationController.Companion.getInstance().getPreferences().learnTranslation && countB >= 10 || !ApplicationController.Companion.getInstance().getPreferences().learnTranslation)
                        && (ApplicationController.Companion.getInstance().getPreferences().learnTone && countC >= 10 || !ApplicationController.Companion.getInstance().getPreferences().learnTone)
                        && (ApplicationController.Companion.getInstance().getPreferences().learnPronunciation && countD >= 10 || !ApplicationController.Companion.getInstance().getPreferences().learnPronunciation)) {
                    cachedIconRes = R.color.levelMastered;
                }
            }
            // This second pass runs for every active item, even one not started or never answered.
            // It upgrades anything except levelError to levelMastered when the level test passes,
            // so an item rated levelDifficult with every enabled level at 10 ends as
            // levelMastered. With all four skills disabled the test is always true, so every
            // active item becomes levelMastered.
            if (active) {
                Integer current = cachedIconRes;
                if (current == null || current.intValue() != R.color.levelError) {
                    ApplicationController controller = ApplicationController.instance;
                    if ((ApplicationController.Companion.getInstance().getPreferences().learnWriting && countA >= 10 || !ApplicationController.Companion.getInstance().getPreferences().learnWriting)
                            && (ApplicationController.Companion.getInstance().getPreferences().learnTranslation && countB >= 10 || !ApplicationController.Companion.getInstance().getPreferences().learnTranslation)
                            && (ApplicationController.Companion.getInstance().getPreferences().learnTone && countC >= 10 || !ApplicationController.Companion.getInstance().getPreferences().learnTone)
                            && (ApplicationController.Companion.getInstance().getPreferences().learnPronunciation && countD >= 10 || !ApplicationController.Companion.getInstance().getPreferences().learnPronunciation)) {
                        cachedIconRes = R.color.levelMastered;
                    }
                }
            }
        }
        return cachedIconRes;
    }

    /**
     * English cleaning, which every other language falls back to when empty. It follows
     * getMeaningLang7's steps without folding doubled quotes or removing ",,". Its cache is the
     * only cleaned meaning that initialize clears.
     */
    public final String getMeaning() {
        if (!modified) {
            if (cleanMeaning == null) {
                String cleaned = StringsKt.trim(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(english, "|", ", ", false), "#", ", ", false), " , ", ", ", false), "old variant of", "ancienne variante de", false), "variant of", "variante de", false)).toString();
                if (StringsKt.endsWith(cleaned, ",", false)) {
                    String shortened = cleaned.substring(0, cleaned.length() - 1);
                    cleaned = StringsKt.trim(shortened).toString();
                }
                if (StringsKt.startsWith(cleaned, ",", false)) {
                    String shortened = cleaned.substring(1);
                    cleaned = StringsKt.trim(shortened).toString();
                }
                cleanMeaning = cleaned;
            }
            return cleanMeaning;
        }
        return english;
    }

    /**
     * Classifies the item the same way as getIconRes but yields drawables: ic_hourglass by
     * default, then ic_error_state, ic_difficult and ic_included in place of the three colours. It
     * keeps its own cache, so if the preferences change between the two first calls, the colour
     * and the icon can disagree.
     */
    public final int getIconResAlt() {
        if (cachedIconResAlt == null) {
            cachedIconResAlt = R.drawable.ic_hourglass;
            if (active && started && getSumAll() > 0L) {
                ApplicationController controller = ApplicationController.instance;
                if (ApplicationController.Companion.getInstance().getPreferences().learnWriting && lastWrongA > lastCorrectA
                        || ApplicationController.Companion.getInstance().getPreferences().learnTranslation && lastWrongB > lastCorrectB
                        || ApplicationController.Companion.getInstance().getPreferences().learnTone && lastWrongC > lastCorrectC
                        || ApplicationController.Companion.getInstance().getPreferences().learnPronunciation && lastWrongD > lastCorrectD) {
                    cachedIconResAlt = R.drawable.ic_error_state;
                } else if (ApplicationController.Companion.getInstance().getPreferences().learnWriting && wrongA > correctA
                        || ApplicationController.Companion.getInstance().getPreferences().learnTranslation && wrongB > correctB
                        || ApplicationController.Companion.getInstance().getPreferences().learnTone && wrongC > correctC
                        || ApplicationController.Companion.getInstance().getPreferences().learnPronunciation && wrongD > correctD) {
                    cachedIconResAlt = R.drawable.ic_difficult;
                } else if ((ApplicationController.Companion.getInstance().getPreferences().learnWriting && countA >= 10 || !ApplicationController.Companion.getInstance().getPreferences().learnWriting)
                        && (ApplicationController.Companion.getInstance().getPreferences().learnTranslation && countB >= 10 || !ApplicationController.Companion.getInstance().getPreferences().learnTranslation)
                        && (ApplicationController.Companion.getInstance().getPreferences().learnTone && countC >= 10 || !ApplicationController.Companion.getInstance().getPreferences().learnTone)
                        && (ApplicationController.Companion.getInstance().getPreferences().learnPronunciation && countD >= 10 || !ApplicationController.Companion.getInstance().getPreferences().learnPronunciation)) {
                    cachedIconResAlt = R.drawable.ic_included;
                }
            }
            // Same second pass as in getIconRes: the id spared here is the one set by the
            // last-answer-wrong branch, so that icon is never replaced when all counts reach 10.
            if (active) {
                Integer current = cachedIconResAlt;
                if (current == null || current.intValue() != R.drawable.ic_error_state) {
                    ApplicationController controller = ApplicationController.instance;
                    if ((ApplicationController.Companion.getInstance().getPreferences().learnWriting && countA >= 10 || !ApplicationController.Companion.getInstance().getPreferences().learnWriting)
                            && (ApplicationController.Companion.getInstance().getPreferences().learnTranslation && countB >= 10 || !ApplicationController.Companion.getInstance().getPreferences().learnTranslation)
                            && (ApplicationController.Companion.getInstance().getPreferences().learnTone && countC >= 10 || !ApplicationController.Companion.getInstance().getPreferences().learnTone)
                            && (ApplicationController.Companion.getInstance().getPreferences().learnPronunciation && countD >= 10 || !ApplicationController.Companion.getInstance().getPreferences().learnPronunciation)) {
                        cachedIconResAlt = R.drawable.ic_included;
                    }
                }
            }
        }
        return cachedIconResAlt;
    }

    /**
     * Buckets creationTime as "N|label". N runs from 1 (today) to 9 (older), so callers can sort
     * by the digit and split the label off at '|'. The tests run in order and the first match
     * wins, so a date in this week that is also in this month gets 3, not 5.
     */
    public final String getDateLabel() {
        try {
            if (cachedDateLabel.length() == 0) {
                String date = Utils.Companion.formatDate(creationTime, "dd/MM/yyyy");
                Date parsedDate = Utils.Companion.toDate(creationTime);
                // The month is parsed from the dd/MM/yyyy text and is 1-based, while
                // Calendar.MONTH is 0-based; hence currentMonth + 1 == month means this month and
                // currentMonth == month means the previous one. In March (MONTH 2), a February
                // date gets 6. In January, last December matches neither test and falls to 8
                // through the year check.
                int month = Integer.parseInt((String) StringsKt.split(date, new String[]{"/"}, false, 0).get(1));
                int year = Integer.parseInt((String) StringsKt.split(date, new String[]{"/"}, false, 0).get(2));
                String today = Utils.Companion.todayText();
                Locale locale = Locale.ENGLISH;
                DateFormat format = new SimpleDateFormat("dd/MM/yyyy", locale);
                String now = format.format(new Date());
                // Formatting the current date and parsing it back drops the time of day, so the
                // calendar starts at today's midnight in the default time zone.
                Date midnight = format.parse(now);
                Calendar calendar = Calendar.getInstance(locale);
                calendar.setTime(midnight);
                int currentMonth = calendar.get(Calendar.MONTH);
                int currentYear = calendar.get(Calendar.YEAR);
                // step back from midnight into the previous day
                calendar.add(Calendar.HOUR_OF_DAY, (calendar.get(Calendar.HOUR_OF_DAY) + 1) * -1);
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
            // parse can throw the checked ParseException; sneakyThrow rethrows it unwrapped even
            // though this method declares no exceptions.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Thai cleaning, with the same steps in the same order as getMeaningLang7.
     */
    public final String getMeaningLang9() {
        if (!modified) {
            if (this.cleanMeaningLang9 == null) {
                String cleaned = StringsKt.trim(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(thai, "|", ", ", false), "#", ", ", false), " , ", ", ", false), "old variant of", "ancienne variante de", false), "variant of", "variante de", false), "\"\"", "\"", false), ",,", "", false)).toString();
                if (StringsKt.endsWith(cleaned, ",", false)) {
                    String shortened = cleaned.substring(0, cleaned.length() - 1);
                    cleaned = StringsKt.trim(shortened).toString();
                }
                if (StringsKt.startsWith(cleaned, ",", false)) {
                    String shortened = cleaned.substring(1);
                    cleaned = StringsKt.trim(shortened).toString();
                }
                this.cleanMeaningLang9 = cleaned;
            }
            return this.cleanMeaningLang9;
        }
        return thai;
    }

    /**
     * French cleaning, like getMeaning except that '#' becomes "," with no space after it, so
     * "a#b" gives "a,b" while '|' still gives ", ".
     */
    public final String getMeaningLang2() {
        if (!modified) {
            if (cleanMeaningLang2 == null) {
                String cleaned = StringsKt.trim(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(french, "|", ", ", false), "#", ",", false), " , ", ", ", false), "old variant of", "ancienne variante de", false), "variant of", "variante de", false)).toString();
                if (StringsKt.endsWith(cleaned, ",", false)) {
                    String shortened = cleaned.substring(0, cleaned.length() - 1);
                    cleaned = StringsKt.trim(shortened).toString();
                }
                if (StringsKt.startsWith(cleaned, ",", false)) {
                    String shortened = cleaned.substring(1);
                    cleaned = StringsKt.trim(shortened).toString();
                }
                cleanMeaningLang2 = cleaned;
            }
            return cleanMeaningLang2;
        }
        return french;
    }

    public final String getTranslationB() {
        return translationB;
    }

    /**
     * German cleaning, with the same steps as getMeaningLang7. buildPageText may also pass the
     * result through Utils.convertText.
     */
    public final String getMeaningLang6() {
        if (!modified) {
            if (this.cleanMeaningLang6 == null) {
                String cleaned = StringsKt.trim(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(german, "|", ", ", false), "#", ", ", false), " , ", ", ", false), "old variant of", "ancienne variante de", false), "variant of", "variante de", false), "\"\"", "\"", false), ",,", "", false)).toString();
                if (StringsKt.endsWith(cleaned, ",", false)) {
                    String shortened = cleaned.substring(0, cleaned.length() - 1);
                    cleaned = StringsKt.trim(shortened).toString();
                }
                if (StringsKt.startsWith(cleaned, ",", false)) {
                    String shortened = cleaned.substring(1);
                    cleaned = StringsKt.trim(shortened).toString();
                }
                this.cleanMeaningLang6 = cleaned;
            }
            return this.cleanMeaningLang6;
        }
        return german;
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
     * Uses the same buckets as getDateLabel, applied to getDefaultTime, the latest wrong-answer
     * time among the enabled skills. That time is read only once: after the first call, a new
     * wrong answer or a preference change does not move the item to another bucket.
     */
    public final String getTimeText() {
        try {
            if (cachedTimeText.length() == 0) {
                String date = Utils.Companion.formatDate(getDefaultTime(), "dd/MM/yyyy");
                Date parsedDate = Utils.Companion.toDate(getDefaultTime());
                int month = Integer.parseInt((String) StringsKt.split(date, new String[]{"/"}, false, 0).get(1));
                int year = Integer.parseInt((String) StringsKt.split(date, new String[]{"/"}, false, 0).get(2));
                String today = Utils.Companion.todayText();
                Locale locale = Locale.ENGLISH;
                DateFormat format = new SimpleDateFormat("dd/MM/yyyy", locale);
                String now = format.format(new Date());
                Date midnight = format.parse(now);
                Calendar calendar = Calendar.getInstance(locale);
                calendar.setTime(midnight);
                int currentMonth = calendar.get(Calendar.MONTH);
                int currentYear = calendar.get(Calendar.YEAR);
                // The calendar holds midnight, so HOUR_OF_DAY is 0 and the step is (0 + 1) * -1 =
                // -1 hour. That lands at 23:00 on the previous day, whose date becomes
                // "yesterday".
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
     * Uses the same buckets for modificationTime, the history time. Unlike the other two methods,
     * it takes Calendar.getInstance() with the default locale instead of Locale.ENGLISH to read
     * the current month and year.
     */
    public final String getDateText() {
        try {
            if (cachedDateText.length() == 0) {
                String date = Utils.Companion.formatDate(modificationTime, "dd/MM/yyyy");
                Date parsedDate = Utils.Companion.toDate(modificationTime);
                int month = Integer.parseInt((String) StringsKt.split(date, new String[]{"/"}, false, 0).get(1));
                int year = Integer.parseInt((String) StringsKt.split(date, new String[]{"/"}, false, 0).get(2));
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

    /**
     * Turkish cleaning, with the same steps in the same order as getMeaningLang7.
     */
    public final String getMeaningLang14() {
        if (!modified) {
            if (this.cleanMeaningLang14 == null) {
                String cleaned = StringsKt.trim(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(turkish, "|", ", ", false), "#", ", ", false), " , ", ", ", false), "old variant of", "ancienne variante de", false), "variant of", "variante de", false), "\"\"", "\"", false), ",,", "", false)).toString();
                if (StringsKt.endsWith(cleaned, ",", false)) {
                    String shortened = cleaned.substring(0, cleaned.length() - 1);
                    cleaned = StringsKt.trim(shortened).toString();
                }
                if (StringsKt.startsWith(cleaned, ",", false)) {
                    String shortened = cleaned.substring(1);
                    cleaned = StringsKt.trim(shortened).toString();
                }
                this.cleanMeaningLang14 = cleaned;
            }
            return this.cleanMeaningLang14;
        }
        return turkish;
    }

    /**
     * Looks up the word (text) in the controller's characterLevels first and in wordLevels second,
     * so a key present in both shows its character level. The stored value goes through
     * String.valueOf after rankPrefix and a space. A word in neither map gives rankPrefix followed
     * by " N/A".
     */
    public final String getStatusLabel() {
        ApplicationController controller = ApplicationController.instance;
        if (ApplicationController.Companion.getInstance().getAdo().characterLevels.containsKey(text)) {
            String rank = String.valueOf(ApplicationController.Companion.getInstance().getAdo().characterLevels.get(text));
            return rankPrefix + " " + rank;
        }
        if (ApplicationController.Companion.getInstance().getAdo().wordLevels.containsKey(text)) {
            String rank = String.valueOf(ApplicationController.Companion.getInstance().getAdo().wordLevels.get(text));
            return rankPrefix + " " + rank;
        }
        return rankPrefix.concat(" N/A");
    }

    /**
     * Vietnamese cleaning. Besides the common steps, it replaces every "sth" with a fixed
     * Vietnamese text. It also removes every '(' when no ')' is present and every ')' when no '('
     * is present, so "(to eat" becomes "to eat". The trailing comma is cut before the parenthesis
     * step and the leading comma after it.
     */
    public final String getMeaningLang10() {
        if (!modified) {
            if (this.cleanMeaningLang10 == null) {
                String cleaned = StringsKt.trim(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(vietnamese, "|", ", ", false), "#", ", ", false), " , ", ", ", false), "old variant of", "ancienne variante de", false), "variant of", "variante de", false), "\"\"", "\"", false), ",,", "", false), "sth", "v\u00e2\u0323t gi\u0340", false)).toString();
                if (StringsKt.endsWith(cleaned, ",", false)) {
                    String shortened = cleaned.substring(0, cleaned.length() - 1);
                    cleaned = StringsKt.trim(shortened).toString();
                }
                // drop unbalanced parentheses
                if (StringsKt.contains(cleaned, "(", false) && !StringsKt.contains(cleaned, ")", false)) {
                    cleaned = StringsKt.replace(cleaned, "(", "", false);
                }
                if (StringsKt.contains(cleaned, ")", false) && !StringsKt.contains(cleaned, "(", false)) {
                    cleaned = StringsKt.replace(cleaned, ")", "", false);
                }
                if (StringsKt.startsWith(cleaned, ",", false)) {
                    String shortened = cleaned.substring(1);
                    cleaned = StringsKt.trim(shortened).toString();
                }
                this.cleanMeaningLang10 = cleaned;
            }
            return this.cleanMeaningLang10;
        }
        return vietnamese;
    }

    /**
     * Hungarian cleaning, with the same steps in the same order as getMeaningLang7.
     */
    public final String getMeaningLang16() {
        if (!modified) {
            if (this.cleanMeaningLang16 == null) {
                String cleaned = StringsKt.trim(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(hungarian, "|", ", ", false), "#", ", ", false), " , ", ", ", false), "old variant of", "ancienne variante de", false), "variant of", "variante de", false), "\"\"", "\"", false), ",,", "", false)).toString();
                if (StringsKt.endsWith(cleaned, ",", false)) {
                    String shortened = cleaned.substring(0, cleaned.length() - 1);
                    cleaned = StringsKt.trim(shortened).toString();
                }
                if (StringsKt.startsWith(cleaned, ",", false)) {
                    String shortened = cleaned.substring(1);
                    cleaned = StringsKt.trim(shortened).toString();
                }
                this.cleanMeaningLang16 = cleaned;
            }
            return this.cleanMeaningLang16;
        }
        return hungarian;
    }

    public final String getSecondaryText() {
        return secondaryText;
    }

    /**
     * Indonesian cleaning, with the same steps in the same order as getMeaningLang7.
     */
    public final String getMeaningLang15() {
        if (!modified) {
            if (this.cleanMeaningLang15 == null) {
                String cleaned = StringsKt.trim(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(indonesian, "|", ", ", false), "#", ", ", false), " , ", ", ", false), "old variant of", "ancienne variante de", false), "variant of", "variante de", false), "\"\"", "\"", false), ",,", "", false)).toString();
                if (StringsKt.endsWith(cleaned, ",", false)) {
                    String shortened = cleaned.substring(0, cleaned.length() - 1);
                    cleaned = StringsKt.trim(shortened).toString();
                }
                if (StringsKt.startsWith(cleaned, ",", false)) {
                    String shortened = cleaned.substring(1);
                    cleaned = StringsKt.trim(shortened).toString();
                }
                this.cleanMeaningLang15 = cleaned;
            }
            return this.cleanMeaningLang15;
        }
        return indonesian;
    }

    /**
     * The writing and translation counterpart of getScorePercent, divided by Utils.maxScoreAB().
     * For example, countA 10 and countB 3 with both skills enabled give 13, which is 65.0 for a
     * maximum of 20.
     */
    public final double getScorePercentA() {
        ApplicationController controller = ApplicationController.instance;
        double score = (ApplicationController.Companion.getInstance().getPreferences().learnWriting ? RangesKt.coerceIn(countA, 0, 10) * 1.0 : 0.0)
                + (ApplicationController.Companion.getInstance().getPreferences().learnTranslation ? RangesKt.coerceIn(countB, 0, 10) * 1.0 : 0.0);
        return score / (Utils.Companion.maxScoreAB() * 1.0) * 100;
    }

    /**
     * Disabled skills enter as 0, and a null from maxOrNull becomes 0.
     */
    public final long getMaxLimit() {
        ApplicationController controller = ApplicationController.instance;
        // Example: writing enabled with last right and wrong at 100 and 150, tones enabled with
        // 200 and 0, the other skills disabled. The candidates are 150, 0, 200 and 0, so the
        // result is 200.
        Long latest = (Long) ArraysKt.maxOrNull((Comparable[]) new Long[]{
                ApplicationController.Companion.getInstance().getPreferences().learnWriting ? Math.max(lastCorrectA, lastWrongA) : 0L,
                ApplicationController.Companion.getInstance().getPreferences().learnTranslation ? Math.max(lastCorrectB, lastWrongB) : 0L,
                ApplicationController.Companion.getInstance().getPreferences().learnTone ? Math.max(lastCorrectC, lastWrongC) : 0L,
                ApplicationController.Companion.getInstance().getPreferences().learnPronunciation ? Math.max(lastCorrectD, lastWrongD) : 0L});
        return latest != null ? latest.longValue() : 0L;
    }

    /**
     * Joins rawNameList with ", " in place of '|' and caches the result while modified is false;
     * initialize clears the cache.
     */
    public final String getNameList() {
        if (!modified) {
            if (cachedNameList == null) {
                cachedNameList = StringsKt.replace(rawNameList, "|", ", ", false);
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
     * Builds the word's HTML definition block from its children, each a dictionary entry with a
     * reading (getNameText) and a meaning in the view-mode language, and caches it in pageText.
     * Entries are grouped by reading and merged when their meanings match. The groups are then
     * rendered as numbered, bulleted or plain lines, depending on compactMode, forceNumbering, the
     * number of children and the transcription and translation preferences. Along the way it fills
     * accumulatedNames and accumulatedBullets and may set hasOtherForm.
     */
    public final String buildPageText(Context context) {
        if (this.pageText == null) {
            // pageText is set before the try, so an exception leaves the text built so far in the
            // cache; the catch only logs. Later calls return that partial text until initialize
            // sets pageText back to null.
            this.pageText = "";
            try {
                this.accumulatedNames = "";
                accumulatedBullets = "";
                Pair[] pairs = new Pair[0];
                // orderedChildren starts as this TreeMap (putAll of an empty pair array adds
                // nothing) and is swapped for a LinkedHashMap if the fallback runs.
                TreeMap sortedChildren = new TreeMap<>();
                AbstractMap orderedChildren = sortedChildren;
                MapsKt.putAll(orderedChildren, pairs);
                LinkedHashMap childMap = this.children;
                Iterable childValues = (Iterable) childMap.values();
                ordering: {
                    // A single child with an orderIndex above 0 is enough to key every child by
                    // orderIndex in the TreeMap, ascending. Children that share an index overwrite
                    // each other there, so indexes 1, 1 and 2 leave two entries. Otherwise the
                    // fallback keys them 0, 1, 2 and so on in insertion order.
                    if (!(childValues instanceof Collection) || !((Collection) childValues).isEmpty()) {
                        for (DrawingStudy child : (Iterable<DrawingStudy>) childValues) {
                            if (child.orderIndex > 0) {
                                // any explicit order index sorts the children by it
                                for (String childKey : (Set<String>) childMap.keySet()) {
                                    Integer childOrder = ((DrawingStudy) childMap.get(childKey)).orderIndex;
                                    sortedChildren.put(childOrder, childMap.get(childKey));
                                }
                                // Leaves the labelled block and skips the fallback below.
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
                // orderedChildren is used only for its size and for its values in the
                // reading-plus-meaning checks; the groups themselves are built from childMap
                // sorted by EntryComparator(7).
                String sharedForms;
                // If there are several children and every one has the same reading plus meaning
                // (the French meaning on page index 2, English otherwise), sharedForms lists their
                // distinct other forms; otherwise it stays empty.
                if (orderedChildren.size() > 1) {
                    Iterable orderedValues = (Iterable) orderedChildren.values();
                    ArrayList childMeanings = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(orderedValues, 10));
                    for (DrawingStudy child : (Iterable<DrawingStudy>) orderedValues) {
                        String name = child.getNameText();
                        ApplicationController controller = ApplicationController.instance;
                        childMeanings.add(name + (ApplicationController.Companion.getInstance().getPageIndex() == 2 ? child.getMeaningLang2() : child.getMeaning()));
                    }
                    if (CollectionsKt.distinct(childMeanings).size() == 1) {
                        Iterable sameValues = (Iterable) orderedChildren.values();
                        ArrayList forms = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sameValues, 10));
                        for (DrawingStudy child : (Iterable<DrawingStudy>) sameValues) {
                            forms.add(owner ? child.translationA : child.translationB);
                        }
                        // Each child contributes its traditional form when this entry is shown in
                        // simplified, and its simplified form otherwise. Two children with "髮" and
                        // "發" give "髮/發", two pieces for two children, which the check below turns
                        // into "@". If both have "發", the text stays "發".
                        sharedForms = CollectionsKt.joinToString((Iterable) CollectionsKt.distinct(forms), "/", "", "", -1, "...", null);
                    } else {
                        sharedForms = "";
                    }
                } else {
                    sharedForms = "";
                }
                // every child has its own form: mark with "@"
                if (sharedForms.length() > 0 && orderedChildren.size() == StringsKt.split(sharedForms, new char[]{'/'}, false, 0).size()) {
                    sharedForms = "@";
                }
                // groups maps a reading, or several readings merged with ", ", to its list of
                // meanings, each possibly carrying "|form". order keeps those keys in output
                // order, and the output loop follows it.
                LinkedHashMap groups = new LinkedHashMap<>();
                ArrayList order = new ArrayList<>();
                for (Map.Entry entry : (Set<Map.Entry>) MapsKt.toMap((Iterable) CollectionsKt.sortedWith((Iterable) MapsKt.toList(childMap), new EntryComparator(7))).entrySet()) {
                    DrawingStudy value = (DrawingStudy) entry.getValue();
                    String name = value.getNameText();
                    String meaningText = value.getMeaning();
                    ApplicationController controller = ApplicationController.instance;
                    // The view mode selects the meaning's language. A mode not listed keeps
                    // English, and an empty translation falls back to English below.
                    if (ApplicationController.Companion.getInstance().getViewMode() == 2) {
                        meaningText = value.getMeaningLang2();
                    } else if (ApplicationController.Companion.getInstance().getViewMode() == 4) {
                        meaningText = value.getMeaningLang4();
                    } else if (ApplicationController.Companion.getInstance().getViewMode() == 14) {
                        meaningText = value.getMeaningLang14();
                    } else if (ApplicationController.Companion.getInstance().getViewMode() == 15) {
                        meaningText = value.getMeaningLang15();
                    } else if (ApplicationController.Companion.getInstance().getViewMode() == 10) {
                        meaningText = value.getMeaningLang10();
                    } else if (ApplicationController.Companion.getInstance().getViewMode() == 9) {
                        meaningText = value.getMeaningLang9();
                    } else if (ApplicationController.Companion.getInstance().getViewMode() == 6) {
                        meaningText = value.getMeaningLang6();
                        // German meanings go through Utils.convertText unless skipConversion is
                        // set.
                        if (!skipConversion && ApplicationController.Companion.getInstance().getViewMode() == 6) {
                            meaningText = Utils.Companion.convertText(value.getMeaningLang6());
                        }
                    } else if (ApplicationController.Companion.getInstance().getViewMode() == 16) {
                        meaningText = value.getMeaningLang16();
                    } else if (ApplicationController.Companion.getInstance().getViewMode() == 7) {
                        meaningText = value.getMeaningLang7();
                    }
                    if (meaningText.length() == 0) {
                        meaningText = value.getMeaning();
                    }
                    // A reading without '|' makes a single group entry. When the entry's
                    // simplified and traditional forms differ, its other form is appended after
                    // '|' (for example "hair|髮"), so the form travels with the meaning while
                    // findKeyByTranslation ignores it.
                    if (!StringsKt.contains(name, "|", false)) {
                        if (!Intrinsics.areEqual(value.translationA, value.translationB)) {
                            if (owner) {
                                meaningText = meaningText + "|" + value.translationA;
                            } else {
                                meaningText = meaningText + "|" + value.translationB;
                            }
                        }
                        // A group with the same meaning absorbs this reading. Its key is renamed
                        // to "existing, name", the old list is kept so the meaning is not added
                        // twice, and the new key is appended to order after removeAll runs with an
                        // EqualsPredicate built from the old key. For example, "sik6" with "to
                        // eat" followed by "jik6" with "To eat" gives one group "sik6, jik6"
                        // holding ["to eat"].
                        String existing = findKeyByTranslation(groups, meaningText);
                        if (existing != null) {
                            List group = (List) groups.remove(existing);
                            if (group != null) {
                                String merged = existing + ", " + name;
                                groups.put(merged, group);
                                CollectionsKt.removeAll(order, new EqualsPredicate(existing, 0));
                                order.add(merged);
                            }
                        } else if (groups.containsKey(name)) {
                            ((List) groups.get(name)).add(meaningText);
                        } else {
                            // A reading seen for the first time opens its own one-meaning list and
                            // takes the next place in order; a reading already used as a key
                            // simply adds this meaning to its list in the branch above.
                            groups.put(name, CollectionsKt.mutableListOf(new String[]{meaningText}));
                            order.add(name);
                        }
                    } else {
                        // A reading containing '|' holds several readings. Each non-empty piece is
                        // paired with the meaning piece at the same index, or with the last one
                        // when there are fewer meanings. "sik6|zi6" with "to eat|food" gives sik6
                        // with "to eat" and zi6 with "food"; "a|b|c" with "x|y" gives c with "y".
                        // Empty pieces still advance partIndex.
                        Iterator nameParts = StringsKt.split(name, new String[]{"|"}, false, 0).iterator();
                        int partIndex = 0;
                        while (nameParts.hasNext()) {
                            String namePart = (String) nameParts.next();
                            if (namePart.length() > 0) {
                                List meaningParts = StringsKt.split(meaningText, new String[]{"|"}, false, 0);
                                String partMeaning = StringsKt.trim((String) meaningParts.get(Math.min(meaningParts.size() - 1, partIndex)))
                                        .toString();
                                // Only the first reading of a multi-reading entry carries the
                                // other form, so later pieces group by meaning alone.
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
                                        CollectionsKt.removeAll(order, new EqualsPredicate(existing, 1));
                                        order.add(merged);
                                    }
                                } else if (groups.containsKey(namePart)) {
                                    ((List) groups.get(namePart)).add(partMeaning);
                                } else {
                                    // As in the single-reading case, a new piece opens its own
                                    // group and is appended to order.
                                    groups.put(namePart, CollectionsKt.mutableListOf(new String[]{partMeaning}));
                                    order.add(namePart);
                                }
                            }
                            partIndex++;
                        }
                    }
                }
                // Output loop over the groups in order. index counts the groups handled, circle is
                // the next marker number starting at 1, hasPrevious turns on after the first shown
                // group so compact bullets get a "<br>", and shownMeanings lets compact mode skip
                // repeats.
                Iterator groupKeys = order.iterator();
                int index = 0;
                int circle = 1;
                int hasPrevious = 0;
                ArrayList shownMeanings = new ArrayList<>();
                while (groupKeys.hasNext()) {
                    int nextIndex = index + 1;
                    String groupKey = (String) groupKeys.next();
                    List group = (List) groups.get(groupKey);
                    String lineBreak = "<br>";
                    // Adds a heading to each group when there are several children and the layout
                    // is not compact. If numbering is not forced and transcription or translations
                    // is hidden, groups are separated by a fullwidth comma; otherwise each group
                    // starts on a new line with the next marker.
                    if (!this.compactMode && orderedChildren.size() > 1) {
                        ApplicationController controller = ApplicationController.instance;
                        if (!forceNumbering && (!ApplicationController.Companion.getInstance().getPreferences().listContentShowTranscription
                                || !ApplicationController.Companion.getInstance().getPreferences().listContentShowTranslations)) {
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
                            String circleColor = Utils.Companion.colorHex(context, R.color.masteryTest1);
                            // The marker string holds eleven characters, indexed 0 to 10, so
                            // circle must stay at 10 or below. An eleventh marker throws, and the
                            // build ends in the catch with the text made so far.
                            String circleText = "\u24ea\u2460\u2461\u2462\u2463\u2464\u2465\u2466\u2467\u2468\u2469"
                                    .charAt(circle) + " ";
                            this.pageText = page + separator + "<font color='" + circleColor + "' size='20em'>" + circleText
                                    + "</font>";
                            circle++;
                        }
                        // Unless every child has its own form ("@"), the other forms carried after
                        // '|' in the group's meanings are joined with "/" and shown in the
                        // traditional colour when they differ from this entry's shown form; if
                        // sharedForms is set, it is shown instead. For example, an entry shown in
                        // simplified as "发" with the group meaning "hair|髮" shows "髮". The "[@]"
                        // after the forms is removed at the end.
                        if (!Intrinsics.areEqual(sharedForms, "@")) {
                            if (!owner) {
                                Iterable groupItems = (Iterable) group;
                                ArrayList forms = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(groupItems, 10));
                                for (Object item : groupItems) {
                                    String groupMeaning = (String) item;
                                    forms.add(StringsKt.contains(groupMeaning, "|", false)
                                            ? (String) StringsKt.split(groupMeaning, new String[]{"|"}, false, 0).get(1) : "");
                                }
                                ArrayList nonEmptyForms = new ArrayList<>();
                                for (Object form : forms) {
                                    if (((String) form).length() > 0) {
                                        nonEmptyForms.add(form);
                                    }
                                }
                                String joinedForms = CollectionsKt.joinToString(nonEmptyForms, "/", "", "", -1, "...", null);
                                if (!Intrinsics.areEqual(translationA, joinedForms)) {
                                    this.pageText = this.pageText + "<font color='" + Utils.Companion.colorHex(context, R.color.colorTraditional)
                                            + "' size='20em'>" + (sharedForms.length() == 0 ? joinedForms : sharedForms) + "[@] </font>";
                                }
                            } else {
                                Iterable groupItems = (Iterable) group;
                                ArrayList forms = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(groupItems, 10));
                                for (Object item : groupItems) {
                                    String groupMeaning = (String) item;
                                    forms.add(StringsKt.contains(groupMeaning, "|", false)
                                            ? (String) StringsKt.split(groupMeaning, new String[]{"|"}, false, 0).get(1) : "");
                                }
                                ArrayList nonEmptyForms = new ArrayList<>();
                                for (Object form : forms) {
                                    if (((String) form).length() > 0) {
                                        nonEmptyForms.add(form);
                                    }
                                }
                                String joinedForms = CollectionsKt.joinToString(nonEmptyForms, "/", "", "", -1, "...", null);
                                if (!Intrinsics.areEqual(translationB, joinedForms)) {
                                    String page = this.pageText;
                                    String formColor = Utils.Companion.colorHex(context, R.color.colorTraditional);
                                    if (sharedForms.length() != 0) {
                                        joinedForms = sharedForms;
                                    }
                                    this.pageText = page + "<font color='" + formColor + "' size='20em'>" + joinedForms
                                            + "[@] </font>";
                                }
                            }
                        }
                    }
                    // hasOtherForm is set when the children's reading-plus-meaning strings are not
                    // all equal and this group's joined other forms differ from the shown form. It
                    // is only ever set to true here, never cleared.
                    if (orderedChildren.size() > 1) {
                        Iterable orderedValues = (Iterable) orderedChildren.values();
                        ArrayList childMeanings = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(orderedValues, 10));
                        for (DrawingStudy child : (Iterable<DrawingStudy>) orderedValues) {
                            String name = child.getNameText();
                            ApplicationController controller = ApplicationController.instance;
                            childMeanings.add(name + (ApplicationController.Companion.getInstance().getPageIndex() == 2 ? child.getMeaningLang2() : child.getMeaning()));
                        }
                        if (CollectionsKt.distinct(childMeanings).size() > 1) {
                            Iterable groupItems = (Iterable) group;
                            ArrayList forms = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(groupItems, 10));
                            for (Object item : groupItems) {
                                String groupMeaning = (String) item;
                                forms.add(StringsKt.contains(groupMeaning, "|", false) ? (String) StringsKt.split(groupMeaning, new String[]{"|"}, false, 0).get(1)
                                        : "");
                            }
                            ArrayList nonEmptyForms = new ArrayList<>();
                            for (Object form : forms) {
                                if (((String) form).length() > 0) {
                                    nonEmptyForms.add(form);
                                }
                            }
                            String joinedForms = CollectionsKt.joinToString(nonEmptyForms, "/", "", "", -1, "...", null);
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
                    // The group key, possibly several readings joined by ", ", is normalised,
                    // split, trimmed, stripped of empty pieces and de-duplicated. A key that
                    // normalises to "sik6, , sik6" becomes "sik6".
                    Iterable romanizationParts = (Iterable) StringsKt.split(Utils.Companion.normalizeRomanization(groupKey), new String[]{", "}, false, 0);
                    ArrayList trimmedParts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(romanizationParts, 10));
                    for (Object part : romanizationParts) {
                        trimmedParts.add(StringsKt.trim((String) part).toString());
                    }
                    ArrayList nonEmptyParts = new ArrayList<>();
                    for (Object part : trimmedParts) {
                        if (((String) part).length() > 0) {
                            nonEmptyParts.add(part);
                        }
                    }
                    String romanization = CollectionsKt.joinToString((Iterable) CollectionsKt.distinct(nonEmptyParts), ", ", "", "", -1, "...", null);
                    // The group's meanings lose their "|form" suffix and are joined with "; ", so
                    // ["to eat|髮", "food"] gives "to eat; food".
                    Iterable groupItems = (Iterable) group;
                    ArrayList groupMeanings = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(groupItems, 10));
                    for (Object item : groupItems) {
                        String groupMeaning = (String) item;
                        if (StringsKt.contains(groupMeaning, "|", false)) {
                            groupMeaning = (String) CollectionsKt.firstOrNull(StringsKt.split(groupMeaning, new String[]{"|"}, false, 0));
                            if (groupMeaning == null) {
                                groupMeaning = "";
                            }
                        }
                        groupMeanings.add(groupMeaning);
                    }
                    String meaningText = CollectionsKt.joinToString(groupMeanings, "; ", "", "", -1, "...", null);
                    // In compact mode, a group whose joined meaning was already shown is skipped;
                    // index still advances, but hasPrevious and circle do not change.
                    if (this.compactMode && shownMeanings.contains(meaningText)) {
                        index = nextIndex;
                        continue;
                    }
                    shownMeanings.add(meaningText);
                    // accumulatedNames skips a meaning already contained in it as a substring.
                    // With "to eat" present, "eat" is not added, while "to eat rice" is, giving
                    // "to eat/ to eat rice".
                    if (!StringsKt.contains(this.accumulatedNames, meaningText, false)) {
                        String names = this.accumulatedNames;
                        this.accumulatedNames = names + (names.length() == 0 ? "" : "/ ") + meaningText;
                    }
                    // accumulatedBullets applies the same substring test and also never lists a
                    // blank meaning; each entry ends with a newline, not with HTML.
                    if (StringsKt.trim(meaningText).toString().length() > 0 && !StringsKt.contains(accumulatedBullets, meaningText, false)) {
                        accumulatedBullets = accumulatedBullets + "\u2022 " + meaningText + "\n";
                    }
                    String bulletBreak = hasPrevious != 0 ? "<br>" : "";
                    ApplicationController controller = ApplicationController.instance;
                    // Four layouts follow. Without forced numbering or compact mode, and with
                    // transcription or translations hidden, the groups become numbered lines or
                    // plain lines. Otherwise, with a single group, several children or shared
                    // forms, they become "reading — meaning" lines, or bullets in compact mode.
                    // Any remaining case gives compact bullets, or else numbered "reading —
                    // meaning" lines.
                    if (!forceNumbering && !this.compactMode && (!ApplicationController.Companion.getInstance().getPreferences().listContentShowTranscription
                            || !ApplicationController.Companion.getInstance().getPreferences().listContentShowTranslations)) {
                        // Numbered lines are used here for a lone child with several groups and no
                        // shared forms. At most one of transcription and translations is shown on
                        // this path, so each group takes at most one marker number; with both
                        // hidden, only line breaks are added.
                        if (order.size() != 1 && orderedChildren.size() <= 1 && sharedForms.length() <= 0) {
                            String page = this.pageText;
                            String separator;
                            if (page != null && page.length() > 0) {
                                separator = "<br>";
                            } else {
                                separator = "";
                            }
                            this.pageText = page + separator;
                            if (ApplicationController.Companion.getInstance().getPreferences().listContentShowTranscription) {
                                String current = this.pageText;
                                String circleColor = Utils.Companion.colorHex(context, R.color.masteryTest1);
                                String circleText = "\u24ea\u2460\u2461\u2462\u2463\u2464\u2465\u2466\u2467\u2468\u2469"
                                        .charAt(circle) + " ";
                                String romanizationColor = Utils.Companion.colorHex(context, R.color.colorRomanization);
                                String lowerRomanization = romanization.toLowerCase(Locale.ROOT);
                                this.pageText = current + "<font color='" + circleColor + "' size='20em'>" + circleText
                                        + "</font><font color='" + romanizationColor + "' size='20em'><b>" + lowerRomanization
                                        + "</b></font>";
                                circle++;
                            }
                            if (ApplicationController.Companion.getInstance().getPreferences().listContentShowTranslations) {
                                String current = this.pageText;
                                String circleColor = Utils.Companion.colorHex(context, R.color.masteryTest1);
                                String circleText = "\u24ea\u2460\u2461\u2462\u2463\u2464\u2465\u2466\u2467\u2468\u2469"
                                        .charAt(circle) + " ";
                                this.pageText = current + "<font color='" + circleColor + "' size='20em'>" + circleText
                                        + "</font><font color='" + Utils.Companion.colorHex(context, R.color.colorMeaning) + "' size='20em'>"
                                        + meaningText + "</font>";
                                circle++;
                            }
                        } else {
                            String page = this.pageText;
                            String separator = lineBreak;
                            // The line break is kept when text already exists and there is exactly
                            // one child, or when this is not the first group; otherwise the first
                            // group starts without it.
                            if (!(page != null && page.length() > 0 && orderedChildren.size() == 1)) {
                                if (index <= 0) {
                                    separator = "";
                                }
                            }
                            this.pageText = page + StringsKt.trim(separator).toString();
                            if (ApplicationController.Companion.getInstance().getPreferences().listContentShowTranscription) {
                                String current = this.pageText;
                                String romanizationColor = Utils.Companion.colorHex(context, R.color.colorRomanization);
                                String lowerRomanization = romanization.toLowerCase(Locale.ROOT);
                                this.pageText = current + StringsKt.trim("<font color='" + romanizationColor + "' size='20em'><b>"
                                        + lowerRomanization + "</b></font>").toString();
                            }
                            if (ApplicationController.Companion.getInstance().getPreferences().listContentShowTranslations) {
                                this.pageText = this.pageText + StringsKt.trim("<font color='"
                                        + Utils.Companion.colorHex(context, R.color.colorMeaning) + "' size='20em'>" + meaningText + "</font>")
                                        .toString();
                            }
                        }
                    } else if (order.size() == 1 || orderedChildren.size() > 1 || sharedForms.length() > 0) {
                        if (!this.compactMode) {
                            // The dash appears only when there is a reading to separate, so an
                            // empty romanization leaves just the meaning, in the meaning colour.
                            String dash = StringsKt.trim(romanization).toString().length() == 0 ? "" : " \u2014 ";
                            String page = this.pageText;
                            // A break goes before this line when text exists and there is one
                            // child, or when this is not the first group, so "reading — meaning"
                            // lines stack without a leading break.
                            String separator = page != null && page.length() > 0 && orderedChildren.size() == 1
                                    || index > 0 ? "<br>" : "";
                            String romanizationColor = Utils.Companion.colorHex(context, R.color.colorRomanization);
                            String lowerRomanization = romanization.toLowerCase(Locale.ROOT);
                            this.pageText = page + StringsKt.trim(separator + "<font color='" + romanizationColor
                                    + "' size='20em'><b>" + lowerRomanization + "</b></font><font color='"
                                    + Utils.Companion.colorHex(context, R.color.colorMeaning) + "' size='20em'>" + dash + meaningText
                                    + "</font>").toString();
                        } else {
                            this.pageText = this.pageText + "<font color='" + Utils.Companion.colorHex(context, R.color.colorMeaning)
                                    + "' size='20em'>" + bulletBreak + "\u2022 " + meaningText + "</font>";
                        }
                    } else if (this.compactMode) {
                        this.pageText = this.pageText + "<font color='"
                                + Utils.Companion.colorHex(context, R.color.colorMeaning) + "' size='20em'>" + bulletBreak
                                + "\u2022 " + meaningText + "</font>";
                    } else {
                        String dash = StringsKt.trim(romanization).toString().length() == 0 ? "" : " \u2014 ";
                        String page = this.pageText;
                        String separator;
                        if (page != null && page.length() > 0) {
                            separator = "<br>";
                        } else {
                            separator = "";
                        }
                        String circleColor = Utils.Companion.colorHex(context, R.color.masteryTest1);
                        // The numbered default layout: each group takes one marker, then its bold
                        // reading, then the dash and meaning; circle advances by one per group.
                        int nextCircle = circle + 1;
                        String circleText = "\u24ea\u2460\u2461\u2462\u2463\u2464\u2465\u2466\u2467\u2468\u2469"
                                .charAt(circle) + " ";
                        String romanizationColor = Utils.Companion.colorHex(context, R.color.colorRomanization);
                        String lowerRomanization = romanization.toLowerCase(Locale.ROOT);
                        this.pageText = page + separator + "<font color='" + circleColor + "' size='20em'>" + circleText
                                + "</font><font color='" + romanizationColor + "' size='20em'><b>" + lowerRomanization
                                + "</b></font><font color='" + Utils.Companion.colorHex(context, R.color.colorMeaning)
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
                if (StringsKt.contains(finalPage, '\u2460', false)) {
                    if (!StringsKt.contains(this.pageText, '\u2461', false)) {
                        // a lone first marker is dropped
                        this.pageText = StringsKt.replace(this.pageText, "<font color='" + Utils.Companion.colorHex(context, R.color.masteryTest1) + "' size='20em'>"
                                + new StringBuilder().append('\u2460').append(" ").toString() + "</font>", "", false);
                    }
                }
                int bulletCount = 0;
                // A fullwidth comma left at the end by the comma-separated heading is removed,
                // measured on the trimmed text.
                if (StringsKt.endsWith(StringsKt.trim(this.pageText).toString(), "\uff0c", false)) {
                    String trimmedPage = StringsKt.trim(this.pageText).toString();
                    int end = StringsKt.trim(this.pageText).toString().length() - 1;
                    this.pageText = trimmedPage.substring(0, end);
                }
                // Compact mode: when exactly one '•' occurs in the whole text (a '•' inside a
                // meaning counts as well), its "• " is removed, so a lone meaning is shown without
                // a bullet.
                if (this.compactMode) {
                    String current = this.pageText;
                    for (int i = 0; i < current.length(); i++) {
                        if (Intrinsics.areEqual(String.valueOf(current.charAt(i)), "\u2022")) {
                            bulletCount++;
                        }
                    }
                    if (bulletCount == 1) {
                        this.pageText = StringsKt.replace(this.pageText, "\u2022 ", "", false);
                    }
                    // If a shown meaning contains " 1." (accumulatedNames is prefixed with a space
                    // so that a leading "1." also counts), the numbers 1. to 9. are stripped. Each
                    // pass adds a leading space and trims again, so "• 1. to eat 2. food" ends as
                    // "• to eat food".
                    if (StringsKt.contains(" " + this.accumulatedNames, " 1.", false)) {
                        for (int i = 1; i < 10; i++) {
                            this.pageText = StringsKt.trim(StringsKt.replace(" " + this.pageText, " " + i + ".", "", false)).toString();
                        }
                    }
                } else if (StringsKt.contains(" " + this.accumulatedNames, " 1.", false)) {
                    // Outside compact mode, a lone " 1." with no " 2." is replaced by a space,
                    // dropping the number. When " 2." is present, each " i." up to 9 becomes
                    // marker i in the meaning colour. Numbers from 10 up do not match " 1."
                    // followed by '.', so they stay as they are.
                    if (!StringsKt.contains(" " + this.accumulatedNames, " 2.", false)) {
                        this.pageText = StringsKt.trim(StringsKt.replace(" " + this.pageText, " 1.", " ", false)).toString();
                    } else {
                        for (int i = 1; i < 10; i++) {
                            this.pageText = StringsKt.trim(StringsKt.replace(" " + this.pageText, " " + i + ".", " <font color='" + Utils.Companion.colorHex(context, R.color.colorMeaning) + "' size='20em'>"
                                    + "\u24ea\u2460\u2461\u2462\u2463\u2464\u2465\u2466\u2467\u2468\u2469"
                                    .charAt(i) + "</font>", false)).toString();
                        }
                    }
                }
                // The last step trims the text and removes every "[@]" placeholder added after the
                // other forms.
                this.pageText = StringsKt.replace(StringsKt.trim(this.pageText).toString(), "[@]", "", false);
            } catch (Exception e) {
                Utils.Companion.log(translationA + "/" + e);
            }
        }
        return this.pageText;
    }

    public final long getLastWrongA() {
        return lastWrongA;
    }

    /**
     * True only for a started item with at least one answer in any skill, enabled or not; an item
     * that is started but never answered gives false.
     */
    public final boolean hasAnyValue() {
        return started && (correctA > 0L || wrongA > 0L || correctC > 0L || wrongC > 0L || correctB > 0L || wrongB > 0L
                || correctD > 0L || wrongD > 0L);
    }

    /**
     * Returns the latest wrong-answer time among the enabled skills, or 0 when there is none. For
     * example, lastWrongA 500 with writing enabled and lastWrongC 900 with tones disabled gives
     * 500. getTimeText buckets this value.
     */
    public final long getDefaultTime() {
        ApplicationController controller = ApplicationController.instance;
        return Math.max(Math.max(ApplicationController.Companion.getInstance().getPreferences().learnWriting ? lastWrongA : 0L, ApplicationController.Companion.getInstance().getPreferences().learnTone ? lastWrongC : 0L), Math.max(ApplicationController.Companion.getInstance().getPreferences().learnTranslation ? lastWrongB : 0L, ApplicationController.Companion.getInstance().getPreferences().learnPronunciation ? lastWrongD : 0L));
    }

    /**
     * Checks the four current-session marks whatever the preferences say, unlike
     * hasMarkForEnabledSkill.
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

    // The DRAWING_STUDY and DICTIONARY columns under the names the database code uses. Skills:
    // A = DRAWING (writing), B = TRANSLATED, C = PINYIN (tones), D = PRONUNCIATION. Per skill,
    // countX = *_LEVEL, correctX = *_RIGHT, wrongX = *_WRONG, lastCorrectX = LAST_*_RIGHT,
    // lastWrongX = LAST_*_WRONG, startX = LAST_* and markedX = IS_CURRENT_*. STUDY_ID is text,
    // SIMPLIFIED translationA, TRADITIONAL translationB, IS_TRADITIONAL owner, IS_TMP checked,
    // ADDED started, ADDED_DATE time, FAVORITE flagged, FAVORITE_DATE creationTime (getDateLabel),
    // HISTORY visited, HISTORY_DATE modificationTime (getDateText), INCLUDED the opposite of
    // hidden, DISPLAY_ORDER orderIndex, the romanization shown (JYUTPING1 or YALE1) displayText,
    // and the dictionary entries of the word (the variants) children, keyed by DICTIONARY_ID.
    public String dictionaryId = "";
    /** JYUTPING1, whatever the romanization setting. */
    public String jyutping = "";
    /** JYUTPING2 or YALE2, following the romanization setting. */
    public String romanizationPlain = "";
    /**
     * Returned by getNotes and getUserNotes.
     */
    public String customText = "";
    /**
     * Returned by getSection, getPinyin and getSortGroup, and written by setHeaderLabel;
     * getSectionName turns an empty value into null.
     */
    public String section = "";
    /**
     * Returned by getLessonKey.
     */
    public int listId;
    /**
     * getDetail returns "" instead of null, so a favourite that belongs to no list shows an empty
     * detail.
     */
    public String listName = "";
    public String groupName = "";
    public boolean inStudy;
    public boolean fromSearch;
    public boolean detailsLoaded;
    /**
     * Returned by getFrequencyRank; chengyu is returned by isIdiom.
     */
    public int frequency;
    public boolean chengyu;
    /**
     * getSynonymText and getAntonymText turn null into "".
     */
    public String synonyms = "";
    public String antonyms = "";
    public String radical = "";
    /**
     * Parsed by decomposition(), which keeps its components and drops the structure characters.
     */
    public String decomposition = "";
    /**
     * Returned by getStrokes.
     */
    public String strokeData = "";
    public int strokeCount;
    public int characterRank;
    /**
     * Only written by setMatchType; no method of this class reads it.
     */
    public int matchType;
    // Copies of the drawing and pinyin values kept by exportBackup for a legacy database.
    public long savedDrawnRight, savedDrawnWrong, savedLastDrawn, savedLastDrawnRight, savedLastDrawnWrong;
    public long savedPinyinRight, savedPinyinWrong, savedLastPinyin, savedLastPinyinRight, savedLastPinyinWrong;
    public int savedDrawingLevel, savedPinyinLevel;

    /**
     * The word string text has many names. getStudyId, getWord, getKey, getChinese, getStudyKey,
     * getRawK, getAudio, getSource, getToneSwitchA, getLabelText, getRawSrc, getCharacter,
     * getGroupKey and getSortSuffix all return it. setStudyId, setKey, setChinese and setRawK
     * leave cachedKey and cachedHtml as they are; only setKeyText resets cachedKey.
     */
    public final String getStudyId() { return text; }
    public final void setStudyId(String value) { text = value; }
    public final String getWord() { return text; }
    public final String getSimplified() { return translationA; }
    /**
     * The form setters change only the field. buildHtml, getFolderPath and buildPageText keep what
     * they have cached until initialize runs.
     */
    public final void setSimplified(String value) { translationA = value; }
    public final String getTraditional() { return translationB; }
    public final void setTraditional(String value) { translationB = value; }
    /**
     * owner is the form flag, and true means traditional is shown. isTraditional, getUseAlt,
     * isSimplified, setTraditional(boolean) and setSimplified(boolean) all read or write this same
     * field.
     */
    public final boolean isTraditional() { return owner; }
    public final void setTraditional(boolean value) { owner = value; }
    /**
     * The dictionary id is also returned by getEntryKey, getVariantKey, getRelatedKey, entryKey
     * and getItemKey.
     */
    public final String getId() { return dictionaryId; }
    public final void setDictionaryId(String value) { dictionaryId = value; }
    /**
     * Returns the live children map, not a copy.
     */
    public final LinkedHashMap<String, DrawingStudy> getVariants() { return children; }
    public final int getDisplayOrder() { return orderIndex; }
    public final void setDisplayOrder(int value) { orderIndex = value; }
    /**
     * displayText is also read by getTranscription, getReading and getNameText, and written by
     * setDisplay and setTranscription; none of these setters resets cachedNameAlt.
     */
    public final String getRomanization() { return displayText; }
    public final void setRomanization(String value) { displayText = value; }
    /**
     * romanizationPlain is also returned by getHint, getPinyinSort, getPinyinPlain,
     * getAlternateTranscription and getYale.
     */
    public final String getRomanizationPlain() { return romanizationPlain; }
    public final void setRomanizationPlain(String value) { romanizationPlain = value; }
    public final String getJyutping() { return jyutping; }
    public final void setJyutping(String value) { jyutping = value; }
    public final String getSection() { return section; }
    /**
     * The match label and the sort key share secondaryLabel. setMatchLabel, setSortKey and
     * updateSortKey all write it, and computeSecondaryText copies it into secondaryText.
     */
    public final String getMatchLabel() { return secondaryLabel; }
    public final void setMatchLabel(String value) { secondaryLabel = value; }
    public final void setMatchType(int value) { matchType = value; }
    /** The searched text, highlighted by buildHtml. */
    public final void setSearchText(String value) { highlight = value; }
    /**
     * These write the raw language fields, as the setMeaning* setters do; cleaned caches already
     * filled keep their old text.
     */
    public final void setEnglish(String value) { english = value; }
    public final void setFrench(String value) { french = value; }
    public final void setSpanish(String value) { spanish = value; }
    public final void setTurkish(String value) { turkish = value; }
    public final void setIndonesian(String value) { indonesian = value; }
    public final void setVietnamese(String value) { vietnamese = value; }
    public final void setThai(String value) { thai = value; }
    public final void setGerman(String value) { german = value; }
    public final void setHungarian(String value) { hungarian = value; }
    public final void setRussian(String value) { russian = value; }

    /**
     * The cleaned meaning in the language of the current view mode (the language codes of
     * buildPageText), or the English one when that is empty.
     */
    public final String getTranslation() {
        // For example, view mode 4 with an empty Spanish field returns the cleaned English
        // meaning, and a mode not listed, such as 0, returns English directly. getDefinition,
        // getTranslations and getType return this same value.
        int language = ApplicationController.Companion.getInstance().getViewMode();
        String value = language == 2 ? getMeaningLang2() : language == 4 ? getMeaningLang4()
                : language == 14 ? getMeaningLang14() : language == 15 ? getMeaningLang15()
                : language == 10 ? getMeaningLang10() : language == 9 ? getMeaningLang9()
                : language == 6 ? getMeaningLang6() : language == 16 ? getMeaningLang16()
                : language == 7 ? getMeaningLang7() : getMeaning();
        return value.length() == 0 ? getMeaning() : value;
    }

    /**
     * The definitions of all the entries of the word, as HTML (buildPageText).
     */
    public final String getTranslation(Context context) { return buildPageText(context); }

    /**
     * started is exposed under many names, including isAdded, getAdded, isStudied, isPracticed,
     * isLearned, isNew, isOwner, getOwned, getExcluded, isUserAdded and getPickedFlag. time,
     * creationTime and modificationTime hold the added, favourite and history times.
     */
    public final boolean isAdded() { return started; }
    public final void setAdded(boolean value) { started = value; }
    public final long getAddedDate() { return time; }
    public final boolean isFavorite() { return flagged; }
    /**
     * Changes only the flag. creationTime is not touched, and an already cached getDateLabel keeps
     * its bucket.
     */
    public final void setFavorite(boolean value) { flagged = value; }
    public final long getFavoriteDate() { return creationTime; }
    public final boolean isHistory() { return visited; }
    public final long getHistoryDate() { return modificationTime; }
    /**
     * Included is the inverse of hidden: isIncluded, getIncluded, isVisible, isComplete,
     * getEnabled, getEditChecked and isAvailable return !hidden, while isDark and isDimmed return
     * hidden itself.
     */
    public final boolean isIncluded() { return !hidden; }
    public final void setIncluded(boolean value) { hidden = !value; }
    public final boolean isCurrentDrawing() { return markedA; }
    public final boolean isCurrentTranslated() { return markedB; }
    public final boolean isCurrentPinyin() { return markedC; }
    public final boolean isCurrentPronunciation() { return markedD; }

    /**
     * Writing-skill (A) accessors under the database names. Changing a level or an answer total
     * here does not reset the cached icon ids or date buckets.
     */
    public final int getDrawingLevel() { return countA; }
    public final void setDrawingLevel(int value) { countA = value; }
    public final long getDrawnRight() { return correctA; }
    public final void setDrawnRight(long value) { correctA = value; }
    public final long getDrawnWrong() { return wrongA; }
    public final void setDrawnWrong(long value) { wrongA = value; }
    public final long getLastDrawnRight() { return lastCorrectA; }
    public final void setLastDrawnRight(long value) { lastCorrectA = value; }
    public final long getLastDrawnWrong() { return lastWrongA; }
    public final void setLastDrawnWrong(long value) { lastWrongA = value; }
    /**
     * startA is one of the four times that getStartDateText and getStartTimeText take the latest
     * of.
     */
    public final long getLastDrawn() { return startA; }
    public final int getTranslatedLevel() { return countB; }
    public final void setTranslatedLevel(int value) { countB = value; }
    public final long getTranslatedRight() { return correctB; }
    public final void setTranslatedRight(long value) { correctB = value; }
    public final long getTranslatedWrong() { return wrongB; }
    public final void setTranslatedWrong(long value) { wrongB = value; }
    public final long getLastTranslatedRight() { return lastCorrectB; }
    public final void setLastTranslatedRight(long value) { lastCorrectB = value; }
    public final long getLastTranslatedWrong() { return lastWrongB; }
    public final void setLastTranslatedWrong(long value) { lastWrongB = value; }
    public final long getLastTranslated() { return startB; }
    public final int getPinyinLevel() { return countC; }
    public final void setPinyinLevel(int value) { countC = value; }
    public final long getPinyinRight() { return correctC; }
    public final void setPinyinRight(long value) { correctC = value; }
    public final long getPinyinWrong() { return wrongC; }
    public final void setPinyinWrong(long value) { wrongC = value; }
    public final long getLastPinyinRight() { return lastCorrectC; }
    public final void setLastPinyinRight(long value) { lastCorrectC = value; }
    public final long getLastPinyinWrong() { return lastWrongC; }
    public final void setLastPinyinWrong(long value) { lastWrongC = value; }
    public final long getLastPinyin() { return startC; }
    public final int getPronunciationLevel() { return countD; }
    public final void setPronunciationLevel(int value) { countD = value; }
    public final long getPronunciationRight() { return correctD; }
    public final void setPronunciationRight(long value) { correctD = value; }
    public final long getPronunciationWrong() { return wrongD; }
    public final void setPronunciationWrong(long value) { wrongD = value; }
    public final long getLastPronunciationRight() { return lastCorrectD; }
    public final void setLastPronunciationRight(long value) { lastCorrectD = value; }
    public final long getLastPronunciationWrong() { return lastWrongD; }
    public final void setLastPronunciationWrong(long value) { lastWrongD = value; }
    public final long getLastPronunciation() { return startD; }

    // The same values under the names the screens use for them.
    public final boolean getAdded() { return started; }
    public final boolean getFavorite() { return flagged; }
    public final boolean getIncluded() { return !hidden; }
    public final boolean getHistory() { return visited; }
    public final boolean getCurrentDrawing() { return markedA; }
    public final boolean getCurrentTranslation() { return markedB; }
    public final boolean getCurrentPinyin() { return markedC; }
    public final boolean getCurrentPronunciation() { return markedD; }
    /** True while the study is the current item of any of the four skills. */
    public final boolean hasCurrent() { return markedA || markedB || markedC || markedD; }
    public final String getChinese() { return text; }
    public final void setChinese(String value) { text = value; }
    public final String getStudyKey() { return text; }
    public final String getRawK() { return text; }
    public final void setRawK(String value) { text = value; }
    public final String getAudio() { return text; }
    public final String getSource() { return text; }
    public final String getToneSwitchA() { return text; }
    public final String getEntryKey() { return dictionaryId; }
    public final String getVariantKey() { return dictionaryId; }
    public final String getRelatedKey() { return dictionaryId; }
    /** The form shown: traditional for a traditional entry, otherwise simplified; else the id. */
    public final String displayWord() {
        // For example, a traditional entry with an empty traditional form falls back to the study
        // id text rather than showing the simplified form.
        String shown = !owner ? translationA : translationB;
        return shown.length() > 0 ? shown : text;
    }
    /**
     * The opposite of displayWord, with no fallback: an empty other form stays empty.
     */
    public final String alternateWord() { return !owner ? translationB : translationA; }
    public final String getFirstWord() { return translationA; }
    public final String getSecondWord() { return translationB; }
    public final String getFullText() { return translationA; }
    public final String getAltText() { return translationB; }
    public final boolean getUseAlt() { return owner; }
    public final boolean isSimplified() { return owner; }
    public final void setSimplified(boolean value) { owner = value; }
    public final String getTranscription() { return displayText; }
    public final void setTranscription(String value) { displayText = value; }
    /**
     * Returns getNameText unchanged, including its modified and localized rules.
     */
    public final String formattedTranscription() { return getNameText(); }
    /** The list section the item is filed under ("N#name"), by which the contents are grouped. */
    public final String getPinyin() { return section; }
    public final String getReading() { return displayText; }
    public final String getPinyinSort() { return romanizationPlain; }
    /** The two written forms, simplified and traditional, as the pronunciation choices read them. */
    public final String getPron1() { return translationA; }
    /**
     * A null is stored as "", so the trim, length and equality steps of buildHtml, getFolderPath
     * and buildPageText always work on a string.
     */
    public final void setPron1(String value) { translationA = value != null ? value : ""; }
    public final String getPron2() { return translationB; }
    public final void setPron2(String value) { translationB = value != null ? value : ""; }
    public final String getSortKey() { return secondaryLabel; }
    public final String getSortGroup() { return section; }
    public final int getExpressionOrder() { return orderIndex; }
    public final int getFrequencyRank() { return frequency; }
    public final String getNotes() { return customText; }
    public final String getUserNotes() { return customText; }
    public final String getDefinition() { return getTranslation(); }
    public final String getTranslations() { return getTranslation(); }
    public final String getType() { return getTranslation(); }
    public final String getHint() { return romanizationPlain; }
    public final String getPrefixValue() { return prefix; }
    public final boolean getSaved() { return flagged; }
    public final void setSaved(boolean value) { flagged = value; }
    public final LinkedHashMap<String, DrawingStudy> getChoices() { return children; }
    public final LinkedHashMap<String, DrawingStudy> getReadings() { return children; }
    public final LinkedHashMap<String, DrawingStudy> getHomonyms() { return children; }
    /**
     * relatedStudies is the children map itself, so these related items are the same entries that
     * getFolderPath and buildPageText walk.
     */
    public final LinkedHashMap<String, DrawingStudy> getRelatedItems() { return relatedStudies; }

    // Progress, per skill (A writing, B translation, C tones, D pronunciation), under the names of
    // the session and progress screens. For tones the session keeps the wrong count in limitC and
    // the last right time in timeStartC.
    public final long getFirstSeen() { return startA; }
    /**
     * These write the same startX fields that getLastDrawn and the other getLast* methods read.
     */
    public final void setFirstSeen(long value) { startA = value; }
    /**
     * getStartTime and setStartTime use startB, and getEndTime and setEndTime use startD, the
     * last-study times of translation and pronunciation.
     */
    public final long getStartTime() { return startB; }
    public final void setStartTime(long value) { startB = value; }
    public final long getPinyinTime() { return startC; }
    public final void setPinyinTime(long value) { startC = value; }
    public final long getEndTime() { return startD; }
    public final void setEndTime(long value) { startD = value; }
    public final long getLastTimeA() { return startA; }
    public final long getLastTimeB() { return startB; }
    public final long getLastTimeC() { return startC; }
    public final long getLastTimeD() { return startD; }
    /**
     * The limit setters write last-right times: setLimitA, setLimitB and setLimitD set
     * lastCorrectA, B and D, which the icon methods compare with the last-wrong times. setLimitC
     * writes wrongC, the tone wrong total, so it changes getSumAll, the difficult test and
     * getBonusC.
     */
    public final long getLimitA() { return lastCorrectA; }
    public final void setLimitA(long value) { lastCorrectA = value; }
    public final long getLimitB() { return lastCorrectB; }
    public final void setLimitB(long value) { lastCorrectB = value; }
    public final long getTimeStartC() { return lastCorrectC; }
    public final void setTimeStartC(long value) { lastCorrectC = value; }
    public final long getLimitC() { return wrongC; }
    public final void setLimitC(long value) { wrongC = value; }
    public final long getLimitD() { return lastCorrectD; }
    public final void setLimitD(long value) { lastCorrectD = value; }
    /**
     * Low* and Minimum* both read the last-wrong times, which getDefaultTime and getMaxLimit use.
     */
    public final long getLowA() { return lastWrongA; }
    public final void setLowA(long value) { lastWrongA = value; }
    public final long getLowB() { return lastWrongB; }
    public final void setLowB(long value) { lastWrongB = value; }
    public final long getLowC() { return lastWrongC; }
    public final void setLowC(long value) { lastWrongC = value; }
    public final long getLowD() { return lastWrongD; }
    public final void setLowD(long value) { lastWrongD = value; }
    public final long getMinimumA() { return lastWrongA; }
    public final long getMinimumB() { return lastWrongB; }
    public final long getMinimumC() { return lastWrongC; }
    public final long getMinimumD() { return lastWrongD; }
    /**
     * Total* are the right totals and Bonus* the wrong totals; there is no setBonusC, so the tone
     * wrong total is written through setLimitC, setPinyinWrong or setWrongC's field directly.
     */
    public final long getTotalA() { return correctA; }
    public final void setTotalA(long value) { correctA = value; }
    public final long getTotalB() { return correctB; }
    public final void setTotalB(long value) { correctB = value; }
    public final long getTotalC() { return correctC; }
    public final void setTotalC(long value) { correctC = value; }
    public final long getTotalD() { return correctD; }
    public final void setTotalD(long value) { correctD = value; }
    public final long getBonusA() { return wrongA; }
    public final void setBonusA(long value) { wrongA = value; }
    public final long getBonusB() { return wrongB; }
    public final void setBonusB(long value) { wrongB = value; }
    public final long getBonusC() { return wrongC; }
    public final long getBonusD() { return wrongD; }
    public final void setBonusD(long value) { wrongD = value; }
    public final long getWritingSuccesses() { return correctA; }
    public final long getWritingFailures() { return wrongA; }
    public final long getTranslationSuccesses() { return correctB; }
    public final long getTranslationFailures() { return wrongB; }
    public final long getTonesSuccesses() { return correctC; }
    public final long getTonesFailures() { return wrongC; }
    public final long getPronunciationSuccesses() { return correctD; }
    public final long getPronunciationFailures() { return wrongD; }
    /**
     * Level aliases: StrokeFirst and MasteryScore1 are countA, StrokeSecond and MasteryScore2 are
     * countB, ToneOne and MemoryScore1 are countC, and ToneTwo and MemoryScore2 are countD.
     */
    public final int getStrokeFirstScore() { return countA; }
    public final int getStrokeSecondScore() { return countB; }
    public final int getToneOneScore() { return countC; }
    public final int getToneTwoScore() { return countD; }
    public final int getMasteryScore1() { return countA; }
    public final int getMasteryScore2() { return countB; }
    public final int getMemoryScore1() { return countC; }
    public final int getMemoryScore2() { return countD; }
    /**
     * masteryProgress covers writing and translation, and memoryProgress covers tones and
     * pronunciation; both count only enabled skills.
     */
    public final double masteryProgress() { return getScorePercentA(); }
    public final double memoryProgress() { return getScorePercent(); }
    public final int getScore() { return getCountSum(); }
    /** IS_CURRENT_*: the item is in the current session for that skill. */
    public final boolean getNewA() { return markedA; }
    /**
     * New*, InSession*, the is*Active getters, getLanguageEnabled*, getCurrent* and isCurrent* all
     * share the four markedX flags, so a change through any of them is seen through every other.
     */
    public final void setNewA(boolean value) { markedA = value; }
    public final boolean getNewB() { return markedB; }
    public final void setNewB(boolean value) { markedB = value; }
    public final boolean getNewC() { return markedC; }
    public final void setNewC(boolean value) { markedC = value; }
    public final boolean getNewD() { return markedD; }
    public final void setNewD(boolean value) { markedD = value; }
    public final boolean getInSessionA() { return markedA; }
    public final void setInSessionA(boolean value) { markedA = value; }
    public final boolean getInSessionB() { return markedB; }
    public final void setInSessionB(boolean value) { markedB = value; }
    public final boolean getInSessionC() { return markedC; }
    public final void setInSessionC(boolean value) { markedC = value; }
    public final boolean getInSessionD() { return markedD; }
    public final void setInSessionD(boolean value) { markedD = value; }
    public final boolean isWritingActive() { return markedA; }
    public final boolean isTranslationActive() { return markedB; }
    public final boolean isTonesActive() { return markedC; }
    public final boolean isPronunciationActive() { return markedD; }
    public final boolean isLearningActive() { return hasAnyFlag(); }
    public final boolean getLanguageEnabledA() { return markedA; }
    public final boolean getLanguageEnabledB() { return markedB; }
    public final boolean getLanguageEnabledC() { return markedC; }
    public final boolean getLanguageEnabledD() { return markedD; }
    /** ADDED and ADDED_DATE, as set when a new item is picked for today's session. */
    public final boolean getPickedFlag() { return started; }
    public final void setPickedFlag(boolean value) { started = value; }
    public final long getPickedAt() { return time; }
    public final void setPickedAt(long value) { time = value; }
    public final boolean isStudied() { return started; }
    public final boolean getStudied() { return started; }
    /**
     * These forward to the summary methods; levelColor and levelIcon return the cached ids, so
     * they stay fixed after the first call.
     */
    public final boolean getNeedsReview() { return needsAttention(); }
    public final long getReviewTimestamp() { return getMaxLimit(); }
    public final boolean getHasFlag() { return hasAnyFlag(); }
    public final boolean getHasStateIcon() { return hasAnyValue(); }
    public final int levelColor() { return getIconRes(); }
    public final int levelIcon() { return getIconResAlt(); }
    public final String levelText() { return getStatusLabel(); }
    public final long lapTime() { return getMaxLimit(); }
    /**
     * Reads the mistakeCount field declared with the exercise state below.
     */
    public final int getMistakeCount() { return mistakeCount; }

    // The dictionary results' names: a row shown in the form searched for, sorted under its match
    // section, and locked past the free results.
    /** The search asked for the traditional form and this entry has a distinct one. */
    public boolean exactMatch;
    /** Locked: the dictionary rows show it with a lock and open only the premium message. */
    public final boolean getVisible() { return locked; }
    /**
     * Writes locked, the same flag isLockedFlag reads, so getVisible returning true means the row
     * is locked.
     */
    public final void setVisible(boolean value) { locked = value; }
    /**
     * A null field comes back as "", so callers can test length without a null check.
     */
    public final String getAntonymText() { return antonyms == null ? "" : antonyms; }
    public final String getSynonymText() { return synonyms == null ? "" : synonyms; }
    public final String getDisplayCharacters() { return displayWord(); }
    /**
     * owner becomes true only when value equals translationB exactly; if both forms are the same
     * text, passing it selects traditional. Only cachedHtml is cleared, so the next buildHtml
     * renders again.
     */
    public final void setDisplayCharacters(String value) { owner = value.equals(translationB); cachedHtml = null; }
    public final void setSortKey(String value) { secondaryLabel = value; }
    public final void updateSortKey(String value) { secondaryLabel = value; }
    /**
     * Clears cachedHtml, so the next buildHtml wraps the new search text.
     */
    public final void updateHighlight(String value) { highlight = value; cachedHtml = null; }
    public final void setHeaderLabel(String value) { section = value; }
    public final String getPinyinPlain() { return romanizationPlain; }
    public final boolean isPracticed() { return started; }
    public final boolean isKnown() { return hasAnyValue(); }

    // The study session's names (SessionActivity): the IS_CURRENT_* flags and ADDED_DATE it sets
    // when a word is added to the running session, the flags of a session in progress, and the
    // review order of the studied words.
    public final void setCurrentDrawing(boolean value) { markedA = value; }
    public final boolean getCurrentTranslated() { return markedB; }
    public final void setCurrentTranslated(boolean value) { markedB = value; }
    public final void setCurrentPinyin(boolean value) { markedC = value; }
    public final void setCurrentPronunciation(boolean value) { markedD = value; }
    /**
     * Writes time, the field returned by getAddedDate and getPickedAt.
     */
    public final void setAddedDate(long value) { time = value; }
    /** Flagged for the current session in some skill: the session is resumed with these. */
    public final boolean isInCurrentSession() { return hasAnyFlag(); }
    /** The review interval grows with the level, so the least known words come first. */
    public final int getIvl() { return getCountSum(); }
    /** Included in the studies (INCLUDED = 1), so it may be picked as a new word. */
    public final boolean isAvailable() { return isIncluded(); }
    /** Already added to the studies, so the session's add action leaves it out. */
    public final boolean getExcluded() { return started; }
    /** The selection check of the item in the list's contents. */
    public final void setCheckedState(boolean value) { checked = value; }
    /** Added to the studies (ADDED), as the intensive writing screen asks. */
    public final boolean isUserAdded() { return started; }
    /** The word (STUDY_ID), by which the results count the distinct cards. */
    public final String getLabelText() { return text; }
    /** The section of the list the item is in, null when it has none. */
    public final String getSectionName() { return section.length() > 0 ? section : null; }
    /** Set on the items of a lesson list that belong to one of its sections. */
    public boolean sectionListItem;
    /** The stroke data of the character (CHARACTERS.DATA), as the exercises draw it. */
    public final String getStrokes() { return strokeData; }
    /** Already added to the studies (ADDED): a Learning card shows the new badge when it is not. */
    public final boolean isNew() { return started; }
    /** Marked in the session's source item; the learning card colours the word when it is. */
    public boolean marked;
    /** The number of items the custom session plan keeps from the item's section. */
    public int storedCount;
    /** The list the item was read from (DL.LIST_ID), for the session plan. */
    public final int getLessonKey() { return listId; }
    /** Already added to the studies (ADDED), as the session plan counts a list's words. */
    public final boolean getOwned() { return started; }

    // State the exercise screens keep on the item while it is shown.
    public boolean isPrimary;
    public boolean isMain;
    public boolean isSelected;
    public boolean isWriting;
    public boolean isCurrent;
    public boolean isSession;
    public boolean inSession;
    public boolean converted;
    public boolean hideTranslation;
    /**
     * Returned by getMistakeCount.
     */
    public int mistakeCount;
    public String types = "";
    public String hints = "";
    public String examples = "";
    public String oppositeSounds = "";
    public String similarSounds = "";
    /**
     * The entries of the word gathered by the session's exercises, keyed by id: the children whose
     * meanings buildPageText joins.
     */
    @SuppressWarnings("unchecked")
    public final LinkedHashMap<String, DrawingStudy> relatedStudies = children;
    /** The word details' rows grouped under this one. */
    private final LinkedHashMap<String, DrawingStudy> groupedEntries = new LinkedHashMap<>();
    public final boolean getSelected() { return isSelected; }
    public final void setSelected(boolean value) { isSelected = value; }

    /**
     * Clears the texts derived from the fields, so that a row just read is displayed from its own
     * values.
     */
    public final void initialize() {
        cachedHtml = null;
        cachedFolderPath = null;
        cachedNames = null;
        cachedNameAlt = null;
        cachedNameList = null;
        pageText = null;
        // The other caches keep their values: the cleaned meanings other than cleanMeaning,
        // cachedKey, both icon ids, the display value and translation, the date buckets and
        // rawTranslation.
        cleanMeaning = null;
    }

    // The values under the names of the progress screens (overall and one item's): per skill the
    // level, the right and wrong answers, those of the last session and its date (LAST_*).
    public final int getWritingLevel() { return countA; }
    public final int getTranslationLevel() { return countB; }
    public final int getToneLevel() { return countC; }
    public final long getWritingRight() { return correctA; }
    public final long getWritingWrong() { return wrongA; }
    public final long getTranslationRight() { return correctB; }
    public final long getTranslationWrong() { return wrongB; }
    public final long getToneRight() { return correctC; }
    public final long getToneWrong() { return wrongC; }
    public final long getIncorrectA() { return wrongA; }
    public final long getIncorrectB() { return wrongB; }
    public final long getIncorrectC() { return wrongC; }
    public final long getIncorrectD() { return wrongD; }
    public final long getLastWritingRight() { return lastCorrectA; }
    public final long getLastWritingWrong() { return lastWrongA; }
    public final long getLastTranslationRight() { return lastCorrectB; }
    public final long getLastTranslationWrong() { return lastWrongB; }
    public final long getLastToneRight() { return lastCorrectC; }
    public final long getLastToneWrong() { return lastWrongC; }
    public final long getLastWritingDate() { return startA; }
    public final long getLastTranslationDate() { return startB; }
    public final long getLastToneDate() { return startC; }
    public final long getLastPronunciationDate() { return startD; }
    /** The last practice of writing and of tones; getStartTime and getEndTime give the others. */
    public final long getCreatedTime() { return startA; }
    public final long getUpdatedTime() { return startC; }
    /** The word itself (STUDY_ID), as the progress screens look it up and count its characters. */
    public final String getRawSrc() { return text; }
    /** In study (ADDED): only such items get the progress icons and trophies. */
    public final boolean isOwner() { return started; }
    /** A favorite, marked on the progress screen. */
    public final boolean isHighlighted() { return flagged; }
    /**
     * Progress means at least one answer in an enabled skill, so with every skill disabled no item
     * has progress.
     */
    public final boolean getHasProgress() { return getSumAll() > 0L; }
    public final boolean isLockedFlag() { return locked; }
    /** Left out of the studies (INCLUDED = 0): shown dimmed. */
    public final boolean isDark() { return hidden; }
    /** In the current session for an enabled skill (IS_CURRENT_*). */
    public final boolean isSectionType() { return hasMarkForEnabledSkill(); }

    // The word details' names (ItemDetailsFragment and its helpers).
    /**
     * The components of the character's decomposition (CHARACTERS.DECOMPOSITION, an ideographic
     * description sequence) joined by ",", without the description characters and the "？" of a
     * part not decomposed. For example "⿰亻尔" gives "亻,尔".
     */
    public final String decomposition() {
        // An empty decomposition gives "", since the loop never runs.
        StringBuilder components = new StringBuilder();
        int i = 0;
        while (i < decomposition.length()) {
            // codePointAt reads a surrogate pair as one code point, so a component beyond U+FFFF
            // is kept whole, and the step below advances two chars for it.
            int codePoint = decomposition.codePointAt(i);
            if ((codePoint < 0x2ff0 || codePoint > 0x2fff) && codePoint != 0xff1f && !Character.isWhitespace(codePoint)) {
                // Commas go only between kept components, so an input made only of structure
                // characters, "？" and spaces gives "".
                if (components.length() > 0) {
                    components.append(",");
                }
                components.appendCodePoint(codePoint);
            }
            i += Character.charCount(codePoint);
        }
        return components.toString();
    }
    public final LinkedHashMap relatedEntries() { return groupedEntries; }
    public final String entryKey() { return dictionaryId; }
    public final boolean isIdiom() { return chengyu; }
    /** The definitions of all the entries of the word, as HTML (buildPageText). */
    public final String translation(Context context) { return buildPageText(context); }
    public final String getCharacter() { return text; }
    /** Also the study id (text): a study built from a word alone opens that word's details. */
    public final void setKeyText(String value) { rawKey = value; cachedKey = null; text = value; }
    /** Left out of the studies (INCLUDED = 0): its decomposition card is dimmed. */
    public final boolean isDimmed() { return hidden; }
    public final boolean isVisible() { return !hidden; }
    public final int getCountTotal() { return getCountSum(); }
    public final String getPrimary() { return translationA; }
    public final String getSecondary() { return translationB; }

    // The rows of the word details' lists (ItemDetailsFragmentSetActiveLists, where the item is
    // called StudyItem): consecutive rows of one word are grouped under the first, whose
    // translation then holds all of theirs.
    public final String getGroupKey() { return text; }
    public final String getItemKey() { return dictionaryId; }
    public final LinkedHashMap getGroupedItems() { return groupedEntries; }
    /** The meaning shown for the row, the entry's translation until the list rewrites it. */
    public String rawTranslation;
    /**
     * Takes getTranslation in the view mode current at the first call. setRawTranslation replaces
     * it, and setting null makes the next call compute it again.
     */
    public final String getRawTranslation() {
        if (rawTranslation == null) {
            rawTranslation = getTranslation();
        }
        return rawTranslation;
    }
    public final void setRawTranslation(String value) { rawTranslation = value; }
    /** The reading, shown in brackets after the meaning. */
    public final String getTranslationNote() { return getNameText(); }
    public final boolean getHighlighted() { return flagged; }
    /** The characters of the shown word found in this row, highlighted in its title. */
    public final String getMatchText() { return highlight; }
    public final void setMatchText(String value) { highlight = value; }
    public final void setTextOverride(String value) { extraText = value; }
    /** The sort key first computed (the match rank), kept as the secondary text. */
    public final void computeSecondaryText() { secondaryText = secondaryLabel; }
    /** Rows of the same rank sort by word. */
    public final String getSortSuffix() { return text; }
    public final boolean isComplete() { return !hidden; }
    /**
     * True when audioName is non-empty; the name itself is not checked further.
     */
    public final boolean hasAudio() { return audioName.length() > 0; }
    public final String getWordsNumberText(Context context) { return getNameText(); }

    /**
     * T is inferred as RuntimeException at each call site, so the unchecked cast lets a checked
     * exception such as ParseException escape without being declared or wrapped. The return type
     * only lets callers write throw sneakyThrow(...); the method itself never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
    // The names of the Study tab (the lists' word counts and a list's contents): per skill (A
    // writing, B translation, C tones, D pronunciation) the successes, failures and the dates of
    // the last success, error and study; the row layout (viewType, layoutId); the words of a
    // section header row (headerCount); the counts shown on the list's card; the included flag
    // the contents edit (editChecked); the list switch of the row (enabled, DL.STUDY) and, for a
    // favourite (hasDetail), the list it belongs to (detail, empty for a favourite in no list).
    public int headerCount;
    public String countText = "";
    public String progressText = "";
    /**
     * The view type and the layout id share layoutRes, so setting either one changes both.
     */
    public final int getViewType() { return layoutRes; }
    public final void setViewType(int value) { layoutRes = value; }
    public final int getLayoutId() { return layoutRes; }
    public final void setLayoutId(int value) { layoutRes = value; }
    /**
     * A row counts as a header when ownerGroup is set; its content is not read.
     */
    public final boolean isStudyHeader() { return ownerGroup != null; }
    /**
     * The edit check is the inverse of hidden, the same state as isIncluded and setIncluded.
     */
    public final boolean getEditChecked() { return !hidden; }
    public final void setEditChecked(boolean value) { hidden = !value; }
    public final boolean isLearned() { return started; }
    public final boolean getLearned() { return started; }
    public final boolean getHasState() { return getHasStateIcon(); }
    public final boolean getEnabled() { return isIncluded(); }
    public final boolean getHasDetail() { return flagged; }
    /**
     * null comes back as "", matching the empty detail of a favourite in no list.
     */
    public final String getDetail() { return listName == null ? "" : listName; }
    public final String getAlternateTranscription() { return romanizationPlain; }
    public final String getAlternateA() { return translationA; }
    public final String getAlternateB() { return translationB; }
    /**
     * The Stroke* and Tone* counters map to skills A, B, C and D in that order: successes are
     * correctX, failures wrongX, last success lastCorrectX, last error lastWrongX and last study
     * startX.
     */
    public final long getStrokeFirstSuccesses() { return correctA; }
    public final long getStrokeFirstFailures() { return wrongA; }
    public final long getStrokeFirstLastSuccess() { return lastCorrectA; }
    public final long getStrokeFirstLastError() { return lastWrongA; }
    public final long getStrokeFirstLastStudy() { return startA; }
    public final long getStrokeSecondSuccesses() { return correctB; }
    public final long getStrokeSecondFailures() { return wrongB; }
    public final long getStrokeSecondLastSuccess() { return lastCorrectB; }
    public final long getStrokeSecondLastError() { return lastWrongB; }
    public final long getStrokeSecondLastStudy() { return startB; }
    public final long getToneOneSuccesses() { return correctC; }
    public final long getToneOneFailures() { return wrongC; }
    public final long getToneOneLastSuccess() { return lastCorrectC; }
    public final long getToneOneLastError() { return lastWrongC; }
    public final long getToneOneLastStudy() { return startC; }
    public final long getToneTwoSuccesses() { return correctD; }
    public final long getToneTwoFailures() { return wrongD; }
    public final long getToneTwoLastSuccess() { return lastCorrectD; }
    public final long getToneTwoLastError() { return lastWrongD; }
    public final long getToneTwoLastStudy() { return startD; }
    /** JYUTPING1, and the second reading (JYUTPING2 or YALE2), under the list loader's names. */
    public final String getJyutping2() { return jyutping; }
    /**
     * Writes the same jyutping field as setJyutping, so the two setters overwrite each other.
     */
    public final void setJyutping2(String value) { jyutping = value; }
    /**
     * getYale and setYale use romanizationPlain, the field that getHint and getPinyinSort also
     * read.
     */
    public final String getYale() { return romanizationPlain; }
    public final void setYale(String value) { romanizationPlain = value; }
}
