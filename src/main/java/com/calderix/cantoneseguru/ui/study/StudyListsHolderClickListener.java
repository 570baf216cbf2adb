/*
 * Click listener for a list row that passes the adapter, the row's holder, a context and the
 * clicked view to one of three StudyListsItemAdapter methods. Code 0 opens combined progress, 1
 * opens the session streak, and any other value opens completed progress.
 */
package com.calderix.cantoneseguru.ui.study;

import android.content.Context;
import android.view.View;

public final class StudyListsHolderClickListener implements View.OnClickListener {

    // Selects which handler the click is forwarded to.
    public final int action;
    public final StudyListsFragment.StudyListsItemAdapter adapter;

    /**
     * The exact holder object given at construction is passed on. A handler therefore sees
     * whatever the holder contains at click time, not a copy of it.
     */
    public final StudyListsFragment.StudyListsItemAdapter.ItemViewHolder holder;
    public final Context context;

    public StudyListsHolderClickListener(StudyListsFragment.StudyListsItemAdapter studyListsItemAdapter, StudyListsFragment.StudyListsItemAdapter.ItemViewHolder itemViewHolder, Context context, int i) {
        this.action = i;
        this.adapter = studyListsItemAdapter;
        this.holder = itemViewHolder;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // The local variable only holds the same holder reference; each branch passes its
                // arguments in the same order.
                StudyListsFragment.StudyListsItemAdapter.ItemViewHolder combinedHolder = this.holder;
                StudyListsFragment.StudyListsItemAdapter.openCombinedProgress(this.adapter, combinedHolder, this.context, view);
                return;
            case 1:
                StudyListsFragment.StudyListsItemAdapter.ItemViewHolder streakHolder = this.holder;
                StudyListsFragment.StudyListsItemAdapter.openSessionStreak(this.adapter, streakHolder, this.context, view);
                return;
            default:
                StudyListsFragment.StudyListsItemAdapter.ItemViewHolder completedHolder = this.holder;
                StudyListsFragment.StudyListsItemAdapter.openCompletedProgress(this.adapter, completedHolder, this.context, view);
                return;
        }
    }
}
