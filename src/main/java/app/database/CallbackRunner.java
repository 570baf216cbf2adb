/*
 * Runnable that, for any kind, invokes the owning BillingManager's errorCallback if one is set and
 * otherwise does nothing. The callback field is read when run executes, so a callback assigned
 * after the runner was created is the one that gets called.
 */
package app.database;

import kotlin.jvm.functions.Function0;

public final class CallbackRunner implements Runnable {
    public final int kind;
    public final BillingManager owner;

    public CallbackRunner(BillingManager billingManager, int i) {
        this.kind = i;
        this.owner = billingManager;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Kind only picks the branch; each branch makes the same null-checked call.
        switch (this.kind) {
            case 0:
                BillingManager billingManager = this.owner;
                Function0 actionCallback = billingManager.errorCallback;
                if (actionCallback != null) {
                    actionCallback.invoke();
                    return;
                }
                return;
            default:
                BillingManager billingManager2 = this.owner;
                Function0 actionCallback2 = billingManager2.errorCallback;
                if (actionCallback2 != null) {
                    actionCallback2.invoke();
                    return;
                }
                return;
        }
    }
}
