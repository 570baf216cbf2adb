/*
 * Responds to tab changes on the study list screen, but only while the bottom navigation shows the
 * study section. It first checks the tab position, then posts applyTabSelection. For tab 0 that
 * method hides the search bar, raises the toolbar and clears the local filter. For any other tab
 * it shows the search bar, flattens the toolbar and refilters the online lists with the stored
 * query. Both paths end by selecting the first item and updating the empty message.
 */
package com.calderix.cantoneseguru.ui.study

import android.view.View
import com.google.android.material.tabs.TabLayout
import com.calderix.cantoneseguru.MainActivity
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.ApplicationController

class StudyListsTabListener(private val fragment: StudyListsFragment) : TabLayout.OnTabSelectedListener {

    override fun onTabReselected(tab: TabLayout.Tab) {
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        if (MainActivity.instance!!.bottomNavigationView.selectedItemId == R.id.navigation_study) {
            fragment.checkTabLayoutPosition(false)

            // Posted so that it runs on the view's queue after the current selection event
            // returns.
            fragment.currentView!!.post { applyTabSelection(fragment) }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    companion object {

        fun applyTabSelection(fragment: StudyListsFragment) {

            fragment.searchViewBar?.visibility = View.GONE

            if (StudyListsFragment.tabSelection == 0) {
                MainActivity.instance!!.toolbar.elevation = 10f
                MainActivity.instance!!.appbar.elevation = 10f

                fragment.adapter?.filter?.filter("")
            } else {
                fragment.searchViewBar?.visibility = View.VISIBLE
                MainActivity.instance!!.toolbar.elevation = 0f
                MainActivity.instance!!.appbar.elevation = 0f
                // Reapplies the saved query text, so the online list keeps its previous search.
                fragment.adapterOnline?.filter?.filter(ApplicationController.instance.preferences.temporaryTextAlt)
            }

            fragment.selectFirst()
            fragment.updateEmptyMessage()
        }
    }
}
