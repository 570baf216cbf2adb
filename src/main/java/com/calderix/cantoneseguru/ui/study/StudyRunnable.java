/*
 * Finishes a StudyContentsFragment action by passing the fragment and a Kotlin no-argument
 * callback to one of four static helpers picked by the action code.
 */
package com.calderix.cantoneseguru.ui.study;

import kotlin.jvm.functions.Function0;

public final class StudyRunnable implements Runnable {
    public final int action;
    public final StudyContentsFragment fragment;
    public final Function0 callback;

    public StudyRunnable(StudyContentsFragment fragment, Function0 callback, int action) {
        this.action = action;
        this.fragment = fragment;
        this.callback = callback;
    }

    /**
     * Fixes the code at 6, which reaches the default branch and updateCharactersUi. Any code above
     * 5 given to the three-argument constructor does the same.
     */
    public StudyRunnable(StudyContentsFragment fragment, Function0 callback) {
        this.action = 6;
        this.callback = callback;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Codes come in pairs that reach the same helper: 0 and 1 call ActionDeleteAction, 2 and 3
        // ActionSaveFavoritesAction, and 4 and 5 ActionSaveProgressAction. Nothing in run tells
        // the two codes of a pair apart.
        switch (this.action) {
            case 0:
                ActionDeleteAction.Companion.finishAction(this.fragment, this.callback);
                return;
            case 1:
                ActionDeleteAction.Companion.finishAction(this.fragment, this.callback);
                return;
            case 2:
                ActionSaveFavoritesAction.Companion.finishAction(this.fragment, this.callback);
                return;
            case 3:
                ActionSaveFavoritesAction.Companion.finishAction(this.fragment, this.callback);
                return;
            case 4:
                ActionSaveProgressAction.Companion.finishAction(this.fragment, this.callback);
                return;
            case 5:
                ActionSaveProgressAction.Companion.finishAction(this.fragment, this.callback);
                return;
            default:
                Function0 callback1 = this.callback;
                StudyContentsFragment.updateCharactersUi(this.fragment, callback1);
        }
    }
}
