/*
 * Fills the shared availableWords list for the session screen. Items come either straight from the
 * current drawing list or from the studies of lessons gathered by sort order. In custom sessions,
 * stored per-section counts are then attached to the items. Next the words are ordered and copied
 * into availableWordsWithSections, and items in the sections from Utils.getSectionNames are
 * removed, with all words restored if none remain. Finally the excluded-section count is stored
 * and, unless unlisted items are shown, uncached words are dropped.
 */
package com.calderix.cantoneseguru.ui.study.session

import app.database.Lesson
import app.database.DrawingStudy as Translation
import com.calderix.cantoneseguru.classes.ApplicationController
import com.calderix.cantoneseguru.classes.Utils

internal fun SessionActivity.loadItemsData() {
    var sections: ArrayList<String> = ArrayList()
    // A list with Chinese text outside category 10 is queried directly; any other list is used to
    // gather lessons.
    val currentList: Lesson? = if (drawingList.chinese.isNotEmpty() && drawingList.category != 10) null else drawingList
    if (currentList == null) {
        SessionActivity.availableWords = ApplicationController.instance.database
            .queryDrawingItems(drawingList, false)
            .filter { it.isAvailable }
            .toMutableList()
    } else {
        // With no Chinese text the order is -1, so only completed lessons are kept and counted in
        // listCount.
        val currentOrder: Int = if (drawingList.chinese.isNotEmpty()) drawingList.sortOrder else -1
        var list: List<Lesson> = ApplicationController.instance.database
            .queryDrawingLists(currentOrder, false)
        // True only when exactly one lesson comes back and its key equals this fixed key.
        onlyFreeList =
            list.size == 1 && list.first().key == "6527ed60-4105-44da-9e69-6d63b774f4aa"
        if (currentOrder == -1) {
            val listAux: ArrayList<Lesson> = ArrayList()
            for (lesson in list) {
                if (lesson.isCompleted) listAux.add(lesson)
            }
            listCount = listAux.size
            list = listAux
        }
        // Builds a parenthesised list of sort orders, e.g. orders 3 and 7 give "(3,7)" and no
        // lessons give "()".
        var indexes = "("
        list.forEach { l -> indexes += (if (indexes == "(") "" else ",") + l.sortOrder }
        indexes += ")"

        SessionActivity.availableWords = ApplicationController.instance.database
            .getStudiesForSessions(null, indexes, currentOrder != -1)
            .filter { it.isAvailable }
            .toMutableList()
    }

    if (isSession && ApplicationController.instance.preferences.sessionCustom) {
        val loadedCounts = ApplicationController.instance.preferences.sessionSectionsSelectionSession
        // Parses "a#5|b#x" into a to 5 and b to 0; entries without "#" are skipped, and a repeated
        // section keeps its last count.
        val storedSectionCounts = loadedCounts
            .split("|")
            .filter { s -> s.isNotEmpty() && s.contains("#") }
            .associate {
                it.split("#")
                    .let { parts -> parts[0] to (parts[1].toIntOrNull() ?: 0) }
            }

        SessionActivity.availableWords.forEach { item ->
            val storedCount: Int? = storedSectionCounts[item.section.toString()]

            // Items whose section has no stored entry keep their existing storedCount.
            if (storedCount != null) {
                item.storedCount = storedCount
            }
        }
    }
    SessionActivity.availableWords = Utils.orderWords(SessionActivity.availableWords)
    SessionActivity.availableWordsWithSections = SessionActivity.availableWords.toMutableList()
    hasSections = SessionActivity.availableWords.any { item -> item.section.length > 0 }
    if (((isSession && ApplicationController.instance.preferences.sessionCustom)
        || (!isSession && ApplicationController.instance.preferences.sessionSections))
        && hasSections) {

        sections = Utils.getSectionNames(if (!isSession) drawingList else null, isSession)

        // Copy kept to restore the words if every section gets excluded
        val allWords = SessionActivity.availableWords.toMutableList()

        for (item in sections) {
            SessionActivity.availableWords.removeIf(SectionPredicate(item))
        }
        if (SessionActivity.availableWords.isEmpty()) {
            SessionActivity.availableWords = allWords.toMutableList()
            allWords.clear()
        }
    }
    // When no section filtering ran, sections is empty, so the count is 0, or -1 for category 4.
    excludedSectionsCount = sections.size
    if (drawingList?.category == 4) --excludedSectionsCount
    if (!ApplicationController.instance.preferences.showUnlisted) {
        // Any exception from the removal is ignored and loading ends normally.
        try {
            SessionActivity.availableWords.removeAll(NotCachedPredicate)
        } catch (ex: Exception) {
        }
    }
}
