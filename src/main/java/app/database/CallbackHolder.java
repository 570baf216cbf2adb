package app.database;

import kotlin.jvm.internal.Lambda;

public final class CallbackHolder {
    public final int kind;
    public final Lambda callback;

    public CallbackHolder(Lambda lambda, int i) {
        this.kind = i;
        this.callback = lambda;
    }
}
