package app.database;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;


public final class TermCollector extends Lambda implements Function1 {
    public final int kind;
    public final DrawingStudyDatabase index;
    public final int value;

    public TermCollector(DrawingStudyDatabase drawingStudyDatabase, int i, int i2) {
        super(1);
        this.kind = i2;
        this.index = drawingStudyDatabase;
        this.value = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                String str = (String) obj;
                if (StringsKt.trim(str).toString().length() > 0) {
                    DrawingStudyDatabase drawingStudyDatabase = this.index;
                    if (!drawingStudyDatabase.characterLevels.containsKey(StringsKt.trim(str).toString())) {
                        drawingStudyDatabase.characterLevels.put(StringsKt.trim(str).toString(), this.value);
                    }
                }
                return Unit.INSTANCE;
            default:
                String str2 = (String) obj;
                if (StringsKt.trim(str2).toString().length() > 0) {
                    DrawingStudyDatabase drawingStudyDatabase2 = this.index;
                    if (!drawingStudyDatabase2.componentIndex.containsKey(StringsKt.trim(str2).toString())) {
                        drawingStudyDatabase2.componentIndex.put(StringsKt.trim(str2).toString(), this.value);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
