/*
 * An animation listener whose start, end and repeat callbacks are all empty, so attaching it
 * changes nothing.
 */
package com.calderix.cantoneseguru.ui.reading

import android.view.animation.Animation

class AnimateViewsListenerOne : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {

    }

    override fun onAnimationEnd(animation: Animation?) {

    }

    override fun onAnimationRepeat(animation: Animation?) {

    }
}
