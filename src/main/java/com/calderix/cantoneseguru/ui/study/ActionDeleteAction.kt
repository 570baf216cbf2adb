/*
 * Removes the selected drawing studies from a lesson on the IO dispatcher, then posts a
 * StudyRunnable to the fragment's current view with a result code: 0 on success, or 1 if the
 * removal threw. finishAction hides the progress bar, re-enables the current view and runs the
 * given action.
 */
package com.calderix.cantoneseguru.ui.study

import android.view.View
import app.database.DrawingStudy
import app.database.Lesson
import com.calderix.cantoneseguru.classes.ApplicationController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ActionDeleteAction(
    private val fragment: StudyContentsFragment,
    private val selection: List<DrawingStudy>,
    private val drawingList: Lesson,
    private val completed: () -> Unit
) {

    suspend operator fun invoke() {
        // The block yields whether the removal threw, so exactly one code is posted per call.
        val failed = withContext(Dispatchers.IO) {
            try {
                val ctx = ApplicationController.instance
                ApplicationController.instance.ado
                    .removeDrawingStudies(drawingList.sortOrder, selection)
                false
            } catch (e: Exception) {
                // The failure code is posted from inside the IO block, and returning true skips
                // the success post below; if currentView is null, nothing is posted.
                fragment.currentView?.post(StudyRunnable(fragment, completed, 1))
                true
            }
        }
        // Runs after withContext returns without failure, back on the caller's context, and posts code 0.
        if (!failed) fragment.currentView?.post(StudyRunnable(fragment, completed, 0))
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
