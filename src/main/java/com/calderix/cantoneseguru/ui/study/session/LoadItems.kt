/*
 * Queries the drawing items for the list and characters on an IO thread and stores the available
 * ones in the shared companion lists. Once that work finishes, it posts to the current view to set
 * the title views and the start icon. It then refreshes the settings and calls buildItemsList.
 */
package com.calderix.cantoneseguru.ui.study.session

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.ApplicationController
import com.calderix.cantoneseguru.classes.Utils
import androidx.appcompat.content.res.AppCompatResources
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal fun IntensiveWritingActivity.loadItems(
    activity: IntensiveWritingActivity,
) {
    lifecycleScope.launch {
        withContext(Dispatchers.IO) {
            val session = ApplicationController.instance
            val translations =
                session.database.queryDrawingItems(
                    drawingList, characters
                )
            // Only translations flagged isAvailable are kept, and the result is then passed
            // through Utils.prepareWords.
            IntensiveWritingActivity.availableWords = translations.filter { it.isAvailable }.toMutableList()
            IntensiveWritingActivity.availableWords = Utils.prepareWords(IntensiveWritingActivity.availableWords)
            // toMutableList makes a separate list, so changes to availableWordsWithSections do not
            // change availableWords.
            IntensiveWritingActivity.availableWordsWithSections = IntensiveWritingActivity.availableWords.toMutableList()
        }

        // If currentView is null, nothing is posted, and neither the titles nor buildItemsList
        // run.
        currentView?.post { updateTitleViews(activity) }
    }
}

private fun IntensiveWritingActivity.updateTitleViews(activity: IntensiveWritingActivity) {
    textViewTitle2?.text = Utils.getString(activity, R.string.free_mode_title)
    textViewTitle2?.visibility = View.VISIBLE
    // Both branches set the title and hide the description; only kind 10 also sets the description
    // text.
    if (drawingList.kind == 10) {
        textViewTitle?.text = drawingList.title
        textViewDescription?.text = drawingList.description
        textViewDescription?.visibility = View.GONE
    } else {
        textViewTitle?.text = drawingList.title
        textViewDescription?.visibility = View.GONE
    }

    buttonStart?.icon = AppCompatResources.getDrawable(activity, R.drawable.ic_play_button)
    settings?.refresh()
    buildItemsList()
}
