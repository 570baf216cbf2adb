/*
 * Runnable that hands the stored fragment and the current element of a ListDataSource to one of
 * two item-change notifiers. Code 0 uses StudyListsOnlineLoaderKt.notifyAdapterItemChanged and any
 * other code uses SetAdapterCoroutine.Companion.notifyOnlineItemChanged.
 */
package com.calderix.cantoneseguru.ui.study;

import model.ListDataSource;

public final class StudyListsDataRunnable implements Runnable {

    // Selects which task is run.
    public final int action;
    public final StudyListsFragment fragment;

    public final ListDataSource dataSource;

    public StudyListsDataRunnable(StudyListsFragment studyListsFragment, ListDataSource listDataSource, int i) {
        this.action = i;
        this.fragment = studyListsFragment;
        this.dataSource = listDataSource;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                // element is read when run executes, not when the runnable is built. A value
                // assigned to dataSource.element in between is what the notifier receives.
                StudyListsOnlineLoaderKt.notifyAdapterItemChanged(this.fragment, this.dataSource.element);
                return;
            default:
                SetAdapterCoroutine.Companion.notifyOnlineItemChanged(this.fragment, this.dataSource.element);
                return;
        }
    }
}
