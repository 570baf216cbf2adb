package com.calderix.cantoneseguru.ui.study.session

import android.app.NotificationManager
import android.database.sqlite.SQLiteDatabase
import android.view.MenuItem
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.ApplicationController
import com.calderix.cantoneseguru.classes.CustomActivity
import com.calderix.cantoneseguru.classes.Utils
import app.database.ExerciseType
import app.database.Lesson
import app.database.SessionItem
import app.database.Translation
import util.BuilderUtils
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min

class SessionActivity : CustomActivity() {

    internal var isSession: Boolean = false
    internal var drawingList: Lesson? = Lesson()
    internal var items: MutableList<Translation> = ArrayList()
    internal var sessionItems: MutableList<SessionItem> = ArrayList()

    private var finishedSessionItems: MutableList<SessionItem> = ArrayList()
    private var sessionInProgressItems: MutableList<SessionItem> = ArrayList()

    private var drawnRight: Long = 0
    private var drawnWrong: Long = 0
    private var translatedRight: Long = 0
    private var translatedWrong: Long = 0
    private var pinyinRight: Long = 0
    private var pinyinWrong: Long = 0
    private var pronunciationRight: Long = 0
    private var pronunciationWrong: Long = 0

    private var textViewProgress: TextView? = null
    private var layoutWelcome: FrameLayout? = null
    internal var progressBar: RoundCornerProgressBar? = null

    private var menuItemAudio: MenuItem? = null
    private var menuItemDetails: MenuItem? = null
    private var menuItemAddItem: MenuItem? = null

    /**
     * A default item instead of null lets the visibility and scoring code read it without null
     * checks.
     */
    private var currentSessionItem: SessionItem = SessionItem()

    companion object {

        // Kept in the companion, so the list is shared by every SessionActivity instance and
        // survives any single one.
        private var availableWords: MutableList<Translation> = mutableListOf()
    }

    /**
     * The bar counts items after the new/done filters, but the label always shows the count of
     * non-Learning items, so the two can differ.
     */
    private fun setItemsProgress() {

        val sessionSize: Int
        // Neither filter: every Learning item is left out. Only filterDone: completed Learning
        // items are left out. Only filterNew: unfinished Learning items are left out. Both
        // filters: every item counts.
        sessionSize = if (!ApplicationController.instance.preferences().filterNew &&
            !ApplicationController.instance.preferences().filterDone
        ) {
            sessionItems.filter {
                !(it.exerciseType == ExerciseType.Learning)
            }.size
        } else if (!ApplicationController.instance.preferences().filterNew) {
            sessionItems.filter {
                !(it.exerciseType == ExerciseType.Learning && it.completed)
            }.size
        } else if (!ApplicationController.instance.preferences().filterDone) {
            sessionItems.filter {
                !(it.exerciseType == ExerciseType.Learning && !it.completed)
            }.size
        } else {
            sessionItems.size
        }

        // progressBar must be assigned before this runs, or the non-null assertion throws.
        Utils.setProgress(progressBar!!, sessionSize)

        val initialSessionSize = sessionItems.filter {
            !(it.exerciseType == ExerciseType.Learning)
        }.size

        textViewProgress?.text = "$initialSessionSize"
    }

    private fun setMenuItemsVisibility() {
        val sessionData = Utils.buildSessionData(availableWords)

        //add item
        menuItemAddItem?.isVisible =
            if (layoutWelcome?.isVisible == true || currentSessionItem.exerciseType == ExerciseType.Learning || !isSession) {
                false
            } else if (sessionData.items.any { !it.excluded && !items.contains(it) }) {
                true
            } else {
                false
            }

        //translation audio
        menuItemAudio?.isVisible = false

        //details
        menuItemDetails?.isVisible = if (layoutWelcome?.isVisible == true) {
            false
        } else if (currentSessionItem.exerciseType == ExerciseType.Learning) {
            true
        } else if (!currentSessionItem.active) {
            false
        } else !(
                (currentSessionItem.exerciseType == ExerciseType.Writing && currentSessionItem.word.countA > 7) ||
                        (currentSessionItem.exerciseType == ExerciseType.Translation && currentSessionItem.word.countB > 7) ||
                        (currentSessionItem.exerciseType == ExerciseType.Tones && currentSessionItem.word.countC > 7) ||
                        (currentSessionItem.exerciseType == ExerciseType.Pronunciation && currentSessionItem.word.countD > 7))
    }

