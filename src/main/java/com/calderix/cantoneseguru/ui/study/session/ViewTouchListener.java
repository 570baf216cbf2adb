/*
 * Passes a touch event to one of three screens' handlers and returns that handler's boolean, which
 * tells Android whether the touch was consumed. Code 0 expects an AssociationActivity target, 1 a
 * PronunciationFragment, and any other value a TranslationFragment.
 */
package com.calderix.cantoneseguru.ui.study.session;

import android.view.MotionEvent;
import android.view.View;

public final class ViewTouchListener implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    public ViewTouchListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.kind) {
            case 0:
                return AssociationActivity.onViewTouch((AssociationActivity) this.target, view, motionEvent);
            case 1:
                return PronunciationFragment.onFlashcardTouch((PronunciationFragment) this.target, view, motionEvent);
            default:
                return TranslationFragment.onFlashcardTouch((TranslationFragment) this.target, view, motionEvent);
        }
    }
}
