/*
 * Switches between the words tab (position 0) and the characters tab (any other position).
 * Selections are ignored while the controller's retry count is nonzero. Each tab's adapter is
 * built on first use, and the back-to-top button is shown once the list has scrolled. A posted
 * step then reapplies the saved filter text, refreshes the header row and recalculates spans.
 */
package com.calderix.cantoneseguru.ui.study

import android.view.View
import com.google.android.material.tabs.TabLayout
import com.calderix.cantoneseguru.classes.ApplicationController

internal class SetTabLayoutListener(private val fragment: StudyContentsFragment) :
    TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        if (ApplicationController.instance.retryCount != 0) return
        // The chosen position is stored statically so other code can restore the tab.
        StudyContentsFragment.tabSelection = tab.position
        // Both layouts are hidden first, so only the chosen one is made visible below.
        fragment.wordsLayout?.visibility = View.GONE
        fragment.charactersLayout?.visibility = View.GONE
        if (tab.position == 0) {
            // The adapter is built only when the list is empty or the view is missing. Category 13
            // is passed as the online flag.
            if (fragment.words.size == 0 || fragment.recyclerViewWords == null) fragment.setAdapterWords(
                fragment.currentView!!,
                StudyContentsFragment.drawingList?.category == 13
            )
            fragment.wordsLayout?.visibility = View.VISIBLE
            // The back-to-top button appears only after more than 1000 pixels of scroll. A missing
            // list counts as 0.
            if ((fragment.recyclerViewWords?.computeVerticalScrollOffset() ?: 0) > 1000) {
                fragment.floatingActionButtonTop.visibility = View.VISIBLE
            } else {
                fragment.floatingActionButtonTop.visibility = View.GONE
            }
        } else {
            if (fragment.characters.size == 0 || fragment.recyclerViewCharacters == null) fragment.setAdapterCharacters(
                fragment.currentView!!, StudyContentsFragment.drawingList?.category == 13
            )
            fragment.charactersLayout?.visibility = View.VISIBLE
            if ((fragment.recyclerViewCharacters?.computeVerticalScrollOffset()
                    ?: 0) > 1000
            ) fragment.floatingActionButtonTop.visibility =
                View.VISIBLE else fragment.floatingActionButtonTop.visibility = View.GONE
        }
        // Posting defers filtering until the layout changes above have run.
        fragment.currentView!!.post {
            if (tab.position == 0) {
                fragment.adapterWords?.filter
                    ?.filter(ApplicationController.instance.preferences.temporaryText)
                // Row 0 is the header, refreshed so it matches the filtered result.
                fragment.adapterWords?.notifyItemChanged(0)
                fragment.setSpans()
            } else {
                fragment.adapterCharacters?.filter
                    ?.filter(ApplicationController.instance.preferences.temporaryText)
                fragment.adapterCharacters?.notifyItemChanged(0)
                fragment.setSpans()
            }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }
}
