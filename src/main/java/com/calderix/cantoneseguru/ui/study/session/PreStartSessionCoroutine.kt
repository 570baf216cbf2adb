/*
 * Runs PreStartSessionCheck on Dispatchers.Default, then posts to currentView to start the session
 * and hide the loading bar.
 */
package com.calderix.cantoneseguru.ui.study.session

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PreStartSessionCoroutine(
    private val activity: SessionActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The check finishes before the post, so startSession sees any elements it set.
        withContext(Dispatchers.Default, PreStartSessionCheck(activity))
        activity.currentView?.post {
            activity.startSession()
            activity.progressBarLoading?.visibility = View.GONE
        }
    }
}
