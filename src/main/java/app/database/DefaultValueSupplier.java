/*
 * Shared no-argument function that does nothing and returns Unit; INSTANCE is its only instance
 * created here, built with arity 0.
 */
package app.database;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultValueSupplier extends Lambda implements Function0 {
    public static final DefaultValueSupplier INSTANCE = new DefaultValueSupplier(0);

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return Unit.INSTANCE;
    }

    public DefaultValueSupplier(int i) {
        super(i);
    }
}
