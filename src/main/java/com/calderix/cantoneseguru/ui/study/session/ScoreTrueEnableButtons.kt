/*
 * Mirrors ScoreFalseEnableButtons with the first flag set to true: after re-enabling the three
 * buttons it posts animateScore(true, true, true) and setScore(true, true).
 */
package com.calderix.cantoneseguru.ui.study.session

internal class ScoreTrueEnableButtons(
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
            activity.animateScore(true, true, true)
            activity.setScore(true, true)
        }
    }
}
