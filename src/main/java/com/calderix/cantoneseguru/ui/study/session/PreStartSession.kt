/*
 * Posts startSession to the current view, then hides the loading progress bar once it returns;
 * nothing runs if currentView is null.
 */
package com.calderix.cantoneseguru.ui.study.session

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal fun IntensiveWritingActivity.preStartSession() {
    lifecycleScope.launch {
        currentView?.post { startSessionAndHideLoading() }
    }
}

private fun IntensiveWritingActivity.startSessionAndHideLoading() {
    startSession()
    progressBarLoading?.visibility = View.GONE
}
