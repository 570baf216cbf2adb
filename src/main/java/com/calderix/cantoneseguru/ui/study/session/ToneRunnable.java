/*
 * Packs eight deferred ToneFragment steps into one Runnable, chosen by kind. They cover scrolling
 * to placeholders, setting, syncing and invalidating the drawing view, refreshing the flashcard,
 * and the delay completion and timeout checks. Each step receives only the fragment, so any other
 * input it needs must already be held by the fragment when the runnable executes.
 */
package com.calderix.cantoneseguru.ui.study.session;

public final class ToneRunnable implements Runnable {
    public final int kind;
    public final ToneFragment fragment;

    public ToneRunnable(ToneFragment toneFragment, int kind) {
        this.kind = kind;
        this.fragment = toneFragment;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ToneFragment.scrollToCurrentPlaceholder(this.fragment);
                return;
            case 1:
                ToneFragment.scrollToPlaceholder(this.fragment);
                return;
            case 2:
                ToneFragment.setDrawingViewDeferred(this.fragment);
                return;
            case 3:
                ToneFragment.refreshFlashcard(this.fragment);
                return;
            case 4:
                ToneFragment.completeAfterDelay(this.fragment);
                return;
            case 5:
                ToneFragment.checkDelayTimeout(this.fragment);
                return;
            case 6:
                ToneFragment.syncFlashcardDrawing(this.fragment);
                return;
            default:
                ToneFragment.invalidateDrawing(this.fragment);
                return;
        }
    }
}
