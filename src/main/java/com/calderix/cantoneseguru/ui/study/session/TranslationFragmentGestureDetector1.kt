package com.calderix.cantoneseguru.ui.study.session

import android.view.GestureDetector
import android.view.MotionEvent

class TranslationFragmentGestureDetector1 : GestureDetector.SimpleOnGestureListener() {
    /**
     * Returning true marks every single tap as handled.
     */
    override fun onSingleTapUp(e: MotionEvent): Boolean {
      return true
    }
}
