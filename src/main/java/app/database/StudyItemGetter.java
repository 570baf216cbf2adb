/*
 * Maps a DrawingStudy to one key for sorting or display, picking the property by kind. The shared
 * instances below are built once and reused as key selectors, and several of them return the same
 * property under different names. Some constants are aliases of earlier ones rather than new
 * objects. Kinds 0 to 28 check their argument for null before reading it, while kinds 30 to 33
 * cast and read directly.
 */
package app.database;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

/**
 * Each instance is a one-argument function whose result type varies by kind: String, boxed
 * Integer, or whatever the read property holds.
 */
public final class StudyItemGetter extends Lambda implements Function1 {

    /**
     * Kind 0 returns getId().
     */
    public static final StudyItemGetter IDENTIFIER = new StudyItemGetter(1, 0);

    /**
     * Kind 1 returns getRomanization() exactly as stored, so leading or trailing spaces take part
     * in comparisons.
     */
    public static final StudyItemGetter READING = new StudyItemGetter(1, 1);

    /**
     * Kinds 2, 4, 10, 14, 17 and 22 all return frequency, so RANK through RANK_6 select the same
     * key.
     */
    public static final StudyItemGetter RANK = new StudyItemGetter(1, 2);

    /**
     * Kinds 3 and 5 return section, so TAG and TAG_2 select the same key.
     */
    public static final StudyItemGetter TAG = new StudyItemGetter(1, 3);
    public static final StudyItemGetter RANK_2 = new StudyItemGetter(1, 4);
    public static final StudyItemGetter TAG_2 = new StudyItemGetter(1, 5);

    /**
     * Kinds 6, 11, 15, 18, 21, 25 and 28 all return text, so TEXT through TEXT_7 are
     * interchangeable.
     */
    public static final StudyItemGetter TEXT = new StudyItemGetter(1, 6);

    /**
     * Kinds 7 and 8 pass the value through trim and return a String, unlike kind 1, which
     * returns reading as stored.
     */
    public static final StudyItemGetter TRIMMED_ALT_READING = new StudyItemGetter(1, 7);

    /**
     * Kind 8 trims getRomanization(); for example, " ab " becomes "ab".
     */
    public static final StudyItemGetter TRIMMED_READING = new StudyItemGetter(1, 8);

    /**
     * Kinds 9, 12, 16, 19, 20, 24 and 27 all return getMatchLabel(), so GROUP through GROUP_7
     * select the same key.
     */
    public static final StudyItemGetter GROUP = new StudyItemGetter(1, 9);

    public static final StudyItemGetter RANK_3 = new StudyItemGetter(1, 10);

    public static final StudyItemGetter TEXT_2 = new StudyItemGetter(1, 11);

    public static final StudyItemGetter GROUP_2 = new StudyItemGetter(1, 12);

    /**
     * Kind 13 returns getTimeText(), the same value that kind 29 and the default branch return.
     */
    public static final StudyItemGetter TIME_TEXT = new StudyItemGetter(1, 13);

    public static final StudyItemGetter RANK_4 = new StudyItemGetter(1, 14);

    public static final StudyItemGetter TEXT_3 = new StudyItemGetter(1, 15);

    public static final StudyItemGetter GROUP_3 = new StudyItemGetter(1, 16);

    public static final StudyItemGetter RANK_5 = new StudyItemGetter(1, 17);

    public static final StudyItemGetter TEXT_4 = new StudyItemGetter(1, 18);

    public static final StudyItemGetter GROUP_4 = new StudyItemGetter(1, 19);

    public static final StudyItemGetter GROUP_5 = new StudyItemGetter(1, 20);

    public static final StudyItemGetter TEXT_5 = new StudyItemGetter(1, 21);

    public static final StudyItemGetter RANK_6 = new StudyItemGetter(1, 22);

    /**
     * Kind 23 is the only kind that returns getStatusLabel().
     */
    public static final StudyItemGetter STATUS = new StudyItemGetter(1, 23);

    public static final StudyItemGetter GROUP_6 = new StudyItemGetter(1, 24);

    public static final StudyItemGetter TEXT_6 = new StudyItemGetter(1, 25);

    /**
     * Kind 26 boxes getIndexFromHash() into an Integer so that generic comparisons order it
     * numerically.
     */
    public static final StudyItemGetter INDEX_FROM_HASH = new StudyItemGetter(1, 26);

    public static final StudyItemGetter GROUP_7 = new StudyItemGetter(1, 27);
    public static final StudyItemGetter TEXT_7 = new StudyItemGetter(1, 28);

    /**
     * Kind 29 has no case of its own; it, and any kind outside 0 to 33, lands in the default
     * branch.
     */
    public static final StudyItemGetter TIME_TEXT_2 = new StudyItemGetter(1, 29);

