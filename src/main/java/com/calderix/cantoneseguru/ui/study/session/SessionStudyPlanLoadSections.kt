/*
 * Builds one row per distinct section of the fragment's drawingList on Dispatchers.IO, then
 * installs the adapter on the UI thread. Items come from
 * SessionActivity.availableWordsWithSections when the list's category is 4, otherwise from the
 * database through Utils.prepareItems. Each new section becomes a Lesson numbered in order of
 * appearance and is marked not completed when it appears in the exclusion list. updateSections
 * derives maxIndex and excludedSectionsCount from sections, then sets up a drag-enabled adapter.
 */
package com.calderix.cantoneseguru.ui.study.session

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

internal class SessionStudyPlanLoadSections {

    companion object {

        private fun updateSections(fragment: SessionStudyPlanFragment, otherFragment: SessionStudyPlanFragment) {
            // With 3 sections maxIndex is 4. excludedSectionsCount counts the sections whose
            // completed flag is false.
            fragment.maxIndex = fragment.sections.size + 1
            fragment.excludedSectionsCount = fragment.sections.filter { !it.completed }.size
            fragment.recyclerView = fragment.currentView!!.findViewById(R.id.recyclerview)
            // The adapter starts with an empty item list; sections are not passed to it here.
            fragment!!.adapter = SessionStudyPlanFragment.SessionStudyPlanItemAdapter(otherFragment, fragment.drawingList, ArrayList())
            run { fragment.recyclerView?.setAdapter(fragment.adapter) }
            run { fragment.recyclerView?.setHasFixedSize(true) }
            run {
                fragment?.adapter?.let { it ->
                    ItemTouchHelper(SessionStudyPlanFragment.ItemMoveCallback(it)).attachToRecyclerView(fragment.recyclerView)
                }
            }
            fragment.progressBar.visibility = View.GONE
        }

        /**
         * sections is replaced before the IO work, so sections from an earlier call are not kept.
         */
        suspend fun SessionStudyPlanFragment.loadSections(otherFragment: SessionStudyPlanFragment) {
            sections = ArrayList()
            withContext(Dispatchers.IO) {
                // Exclusions
                val excludeSections: MutableList<String?>? = Utils.collectItems(drawingList, fromStudyPlan)

                val items: List<Translation?>
                val storedLists: MutableList<String?>? = ArrayList()
                val sectionId: Int = if (drawingList?.category == 4) 0 else 1
                if (sectionId == 0) {
                    items = SessionActivity.availableWordsWithSections
                } else {
                    val db: DrawingStudyDatabase = run { ApplicationController.instance.ado }
                    val drawingItems: MutableList<Translation?> = run { db.getStudiesForSessions(drawingList, null, true).toMutableList() }
                    items = Utils.prepareItems(drawingItems)
                }

                var maxOrder: Int = 1
                // Only items whose lessonKey equals drawingList.sortOrder are used, so nothing is
                // added when drawingList is null.
                for (item: Translation? in items!!) {
                    if (drawingList != null && item!!.lessonKey == drawingList!!.sortOrder) {
                        val textToStore: String = item!!.section.trim()
                        // The trimmed text is recorded before the category-4 skip, so a skipped
                        // section is never reconsidered.
                        if (textToStore.length > 0 && !storedLists!!.contains(textToStore)) {
                            storedLists!!.add(textToStore)
                            // Exclude starting with certain number
                            var currentSection: String? = textToStore.split("#").firstOrNull() ?: "-1"
                            // Category-4 sections with prefix "2" are dropped without using up a
                            // maxOrder number.
                            if (drawingList?.category == 4 && currentSection == "2") {
                                continue
                            }
                            val list = Lesson()
                            list.chineseRaw = textToStore
                            list.completed = true
                            // Kept sections are numbered 1, 2, 3 and so on in the order they are
                            // first met.
                            list.maxOrder = maxOrder
                            list.progress = R.drawable.ic_shortcut_lang
                            // For example, a section "3#Nouns" of lessonKey 5 starts unchecked
                            // when the exclusions contain "5@@3".
                            if (excludeSections!!.contains("" + item!!.lessonKey + "@@" + currentSection)) {
                                list.completed = false
                            }
                            sections.add(list)
                            maxOrder++
                        }
                    }
                }
            }
            // If currentView is null nothing is posted and the progress bar stays visible.
            currentView?.post { updateSections(this@loadSections, otherFragment) }
        }
    }
}