    private fun setNotifications() {
        // Any failure while scheduling is logged and swallowed, so scoring or navigation never
        // aborts because of it.
        try {
            val notificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            // Cancels earlier reminders first, so repeated calls leave just the two below and
            // don't stack them.
            notificationManager.cancelAll()
            //creating the new notifications
            createNotification(
                24,
                TimeUnit.HOURS,
                "24" + Utils.getLabel(this, R.string.demo_notification),
                "WORK_TAG2"
            )
            createNotification(
                48,
                TimeUnit.HOURS,
                "48" + Utils.getLabel(this, R.string.demo_notification),
                "WORK_TAG3"
            )
        } catch (e: Exception) {
            BuilderUtils.logError("NOTIFICATION CREATION EXCEPTION: ", e)
        }

    }

    private fun setScore(hasError: Boolean, score: Boolean = true, next: Boolean = true, force: Boolean = false) {
        // score -- update the item's level (not in practice mode when practice is recorded)
        // next -- load the next item afterwards

        var drawing = currentSessionItem.word

        // Levels change only here: always in a session, and in practice only when practice is not
        // recorded.
        if (score && (isSession || !ApplicationController.instance.preferences().recordPractice)) {
            // Each item is scored once; a later call for the same item skips the level change but
            // still rewrites the row with the current values.
            if (!finishedSessionItems.contains(currentSessionItem)) {
                finishedSessionItems.add(currentSessionItem)
                if (!hasError) {
                    when (currentSessionItem.exerciseType) {
                        ExerciseType.Writing -> {
                            drawnRight += 1
                            if (force || Utils.shouldCount(
                                    ExerciseType.Writing,
                                    drawing,
                                    isSession
                                )
                            ) {
                                drawing.countA += 1
                            }
                            // Levels are capped at 14, e.g. a correct answer at 14 becomes 15 and
                            // is clamped back to 14.
                            drawing.countA = min(14, drawing.countA)
                            drawing.limitA = System.currentTimeMillis()
                            // The latest answer time, right or wrong, is what gets saved as
                            // LAST_DRAWN.
                            drawing.firstSeen = drawing.limitA
                            drawing.totalA = drawing.totalA + 1
                            drawing.newA = false
                        }

                        ExerciseType.Translation -> {
                            translatedRight += 1
                            if (force || Utils.shouldCount(
                                    ExerciseType.Translation,
                                    drawing,
                                    isSession
                                )
                            ) {
                                drawing.countB += 1
                            }
                            drawing.countB = min(14, drawing.countB)
                            drawing.limitB = System.currentTimeMillis()
                            drawing.startTime = drawing.limitB
                            drawing.totalB = drawing.totalB + 1
                            drawing.newB = false
                        }

                        ExerciseType.Tones -> {
                            pinyinRight += 1
                            if (force || Utils.shouldCount(
                                    ExerciseType.Tones,
                                    drawing,
                                    isSession
                                )
                            ) {
                                drawing.countC += 1
                            }
                            drawing.countC = min(14, drawing.countC)
                            drawing.timeStartC = System.currentTimeMillis()
                            drawing.pinyinTime = drawing.timeStartC
                            drawing.totalC = drawing.totalC + 1
                            drawing.newC = false
                        }

                        ExerciseType.Pronunciation -> {
                            pronunciationRight += 1
                            if (force || Utils.shouldCount(
                                    ExerciseType.Pronunciation,
                                    drawing,
                                    isSession
                                )
                            ) {
                                drawing.countD += 1
                            }
                            drawing.countD = min(14, drawing.countD)
                            drawing.limitD = System.currentTimeMillis()
                            drawing.endTime = drawing.limitD
                            drawing.totalD = drawing.totalD + 1
                            drawing.newD = false
                        }

                        else -> {}
                    }

                } else {
                    when (currentSessionItem.exerciseType) {
                        ExerciseType.Writing -> {
                            // a high level whose last answer was wrong is capped before decrementing
                            if ((drawing.countA > 10) && (drawing.lowA > drawing.limitA)) {
                                drawing.countA = 10
                                if (force)
                                    drawing.countA = 9
                            }

                            drawnWrong += 1
                            drawing.countA = max(0, drawing.countA - 1)
                            drawing.lowA = System.currentTimeMillis()
                            drawing.firstSeen = drawing.lowA
                            drawing.bonusA = drawing.bonusA + 1
                            drawing.newA = false
                        }

                        ExerciseType.Translation -> {
                            // Example: countB 12 with the last wrong answer newer than the last
                            // right one drops to 10 (9 if forced), then to 9 (or 8) below.
                            if ((drawing.countB > 10) && (drawing.lowB > drawing.limitB)) {
                                drawing.countB = 10
                                if (force)
                                    drawing.countB = 9
                            }

                            translatedWrong += 1
                            // Levels never go below 0.
                            drawing.countB = max(0, drawing.countB - 1)
                            drawing.lowB = System.currentTimeMillis()
                            drawing.startTime = drawing.lowB
                            drawing.bonusB = drawing.bonusB + 1
                            drawing.newB = false
                        }

                        ExerciseType.Tones -> {
                            if ((drawing.countC > 10) && (drawing.lowC > drawing.timeStartC)) {
                                drawing.countC = 10
                                if (force)
                                    drawing.countC = 9
                            }

                            pinyinWrong += 1
                            drawing.countC = max(0, drawing.countC - 1)
                            drawing.lowC = System.currentTimeMillis()
                            drawing.pinyinTime = drawing.lowC
                            // For tones the wrong count lives in limitC and the last-right time in
                            // timeStartC, which is how the PINYIN columns below are filled.
                            drawing.limitC = drawing.limitC + 1
                            drawing.newC = false
                        }

                        ExerciseType.Pronunciation -> {
                            if ((drawing.countD > 10) && (drawing.lowD > drawing.limitD)) {
                                drawing.countD = 10
                                if (force)
                                    drawing.countD = 9
                            }

                            pronunciationWrong += 1
                            drawing.countD = max(0, drawing.countD - 1)
                            drawing.lowD = System.currentTimeMillis()
                            drawing.endTime = drawing.lowD
                            drawing.bonusD = drawing.bonusD + 1
                            drawing.newD = false
                        }

                        else -> {}
                    }
                }
            }
        } else {
            // Reached for recorded practice and also whenever score is false; only recorded
            // practice adds to the right/wrong tallies, and levels stay unchanged.
            if (!isSession && ApplicationController.instance.preferences().recordPractice && !finishedSessionItems.contains(
                    currentSessionItem
                )
            ) {
                finishedSessionItems.add(currentSessionItem)
            }
            when (currentSessionItem.exerciseType) {
                ExerciseType.Writing -> {
                    if (!isSession && ApplicationController.instance.preferences().recordPractice) {
                        if (!hasError) {
                            drawnRight += 1
                        } else {
                            drawnWrong += 1
                        }
                    }
                    // The new flag is cleared even when no score is recorded.
                    drawing.newA = false
                }
                ExerciseType.Translation -> {
                    if (!isSession && ApplicationController.instance.preferences().recordPractice) {
                        if (!hasError) {
                            translatedRight += 1
                        } else {
                            translatedWrong += 1
                        }
                    }
                    drawing.newB = false
                }
                ExerciseType.Tones -> {
                    if (!isSession && ApplicationController.instance.preferences().recordPractice) {
                        if (!hasError) {
                            pinyinRight += 1
                        } else {
                            pinyinWrong += 1
                        }
                    }
                    drawing.newC = false
                }
                ExerciseType.Pronunciation -> {
                    if (!isSession && ApplicationController.instance.preferences().recordPractice) {
                        if (!hasError) {
                            pronunciationRight += 1
                        } else {
                            pronunciationWrong += 1
                        }
                    }
                    drawing.newD = false
                }
                else -> {}
            }
            // The second argument is false on this path, where levels are not changed.
            animateScore(hasError, false)
        }

        val database = ApplicationController.instance.database()

        val exerciseType = currentSessionItem.exerciseType
        val isSession = isSession
        val writableDatabase: SQLiteDatabase = database.writableDatabase
        // ADDED_DATE is set only the first time, when it is null or 0; later updates keep the
        // original value.
        var query =
            " UPDATE DRAWING_STUDY SET " + " ADDED = 1, " + " ADDED_DATE = CASE WHEN COALESCE(ADDED_DATE, 0) = 0 THEN ${System.currentTimeMillis()} ELSE ADDED_DATE END, "
        when (exerciseType) {
            ExerciseType.Writing -> {
                query += " LAST_DRAWN = ${drawing.firstSeen}, " +
                        " DRAWING_LEVEL = ${drawing.countA}, " +
                        " LAST_DRAWN_RIGHT = ${drawing.limitA}, " +
                        " LAST_DRAWN_WRONG = ${drawing.lowA}, " +
                        " DRAWN_RIGHT = ${drawing.totalA}, " +
                        " DRAWN_WRONG = ${drawing.bonusA} " + if (isSession) " ,IS_CURRENT_DRAWING = 0 " else ""
            }
            ExerciseType.Translation -> {
                query += " LAST_TRANSLATED = ${drawing.startTime}, " +
                        " TRANSLATED_LEVEL = ${drawing.countB}, " +
                        " LAST_TRANSLATED_RIGHT = ${drawing.limitB}, " +
                        " LAST_TRANSLATED_WRONG = ${drawing.lowB}, " +
                        " TRANSLATED_RIGHT = ${drawing.totalB}, " +
                        " TRANSLATED_WRONG = ${drawing.bonusB} " + if (isSession) " ,IS_CURRENT_TRANSLATED = 0 " else ""
            }
            ExerciseType.Tones -> {
                query += " LAST_PINYIN = ${drawing.pinyinTime}, " +
                        " PINYIN_LEVEL = ${drawing.countC}, " +
                        " LAST_PINYIN_RIGHT = ${drawing.timeStartC}, " +
                        " LAST_PINYIN_WRONG = ${drawing.lowC}, " +
                        " PINYIN_RIGHT = ${drawing.totalC}, " +
                        " PINYIN_WRONG = ${drawing.limitC} " + if (isSession) " ,IS_CURRENT_PINYIN = 0 " else ""
            }
            ExerciseType.Pronunciation -> {
                query += " LAST_PRONUNCIATION = ${drawing.endTime}, " +
                        " PRONUNCIATION_LEVEL = ${drawing.countD}, " +
                        " LAST_PRONUNCIATION_RIGHT = ${drawing.limitD}, " +
                        " LAST_PRONUNCIATION_WRONG = ${drawing.lowD}, " +
                        " PRONUNCIATION_RIGHT = ${drawing.totalD}, " +
                        " PRONUNCIATION_WRONG = ${drawing.bonusD} " + if (isSession) " ,IS_CURRENT_PRONUNCIATION = 0 " else ""
            }
            else -> {}
        }
        // Only the study id is bound as a parameter; the other values are numbers built into the
        // string.
        query += " WHERE STUDY_ID = ? "
        try {
            // If the update fails the error is only logged, and the session goes on with the
            // in-memory values.
            writableDatabase.execSQL(query, arrayOf(drawing.studyId))
        } catch (ex: Exception) {
            Utils.logSqlError(ex, "saveScore()", query)
        }

        // The practice list is updated only after a correct answer.
        if (!isSession && (score || ApplicationController.instance.preferences().recordPractice)) {
            //PRACTICE MODE STARTING HERE
            if (!hasError) {
                drawingList?.let {
                    Utils.updateDrawingList(
                        it,
                        finishedSessionItems,
                        sessionInProgressItems
                    )
                }
            }
        }
        // The level display is refreshed even when next is false; only loading the next item is
        // skipped.
        setItemLevel()
        if (!next) {
            return
        }
        loadItem(true)
    }
}
