/*
 * Dispatches clicks from the study lists adapter: kind 0 calls openStoreClick and any other kind
 * calls refreshDailyWord, each with the stored adapter and the clicked view.
 */
package com.calderix.cantoneseguru.ui.study;

import android.view.View;

public final class StudyListsItemClickListener implements View.OnClickListener {
    public final int kind;
    public final StudyListsFragment.StudyListsItemAdapter adapter;

    /**
     * Unlike ContextClickListener, these handlers receive the adapter instance itself.
     */
    public StudyListsItemClickListener(StudyListsFragment.StudyListsItemAdapter studyListsItemAdapter, int kind) {
        this.kind = kind;
        this.adapter = studyListsItemAdapter;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                StudyListsFragment.StudyListsItemAdapter.openStoreClick(adapter, view);
                break;
            default:
                StudyListsFragment.StudyListsItemAdapter.refreshDailyWord(adapter, view);
        }
    }
}
