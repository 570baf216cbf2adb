package com.calderix.cantoneseguru.ui.study.session

class PreNextStepCallback(private val activity: SessionActivity) : (Boolean) -> Unit {
    override fun invoke(success: Boolean): Unit {
        // Actualizar UI: at once, since an exercise may hand over to the next item right after
        // this call (writing's self-assessment buttons do), and the score is for the current one.
        activity.currentView?.let {
            activity.setButtonsVisibility(false)
            activity.animateScore(success, true)
            // The second flag is always true on success, even when scoring was cancelled.
            activity.setScore(success, !activity.scoreCancelled || success, false)
        }
    }
}
