/*
 * Performs one of ten steps on a StudyContentsFragment, picked by the action code, with the stored
 * fragment as the only argument.
 */
package com.calderix.cantoneseguru.ui.study;

public final class StudyContentsRunnable implements Runnable {
    public final int action;
    public final StudyContentsFragment fragment;

    public StudyContentsRunnable(StudyContentsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Code 0 is the only one routed through the ActionSelectionCompleted companion. Codes 1 to
        // 8 call StudyContentsFragment statics, and any other value calls showOnlineError.
        switch (this.action) {
            case 0:
                ActionSelectionCompleted.Companion.refreshAfterSelection(this.fragment);
                return;
            case 1:
                StudyContentsFragment.toggleSearchBar(this.fragment);
                return;
            case 2:
                StudyContentsFragment.refreshContents(this.fragment);
                return;
            case 3:
                StudyContentsFragment.commitSelection(this.fragment);
                return;
            case 4:
                StudyContentsFragment.onSaveAction(this.fragment);
                return;
            case 5:
                StudyContentsFragment.onEditListClick(this.fragment);
                return;
            case 6:
                StudyContentsFragment.refreshCheckAllState(this.fragment);
                return;
            case 7:
                StudyContentsFragment.showNoResultsOnline(this.fragment);
                return;
            case 8:
                StudyContentsFragment.resetOnlineState(this.fragment);
                return;
            default:
                StudyContentsFragment.showOnlineError(this.fragment);
        }
    }
}
