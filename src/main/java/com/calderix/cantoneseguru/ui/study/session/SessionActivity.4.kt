package com.calderix.cantoneseguru.ui.study.session

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.ApplicationController
import com.calderix.cantoneseguru.classes.CustomActivity
import com.calderix.cantoneseguru.classes.CustomFragment
import com.calderix.cantoneseguru.classes.Utils
import app.database.ExerciseType
import app.database.Lesson
import app.database.SessionItem
import f8.p_2
import utils.BuilderUtils

class SessionActivity : CustomActivity() {
    var buttonEasy: MaterialButton? = null
    var buttonHard: MaterialButton? = null
    private var imageState: ImageView? = null
    private var progressLevel: CircularProgressBar? = null
    var scoreCancelled = false
    var drawingList: Lesson? = Lesson()

    private var toneFragment: ToneFragment? = null
    private var pronunciationFragment: PronunciationFragment? = null
    private var writingFragment: WritingFragment? = null
    private var translationFragment: TranslationFragment? = null
    private var learningFragment: LearningFragment? = null

    @JvmField
    var sessionItems: MutableList<SessionItem> = ArrayList()
    /**
     * This is a placeholder until loadItem takes the first queued item.
     */
    private var currentSessionItem = SessionItem(null, 3)
    private var sections: MutableMap<String, Boolean> = LinkedHashMap()
    private fun loadItem(pop: Boolean = false) {
        val startTime: Long
        if (isSession) {
            isNewSessionNotStarted = false

            startTime = ApplicationController.instance.appSettings.sessionStartTime
            val endTime: Long = ApplicationController.instance.appSettings.sessionEndTime
            // A new start time is recorded only when none exists yet or the last end is not before
            // the last start, so an unfinished session keeps its original start. With start 2000
            // and end 1500 the start is kept; with start 1000 and end 1500 it is reset to now.
            if (startTime == 0L || endTime >= startTime) {
                ApplicationController.instance.appSettings.sessionStartTime = System.currentTimeMillis()
                BuilderUtils.onSessionStart()
            }
        }

        setMenuItemsVisibility()

        // With pop the head item, which is the one just finished, is dropped. Without it the same
        // head item is shown again.
        if (!sessionItems.isEmpty() && pop) {
            sessionItems.removeAt(0)
        }
        // An empty queue ends the run. Outside a session the lesson is finished before the results
        // are shown.
        if (sessionItems.isEmpty()) {
            if (!isSession) {
                drawingList?.let { Utils.finishLesson(it, false, 14) }
            }
            showResults()
            return
        }

        scoreCancelled = false
        currentSessionItem = sessionItems.first()
        setItemsProgress()
        val buttonEasyLayoutParams = buttonEasy?.layoutParams
        val buttonHardLayoutParams = buttonHard?.layoutParams
        // The easy button takes the hard button's width so both match, or 0 when the hard button
        // or its params are absent.
        buttonEasyLayoutParams?.width =
            if (buttonHard != null && buttonHardLayoutParams != null) buttonHardLayoutParams.width else 0
        if (imageState != null) {
            imageState!!.visibility = View.GONE
        }
        if (progressLevel != null) {
            progressLevel!!.visibility = View.VISIBLE
        }
        var fr: CustomFragment? = null
        var title = ""
        var isLearningAsFlashcards = false
        if (currentSessionItem.kind === ExerciseType.Learning) {
            // && binds tighter than ||, so this is true in three cases: both flashcard settings
            // are on, learning-as-flashcards is on and the item is reversed, or flashcards are on
            // and the item is not reversed.
            isLearningAsFlashcards =
                ApplicationController.instance.appSettings.isLearningAsFlashCardsEnabled &&
                        ApplicationController.instance.appSettings.isFlashCardsEnabled ||
                        ApplicationController.instance.appSettings.isLearningAsFlashCardsEnabled && currentSessionItem.isReversed ||
                        ApplicationController.instance.appSettings.isFlashCardsEnabled && !currentSessionItem.isReversed
        }

        // A scored writing item with all-answers enabled is reloaded without popping, so it stays
        // current. A cancelled score re-queues the item at the tail with scored cleared before the
        // head is popped, so it comes back later in the run.
        val nextStep: (Boolean) -> Unit = { scored ->
            if (scored && currentSessionItem.kind === ExerciseType.Writing && ApplicationController.instance.appSettings.isWritingAllAnswersEnabled) {
                loadItem(false)
            } else {
                if (scoreCancelled) {
                    currentSessionItem.scored = false
                    sessionItems.add(currentSessionItem)
                }
                loadItem(true)
            }
        }
        // Each extra button is shown only when its delay setting is nonzero. checkForEasy runs in
        // every case.
        val preNextStep: () -> Unit = {
            if (clickedButton == 3) {
                if (ApplicationController.instance.appSettings.sessionScoreEasyDelay != 0) {
                    showEasyButton()
                }
            } else if (clickedButton == 1) {
                if (ApplicationController.instance.appSettings.modeNormalSessionDelay != 0) {
                    showHardButton()
                }
            }
            checkForEasy()
        }
        val readyStep: () -> Unit = {
            setButtonsVisibility(
                true
            )
        }
        val arg = Bundle()
        arg.putSerializable("source", currentSessionItem.target)
        when (currentSessionItem.kind) {
            // A learning item that is not shown as flashcards leaves fr null, so it is skipped by
            // the pop at the end of this method.
            ExerciseType.Learning -> if (isLearningAsFlashcards) {
                val learningFr = LearningFragment()
                fr = learningFr
                arg.putSerializable("sessionItem", currentSessionItem)
                // Learning always pops on completion, with no cancel or re-queue handling.
                learningFr.setNextStep { loadItem(true) }
                learningFragment = learningFr
                title = Utils.getString(
                    this,
                    R.string.learning_module_title
                )
                setButtonsVisibility(false)
                setMenuItemsVisibility()
            }

            ExerciseType.Writing -> {
                val writingFr = WritingFragment()
                fr = writingFr
                arg.putSerializable("module", ExerciseType.Writing)
                arg.putSerializable(
                    "isFlashcards",
                    ApplicationController.instance.appSettings.isAllExercisesAsFlashCardsEnabled || ApplicationController.instance.appSettings.isWritingAsFlashCardsEnabled
                )
                writingFr.setReadyStep(readyStep)
                writingFr.setNextStep(nextStep)
                writingFr.setPreNextStep(preNextStep)
                writingFragment = writingFr
                title = Utils.getString(
                    this,
                    R.string.writing_module_title
                )
                setButtonsVisibility(true)
                setMenuItemsVisibility()
            }

            ExerciseType.Translation -> {
                val translationFr = TranslationFragment()
                fr = translationFr
                arg.putSerializable(
                    "isFlashcards",
                    ApplicationController.instance.appSettings.isAllExercisesAsFlashCardsEnabled || ApplicationController.instance.appSettings.isTranslationAsFlashCardsEnabled
                )
                translationFr.setReadyStep(readyStep)
                translationFr.setNextStep(nextStep)
                translationFr.setPreNextStep(preNextStep)
                translationFragment = translationFr
                title = Utils.getString(
                    this,
                    R.string.translation_module_title
                )
                setButtonsVisibility(true)
                setMenuItemsVisibility()
            }

            ExerciseType.Tone -> {
                val toneFr = ToneFragment()
                fr = toneFr
                arg.putSerializable(
                    "isFlashcards",
                    ApplicationController.instance.appSettings.isAllExercisesAsFlashCardsEnabled || ApplicationController.instance.appSettings.isToneAsFlashCardsEnabled
                )
                toneFr.setReadyStep(readyStep)
                toneFr.setNextStep(nextStep)
                toneFr.setPreNextStep(preNextStep)
                toneFragment = toneFr
                title = Utils.getString(
                    this,
                    R.string.tone_module_title
                )
                setButtonsVisibility(true)
                setMenuItemsVisibility()
            }

            ExerciseType.Pronunciation -> {
                val pronunciationFr = PronunciationFragment()
                fr = pronunciationFr
                arg.putSerializable(
                    "isFlashcards",
                    ApplicationController.instance.appSettings.isAllExercisesAsFlashCardsEnabled || ApplicationController.instance.appSettings.isPronunciationAsFlashCardsEnabled
                )
                pronunciationFr.setReadyStep(readyStep)
                pronunciationFr.setNextStep(nextStep)
                pronunciationFr.setPreNextStep(preNextStep)
                pronunciationFragment = pronunciationFr
                title = Utils.getString(
                    this,
                    R.string.pronunciation_module_title
                )
                setButtonsVisibility(true)
                setMenuItemsVisibility()
            }

            else -> {}
        }

        textViewModuleTitle?.text = title
        setItemLevel()


        if (fr != null) {
            fr.arguments = arg

            val fragmentManager = supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            // The two zeros leave the pop-back transitions without animation.
            transaction.setCustomAnimations(
                2130772027,
                2130772033,
                0,
                0
            )
            transaction.replace(R.id.exercise_fragment, fr, null)
            // This does not throw if the activity state has already been saved, but the
            // replacement can be lost when the activity is restored.
            transaction.commitAllowingStateLoss()
        } else {
            // This recursion ends because each call pops one item until the queue is empty.
            loadItem(true)
        }
    }

