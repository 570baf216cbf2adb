/*
 * Passes the selection and the reset flag to setStudiesAdded on the IO dispatcher. It then posts a
 * StudyRunnable with code 4 on success, or code 5 if the call threw. finishAction hides the
 * progress bar, re-enables the current view and runs the given action.
 */
package com.calderix.cantoneseguru.ui.study

import android.view.View
import app.database.DrawingStudy
import com.calderix.cantoneseguru.classes.ApplicationController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// save progress
class ActionSaveProgressAction(
    private val fragment: StudyContentsFragment,
    private val selection: List<DrawingStudy>,
    private val reset: Boolean,
    private val completed: () -> Unit
) {

    suspend operator fun invoke() {
        val failed = withContext(Dispatchers.IO) {
            try {
                val ctx = ApplicationController.instance
                ApplicationController.instance.ado
                    .setStudiesAdded(selection, reset)
                false
            } catch (e: Exception) {
                // The failure code is posted from the IO block, and returning true prevents the
                // code 4 post after withContext.
                fragment.currentView?.post(StudyRunnable(fragment, completed, 5))
                true
            }
        }
        // Posted once withContext returns without failure, with code 4.
        if (!failed) fragment.currentView?.post(StudyRunnable(fragment, completed, 4))
    }

    companion object {

        fun finishAction(fragment: StudyContentsFragment, action: () -> Unit) {
            val progress = fragment.progressBar
            progress?.visibility = View.GONE
            fragment.currentView?.isEnabled = true
            action.invoke()
        }
    }
}
