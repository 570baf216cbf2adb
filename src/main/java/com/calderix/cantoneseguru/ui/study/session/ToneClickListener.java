/*
 * Sends clicks from ToneFragment controls to one static handler per control, chosen by kind. The
 * controls cover flipping, the translation card, cancelling or clearing strokes, six tone choices,
 * moving to the previous or next flashcard, and flipping the flashcard. Each handler receives the
 * fragment and the clicked view.
 */
package com.calderix.cantoneseguru.ui.study.session;

import android.view.View;

public final class ToneClickListener implements View.OnClickListener {
    public final int kind;
    public final ToneFragment fragment;

    public ToneClickListener(ToneFragment toneFragment, int kind) {
        this.kind = kind;
        this.fragment = toneFragment;
    }

    @Override
    public final void onClick(View view) {
        // Codes 4 to 9 map to tones 1 to 6 in order, so tone n is code n + 3; for example,
        // onTone3Click is code 6. Code 12 and any unlisted value reach onFlipFlashcardClick.
        switch (this.kind) {
            case 0:
                ToneFragment.onFlipClick(this.fragment, view);
                return;
            case 1:
                ToneFragment.onTranslationCardClick(this.fragment, view);
                return;
            case 2:
                ToneFragment.onCancelStrokesClick(this.fragment, view);
                return;
            case 3:
                ToneFragment.onClearStrokesClick(this.fragment, view);
                return;
            case 4:
                ToneFragment.onTone1Click(this.fragment, view);
                return;
            case 5:
                ToneFragment.onTone2Click(this.fragment, view);
                return;
            case 6:
                ToneFragment.onTone3Click(this.fragment, view);
                return;
            case 7:
                ToneFragment.onTone4Click(this.fragment, view);
                return;
            case 8:
                ToneFragment.onTone5Click(this.fragment, view);
                return;
            case 9:
                ToneFragment.onTone6Click(this.fragment, view);
                return;
            case 10:
                ToneFragment.onPreviousFlashcardClick(this.fragment, view);
                return;
            case 11:
                ToneFragment.onNextFlashcardClick(this.fragment, view);
                return;
            default:
                ToneFragment.onFlipFlashcardClick(this.fragment, view);
                return;
        }
    }
}
