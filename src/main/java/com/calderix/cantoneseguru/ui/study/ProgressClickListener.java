/*
 * A click listener for ProgressFragment that forwards the stored fragment and the clicked view to
 * a static handler chosen by the action code.
 */
package com.calderix.cantoneseguru.ui.study;

import android.view.View;

public final class ProgressClickListener implements View.OnClickListener {
    public final int action;
    public final ProgressFragment fragment;

    /**
     * The fragment sits in a final field, so the listener keeps a reference to it for as long as
     * the listener itself is reachable.
     */
    public ProgressClickListener(ProgressFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // 0 and 1 are the calendar's previous and next month buttons, and 2 is back. Any other
        // value opens help.
        switch (this.action) {
            case 0:
                ProgressFragment.onPreviousMonthClicked(this.fragment, view);
                return;
            case 1:
                ProgressFragment.onNextMonthClicked(this.fragment, view);
                return;
            case 2:
                ProgressFragment.onBackClicked(this.fragment, view);
                return;
            default:
                ProgressFragment.onHelpClicked(this.fragment, view);
                return;
        }
    }
}
