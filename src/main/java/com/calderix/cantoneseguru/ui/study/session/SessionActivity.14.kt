package com.calderix.cantoneseguru.ui.study.session

import android.Manifest
import android.annotation.SuppressLint
import android.app.Notification
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.media.MediaPlayer
import android.os.SystemClock
import android.view.Gravity
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Chronometer
import android.widget.FrameLayout
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.CustomActivity
import com.calderix.cantoneseguru.classes.Utils
import core.AppContainer
import helpers.MenuHelper
import kotlin.random.Random
import app.database.ExerciseType
import app.database.SessionItem
import app.database.Translation

class SessionActivity : CustomActivity() {
    private var menuItemAddItem: MenuItem? = null
    private var menuItemAudio: MenuItem? = null
    private var menuItemDetails: MenuItem? = null
    private var drawerLayout: DrawerLayout? = null
    private var layoutWelcome: FrameLayout? = null
    private var chronometer: Chronometer? = null
    private var sessionStarted = false
    private var timeWhenStopped: Long = 0

    private var mediaPlayer: MediaPlayer? = null
    private var currentSessionItem: SessionItem = SessionItem()

    companion object {
        @SuppressLint("StaticFieldLeak")
        var instance: SessionActivity? = null

        var showSessionSettings = false
        var detailsShown = false
        var listenDisabled = false
        var speakDisabled = false

        var availableWords: MutableList<Translation> = mutableListOf()
        var availableWordsWithSections: MutableList<Translation> = mutableListOf()
    }

    class OneTimeScheduleWorker(
        val context: Context,
        workerParams: WorkerParameters
    ) : Worker(context, workerParams) {

        override fun doWork(): Result {
            try {
                val time = inputData.getString("time") ?: ""
                val remainingCount = inputData.getInt("remainingCount", 0)

                // The "$" in the string is replaced by the time input, which is empty when none
                // was given.
                val title = "${Utils.getResourceString(context, 2132017794)} ${
                    Utils.getResourceString(context, 2132017799).replace("\$", time)
                }"

                // More than one remaining item takes one string, exactly one another, and zero or
                // fewer a third.
                val content = if (remainingCount > 0) {
                    Utils.getResourceString(
                        context,
                        if (remainingCount > 1) 2132017796
                        else 2132017795
                    ).replace("\$", remainingCount.toString())
                } else {
                    Utils.getResourceString(context, 2132017800)
                }

                val builder = NotificationCompat.Builder(context, "CHANNEL_CANTONESE_GURU")
                    .setLargeIcon(
                        BitmapFactory.decodeResource(
                            context.resources,
                            2131231270
                        )
                    )
                    .setSmallIcon(2131231127)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .setCategory(Notification.CATEGORY_REMINDER)

                val notificationManager = NotificationManagerCompat.from(context)
                if (ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.POST_NOTIFICATIONS
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    // A random id keeps each reminder from replacing an earlier one still on
                    // screen.
                    notificationManager.notify(Random.nextInt(), builder.build())
                } else {
                    // Without notification permission the reminder is dropped, still reported as
                    // success so WorkManager does not retry.
                    return Result.success()
                }
            } catch (e: Exception) {
                // A reminder that cannot be posted is skipped
            }
            // Every path ends in success, so a failed reminder is never rescheduled.
            return Result.success()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Clearing first keeps items from being added twice when the menu is rebuilt.
        menu?.clear()

        val inflater: MenuInflater = menuInflater
        inflater.inflate(2131689489, menu)

        // Tint every menu icon
        for (i in 0 until (menu?.size() ?: 0)) {
            // Safe because the loop runs zero times when the menu is null.
            val item = menu!!.getItem(i)
            Utils.tintMenuItem(Utils.getColor(this, 2131100527), item)
        }

        menuItemDetails = menu?.findItem(R.id.menuItemDetails)
        if (layoutWelcome?.visibility == View.VISIBLE) {
            menuItemDetails?.setVisible(false)
        }

        menuItemAddItem = menu?.findItem(R.id.menuItemAddItem)
        if (layoutWelcome?.visibility == View.VISIBLE) {
            menuItemAddItem?.setVisible(false)
        }
        // Adding an item is offered only in Learning exercises.
        if (currentSessionItem.type != ExerciseType.Learning) {
            menuItemAddItem?.setVisible(false)
        }

        menuItemAudio = menu?.findItem(R.id.menuItemAudio)
        // Audio starts hidden and is not shown again before setMenuItemsVisibility runs.
        menuItemAudio?.setVisible(false)

        setMenuItemsVisibility()
        if (menu != null) {
            MenuHelper.styleMenu(menu)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menuItemDetails) {
            Utils.logEvent(
                "session",
                "details",
                currentSessionItem.translation.text
            )
            showItemDetails()
        } else if (item.itemId == R.id.menuItemAddItem) {
            Utils.logEvent("session", "add", "")
            addItem()
        } else if (item.itemId == R.id.menuItemAudio) {
            Utils.logEvent(
                "session",
                "audio",
                currentSessionItem.translation.text
            )
            playAudio()
        } else if (item.itemId == R.id.menuItemSessionSettings) {
            Utils.logEvent("session", "settings", "")
            drawerLayout?.openDrawer(Gravity.RIGHT)
        }
        // Every item, recognised or not, is reported as handled.
        return true
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen ends the session with its results, except while item details are
        // shown, so opening details keeps the session alive.
        if (sessionStarted && !detailsShown) {
            showResults()
        }
    }

    override fun onStop() {
        // The player is released and cleared so that no later call reaches a released MediaPlayer.
        mediaPlayer?.apply {
            release()
            mediaPlayer = null
        }

        super.onStop()
    }

    fun playButtonAudio(completed: () -> Unit) {
        // Audio plays only when enabled in the settings for the current exercise type
        val autoPronounce =
            (currentSessionItem.type == ExerciseType.Writing &&
                AppContainer.getInstance().getSettings().autoPlayWriting) ||
                (currentSessionItem.type == ExerciseType.Tones &&
                    AppContainer.getInstance().getSettings().autoPlayTones) ||
                (currentSessionItem.type == ExerciseType.Translation &&
                    AppContainer.getInstance().getSettings().autoPlayTranslation) ||
                (currentSessionItem.type == ExerciseType.Pronunciation &&
                    AppContainer.getInstance().getSettings().autoPlayPronunciation)

        if (!autoPronounce) {
            // completed is called on every path, so the caller always continues whether or not
            // audio plays.
            completed()
            return
        }

        if (!listenDisabled) {
            Utils.playTextAudio(
                this,
                currentSessionItem.translation.text,
                completed,
                12
            )
        } else
            completed()
    }

    fun startChronometer() {
        // The timer runs only once the welcome layout is gone, so the welcome screen is never
        // timed.
        if (layoutWelcome?.visibility == View.GONE) {
            // Restarting with base = now - timeWhenStopped resumes the count; e.g. stopped at
            // 90000 ms, it shows 01:30 again and keeps counting.
            chronometer?.base = SystemClock.elapsedRealtime() - timeWhenStopped
            chronometer?.start()
        }
    }

    fun stopChronometer() {
        // Saves the elapsed milliseconds for startChronometer to resume from; the chronometer must
        // already exist here.
        timeWhenStopped = SystemClock.elapsedRealtime() - chronometer!!.base
        chronometer?.stop()
    }
}
