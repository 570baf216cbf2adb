/*
 * Applies an edited list. invoke stores it, calls clearDrawingListStudies for its sortOrder, and
 * rebuilds its entries on a background thread. saveListEntries parses the entries into
 * character-to-meaning pairs, writes the matching study items in one transaction, recomputes
 * progress and totals, and then posts notifyListUpdated. Through that post, the UI refresh and
 * dialog dismissal run on the main thread.
 */
package com.calderix.cantoneseguru.ui.study

import com.calderix.cantoneseguru.classes.ApplicationController
import app.database.Lesson
import app.database.DrawingStudyDatabase.clearDrawingListStudies
import app.callbacks.MessageDialog

internal class UpdateListCallback(val fragment: StudyContentsFragment, val dialog: MessageDialog) :
    (Lesson) -> Unit {

    override fun invoke(list: Lesson) {

        ApplicationController.instance.database.updateDrawingList(list)
        clearDrawingListStudies(ApplicationController.instance.database, list.sortOrder)

        val entries = list.entries

        // saveListEntries dereferences entries with !!, so it is only started when they are
        // non-null.
        if (entries != null) {
            Thread { saveListEntries(list, fragment, dialog) }.start()
        }
    }

    companion object {

        fun notifyListUpdated(
            list: Lesson,
            fragment: StudyContentsFragment,
            dialog: MessageDialog
        ) {

            val instance = StudyListsFragment.instance

            if (instance != null) {
                instance.updateItem(list)
            }

            // Update study contents
            val listId = StudyContentsFragment.drawingList?.category
            // A null or non-13 current category swaps in the updated list. Category 13 keeps the
            // shown list and only resets its flags.
            if (listId != 13) {
                StudyContentsFragment.drawingList = list
                fragment.load()
            } else {
                StudyContentsFragment.drawingList?.isHidden2 = true
                StudyContentsFragment.drawingList?.isPinned = false
                StudyContentsFragment.drawingList?.progressState?.isDirty = false
                fragment.load()
            }

            dialog.dismiss()
        }

        fun saveListEntries(
            list: Lesson,
            fragment: StudyContentsFragment,
            dialog: MessageDialog
        ) {

            val tmpItems = LinkedHashMap<String, String>()

            for (tmpItem in list.entries!!) {

                var itemValue = ""
                var itemCharacter = tmpItem

                // Null and empty entries are skipped. An entry without "|" keeps its raw text as
                // the character and gets an empty value.
                if ((tmpItem?.count() ?: 0) > 0) {

                    // Entries are "character|value" or "character|value1|value2"
                    if (tmpItem!!.contains("|")) {

                        // Spaces are stripped from the character: " A B|x|y" gives character "AB"
                        // and value "x|y".
                        itemCharacter = tmpItem.split("|").toTypedArray()[0].replace(" ", "")
                        itemValue = tmpItem.split("|")
                            .toTypedArray().toList().drop(1).joinToString("|")

                        if (itemValue.contains("|")) {

                            // pageIndex 2 takes the first value and other pages take the second.
                            // An empty pick falls back to the last value: "AB||y" on page 2 gives
                            // "y".
                            itemValue = if (ApplicationController.instance.pageIndex == 2) itemValue.split("|")
                                .toTypedArray()[0] else itemValue.split("|").toTypedArray()[1]
                            if (itemValue.isEmpty()) itemValue =
                                tmpItem.split("|").toTypedArray().toList().drop(
                                    1
                                ).last()
                        }
                    }

                    // A repeated character overwrites the earlier value but keeps its first
                    // position in the LinkedHashMap.
                    tmpItems[itemCharacter] = itemValue
                }
            }

            val all = ApplicationController.instance.database.getTmpDrawingStudies(tmpItems)

            for (studyItem in all) {
                val itemValue = tmpItems[studyItem.character] ?: ""
                studyItem.meaning = itemValue
            }

            val db = ApplicationController.instance.database.writableDatabase
            // All rows go through one transaction, which is committed by setTransactionSuccessful
            // before endTransaction.
            db.beginTransaction()
            for (studyItem in all) {
                ApplicationController.instance.database.addDrawingStudy2(list.sortOrder, studyItem.character, studyItem.meaning, db)
            }
            db.setTransactionSuccessful()
            db.endTransaction()

            var progressCount = 0

            if (all.isNotEmpty()) {
                for (itemResult in all) {
                    if (itemResult.learned) {
                        progressCount++
                    }
                }
            }

            list.progressCount = progressCount

            // Counts distinct characters: items A, A, B give 2.
            list.total2 = all.map { it.character }.distinct().count()
            if (list.items != null) {
                list.items!!.clear()
                list.items = null
            }

            if (list.secondaryItems != null) {
                list.secondaryItems!!.clear()
                list.secondaryItems = null
            }

            list.category = 10
            list.isHidden2 = true
            list.isPinned = false
            list.completed = StudyContentsFragment.drawingList?.completed ?: false

            // This runs on the worker thread, so the view's post moves the refresh to the main
            // thread. currentView must be non-null here.
            fragment.currentView!!.post {
                notifyListUpdated(list, fragment, dialog)
            }
        }
    }
}