    /**
     * The traditional form (kind 30) and the simplified form (kind 31), joined into the variants
     * text of DrawingStudy.getFolderPath.
     */
    public static final StudyItemGetter primarySelector = new StudyItemGetter(1, 30);
    /**
     * Kind 31 reads translationA, while kind 30 above reads translationB.
     */
    public static final StudyItemGetter secondarySelector = new StudyItemGetter(1, 31);

    /**
     * Dictionary results are sorted by their match group ("0|exact" first), then by the row order
     * of the query (kind 32), or by frequency when the alternative order is chosen.
     */
    public static final StudyItemGetter defaultPrimaryKey = GROUP;
    /**
     * Kind 32 boxes orderIndex, so ties keep the row order the items were given.
     */
    public static final StudyItemGetter defaultSecondaryKey = new StudyItemGetter(1, 32);
    /**
     * Static fields are set in textual order, so an alias such as this one must stay below the
     * constant it copies or it would read null. This one is the same object as GROUP and
     * defaultPrimaryKey.
     */
    public static final StudyItemGetter altPrimaryKey = GROUP;
    /**
     * Same object as RANK, so in the alternative order ties are broken by frequency.
     */
    public static final StudyItemGetter altSecondaryKey = RANK;

    /**
     * Lists holding a character: by list name (kind 33), section, then display order.
     */
    public static final StudyItemGetter listPrimaryKey = new StudyItemGetter(1, 33);
    /**
     * TAG returns section, so entries within one list are grouped by section.
     */
    public static final StudyItemGetter listSecondaryKey = TAG;
    /**
     * Same object as defaultSecondaryKey, so the last tie-breaker is orderIndex.
     */
    public static final StudyItemGetter listTertiaryKey = defaultSecondaryKey;
    /**
     * Fixed at construction and read on every call to pick the branch.
     */
    public final int kind;

    /**
     * The first argument is the arity handed to Lambda, and every constant here passes 1; the
     * second becomes kind.
     */
    public StudyItemGetter(int i, int i2) {
        super(i);
        this.kind = i2;
    }

