/*
 * Hides the given FrameLayout by setting it to GONE when the animation ends, ignores start and
 * repeat events, and does nothing when the layout is null.
 */
package com.calderix.cantoneseguru.ui.study.session

import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout

class IntensiveWritingStartSessionListener(private val layout: FrameLayout?) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {}

    override fun onAnimationEnd(animation: Animation?) {
        layout?.visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animation?) {}

}
