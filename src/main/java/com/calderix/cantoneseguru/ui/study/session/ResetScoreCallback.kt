/*
 * Re-enables the Easy, Next and Hard buttons at full opacity. It then posts animateScore(false,
 * false) and setScore(true, false), which are skipped if currentView is null.
 */
package com.calderix.cantoneseguru.ui.study.session

internal class ResetScoreCallback(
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
            activity.animateScore(false, false)
            activity.setScore(true, false)
        }
    }
}
