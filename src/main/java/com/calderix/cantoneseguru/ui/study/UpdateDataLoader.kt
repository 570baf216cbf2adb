/*
 * Loads lesson progress from the app database and shows it in a StudyListsFragment's list.
 * update() runs the query on the calling thread, then posts applyLoadedItems to the fragment's
 * view so the adapter is changed on the UI thread. If the fragment has no current view, the loaded
 * rows are dropped.
 */
package com.calderix.cantoneseguru.ui.study

import android.view.View
import app.database.DrawingStudyDatabase
import app.database.Lesson
import com.calderix.cantoneseguru.classes.ApplicationController

class UpdateDataLoader(private val fragment: StudyListsFragment) {

    companion object {
        // Copies the loaded progress values onto the matching adapter items
        fun applyLoadedItems(items: List<Lesson>, fragment: StudyListsFragment) {
            for (systemProgress in items) {
                // Matches by sortOrder. Only the first adapter item with that order is updated,
                // and rows with no match or no adapter are skipped.
                val listItem = fragment.adapter?.dataset?.firstOrNull { it.sortOrder == systemProgress.sortOrder }
                listItem?.apply {
                    total2 = systemProgress.total2
                    progressCount = systemProgress.progressCount
                }
            }
            // Runs once after all rows are copied, even when the list is empty, so the progress
            // bar is hidden either way.
            fragment.updateProgress()
            fragment.progressBar?.visibility = View.GONE
        }
    }


    fun update() {
        ApplicationController.instance
        val db: DrawingStudyDatabase = ApplicationController.instance.ado
        DrawingStudyDatabase.isCopying()

        val systemProgressList = db.queryDrawingLists(-1, true)

        // Apply the results on the UI thread through the fragment's view
        val currentView = fragment.currentView
        currentView?.post { applyLoadedItems(systemProgressList, fragment) }
    }


}
