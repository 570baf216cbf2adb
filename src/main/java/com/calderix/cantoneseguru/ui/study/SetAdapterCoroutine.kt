/*
 * Loads the drawing lists off the main thread and then, on the fragment's view queue, rebuilds the
 * study list screen from them. updateAdapters pairs local lists with the online lists already held
 * by adapterOnline and sets their pin and hidden flags. It also drops stored selections whose list
 * no longer exists, appends the fragment's menu items and installs a new adapter. The fragment's
 * fields are shared state: the first call, seen by a null recyclerView, also sets screen size,
 * grid spans and the scroll listener, while later calls only swap the adapter. onCompleted runs
 * last.
 */
package com.calderix.cantoneseguru.ui.study

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.ApplicationController
import com.calderix.cantoneseguru.classes.Utils
import helpers.MenuHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.database.Lesson

class SetAdapterCoroutine(
    private val fragment: StudyListsFragment,
    private val view: View,
    private val fragment1: StudyListsFragment,
    private val onCompleted: (() -> Unit)?
) {

    /**
     * Must be called from a coroutine; the query runs on Dispatchers.IO. If currentView is null,
     * the post is skipped, so neither updateAdapters nor onCompleted runs.
     */
    suspend fun execute() {
        // Placeholder only; it is replaced by the query result inside the IO block.
        var drawingLists: MutableList<Lesson> = ArrayList()

        withContext(Dispatchers.IO) {
            drawingLists = ApplicationController.instance.database.queryDrawingLists(-1, true)
        }

        fragment.currentView?.post {
            updateAdapters(
                fragment, drawingLists, view, fragment1, onCompleted
            )
        }
    }

    companion object {

        private fun notifyAdapterItemChanged(fragment: StudyListsFragment, index: Int) {
            fragment.adapter?.notifyItemChanged(index)
        }

        fun notifyOnlineItemChanged(fragment: StudyListsFragment, index: Int) {
            fragment.adapterOnline?.notifyItemChanged(index)
        }

        fun updateAdapters(
            fragment: StudyListsFragment,
            drawingLists: MutableList<Lesson>,
            view: View,
            fragment1: StudyListsFragment,
            onCompleted: (() -> Unit)?
        ) {
            // Counts as 0 when adapterOnline or its dataset is null, which sends control to the
            // else branch below.
            val onlineListSize = fragment.adapterOnline?.dataset?.size ?: 0

            if (onlineListSize > 0) {
                fragment.adapterOnline?.dataset!!.forEach { onlineItem ->
                    val match = drawingLists.find {
                        // Empty keys never match, so lists without a key are never paired with an
                        // online item.
                        it.key.isNotEmpty() && it.key == onlineItem.key
                    }
                    if (match != null) {
                        onlineItem.isPinned = true
                        match.isPinned = true
                        // Differing endTime values hide and unpin both sides; equal values leave
                        // both pinned. For example, endTime 100 locally and 120 online gives
                        // isHidden2 true and isPinned false on both.
                        match.isHidden2 = match.endTime != onlineItem.endTime

                        if (match.isHidden2) {
                            onlineItem.isHidden2 = true
                            onlineItem.isPinned = false
                            match.isPinned = false
                        }

                        // indexOf is -1 when the item is not in the filtered view, so only visible
                        // rows are notified. The notify is posted to run after this pass.
                        val index = fragment.adapter?.filteredCharacters?.indexOf(match) ?: -1
                        if (index != -1) {
                            view.post { notifyAdapterItemChanged(fragment, index) }
                        }

                        val onlineIndex = fragment.adapterOnline?.filteredCharacters?.indexOf(onlineItem) ?: -1
                        if (onlineIndex != -1) {
                            view.post { notifyOnlineItemChanged(fragment, onlineIndex) }
                        }
                    }
                }
                // The online lists may have arrived first: their tab's badge counts the flags set here.
                fragment.updateBadge()
            } else {
                drawingLists.forEach {
                    // With no online lists to compare against, every keyed local list counts as
                    // pinned.
                    if (it.key.isNotEmpty()) it.isPinned = true
                }
            }

            drawingLists.forEach {
                if (it.key == "6527ed60-4105-44da-9e69-6d63b774f4aa") {
                    it.chineseRaw = Utils.getStringResource(fragment.context, R.string.import_your_own_text_chinese)
                    it.descriptionRaw = Utils.getStringResource(fragment.context, R.string.import_your_own_text_description)
                }
            }

            // Keep only saved selections whose list still exists ("-100000" is always kept)
            var selection = ""
            // Entries are "|"-separated and start with "listId#"; empty entries and entries
            // without "#" are dropped. For example, "3#a|9#b|-100000#c" with only list 3 present
            // becomes "3#a|-100000#c|".
            for (part in ApplicationController.instance.preferences.sessionSectionsSelection.split("|")) {
                if (part.isNotEmpty() && part.contains("#")) {
                    val listId = part.split("#")[0]
                    if (listId != "-100000" && drawingLists.none { it.id.toString() == listId }) continue
                    selection = selection + part + "|"
                }
            }
            ApplicationController.instance.preferences.sessionSectionsSelection = selection
            ApplicationController.instance.preferences.save()

            var selectionSession = ""
            // Applies the same filtering to the session selection, which is stored and saved
            // separately.
            for (part in ApplicationController.instance.preferences.sessionSectionsSelectionSession.split("|")) {
                if (part.isNotEmpty() && part.contains("#")) {
                    val listId = part.split("#")[0]
                    if (listId != "-100000" && drawingLists.none { it.id.toString() == listId }) continue
                    selectionSession = selectionSession + part + "|"
                }
            }
            ApplicationController.instance.preferences.sessionSectionsSelectionSession =
                selectionSession
            ApplicationController.instance.preferences.save()

            // The menu items are created once and reused on later calls; only these two fields are
            // checked.
            if (fragment.informationHeader == null || fragment.allElements == null) {
                fragment.informationHeader = MenuHelper.createItem(fragment.context, 2)
                fragment.allElements = MenuHelper.createItem(fragment.context, 4)
                fragment.currentElements = MenuHelper.createItem(fragment.context, 5)
                fragment.comingElements = MenuHelper.createItem(fragment.context, 6)
                fragment.todayElements = MenuHelper.createItem(fragment.context, 11)
                fragment.knownElements = MenuHelper.createItem(fragment.context, 7)
                fragment.difficultElements = MenuHelper.createItem(fragment.context, 8)
                fragment.errorElements = MenuHelper.createItem(fragment.context, 9)
                fragment.favoriteElements = MenuHelper.createItem(fragment.context, 12)
                fragment.favoriteElements?.apply {
                    completed = ApplicationController.instance.preferences.studyFavoriteList
                }
            }

            fragment.setDailyWord()
            // Appended after the queried lists, so the adapter shows these seven items after them.
            // drawingLists is the same list the adapter receives.
            drawingLists.add(fragment.informationHeader!!)
            drawingLists.add(fragment.allElements!!)
            drawingLists.add(fragment.comingElements!!)
            drawingLists.add(fragment.knownElements!!)
            drawingLists.add(fragment.difficultElements!!)
            drawingLists.add(fragment.errorElements!!)
            drawingLists.add(fragment.favoriteElements!!)

            // A null recyclerView marks the first build; the one-time setup below depends on it.
            val isRecyclerViewNull = fragment.recyclerView == null
            if (isRecyclerViewNull) {
                fragment.recyclerView = view.findViewById(R.id.recyclerView)
                fragment.emptyView = view.findViewById(R.id.empty_view)
            }

            // A new adapter is built on every call, replacing the previous one.
            fragment.adapter = StudyListsFragment.StudyListsItemAdapter(fragment1, view, drawingLists, false)
            fragment.recyclerView?.adapter = fragment.adapter
            fragment.recyclerView?.setHasFixedSize(true)

            if (isRecyclerViewNull) {
                // Display mode 1 uses width and height as given; any other mode swaps them.
                if (Utils.getDisplayMode(fragment.context) == 1) {
                    fragment.screenWidth = fragment.container?.context?.resources?.configuration?.screenWidthDp ?: 0
                    fragment.screenHeight = fragment.container?.context?.resources?.configuration?.screenHeightDp ?: 0
                } else {
                    fragment.screenHeight = fragment.container?.context?.resources?.configuration?.screenWidthDp ?: 0
                    fragment.screenWidth = fragment.container?.context?.resources?.configuration?.screenHeightDp ?: 0
                }

                (fragment.recyclerView?.layoutManager as GridLayoutManager).apply {
                    // Two columns; StudyListsSpanSizeLookup decides how many columns each item
                    // spans.
                    spanCount = 2
                    spanSizeLookup = StudyListsSpanSizeLookup(fragment)
                }

                fragment.recyclerView?.addOnScrollListener(StudyListsScrollListener(fragment))
                fragment.progressBar = fragment.currentView?.findViewById(R.id.progress_bar)
            }

            // Loading is finished, so the placeholder and spinner are hidden and navigation is
            // enabled again.
            fragment.emptyView?.visibility = View.GONE
            fragment.progressBar?.visibility = View.GONE
            fragment.navigationView?.isEnabled = true

            // Runs only after the new adapter is attached.
            onCompleted?.invoke()
        }
    }
}
