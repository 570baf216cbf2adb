/*
 * Marks or unmarks the selected drawing studies as favorites on the IO dispatcher, according to
 * add. It then posts a StudyRunnable with code 2 on success, or code 3 when setFavorites threw.
 * finishAction hides the progress bar, re-enables the current view and then runs the action.
 */
package com.calderix.cantoneseguru.ui.study

import android.view.View
import app.database.DrawingStudy
import com.calderix.cantoneseguru.classes.ApplicationController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// save favorites
class ActionSaveFavoritesAction(
    private val fragment: StudyContentsFragment,
    private val selection: List<DrawingStudy>,
    private val add: Boolean,
    private val completed: () -> Unit
) {

    suspend operator fun invoke() {
        val failed = withContext(Dispatchers.IO) {
            try {
                val ctx = ApplicationController.instance
                ApplicationController.instance.ado.setFavorites(selection, add)
                false
            } catch (e: Exception) {
                // The failure code is posted from the IO block itself, and returning true keeps
                // the success post below from also running.
                fragment.currentView?.post(StudyRunnable(fragment, completed, 3))
                true
            }
        }
        // Posted once withContext returns without failure, with code 2.
        if (!failed) fragment.currentView?.post(StudyRunnable(fragment, completed, 2))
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
