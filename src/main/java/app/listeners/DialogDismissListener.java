package app.listeners;

import android.app.Dialog;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import app.callbacks.DataDialogHolder;
import app.callbacks.InfoDialog;

import com.calderix.cantoneseguru.views.SettingsSession;

/**
 * Close button of a dialog or panel. kind names what target is: 5 the backup dialog's
 * DataDialogHolder, 7 the session settings panel, which closes its drawer, and 8 an InfoDialog.
 * Any other kind expects the Dialog itself.
 */
public final class DialogDismissListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogDismissListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 5:
                dismiss(((DataDialogHolder) target).dialog);
                return;
            case 7:
                DrawerLayout drawerLayout = ((SettingsSession) target).getDrawerLayout();
                if (drawerLayout != null) {
                    drawerLayout.closeDrawers();
                }
                return;
            case 8:
                dismiss(((InfoDialog) target).dialog);
                return;
            default:
                dismiss((Dialog) target);
        }
    }

    private static void dismiss(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
