package app.database;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Fifteen shared, stateless Function1 instances, each reading one field of a Translation. The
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
    public final int index;

    static {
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

    public SessionFieldGetter(int i, int i2) {
        super(i);
        this.index = i2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Several indices return the same field. characters: 1, 4, 6, 8, 11. romanization: 2, 5,
        // 7, 9, 13. translation: 0, 12. Index 3 gives dateMillis and 10 gives frequency. 14 and
        // any other value fall to getIndexFromHash. A null argument throws from
        // checkNotNullParameter; anything not a Translation throws ClassCastException.
        switch (this.index) {
            case 0:
                Translation it = (Translation) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                return it.translation;
            case 1:
                Translation it2 = (Translation) obj;
                Intrinsics.checkNotNullParameter(it2, "it");
                return it2.characters;
            case 2:
                Translation it3 = (Translation) obj;
                Intrinsics.checkNotNullParameter(it3, "it");
                return it3.romanization;
            case 3:
                Translation it4 = (Translation) obj;
                Intrinsics.checkNotNullParameter(it4, "it");
                return it4.dateMillis;
            case 4:
                Translation it5 = (Translation) obj;
                Intrinsics.checkNotNullParameter(it5, "it");
                return it5.characters;
            case 5:
                Translation it6 = (Translation) obj;
                Intrinsics.checkNotNullParameter(it6, "it");
                return it6.romanization;
            case 6:
                Translation it7 = (Translation) obj;
                Intrinsics.checkNotNullParameter(it7, "it");
                return it7.characters;
            case 7:
                Translation it8 = (Translation) obj;
                Intrinsics.checkNotNullParameter(it8, "it");
                return it8.romanization;
            case 8:
                Translation it9 = (Translation) obj;
                Intrinsics.checkNotNullParameter(it9, "it");
                return it9.characters;
            case 9:
                Translation it10 = (Translation) obj;
                Intrinsics.checkNotNullParameter(it10, "it");
                return it10.romanization;
            case 10:
                Translation it11 = (Translation) obj;
                Intrinsics.checkNotNullParameter(it11, "it");
                return it11.frequency;
            case 11:
                Translation it12 = (Translation) obj;
                Intrinsics.checkNotNullParameter(it12, "it");
                return it12.characters;
            case 12:
                Translation it13 = (Translation) obj;
                Intrinsics.checkNotNullParameter(it13, "it");
                return it13.translation;
            case 13:
                Translation it14 = (Translation) obj;
                Intrinsics.checkNotNullParameter(it14, "it");
                return it14.romanization;
            default:
                Translation it15 = (Translation) obj;
                Intrinsics.checkNotNullParameter(it15, "it");
                return it15.getIndexFromHash();
        }
    }
}
