/*
 * Defers one of eight StudyListEditionFragment actions, picked by kind, until the runnable is run;
 * besides the kind, the fragment is the only state it carries.
 */
package com.calderix.cantoneseguru.ui.study;

public final class DelayedRunnable implements Runnable {
    public final int kind;
    public final StudyListEditionFragment fragment;

    public DelayedRunnable(StudyListEditionFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Kinds 0 and 1 call instance methods, so a null fragment throws
                // NullPointerException here; the other kinds pass it to static methods instead.
                fragment.selectCurrentTab();
                break;
            case 1:
                fragment.unlockEditing();
                break;
            case 2:
                StudyListEditionFragment.loadTabs(fragment);
                break;
            case 3:
                StudyListEditionFragment.saveChanges(fragment);
                break;
            case 4:
                StudyListEditionFragment.dismissPanel(fragment);
                break;
            case 5:
                StudyListEditionFragment.refreshTabs(fragment);
                break;
            case 6:
                StudyListEditionFragment.validateInput(fragment);
                break;
            // Kind 7 and any unlisted value finish editing.
            default:
                StudyListEditionFragment.finishEditing(fragment);
        }
    }
}
