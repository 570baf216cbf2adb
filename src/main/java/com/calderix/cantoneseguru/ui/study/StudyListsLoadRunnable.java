/*
 * Runnable that passes the stored fragment and AssociationParameters to one of two
 * StudyListsFragment callbacks. Code 0 calls onDrawingListsLoaded and any other code calls
 * handleParametersLoaded.
 */
package com.calderix.cantoneseguru.ui.study;

import model.AssociationParameters;

public final class StudyListsLoadRunnable implements Runnable {

    // Selects which task is run.
    public final int action;
    public final StudyListsFragment fragment;

    /**
     * Passed as the same object; any state it holds is read by the callback only when run
     * executes.
     */
    public final AssociationParameters parameters;

    public StudyListsLoadRunnable(StudyListsFragment studyListsFragment, AssociationParameters associationParameters, int i) {
        this.action = i;
        this.fragment = studyListsFragment;
        this.parameters = associationParameters;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                StudyListsFragment.onDrawingListsLoaded(this.fragment, this.parameters);
                return;
            default:
                StudyListsFragment.handleParametersLoaded(this.fragment, this.parameters);
                return;
        }
    }
}
