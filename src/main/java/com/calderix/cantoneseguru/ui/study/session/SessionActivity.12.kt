package com.calderix.cantoneseguru.ui.study.session

import android.content.res.Configuration
import android.view.MenuItem
import android.view.View
import android.widget.Chronometer
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.AppContainer
import app.database.Lesson
import app.database.SessionItem
import app.database.Translation
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.ApplicationController
import com.calderix.cantoneseguru.classes.CustomActivity
import com.calderix.cantoneseguru.classes.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.ArrayList
import java.util.LinkedHashMap

class SessionActivity : CustomActivity() {
    var drawingList: Lesson = Lesson()
    var listCount: Int = 0

    // show reset/default section only in certain scenarios
    fun checkDefaultSettings() {
        val preferences = AppContainer.getInstance().preferences

        // The reset section stays hidden only when every session preference still matches its
        // default for the current mode, and appears as soon as any one differs.
        if (preferences.sessionCancelScore &&
            (!isSession || !preferences.sessionForceScore) &&
            (isSession || !preferences.sessionForceScoreWriting) &&
            ((!isSession && drawingList.category != 10 && drawingList.category != 4 && drawingList.category != 11 && drawingList.category != 12) || !preferences.sessionExcludeMastered) &&
            (!isSession || !preferences.sessionMaxCards) &&
            preferences.sessionListSortType == 0 &&
            (isSession || !hasAddedItems || preferences.sessionAddedOnly)) {
            frameResetSettings?.visibility = View.GONE
        } else {
            frameResetSettings?.visibility = View.VISIBLE
        }
    }

    /**
     * Redraw whichever of the four fragments currently exist.
     */
    fun invalidateDrawingView() {
        writingFragment?.invalidateDrawingView()
        translationFragment?.invalidateDrawingView()
        toneFragment?.invalidateDrawingView()
        pronunciationFragment?.invalidateDrawingView()
    }

    private var menuItemDetails: MenuItem? = null
    private var menuItemAddItem: MenuItem? = null
    private var menuItemAudio: MenuItem? = null

    private var layoutResults: FrameLayout? = null
    private var layoutWelcome: FrameLayout? = null
    private var layoutSession: LinearLayout? = null
    private var pronunciationFragment: PronunciationFragment? = null
    private var writingFragment: WritingFragment? = null
    private var translationFragment: TranslationFragment? = null
    private var toneFragment: ToneFragment? = null
    var isSession = false
    private var imageState: ImageView? = null
    private var textViewProgress: TextView? = null
    private var progressLevel: CircularProgressBar? = null
    var sessionPending = false
    var onlyFreeList = false
    private var sessionInProgress = false
    private var sessionInProgressItems: MutableList<SessionItem> = ArrayList()
    private var sections: MutableMap<String, Boolean> = LinkedHashMap()
    var hasAddedItems = false

    private var textViewModuleTitle: TextView? = null
    private var textViewItemsReviewing: TextView? = null
    private var textViewItemsErrors: TextView? = null
    private var textViewItemsNew: TextView? = null
    private var textViewItemsLearning: TextView? = null
    private var textViewItemsTotal: TextView? = null
    private var chronometer: Chronometer? = null
    private var frameProgress: FrameLayout? = null
    private var layoutSpinnerFlashcards: MaterialCardView? = null

    var buttonStart: MaterialButton? = null
    var frameResetSettings: LinearLayout? = null
    var progressBarLoading: ProgressBar? = null
    var sessionExclusions = 0

    private var coroutineScopeLists: CoroutineScope? = null

