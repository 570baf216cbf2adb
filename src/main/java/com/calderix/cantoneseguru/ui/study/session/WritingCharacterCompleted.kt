/*
 * Runs after the learner finishes drawing one character. It decides whether to move to the next
 * character of the source text, restart the text, show a completion dialog, or hand control to the
 * fragment's next step. It reads and updates the fragment's character index, progress bar, writing
 * counters and drawing view.
 */
package com.calderix.cantoneseguru.ui.study.session

import android.content.Context
import android.content.DialogInterface
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.ApplicationController
import com.calderix.cantoneseguru.classes.Utils
import app.database.ExerciseType

internal class WritingCharacterCompleted(
  private val fragment: WritingFragment,
  private val context: Context,
) : Function0<kotlin.Unit> {
    override operator fun invoke() {
      // A missing source counts as empty text, so the last-index test cannot match and the index
      // simply advances.
      val text = fragment.source?.text ?: ""
      if (fragment.characterIndex == text.length - 1) {
        if (fragment.module == ExerciseType.WritingTraining) {
          // Training ends only when progress reaches ten times the configured stroke count; for
          // example, a count of 5 needs progress 50.
          if (fragment.progressBar!!.progress.toInt() >= ApplicationController.instance.preferences.sessionWritingStrokeCount * 10) {
            val activity = fragment.activity
            if (activity == null) {
              if (fragment.activity != null) {
                fragment.activity!!.finish()
              }
            } else {
              val builder = MaterialAlertDialogBuilder(activity, R.style.MyDialogTheme)
              builder.setTitle(R.string.incredible)
              builder.setIcon(if (Utils.isDarkMode(context)) R.drawable.trophy_w else R.drawable.trophy)
              builder.setMessage(context.resources.getString(R.string.you_have_correctly_completed_all_exercises))
              val resetText = context.resources.getString(R.string.reset)
              builder.setPositiveButton(resetText) { dialog, which -> resetOnClick(fragment, dialog, which) }
              val finishText = context.resources.getString(R.string.FINISH_BUTTON)
              builder.setNegativeButton(finishText) { dialog, which -> finishOnClick(fragment, dialog, which) }
              // The dialog is not cancelable, so the learner must choose reset or finish.
              builder.setCancelable(false)
              builder.create().show()
            }
          } else {
            // Below the threshold, the same text is drawn again from its first character, with
            // drawing re-enabled.
            fragment.characterIndex = 0
            fragment.loadCharacter()
            if (fragment.drawingView != null) {
              fragment.drawingView!!.isEnabled = true
            }
          }
        } else if (fragment.writingCount >= fragment.writingMax) {
          // In other modules, the step ends once the write count reaches its maximum, and the
          // fragment's error state is passed on.
          fragment.nextStep.invoke(fragment.error)
        } else {
          fragment.characterIndex = 0
          fragment.loadCharacter()
          if (fragment.drawingView != null) {
            fragment.drawingView!!.isEnabled = true
          }
        }
      } else {
        fragment.characterIndex++
        fragment.loadCharacter()
      }
    }

    companion object {
        public fun resetOnClick(fragment: WritingFragment, dialog: DialogInterface, which: Int) {
          fragment.reset()
        }

        public fun finishOnClick(fragment: WritingFragment, dialog: DialogInterface, which: Int) {
          fragment.activity?.finish()
        }
    }
}
