/*
 * Posts the after-score step to the current view; nothing runs if currentView is null. A correct
 * writing answer with the writing-repeat preference on calls loadItem(false); any other answer
 * calls loadItem(true).
 */
package com.calderix.cantoneseguru.ui.study.session

import com.calderix.cantoneseguru.classes.ApplicationController
import app.database.ExerciseType

internal class LoadItemNextStep(
    private val activity: IntensiveWritingActivity,
) : (Boolean) -> Unit {
    override fun invoke(correct: Boolean) {
        activity.currentView?.post { activity.onNextStep(correct) }
    }
}

fun IntensiveWritingActivity.onNextStep(correct: Boolean) {
    if (correct && currentSessionItem.type == ExerciseType.Writing &&
        ApplicationController.instance.preferences.sessionWritingRepeat
    ) {
        loadItem(false)
    } else {
        // A cancelled score puts the item back at the end of the session
        if (scoreCancelled) {
            // The item is cleared as unscored and added to the end of sessionItems, so it will be
            // scored again.
            currentSessionItem.scored = false
            sessionItems.add(currentSessionItem)
        }

        loadItem(true)
    }
}
