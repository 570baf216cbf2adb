/*
 * A click listener shared across the study screens. It stores two untyped references, casts both
 * according to the action code, then calls one static handler with them and the clicked view. The
 * pair of types it expects depends entirely on the code chosen at construction.
 */
package com.calderix.cantoneseguru.ui.study;

import android.content.Context;
import android.view.View;

import app.database.Lesson;

public final class StudyClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;
    public final Object extra;

    public StudyClickListener(int action, Object target, Object extra) {
        this.action = action;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        // Expected target and extra for each code: 0 takes a ProgressFragment and a View; 1 a
        // FilterItemAdapter and its ItemViewHolder; 2 a DrawingStudyItemAdapter and a Context; 3 a
        // ProgressFragment and a DayViewContainer; 4 a Context and a String; 5 a
        // StudyListsItemAdapter and its ItemViewHolder; any other value a Context and a Lesson.
        switch (this.action) {
            case 0:
                ProgressFragment.onCalendarViewClicked((ProgressFragment) this.target, (View) this.extra, view);
                return;
            case 1:
                CharactersWritingFragment.FilterItemAdapter.onFilterItemClicked((CharactersWritingFragment.FilterItemAdapter) this.target, (CharactersWritingFragment.FilterItemAdapter.ItemViewHolder) this.extra, view);
                return;
            case 2:
                DrawingStudyItemAdapter.onUpdateListClick((DrawingStudyItemAdapter) this.target, (Context) this.extra, view);
                return;
            case 3:
                DayViewContainer.onDayClicked((ProgressFragment) this.target, (DayViewContainer) this.extra, view);
                return;
            case 4: {
                // Here and in the default branch the target is cast to Context rather than to a
                // fragment or adapter.
                String extra = (String) this.extra;
                StudyListsFragment.StudyListsItemAdapter.openWordDetails((Context) this.target, extra, view);
                return;
            }
            case 5:
                StudyListsFragment.StudyListsItemAdapter.startSessionFromButton((StudyListsFragment.StudyListsItemAdapter) this.target, (StudyListsFragment.StudyListsItemAdapter.ItemViewHolder) this.extra, view);
                return;
            default: {
                Lesson extra = (Lesson) this.extra;
                StudyListsFragment.StudyListsItemAdapter.shareItem((Context) this.target, extra, view);
                return;
            }
        }
    }
}
