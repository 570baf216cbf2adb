package com.calderix.cantoneseguru.ui.study.session

import android.app.NotificationManager
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.SwitchCompat
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.google.android.material.button.MaterialButton
import com.calderix.cantoneseguru.classes.ApplicationController
import com.calderix.cantoneseguru.classes.CustomActivity
import com.calderix.cantoneseguru.classes.Utils
import info.hoang8f.android.segmented.SegmentedGroup
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class SessionActivity : CustomActivity() {

    private var buttonStart: MaterialButton? = null
    private var coroutineScope: CoroutineScope? = null
    private var frameCancelSession: LinearLayout? = null
    private var frameListExclusionsForced: LinearLayout? = null
    private var frameResetSettings: LinearLayout? = null
    private var frameTotalExclusion: LinearLayout? = null
    private var frameTotalExclusionResults: LinearLayout? = null
    private var progressBarLoading: ProgressBar? = null
    private var remainingCount: Int = 0
    private var savedTime: Long = 0L
    private var switchListAdded: SwitchCompat? = null
    private var switchListExclusions: SwitchCompat? = null
    private var switchListExclusionsForced: SwitchCompat? = null
    private var switchPronunciation: SwitchCompat? = null
    private var switchTone: SwitchCompat? = null
    private var switchTranslation: SwitchCompat? = null
    private var switchWriting: SwitchCompat? = null
    private var timeWhenStopped: Long = 0L
    private var toggleListSortOrderDate: SegmentedGroup? = null
    private var toggleListSortOrderLevel: SegmentedGroup? = null
    private var toggleListSortType: SegmentedGroup? = null

    // Попълваме списъка с елементи; докато трае, контролите са заключени
    fun buildItemsList(
        completed: (() -> Unit)? = null,
        error: Boolean = false,
    ) {
        // Reset both timers so the rebuilt list starts with no elapsed time.
        timeWhenStopped = 0L
        savedTime = 0L
        progressBarLoading?.visibility = View.VISIBLE
        switchWriting?.isEnabled = false
        switchTranslation?.isEnabled = false
        switchTone?.isEnabled = false
        switchPronunciation?.isEnabled = false
        switchListExclusions?.isEnabled = false
        switchListExclusionsForced?.isEnabled = false
        switchListAdded?.isEnabled = false
        toggleListSortType?.isEnabled = false
        toggleListSortOrderLevel?.isEnabled = false
        toggleListSortOrderDate?.isEnabled = false
        frameResetSettings?.isEnabled = false
        frameCancelSession?.isEnabled = false
        frameTotalExclusion?.visibility = View.GONE
        frameTotalExclusionResults?.visibility = View.GONE
        buttonStart?.isEnabled = false
        // Half opacity marks the start button as disabled until the build re-enables it.
        buttonStart?.alpha = 0.5f
        // Cancel the previous build first, so an older build cannot finish after a newer one and
        // overwrite its state. Only one build scope is live at a time.
        coroutineScope?.cancel()
        val scope = CoroutineScope(Dispatchers.Main)
        coroutineScope = scope
        scope.launch {
            BuildItemsList(error, completed).invoke()
        }
    }

    // Премахваме всички нотификации
    private fun cancelNotifications() {
        try {
            val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            // This only removes notifications already shown. Work requests still queued will show
            // theirs later.
            manager.cancelAll()
        } catch (e: Exception) {
            // A failure here is logged and swallowed so the caller continues.
            Utils.log("NOTIFICATION CANCELLATION EXCEPTION: $e")
        }
    }

    // Планираме еднократна задача, която показва нотификация за преговаряне
    private fun createNotification(
        delay: Long,
        delayTimeUnit: TimeUnit,
        time: String,
        tag: String,
    ) {
        // remainingCount is copied now, so the notification shows the count from scheduling time,
        // not from when it fires.
        val extras =
            Data.Builder()
                .putString("time", time)
                .putInt("remainingCount", remainingCount)
                .build()

        val workRequest =
            OneTimeWorkRequestBuilder<OneTimeScheduleWorker>()
                .setInputData(extras)
                .setInitialDelay(delay, delayTimeUnit)
                .addTag(tag)
                .build()

        // Plain enqueue never replaces earlier requests, so each call adds another scheduled
        // notification, even with the same tag.
        WorkManager.getInstance(this).enqueue(workRequest)
    }

    private fun exclusionForcedSwitchChecked(
        button: CompoundButton?,
        state: Boolean,
    ) {
        // A null button skips both the database update and the saved preferences.
        if (button != null) {
            ApplicationController.getInstance().getLocalDatabase().setListExclusionsOnly(
                state,
            )
            Utils.saveListExclusionPreferences()
        }
    }

    private fun exclusionSwitchChecked(
        button: CompoundButton?,
        state: Boolean,
    ) {
        if (button != null) {
            ApplicationController.getInstance().getLocalDatabase().setListExclusionDisabled(
                state,
            )
            Utils.saveListExclusionPreferences()
            // The forced-exclusions row is visible only while this switch is on.
            frameListExclusionsForced?.visibility = if (state) View.VISIBLE else View.GONE
        }
    }

}
