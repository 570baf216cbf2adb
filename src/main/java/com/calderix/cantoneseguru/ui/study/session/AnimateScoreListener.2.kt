package com.calderix.cantoneseguru.ui.study.session

import android.view.View
import android.view.animation.Animation

class AnimateScoreListener(
    private val activity: SessionActivity
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {}

    /**
     * Hides the score text once its animation ends, so it does not stay on screen.
     */
    override fun onAnimationEnd(animation: Animation?) {
        activity.textViewScore?.visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animation?) {}
}
