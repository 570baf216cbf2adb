package com.calderix.cantoneseguru.ui.study.session

import android.annotation.SuppressLint
import com.google.android.gms.internal.play_billing.a
import com.calderix.cantoneseguru.classes.CustomActivity
import com.calderix.cantoneseguru.classes.Utils
import com.calderix.cantoneseguru.ui.study.StudyContentsFragment
import core.AppContainer
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import kotlin.jvm.internal.Ref
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import models.DrawingList
import app.database.ExerciseType
import app.database.SessionData
import app.database.SessionItem
import app.database.Translation

/**
 * Builds the ordered exercise list for either a daily session (isSession) or free study of
 * selected words.
 */
class SessionActivity : CustomActivity() {

    private var addedTodayCount = 0
    private var coroutineScope: CoroutineScope? = null
    private var currentSectionProgress = 0
    private var currentSectionTotal = 0
    var forceIncludeMasteredItems = false
    var hasAddedItems = false
    var isNewSessionNotStarted = false
    var isSession = false
    var onlyFreeList = false
    var sessionExclusions = 0
    private var sessionInProgress = false
    private var timeWhenStopped = 0L
    var drawingList: DrawingList? = DrawingList()
    var items: MutableList<Translation> = ArrayList()
    var sessionItems: MutableList<SessionItem> = ArrayList()
    private var finishedSessionItems: MutableList<SessionItem> = ArrayList()
    private var currentSection = "-"
    private var currentSectionId = "-"
    private var nextSection = "-"
    private var nextEnabled = true
    private var sessionInProgressItems: MutableList<SessionItem> = ArrayList()
    private var sections: MutableMap<String, Boolean> = LinkedHashMap()

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var instance: SessionActivity? = null
        private var availableWords: List<Translation> = ArrayList()
        private var availableWordsWithSections: List<Translation> = ArrayList()
    }

    suspend fun loadItemsList() {

        // Reset so repeated loads do not pile onto the lists of a previous run.
        timeWhenStopped = 0L

        items.clear()
        sessionItems.clear()
        finishedSessionItems.clear()

        var listSalButton: MutableList<Translation> = ArrayList()

        // toMutableList gives a separate list, so shuffling and removals below leave the shared
        // availableWords order intact.
        if (AppContainer.getInstance().preferences.studyAll) {
            listSalButton = availableWords.toMutableList()

            if(!onlyFreeList) {
                listSalButton.shuffle()
            }

        } else {
            // Selected words are matched by rawSrc. Unknown ones are dropped, and the first match
            // wins.
            for (salButton in AppContainer.getInstance().database.selectedWords) {
                availableWords.firstOrNull { it.rawSrc == salButton }?.run {
                    listSalButton.add(this)
                }
            }
        }

        var sessionSectionData: SessionData? = null
        var allDailyListItems: MutableList<Translation> = ArrayList()
        if (isSession) {
            sessionSectionData = Utils.getSessionData(availableWords)
            allDailyListItems = sessionSectionData.items.toMutableList()
        }
        // True only when the list mixes added and not-added items. It is false for an empty list.
        hasAddedItems = listSalButton.any { it.isAdded } && listSalButton.any { !it.isAdded }

        if(isSession) {
            val newItems: ArrayList<Translation> = arrayListOf()

            // Some items are already flagged for the current session, so the session is resumed
            // without picking new words.
            if(listSalButton.any { it.isInCurrentSession }) {
                val dueItems = listSalButton.filter { it.isInCurrentSession }
                items.addAll(dueItems)
                if(!onlyFreeList) {
                    items.shuffle()
                }

                sessionExclusions = AppContainer.getInstance().preferences.sessionExclusions
            } else {
                isNewSessionNotStarted = true

                val numberOfItemsAlreadyAddedToday = listSalButton.count {
                    Utils.formatDate(it.addedDate, "dd/MM/yyyy") == Utils.todayString()
                }

                if (numberOfItemsAlreadyAddedToday < AppContainer.getInstance().preferences.newWordsPerDay) {
                    // Example: newWordsPerDay 10 with 4 added today asks for 6. take returns fewer
                    // if there are not enough unstudied items.
                    val numberOfItemsNeeded = 0.coerceAtLeast(AppContainer.getInstance().preferences.newWordsPerDay - numberOfItemsAlreadyAddedToday)
                    val itemsNotStudied = allDailyListItems.filter { !it.isStudied }

                    newItems.addAll(itemsNotStudied.take(numberOfItemsNeeded))

                    for (item in newItems) {
                        item.pickedFlag = true
                        item.pickedAt = System.currentTimeMillis()

                        item.inSessionA = true
                        item.inSessionB = true
                        item.inSessionC = true
                        item.inSessionD = true

                        // Removed so the later passes over both lists cannot pick them again.
                        allDailyListItems.remove(item)
                        listSalButton.remove(item)
                    }

                    items.addAll(newItems)
                } else {
                    Utils.log("------------------------ NOT ANY NEW WORDS TO ADD")
                }

                val dueItemsNotAdded = ArrayList<Translation>()
                val dailyExtraItems = ArrayList<Translation>()

                for (item in listSalButton) {
                    // A null scope makes this comparison false, so the loop runs normally. After
                    // cancellation the loop keeps going but skips every item, which leaves their
                    // session flags untouched.
                    if(coroutineScope?.isActive == false) {
                        continue
                    }

                    val inWritingDailySession = if (a.t()) {
                        Utils.isInDailySession(
                            ExerciseType.Writing, item
                        )
                    } else {
                        false
                    }
                    val inTranslationDailySession = if (a.s()) {
                        Utils.isInDailySession(
                            ExerciseType.Translation, item
                        )
                    } else {
                        false
                    }
                    val inTonesDailySession = if (a.r()) {
                        Utils.isInDailySession(
                            ExerciseType.Tones, item
                        )
                    } else {
                        false
                    }
                    val inPronunciationDailySession = if (a.m()) {
                        Utils.isInDailySession(
                            ExerciseType.Pronunciation, item
                        )
                    } else {
                        false
                    }

                    if(inWritingDailySession) {
                        item.inSessionA = true
                    }
                    if(inTranslationDailySession) {
                        item.inSessionB = true
                    }
                    if(inTonesDailySession) {
                        item.inSessionC = true
                    }
                    if(inPronunciationDailySession) {
                        item.inSessionD = true
                    }

                    // Only studied items due in at least one exercise type become extras. The
                    // flags above are only ever set, never cleared here.
                    if (item.isStudied && (inWritingDailySession || inTranslationDailySession || inTonesDailySession || inPronunciationDailySession)) {
                        dailyExtraItems.add(item)
                    }
                }

                dueItemsNotAdded.addAll(dailyExtraItems)

                if(!onlyFreeList) {
                    dueItemsNotAdded.shuffle()
                }
                // newItems were already added above, so they appear twice until the distinctBy on
                // rawSrc keeps only the first.
                items.addAll(newItems)
                items.addAll(dueItemsNotAdded)

                val numberOfStudiedItems = if(listSalButton.isEmpty()) {
                    0
                } else {
                    listSalButton.count { it.isStudied }
                }

                // Example: newWordsPerDay 5 with 8 studied items gives min(8, 10) = 8 and a cap of
                // 18. With 3 studied items it gives 5 and a cap of 15.
                val maxItemsToUse = if (numberOfStudiedItems > AppContainer.getInstance().preferences.newWordsPerDay) {
                    minOf(if(listSalButton.isEmpty()) { 0 } else { listSalButton.count { it.isStudied } }, 10)
                } else {
                    AppContainer.getInstance().preferences.newWordsPerDay
                }
                val maxNumberToAdd = maxItemsToUse + 10

                if(items.size < maxNumberToAdd) {
                    val studiedItems = listSalButton.filter { it.isStudied && !items.contains(it) }.sortedBy { it.ivl }.toMutableList()

                    val notReviewedToday = studiedItems.filter {
                        Utils.formatDate(it.maxLimit, "dd/MM/yyyy") != Utils.todayString()
                    }.toMutableList()

                    // Items with countSum below 3 are always included. They replace the tail of
                    // the selection one for one, so the total can exceed maxNumberToAdd when there
                    // are more of them than selected items.
                    val hardestLearningItems = studiedItems.filter { it.countSum < 3 }

                    if(notReviewedToday.size < maxNumberToAdd) {
                        // Tops up with items already reviewed today, shortest ivl first, because
                        // studiedItems is sorted by ivl.
                        val numberNeeded = maxOf(0, maxNumberToAdd - notReviewedToday.size)
                        val filterNotInList = studiedItems.filter { !notReviewedToday.contains(it) }
                        notReviewedToday.addAll( filterNotInList.take(numberNeeded) )
                    }
                    if(!onlyFreeList) {
                        notReviewedToday.shuffle()
                    }

                    val selectedItems = notReviewedToday.take(maxOf(0, maxNumberToAdd)).toMutableList()
                    if(hardestLearningItems.isNotEmpty()) {
                        // Make room for the hardest items
                        repeat(hardestLearningItems.size) {
                            selectedItems.removeLastOrNull()
                        }

                        // A hardest item can already be in selectedItems. The copy is collapsed by
                        // the distinctBy on rawSrc after the branch.
                        selectedItems.addAll(hardestLearningItems)
                        if(!onlyFreeList) {
                            selectedItems.shuffle()
                        }
                    }
                    for(item in selectedItems) {
                        item.inSessionA = true
                        item.inSessionB = true
                        item.inSessionC = true
                        item.inSessionD = true
                    }
                    items.addAll(selectedItems)
                }

                if(items.size + newItems.size < AppContainer.getInstance().preferences.newWordsPerDay + 5) {
                    val hasWeakItems = allDailyListItems.any { it.isStudied && it.countSum.toDouble() < Utils.getMasteryThreshold() }
                    val remainingSlots = AppContainer.getInstance().preferences.newWordsPerDay + 5 - (items.size + newItems.size)

                    val numberOfDailyItemsAddedToday = if(allDailyListItems.isEmpty()) {
                        0
                    } else {
                        allDailyListItems.count {
                            Utils.formatDate(it.addedDate, "dd/MM/yyyy") == Utils.todayString()
                        }
                    }

                    // Example: with newWordsPerDay 10 the limit is 22.5, so filling goes on while
                    // at most 22 daily items were added today, or whenever no studied item is
                    // below the mastery threshold.
                    if(numberOfDailyItemsAddedToday < (AppContainer.getInstance().preferences.newWordsPerDay + 5) * 1.5 || !hasWeakItems) {
                        val shouldCheckNewItems = allDailyListItems.any { !it.isStudied && it.isAvailable }
                        val maxNumber = maxOf(0, remainingSlots)
                        // If any unstudied available item exists, only unstudied ones qualify.
                        // Otherwise any available item does.
                        val remainingNewItems = allDailyListItems.filter { (shouldCheckNewItems && !it.isStudied || !shouldCheckNewItems) && it.isAvailable }

                        // Only the first maxNumber items in list order are picked. The shuffle
                        // changes their order, not which items are chosen.
                        val randomlySortedNewItems = remainingNewItems.take(maxNumber).toMutableList()
                        if(!onlyFreeList) {
                            randomlySortedNewItems.shuffle()
                        }

                        for(item in randomlySortedNewItems) {
                            item.pickedFlag = true
                            item.pickedAt = System.currentTimeMillis()

                            item.inSessionA = true
                            item.inSessionB = true
                            item.inSessionC = true
                            item.inSessionD = true

                            items.add(item)
                            allDailyListItems.remove(item)
                            listSalButton.remove(item)
                        }
                    }
                }

                /*
                Leave out mastered items
                 */
                if(AppContainer.getInstance().preferences.excludeMastered && !forceIncludeMasteredItems) {
                    // Size before filtering, used to count how many items were left out.
                    val numberToBeRemoved: Int = items.size

                    val keptItems: ArrayList<Translation> = ArrayList()

                    for(item in items) {
                        val date: LocalDate = LocalDate.ofInstant(Utils.toDate(item.maxLimit).toInstant(), ZoneId.systemDefault())
                        val todayDate: LocalDate = LocalDate.ofInstant(Utils.today().toInstant(), ZoneId.systemDefault())
                        // Counts whole calendar months in the system zone, so a gap of a few weeks
                        // can still give 0.
                        val differenceMonths: Long = ChronoUnit.MONTHS.between(date, todayDate)

                        // An item is kept if it needs review or, unless excludeMasteredAlways is
                        // set, if its maxLimit is at least one month back.
                        if (item.needsReview || (!AppContainer.getInstance().preferences.excludeMasteredAlways && differenceMonths >= 1)) {
                            keptItems.add(item)
                        }
                    }

                    items = keptItems.toMutableList()
                    // Adds to the value already held, which on a resumed session was restored from
                    // preferences.
                    sessionExclusions = (sessionExclusions + (numberToBeRemoved - items.size))
                }

                // Saved on both the new and the resumed session path.
                AppContainer.getInstance().preferences.updateSessionExclusions(sessionExclusions)
                AppContainer.getInstance().preferences.save()
            }

        } else {
            items.addAll(listSalButton)
        }

        // Keeps the first entry per rawSrc. Later steps assume each translation occurs once in
        // items.
        items = items.distinctBy { it.rawSrc }.toMutableList()
        if (!isSession) {
            if(AppContainer.getInstance().preferences.isLearningMode) {
                if(AppContainer.getInstance().preferences.syncSelection) {
                    val instance = StudyContentsFragment.instance
                    instance?.run {
                        val selectionList = if (StudyContentsFragment.tabSelection == 0) {
                            itemsWords
                        } else {
                            itemsCharacters
                        }
                        for (translation in items) {
                            selectionList.firstOrNull { it.rawK == translation.rawK }?.run {
                                setCheckedState(checked)
                            }
                        }
                    }
                }

                Utils.orderItemsByDrawingList(items, drawingList)
            }
        }
        val writing: ArrayList<SessionItem> = arrayListOf()
        val trans: ArrayList<SessionItem> = arrayListOf()
        val tones: ArrayList<SessionItem> = arrayListOf()
        val pron: ArrayList<SessionItem> = arrayListOf()

        // Keyed by exercise type and item for exercises placed right after their learning item
        val learningExercises: MutableMap<String, SessionItem> = LinkedHashMap()
        val allWriting: MutableMap<String, SessionItem> = LinkedHashMap()
        val allTrans: MutableMap<String, SessionItem> = LinkedHashMap()
        val allTones: MutableMap<String, SessionItem> = LinkedHashMap()
        val allPron: MutableMap<String, SessionItem> = LinkedHashMap()

        /*
        Add items to individual lists while checking for 'learning' items
         */
        for (translation in items) {
            if(coroutineScope?.isActive == false) {
                break
            }
            val learningItem = SessionItem(ExerciseType.Learning, translation)

            // Learning is needed for a type when failures exceed successes or the type was never
            // tried.
            val writingLearningBool = a.t() && (translation.writingFailures > translation.writingSuccesses || (translation.writingSuccesses == 0L && translation.writingFailures == 0L))
            val translationLearningBool = a.s() && (translation.translationFailures > translation.translationSuccesses || (translation.translationSuccesses == 0L && translation.translationFailures == 0L))
            val tonesLearningBool = a.r() && (translation.tonesFailures > translation.tonesSuccesses || (translation.tonesSuccesses == 0L && translation.tonesFailures == 0L))
            val pronunciationLearningBool = a.m() && (translation.pronunciationFailures > translation.pronunciationSuccesses || (translation.pronunciationSuccesses == 0L && translation.pronunciationFailures == 0L))

            var addedLearningItem = false
            var itemIndex = -1
            // maxLimit or sumAll at 0 opens this block, but only an enabled type or maxLimit 0 can
            // include the learning item.
            if (translation.maxLimit == 0L || translation.sumAll == 0L || writingLearningBool || translationLearningBool || tonesLearningBool || pronunciationLearningBool) {
                var includeLearningItem = false

                if (writingLearningBool) {
                    learningItem.enableWriting()
                    // Outside a session every enabled type counts. In a session the type must also
                    // be active on the translation.
                    if (!isSession || translation.isWritingActive) {
                        includeLearningItem = true
                    }
                }

                if (translationLearningBool) {
                    learningItem.enableTranslation()
                    if (!isSession || translation.isTranslationActive) {
                        includeLearningItem = true
                    }
                }

                if (tonesLearningBool) {
                    learningItem.enableTones()
                    if (!isSession || translation.isTonesActive) {
                        includeLearningItem = true
                    }
                }

                if (pronunciationLearningBool) {
                    learningItem.enablePronunciation()
                    if (!isSession || translation.isPronunciationActive) {
                        includeLearningItem = true
                    }
                }

                if (translation.maxLimit == 0L) {
                    learningItem.enableLearning()
                    if (!isSession || translation.isLearningActive) {
                        includeLearningItem = true
                    }
                }

                if(includeLearningItem) {
                    // Remembers the position so the block can be taken out below. Only appends
                    // happen in between, so the index stays valid.
                    itemIndex = sessionItems.size
                    sessionItems.add(learningItem)
                    addedLearningItem = true
                }
            }

            var hasExercise = false
            if (a.t()) {
                val exerciseItem = SessionItem(ExerciseType.Writing, translation)

                var inActiveWritingSession = Utils.isInDailySession(ExerciseType.Writing, translation)
                if (!isSession) {
                    inActiveWritingSession = true
                }

                if ((!isSession || translation.isWritingActive) && inActiveWritingSession) {
                    // The exercise goes straight after its learning block. Otherwise it waits in
                    // the per-type pool for later ordering.
                    if(addedLearningItem && learningItem.writingEnabled) {
                        sessionItems.add(exerciseItem)
                        learningExercises[exerciseItem.type.toString() + exerciseItem.item.rawK] = exerciseItem
                    } else {
                        writing.add(exerciseItem)
                        allWriting[exerciseItem.item.rawK] = exerciseItem
                    }
                    hasExercise = true
                }
            }
            if(a.s()) {
                val exerciseItem = SessionItem(ExerciseType.Translation, translation)

                var inActiveTranslationSession = Utils.isInDailySession(ExerciseType.Translation, translation)
                if (!isSession) {
                    inActiveTranslationSession = true
                }

                if ((!isSession || translation.isTranslationActive) && inActiveTranslationSession) {
                    if(addedLearningItem && learningItem.translationEnabled) {
                        sessionItems.add(exerciseItem)
                        learningExercises[exerciseItem.type.toString() + exerciseItem.item.rawK] = exerciseItem
                    } else {
                        trans.add(exerciseItem)
                        allTrans[exerciseItem.item.rawK] = exerciseItem
                    }
                    hasExercise = true
                }
            }
            if(a.r()) {
                val exerciseItem = SessionItem(ExerciseType.Tones, translation)

                var inActiveTonesSession = Utils.isInDailySession(ExerciseType.Tones, translation)
                if (!isSession) {
                    inActiveTonesSession = true
                }

                if ((!isSession || translation.isTonesActive) && inActiveTonesSession) {
                    if(addedLearningItem && learningItem.tonesEnabled) {
                        sessionItems.add(exerciseItem)
                        learningExercises[exerciseItem.type.toString() + exerciseItem.item.rawK] = exerciseItem
                    } else {
                        tones.add(exerciseItem)
                        allTones[exerciseItem.item.rawK] = exerciseItem
                    }
                    hasExercise = true
                }
            }
            if(a.m()) {
                val exerciseItem = SessionItem(ExerciseType.Pronunciation, translation)

                var inActivePronunciationSession = Utils.isInDailySession(ExerciseType.Pronunciation, translation)
                if (!isSession) {
                    inActivePronunciationSession = true
                }

                if ((!isSession || translation.isPronunciationActive) && inActivePronunciationSession) {
                    if(addedLearningItem && learningItem.pronunciationEnabled) {
                        sessionItems.add(exerciseItem)
                        learningExercises[exerciseItem.type.toString() + exerciseItem.item.rawK] = exerciseItem
                    } else {
                        pron.add(exerciseItem)
                        allPron[exerciseItem.item.rawK] = exerciseItem
                    }
                    hasExercise = true
                }
            }

            // Remove the learning item if there aren't any excercises to accompany it
            if(addedLearningItem && !hasExercise && itemIndex != -1) {
                sessionItems.removeAt(itemIndex)
            }
        }

        /*
        Add remaining items not in learning steps to individual lists
         */
        for (translation in items) {
            if(coroutineScope?.isActive == false) {
                break
            }
            if (a.t()) {
                val exerciseItem = SessionItem(ExerciseType.Writing, translation)
                if ((!isSession || translation.isWritingActive) && allWriting[translation.rawK] == null && learningExercises[ExerciseType.Writing.toString() + translation.rawK] == null) {
                    writing.add(exerciseItem)
                }
            }
            if(a.s()) {
                val exerciseItem = SessionItem(ExerciseType.Translation, translation)
                if ((!isSession || translation.isTranslationActive) && allTrans[translation.rawK] == null && learningExercises[ExerciseType.Translation.toString() + translation.rawK] == null) {
                    trans.add(exerciseItem)
                }
            }
            if(a.r()) {
                val exerciseItem = SessionItem(ExerciseType.Tones, translation)
                if ((!isSession || translation.isTonesActive) && allTones[translation.rawK] == null && learningExercises[ExerciseType.Tones.toString() + translation.rawK] == null) {
                    tones.add(exerciseItem)
                }
            }
            if(a.m()) {
                val exerciseItem = SessionItem(ExerciseType.Pronunciation, translation)
                if ((!isSession || translation.isPronunciationActive) && allPron[translation.rawK] == null && learningExercises[ExerciseType.Pronunciation.toString() + translation.rawK] == null) {
                    pron.add(exerciseItem)
                }
            }
        }

        // Taken before the pooled exercises and placeholders are added: the last index of the
        // learning blocks, or 0 when there are none.
        val lastIndex = maxOf((sessionItems.size - 1), 0)

        /*
        Build the exercise order
         */
        val sessions = Ref.ObjectRef<MutableList<SessionItem>>()
        sessions.element = ArrayList()
        if(!isSession) {
            if(AppContainer.getInstance().preferences.isLearningMode && AppContainer.getInstance().preferences.alternateExercises) {
                Utils.log("LOADING: TEST 4.1")
                // Add items in for alternating exercises as set in preferences
                val arrayOfArrayList: Array<ArrayList<SessionItem>> = arrayOf(writing, trans, tones, pron)
                for (item in items) {
                    // Each translation gets its own random order of the four exercise pools. A
                    // pool without an exercise for it is skipped.
                    val exerciseOrder = arrayOf(0, 1, 2, 3)
                    exerciseOrder.shuffle()
                    for (i in 0 until 4) {
                        getSessionItem(arrayOfArrayList[exerciseOrder[i]], item)?.run {
                            sessions.element.add(this)
                        }
                    }
                }
            } else {
                Utils.log("LOADING: TEST 4.2")
                sessions.element = writing.plus(trans).plus(tones).plus(pron).toMutableList()
            }
        } else {
            Utils.log("LOADING: TEST 4.2")
            sessions.element = writing.plus(trans).plus(tones).plus(pron).toMutableList()
        }

        /*
        Sort items for learning session
         */
        if(isSession || !AppContainer.getInstance().preferences.isLearningMode) {
            // In a session the list is shuffled first. Outside studyAll a session keeps this
            // order, because sortMode applies only outside sessions.
            if(isSession && !onlyFreeList) {
                sessions.element.shuffle()
            }

            if(AppContainer.getInstance().preferences.studyAll) {
                if(AppContainer.getInstance().preferences.sortMode == 0) {
                    if(!onlyFreeList) {
                        sessions.element.shuffle()
                    }
                } else if(AppContainer.getInstance().preferences.sortMode == 1) {
                    if(!onlyFreeList) {
                        sessions.element.shuffle()
                    }
                    sortItemsByDate(sessions)
                } else if(AppContainer.getInstance().preferences.sortMode == 2) {
                    if(!onlyFreeList) {
                        sessions.element.shuffle()
                    }
                    sortItemsByLevel(sessions)
                }
            } else {
                // Outside a session without studyAll, the sort runs on the pooled order without
                // shuffling.
                if(!isSession) {
                    if(AppContainer.getInstance().preferences.sortMode == 1) {
                        sortItemsByDate(sessions)
                    } else if(AppContainer.getInstance().preferences.sortMode == 2) {
                        sortItemsByLevel(sessions)
                    }
                }
            }
        }

        if (isSession && AppContainer.getInstance().preferences.limitSessionSize) {
            if (sessions.element.size + sessionItems.size > AppContainer.getInstance().preferences.maxSessionSize) {
                // Counted before trimming so the difference afterwards is the number of
                // translations that lost all their exercises.
                val numberItemsToBeRemoved = items.distinctBy { it.rawK }.size
                val selectedSessions: ArrayList<SessionItem> = arrayListOf()

                if (AppContainer.getInstance().preferences.sortMode == 0 && !onlyFreeList) {
                    // The budget leaves room for the learning blocks already in sessionItems. For
                    // example, a maximum of 30 with 8 placed leaves 22.
                    val maxNumber = maxOf(0, AppContainer.getInstance().preferences.maxSessionSize - sessionItems.size)
                    // sortedBy is stable, so learning entries move to the front in their current
                    // order and are the last to be cut by take.
                    val generalSortList = sessions.element.sortedBy { sessionItem -> if(sessionItem.type == ExerciseType.Learning) { 0 } else { 1 } }

                    selectedSessions.addAll(generalSortList.take(maxNumber).toMutableList())
                    selectedSessions.shuffle()
                } else {
                    val maxNumber = maxOf(0, AppContainer.getInstance().preferences.maxSessionSize - sessionItems.size)
                    selectedSessions.addAll(sessions.element.take(maxNumber))
                }

                sessions.element.clear()
                sessions.element.addAll(selectedSessions)

                // Drops translations with no exercise left after the cut.
                items.removeAll { item ->
                    sessions.element.none { it.item.rawK == item.rawK }
                }
                sessionExclusions = (sessionExclusions + (numberItemsToBeRemoved - items.distinctBy { it.rawK }.size))
            }
        }

        /* Placeholders widen the range for random insertion */
        for (item: SessionItem in sessions.element) {
            if (AppContainer.getInstance().preferences.sortMode == 0 && !onlyFreeList) {
                sessionItems.add(SessionItem(ExerciseType.None, 2))
            }
        }

        val sessionItemsCount: Int = sessionItems.size
        val randomNumbers = Random(System.currentTimeMillis())
        for (sessionItem in sessions.element) {
            if (!isSession && AppContainer.getInstance().preferences.isLearningMode) {
                sessionItems.add(sessionItem)
                continue
            }
            if(AppContainer.getInstance().preferences.sortMode == 0 && !onlyFreeList) {
                val randomPosition: Int = if(sessionItemsCount > 0) {
                    // randomPosition falls in lastIndex until sessionItemsCount - 1. The bound
                    // passed to nextInt is at least 1 because lastIndex was taken before the
                    // placeholders were added and is never above sessionItemsCount - 1.
                    randomNumbers.nextInt(sessionItemsCount - lastIndex) + lastIndex
                } else {
                    0
                }
                // randomPosition + 1 never exceeds sessionItemsCount, so each exercise goes in at
                // index sessionItemsCount, after every placeholder and every item placed before
                // the loop.
                sessionItems.add(maxOf((randomPosition + 1), sessionItemsCount), sessionItem)
                continue
            }
            sessionItems.add(sessionItem)
        }

        /* Clear lookup maps */
        learningExercises.clear()
        allWriting.clear()
        allTrans.clear()
        allTones.clear()
        allPron.clear()

        // Removes the placeholders added for random insertion.
        sessionItems.removeAll { it.type == ExerciseType.None }

        if (!isSession) {
            Utils.log("LOADING SESSION FILE 1")
            val drawingList = drawingList
            if (drawingList != null) {
                Utils.log("LOADING SESSION FILE 2")
                sessionInProgressItems = Utils.loadSessionInProgress(drawingList, false)
                Utils.log("LOADING SESSION FILE 3")
                sessionInProgress = sessionInProgressItems.isNotEmpty()
                if (sessionInProgress) {
                    Utils.log("LOADING SESSION FILE 4")
                    val remainingItems = sessionItems.toMutableList()
                    // Exercises already in progress, matched by rawK and type, are taken out of
                    // the new list.
                    for (itemInProgress in sessionInProgressItems) {
                        remainingItems.removeIf { sessionItem ->
                            sessionItem.item.rawK == itemInProgress.item.rawK && sessionItem.type == itemInProgress.type
                        }
                    }

                    if (remainingItems.isNotEmpty()) {
                        // Progress is resumed only if something other than learning items remains.
                        // Otherwise the saved progress is dropped and the full list is used.
                        if (remainingItems.any { it.type != ExerciseType.Learning }) {
                            sessionItems = remainingItems.toMutableList()
                        } else {
                            sessionInProgress = false
                            sessionInProgressItems.clear()
                        }
                    } else {
                        sessionInProgress = false
                        sessionInProgressItems.clear()
                    }
                }
            }
        }

        // A list holding only learning items becomes empty. An empty list stays empty.
        if(!sessionItems.any { it.type != ExerciseType.Learning }) {
            sessionItems.clear()
        }

        /* Rearrange exercises if in learning mode */
        if (!isSession && sessionItems.isNotEmpty()) {
            val drawingList = drawingList
            if(drawingList != null) {
                Utils.log("LOADING: TEST 11")
                val output = Utils.splitIntoSections(this, drawingList, sessionItems)
                sessionItems = output.first.toMutableList()
                sections = output.second.toMutableMap()
            }

            /*
            Drop learning items that are not followed by one of their own exercises
             */
            Utils.log("LOADING: TEST 12")
            val previousSessions: ArrayList<SessionItem> = arrayListOf()
            var idx = 0
            for (item in sessionItems) {
                // A learning item is dropped when the next entry belongs to another translation,
                // or to the same translation but is not an exercise of a type it enabled. The last
                // entry is never checked, so a trailing learning item stays.
                if(item.type == ExerciseType.Learning && idx < sessionItems.size - 1) {
                    val nextItem = sessionItems[idx + 1]
                    if(nextItem.item.rawK == item.item.rawK) {
                        if ((nextItem.type != ExerciseType.Writing || !item.writingEnabled) && (nextItem.type != ExerciseType.Translation || !item.translationEnabled) && (nextItem.type != ExerciseType.Tones || !item.tonesEnabled) && (nextItem.type != ExerciseType.Pronunciation || !item.pronunciationEnabled)) {
                            previousSessions.add(item)
                        }
                    } else {
                        previousSessions.add(item)
                    }
                }

                idx++
            }
            Utils.log("LOADING: TEST 13")

            // Removal matches on rawK and type, so every Learning entry of a flagged translation
            // goes, not just the flagged one.
            sessionItems.removeIf { item ->
                previousSessions.any {
                    it.item.rawK == item.item.rawK && it.type == item.type
                }
            }
        }

        // sessionSectionData is set only in session mode, so section state is left as is in free
        // study.
        if(isSession && sessionSectionData != null) {
            val sectionId = sessionSectionData.sectionId
            currentSection = Utils.getSectionName(sectionId)
            currentSectionId = sectionId
            nextSection = Utils.getSectionName(sessionSectionData.nextSectionId)
            nextEnabled = sessionSectionData.isNextEnabled

            val addedTodayArray: ArrayList<Translation> = arrayListOf()
            // Counts today's additions across availableWordsWithSections, not just the items
            // picked here.
            for (translation in availableWordsWithSections) {
                if (Utils.formatDate(
                        translation.addedDate, "dd/MM/yyyy"
                    ) == Utils.todayString()) {
                    addedTodayArray.add(translation)
                }
            }
            addedTodayCount = addedTodayArray.size
            currentSectionProgress = sessionSectionData.progress
            currentSectionTotal = sessionSectionData.total
        }
    }
}
