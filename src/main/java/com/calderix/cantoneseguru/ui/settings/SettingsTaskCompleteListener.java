/*
 * A Play services task completion listener that hands the finished Task and the stored fragment to
 * one of three static handlers.
 */
package com.calderix.cantoneseguru.ui.settings;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class SettingsTaskCompleteListener implements OnCompleteListener {
    public final int action;
    public final SettingsFragment fragment;

    public SettingsTaskCompleteListener(SettingsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onComplete(Task task) {
        // Codes 0 and 1 go to the two delete-user completion handlers and any other value goes to
        // onSignOutComplete. The listener itself never checks whether the task succeeded.
        switch (this.action) {
            case 0:
                SettingsFragment$deleteUser$2.onDeleteUserTaskComplete(this.fragment, task);
                return;
            case 1:
                SettingsFragment$deleteUser$2$1$2$1.onTaskComplete(this.fragment, task);
                return;
            default:
                SettingsFragment.onSignOutComplete(this.fragment, task);
                return;
        }
    }
}
