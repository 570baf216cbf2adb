/*
 * Routes checked-state changes from three IntensiveWritingActivity switches to their static
 * handlers: code 0 goes to the writing switch handler, 1 to the tone switch handler, and any other
 * value to the group switch handler. Each handler receives the activity, the control and its new
 * checked state.
 */
package com.calderix.cantoneseguru.ui.study.session;

import android.widget.CompoundButton;

public final class IntensiveCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final IntensiveWritingActivity activity;

    public IntensiveCheckListener(IntensiveWritingActivity intensiveWritingActivity, int kind) {
        this.kind = kind;
        this.activity = intensiveWritingActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        switch (this.kind) {
            case 0:
                IntensiveWritingActivity.onWritingSwitchChanged(this.activity, button, isChecked);
                return;
            case 1:
                IntensiveWritingActivity.onToneSwitchChanged(this.activity, button, isChecked);
                return;
            default:
                IntensiveWritingActivity.onGroupSwitchChanged(this.activity, button, isChecked);
                return;
        }
    }
}
