/*
 * On the current view's thread, hides the buttons, animates the score and sets it. The second
 * setScore flag is false only for a cancelled, wrong answer.
 */
package com.calderix.cantoneseguru.ui.study.session

internal class LoadItemPreNextStep(private val activity: IntensiveWritingActivity) :
    (Boolean) -> Unit {
    override fun invoke(correct: Boolean) {
        activity.currentView?.post { activity.onPreNextStep(correct) }
    }
}


fun IntensiveWritingActivity.onPreNextStep(correct: Boolean) {
    setButtonsVisibility(false)
    animateScore(correct, true)
    setScore(correct, !scoreCancelled || correct, false)
}
