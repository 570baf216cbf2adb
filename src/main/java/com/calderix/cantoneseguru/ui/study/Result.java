/*
 * Click listener for a DrawingStudy whose action depends on which constructor built it:
 * onEditListClick or toggleDrawingList, both given the adapter, study, context and clicked view.
 */
package com.calderix.cantoneseguru.ui.study;

import android.content.Context;
import android.view.View;

import app.database.DrawingStudy;

public final class Result implements View.OnClickListener {
    public final int kind;
    public final DrawingStudyItemAdapter adapter;
    public final DrawingStudy study;
    public final Context context;

    /**
     * Context before study sets kind 0, and study before context sets kind 1, so swapping those
     * two arguments swaps the action. Passing null for both does not compile, because the call is
     * ambiguous.
     */
    public Result(DrawingStudyItemAdapter adapter, Context context, DrawingStudy study) {
        this.kind = 0;
        this.adapter = adapter;
        this.context = context;
        this.study = study;
    }

    public Result(DrawingStudyItemAdapter adapter, DrawingStudy study, Context context) {
        this.kind = 1;
        this.adapter = adapter;
        this.study = study;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                DrawingStudyItemAdapter.onEditListClick(adapter, study, context, view);
                break;
            default:
                DrawingStudyItemAdapter.toggleDrawingList(adapter, study, context, view);
        }
    }
}