    fun loadItems() {
        layoutResults?.visibility = View.GONE
        layoutWelcome?.visibility = View.VISIBLE
        layoutSession?.visibility = View.GONE

        layoutSpinnerFlashcards?.visibility = View.VISIBLE

        textViewModuleTitle?.text = resources.getString(R.string.learn_all_items)

        menuItemAudio?.isVisible = false
        menuItemAddItem?.isVisible = false
        menuItemDetails?.isVisible = false
        chronometer?.visibility = View.GONE
        frameProgress?.visibility = View.GONE
        textViewProgress?.visibility = View.GONE
        imageState?.visibility = View.GONE
        progressLevel?.visibility = View.GONE

        // Reset counters and flags before the async load, so values from the previous list never
        // show while loading.
        textViewItemsNew?.text = "0"
        textViewItemsLearning?.text = "0"
        textViewItemsReviewing?.text = "0"
        textViewItemsErrors?.text = "0"
        textViewItemsTotal?.text = "0"

        // Start stays disabled and dimmed until the lists have loaded.
        buttonStart?.isEnabled = false
        buttonStart?.alpha = 0.8f
        sessionPending = false
        sessionExclusions = 0
        onlyFreeList = false
        hasAddedItems = false
        listCount = 0
        sessionInProgress = false
        sessionInProgressItems = ArrayList()
        sections = LinkedHashMap()

        progressBarLoading?.visibility = View.VISIBLE

        availableWords.clear()
        availableWordsWithSections.clear()

        // A list with no Chinese text, or category 5, is treated as a general session rather than
        // a single list.
        isSession = drawingList.chinese.isEmpty() || drawingList.category == 5
        showSessionSettings = isSession

        // add the current list to the section selection if it is missing
        if (AppContainer.getInstance().preferences.sessionSections && drawingList?.category == 4) {
            // Prefixing "|" lets the check look for the "<sortOrder>#" start of an entry; a null
            // sortOrder is stored as -1.
            if (!"|${AppContainer.getInstance().preferences.sessionSectionsSelection}".contains("|${drawingList?.sortOrder ?: -1}#")) {
                // Entries have the form "<sortOrder>#2@". Saving right away keeps the added entry
                // if the activity is closed.
                AppContainer.getInstance().preferences.sessionSectionsSelection += "${drawingList?.sortOrder ?: -1}#${2}@"
                AppContainer.getInstance().preferences.save()
            }
        }

        // Cancel the previous load first, so a slower earlier query cannot overwrite the lists of
        // a later call; each call then gets a fresh main-thread scope.
        coroutineScopeLists?.cancel()
        coroutineScopeLists = kotlinx.coroutines.CoroutineScope(Dispatchers.Main)
        coroutineScopeLists?.launch {
            val sessionSections = AppContainer.getInstance().preferences.sessionSections
            val freeVersion = ApplicationController.instance.isFreeAccess
            // Free access limits loading to the free list, except for categories 7 to 10.
            onlyFreeList = freeVersion && drawingList.category != 7 && drawingList.category != 8 && drawingList.category != 9 && drawingList.category != 10
            if (onlyFreeList) {
                availableWords = AppContainer.getInstance().translationDao().getTranslationsListFree() ?: mutableListOf()
            } else if (drawingList.category == 10) {
                availableWords =
                    AppContainer.getInstance().translationDao().getTranslationsPurchasedSpeaking() ?: mutableListOf()
            } else if (drawingList.category == 4 && sessionSections) {
                availableWords =
                    AppContainer.getInstance().translationDao().getTranslationsByLessonExercise(drawingList.sortOrder) ?: mutableListOf()
                // Section flags are set before the category 0 items are appended, so only the
                // lesson's own items are checked.
                availableWords.forEach {
                    it.sectionListItem = hasSection(it.id)
                }
                // Rebuilt per load; duplicate section names collapse to one key, in first-seen
                // order.
                sections = LinkedHashMap()
                availableWords.forEach {
                    it.sectionName?.let { sectionName ->
                        sections[sectionName] = true
                    }
                }
                // These items are added after the section map is built, so their section names
                // never appear in it.
                availableWords.addAll(AppContainer.getInstance().translationDao().getTranslationsByCategoryNoSettings(0, true) ?: mutableListOf())
                // Keep a copy of the full list, independent of later edits to availableWords.
                availableWordsWithSections = availableWords.toMutableList()
                // Unlike the other branches, this one never starts the session on an empty list.
                refreshLists()
            } else {
                if (drawingList.chinese.isEmpty()) {
                    when (drawingList.category) {
                        5 -> availableWords = AppContainer.getInstance().translationDao().getTranslations(null, quizAlphaTable = true) ?: mutableListOf()
                        10 -> availableWords =
                            AppContainer.getInstance().translationDao().getTranslationsPurchasedSpeaking() ?: mutableListOf()
                        else -> availableWords = AppContainer.getInstance().translationDao().getTranslations(null) ?: mutableListOf()
                    }
                } else {
                    if (AppContainer.getInstance().preferences.sessionAddedOnly) {
                        availableWords = AppContainer.getInstance().lessonDao.getTranslationsByListAdded(drawingList.sortOrder) ?: mutableListOf()
                    } else {
                        if (drawingList.chinese == "Added" || drawingList.chinese == "Learned") {
                            availableWords = AppContainer.getInstance().lessonDao.getTranslationsByList(drawingList.category, -1) ?: mutableListOf()
                        } else {
                            availableWords = AppContainer.getInstance().lessonDao.getTranslationsByList(drawingList.sortOrder, 99) ?: mutableListOf()
                            if (drawingList.category == 6 || drawingList.category == 4) {
                                AppContainer.getInstance().translationDao().getTranslationsByCategoryNoSettings(0, true)?.let {
                                    availableWords.addAll(it)
                                }
                            }
                        }
                    }
                }
                withContext(Dispatchers.Main) {
                    // The activity may have finished while the queries ran; skip the UI update
                    // then.
                    if (!isActivityActive()) return@withContext

                    val availableWordsSize = availableWords.size
                    // With no items at all the welcome screen is skipped and the session starts
                    // directly.
                    if (availableWordsSize == 0) {
                        startSession()
                    } else {
                        refreshLists()
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        // Back acts only on the welcome screen; during a session or on results the press is
        // consumed without effect.
        if (layoutWelcome?.visibility == View.VISIBLE) {
            refreshLists()
            finish()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        (getFragment() as? WritingFragment)?.setActionBarVisibility(newConfig)
        // On phones the layout is resized after rotation; tablets keep their size.
        if (!Utils.isTablet()) {
            setSize()
        }
    }

    companion object {
        /**
         * These lists live in the companion object, so they are shared by every instance and
         * outlive activity recreation; loadItems clears them before reloading.
         */
        private var availableWords: MutableList<Translation> = ArrayList()
        private var availableWordsWithSections: MutableList<Translation> = ArrayList()
        private var showSessionSettings = false
    }


}
