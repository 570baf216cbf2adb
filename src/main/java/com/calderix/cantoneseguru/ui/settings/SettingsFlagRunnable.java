/*
 * Forwards a stored boolean to one of three settings handlers. The target is held as Object and
 * cast according to the action code.
 */
package com.calderix.cantoneseguru.ui.settings;

import app.callbacks.DataDialogHolder;

public final class SettingsFlagRunnable implements Runnable {
    public final int action;
    public final boolean enabled;
    public final Object target;

    /**
     * In this general form the caller chooses the code, so target must be a DataDialogHolder for
     * code 0 and a SubscriptionsFragment for code 1.
     */
    public SettingsFlagRunnable(int action, Object target, boolean enabled) {
        this.action = action;
        this.enabled = enabled;
        this.target = target;
    }

    /**
     * Fixes the code at 2, so run goes to updateUserAccountItem with this fragment.
     */
    public SettingsFlagRunnable(SettingsFragment target, boolean enabled) {
        this.action = 2;
        this.target = target;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                LoadDataAction.refreshAfterLoad(this.enabled, (DataDialogHolder) this.target);
                return;
            case 1:
                // Builds a FreeTrialVisibilityAction around the same fragment that it then passes
                // again as the argument.
                new FreeTrialVisibilityAction((SubscriptionsFragment) this.target).updateDescriptionVisibility(this.enabled, (SubscriptionsFragment) this.target);
                return;
            default:
                SettingsFragment.updateUserAccountItem((SettingsFragment) this.target, this.enabled);
                return;
        }
    }
}
