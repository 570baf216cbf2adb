/*
 * Forwards a click on a study list entry with the captured lesson, adapter and context, then the
 * clicked view. Code 0 calls onItemSelectClick and every other value calls onItemClick; both are
 * on StudyListsFragment.StudyListsItemAdapter.
 */
package com.calderix.cantoneseguru.ui.study;

import android.content.Context;
import android.view.View;

import app.database.Lesson;

public final class StudyListActionClickListener implements View.OnClickListener {

    // Selects which handler the click is forwarded to.
    public final int action;
    /**
     * Captured per listener, so each list entry needs its own instance to report its own lesson.
     */
    public final Lesson lesson;

    public final StudyListsFragment.StudyListsItemAdapter adapter;
    public final Context context;

    public StudyListActionClickListener(Lesson lesson, StudyListsFragment.StudyListsItemAdapter studyListsItemAdapter, Context context, int i) {
        this.action = i;
        this.lesson = lesson;
        this.adapter = studyListsItemAdapter;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                StudyListsFragment.StudyListsItemAdapter.onItemSelectClick(this.lesson, this.adapter, this.context, view);
                return;
            default:
                StudyListsFragment.StudyListsItemAdapter.onItemClick(this.lesson, this.adapter, this.context, view);
                return;
        }
    }
}
