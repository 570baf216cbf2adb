/*
 * Hides the given ImageView by setting it to GONE once the animation it listens to ends; start and
 * repeat events do nothing.
 */
package com.calderix.cantoneseguru.ui.study

import android.view.View
import android.view.animation.Animation
import android.widget.ImageView

class FadeOutAndHideImageListener(private val img: ImageView) : Animation.AnimationListener {
    override fun onAnimationEnd(animation: Animation) {
        img.visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animation) {}

    override fun onAnimationStart(animation: Animation) {}
}
