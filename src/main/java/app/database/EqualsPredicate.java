package app.database;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Predicate matching the elements equal to key, used by DrawingStudy.buildPageText to remove a
 * group name from its order list before the merged name is added. Kind 0 serves whole names and
 * kind 1 name parts; both test equality.
 */
public final class EqualsPredicate extends Lambda implements Function1 {
    public final Object key;
    public final int kind;

    public EqualsPredicate(Object key, int kind) {
        super(1);
        this.key = key;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object element) {
        return Boolean.valueOf(Intrinsics.areEqual(element, this.key));
    }
}
