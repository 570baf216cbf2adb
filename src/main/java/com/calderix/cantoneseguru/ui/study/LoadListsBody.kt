/*
 * Loads the list-management screen in two phases that share the fragment's dataset, adapter and
 * favoriteElements. The IO phase queries every list the current study belongs to, fetches all
 * lists and flags the lists that contain the study. The posted UI phase matches local lists
 * against the online lists held by the lists screen, appends the favorites entry and installs a
 * new adapter.
 */
package com.calderix.cantoneseguru.ui.study

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.ApplicationController
import com.calderix.cantoneseguru.classes.Utils
import helpers.MenuHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.database.Lesson
import app.database.DrawingStudy as Translation

/**
 * The receiver supplies the dataset and views, while the parameter is only handed to the new
 * adapter. If currentView is null when the query finishes, nothing is posted.
 */
internal suspend fun StudyListManagementFragment.loadListsBody(fragment: StudyListManagementFragment) {
    this.dataset = ArrayList()

    withContext(Dispatchers.IO) {
        loadStudies()
    }

    this.currentView
        ?.post { applyLoadedLists(this, fragment) }
}

private fun StudyListManagementFragment.loadStudies() {
    val drawingDatabase = ApplicationController.instance.drawingDatabase
    val studyId = drawingStudy!!.studyId
    val database = drawingDatabase.readableDatabase
    // Each language slot is either a real TD column or an empty literal, so the select list keeps
    // the same width and the fixed indices below stay valid; for example, viewMode 4 fetches only
    // TD.SPANISH.
    val french =
        if (ApplicationController.instance.viewMode == 2) " , TD.FRENCH " else " ,''"
    val spanish =
        if (ApplicationController.instance.viewMode == 4) " , TD.SPANISH " else " ,''"
    val turkish =
        if (ApplicationController.instance.viewMode == 14) " , TD.TURKISH " else " ,''"
    val indonesian =
        if (ApplicationController.instance.viewMode == 15) " , TD.INDONESIAN " else " ,''"
    val vietnamese =
        if (ApplicationController.instance.viewMode == 10) " , TD.VIETNAMESE " else " ,''"
    val thai = if (ApplicationController.instance.viewMode == 9) " , TD.THAI " else " ,''"
    val german = if (ApplicationController.instance.viewMode == 6) " , TD.GERMAN " else " ,''"
    val hungarian =
        if (ApplicationController.instance.viewMode == 16) " , TD.HUNGARIAN " else " ,''"
    val russian =
        if (ApplicationController.instance.viewMode == 7) " , TD.RUSSIAN " else " ,''"
    // The join with DRAWING_LIST_STUDY gives one row per list membership, so a study in three
    // lists yields three rows with different LIST_ID values.
    val query = StringBuilder(" SELECT ")
        .append(drawingDatabase.studyColumns)
        .append(",  D.SIMPLIFIED,  D.TRADITIONAL,  D.JYUTPING1,  D.JYUTPING2,  D.YALE1,  D.YALE2  , TD.ENGLISH ")
        .append(french)
        .append(spanish)
        .append(turkish)
        .append(indonesian)
        .append(vietnamese)
        .append(thai)
        .append(german)
        .append(hungarian)
        .append(russian)
        .append(", DLS.LIST_ID, DLS.SECTION  FROM  DRAWING_STUDY DS  JOIN DICTIONARY D ON ((DS.IS_TRADITIONAL = 0 AND D.SIMPLIFIED = DS.STUDY_ID) OR (DS.IS_TRADITIONAL = 1 AND D.TRADITIONAL = DS.STUDY_ID)) JOIN TRANSLATIONS.DICTIONARY TD ON (TD.DICTIONARY_ID = D.DICTIONARY_ID)  JOIN DRAWING_LIST_STUDY DLS ON (DLS.STUDY_ID = DS.STUDY_ID)  WHERE DS.STUDY_ID = ? ").toString()
    val values = mutableListOf<Translation>()
    val cursor = database.rawQuery(query, arrayOf(studyId))
    while (cursor.moveToNext()) {
        val translation = Utils.fromCursor(cursor)
        // Index 16 assumes studyColumns contributes exactly sixteen columns; English follows at 22
        // and the nine language slots sit at 23 to 31.
        translation.simplified = cursor.getString(16)
        translation.traditional = cursor.getString(17)
        // Layout mode 0 reads the Jyutping columns (18, 19), otherwise the Yale columns (20, 21)
        val jyutpingColumn =
            if (ApplicationController.instance.preferences.transcription == 0) 18 else 20
        val yaleColumn =
            if (ApplicationController.instance.preferences.transcription == 0) 19 else 21
        // With transcription 1, jyutping reads column 20 (YALE1) and yale reads column 21, while
        // jyutping2 always reads column 18.
        translation.jyutping = cursor.getString(jyutpingColumn).orEmpty()
        translation.jyutping2 = cursor.getString(18).orEmpty()
        translation.yale = cursor.getString(yaleColumn).orEmpty()
        translation.english = cursor.getString(22)
        translation.french = cursor.getString(23)
        translation.spanish = cursor.getString(24)
        translation.turkish = cursor.getString(25)
        translation.indonesian = cursor.getString(26)
        translation.vietnamese = cursor.getString(27)
        translation.thai = cursor.getString(28)
        translation.german = cursor.getString(29)
        translation.hungarian = cursor.getString(30)
        translation.russian = cursor.getString(31)
        val listId = if (cursor.isNull(32)) null else cursor.getInt(32)
        translation.listId = listId ?: Int.MAX_VALUE
        translation.section = if (cursor.isNull(33)) "" else cursor.getString(33).orEmpty()
        values += translation
    }
    cursor.close()

    // Replaces the empty list set in loadListsBody with every list the database returns.
    this.dataset = drawingDatabase.queryDrawingLists(-1, true) as MutableList<Lesson>?
    this.dataset?.forEach { drawingList: Lesson ->
        drawingList.isLocked = values.any { translation ->
            translation.listId == drawingList.sortOrder
        }
        // The favorites entry appended later gets the favorites layout instead of this one.
        drawingList.progress = R.layout.study_list_item_management
    }
    this.dataset?.removeAll { it.key == "6527ed60-4105-44da-9e69-6d63b774f4aa" }
}

