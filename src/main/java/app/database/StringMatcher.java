/*
 * One-argument function that checks an input against or slices the stored expected string, chosen
 * by mode. Modes 0 and 1 both test a non-null String for equality. Mode 2 works on a regex match.
 * Any other mode compares with areEqual, which allows nulls.
 */
package app.database;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.MatchResult;
import kotlin.text.StringsKt;

public final class StringMatcher extends Lambda implements Function1 {
    public final int mode;
    public final String expected;

    public StringMatcher(String str, int i) {
        super(1);
        this.mode = i;
        this.expected = str;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                String it = (String) obj;
                // A null input throws in modes 0, 1 and 2; only the default branch accepts it.
                Intrinsics.checkNotNullParameter(it, "it");
                return Boolean.valueOf(it.equals(this.expected));
            case 1:
                String it2 = (String) obj;
                Intrinsics.checkNotNullParameter(it2, "it");
                return Boolean.valueOf(it2.equals(this.expected));
            case 2:
                MatchResult it3 = (MatchResult) obj;
                Intrinsics.checkNotNullParameter(it3, "it");
                // Mode 2 takes a regex match, not a String, and returns the part of expected at
                // the match's range.
                return StringsKt.substring(this.expected, it3.getRange());
            default:
                // A null input equals a null expected here and gives true.
                return Boolean.valueOf(Intrinsics.areEqual((String) obj, this.expected));
        }
    }
}
