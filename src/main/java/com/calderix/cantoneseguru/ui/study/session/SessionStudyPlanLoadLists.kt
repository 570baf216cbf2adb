/*
 * Builds the study-plan lesson lists off the main thread, then binds them to the fragment's
 * RecyclerView. loadLists resets the fragment's four lists and runs on Dispatchers.IO. There it
 * sorts the user's lessons, appends a pseudo list summarising all words, and splits the lessons
 * into activeLists or inactiveLists by their completed flag. It then applies orders stored in
 * preferences to the active lists. After the IO block returns, it posts updateAdapter to the
 * fragment's view. updateAdapter builds the adapter from fragment.dataset, enables drag moves and
 * hides the progress bar.
 */
package com.calderix.cantoneseguru.ui.study.session

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.ApplicationController
import com.calderix.cantoneseguru.classes.Utils
import app.database.DrawingStudyDatabase
import app.database.Lesson
import app.database.DrawingStudy as Translation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import helpers.MenuHelper

internal class SessionStudyPlanLoadLists {

    companion object {

        /**
         * Runs on the UI thread through the post in loadLists. The adapter is given otherFragment
         * rather than fragment itself, together with fragment's drawingList.
         */
        private fun updateAdapter(fragment: SessionStudyPlanFragment, otherFragment: SessionStudyPlanFragment) {
            val items: List<Lesson?>? = fragment.dataset
            if (items != null) {
                fragment.recyclerView = fragment.currentView!!.findViewById(R.id.recyclerview)
                fragment.adapter = SessionStudyPlanFragment.SessionStudyPlanItemAdapter(otherFragment, fragment!!.drawingList, items)
                run { fragment.recyclerView?.setAdapter(fragment.adapter) }
                run { fragment.recyclerView?.setHasFixedSize(true) }
                run {
                    fragment.adapter?.let {
                        // ItemMoveCallback wraps the new adapter so rows can be dragged. It is
                        // attached to the RecyclerView looked up just above.
                        ItemTouchHelper(SessionStudyPlanFragment.ItemMoveCallback(it)).attachToRecyclerView(fragment.recyclerView)
                    }
                }
                Utils.log("TEST 5")
            }
            // Runs even when dataset is null, so the progress bar is always hidden once this
            // method is reached.
            fragment.progressBar.visibility = View.GONE
        }

        /**
         * Must be called from a coroutine. The four lists are replaced with new empty ones, so
         * results from an earlier call are not merged in.
         */
        suspend fun SessionStudyPlanFragment.loadLists(context: Context, otherFragment: SessionStudyPlanFragment) {
            dataset = ArrayList()
            allLists = ArrayList()
            activeLists = ArrayList()
            inactiveLists = ArrayList()
            withContext(Dispatchers.IO) {
                Utils.log("TEST 1")

                // User's list
                val db: DrawingStudyDatabase = run { ApplicationController.instance.ado }
                val isCopyingDatabase: Boolean = DrawingStudyDatabase.copying
                val userLists = db.queryDrawingLists(-1, true).toMutableList()

                // sort
                val sortedUserLists = userLists.sortedWith(compareBy<Lesson>({ it.translation }, { it.title2 }, { it.chinese })).toMutableList()

                // All words
                val pseudoList = MenuHelper.createItem(context, 12)
                val unfilteredItems: List<Translation?> = ApplicationController.instance.ado.queryDrawingItems(pseudoList, false)
                // Only the first item for each prefix is kept, because add returns false for a
                // prefix already seen; items with prefixes A, A, B give two words.
                var languageKeys: MutableSet<String?>? = HashSet()
                var allWords: ArrayList<Translation?>? = ArrayList()
                for (t in unfilteredItems) {
                    if (languageKeys!!.add(t!!.prefix)) {
                        allWords!!.add(t)
                    }
                }
                var totalWordCount: Int = 0
                var fetchedWordCount: Int = 0
                // Counts owned words among the deduplicated ones; with three words of which two
                // are owned, progressCount becomes 2 and total2 becomes 3.
                for (t in allWords!!) {
                    if (t!!.owned) {
                        fetchedWordCount += 1
                    }
                    totalWordCount += 1
                }
                // The completed flag from preferences decides whether the pseudo list lands in
                // activeLists. Its maxOrder of Int.MAX_VALUE stays unless a stored order overrides
                // it, and it is appended after the sort so it ends the list.
                pseudoList.completed = run { ApplicationController.instance.preferences.studyFavoriteList }
                pseudoList.maxOrder = Int.MAX_VALUE
                pseudoList.progressCount = fetchedWordCount
                pseudoList.total2 = totalWordCount
                sortedUserLists.add(pseudoList)
                Utils.log("TEST 2")

                // Determine completed vs active
                for (list: Lesson? in sortedUserLists!!) {
                    list!!.progress = R.drawable.ic_shortcut_lang
                    if (list!!.completed) {
                        // Lists of category 12 skip the data check, so their isSelected and level
                        // are left unchanged.
                        if (list!!.category != 12) {
                            val data: MutableList<Translation?> = ApplicationController.instance.ado.getStudiesForSessions(list, null, true).toMutableList()
                            // True when any study item belongs to this list, meaning its lessonKey
                            // equals the list's sortOrder, and has a non-blank section.
                            val hasData: Boolean = data.any { item -> item!!.lessonKey == list!!.sortOrder && item.section.trim().isNotEmpty() }
                            list!!.isSelected = hasData
                            if (hasData) {
                                val items = Utils.collectItems(list, true)
                                list!!.level = items.size
                            }
                        }
                        activeLists!!.add(list)
                    } else {
                        // Incomplete lists go here with only their progress drawable changed.
                        inactiveLists!!.add(list)
                    }
                }
                Utils.log("TEST 3")

                // Load section orders
                val orderKeyValue: MutableMap<String, Int> = LinkedHashMap()

                // Entries are separated by "|" and hold "key#order". For example, "5#2|7#1" maps
                // "5" to 2 and "7" to 1. Entries without "#" are skipped, a non-numeric order such
                // as in "5#" becomes 0, and a repeated key keeps its last value.
                val sectionOrdersStr: String = run { ApplicationController.instance.preferences.sessionListsOrder }
                val topics: Array<String> = sectionOrdersStr.split("|").toTypedArray()
                for (o: String? in topics) {
                    if (o!!.length > 0 && o!!.contains("#")) {
                        val pairs: Array<String> = o.split("#").toTypedArray()
                        orderKeyValue.put(pairs[0], pairs[1].toIntOrNull() ?: 0)
                    }
                }
                for (list: Lesson? in activeLists!!) {
                    // Looked up by sortOrder as text; a list with no stored entry keeps its
                    // current maxOrder.
                    val order: Int? = orderKeyValue.get(list!!.sortOrder.toString() + "")
                    if (order != null) {
                        list!!.maxOrder = order
                    }
                }
                Utils.log("TEST 4")
            }
            // Posting moves the adapter update back to the UI thread. If currentView is null
            // nothing is posted and the progress bar stays visible.
            currentView?.post { updateAdapter(this@loadLists, otherFragment) }
        }
    }
}
