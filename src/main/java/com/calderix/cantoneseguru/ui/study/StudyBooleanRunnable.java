/*
 * Passes a stored boolean to one of two study fragments, casting the CustomFragment field by the
 * action code. Code 0 sends it to StudyContentsFragment.applyLoadedStudies and any other code to
 * StudyListsFragment.onListsUpdated. A fragment of the wrong type for the code throws
 * ClassCastException when the runnable runs.
 */
package com.calderix.cantoneseguru.ui.study;

import com.calderix.cantoneseguru.classes.CustomFragment;

public final class StudyBooleanRunnable implements Runnable {
    public final int action;
    public final CustomFragment fragment;
    public final boolean enabled;

    public StudyBooleanRunnable(CustomFragment fragment, boolean enabled, int action) {
        this.action = action;
        this.fragment = fragment;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                StudyContentsFragment.applyLoadedStudies((StudyContentsFragment) this.fragment, this.enabled);
                return;
            default:
                StudyListsFragment.onListsUpdated((StudyListsFragment) this.fragment, this.enabled);
        }
    }
}
