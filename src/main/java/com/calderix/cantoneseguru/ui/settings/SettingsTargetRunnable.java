/*
 * Casts its untyped target according to the action code. Code 0 expects an ItemViewHolder and
 * calls vacuumDatabaseAndPost. Any other code expects a SubscriptionsFragment, wraps it in a new
 * SubscriptionManagerAction, and passes it again to showSubscriptionManager.
 */
package com.calderix.cantoneseguru.ui.settings;

public final class SettingsTargetRunnable implements Runnable {
    public final int action;
    public final Object target;

    public SettingsTargetRunnable(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                VacuumDatabaseAction.vacuumDatabaseAndPost((SettingsFragment.SettingsItemAdapter.ItemViewHolder) this.target);
                return;
            default:
                new SubscriptionManagerAction((SubscriptionsFragment) this.target).showSubscriptionManager((SubscriptionsFragment) this.target);
                return;
        }
    }
}
