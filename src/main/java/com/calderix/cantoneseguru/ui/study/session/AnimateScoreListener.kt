package com.calderix.cantoneseguru.ui.study.session

import android.view.View
import android.view.animation.Animation

/**
 * Hides the score text once its animation ends; the start and repeat events need no action.
 * It takes the score view itself, so IntensiveWritingActivity and SessionActivity both pass
 * their textViewScore.
 */
class AnimateScoreListener(
    private val textViewScore: View?
) : Animation.AnimationListener {
    /**
     * Hides the score text once its animation ends, so it does not stay on screen.
     */
    override fun onAnimationEnd(animation: Animation?) {
        textViewScore?.visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }

    override fun onAnimationStart(animation: Animation?) {
    }
}
