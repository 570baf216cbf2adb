/*
 * Sends a view click to one of four static ReferenceDateFragment handlers, chosen by an integer
 * mode. The MeasureUnit and fragment captured at construction go along with the clicked view.
 */
package com.calderix.cantoneseguru.ui.reference.fragments;

import app.database.MeasureUnit;

import android.view.View;

public final class DateFragmentClickListener implements View.OnClickListener {

    public final int mode;
    public final ReferenceDateFragment fragment;
    public final MeasureUnit source;

    /**
     * This form fixes mode at 0, so its clicks always reach onVocabularyItemClick.
     */
    public DateFragmentClickListener(MeasureUnit source, ReferenceDateFragment fragment) {
        this.source = source;
        this.fragment = fragment;
        this.mode = 0;
    }

    /**
     * Modes 1 and 2 reach the two days handlers. Mode 3 and every value outside 0 to 2, negatives
     * included, reach onMonthItemClick.
     */
    public DateFragmentClickListener(ReferenceDateFragment fragment, MeasureUnit s, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.source = s;
    }


    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ReferenceDateFragment.onVocabularyItemClick(this.source, fragment, view);
                return;
            case 1:
                ReferenceDateFragment.onDaysOneItemClick(this.source, fragment, view);
                return;
            case 2:
                ReferenceDateFragment.onDaysTwoItemClick(this.source, fragment, view);
                return;
            default:
                ReferenceDateFragment.onMonthItemClick(this.source, fragment, view);
        }
    }
}
