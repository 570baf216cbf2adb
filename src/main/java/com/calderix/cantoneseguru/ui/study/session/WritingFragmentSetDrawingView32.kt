/*
 * When automatic advancing is on and the writing fragment's flip animation last ran backward, this
 * callback shows the next placeholder, or flips the card once the last placeholder is reached.
 */
package com.calderix.cantoneseguru.ui.study.session

import com.calderix.cantoneseguru.classes.ApplicationController

private class WritingFragmentSetDrawingView32(private val fragment: WritingFragment) : Function0<kotlin.Unit> {
    override operator fun invoke() {
      val controller = ApplicationController.instance
      if (controller.preferences.sessionNextAutomatic) {
        if (fragment.flipAnimation != null && !fragment.flipAnimation!!.forward) {
          if (fragment.characterIndex < fragment.placeholders.size - 1) {
            fragment.flashcardButton(false)
          } else {
            fragment.flip()
          }
        }
      }
    }
}
