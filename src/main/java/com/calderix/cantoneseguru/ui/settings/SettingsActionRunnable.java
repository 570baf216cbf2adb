/*
 * Holds no target, only an action code that selects a static call. Code 0 calls
 * VacuumDatabaseAction.showEmptyProgressDialog, 1 calls stopUserRightsRefresh, and any other value
 * calls reloadStudyListsAndMain.
 */
package com.calderix.cantoneseguru.ui.settings;

public final class SettingsActionRunnable implements Runnable {
    public final int action;

    public SettingsActionRunnable(int action) {
        this.action = action;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                VacuumDatabaseAction.showEmptyProgressDialog();
                return;
            case 1:
                SettingsFragment.stopUserRightsRefresh();
                return;
            default:
                SettingsFragment.reloadStudyListsAndMain();
                return;
        }
    }
}
