package listeners.click;

import android.content.DialogInterface;

import app.callbacks.RadioGroupHandler;

/**
 * Dismiss listener of the session's flashcard-settings dialog: runs the handler's onClose. kind
 * is the dialog's number among those the session builds (2 for this one).
 */
public final class DismissAction implements DialogInterface.OnDismissListener {
    public final RadioGroupHandler handler;
    public final int kind;

    public DismissAction(RadioGroupHandler handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (handler.onClose != null) {
            handler.onClose.invoke();
        }
    }
}
