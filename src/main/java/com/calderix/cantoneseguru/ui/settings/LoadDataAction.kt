package com.calderix.cantoneseguru.ui.settings

import android.view.View
import app.callbacks.DataDialogHolder
import app.callbacks.StatusDialog
import com.calderix.cantoneseguru.MainActivity
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.ApplicationController
import com.calderix.cantoneseguru.classes.Utils
import com.calderix.cantoneseguru.ui.dictionary.DictionaryFragment
import com.calderix.cantoneseguru.ui.reading.ReadingFragment
import com.calderix.cantoneseguru.ui.settings.classes.CloudData
import com.calderix.cantoneseguru.ui.study.StudyListsFragment
import q5.k_2

/**
 * Restores the data held in content into preferences, session files and the database. cloud
 * chooses the progress UI: the activity's progress dialog when false, the loading state of
 * dataDialog when true.
 */
private class LoadDataAction(
    private val cloud: Boolean,
    private val fragment: SettingsFragment,
    private val dataDialog: DataDialogHolder?,
    private val content: StringBuilder
) : () -> Unit {

    override fun invoke() {
        if (!cloud) {
            StatusDialog.current = null
            MainActivity.instance!!.toggleProgressDialog(
                R.drawable.ad_bar_icon,
                Utils.getString(fragment.context, R.string.app_name_settings_header),
                true,
                false
            )
        } else if (dataDialog != null) {
            val layout = dataDialog.sessionSettingsLayout
            // Posted so the view changes run on the UI thread. If sessionSettingsLayout is null,
            // no loading state is shown, but loading still starts.
            layout?.post {
                showLoadingDialog(dataDialog, fragment)
            }
        }

        // Parsing, preference writes and the database import run off the UI thread, so invoke
        // returns at once. Every UI update from the thread is posted back.
        val dataLoadThread = Thread {
            loadCloudData(content, fragment, cloud, dataDialog)
        }
        dataLoadThread.start()
    }

    private fun showLoadingDialog(dataDialog: DataDialogHolder, fragment: SettingsFragment) {
        dataDialog.dailyLimitPicker?.visibility = View.VISIBLE
        dataDialog.sessionSettingsLayout?.visibility = View.GONE
        dataDialog.scrollView?.isEnabled = false
        fragment.context?.let { context ->
            dataDialog.showSettingsSwitch?.text = Utils.getString(context, R.string.loading)
        }
    }

    /**
     * Parses the saved data, restores the preferences, session files and database,
     * then refreshes the open screens on the UI thread.
     */
    private fun loadCloudData(
        content: StringBuilder,
        fragment: SettingsFragment,
        cloud: Boolean,
        dataDialog: DataDialogHolder?
    ) {
        try {
            val gson = k_2()
            // A null result skips every step below, so preferences, files and database stay
            // untouched.
            val data = gson.b(content.toString()) as CloudData?

            if (data != null) {
                // Each field is copied as is, including null or default values in data, and
                // overwrites the current preference.
                val controller = ApplicationController
                controller.getInstance().preferences.sessionStartedDate = data.sessionStartedDate
                controller.getInstance().preferences.sessionEndedDate = data.sessionEndedDate
                controller.getInstance().preferences.sessionCompletedDate = data.sessionCompletedDate
                controller.getInstance().preferences.sessionTranslationThemes = data.sessionTranslationThemes
                controller.getInstance().preferences.studyFavoriteList = data.studyFavoriteList
                controller.getInstance().preferences.messageEmail = data.messageEmail
                controller.getInstance().preferences.dictionaryDrawingHistory = data.dictionaryDrawingHistory
                controller.getInstance().preferences.learnWriting = data.learnWriting
                controller.getInstance().preferences.learnTranslation = data.learnTranslation
                controller.getInstance().preferences.learnTone = data.learnTone
                controller.getInstance().preferences.learnPronunciation = data.learnPronunciation
                controller.getInstance().preferences.readingText = data.readingText
                controller.getInstance().preferences.sessionCustom = data.sessionCustom
                controller.getInstance().preferences.sessionProceed = data.sessionProceed
                controller.getInstance().preferences.sessionSections = data.sessionSections
                controller.getInstance().preferences.sessionCurrentSection = data.sessionCurrentSection
                controller.getInstance().preferences.sessionSectionsSelection = data.sessionSectionsSelection
                controller.getInstance().preferences.sessionSectionsSelectionSession = data.sessionSectionsSelectionSession
                controller.getInstance().preferences.sessionSettingsExpanded = data.sessionSettingsExpanded
                controller.getInstance().preferences.sessionListOrder = data.sessionListOrder
                controller.getInstance().preferences.sessionListsOrder = data.sessionListsOrder
                controller.getInstance().preferences.sessionByItems = data.sessionByItems
                controller.getInstance().preferences.sessionNoScore = data.sessionNoScore
                controller.getInstance().preferences.sessionFlashcards = data.sessionFlashcards
                controller.getInstance().preferences.sessionCustomType = data.sessionCustomType
                controller.getInstance().preferences.sessionCustomFlashcardsWriting = data.sessionCustomFlashcardsWriting
                controller.getInstance().preferences.sessionCustomFlashcardsTranslation = data.sessionCustomFlashcardsTranslation
                controller.getInstance().preferences.sessionCustomFlashcardsTones = data.sessionCustomFlashcardsTones
                controller.getInstance().preferences.sessionCustomFlashcardsPronunciation = data.sessionCustomFlashcardsPronunciation
                controller.getInstance().preferences.sessionCardColored = data.sessionCardColored
                controller.getInstance().preferences.intensiveWritingWriting = data.intensiveWritingWriting
                controller.getInstance().preferences.intensiveWritingTones = data.intensiveWritingTones
                controller.getInstance().preferences.intensiveWritingAddeOnly = data.intensiveWritingAddeOnly
                controller.getInstance().preferences.intensiveWritingGroup = data.intensiveWritingGroup
                controller.getInstance().preferences.sessionProgressEnabled1 = data.sessionProgressEnabled1
                controller.getInstance().preferences.sessionProgressEnabled2 = data.sessionProgressEnabled2
                controller.getInstance().preferences.sessionProgressEnabled3 = data.sessionProgressEnabled3
                controller.getInstance().preferences.sessionProgressEnabled4 = data.sessionProgressEnabled4
                controller.getInstance().preferences.sessionProgressEnabled5 = data.sessionProgressEnabled5
                controller.getInstance().preferences.sessionProgressEnabled6 = data.sessionProgressEnabled6
                controller.getInstance().preferences.associationGroupCount = data.associationGroupCount
                controller.getInstance().preferences.associationAddedOnly = data.associationAddedOnly
                controller.getInstance().preferences.associationExcludeMastered = data.associationExcludeMastered
                controller.getInstance().preferences.associationListOrder = data.associationListOrder
                controller.getInstance().preferences.associationHearAudio = data.associationHearAudio
                controller.getInstance().preferences.associationValidate = data.associationValidate
                controller.getInstance().preferences.associationSelection = data.associationSelection
                controller.getInstance().preferences.associationShowTranscription = data.associationShowTranscription
                controller.getInstance().preferences.associationChineseTranslation = data.associationChineseTranslation
                controller.getInstance().preferences.associationAudioTranslation = data.associationAudioTranslation
                controller.getInstance().preferences.associationTranscriptionTranslation = data.associationTranscriptionTranslation
                controller.getInstance().preferences.associationAudioChinese = data.associationAudioChinese
                controller.getInstance().preferences.associationTranscriptionChinese = data.associationTranscriptionChinese
                controller.getInstance().preferences.associationChineseTranscription = data.associationChineseTranscription
                controller.getInstance().preferences.sessionForceScore = data.sessionForceScore
                controller.getInstance().preferences.sessionForceScoreWriting = data.sessionForceScoreWriting
                controller.getInstance().preferences.sessionExcludeMastered = data.sessionExcludeMastered
                controller.getInstance().preferences.sessionExcludeMasteredForced = data.sessionExcludeMasteredForced
                controller.getInstance().preferences.sessionDailyGoal = data.sessionDailyGoal
                controller.getInstance().preferences.sessionCancelScore = data.sessionCancelScore
                // Saved once after all assignments and before the files and database. A later
                // failure still leaves these preferences persisted.
                controller.getInstance().preferences.save()

                // A failure while saving session files is ignored, so the database import and
                // refresh still run.
                try {
                    // Blank name or content falls back to the file's a / b values
                    for (item in data.sessionFiles) {
                        // Blank means empty after trimming, so a name of only spaces is replaced
                        // too.
                        if (item.file_name.trim().toString().isEmpty()) {
                            item.file_name = item.a
                        }
                        if (item.file_content.trim().toString().isEmpty()) {
                            item.file_content = item.b
                        }
                    }
                    Utils.saveSessionFiles(data.sessionFiles)
                } catch (e: Exception) {
                }

                // An exception here goes to the outer catch, which still refreshes the screens.
                ApplicationController.getInstance().database.importCloudData(data)
                // Runs only if the fragment still has a view; otherwise the screens are not
                // refreshed.
                fragment.currentView?.post {
                    refreshAfterLoad(cloud, dataDialog)
                }
            }
        } catch (e: Exception) {
            fragment.currentView?.post {
                showLoadError(e, cloud, dataDialog)
            }
        }
    }

    /**
     * Closes whichever progress UI invoke opened, then reloads each open screen. A screen whose
     * instance is null is skipped.
     */
    private fun refreshAfterLoad(cloud: Boolean, dataDialog: DataDialogHolder?) {
        if (!cloud) {
            // Counterpart of the toggleProgressDialog call in invoke, with its third argument now
            // false.
            MainActivity.instance!!.toggleProgressDialog(0, "", false, false)
        } else {
            dataDialog?.dialog?.dismiss()
        }

        StudyListsFragment.getInstance()?.load(true)
        DictionaryFragment.getInstance()?.updateData(false, true)
        ReadingFragment.getInstance()?.load()
        MainActivity.instance!!.settingsGeneral?.refresh()
    }

    /**
     * Errors are logged, then handled like a success, so the progress UI is closed either way.
     */
    private fun showLoadError(
        ex: Exception,
        cloud: Boolean,
        dataDialog: DataDialogHolder?
    ) {
        Utils.logError("LOADING DATA ERROR: ", ex)
        refreshAfterLoad(cloud, dataDialog)
    }
}
