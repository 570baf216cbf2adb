/*
 * Hands a StudyContentsFragment and a MessageDialog to one of two ContextItemSelectedAction
 * companion helpers. Code 0 calls postDialogToView and any other code calls
 * hideProgressAndDismiss, with the same fragment and dialog in both cases.
 */
package com.calderix.cantoneseguru.ui.study;

import app.callbacks.MessageDialog;

public final class StudyFileRunnable implements Runnable {
    public final int action;
    public final StudyContentsFragment fragment;
    public final MessageDialog callback;

    public StudyFileRunnable(StudyContentsFragment fragment, MessageDialog callback, int action) {
        this.action = action;
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                ContextItemSelectedAction.Companion.postDialogToView(this.fragment, this.callback);
                return;
            default:
                ContextItemSelectedAction.Companion.hideProgressAndDismiss(this.fragment, this.callback);
        }
    }
}
