/*
 * Dispatches a click on a study list management row to one of two static handlers: onCheckRowTap
 * for kind 0 and onCheckRowClick otherwise. Each receives only the stored ItemViewHolder and the
 * clicked view.
 */
package com.calderix.cantoneseguru.ui.study;

import android.view.View;

public final class ItemHolderClickListener implements View.OnClickListener {
    public final int kind;
    public final StudyListManagementFragment.StudyListManagementItemAdapter.ItemViewHolder holder;

    public ItemHolderClickListener(StudyListManagementFragment.StudyListManagementItemAdapter.ItemViewHolder itemViewHolder, int kind) {
        this.kind = kind;
        this.holder = itemViewHolder;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                StudyListManagementFragment.StudyListManagementItemAdapter.onCheckRowTap(holder, view);
                break;
            default:
                StudyListManagementFragment.StudyListManagementItemAdapter.onCheckRowClick(holder, view);
        }
    }
}
