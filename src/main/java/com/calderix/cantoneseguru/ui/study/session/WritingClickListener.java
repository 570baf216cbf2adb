/*
 * Sends clicks from WritingFragment controls to one static handler per control, chosen by kind.
 * The controls cover back, marking correct or incorrect, previous and next flashcard, flip text,
 * card, flip button, and cancelling or clearing strokes. Each handler receives the fragment and
 * the clicked view.
 */
package com.calderix.cantoneseguru.ui.study.session;

import android.view.View;

public final class WritingClickListener implements View.OnClickListener {
    public final int kind;
    public final WritingFragment fragment;

    public WritingClickListener(WritingFragment writingFragment, int kind) {
        this.kind = kind;
        this.fragment = writingFragment;
    }

    @Override
    public final void onClick(View view) {
        // Code 9 and every unlisted value reach onClearStrokesClicked, so an out-of-range code
        // calls that handler instead of being ignored.
        switch (this.kind) {
            case 0:
                WritingFragment.onBackClicked(this.fragment, view);
                return;
            case 1:
                WritingFragment.onCorrectClicked(this.fragment, view);
                return;
            case 2:
                WritingFragment.onIncorrectClicked(this.fragment, view);
                return;
            case 3:
                WritingFragment.onPreviousFlashcardClicked(this.fragment, view);
                return;
            case 4:
                WritingFragment.onNextFlashcardClicked(this.fragment, view);
                return;
            case 5:
                WritingFragment.onFlipTextClicked(this.fragment, view);
                return;
            case 6:
                WritingFragment.onCardClicked(this.fragment, view);
                return;
            case 7:
                WritingFragment.onFlipButtonClicked(this.fragment, view);
                return;
            case 8:
                WritingFragment.onCancelStrokesClicked(this.fragment, view);
                return;
            default:
                WritingFragment.onClearStrokesClicked(this.fragment, view);
                return;
        }
    }
}
