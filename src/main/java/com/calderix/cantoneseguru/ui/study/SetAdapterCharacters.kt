/*
 * Loads the characters list off the main thread, then on the view's UI thread inserts a fresh
 * progress header, builds a new adapter and header decoration for the characters RecyclerView, and
 * re-enables the screen's controls.
 */
package com.calderix.cantoneseguru.ui.study

import android.view.View
import app.database.HeaderProgress
import app.database.DrawingStudy as Translation
import com.calderix.cantoneseguru.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun StudyContentsFragment.setAdapterCharacters(view: View, online: Boolean, completed: (() -> Unit)?) {
    // Runs on the IO dispatcher so loading does not block the UI; the function resumes only after
    // loading finishes.
    withContext(Dispatchers.IO) { loadCharactersIfNeeded(this@setAdapterCharacters, online) }
    view.post(
        Runnable {
            // The completed callback runs before the list is rebuilt and sits outside the try
            // below, so its exceptions are not caught here.
            completed?.invoke()
            try {
                // Drops a header left by a previous call so that only the new one sits at index 0.
                characters.firstOrNull { it.isHeader }?.let(characters::remove)
                studyCharactersHeader = Translation()
                studyCharactersHeader?.apply {
                    isHeader = true
                    progressText = "0"
                    ownerGroup = HeaderProgress().also {
                        it.chinese = StudyContentsFragment.drawingList?.chinese ?: ""
                        it.description = StudyContentsFragment.drawingList?.description ?: ""
                    }
                    viewType = R.layout.study_items_progress_header_view
                }
                characters.add(0, studyCharactersHeader!!)
                adapterCharacters = DrawingStudyItemAdapter(StudyContentsFragment.instance!!, characters)
                recyclerViewCharacters?.setHasFixedSize(true)
                recyclerViewCharacters?.adapter = adapterCharacters
                // Removes the previous decoration before adding the new one so decorations do not
                // pile up on the RecyclerView.
                headerItemDecorationCharacters?.let { recyclerViewCharacters?.removeItemDecoration(it) }
                headerItemDecorationCharacters = DrawingStudyHeaderItemDecoration(recyclerViewCharacters!!, adapterCharacters!!, adapterCharacters!!)
                recyclerViewCharacters?.also {
                    it.addItemDecoration(headerItemDecorationCharacters!!)
                }
                setSpans()
                emptyView?.visibility = View.GONE
                progressBar?.visibility = View.GONE
                navigationView?.isEnabled = true
                recyclerViewCharacters?.isEnabled = true
                floatingActionButtonEdit.isEnabled = true
                floatingActionButtonTop.visibility = View.GONE
                toolbar?.isEnabled = true
                updateBadge()
            } catch (_: Exception) {
            }
        }
    )
}
