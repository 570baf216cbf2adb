/*
 * Failure listener for a Storage transfer that switches the backup dialog to an error state: its
 * label shows the error_hard string and its progress bar is hidden. Both kinds do this, and they
 * differ only in how a missing holder is handled.
 */
package app.database;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.callbacks.DataDialogHolder;

import com.google.android.gms.tasks.OnFailureListener;
import com.calderix.cantoneseguru.MainActivity;
import com.calderix.cantoneseguru.R;
import com.calderix.cantoneseguru.classes.Utils;

public final class FailureHandler implements OnFailureListener {
    public final int kind;
    public final DataDialogHolder views;

    public FailureHandler(DataDialogHolder dataDialogHolder, int i) {
        this.kind = i;
        this.views = dataDialogHolder;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        // Kind 0 checks the holder for null at each use; other kinds read its fields directly, so
        // they require a non-null holder.
        DataDialogHolder dataDialogHolder = this.views;
        switch (this.kind) {
            case 0:
                TextView textView = dataDialogHolder != null ? dataDialogHolder.progressLabel : null;
                if (textView != null) {
                    Dialog dialog = dataDialogHolder.dialog;
                    // The label text is resolved with the dialog's context, falling back to
                    // MainActivity.instance when there is no dialog or context.
                    Context context = dialog != null ? dialog.getContext() : null;
                    if (context == null) {
                        context = MainActivity.instance;
                    }
                    textView.setText(Utils.Companion.getString(context, R.string.error_hard));
                }
                View view = dataDialogHolder != null ? dataDialogHolder.progressValue : null;
                if (view != null) {
                    // 8 is View.GONE, so the bar is removed from layout rather than only made
                    // invisible.
                    view.setVisibility(8);
                    return;
                }
                return;
            default:
                TextView textView2 = dataDialogHolder.progressLabel;
                if (textView2 != null) {
                    Dialog dialog2 = dataDialogHolder.dialog;
                    Context context2 = dialog2 != null ? dialog2.getContext() : null;
                    if (context2 == null) {
                        context2 = MainActivity.instance;
                    }
                    textView2.setText(Utils.Companion.getString(context2, R.string.error_hard));
                }
                View view2 = dataDialogHolder.progressValue;
                if (view2 != null) {
                    view2.setVisibility(8);
                    return;
                }
                return;
        }
    }
}
