/*
 * Defers one of seven WritingFragment steps, chosen by kind: invalidating the drawing view,
 * focusing a placeholder, applying drawing settings, updating the flashcard, or updating delay
 * progress. Each step receives only the fragment, so it reads what it needs from the fragment when
 * run. Code 6 and any unlisted value run updateDelayProgress.
 */
package com.calderix.cantoneseguru.ui.study.session;

public final class WritingRunnable implements Runnable {
    public final int kind;
    public final WritingFragment fragment;

    public WritingRunnable(WritingFragment writingFragment, int kind) {
        this.kind = kind;
        this.fragment = writingFragment;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                WritingFragment.invalidateDrawingViewLater(this.fragment);
                return;
            case 1:
                WritingFragment.focusCurrentPlaceholder(this.fragment);
                return;
            case 2:
                WritingFragment.focusCharacterPlaceholder(this.fragment);
                return;
            case 3:
                WritingFragment.applyDrawingSettings(this.fragment);
                return;
            case 4:
                WritingFragment.updateFlashcardLater(this.fragment);
                return;
            case 5:
                WritingFragment.updateFlashcardView(this.fragment);
                return;
            default:
                WritingFragment.updateDelayProgress(this.fragment);
                return;
        }
    }
}
