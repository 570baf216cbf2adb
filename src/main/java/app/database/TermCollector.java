/*
 * Per-line callback that records a term's level in a DrawingStudyDatabase, keyed by the trimmed
 * line: kind 0 fills characterLevels and any other kind fills componentIndex. Blank lines are
 * skipped.
 */
package app.database;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;


public final class TermCollector extends Lambda implements Function1 {
    public final int kind;
    public final DrawingStudyDatabase database;
    public final int level;

    public TermCollector(DrawingStudyDatabase database, int level, int kind) {
        super(1);
        this.kind = kind;
        this.database = database;
        this.level = level;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        String line = (String) obj;
        switch (this.kind) {
            case 0:
                if (StringsKt.trim(line).toString().length() > 0) {
                    // The first level stored wins: if "abc" was added at level 1, a later line "
                    // abc " at level 3 is ignored, because the key after trimming already exists.
                    if (!this.database.characterLevels.containsKey(StringsKt.trim(line).toString())) {
                        this.database.characterLevels.put(StringsKt.trim(line).toString(), this.level);
                    }
                }
                return Unit.INSTANCE;
            default:
                if (StringsKt.trim(line).toString().length() > 0) {
                    if (!this.database.componentIndex.containsKey(StringsKt.trim(line).toString())) {
                        this.database.componentIndex.put(StringsKt.trim(line).toString(), this.level);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
