/*
 * Claims every single tap-up by returning true; other gestures keep SimpleOnGestureListener
 * defaults.
 */
package com.calderix.cantoneseguru.ui.study.session

import android.view.GestureDetector
import android.view.MotionEvent

class PronunciationFragmentGestureListener : GestureDetector.SimpleOnGestureListener() {
    override fun onSingleTapUp(e: MotionEvent): Boolean {
        return true
    }
}