    @Override
    public final Object invoke(Object drawingStudy) {
        // A null argument in kinds 0 to 28 fails at the Kotlin parameter check. In kinds 30 to 33,
        // it fails when the field is read.
        switch (this.kind) {
            case 0:
                DrawingStudy drawingStudy2 = (DrawingStudy) drawingStudy;
                Intrinsics.checkNotNullParameter(drawingStudy2, "it");
                return drawingStudy2.getId();
            case 1:
                DrawingStudy drawingStudy3 = (DrawingStudy) drawingStudy;
                Intrinsics.checkNotNullParameter(drawingStudy3, "it");
                return drawingStudy3.getRomanization();
            case 2:
                DrawingStudy drawingStudy4 = (DrawingStudy) drawingStudy;
                Intrinsics.checkNotNullParameter(drawingStudy4, "it");
                return drawingStudy4.frequency;
            case 3:
                DrawingStudy drawingStudy13 = (DrawingStudy) drawingStudy;
                Intrinsics.checkNotNullParameter(drawingStudy13, "it");
                return drawingStudy13.section;
            case 4:
                DrawingStudy drawingStudy5 = (DrawingStudy) drawingStudy;
                Intrinsics.checkNotNullParameter(drawingStudy5, "it");
                return drawingStudy5.frequency;
            case 5:
                DrawingStudy drawingStudy14 = (DrawingStudy) drawingStudy;
                Intrinsics.checkNotNullParameter(drawingStudy14, "it");
                return drawingStudy14.section;
            case 6:
                DrawingStudy drawingStudy15 = (DrawingStudy) drawingStudy;
                Intrinsics.checkNotNullParameter(drawingStudy15, "it");
                return drawingStudy15.text;
            case 7:
                DrawingStudy drawingStudy16 = (DrawingStudy) drawingStudy;
                Intrinsics.checkNotNullParameter(drawingStudy16, "x");
                return StringsKt.trim(drawingStudy16.romanizationPlain).toString();
            case 8:
                DrawingStudy drawingStudy17 = (DrawingStudy) drawingStudy;
                Intrinsics.checkNotNullParameter(drawingStudy17, "x");
                return StringsKt.trim(drawingStudy17.getRomanization()).toString();
            case 9:
                DrawingStudy drawingStudy18 = (DrawingStudy) drawingStudy;
                Intrinsics.checkNotNullParameter(drawingStudy18, "it");
                return drawingStudy18.getMatchLabel();
            case 10:
                DrawingStudy drawingStudy6 = (DrawingStudy) drawingStudy;
                Intrinsics.checkNotNullParameter(drawingStudy6, "it");
                return drawingStudy6.frequency;
            case 11:
                DrawingStudy drawingStudy7 = (DrawingStudy) drawingStudy;
                Intrinsics.checkNotNullParameter(drawingStudy7, "it");
                return drawingStudy7.text;
            case 12:
                DrawingStudy drawingStudy19 = (DrawingStudy) drawingStudy;
                Intrinsics.checkNotNullParameter(drawingStudy19, "it");
                return drawingStudy19.getMatchLabel();
            case 13:
                DrawingStudy drawingStudy20 = (DrawingStudy) drawingStudy;
                Intrinsics.checkNotNullParameter(drawingStudy20, "it");
                return drawingStudy20.getTimeText();
            case 14:
                DrawingStudy drawingStudy8 = (DrawingStudy) drawingStudy;
                Intrinsics.checkNotNullParameter(drawingStudy8, "it");
                return drawingStudy8.frequency;
            case 15:
                DrawingStudy drawingStudy9 = (DrawingStudy) drawingStudy;
                Intrinsics.checkNotNullParameter(drawingStudy9, "it");
                return drawingStudy9.text;
            case 16:
                DrawingStudy drawingStudy21 = (DrawingStudy) drawingStudy;
                Intrinsics.checkNotNullParameter(drawingStudy21, "it");
                return drawingStudy21.getMatchLabel();
            case 17:
                DrawingStudy drawingStudy10 = (DrawingStudy) drawingStudy;
                Intrinsics.checkNotNullParameter(drawingStudy10, "it");
                return drawingStudy10.frequency;
            case 18:
                DrawingStudy drawingStudy22 = (DrawingStudy) drawingStudy;
                Intrinsics.checkNotNullParameter(drawingStudy22, "it");
                return drawingStudy22.text;
            case 19:
                DrawingStudy drawingStudy23 = (DrawingStudy) drawingStudy;
                Intrinsics.checkNotNullParameter(drawingStudy23, "it");
                return drawingStudy23.getMatchLabel();
            case 20:
                DrawingStudy drawingStudy24 = (DrawingStudy) drawingStudy;
                Intrinsics.checkNotNullParameter(drawingStudy24, "it");
                return drawingStudy24.getMatchLabel();
            case 21:
                DrawingStudy drawingStudy25 = (DrawingStudy) drawingStudy;
                Intrinsics.checkNotNullParameter(drawingStudy25, "it");
                return drawingStudy25.text;
            case 22:
                DrawingStudy drawingStudy11 = (DrawingStudy) drawingStudy;
                Intrinsics.checkNotNullParameter(drawingStudy11, "it");
                return drawingStudy11.frequency;
            case 23:
                DrawingStudy drawingStudy12 = (DrawingStudy) drawingStudy;
                Intrinsics.checkNotNullParameter(drawingStudy12, "it");
                return drawingStudy12.getStatusLabel();
            case 24:
                DrawingStudy drawingStudy26 = (DrawingStudy) drawingStudy;
                Intrinsics.checkNotNullParameter(drawingStudy26, "it");
                return drawingStudy26.getMatchLabel();
            case 25:
                DrawingStudy drawingStudy27 = (DrawingStudy) drawingStudy;
                Intrinsics.checkNotNullParameter(drawingStudy27, "it");
                return drawingStudy27.text;
            case 26:
                DrawingStudy drawingStudy28 = (DrawingStudy) drawingStudy;
                Intrinsics.checkNotNullParameter(drawingStudy28, "it");
                return Integer.valueOf(drawingStudy28.getIndexFromHash());
            case 27:
                DrawingStudy drawingStudy29 = (DrawingStudy) drawingStudy;
                Intrinsics.checkNotNullParameter(drawingStudy29, "it");
                return drawingStudy29.getMatchLabel();
            case 28:
                DrawingStudy drawingStudy30 = (DrawingStudy) drawingStudy;
                Intrinsics.checkNotNullParameter(drawingStudy30, "it");
                return drawingStudy30.text;
            case 30:
                // Kind 30 reads translationB.
                return ((DrawingStudy) drawingStudy).translationB;
            case 31:
                return ((DrawingStudy) drawingStudy).translationA;
            case 32:
                return Integer.valueOf(((DrawingStudy) drawingStudy).orderIndex);
            case 33:
                return ((DrawingStudy) drawingStudy).listName;
            default:
                // Reached for kind 29 and any kind outside 0 to 33. It returns getTimeText(), like
                // kind 13.
                DrawingStudy drawingStudy31 = (DrawingStudy) drawingStudy;
                Intrinsics.checkNotNullParameter(drawingStudy31, "it");
                return drawingStudy31.getTimeText();
        }
    }
}
