package com.calderix.cantoneseguru.ui.study.session

class PreNextStepCallback(private val activity: SessionActivity) : (Boolean) -> Unit {
    override fun invoke(success: Boolean): Unit {
        // Actualizar UI
        activity.currentView?.post {
            activity.setButtonsVisibility(false)
            activity.animateScore(success, true)
            // The second flag is always true on success, even when scoring was cancelled.
            activity.setScore(success, !activity.scoreCancelled || success, false)
        }
    }
}
