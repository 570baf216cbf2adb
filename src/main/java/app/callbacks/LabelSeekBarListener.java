/*
 * Mirrors a three-step seek bar into the button size preference: each progress change shows a
 * small, medium or large label and stores the raw progress as buttonSize, then saves.
 */
package app.callbacks;


import com.calderix.cantoneseguru.R;
import com.calderix.cantoneseguru.classes.ApplicationController;
import android.content.Context;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calderix.cantoneseguru.classes.Utils;
import com.calderix.cantoneseguru.views.SettingsSession;

import kotlin.jvm.internal.Intrinsics;

public final class LabelSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final SettingsSession settingsSession;
    public final Context context;

    public LabelSeekBarListener(SettingsSession settingsSession, Context context) {
        this.settingsSession = settingsSession;
        this.context = context;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        TextView label = settingsSession.sizeText;
        if (label != null) {
            int labelText;
            // 0 maps to small and 1 to medium; any other value maps to large. For example,
            // progress 2 shows large, and so would 5, while 5 itself would be stored below.
            switch (progress) {
                case 0:
                    labelText = R.string.seekbar_label_small;
                    break;
                case 1:
                    labelText = R.string.seekbar_label_medium;
                    break;
                default:
                    labelText = R.string.seekbar_label_large;
                    break;
            }
            label.setText(Utils.Companion.getString(context, labelText));
        }
        // The preference is written even when sizeText is null, so the setting changes without a
        // visible label.
        ApplicationController.Companion.getInstance().getPreferences().buttonSize = progress;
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