private fun applyLoadedLists(
    fragment: StudyListManagementFragment,
    fragment1: StudyListManagementFragment,
) {
    val dataset2 = if (StudyListsFragment.instance?.adapterOnline?.dataset != null) {
        StudyListsFragment.instance?.adapterOnline?.dataset!!.size
    } else {
        0
    }
    if (dataset2 > 0) {
        StudyListsFragment.instance?.adapterOnline?.dataset!!.forEach { onlineList ->
            val localList = fragment.dataset?.firstOrNull { existingQ ->
                val key = existingQ.key
                key.isNotEmpty() && existingQ.key == onlineList.key
            }
            if (localList != null) {
                onlineList.isPinned = true
                localList.isPinned = true
                // Matched lists stay pinned only while their endTime values agree; if they differ,
                // both lists are marked isHidden2 and unpinned.
                val b = localList.endTime != onlineList.endTime
                localList.isHidden2 = b
                if (b) {
                    onlineList.isHidden2 = true
                    onlineList.isPinned = false
                    localList.isPinned = false
                }
                // The lookup uses the adapter from an earlier load, because the new adapter is
                // built below; -1 skips the refresh.
                val indexOf = fragment.adapter?.filteredCharacters?.indexOf(localList) ?: -1
                if (indexOf != -1) {
                    fragment.view?.post { notifyItemAt(fragment, indexOf) }
                }
            }
        }
    } else {
        // When there are no online lists, every local list with a non-empty key is pinned.
        fragment.dataset?.forEach { drawingList: Lesson ->
            val key = drawingList.key
            if (key.isNotEmpty()) {
                drawingList.isPinned = true
            }
        }
    }
    if (!fragment.managementOnly) {
        // The favorites entry is created once, reused on later loads and appended after the real
        // lists.
        if (fragment.favoriteElements == null) {
            fragment.favoriteElements = MenuHelper.createItem(fragment.context, 12)
            fragment.favoriteElements?.progress = R.layout.study_list_item_favorites
            fragment.favoriteElements?.chineseRaw = fragment.drawingStudy?.studyId ?: ""
        }
        fragment.dataset?.add(fragment.favoriteElements!!)
    }
    // The view and adapter are replaced only when a dataset exists, but buttons are shown either
    // way.
    if (fragment.dataset != null) {
        fragment.recyclerView = fragment.currentView!!
            .findViewById<RecyclerView>(R.id.list)
        fragment.adapter =
            StudyListManagementFragment.StudyListManagementItemAdapter(
                fragment1,
                fragment.drawingStudy!!,
                fragment.dataset!!
            )
        fragment.recyclerView?.adapter = fragment.adapter
        fragment.recyclerView?.setHasFixedSize(true)
    }
    fragment.progressBar.visibility = View.GONE
    fragment.showButtons(fragment.currentView!!)
}

/**
 * Does nothing when the fragment has no adapter.
 */
internal fun notifyItemAt(fragment: StudyListManagementFragment, position: Int) {
    fragment.adapter?.notifyItemChanged(position)
}
