/*
 * Clears focus from the fragment's search view when a drag starts. On every scroll it stores the
 * vertical offset in the fragment first and then calls checkStudyButton, which comes after so it
 * can use the new offset.
 */
package com.calderix.cantoneseguru.ui.study

import androidx.recyclerview.widget.RecyclerView

class StudyListsScrollListener(private val fragment: StudyListsFragment) :
    RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            fragment.searchView?.clearFocus()
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        fragment.scrollOffset = recyclerView.computeVerticalScrollOffset()
        fragment.checkStudyButton()
        super.onScrolled(recyclerView, dx, dy)
    }
}
