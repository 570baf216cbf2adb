/*
 * Turns a click into a call on DrawingStudyItemAdapter: kind 0 calls checkAllItems and any other
 * kind calls uncheckAllItems. Each gets the stored adapter, the stored DrawingStudy and the
 * clicked view.
 */
package com.calderix.cantoneseguru.ui.study;

import android.view.View;

import app.database.DrawingStudy;

public final class PendingCallbacks implements View.OnClickListener {
    public final int kind;
    public final DrawingStudyItemAdapter adapter;
    public final DrawingStudy study;

    /**
     * Adapter and study are final, so they stay fixed for the listener's lifetime.
     */
    public PendingCallbacks(DrawingStudyItemAdapter drawingStudyItemAdapter, DrawingStudy study, int kind) {
        this.kind = kind;
        this.adapter = drawingStudyItemAdapter;
        this.study = study;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                DrawingStudyItemAdapter.checkAllItems(adapter, study, view);
                break;
            default:
                DrawingStudyItemAdapter.uncheckAllItems(adapter, study, view);
        }
    }
}
