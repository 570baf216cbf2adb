/*
 * Forwards a click to one of two static handlers of StudyListsItemAdapter, chosen by the action
 * fixed at construction, passing along the adapter, the context and the clicked view. Action 0
 * goes to selectTodayElements.
 */
package com.calderix.cantoneseguru.ui.study;

import android.content.Context;
import android.view.View;

public final class StudyListsElementsClickListener implements View.OnClickListener {

    // Selects which handler the click is forwarded to.
    public final int action;
    public final StudyListsFragment.StudyListsItemAdapter adapter;

    public final Context context;

    public StudyListsElementsClickListener(StudyListsFragment.StudyListsItemAdapter studyListsItemAdapter, Context context, int i) {
        this.action = i;
        this.adapter = studyListsItemAdapter;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                StudyListsFragment.StudyListsItemAdapter.selectTodayElements(this.adapter, this.context, view);
                return;
            // Any action other than 0, negative values included, goes to selectCurrentElements.
            default:
                StudyListsFragment.StudyListsItemAdapter.selectCurrentElements(this.adapter, this.context, view);
                return;
        }
    }
}
