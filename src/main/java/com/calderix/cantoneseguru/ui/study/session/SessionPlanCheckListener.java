/*
 * Forwards checked-state changes in a study-plan row to one of two adapter handlers, passing the
 * row's Lesson and the adapter along with the control and its state. No kind code is passed in;
 * the constructor used fixes it.
 */
package com.calderix.cantoneseguru.ui.study.session;

import android.widget.CompoundButton;

import app.database.Lesson;

public final class SessionPlanCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final SessionStudyPlanFragment.SessionStudyPlanItemAdapter adapter;
    public final Lesson holder;

    /**
     * Adapter first gives code 0, which is handled by onFirstCheckedChanged.
     */
    public SessionPlanCheckListener(SessionStudyPlanFragment.SessionStudyPlanItemAdapter adapter, Lesson lesson) {
        this.kind = 0;
        this.adapter = adapter;
        this.holder = lesson;
    }

    /**
     * Lesson first gives code 1, which is handled by onSecondCheckedChanged, so swapping the
     * argument order switches the handler.
     */
    public SessionPlanCheckListener(Lesson lesson, SessionStudyPlanFragment.SessionStudyPlanItemAdapter adapter) {
        this.kind = 1;
        this.holder = lesson;
        this.adapter = adapter;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        switch (this.kind) {
            case 0:
                SessionStudyPlanFragment.SessionStudyPlanItemAdapter.onFirstCheckedChanged(this.holder, this.adapter, button, isChecked);
                return;
            default:
                SessionStudyPlanFragment.SessionStudyPlanItemAdapter.onSecondCheckedChanged(this.holder, this.adapter, button, isChecked);
                return;
        }
    }
}
