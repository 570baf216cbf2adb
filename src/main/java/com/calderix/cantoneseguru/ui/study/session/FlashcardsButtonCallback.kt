/*
 * Zero-argument callback that calls the activity's setButtonFlashcards when invoked.
 */
package com.calderix.cantoneseguru.ui.study.session

internal class FlashcardsButtonCallback(
    private val activity: SessionActivity
) : () -> Unit {
    override fun invoke() {
        activity.setButtonFlashcards()
    }
}
