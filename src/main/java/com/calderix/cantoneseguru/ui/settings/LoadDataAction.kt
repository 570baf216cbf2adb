/*
 * Restores saved app data from a JSON string. invoke first shows progress UI: the main activity's
 * progress dialog for a local load, or the loading state of the supplied dialog for a cloud load.
 * It then starts a thread that parses the content into CloudData, overwrites the preferences and
 * saves them, writes the session files and imports the data into the database. Results return to
 * the UI thread through posts on the settings fragment's view. There, refreshAfterLoad closes the
 * progress UI and reloads the open screens, and showLoadError first logs any failure.
 */
package com.calderix.cantoneseguru.ui.settings

import android.view.View
import app.callbacks.DataDialogHolder
import dialogs.ProgressDialog
import com.calderix.cantoneseguru.MainActivity
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.ApplicationController
import com.calderix.cantoneseguru.classes.Utils
import com.calderix.cantoneseguru.ui.dictionary.DictionaryFragment
import com.calderix.cantoneseguru.ui.reading.ReadingFragment
import com.calderix.cantoneseguru.ui.settings.classes.CloudData
import com.calderix.cantoneseguru.ui.study.StudyListsFragment
import com.google.gson.Gson

internal class LoadDataAction(
    private val cloud: Boolean,
    private val fragment: SettingsFragment,
    private val dataDialog: DataDialogHolder?,
    private val content: StringBuilder
) : () -> Unit {

    override fun invoke() {
        if (!cloud) {
            ProgressDialog.instance = null
            // Requires MainActivity.instance to be set. The third argument is true here and false
            // in refreshAfterLoad, which is the call that closes this dialog again.
            MainActivity.instance!!.toggleProgressDialog(
                R.drawable.ad_bar_icon,
                Utils.getString(fragment.context, R.string.app_name_settings_header),
                true,
                false
            )
        } else if (dataDialog != null) {
            // A cloud load with a null dataDialog shows no loading state and goes straight to the
            // background thread.
            val layout = dataDialog.progressValue
            // Posted so the view changes run on the UI thread. If progressValue is null,
            // no loading state is shown, but loading still starts.
            layout?.post {
                showLoadingDialog(dataDialog, fragment)
            }
        }

        // Parsing, preference writes, file writes and the database import all run off the UI
        // thread. The builder is read only when the thread runs, so any text appended to it before
        // then is included.
        val dataLoadThread = Thread {
            loadCloudData(content, fragment, cloud, dataDialog)
        }
        dataLoadThread.start()
    }

    /**
     * Swaps the progress value for the progress view and disables the done button until
     * refreshAfterLoad dismisses the dialog. The label is set only while the fragment still has a
     * context.
     */
    private fun showLoadingDialog(dataDialog: DataDialogHolder, fragment: SettingsFragment) {
        dataDialog.progress?.visibility = View.VISIBLE
        dataDialog.progressValue?.visibility = View.GONE
        dataDialog.doneButton?.isEnabled = false
        fragment.context?.let { context ->
            dataDialog.progressLabel?.text = Utils.getString(context, R.string.loading)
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
        // Exceptions from parsing, preference saving or the database import all land in the outer
        // catch. Session-file errors are caught separately, so the database import still runs
        // after them.
        try {
            val gson = Gson()
            // A null result skips every restore step below, so preferences, files and database
            // stay untouched.
            val data = gson.fromJson(content.toString(), CloudData::class.java) as CloudData?

            if (data != null) {
                // Each preference is overwritten with the restored value rather than merged.
                // Fields are copied one for one, so a new setting needs both a CloudData field and
                // an assignment here to survive a restore.
                val controller = ApplicationController
                controller.instance.preferences.sessionStartedDate = data.sessionStartedDate
                controller.instance.preferences.sessionEndedDate = data.sessionEndedDate
                controller.instance.preferences.sessionCompletedDate = data.sessionCompletedDate
                controller.instance.preferences.sessionTranslationThemes = data.sessionTranslationThemes
                controller.instance.preferences.studyFavoriteList = data.studyFavoriteList
                controller.instance.preferences.messageEmail = data.messageEmail
                controller.instance.preferences.dictionaryDrawingHistory = data.dictionaryDrawingHistory
                controller.instance.preferences.learnWriting = data.learnWriting
                controller.instance.preferences.learnTranslation = data.learnTranslation
                controller.instance.preferences.learnTone = data.learnTone
                controller.instance.preferences.learnPronunciation = data.learnPronunciation
                controller.instance.preferences.readingText = data.readingText
                controller.instance.preferences.sessionCustom = data.sessionCustom
                controller.instance.preferences.sessionProceed = data.sessionProceed
                controller.instance.preferences.sessionSections = data.sessionSections
                controller.instance.preferences.sessionCurrentSection = data.sessionCurrentSection
                controller.instance.preferences.sessionSectionsSelection = data.sessionSectionsSelection
                controller.instance.preferences.sessionSectionsSelectionSession = data.sessionSectionsSelectionSession
                controller.instance.preferences.sessionSettingsExpanded = data.sessionSettingsExpanded
                controller.instance.preferences.sessionListOrder = data.sessionListOrder
                controller.instance.preferences.sessionListsOrder = data.sessionListsOrder
                controller.instance.preferences.sessionByItems = data.sessionByItems
                controller.instance.preferences.sessionNoScore = data.sessionNoScore
                controller.instance.preferences.sessionFlashcards = data.sessionFlashcards
                controller.instance.preferences.sessionCustomType = data.sessionCustomType
                controller.instance.preferences.sessionCustomFlashcardsWriting = data.sessionCustomFlashcardsWriting
                controller.instance.preferences.sessionCustomFlashcardsTranslation = data.sessionCustomFlashcardsTranslation
                controller.instance.preferences.sessionCustomFlashcardsTones = data.sessionCustomFlashcardsTones
                controller.instance.preferences.sessionCustomFlashcardsPronunciation = data.sessionCustomFlashcardsPronunciation
                controller.instance.preferences.sessionCardColored = data.sessionCardColored
                controller.instance.preferences.intensiveWritingWriting = data.intensiveWritingWriting
                controller.instance.preferences.intensiveWritingTones = data.intensiveWritingTones
                controller.instance.preferences.intensiveWritingAddeOnly = data.intensiveWritingAddeOnly
                controller.instance.preferences.intensiveWritingGroup = data.intensiveWritingGroup
                controller.instance.preferences.sessionProgressEnabled1 = data.sessionProgressEnabled1
                controller.instance.preferences.sessionProgressEnabled2 = data.sessionProgressEnabled2
                controller.instance.preferences.sessionProgressEnabled3 = data.sessionProgressEnabled3
                controller.instance.preferences.sessionProgressEnabled4 = data.sessionProgressEnabled4
                controller.instance.preferences.sessionProgressEnabled5 = data.sessionProgressEnabled5
                controller.instance.preferences.sessionProgressEnabled6 = data.sessionProgressEnabled6
                controller.instance.preferences.associationGroupCount = data.associationGroupCount
                controller.instance.preferences.associationAddedOnly = data.associationAddedOnly
                controller.instance.preferences.associationExcludeMastered = data.associationExcludeMastered
                controller.instance.preferences.associationListOrder = data.associationListOrder
                controller.instance.preferences.associationHearAudio = data.associationHearAudio
                controller.instance.preferences.associationValidate = data.associationValidate
                controller.instance.preferences.associationSelection = data.associationSelection
                controller.instance.preferences.associationShowTranscription = data.associationShowTranscription
                controller.instance.preferences.associationChineseTranslation = data.associationChineseTranslation
                controller.instance.preferences.associationAudioTranslation = data.associationAudioTranslation
                controller.instance.preferences.associationTranscriptionTranslation = data.associationTranscriptionTranslation
                controller.instance.preferences.associationAudioChinese = data.associationAudioChinese
                controller.instance.preferences.associationTranscriptionChinese = data.associationTranscriptionChinese
                controller.instance.preferences.associationChineseTranscription = data.associationChineseTranscription
                controller.instance.preferences.sessionForceScore = data.sessionForceScore
                controller.instance.preferences.sessionForceScoreWriting = data.sessionForceScoreWriting
                controller.instance.preferences.sessionExcludeMastered = data.sessionExcludeMastered
                controller.instance.preferences.sessionExcludeMasteredForced = data.sessionExcludeMasteredForced
                controller.instance.preferences.sessionDailyGoal = data.sessionDailyGoal
                controller.instance.preferences.sessionCancelScore = data.sessionCancelScore
                // Persists all the assignments above in one call, before files and database are
                // touched. If it throws, neither the session files nor the database are restored.
                controller.instance.preferences.save()

                try {
                    // Blank name or content falls back to the file's a / b values
                    for (item in data.sessionFiles) {
                        // trim makes a name of only spaces count as blank too, so it is also
                        // replaced by a.
                        if (item.file_name.trim().toString().isEmpty()) {
                            item.file_name = item.a
                        }
                        if (item.file_content.trim().toString().isEmpty()) {
                            item.file_content = item.b
                        }
                    }
                    // Runs after the fallbacks, so the stored entries carry the replaced name and
                    // content. Any exception here is ignored and the load continues.
                    Utils.saveSessionFiles(data.sessionFiles)
                } catch (e: Exception) {
                }

                // A failure here goes to showLoadError after the preferences and session files
                // have already been written. The restore is therefore not undone.
                ApplicationController.instance.database.importCloudData(data)
                // If the fragment's currentView is null by now, nothing is posted, so the progress
                // UI stays open and no refresh happens.
                fragment.currentView?.post {
                    refreshAfterLoad(cloud, dataDialog)
                }
            } else {
                // No data parsed: nothing is restored, but the progress UI is still closed and
                // screens are reloaded.
                fragment.currentView?.post {
                    refreshAfterLoad(cloud, dataDialog)
                }
            }
        } catch (e: Exception) {
            // As with the success path, this runs only if currentView is non-null. Otherwise the
            // error is neither logged nor cleared from the screen.
            fragment.currentView?.post {
                showLoadError(e, cloud, dataDialog)
            }
        }
    }

    companion object {
        /**
         * Closes whichever progress UI invoke opened, then reloads each open screen. A screen whose
         * instance is null is skipped. Static, as SettingsFlagRunnable calls it.
         */
        @JvmStatic
        fun refreshAfterLoad(cloud: Boolean, dataDialog: DataDialogHolder?) {
            // The cloud flag must match the one given to invoke, so the same progress UI that was
            // opened is the one closed.
            if (!cloud) {
                MainActivity.instance!!.toggleProgressDialog(0, "", false, false)
            } else {
                dataDialog?.dialog?.dismiss()
            }

            // Runs on the UI thread after the database import has finished, so each screen that
            // reloads reads the restored data.
            StudyListsFragment.instance?.load(true)
            DictionaryFragment.instance?.updateData(false, true)
            ReadingFragment.instance?.load()
            // settingsGeneral may be null and is then skipped, but MainActivity.instance must be
            // set.
            MainActivity.instance!!.settingsGeneral?.refresh()
        }
    }

    /**
     * Takes the same cleanup path as a successful load, so a restore that stopped partway still
     * closes the progress UI and reloads screens with whatever was written.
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
