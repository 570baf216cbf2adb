/*
 * Runnable that runs one of thirteen routines, each given only the stored fragment. Most are
 * StudyListsFragment statics. Code 0 uses LoadDrawingListsBody.Companion, code 1
 * StudyListsOnlineLoaderKt, and the default StudyListsTabListener.Companion.
 */
package com.calderix.cantoneseguru.ui.study;

public final class StudyListsActionRunnable implements Runnable {

    // Selects which task is run.
    public final int action;
    /**
     * Read when run executes, not when the runnable is created, so each routine acts on the
     * fragment's state at that moment.
     */
    public final StudyListsFragment fragment;

    public StudyListsActionRunnable(StudyListsFragment studyListsFragment, int i) {
        this.action = i;
        this.fragment = studyListsFragment;
    }

    @Override
    public final void run() {
        // Codes 0 through 11 each map to one routine. Code 12 and any other value, negatives
        // included, fall to applyTabSelection. Callers pass bare integers, so renumbering a case
        // changes what existing callers run.
        switch (this.action) {
            case 0:
                LoadDrawingListsBody.Companion.refreshAfterLoad(this.fragment);
                return;
            case 1:
                StudyListsOnlineLoaderKt.hideOnlineProgressAndEmpty(this.fragment);
                return;
            case 2:
                StudyListsFragment.updateProgress2(this.fragment);
                return;
            case 3:
                StudyListsFragment.runCheckUpdate(this.fragment);
                return;
            case 4:
                StudyListsFragment.handleCheckUpdate(this.fragment);
                return;
            case 5:
                StudyListsFragment.handleSearchViewExpand(this.fragment);
                return;
            case 6:
                StudyListsFragment.handleTabLayoutSelect(this.fragment);
                return;
            case 7:
                StudyListsFragment.checkUpdate2(this.fragment);
                return;
            case 8:
                StudyListsFragment.checkTabLayoutPosition2(this.fragment);
                return;
            case 9:
                StudyListsFragment.handleCreateViewRefresh(this.fragment);
                return;
            case 10:
                StudyListsFragment.updateBadge2(this.fragment);
                return;
            case 11:
                StudyListsFragment.handleListsRefresh(this.fragment);
                return;
            default:
                StudyListsTabListener.Companion.applyTabSelection(this.fragment);
                return;
        }
    }
}
