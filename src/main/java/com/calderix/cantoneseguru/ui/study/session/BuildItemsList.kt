/*
 * Loads the session items on an IO thread, then on the view's thread fills the welcome screen,
 * enables the writing and tone switches and sizes the progress bar from the items the preferences
 * count. If the load throws, buildItemsList is called again once with error set, and the failed
 * call returns without finishing.
 */
package com.calderix.cantoneseguru.ui.study.session

import androidx.lifecycle.lifecycleScope
import com.calderix.cantoneseguru.classes.ApplicationController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.database.ExerciseType

internal fun IntensiveWritingActivity.buildItemsList(
    completed: (() -> Unit)? = null,
    error: Boolean = false
) {
    lifecycleScope.launch {
        var hasError = false
        withContext(Dispatchers.IO) {
            try {
                loadItemsList()
            } catch (ex: Exception) {
                hasError = true
                // Retry once before giving up
                if (!error) {
                    buildItemsList(completed, true)
                }
            }
        }

        // A failed attempt never posts finishItemsLoad; if the retry also fails, completed is
        // never invoked.
        if (hasError) {
            return@launch
        }

        currentView?.post { finishItemsLoad(completed) }
    }
}

private fun IntensiveWritingActivity.finishItemsLoad(completed: (() -> Unit)?) {
    fillWelcomeScreen()
    switchWriting?.isEnabled = true
    switchTone?.isEnabled = true
    val session = ApplicationController.instance
    var count = sessionItems.size
    // The progress bar only counts the items that the session preferences keep
    if (session.preferences.filterNew || session.preferences.filterDone) {
        // With A (Learning, reverse), B (Learning) and C (Writing): only filterDone counts B and
        // C, only filterNew counts A and B, both count all 3, neither counts only C.
        if (!session.preferences.filterNew) {
            count = sessionItems.filter { it.type != ExerciseType.Learning || !it.reverse }.size
        } else if (!session.preferences.filterDone) {
            count = sessionItems.filter { it.type == ExerciseType.Learning || it.reverse }.size
        }
    } else {
        count =
            sessionItems.filter { it.type != ExerciseType.Learning }.size
    }
    progressBar?.progress = 0f
    progressBar?.max = count.toFloat()
    completed?.invoke()
}
