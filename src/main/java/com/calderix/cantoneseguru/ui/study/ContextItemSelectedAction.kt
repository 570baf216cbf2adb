/*
 * Shows the progress bar, then a background thread posts a UI task that hides the bar and
 * dismisses the dialog.
 */
package com.calderix.cantoneseguru.ui.study

import android.view.View
import app.callbacks.MessageDialog

class ContextItemSelectedAction(private val fragment: StudyContentsFragment, private val dialog: MessageDialog) : () -> Unit {

    companion object {

        /**
         * View.post queues the runnable on the UI thread; if currentView is null nothing is
         * queued, so the bar stays visible and the dialog stays open.
         */
        fun postDialogToView(fragment: StudyContentsFragment, dialog: MessageDialog) =
            fragment.currentView?.post(
                Runnable {
                    hideProgressAndDismiss(
                        fragment,
                        dialog
                    )
                }
            )

        fun hideProgressAndDismiss(fragment: StudyContentsFragment, dialog: MessageDialog) {
            fragment.progressBar?.visibility = View.GONE
            dialog.dismiss()
        }
    }

    override fun invoke() {
        fragment.progressBar?.visibility = View.VISIBLE
        Thread { postDialogToView(fragment, dialog) }.start()
    }
}
