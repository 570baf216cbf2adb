/*
 * Routes a Result to whoever is waiting for it, depending on mode. Mode 0 hands it to the
 * ExperimentStore held in target, replacing null with a Result of code -3. Any other mode treats
 * target as a String key: it takes the callback list for that key out of PendingCallbacks under
 * its lock, then calls each callback with the result.
 */
package R;

import java.util.ArrayList;

import experiments.ExperimentStore;

public final class ResultCallback implements drawingRadioTwo.Callback {
    public final int mode;
    public final Object target;

    public ResultCallback(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override // drawingRadioTwo.Callback
    public final void accept(Object obj) {
        int i;
        switch (this.mode) {
            case 0:
                // A missing result is passed on as failure code -3
                ExperimentStore experimentStore = (ExperimentStore) this.target;
                Result result = (Result) obj;
                experimentStore.handleResult(result == null ? new Result(-3) : result);
                break;
            default:
                // Hands the result to every callback waiting under the key held in target
                Result reply = (Result) obj;
                Object lock = PendingCallbacks.lock;
                ArrayList list;
                synchronized (lock) {
                    list = (ArrayList) PendingCallbacks.pending.get((String) this.target);
                    if (list == null) {
                        return;
                    }
                    // The list is removed while the lock is still held, so a later reply for the
                    // same key finds no list and returns without calling those callbacks again.
                    PendingCallbacks.pending.remove((String) this.target);
                }
                // The callbacks run after the synchronized block ends, so the lock is not held
                // while they execute.
                for (i = 0; i < list.size(); i++) {
                    ((drawingRadioTwo.Callback) list.get(i)).accept(reply);
                }
                break;
        }
    }
}
