/*
 * Loads the word list on a background dispatcher, then builds the words tab on the UI thread. It
 * sets which tabs and badges show from `charactersOnly` and the list category. It rebuilds the
 * progress header, adapter and sticky header decoration, records screen size and refreshes spans
 * and the badge.
 */
package com.calderix.cantoneseguru.ui.study

import android.content.res.Configuration
import android.view.View
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.Utils
import app.database.HeaderProgress
import app.database.DrawingStudy as Translation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun StudyContentsFragment.setAdapterWordsLoad(view: View, online: Boolean) {
    // The suspend call finishes loading before `post` queues the UI work, so the posted block sees
    // the loaded `words`.
    withContext(Dispatchers.Default) { loadWordsIfNeeded(this@setAdapterWordsLoad, online) }
    view.post {
        try {
            // In characters-only mode the words tab is hidden, and a selection resting on it is
            // moved to tab 0.
            if (charactersOnly) {
                navigationView?.getTabAt(1)?.view?.visibility = View.GONE
                if (navigationView != null && navigationView!!.selectedTabPosition == 1) {
                    navigationView?.selectTab(navigationView?.getTabAt(0))
                }
                navigationView?.setSelectedTabIndicatorColor(Utils.getColor(context, R.color.colorAccent))
                charactersBadgeLayout?.visibility = View.VISIBLE
                navigationView?.visibility = View.GONE
            } else {
                navigationView?.getTabAt(1)?.view?.visibility = View.VISIBLE
                navigationView?.setSelectedTabIndicatorColor(Utils.getColor(context, R.color.secondaryAccent))
                charactersBadgeLayout?.visibility = View.GONE
                navigationView?.visibility = View.VISIBLE
            }
            // The edit button is shown only for category 10.
            if (StudyContentsFragment.drawingList?.category != 10) {
                floatingActionButtonEdit.visibility = View.GONE
            } else {
                floatingActionButtonEdit.visibility = View.VISIBLE
            }

            // Replace any existing study header with a fresh one at the top of the list
            val oldHeader = words.firstOrNull { it.isStudyHeader }
            // Removing any earlier header keeps exactly one header at index 0 when this runs
            // again.
            if (oldHeader != null) words.remove(oldHeader)

            studyWordsHeader = Translation()
            studyWordsHeader?.countText = "0"
            studyWordsHeader?.ownerGroup = HeaderProgress()
            studyWordsHeader?.layoutId = R.layout.study_items_progress_header_view
            updateProgress()
            // The header goes in at position 0, ahead of every word row.
            words.add(0, studyWordsHeader!!)

            adapterWords = DrawingStudyItemAdapter(StudyContentsFragment.instance!!, words)
            recyclerViewWords?.setHasFixedSize(true)
            recyclerViewWords?.adapter = adapterWords
            // The old decoration is removed before the new one is added, so repeated loads don't
            // stack decorations on the list.
            if (headerItemDecorationWords != null) recyclerViewWords?.removeItemDecoration(
                headerItemDecorationWords!!
            )
            headerItemDecorationWords = DrawingStudyHeaderItemDecoration(
                recyclerViewWords!!,
                adapterWords!!,
                adapterWords!!
            )
            recyclerViewWords?.addItemDecoration(headerItemDecorationWords!!)

            // In landscape, width and height are swapped so the fields always hold portrait sizes:
            // a 1920×1080 landscape view gives screenWidth 1080 and screenHeight 1920.
            if (Utils.getOrientation(context) == Configuration.ORIENTATION_PORTRAIT) {
                screenWidth = view.width
                screenHeight = view.height
            } else {
                screenHeight = view.width
                screenWidth = view.height
            }
            setSpans()

            // Hides the loading views and re-enables the controls now that the list is ready.
            emptyView?.visibility = View.GONE
            progressBar?.visibility = View.GONE
            navigationView?.isEnabled = true
            recyclerViewWords?.isEnabled = true
            floatingActionButtonEdit.isEnabled = true
            floatingActionButtonTop.visibility = View.GONE
            floatingActionButtonProgress.isEnabled = true
            toolbar?.isEnabled = true

            updateBadge()
        } catch (ignored: Exception) {
        }
    }
}
