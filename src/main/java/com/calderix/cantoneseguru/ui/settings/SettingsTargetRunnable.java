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
        // The target's required type depends on the code: an ItemViewHolder for 0, a
        // SubscriptionsFragment for anything else. A mismatch throws.
        switch (this.action) {
            case 0:
                SettingsFragment$SettingsItemAdapter$onBindViewHolder$1$13$1.vacuumDatabaseAndPost((SettingsFragment.SettingsItemAdapter.ItemViewHolder) this.target);
                return;
            default:
                SubscriptionsFragment$startSubscriptionManager$1.showSubscriptionManager((SubscriptionsFragment) this.target);
                return;
        }
    }
}
