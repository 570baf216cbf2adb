/*
 * Defers one of four TranslationFragment steps: code 0 runs onItemLoaded, 1 onDelayTimeout, 2
 * onAnswerCompleted, and any other value onContinueVisible. Only the fragment is passed, so each
 * step relies on state already stored on it.
 */
package com.calderix.cantoneseguru.ui.study.session;

public final class TranslationRunnable implements Runnable {
    public final int kind;
    public final TranslationFragment fragment;

    public TranslationRunnable(TranslationFragment translationFragment, int kind) {
        this.kind = kind;
        this.fragment = translationFragment;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                TranslationFragment.onItemLoaded(this.fragment);
                return;
            case 1:
                TranslationFragment.onDelayTimeout(this.fragment);
                return;
            case 2:
                TranslationFragment.onAnswerCompleted(this.fragment);
                return;
            default:
                TranslationFragment.onContinueVisible(this.fragment);
                return;
        }
    }
}
