/*
 * Base class for the main screen's tab fragments. It keeps each fragment's view and title, saves
 * the selected bottom-navigation tab after a delay, and sets MainActivity's toolbar title and
 * header widgets according to which fragment subclass it is. It also opens the details screen for
 * a dictionary entry after recording the entry in the history. Every method reaches the app
 * through MainActivity.instance and ApplicationController.instance, so both must be set before
 * these methods are called.
 */
package com.calderix.cantoneseguru.classes

import com.google.android.material.tabs.TabLayout

import app.database.DrawingStudy

import android.content.Intent
import android.view.View

import androidx.fragment.app.Fragment

import com.calderix.cantoneseguru.MainActivity
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.ui.dictionary.DictionaryFragment
import com.calderix.cantoneseguru.ui.reading.ReadingFragment
import com.calderix.cantoneseguru.ui.reference.ReferenceFragment
import com.calderix.cantoneseguru.ui.settings.SettingsFragment
import com.calderix.cantoneseguru.ui.study.ItemDetailsActivity
import com.calderix.cantoneseguru.ui.study.ItemDetailsPopupActivity
import com.calderix.cantoneseguru.ui.study.StudyListsFragment

abstract class CustomFragment : Fragment() {
    /**
     * saveSelection posts its work through this view, so while it is null no tab is saved.
     */
    var currentView: View? = null
    var headerView: View? = null
    var title = ""
    var tabSelectedListener: TabLayout.OnTabSelectedListener? = null

    open fun setMenuBarTitle() {}
    /**
     * After one second the tab is written only if the navigation still shows the matching item.
     * For example, saveSelection(2) after the user has moved to the study tab leaves selectedTab
     * as it was, though save() still runs. Any exception in the delayed block, including a null
     * MainActivity.instance, is swallowed.
     */
    fun saveSelection(index: Int) {
        currentView?.let {
            it.postDelayed({
                try {
                    // Remember the tab only if it is still the selected one after the delay
                    if (index == 0 && MainActivity.instance!!.bottomNavigationView.selectedItemId == R.id.menu_dictionary) {
                        ApplicationController.instance.preferences.selectedTab = 0
                    }

                    if (index == 1 && MainActivity.instance!!.bottomNavigationView.selectedItemId == R.id.menu_reading) {
                        ApplicationController.instance.preferences.selectedTab = 1
                    }

                    if (index == 2 && MainActivity.instance!!.bottomNavigationView.selectedItemId == R.id.menu_reference) {
                        ApplicationController.instance.preferences.selectedTab = 2
                    }

                    if (index == 3 && MainActivity.instance!!.bottomNavigationView.selectedItemId == R.id.menu_study) {
                        ApplicationController.instance.preferences.selectedTab = 3
                    }

                    if (index == 4 && MainActivity.instance!!.bottomNavigationView.selectedItemId == R.id.menu_settings) {
                        ApplicationController.instance.preferences.selectedTab = 4
                    }

                    ApplicationController.instance.preferences.save()
                } catch (ignored: Exception) {
                }
            }, 1000L)
        }
    }

    /**
     * MainActivity.instance is unwrapped outside any try, so a null activity throws here. Nothing
     * but the stored title changes when the activity has no support action bar.
     */
    fun setActivityTitle(title: String) {
        this.title = title
        MainActivity.instance!!.let { mainActivity ->
            if (mainActivity.supportActionBar != null) {
                if (title.isNotEmpty()) {
                    mainActivity.supportActionBar?.title = title
                } else {
                    // An empty title falls back to the app name.
                    mainActivity.supportActionBar?.title = resources.getString(R.string.app_name)
                }

                mainActivity.toolbar.elevation = 10f
                mainActivity.appbar.elevation = 10f

                // Dictionary shows the search bar, and Reading, Reference and Settings each show
                // only their own title view. Any other fragment hides all four.
                when (this) {
                    is DictionaryFragment -> {
                        mainActivity.textViewTitleSettings.visibility = View.GONE
                        mainActivity.frameTitleReading.visibility = View.GONE
                        mainActivity.textViewTitleReference.visibility = View.GONE
                        mainActivity.searchBarLayout.visibility = View.VISIBLE
                    }
                    is ReadingFragment -> {
                        mainActivity.searchBarLayout.visibility = View.GONE
                        mainActivity.textViewTitleSettings.visibility = View.GONE
                        mainActivity.textViewTitleReference.visibility = View.GONE
                        mainActivity.frameTitleReading.visibility = View.VISIBLE
                        mainActivity.textViewTitleReading?.text = title
                    }
                    is ReferenceFragment -> {
                        mainActivity.searchBarLayout.visibility = View.GONE
                        mainActivity.textViewTitleSettings.visibility = View.GONE
                        mainActivity.frameTitleReading.visibility = View.GONE
                        mainActivity.textViewTitleReference.visibility = View.VISIBLE
                        mainActivity.textViewTitleReference.text = title
                    }
                    is SettingsFragment -> {
                        mainActivity.searchBarLayout.visibility = View.GONE
                        mainActivity.frameTitleReading.visibility = View.GONE
                        mainActivity.textViewTitleReference.visibility = View.GONE
                        mainActivity.textViewTitleSettings.visibility = View.VISIBLE
                        mainActivity.textViewTitleSettings.text = title
                    }
                    else -> {
                        mainActivity.searchBarLayout.visibility = View.GONE
                        mainActivity.frameTitleReading.visibility = View.GONE
                        mainActivity.textViewTitleReference.visibility = View.GONE
                        mainActivity.textViewTitleSettings.visibility = View.GONE

                        // The elevation of 10 set above is dropped to 0 when the study lists' tab
                        // selection is 1.
                        if (StudyListsFragment.tabSelection == 1) {
                            mainActivity.toolbar.elevation = 0f
                            mainActivity.appbar.elevation = 0f
                        }
                    }
                }
            }
        }
    }

    /**
     * The input is trimmed to the part before any "<", so "好 <hou2>" becomes "好". If that is not a
     * pinyinIndex key, "色" and "～" are removed and tried instead; "紅色" becomes "紅" when "紅" is a
     * key. If neither form is a key, the method returns without recording or opening anything.
     */
    fun showChineseDetails(search: String) {
        var source = search

        if (source.contains("<")) {
            val tempArray = source.split("<")
            source = tempArray[0].trim()
        }

        if (!ApplicationController.instance.ado.pinyinIndex.containsKey(source)) {
            if (ApplicationController.instance.ado.pinyinIndex.containsKey(source.replace("色", "").replace("～", ""))) {
                source = source.replace("色", "").replace("～", "")
            } else {
                return
            }
        }

        // Only keyText is set on the item that is recorded and passed on.
        val studyItem = DrawingStudy()
        studyItem.keyText = source

        try {
            // A failure to record the history is ignored, so the details screen still opens.
            ApplicationController.instance.ado.recordHistory(studyItem)
        } catch (ignored: Exception) {
        }

        // With no attached activity, nothing opens, but the history entry above has already been
        // recorded.
        activity?.let { context ->
            val intent: Intent
            if (!Utils.isPopupMode())
                intent = Intent(context, ItemDetailsActivity::class.java)
            else
                intent = Intent(context, ItemDetailsPopupActivity::class.java)

            intent.putExtra("source", studyItem)
            context.startActivity(intent)
        }
    }
}
