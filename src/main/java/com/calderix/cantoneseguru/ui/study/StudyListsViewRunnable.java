/*
 * Runnable that calls one of two StudyListsOnlineLoaderKt routines, each given the fragment, the
 * target fragment and the view in that order. Code 0 sets the online adapter and refreshes; any
 * other code resets it and refreshes.
 */
package com.calderix.cantoneseguru.ui.study;

import android.view.View;

public final class StudyListsViewRunnable implements Runnable {

    // Selects which task is run.
    public final int action;
    public final StudyListsFragment fragment;
    /**
     * Kept apart from fragment because the routines take both; the two may or may not be the same
     * object.
     */
    public final StudyListsFragment targetFragment;
    public final View view;

    public StudyListsViewRunnable(StudyListsFragment studyListsFragment, StudyListsFragment targetFragment, View view, int i) {
        this.action = i;
        this.fragment = studyListsFragment;
        this.targetFragment = targetFragment;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                StudyListsOnlineLoaderKt.setOnlineAdapterAndRefresh(this.fragment, this.targetFragment, this.view);
                return;
            default:
                StudyListsOnlineLoaderKt.resetOnlineAdapterAndRefresh(this.fragment, this.targetFragment, this.view);
                return;
        }
    }
}
