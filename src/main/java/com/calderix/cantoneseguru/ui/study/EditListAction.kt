/*
 * Callback that opens the editor for one list by passing that list's sortOrder to the adapter's
 * fragment.
 */
package com.calderix.cantoneseguru.ui.study

import app.database.Lesson

internal class EditListAction(
    private val adapter: StudyListManagementFragment.StudyListManagementItemAdapter,
    private val item: Lesson,
) : () -> Unit {
    override fun invoke() = openEditor()

    fun openEditor() {
        adapter.fragment.editList(item.sortOrder)
    }
}
