package app.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A callback that does nothing, set where one is needed before the real one is known.
 */
public final class EmptyCallback implements Function0<Unit> {
    public static final EmptyCallback INSTANCE = new EmptyCallback();

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
