/*
 * Turns a DrawingStudy into one of its values, so the same code can work on different fields by
 * being handed a different getter. The static initializer builds each constant once with a
 * distinct index from 0 to 14, in declaration order, and invoke switches on that index at every
 * call. Word and romanization cases return Strings, while the date and frequency cases box their
 * numbers, so the result type depends on the getter.
 */
package app.database;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Fifteen shared, stateless Function1 instances, each reading one field of a DrawingStudy. The
 * value 1 passed to super is the arity.
 */
public final class SessionFieldGetter extends Lambda implements Function1 {
    public static final SessionFieldGetter FIRST_GETTER;
    public static final SessionFieldGetter SECOND_GETTER;
    public static final SessionFieldGetter THIRD_GETTER;
    public static final SessionFieldGetter FOURTH_GETTER;
    public static final SessionFieldGetter FIFTH_GETTER;
    public static final SessionFieldGetter SIXTH_GETTER;
    public static final SessionFieldGetter SEVENTH_GETTER;
    public static final SessionFieldGetter EIGHTH_GETTER;
    public static final SessionFieldGetter NINTH_GETTER;
    public static final SessionFieldGetter TENTH_GETTER;
    public static final SessionFieldGetter ELEVENTH_GETTER;
    public static final SessionFieldGetter TWELFTH_GETTER;
    public static final SessionFieldGetter THIRTEENTH_GETTER;
    public static final SessionFieldGetter FOURTEENTH_GETTER;
    public static final SessionFieldGetter FIFTEENTH_GETTER;
    /**
     * Final and read at every invoke, so each instance always takes the same branch.
     */
    public final int index;

    static {
        // Indices follow declaration order, from 0 for FIRST_GETTER to 14 for FIFTEENTH_GETTER,
        // which has no numbered case and reaches the default branch.
        SessionFieldGetter sessionFieldGetter = new SessionFieldGetter(1, 0);
        FIRST_GETTER = sessionFieldGetter;
        SessionFieldGetter sessionFieldGetter2 = new SessionFieldGetter(1, 1);
        SECOND_GETTER = sessionFieldGetter2;
        SessionFieldGetter sessionFieldGetter3 = new SessionFieldGetter(1, 2);
        THIRD_GETTER = sessionFieldGetter3;
        SessionFieldGetter sessionFieldGetter4 = new SessionFieldGetter(1, 3);
        FOURTH_GETTER = sessionFieldGetter4;
        SessionFieldGetter sessionFieldGetter5 = new SessionFieldGetter(1, 4);
        FIFTH_GETTER = sessionFieldGetter5;
        SessionFieldGetter sessionFieldGetter6 = new SessionFieldGetter(1, 5);
        SIXTH_GETTER = sessionFieldGetter6;
        SessionFieldGetter sessionFieldGetter7 = new SessionFieldGetter(1, 6);
        SEVENTH_GETTER = sessionFieldGetter7;
        SessionFieldGetter sessionFieldGetter8 = new SessionFieldGetter(1, 7);
        EIGHTH_GETTER = sessionFieldGetter8;
        SessionFieldGetter sessionFieldGetter9 = new SessionFieldGetter(1, 8);
        NINTH_GETTER = sessionFieldGetter9;
        SessionFieldGetter sessionFieldGetter10 = new SessionFieldGetter(1, 9);
        TENTH_GETTER = sessionFieldGetter10;
        SessionFieldGetter sessionFieldGetter11 = new SessionFieldGetter(1, 10);
        ELEVENTH_GETTER = sessionFieldGetter11;
        SessionFieldGetter sessionFieldGetter12 = new SessionFieldGetter(1, 11);
        TWELFTH_GETTER = sessionFieldGetter12;
        SessionFieldGetter sessionFieldGetter13 = new SessionFieldGetter(1, 12);
        THIRTEENTH_GETTER = sessionFieldGetter13;
        SessionFieldGetter sessionFieldGetter14 = new SessionFieldGetter(1, 13);
        FOURTEENTH_GETTER = sessionFieldGetter14;
        SessionFieldGetter sessionFieldGetter15 = new SessionFieldGetter(1, 14);
        FIFTEENTH_GETTER = sessionFieldGetter15;
    }

