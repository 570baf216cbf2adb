package app.database;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Field selectors for DrawingStudy, used as Kotlin Function1 values; the kind number alone decides
 * which value invoke returns.
 */
public final class StudyItemGetter extends Lambda implements Function1 {

    /**
     * Constants are distinct instances even where they read the same field, so each kind must keep
     * matching its case in invoke.
     */
    public static final StudyItemGetter IDENTIFIER = new StudyItemGetter(1, 0);

    public static final StudyItemGetter READING = new StudyItemGetter(1, 1);

    /**
     * rank is returned by kinds 2, 4, 10, 14, 17 and 22, that is RANK through RANK_6.
     */
    public static final StudyItemGetter RANK = new StudyItemGetter(1, 2);

    /**
     * tag is returned by kinds 3 and 5.
     */
    public static final StudyItemGetter TAG = new StudyItemGetter(1, 3);
    public static final StudyItemGetter RANK_2 = new StudyItemGetter(1, 4);
    public static final StudyItemGetter TAG_2 = new StudyItemGetter(1, 5);

    /**
     * text is returned by kinds 6, 11, 15, 18, 21, 25 and 28.
     */
    public static final StudyItemGetter TEXT = new StudyItemGetter(1, 6);

    /**
     * Kinds 7 and 8 pass the value through f8.h_2.c0 and return a String, unlike kind 1, which
     * returns reading as stored.
     */
    public static final StudyItemGetter TRIMMED_ALT_READING = new StudyItemGetter(1, 7);

    public static final StudyItemGetter TRIMMED_READING = new StudyItemGetter(1, 8);

    /**
     * group is returned by kinds 9, 12, 16, 19, 20, 24 and 27.
     */
    public static final StudyItemGetter GROUP = new StudyItemGetter(1, 9);

    public static final StudyItemGetter RANK_3 = new StudyItemGetter(1, 10);

    public static final StudyItemGetter TEXT_2 = new StudyItemGetter(1, 11);

    public static final StudyItemGetter GROUP_2 = new StudyItemGetter(1, 12);

    /**
     * getTimeText is reached by kind 13 and by the default branch for kind 29.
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

    public static final StudyItemGetter STATUS = new StudyItemGetter(1, 23);

    public static final StudyItemGetter GROUP_6 = new StudyItemGetter(1, 24);

    public static final StudyItemGetter TEXT_6 = new StudyItemGetter(1, 25);

    public static final StudyItemGetter INDEX_FROM_HASH = new StudyItemGetter(1, 26);

    public static final StudyItemGetter GROUP_7 = new StudyItemGetter(1, 27);
    public static final StudyItemGetter TEXT_7 = new StudyItemGetter(1, 28);

    /**
     * Kind 29 has no case of its own; it, and any kind outside 0 to 28, lands in the default
     * branch.
     */
    public static final StudyItemGetter TIME_TEXT_2 = new StudyItemGetter(1, 29);
    public final int kind;

    /**
     * The first argument is passed to Lambda as the arity, and every constant uses 1.
     */
    public StudyItemGetter(int i, int i2) {
        super(i);
        this.kind = i2;
    }

