/*
 * Wraps four IntensiveWritingActivity steps in one Runnable so each can be scheduled for later.
 * Code 0 runs onScoreStep, 1 runs startSessionAndHideLoading, 2 runs applyItemLevel, and any other
 * value runs onReloadItems.
 */
package com.calderix.cantoneseguru.ui.study.session;

public final class IntensiveRunnable implements Runnable {
    public final int kind;
    public final IntensiveWritingActivity activity;

    public IntensiveRunnable(IntensiveWritingActivity intensiveWritingActivity, int kind) {
        this.kind = kind;
        this.activity = intensiveWritingActivity;
    }

    @Override
    public final void run() {
        // Nothing here orders the steps relative to one another; that depends only on when callers
        // post them.
        switch (this.kind) {
            case 0:
                IntensiveWritingActivity scoreActivity = this.activity;
                IntensiveWritingActivity$onCreate$7$1.onScoreStep(scoreActivity);
                return;
            case 1:
                IntensiveWritingActivity preStartActivity = this.activity;
                IntensiveWritingActivity$preStartSession$1.startSessionAndHideLoading(preStartActivity);
                return;
            case 2:
                IntensiveWritingActivity levelActivity = this.activity;
                IntensiveWritingActivity.applyItemLevel(levelActivity);
                return;
            default:
                IntensiveWritingActivity reloadActivity = this.activity;
                IntensiveWritingActivity.onReloadItems(reloadActivity);
                return;
        }
    }
}
