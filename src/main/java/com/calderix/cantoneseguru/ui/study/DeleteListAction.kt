/*
 * Deletes one study list when invoked as a no-argument callback. It removes the list from the
 * drawing database on the calling thread and marks the fragment for an update. It then posts a
 * step that removes the list from the lists screen and from this fragment, and closes the contents
 * screen if that screen shows the list.
 */
package com.calderix.cantoneseguru.ui.study

import android.view.View
import com.calderix.cantoneseguru.classes.ApplicationController
import com.calderix.cantoneseguru.classes.Utils
import app.database.Lesson

internal class DeleteListAction(
    private val fragment: StudyListManagementFragment,
    private val drawingList: Lesson,
) : () -> Unit {

    override fun invoke() = performDelete()

    private fun performDelete() {
        fragment.progressBar.visibility = View.VISIBLE
        ApplicationController.instance.drawingDatabase.deleteDrawingList(drawingList)
        fragment.needsUpdate = true
        fragment.currentView!!.post { applyDeleteAction(drawingList, fragment) }
        fragment.progressBar.visibility = View.GONE
    }

    companion object {
        private fun applyDeleteAction(deletedList: Lesson, thisFragment: StudyListManagementFragment) {
            StudyListsFragment.instance?.deleteItem(deletedList)
            thisFragment.deleteItem(deletedList)
            if (!Utils.isRestricted()) {
                // Close the contents screen if it is showing the deleted list
                val drawingList = StudyContentsFragment.drawingList
                // Lists are matched by sortOrder, not by object identity, so a contents screen
                // holding any list with the same sortOrder is closed.
                if (drawingList != null && drawingList.sortOrder == deletedList.sortOrder) {
                    StudyContentsFragment.instance?.activity?.finish()
                }
            }
        }
    }
}
