/*
 * Click listener for a row of the drawing study adapter. Kind 0 calls onItemCheckClick, 1
 * onItemClick, 2 onAssociationsClick, and 3 or any other value onIntensiveWritingClick. Each
 * receives the adapter, study, holder and clicked view in that order.
 */
package com.calderix.cantoneseguru.ui.study;

import android.view.View;

import app.database.DrawingStudy;

public final class UpdateVisibility implements View.OnClickListener {
    public final int kind;
    public final DrawingStudyItemAdapter adapter;
    public final DrawingStudy study;
    public final DrawingStudyItemAdapter.ItemViewHolder holder;

    /**
     * The two constructors differ only in whether the study or the holder comes second. Both fill
     * the same fields, so they build identical listeners, and a call passing null for both does
     * not compile because it is ambiguous.
     */
    public UpdateVisibility(DrawingStudyItemAdapter drawingStudyItemAdapter, DrawingStudy study, DrawingStudyItemAdapter.ItemViewHolder itemViewHolder, int kind) {
        this.kind = kind;
        this.adapter = drawingStudyItemAdapter;
        this.study = study;
        this.holder = itemViewHolder;
    }


    public UpdateVisibility(DrawingStudyItemAdapter adapter, DrawingStudyItemAdapter.ItemViewHolder holder, DrawingStudy study, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.holder = holder;
        this.study = study;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                DrawingStudyItemAdapter.onItemCheckClick(adapter, study, holder, view);
                break;
            case 1:
                DrawingStudyItemAdapter.onItemClick(adapter, study, holder, view);
                break;
            case 2:
                DrawingStudyItemAdapter.onAssociationsClick(adapter, study, holder, view);
                break;
            default:
                DrawingStudyItemAdapter.onIntensiveWritingClick(adapter, study, holder, view);
        }
    }
}
