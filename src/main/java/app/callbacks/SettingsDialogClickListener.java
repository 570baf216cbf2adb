package app.callbacks;

import android.app.Dialog;
import android.view.View;

import com.calderix.cantoneseguru.ui.settings.SettingsFragment;

/**
 * The device buttons of the backup dialog. Mode 0 saves the data to a file the user picks, any
 * other mode restores it from one. The dialog closes first: the save and the restore report their
 * progress through MainActivity's progress dialog.
 */
public final class SettingsDialogClickListener implements View.OnClickListener {
    public final DataDialogHolder holder;
    public final SettingsFragment fragment;
    public final int mode;

    public SettingsDialogClickListener(DataDialogHolder holder, SettingsFragment fragment, int mode) {
        this.holder = holder;
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        Dialog dialog = holder != null ? holder.dialog : null;
        if (dialog != null) {
            dialog.dismiss();
        }
        if (mode == 0) {
            fragment.saveData(false, null);
        } else {
            fragment.loadData();
        }
    }
}
