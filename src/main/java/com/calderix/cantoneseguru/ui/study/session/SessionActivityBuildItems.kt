/*
 * Loads the session's item list on the IO dispatcher and, if that succeeds, posts the
 * welcome-screen setup to the current view's UI queue. A failed load calls buildItemsList again
 * with true, and only when this call's own error flag was false. The posted block fills the
 * welcome screen and re-enables the settings controls. It then decides whether the added-items and
 * cancel-session frames show and writes exclusion totals. Last, it sizes the progress bar to the
 * items that will be counted before invoking the callback.
 */
package com.calderix.cantoneseguru.ui.study.session

import android.view.View
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.ApplicationController
import com.calderix.cantoneseguru.classes.Utils
import app.database.ExerciseType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SessionActivity.buildItemsListSuspend(
    error: Boolean,
    callback: (() -> Unit)?,
    currentActivity: SessionActivity
) {
    // hasError is true only when loadItemsList threw; the retry is started from inside the IO
    // context.
    val hasError = withContext(Dispatchers.IO) {
        try {
            loadItemsList()
            false
        } catch (e: Exception) {
            if (!error) {
                buildItemsList(callback, true)
            }
            true
        }
    }

    if (!hasError) {
        // With a null currentView nothing is posted, so the callback never runs.
        currentView?.post {
            fillWelcomeScreen()
            switchWriting?.isEnabled = true
            switchTranslation?.isEnabled = true
            switchTone?.isEnabled = true
            switchPronunciation?.isEnabled = true
            switchListExclusions?.isEnabled = true
            switchListExclusionsForced?.isEnabled = true
            switchListAdded?.isEnabled = true
            toggleListSortType?.isEnabled = true
            toggleListSortOrderLevel?.isEnabled = true
            toggleListSortOrderDate?.isEnabled = true
            frameResetSettings?.isEnabled = true
            frameCancelSession?.isEnabled = true
            // Outside a session, lists of category 10, 12 or 4 that already have added items hide
            // the added-items frame.
            if (!isSession && hasAddedItems && (drawingList.category == 10 || drawingList.category == 12 || drawingList.category == 4)) {
                frameListAdded?.visibility = View.GONE
            }
            // For a pending non-empty session cancel shows; otherwise it is hidden only when the
            // pending layout is GONE, and a null layout leaves it visible.
            if (isSession && items.isNotEmpty() && sessionPending) {
                frameCancelSession?.visibility = View.VISIBLE
            } else if (layoutSessionPending?.visibility == View.GONE) {
                frameCancelSession?.visibility = View.GONE
            } else {
                frameCancelSession?.visibility = View.VISIBLE
            }
            if (sessionExclusions > 0) {
                val preferences = ApplicationController.instance.preferences
                if (preferences.showExclusionTotals || preferences.showExclusionTotals) {
                    frameTotalExclusion?.visibility = View.VISIBLE
                    // The singular or plural text is picked by count and its "$" is replaced by
                    // the number, e.g. 3 fills the plural form with "3".
                    textViewTotalExclusions?.text = Utils.getQuantityString(
                        currentActivity,
                        if (sessionExclusions > 1) R.plurals.excluded_plural else R.plurals.excluded_singular
                    ).replace("$", sessionExclusions.toString())
                    if (preferences.showExclusionTotals || preferences.showExclusionTotals) {
                        frameTotalExclusionResults?.visibility = View.VISIBLE
                        textViewTotalExclusionsResults?.text = Utils.getQuantityString(
                            currentActivity,
                            if (sessionExclusions > 1) R.plurals.excluded_plural else R.plurals.excluded_singular
                        ).replace("$", sessionExclusions.toString())
                    }
                }
            }
            val preferences = ApplicationController.instance.preferences
            var count = sessionItems.size
            // Example with a skipped Learning item, an unskipped Learning item and a non-Learning
            // item: both filters off counts 1, only filterDone on counts 2, only filterNew on
            // counts 2, both on counts 3.
            if (!preferences.filterNew && !preferences.filterDone) {
                count = sessionItems.filter { it.type != ExerciseType.Learning }.size
            } else if (!preferences.filterNew) {
                count = sessionItems.filter { !(it.type == ExerciseType.Learning && it.skipped) }.size
            } else if (!preferences.filterDone) {
                count = sessionItems.filter { it.type == ExerciseType.Learning || it.skipped }.size
            }
            // The bar restarts at zero with its maximum at that count.
            progressBar?.progress = 0.0f
            progressBar?.max = count.toFloat()
            callback?.invoke()
        }
    }
}