    /**
     * The argument must be a DrawingStudy; anything else fails the cast with ClassCastException.
     */
    @Override
    public final Object invoke(Object drawingStudy) {
        switch (this.kind) {
            case 0:
                DrawingStudy drawingStudy2 = (DrawingStudy) drawingStudy;
                Intrinsics.g(drawingStudy2, "it");
                return drawingStudy2.identifier;
            case 1:
                DrawingStudy drawingStudy3 = (DrawingStudy) drawingStudy;
                Intrinsics.g(drawingStudy3, "it");
                return drawingStudy3.reading;
            case 2:
                DrawingStudy drawingStudy4 = (DrawingStudy) drawingStudy;
                Intrinsics.g(drawingStudy4, "it");
                return drawingStudy4.rank;
            case 3:
                DrawingStudy drawingStudy13 = (DrawingStudy) drawingStudy;
                Intrinsics.g(drawingStudy13, "it");
                return drawingStudy13.tag;
            case 4:
                DrawingStudy drawingStudy5 = (DrawingStudy) drawingStudy;
                Intrinsics.g(drawingStudy5, "it");
                return drawingStudy5.rank;
            case 5:
                DrawingStudy drawingStudy14 = (DrawingStudy) drawingStudy;
                Intrinsics.g(drawingStudy14, "it");
                return drawingStudy14.tag;
            case 6:
                DrawingStudy drawingStudy15 = (DrawingStudy) drawingStudy;
                Intrinsics.g(drawingStudy15, "it");
                return drawingStudy15.text;
            case 7:
                DrawingStudy drawingStudy16 = (DrawingStudy) drawingStudy;
                Intrinsics.g(drawingStudy16, "x");
                return f8.h_2.c0(drawingStudy16.altReading).toString();
            case 8:
                DrawingStudy drawingStudy17 = (DrawingStudy) drawingStudy;
                Intrinsics.g(drawingStudy17, "x");
                return f8.h_2.c0(drawingStudy17.reading).toString();
            case 9:
                DrawingStudy drawingStudy18 = (DrawingStudy) drawingStudy;
                Intrinsics.g(drawingStudy18, "it");
                return drawingStudy18.group;
            case 10:
                DrawingStudy drawingStudy6 = (DrawingStudy) drawingStudy;
                Intrinsics.g(drawingStudy6, "it");
                return drawingStudy6.rank;
            case 11:
                DrawingStudy drawingStudy7 = (DrawingStudy) drawingStudy;
                Intrinsics.g(drawingStudy7, "it");
                return drawingStudy7.text;
            case 12:
                DrawingStudy drawingStudy19 = (DrawingStudy) drawingStudy;
                Intrinsics.g(drawingStudy19, "it");
                return drawingStudy19.group;
            case 13:
                DrawingStudy drawingStudy20 = (DrawingStudy) drawingStudy;
                Intrinsics.g(drawingStudy20, "it");
                return drawingStudy20.getTimeText();
            case 14:
                DrawingStudy drawingStudy8 = (DrawingStudy) drawingStudy;
                Intrinsics.g(drawingStudy8, "it");
                return drawingStudy8.rank;
            case 15:
                DrawingStudy drawingStudy9 = (DrawingStudy) drawingStudy;
                Intrinsics.g(drawingStudy9, "it");
                return drawingStudy9.text;
            case 16:
                DrawingStudy drawingStudy21 = (DrawingStudy) drawingStudy;
                Intrinsics.g(drawingStudy21, "it");
                return drawingStudy21.group;
            case 17:
                DrawingStudy drawingStudy10 = (DrawingStudy) drawingStudy;
                Intrinsics.g(drawingStudy10, "it");
                return drawingStudy10.rank;
            case 18:
                DrawingStudy drawingStudy22 = (DrawingStudy) drawingStudy;
                Intrinsics.g(drawingStudy22, "it");
                return drawingStudy22.text;
            case 19:
                DrawingStudy drawingStudy23 = (DrawingStudy) drawingStudy;
                Intrinsics.g(drawingStudy23, "it");
                return drawingStudy23.group;
            case 20:
                DrawingStudy drawingStudy24 = (DrawingStudy) drawingStudy;
                Intrinsics.g(drawingStudy24, "it");
                return drawingStudy24.group;
            case 21:
                DrawingStudy drawingStudy25 = (DrawingStudy) drawingStudy;
                Intrinsics.g(drawingStudy25, "it");
                return drawingStudy25.text;
            case 22:
                DrawingStudy drawingStudy11 = (DrawingStudy) drawingStudy;
                Intrinsics.g(drawingStudy11, "it");
                return drawingStudy11.rank;
            case 23:
                DrawingStudy drawingStudy12 = (DrawingStudy) drawingStudy;
                Intrinsics.g(drawingStudy12, "it");
                return drawingStudy12.status;
            case 24:
                DrawingStudy drawingStudy26 = (DrawingStudy) drawingStudy;
                Intrinsics.g(drawingStudy26, "it");
                return drawingStudy26.group;
            case 25:
                DrawingStudy drawingStudy27 = (DrawingStudy) drawingStudy;
                Intrinsics.g(drawingStudy27, "it");
                return drawingStudy27.text;
            case 26:
                DrawingStudy drawingStudy28 = (DrawingStudy) drawingStudy;
                Intrinsics.g(drawingStudy28, "it");
                // The int index is boxed because invoke returns Object.
                return Integer.valueOf(drawingStudy28.getIndexFromHash());
            case 27:
                DrawingStudy drawingStudy29 = (DrawingStudy) drawingStudy;
                Intrinsics.g(drawingStudy29, "it");
                return drawingStudy29.group;
            case 28:
                DrawingStudy drawingStudy30 = (DrawingStudy) drawingStudy;
                Intrinsics.g(drawingStudy30, "it");
                return drawingStudy30.text;
            default:
                DrawingStudy drawingStudy31 = (DrawingStudy) drawingStudy;
                Intrinsics.g(drawingStudy31, "it");
                return drawingStudy31.getTimeText();
        }
    }
}
