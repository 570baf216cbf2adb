/*
 * Wraps another Function0 and does one of three things on invoke, chosen by kind. Kind 0 runs
 * source when it is non-null and returns Unit. Kind 1 asks source for a MemberScope and unwraps an
 * AbstractScopeAdapter one level to its actual scope. Any other kind turns the Iterable from
 * source into a Set.
 */
package app.database;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.AbstractScopeAdapter;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;

public final class ScopeSupplier extends Lambda implements Function0 {
    public final int kind;
    public final Function0 source;

    public ScopeSupplier(Function0 actionCallback, int i) {
        super(0);
        this.kind = i;
        this.source = actionCallback;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Function0 actionCallback = this.source;
                if (actionCallback == null) {
                    return Unit.INSTANCE;
                }
                actionCallback.invoke();
                return Unit.INSTANCE;
            case 1:
                // Only kind 0 tolerates a null source; here and in the default branch a null
                // source throws NullPointerException.
                MemberScope memberScope = (MemberScope) this.source.invoke();
                if (!(memberScope instanceof AbstractScopeAdapter)) {
                    return memberScope;
                }
                return ((AbstractScopeAdapter) memberScope).getActualScope();
            default:
                // Duplicates collapse while first-seen order is kept: [a, b, a] gives {a, b}.
                return CollectionsKt.toSet((Iterable) this.source.invoke());
        }
    }
}
