/*
 * Shows a word's Chinese details, then restores the dialog's controls 500 ms later.
 */
package com.calderix.cantoneseguru.ui.reference.fragments

import android.view.View
import app.callbacks.MessageDialog
import com.google.android.material.button.MaterialButton

internal class ShowChineseWordsAction(private val fragment: ReferenceListFragment, private val word: String, private val dialog: MessageDialog) : () -> Unit {

	override fun invoke() {
		runAction()
	}

	private fun runAction() {
		fragment.showChineseDetails(word)
		fragment.currentView?.apply {
			// The reset is posted on the fragment's view, so when currentView is null no reset
			// happens.
			postDelayed({ resetDialog(dialog) }, 500)
		}
	}

	companion object {
		/**
		 * Hides the progress bar, restores full opacity and enables every button; an entry that is
		 * not a MaterialButton makes the cast throw.
		 */
		val resetDialog = { dialog: MessageDialog ->
			dialog.progressBar?.visibility = View.GONE

			for (button in dialog.buttons)
				(button as MaterialButton).apply {
					alpha = 1.0f
					isEnabled = true
				}

			dialog.button?.apply {
				isEnabled = true
			}
		}

	}
}
