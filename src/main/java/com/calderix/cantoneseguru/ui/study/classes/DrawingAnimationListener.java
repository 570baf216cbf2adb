/*
 * Routes each ValueAnimator frame to one of eight static DrawingView update methods, picked by the
 * kind code fixed at construction. The code decides what the frame changes, and the view field
 * says which DrawingView instance changes, so one listener class can serve many animators.
 */
package com.calderix.cantoneseguru.ui.study.classes;

import android.animation.ValueAnimator;

public final class DrawingAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final DrawingView view;

    public DrawingAnimationListener(int kind, DrawingView view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // Codes 0 through 6 each have their own handler. Every other value, negatives included,
        // falls to the default and calls updateCurrentColorFromAnimation, so an unexpected code
        // still runs an update instead of failing.
        switch (kind) {
            case 0:
                DrawingView.updateNextStrokeColor(view, animator);
                break;
            case 1:
                DrawingView.onCurrentCharacterAnimate(view, animator);
                break;
            case 2:
                DrawingView.updateDrawCompletedStroke(view, animator);
                break;
            case 3:
                DrawingView.animateLayoutBackground(view, animator);
                break;
            case 4:
                DrawingView.updateCurrentStrokeColor(view, animator);
                break;
            case 5:
                DrawingView.updateLayoutBackground(view, animator);
                break;
            case 6:
                DrawingView.updateCurrentColor(view, animator);
                break;
            default:
                DrawingView.updateCurrentColorFromAnimation(view, animator);
                break;
        }
    }
}
