package R;

import java.util.HashMap;

/**
 * The callbacks waiting for a result, each list under its key; ResultCallback delivers a result to
 * the list of its key once and removes it, holding lock while it does.
 */
public final class PendingCallbacks {
    public static final Object lock = new Object();
    public static final HashMap pending = new HashMap();
}
