package com.calderix.cantoneseguru.ui.study.session

import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.TextView
import app.database.ExerciseType
import app.database.Lesson
import app.database.SessionItem
import app.database.Translation
import com.google.android.material.button.MaterialButton
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import com.calderix.cantoneseguru.MainActivity
import com.calderix.cantoneseguru.classes.ApplicationController
import com.calderix.cantoneseguru.classes.CustomActivity
import com.calderix.cantoneseguru.classes.Utils
import com.calderix.cantoneseguru.ui.dictionary.DictionaryFragment
import com.calderix.cantoneseguru.ui.study.StudyContentsFragment
import com.calderix.cantoneseguru.ui.study.StudyListsFragment
import com.calderix.cantoneseguru.views.SettingsSession
import container.AppContainer
import helpers.SettingsHelper
import info.hoang8f.android.segmented.SegmentedGroup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class SessionActivity : CustomActivity()
{
    var settings: SettingsSession? = null
    private var buttonListSortType1: RadioButton? = null
    private var buttonListSortType2: RadioButton? = null
    private var buttonListSortType3: RadioButton? = null
    private var buttonListSortOrderLevel1: RadioButton? = null
    private var buttonListSortOrderDate1: RadioButton? = null
    private var buttonListSortOrderLevel2: RadioButton? = null
    private var buttonListSortOrderDate2: RadioButton? = null
    var buttonNext: MaterialButton? = null
        private set
    var toggleListSortOrderLevel: SegmentedGroup? = null
    var toggleListSortOrderDate: SegmentedGroup? = null
    private var layoutWelcome: FrameLayout? = null
    var progressBarLoading: ProgressBar? = null
        private set
    private var spinnerFlashcards: TextView? = null

    @JvmField
    var drawingList = Lesson()

    private var frameListSortOrder: LinearLayout? = null
    var currentView: FrameLayout? = null
        private set

    private var imageState: ImageView? = null
    private var progressLevel: CircularProgressBar? = null
    var buttonEasy: MaterialButton? = null
    var buttonHard: MaterialButton? = null
    private var coroutineScopeCurrents: CoroutineScope? = null
    var items: MutableList<Translation> = mutableListOf()
    /**
     * Starts as an empty SessionItem, so playAudio and setItemLevel never dereference null.
     */
    private var currentSessionItem = SessionItem()

    /**
     * gates the main menu settings refresh at the end of refreshLists.
     */
    private var settingsUpdated = false

    /* false while a listener checks other buttons itself, so the resulting events are ignored */
    private var handleEvent = true

    /* listener for single radiobutton check */
    private fun onRadioButtonSortTypeChecked(buttonView: CompoundButton, isChecked: Boolean) {
        // Only the newly checked button is acted on, because unchecking the previous radio button
        // fires its own event with isChecked false; changes outside the welcome layout are
        // ignored.
        if (handleEvent && layoutWelcome != null) {
            if (layoutWelcome!!.visibility == View.VISIBLE && isChecked) {
                if (buttonView == buttonListSortType1) {
                    if (buttonListSortType1 != null && buttonListSortType1!!.isChecked) {
                        ApplicationController.instance
                        AppContainer.current().preferences.sortType = 0
                    }
                }
                if (buttonView == buttonListSortType2) {
                    if (buttonListSortType2 != null && buttonListSortType2!!.isChecked) {
                        ApplicationController.instance
                        AppContainer.current().preferences.sortType = 1
                    }
                }
                if (buttonView == buttonListSortType3) {
                    if (buttonListSortType3 != null && buttonListSortType3!!.isChecked) {
                        ApplicationController.instance
                        AppContainer.current().preferences.sortType = 2
                    }
                }
                ApplicationController.instance
                AppContainer.current().preferences.save()

                /* update order view */
                if (AppContainer.current().preferences.sortType == 0) {
                    frameListSortOrder?.visibility = View.GONE
                } else {
                    frameListSortOrder?.visibility = View.VISIBLE
                    if (AppContainer.current().preferences.sortType == 1) {
                        /* order by date */
                        toggleListSortOrderLevel?.visibility = View.GONE
                        toggleListSortOrderDate?.visibility = View.VISIBLE
                    } else {
                        toggleListSortOrderLevel?.visibility = View.VISIBLE
                        toggleListSortOrderDate?.visibility = View.GONE
                    }
                }
                loadItems()
            }
        }
        // runs for every event, including ignored ones.
        checkDefaultSettings()
    }

    /* listener for single radiobutton check */
    private fun onRadioButtonSortOrderChecked(buttonView: CompoundButton, isChecked: Boolean) {
        if (handleEvent && layoutWelcome != null) {
            if (layoutWelcome!!.visibility == View.VISIBLE && isChecked) {
                // Suppressed while the paired button in the other toggle is checked here, so that
                // check's event doesn't re-enter this listener and save and reload a second time.
                handleEvent = false
                // Level1 and Date1 both mean sortOrder 0, and Level2 and Date2 mean 1; checking
                // the partner keeps both toggles in step when sortType switches between them.
                if (buttonView == buttonListSortOrderLevel1) {
                    if (buttonListSortOrderLevel1 != null && buttonListSortOrderLevel1!!.isChecked) {
                        ApplicationController.instance
                        AppContainer.current().preferences.sortOrder = 0
                        buttonListSortOrderDate1?.isChecked = true
                    }
                }
                if (buttonView == buttonListSortOrderLevel2) {
                    if (buttonListSortOrderLevel2 != null && buttonListSortOrderLevel2!!.isChecked) {
                        ApplicationController.instance
                        AppContainer.current().preferences.sortOrder = 1
                        buttonListSortOrderDate2?.isChecked = true
                    }
                }
                if (buttonView == buttonListSortOrderDate1) {
                    if (buttonListSortOrderDate1 != null && buttonListSortOrderDate1!!.isChecked) {
                        ApplicationController.instance
                        AppContainer.current().preferences.sortOrder = 0
                        buttonListSortOrderLevel1?.isChecked = true
                    }
                }
                if (buttonView == buttonListSortOrderDate2) {
                    if (buttonListSortOrderDate2 != null && buttonListSortOrderDate2!!.isChecked) {
                        ApplicationController.instance
                        AppContainer.current().preferences.sortOrder = 1
                        buttonListSortOrderLevel2?.isChecked = true
                    }
                }
                handleEvent = true
                ApplicationController.instance
                AppContainer.current().preferences.save()
                loadItems()
            }
        }
        checkDefaultSettings()
    }


    /* play the word audio */
    private fun playAudio() {
        Utils.playAudio(this, currentSessionItem.study.audio, null)
    }

    fun preStartSession() {
        progressBarLoading?.visibility = View.VISIBLE
        // Cancels the scope from an earlier call, so starting again doesn't leave the previous
        // launch pending; the new scope runs on the main dispatcher.
        if (coroutineScopeCurrents != null) {coroutineScopeCurrents!!.cancel()}
        CoroutineScope(Dispatchers.Main).also { coroutineScopeCurrents = it }.launch {
            setCurrentElements()
        }
    }

    /* mark the flagged items as current and added in the study table */
    suspend fun setCurrentElements() {
        val studyDB = AppContainer.current().database
        val database = studyDB.writableDatabase

        try {
            // all updates are written in a single transaction.
            database.apply {
                beginTransaction()
                // Items without any flag are left untouched, and a flag only ever sets its column
                // to 1, never back to 0.
                for (item in items) {
                    if (item.hasAnyFlag()) {
                        execSQL(
                            " UPDATE DRAWING_STUDY SET " +
                                    (if (item.isCurrentDrawing) " IS_CURRENT_DRAWING = 1, " else "") +
                                    (if (item.isCurrentTranslated) " IS_CURRENT_TRANSLATED = 1, " else "") +
                                    (if (item.isCurrentPinyin) " IS_CURRENT_PINYIN = 1, " else "") +
                                    (if (item.isCurrentPronunciation) " IS_CURRENT_PRONUNCIATION = 1, " else "") +
                                    " ADDED = 1, " +
                                    " ADDED_DATE = CASE WHEN COALESCE(ADDED_DATE, 0) = 0" +
                                    " THEN ${System.currentTimeMillis()}" +
                                    " ELSE ADDED_DATE END " +
                                    " WHERE  STUDY_ID = ? ",
                            arrayOf(item.studyId)
                        )
                    }
                }
                setTransactionSuccessful()
                endTransaction()
            }
        } catch (e: Exception) {
            Utils.logError(e, "updateCurrentElements()", "")
        }
    }

    private fun setItemLevel() {
        // Posted to the view so the icon and progress changes run on its UI thread queue.
        currentView?.post {
            val item = currentSessionItem.study
            imageState?.visibility = View.GONE
            // An iconRes of 0, or the one excluded value, falls through to the sumAll check;
            // otherwise iconResAlt is the image and iconRes the tint.
            if (item.hasStateIcon && item.iconRes != 0 && item.iconRes != 2131100637) {
                imageState?.setImageResource(item.iconResAlt)
                imageState?.setColorFilter(Utils.getColor(this@SessionActivity, item.iconRes))
            } else if (item.sumAll > 0) {
                imageState?.setColorFilter(
                    Utils.getColor(
                        this@SessionActivity,
                        2131099955
                    )
                )
                imageState?.setImageResource(2131231451)
            } else {
                imageState?.setImageResource(2131231293)
                imageState?.setColorFilter(
                    Utils.getColor(
                        this@SessionActivity,
                        2131099816
                    )
                )
            }

            progressLevel?.visibility = View.VISIBLE

            when (currentSessionItem.type) {
                ExerciseType.Learning -> {
                    progressLevel?.progressBarColor =
                        Utils.getColor(
                            this@SessionActivity,
                            2131099947
                        )
                    // Learning is scaled to Utils.getMaxLevel() using countSum, while the other
                    // types use a fixed maximum of 10 and their own counter (A to D).
                    progressLevel?.progressMax = Utils.getMaxLevel().toFloat()
                    Utils.setProgressValue(progressLevel!!, item.countSum)
                }

                ExerciseType.Writing -> {
                    progressLevel?.progressMax = 10.0f
                    Utils.setProgressValue(progressLevel!!, item.countA)
                    progressLevel?.progressBarColor =
                        Utils.getColor(this@SessionActivity, 2131100639)
                }

                ExerciseType.Translation -> {
                    progressLevel?.progressMax = 10.0f
                    Utils.setProgressValue(progressLevel!!, item.countB)
                    progressLevel?.progressBarColor =
                        Utils.getColor(this@SessionActivity, 2131100636)
                }

                ExerciseType.Tones -> {
                    progressLevel?.progressMax = 10.0f
                    Utils.setProgressValue(progressLevel!!, item.countC)
                    progressLevel?.progressBarColor =
                        Utils.getColor(this@SessionActivity, 2131100593)
                }

                ExerciseType.Pronunciation -> {
                    progressLevel?.progressMax = 10.0f
                    Utils.setProgressValue(progressLevel!!, item.countD)
                    progressLevel?.progressBarColor =
                        Utils.getColor(this@SessionActivity, 2131100603)
                }

                else -> {}
            }
        }
    }


    /* listener for the added switch */
    private fun onCreateLambda6(buttonView: CompoundButton, isChecked: Boolean) {
        if (handleEvent && layoutWelcome != null && layoutWelcome!!.visibility == View.VISIBLE) {
            // The switch change is applied before the reload, so loadItems sees the new state.
            addedSwitchChecked(buttonView, isChecked)
            loadItems()
        }
        checkDefaultSettings()
    }

    /* stores the switch state in the preferences */
    private fun onCreateLambda7(buttonView: CompoundButton, isChecked: Boolean) {
        if (handleEvent && layoutWelcome != null && layoutWelcome!!.visibility == View.VISIBLE) {
            ApplicationController.instance
            // stored only while the welcome layout is visible, and the settings helper is notified
            // of the change.
            AppContainer.current().preferences.welcomeOptionEnabled = isChecked
            SettingsHelper.onSettingChanged()
        }
        checkDefaultSettings()
    }

    /* listener for single radiobutton check */
    private fun onCreateLambda8(button: CompoundButton, isChecked: Boolean) {
        // routes this sort type button to the shared sort type listener.
        onRadioButtonSortTypeChecked(
            button,
            isChecked
        )
    }

    /* listener for single radiobutton check */
    private fun onCreateLambda9(button: CompoundButton, isChecked: Boolean) {
        // routes this sort type button to the shared sort type listener.
        onRadioButtonSortTypeChecked(
            button,
            isChecked
        )
    }

    fun setButtonFlashcards() {
        ApplicationController.instance
        // Both flags are cleared before recomputing; all four types on gives flashcardsAll, all
        // off gives neither flag, and any mix gives flashcardsPartial.
        AppContainer.current().preferences.flashcardsPartial = false
        AppContainer.current().preferences.flashcardsAll = false
        if (AppContainer.current().preferences.flashcardsTypeA && AppContainer.current()
                .preferences.flashcardsTypeC && AppContainer.current().preferences.flashcardsTypeB && AppContainer.current()
                .preferences.flashcardsTypeD
        ) {
            AppContainer.current().preferences.flashcardsAll = true
        } else if (!AppContainer.current().preferences.flashcardsTypeA && !AppContainer.current()
                .preferences.flashcardsTypeC && !AppContainer.current().preferences.flashcardsTypeB && !AppContainer.current()
                .preferences.flashcardsTypeD
        ) {
            AppContainer.current().preferences.flashcardsAll = false
        } else {
            AppContainer.current().preferences.flashcardsPartial = true
        }
        AppContainer.current().preferences.save()

        val stringId: Int

        // label text follows the three states: neither flag, all, or partial.
        if (!AppContainer.current().preferences.flashcardsPartial) {
            if (!AppContainer.current().preferences.flashcardsAll) {
                stringId = 2132018342
            } else {
                stringId = 2132018364
            }
        } else {
            stringId = 2132018349
        }

        val state = Utils.getString(this, stringId)

        spinnerFlashcards?.text = state

        /* update settings view */
        try {
            if (settings != null) {
                settings!!.refresh()
            }
        } catch (_: Exception) {
        }
    }

    fun setButtonsVisibility(show: Boolean) {
        // Disabled buttons are also dimmed to half alpha; a button that isn't bound is skipped.
        if (show) {
            if (buttonEasy != null) {
                buttonEasy!!.isEnabled = true
                buttonEasy!!.alpha = 1.0f
            }
            if (buttonHard != null) {
                buttonHard!!.isEnabled = true
                buttonHard!!.alpha = 1.0f
            }
            if (buttonNext != null) {
                buttonNext!!.isEnabled = true
                buttonNext!!.alpha = 1.0f
            }
        } else {
            if (buttonEasy != null) {
                buttonEasy!!.isEnabled = false
                buttonEasy!!.alpha = 0.5f
            }
            if (buttonHard != null) {
                buttonHard!!.isEnabled = false
                buttonHard!!.alpha = 0.5f
            }
            if (buttonNext != null) {
                buttonNext!!.isEnabled = false
                buttonNext!!.alpha = 0.5f
            }
        }
    }

    /* refresh the lists shown by the other screens */
    private fun refreshLists() {
        /* refresh user lists */
        val studyFragment: StudyListsFragment? = StudyListsFragment.instance
        if (studyFragment != null) {
            studyFragment.updateData(false, true)
        }
        /* refresh dictionary */
        val dictionary = DictionaryFragment.instance
        dictionary?.load()
        /* refresh lesson/split list */
        if (!Utils.useDrawingList()) {
            StudyContentsFragment.instance?.load(true)
        } else if (StudyContentsFragment.drawingList != null) {
            StudyContentsFragment.instance?.refresh(StudyContentsFragment.drawingList!!)
        }
        try {
            StudyContentsFragment.instance?.load(true)
            // The main menu settings view is refreshed only when settingsUpdated is set; an
            // exception here also skips it.
            if (!settingsUpdated) {
                return
            }
        } catch (e: Exception) {
            StudyContentsFragment.instance?.load(true)
            return
        }

        /* refresh general settings view in main menu */
        try {
            // if MainActivity.instance is null, the resulting exception is caught and the refresh
            // is skipped.
            val main = MainActivity.instance
            if (main!!.settingsGeneral != null) {
                main.settingsGeneral!!.refresh()
            }
        } catch (_: Exception) {
        }
    }
}
