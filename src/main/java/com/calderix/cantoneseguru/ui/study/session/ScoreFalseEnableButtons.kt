/*
 * Re-enables the buttons the same way ResetScoreCallback does, but posts different score calls:
 * animateScore(false, true, true), then setScore(false, true).
 */
package com.calderix.cantoneseguru.ui.study.session

internal class ScoreFalseEnableButtons(
    private val activity: SessionActivity
) : () -> Unit {
    override fun invoke() {
        activity.buttonEasy?.isEnabled = true
        activity.buttonEasy?.alpha = 1f
        activity.buttonNext?.isEnabled = true
        activity.buttonNext?.alpha = 1f
        activity.buttonHard?.isEnabled = true
        activity.buttonHard?.alpha = 1f
        activity.currentView?.post {
            activity.animateScore(false, true, true)
            activity.setScore(false, true)
        }
    }
}
