/*
 * Runs the confirm or cancel step of either the delete dialog or the duplicate dialog, giving the
 * handler both the fragment and the MessageDialog it came from.
 */
package com.calderix.cantoneseguru.ui.study;

import app.callbacks.MessageDialog;

public final class EditionRunnable implements Runnable {
    public final int kind;
    public final StudyListEditionFragment fragment;
    public final MessageDialog dialog;

    public EditionRunnable(StudyListEditionFragment fragment, MessageDialog messageDialog, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.dialog = messageDialog;
    }

    @Override
    public final void run() {
        switch (kind) {
            // The pairs are not in the same order: delete uses 0 to confirm and 1 to cancel, while
            // duplicate uses 2 to cancel and 3 or any other value to confirm.
            case 0:
                StudyListEditionFragment$delete$1.onConfirm(fragment, dialog);
                break;
            case 1:
                StudyListEditionFragment$delete$1.onCancel(fragment, dialog);
                break;
            case 2:
                StudyListEditionFragment$duplicate$duplicate$1.onCancel(fragment, dialog);
                break;
            default:
                StudyListEditionFragment$duplicate$duplicate$1.onConfirm(fragment, dialog);
        }
    }
}