    var isSession = false
    var isNewSessionNotStarted = false
    private var textViewModuleTitle: TextView? = null

    /**
     * Records the toggle, re-enables the first section in insertion order if none remain on,
     * updates the matching setting, saves the settings and reloads the items.
     */
    private fun onSectionCheckedChanged(
        section: String,
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        sections[section] = isChecked
        // Keep at least one section enabled
        var firstSection =
            if (!sections.values.contains(true)) sections.keys.firstOrNull() else null
        if (firstSection != null) {
            sections[firstSection] = true
        } else {
            // An empty string is used here so the checks below only match on section.
            firstSection = ""
        }
        if (p_2.t(
                section, "0"
            ) || p_2.t(firstSection, "0")
        ) {
            ApplicationController.instance.appSettings.isLearningSessionEnabled =
                isChecked
        } else if (p_2.t(
                section, "1"
            ) || p_2.t(firstSection, "1")
        ) {
            ApplicationController.instance.appSettings.modeLearningNewSession = isChecked
        } else if (p_2.t(
                section, "2"
            ) || p_2.t(firstSection, "2")
        ) {
            ApplicationController.instance.appSettings.modeLearningDelayedLessons = isChecked
        } else if (p_2.t(
                section,
                "3"
            ) || p_2.t(firstSection, "3")
        ) {
            ApplicationController.instance.appSettings.modeLearningRevisionSession = isChecked
        } else if (p_2.t(
                section,
                "4"
            ) || p_2.t(firstSection, "4")
        ) {
            ApplicationController.instance.appSettings.isRepetitionSessionEnabled = isChecked
        } else if (p_2.t(
                section, "5"
            ) || p_2.t(firstSection, "5")
        ) {
            ApplicationController.instance.appSettings.isCustomSessionEnabled = isChecked
        }
        ApplicationController.instance.appSettings.saveAppSettings()
        loadItems()
    }
}
