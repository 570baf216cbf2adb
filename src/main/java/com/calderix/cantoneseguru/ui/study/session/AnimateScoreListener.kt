package com.calderix.cantoneseguru.ui.study.session

import android.view.View
import android.view.animation.Animation

/**
 * Hides the score text once its animation ends; the start and repeat events need no action.
 */
internal class AnimateScoreListener(
    private val activity: IntensiveWritingActivity
) : Animation.AnimationListener {
    override fun onAnimationEnd(animation: Animation?) {
        activity.textViewScore?.visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }

    override fun onAnimationStart(animation: Animation?) {
    }
}
