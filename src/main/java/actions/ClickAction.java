package actions;

import app.callbacks.RadioGroupHandler;

import android.view.View;

/**
 * Close button of the session's flashcard-settings dialog: dismisses it, which runs its dismiss
 * listener. kind is the button's number among those the session builds (4 for this one).
 */
public final class ClickAction implements View.OnClickListener {
    public final RadioGroupHandler handler;
    public final int kind;

    public ClickAction(RadioGroupHandler handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (handler.dialog != null) {
            handler.dialog.dismiss();
        }
    }
}
