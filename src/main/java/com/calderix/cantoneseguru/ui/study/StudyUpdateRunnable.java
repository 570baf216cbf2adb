/*
 * Passes a Lesson, a StudyContentsFragment and a MessageDialog to an UpdateListCallback companion
 * helper. Code 0 calls saveListEntries and any other code calls notifyListUpdated, with the same
 * three arguments in the same order.
 */
package com.calderix.cantoneseguru.ui.study;

import app.database.Lesson;
import app.callbacks.MessageDialog;

public final class StudyUpdateRunnable implements Runnable {
    public final int action;
    public final Lesson item;
    public final StudyContentsFragment fragment;
    public final MessageDialog callback;

    public StudyUpdateRunnable(Lesson item, StudyContentsFragment fragment, MessageDialog callback, int action) {
        this.action = action;
        this.item = item;
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                UpdateListCallback.Companion.saveListEntries(this.item, this.fragment, this.callback);
                return;
            default:
                StudyContentsFragment fragment = this.fragment;
                MessageDialog callback = this.callback;
                UpdateListCallback.Companion.notifyListUpdated(this.item, fragment, callback);
        }
    }
}
