/*
 * Hides an optional FrameLayout when an animation ends and ignores start and repeat events.
 */
package com.calderix.cantoneseguru.ui.study.session

import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout

internal class StartSessionAnimationListener(
    // might be null
    private val layout: FrameLayout?
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) = Unit

    override fun onAnimationEnd(animation: Animation?) {
        // GONE also frees the layout's space; with a null layout nothing happens.
        layout?.visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animation?) = Unit
}
