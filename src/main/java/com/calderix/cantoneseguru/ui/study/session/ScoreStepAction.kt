/*
 * Posts a step to the current view that animates the score with both flags false, then calls
 * setScore(true, false).
 */
package com.calderix.cantoneseguru.ui.study.session

internal class ScoreStepAction(
    private val activity: IntensiveWritingActivity
) : () -> Unit {
    override fun invoke() {
        activity.currentView?.post { activity.onScoreStep() }
    }
}

private fun IntensiveWritingActivity.onScoreStep() {
    animateScore(false, false)
    setScore(true, false)
}