    /**
     * The constructor is public, so other code can build more getters; any index outside 0 to 13
     * behaves like FIFTEENTH_GETTER.
     */
    public SessionFieldGetter(int i, int i2) {
        super(i);
        this.index = i2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Several indices return the same field. The word (text): 1, 4, 6, 8, 11. romanization:
        // 2, 5, 7, 9, 13. translation: 0, 12. Index 3 gives the date added (time) and 10 gives
        // frequency. 14 and any other value fall to getIndexFromHash. A null argument throws from
        // checkNotNullParameter; anything not a DrawingStudy throws ClassCastException.
        switch (this.index) {
            case 0:
                DrawingStudy it = (DrawingStudy) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                // Translation and romanization go through DrawingStudy methods, while the word
                // cases read the public text field itself.
                return it.getTranslation();
            case 1:
                DrawingStudy it2 = (DrawingStudy) obj;
                Intrinsics.checkNotNullParameter(it2, "it");
                // Indices 1, 4, 6, 8 and 11 run identical code, so a change to the word getter
                // must be repeated in each of those cases.
                return it2.text;
            case 2:
                DrawingStudy it3 = (DrawingStudy) obj;
                Intrinsics.checkNotNullParameter(it3, "it");
                return it3.getRomanization();
            case 3:
                DrawingStudy it4 = (DrawingStudy) obj;
                Intrinsics.checkNotNullParameter(it4, "it");
                // The long is boxed as a Long, while index 10 boxes frequency as an Integer. A
                // Long and an Integer with the same number are not equal under equals, so results
                // from these two getters cannot be mixed.
                return Long.valueOf(it4.time);
            case 4:
                DrawingStudy it5 = (DrawingStudy) obj;
                Intrinsics.checkNotNullParameter(it5, "it");
                return it5.text;
            case 5:
                DrawingStudy it6 = (DrawingStudy) obj;
                Intrinsics.checkNotNullParameter(it6, "it");
                return it6.getRomanization();
            case 6:
                DrawingStudy it7 = (DrawingStudy) obj;
                Intrinsics.checkNotNullParameter(it7, "it");
                return it7.text;
            case 7:
                DrawingStudy it8 = (DrawingStudy) obj;
                Intrinsics.checkNotNullParameter(it8, "it");
                return it8.getRomanization();
            case 8:
                DrawingStudy it9 = (DrawingStudy) obj;
                Intrinsics.checkNotNullParameter(it9, "it");
                return it9.text;
            case 9:
                DrawingStudy it10 = (DrawingStudy) obj;
                Intrinsics.checkNotNullParameter(it10, "it");
                return it10.getRomanization();
            case 10:
                DrawingStudy it11 = (DrawingStudy) obj;
                Intrinsics.checkNotNullParameter(it11, "it");
                return Integer.valueOf(it11.frequency);
            case 11:
                DrawingStudy it12 = (DrawingStudy) obj;
                Intrinsics.checkNotNullParameter(it12, "it");
                return it12.text;
            case 12:
                DrawingStudy it13 = (DrawingStudy) obj;
                Intrinsics.checkNotNullParameter(it13, "it");
                return it13.getTranslation();
            case 13:
                DrawingStudy it14 = (DrawingStudy) obj;
                Intrinsics.checkNotNullParameter(it14, "it");
                return it14.getRomanization();
            default:
                DrawingStudy it15 = (DrawingStudy) obj;
                Intrinsics.checkNotNullParameter(it15, "it");
                // Indices with no case of their own end here, and the result comes from calling
                // getIndexFromHash at each invoke.
                return it15.getIndexFromHash();
        }
    }
}
