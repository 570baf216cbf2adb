/*
 * Clears the selected flag on every word and character item and updates StudyListsFragment's
 * progress when its instance exists. It then posts StudyContentsRunnable with code 0.
 * refreshAfterSelection notifies both adapters, empties the shared selectionList and refreshes the
 * fragment when drawingList is set.
 */
package com.calderix.cantoneseguru.ui.study

class ActionSelectionCompleted(private val fragment: StudyContentsFragment) : () -> Unit {

    override fun invoke() {
        for (draw in fragment.itemsWords) {
            draw.selected = false
        }
        for (draw in fragment.itemsCharacters) {
            draw.selected = false
        }
        StudyListsFragment.instance?.updateProgress()
        fragment.currentView?.post(StudyContentsRunnable(fragment, 0))
    }

    companion object {

        fun refreshAfterSelection(fragment: StudyContentsFragment) {
            fragment.adapterWords?.notifyDataSetChanged()
            fragment.adapterCharacters?.notifyDataSetChanged()
            StudyContentsFragment.selectionList.clear()
            StudyContentsFragment.drawingList?.let {
                fragment.refresh(it)
            }
        }
    }
}
