/*
 * Runs one of six static steps against a SettingsFragment, picked by the action code. Codes 0 to 4
 * each name a step, and any other value calls restoreUi.
 */
package com.calderix.cantoneseguru.ui.settings;

public final class SettingsFragmentRunnable implements Runnable {
    public final int action;
    public final SettingsFragment fragment;

    public SettingsFragmentRunnable(SettingsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Code 0 goes through DeleteUserAction, while codes 1 to 4 and the default call
        // SettingsFragment directly. Every case receives the same stored fragment.
        switch (this.action) {
            case 0:
                DeleteUserAction.restoreAccountUi(this.fragment);
                return;
            case 1:
                SettingsFragment.applyUserRightsTitles(this.fragment);
                return;
            case 2:
                SettingsFragment.callOnCreateViewLoad(this.fragment);
                return;
            case 3:
                SettingsFragment.notifyAdapterMenuMoved(this.fragment);
                return;
            case 4:
                SettingsFragment.disableUiForDeletion(this.fragment);
                return;
            default:
                SettingsFragment.restoreUi(this.fragment);
                return;
        }
    }
}
