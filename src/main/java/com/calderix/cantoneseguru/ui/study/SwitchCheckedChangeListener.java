/*
 * Checked-change listener that forwards the switch and its new state, plus four untyped values, to
 * one of three handlers. Code 0 reaches ItemDetailsFragment.handleIncludedChanged. Code 1 reaches
 * StudyListManagementFragment's item adapter. Any other value reaches StudyListsFragment's item
 * adapter. The slots are cast according to the code.
 */
package com.calderix.cantoneseguru.ui.study;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import app.database.Lesson;

public final class SwitchCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    // Selects which handler the change is forwarded to; the values' types depend on it.
    public final int action;
    /**
     * For code 0 the slots hold a fragment, an ImageView, a TextView and a SwitchCompat. For the
     * other codes they hold a Lesson, an adapter, its holder and a Context. Wrong types only fail,
     * with ClassCastException, when the switch is toggled.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public SwitchCheckedChangeListener(Object first, Object second, Object third, Object fourth, int i) {
        this.action = i;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // isChecked is forwarded as received, so handlers get the new state, not the state before
        // the toggle.
        switch (this.action) {
            case 0:
                ItemDetailsFragment.handleIncludedChanged((ItemDetailsFragment) this.first, (ImageView) this.second, (TextView) this.third, (SwitchCompat) this.fourth, compoundButton, isChecked);
                return;
            case 1:
                StudyListManagementFragment.StudyListManagementItemAdapter.onFavoriteCheckChanged((Lesson) this.first, (StudyListManagementFragment.StudyListManagementItemAdapter) this.second, (StudyListManagementFragment.StudyListManagementItemAdapter.ItemViewHolder) this.third, (Context) this.fourth, compoundButton, isChecked);
                return;
            default:
                StudyListsFragment.StudyListsItemAdapter.onSelectionToggled((Lesson) this.first, (StudyListsFragment.StudyListsItemAdapter) this.second, (StudyListsFragment.StudyListsItemAdapter.ItemViewHolder) this.third, (Context) this.fourth, compoundButton, isChecked);
                return;
        }
    }
}
