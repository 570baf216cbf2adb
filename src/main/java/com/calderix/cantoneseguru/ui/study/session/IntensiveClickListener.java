/*
 * Sends clicks from IntensiveWritingActivity controls to one static handler each, picked by the
 * kind code. The controls cover start, help, audio, results continue and close, restart, section
 * help, cancelling a pending action and back. Each handler receives the activity and the clicked
 * view.
 */
package com.calderix.cantoneseguru.ui.study.session;

import android.view.View;

public final class IntensiveClickListener implements View.OnClickListener {
    public final int kind;
    public final IntensiveWritingActivity activity;

    public IntensiveClickListener(IntensiveWritingActivity intensiveWritingActivity, int kind) {
        this.kind = kind;
        this.activity = intensiveWritingActivity;
    }

    @Override
    public final void onClick(View view) {
        // Code 8 and any unlisted value both reach onBackClick, so an out-of-range code acts like
        // the back button instead of doing nothing.
        switch (this.kind) {
            case 0:
                IntensiveWritingActivity.onStartClick(this.activity, view);
                return;
            case 1:
                IntensiveWritingActivity.onHelpClick(this.activity, view);
                return;
            case 2:
                IntensiveWritingActivity.onAudioClick(this.activity, view);
                return;
            case 3:
                IntensiveWritingActivity.onResultsContinueClick(this.activity, view);
                return;
            case 4:
                IntensiveWritingActivity.onRestartClick(this.activity, view);
                return;
            case 5:
                IntensiveWritingActivity.onResultsCloseClick(this.activity, view);
                return;
            case 6:
                IntensiveWritingActivity.onSectionsHelpClick(this.activity, view);
                return;
            case 7:
                IntensiveWritingActivity.onCancelPendingClick(this.activity, view);
                return;
            default:
                IntensiveWritingActivity.onBackClick(this.activity, view);
                return;
        }
    }
}
