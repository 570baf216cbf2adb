/*
 * Routes clicks from TranslationFragment controls to one static handler per control, selected by
 * kind. The controls are the flip button, card flip, translation, continue, four numbered buttons
 * and the flashcard. Each handler receives the fragment and the clicked view.
 */
package com.calderix.cantoneseguru.ui.study.session;

import android.view.View;

public final class TranslationClickListener implements View.OnClickListener {
    public final int kind;
    public final TranslationFragment fragment;

    public TranslationClickListener(TranslationFragment translationFragment, int kind) {
        this.kind = kind;
        this.fragment = translationFragment;
    }

    @Override
    public final void onClick(View view) {
        // Codes 4 to 7 are the numbered buttons, button n being code n + 3. Code 8 and any
        // unlisted value go to onFlashcardClick.
        switch (this.kind) {
            case 0:
                TranslationFragment.onFlipButtonClick(this.fragment, view);
                return;
            case 1:
                TranslationFragment.onCardFlip(this.fragment, view);
                return;
            case 2:
                TranslationFragment.onTranslationClick(this.fragment, view);
                return;
            case 3:
                TranslationFragment.onContinueClick(this.fragment, view);
                return;
            case 4:
                TranslationFragment.onButton1Click(this.fragment, view);
                return;
            case 5:
                TranslationFragment.onButton2Click(this.fragment, view);
                return;
            case 6:
                TranslationFragment.onButton3Click(this.fragment, view);
                return;
            case 7:
                TranslationFragment.onButton4Click(this.fragment, view);
                return;
            default:
                TranslationFragment.onFlashcardClick(this.fragment, view);
                return;
        }
    }
}
