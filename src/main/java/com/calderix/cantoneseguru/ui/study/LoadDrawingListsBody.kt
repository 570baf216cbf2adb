/*
 * Loads the study entries that match a search text and sorts them into the fragment's lists: all,
 * coming, known, difficult, errors, today and favorites. It also fills in the progress percentages
 * in the information header. The search result is written back through a shared Ref. It is
 * filtered to enabled entries, sorted and de-duplicated by character, and then split using
 * whichever learning modes the preferences turn on. At the end a StudyListsActionRunnable is
 * posted to the fragment's view. The companion's refreshAfterLoad touches views, so it must run on
 * the main thread.
 */
package com.calderix.cantoneseguru.ui.study

import com.calderix.cantoneseguru.classes.ApplicationController
import android.view.View
import com.calderix.cantoneseguru.classes.Utils
import app.database.DrawingStudyDatabase
import app.database.DrawingStudy as Translation
import kotlin.jvm.internal.Ref

/**
 * Takes its input and output through Refs so that the caller sees the loaded list. inValue must
 * hold a String; any other value makes the cast throw inside the try.
 */
class LoadDrawingListsBody(
    private val list: Ref.ObjectRef<List<Translation>>,
    private val inValue: Ref.ObjectRef<Any?>,
    private val retry: Boolean,
    private val fragment: StudyListsFragment,
) {
    fun execute() {
        try {
            // Any failure here, including a bad cast, jumps to the catch. In that case the
            // fragment lists keep their previous contents and nothing is posted.
            list.element = DrawingStudyDatabase.searchStudies(ApplicationController.instance.ado, inValue.element as String, false, 12)
        } catch (e: Exception) {
            if (retry) {
                // The reload passes retry = false, so a second failure stops there instead of
                // looping.
                fragment.loadDrawingLists(false)
            }
            return
        }
        val enabledItems = list.element.filter { it.enabled }
        // sortedBy is stable and distinctBy keeps the first match, so among entries with the same
        // character the first one in search order survives.
        val sortedList = enabledItems.sortedBy { it.character }
        val uniqueItems = sortedList.distinctBy { it.character }
        val items = uniqueItems.toMutableList()
        if (!ApplicationController.instance.preferences.showAllDrawings) {
            items.removeAll(DrawingListFilter)
        }

        // Each list gets a fresh ArrayList, so any code still holding the old list keeps the old
        // data.
        fragment.listAll = ArrayList()
        fragment.listAll?.addAll(items)

        fragment.listComing = ArrayList()
        fragment.listComing?.addAll(items.filter { !it.studied })

        fragment.listKnown = ArrayList()
        fragment.listKnown?.addAll(
            items.filter {
                // An entry counts as known when it is studied and every enabled mode scores at
                // least 10. With writing and tone enabled and scores of 10 and 9, it is not known.
                // With no modes enabled, every studied entry is known.
                val r = it.studied
                r &&
                    ((ApplicationController.instance.preferences.learnWriting && it.strokeFirstScore >= 10) ||
                        !ApplicationController.instance.preferences.learnWriting) &&
                    ((ApplicationController.instance.preferences.learnTranslation && it.strokeSecondScore >= 10) ||
                        !ApplicationController.instance.preferences.learnTranslation) &&
                    ((ApplicationController.instance.preferences.learnTone && it.toneOneScore >= 10) ||
                        !ApplicationController.instance.preferences.learnTone) &&
                    ((ApplicationController.instance.preferences.learnPronunciation && it.toneTwoScore >= 10) ||
                        !ApplicationController.instance.preferences.learnPronunciation)
            }
        )

        fragment.listDifficult = ArrayList()
        fragment.listDifficult?.addAll(
            items.filter {
                // An entry is difficult when any enabled mode has more failures than successes. A
                // tie such as 3 against 3 does not count. With no modes enabled, the list is
                // empty.
                val r = it.studied
                r &&
                    ((ApplicationController.instance.preferences.learnWriting && it.strokeFirstFailures > it.strokeFirstSuccesses) ||
                        (ApplicationController.instance.preferences.learnTranslation && it.strokeSecondFailures > it.strokeSecondSuccesses) ||
                        (ApplicationController.instance.preferences.learnTone && it.toneOneFailures > it.toneOneSuccesses) ||
                        (ApplicationController.instance.preferences.learnPronunciation && it.toneTwoFailures > it.toneTwoSuccesses))
            }
        )

        fragment.listErrors = ArrayList()
        fragment.listErrors?.addAll(
            items.filter {
                // An entry is in errors when, for any enabled mode, its last error is later than
                // its last success.
                val r = it.studied
                r &&
                    ((ApplicationController.instance.preferences.learnWriting && it.strokeFirstLastError > it.strokeFirstLastSuccess) ||
                        (ApplicationController.instance.preferences.learnTranslation && it.strokeSecondLastError > it.strokeSecondLastSuccess) ||
                        (ApplicationController.instance.preferences.learnTone && it.toneOneLastError > it.toneOneLastSuccess) ||
                        (ApplicationController.instance.preferences.learnPronunciation && it.toneTwoLastError > it.toneTwoLastSuccess))
            }
        )

        // The comparisons below are strict, so activity stamped exactly at this timestamp is not
        // counted as today.
        val l = Utils.todayTimestamp()
        fragment.listToday = ArrayList()
        fragment.listToday?.addAll(
            items.filter { item ->
                item.studied &&
                    ((ApplicationController.instance.preferences.learnWriting &&
                        (item.strokeFirstLastStudy > l || item.strokeFirstLastSuccess > l || item.strokeFirstLastError > l)) ||
                        (ApplicationController.instance.preferences.learnTranslation &&
                            (item.strokeSecondLastStudy > l || item.strokeSecondLastSuccess > l || item.strokeSecondLastError > l)) ||
                        (ApplicationController.instance.preferences.learnTone &&
                            (item.toneOneLastStudy > l || item.toneOneLastSuccess > l || item.toneOneLastError > l)) ||
                        (ApplicationController.instance.preferences.learnPronunciation &&
                            (item.toneTwoLastStudy > l || item.toneTwoLastSuccess > l || item.toneTwoLastError > l)))
            }
        )

        fragment.listFavorites = ArrayList()
        // Favorites come straight from the database and skip the enabled, duplicate and
        // showAllDrawings filtering applied to items.
        fragment.listFavorites?.addAll(ApplicationController.instance.ado.getFavoriteStudies())

        var count = 0
        var writingScore = 0
        var translationScore = 0
        var toneScore = 0
        var pronunciationScore = 0
        DrawingStudyDatabase.getCurrentElements2(ApplicationController.instance.ado)
        // Items flagged as needing a detail are skipped when the detail is empty, unless the setting allows them
        val filteredList = items.filter {
            it.enabled &&
                (
                    ApplicationController.instance.preferences.studyFavoriteList ||
                        !(it.hasDetail && it.detail.isEmpty())
                )
        }
        // Each score is clamped to 0..10, so one entry adds at most 10 per mode. A score of 15
        // counts as 10, and -3 counts as 0.
        for (translation in filteredList) {
            count++
            if (ApplicationController.instance.preferences.learnWriting) {
                writingScore += translation.strokeFirstScore.coerceIn(0, 10)
            }
            if (ApplicationController.instance.preferences.learnTranslation) {
                translationScore += translation.strokeSecondScore.coerceIn(0, 10)
            }
            if (ApplicationController.instance.preferences.learnTone) {
                toneScore += translation.toneOneScore.coerceIn(0, 10)
            }
            if (ApplicationController.instance.preferences.learnPronunciation) {
                pronunciationScore += translation.toneTwoScore.coerceIn(0, 10)
            }
        }
        // This guard keeps the divisions from dividing by zero. If the header or its progressState
        // is null, nothing is set.
        if (count > 0) {
            val headerProgress = fragment.informationHeader?.progressState
            // Percent of the maximum, truncated and capped at 100. If maxScoreStrokes() returned
            // 20, five items with writingScore + translationScore = 50 give 50 / (20 * 5) * 100 = 50.
            headerProgress?.overall =
                Math.min(100, ((pronunciationScore * 1.0 + toneScore * 1.0 + translationScore * 1.0 + writingScore * 1.0) / (Utils.maxScoreAll() * count.toDouble()) * 100).toInt())
            // Example: if maxScoreTones() returned 20, four entries with toneScore +
            // pronunciationScore = 40 would give 40 / 80 * 100 = 50. toInt truncates, so 49.9
            // becomes 49.
            headerProgress?.strokes =
                Math.min(100, ((translationScore * 1.0 + writingScore * 1.0) / (Utils.maxScoreStrokes() * count.toDouble()) * 100).toInt())
            headerProgress?.tones =
                Math.min(100, ((pronunciationScore * 1.0 + toneScore * 1.0) / (Utils.maxScoreTones() * count.toDouble()) * 100).toInt())
        } else {
            val headerProgress = fragment.informationHeader?.progressState
            headerProgress?.overall = 0
            headerProgress?.strokes = 0
            headerProgress?.tones = 0
        }

        // If currentView is null, nothing is posted and the list UI is not refreshed.
        fragment.currentView?.post(
            StudyListsActionRunnable(fragment, 0)
        )
    }

    companion object {
        /**
         * Progress is reloaded on every call. selectFirst runs only while isLoading is set, and
         * the flag is cleared first, so later refreshes keep the current selection.
         */
        fun refreshAfterLoad(fragment: StudyListsFragment) {
            refreshAfterLoadBody(fragment)
        }

        private fun refreshAfterLoadBody(fragment: StudyListsFragment) {
            fragment.loadProgress()
            if (fragment.isLoading) {
                fragment.isLoading = false
                fragment.selectFirst()
            }
            if (Utils.isTwoPane()) {
                // getInstance may return null, and in that case the contents pane is not updated.
                val instance = StudyContentsFragment.getInstance()
                instance?.updateInformation()
            }
            fragment.progressBar?.visibility = View.GONE
        }
    }
}
