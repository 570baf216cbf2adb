/*
 * Handles the delete and edit buttons on a study list management row: kind 0 deletes and any other
 * kind edits. Each call passes the adapter, the row holder, the lesson and the clicked view.
 */
package com.calderix.cantoneseguru.ui.study;

import android.view.View;

import app.database.Lesson;

public final class ItemAdapterHolderClickListener implements View.OnClickListener {
    public final int kind;
    public final StudyListManagementFragment.StudyListManagementItemAdapter adapter;
    public final StudyListManagementFragment.StudyListManagementItemAdapter.ItemViewHolder holder;
    /**
     * The lesson is the one given at construction, not read from the holder at click time, so a
     * rebound holder needs a new listener to act on its new lesson.
     */
    public final Lesson lesson;

    public ItemAdapterHolderClickListener(StudyListManagementFragment.StudyListManagementItemAdapter studyListManagementItemAdapter, StudyListManagementFragment.StudyListManagementItemAdapter.ItemViewHolder itemViewHolder, Lesson lesson, int kind) {
        this.kind = kind;
        this.adapter = studyListManagementItemAdapter;
        this.holder = itemViewHolder;
        this.lesson = lesson;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                StudyListManagementFragment.StudyListManagementItemAdapter.onDeleteButtonClick(adapter, holder, lesson, view);
                break;
            default:
                StudyListManagementFragment.StudyListManagementItemAdapter.onEditButtonClick(adapter, holder, lesson, view);
        }
    }
}
