/*
 * Packages one deferred call for the settings screen. Each constructor fixes the action code from
 * its argument types, and run later forwards the stored data, fragment, flag and callback to one
 * of two static handlers. The StringBuilder constructor sets code 0, which goes to loadCloudData.
 * The CloudData constructor sets code 1, which reaches forwardSaveData through the default branch.
 */
package com.calderix.cantoneseguru.ui.settings;

import app.callbacks.DataDialogHolder;

import com.calderix.cantoneseguru.ui.settings.classes.CloudData;

public final class CloudDataLoadRunnable implements Runnable {
    public final int action;
    public final DataDialogHolder callback;
    public final boolean enabled;
    public final SettingsFragment fragment;
    /**
     * Typed as Object so both constructors can share it; run casts it back according to the action
     * code, so the code and the stored type must agree.
     */
    public final Object data;

    public CloudDataLoadRunnable(StringBuilder data, SettingsFragment fragment, boolean enabled, DataDialogHolder callback) {
        this.action = 0;
        this.data = data;
        this.fragment = fragment;
        this.enabled = enabled;
        this.callback = callback;
    }

    public CloudDataLoadRunnable(CloudData data, boolean enabled, SettingsFragment fragment, DataDialogHolder callback) {
        this.action = 1;
        this.data = data;
        this.enabled = enabled;
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                SettingsFragment$loadData$1.loadCloudData((StringBuilder) this.data, this.fragment, enabled, callback);
                return;
            default:
                SettingsFragment f = this.fragment;
                SettingsFragment.forwardSaveData((CloudData) this.data, enabled, f, callback);
                return;
        }
    }
}
