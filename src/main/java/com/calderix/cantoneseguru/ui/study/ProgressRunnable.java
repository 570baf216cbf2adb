/*
 * Performs one ProgressFragment static step on the stored fragment, picked by the final action
 * code. A single instance can be posted more than once and runs the same step each time.
 */
package com.calderix.cantoneseguru.ui.study;

public final class ProgressRunnable implements Runnable {

    public final int action;
    public final ProgressFragment fragment;

    public ProgressRunnable(ProgressFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Code 0 finishes loading the calendar, and 1 to 3 are the fragment's own steps. Values
        // outside 0 to 3 run onLayoutReady.
        switch (this.action) {
            // Each case returns right away, so exactly one step runs per call and codes are never
            // range-checked.
            case 0:
                ProgressFragment.onCalendarLoaded(this.fragment);
                return;
            case 1:
                ProgressFragment.showProgressBar(this.fragment);
                return;
            case 2:
                ProgressFragment.onResetFinished(this.fragment);
                return;
            case 3:
                ProgressFragment.scrollToCalendar(this.fragment);
                return;
            default:
                ProgressFragment.onLayoutReady(this.fragment);
                return;
        }
    }
}
