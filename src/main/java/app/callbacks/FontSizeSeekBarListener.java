/*
 * Mirrors a seek bar into the daily session limit: each progress change shows progress plus five
 * in the session count text, stores that value in the shared preferences and saves at once. Touch
 * start and stop only check their argument.
 */
package app.callbacks;


import com.calderix.cantoneseguru.classes.ApplicationController;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calderix.cantoneseguru.views.SettingsSession;

import kotlin.jvm.internal.Intrinsics;

public final class FontSizeSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final SettingsSession settingsSession;

    public FontSizeSeekBarListener(SettingsSession settingsSession) {
        this.settingsSession = settingsSession;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        // the slider starts at 5
        int newValue = progress + 5;
        // For example, progress 10 shows and stores 15, and progress 0 stores 5.
        TextView sliderValue = settingsSession.sessionCountText;
        if (sliderValue != null) {
            sliderValue.setText(String.valueOf(newValue));
        }
        // This is written and saved on every change, including programmatic ones where fromUser is
        // false, so a drag saves once per step.
        ApplicationController.Companion.getInstance().getPreferences().sessionDailyLimitCount = newValue;
        ApplicationController.Companion.getInstance().getPreferences().save();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
    }
}
