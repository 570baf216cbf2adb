/*
 * Robolectric tests of the study session. Each test opens the free list's session or the daily
 * session through SessionSteps, leaves one skill on and answers through the exercise's own views.
 * It then checks the score view, the word's DRAWING_STUDY columns, today's DRAWING_HISTORY_DAY
 * sums and the results screen shown by back. Tests that tap the welcome screen's
 * switch_force_score expect levels to rise, while the unscored test expects the level to stay at 0
 * as the right count still rises. The daily-session tests read WorkManager's enqueued work by tag,
 * so the first daily session of such a test cancels all earlier work. Preferences set before a
 * session is opened choose the form of the exercise asked.
 */
package com.calderix.cantoneseguru.ui.study.session

import android.Manifest
import android.view.View
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.ApplicationController
import com.calderix.cantoneseguru.ui.study.session.SessionSteps.answerTranslation
import com.calderix.cantoneseguru.ui.study.session.SessionSteps.asked
import com.calderix.cantoneseguru.ui.study.session.SessionSteps.exercise
import com.calderix.cantoneseguru.ui.study.session.SessionSteps.level
import com.calderix.cantoneseguru.ui.study.session.SessionSteps.tap
import com.calderix.cantoneseguru.ui.study.session.SessionSteps.text
import com.calderix.cantoneseguru.ui.study.session.SessionSteps.today
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import kotlin.concurrent.thread

/** Job 4: a session over a list's items, each exercise type, the scores, results and reminders. */
@RunWith(RobolectricTestRunner::class)
class StudySessionTest {
    /**
     * A getter, so each read goes to the current ApplicationController instance.
     */
    private val preferences get() = ApplicationController.instance.preferences

    /** The free list's session, its practice raising the levels (the welcome switch), with one skill. */
    private fun scoredPractice(skill: Int): SessionActivity {
        val session = SessionSteps.openFreeList()
        // Tapped before startOnly, because startOnly ends by tapping Start.
        tap(session.findViewById(R.id.switch_force_score))
        SessionSteps.startOnly(session, skill)
        return session
    }

    /** The daily session, its earlier reminders (WorkManager outlives a test) cancelled. */
    private fun dailySession(): SessionActivity = SessionSteps.openDailySession().also {
        // Waiting on the cancel's result makes sure the old work is cancelled before the test's
        // own reminders are counted.
        WorkManager.getInstance(ApplicationController.instance).cancelAllWork().result.get()
    }

    /**
     * Only ENQUEUED work is counted, so work cancelled during the test is left out.
     */
    private fun reminders(tag: String): List<WorkInfo> =
        WorkManager.getInstance(ApplicationController.instance).getWorkInfosByTag(tag).get().filter { it.state == WorkInfo.State.ENQUEUED }

    @Test
    fun translationRightThenWrongIsScoredShownAndSaved() {
        preferences.sessionTranslationType = 1 // the Chinese is asked for
        val session = scoredPractice(R.id.switch_translation)
        assertEquals("Translation", text(session, R.id.textview_module_title))

        val first = answerTranslation(session, true)
        // Scored: the first right answer shows +1, and both the word's level and its right count
        // reach 1.
        assertEquals("+1", text(session, R.id.textview_score))
        assertEquals(1, level(first, "TRANSLATED_LEVEL"))
        assertEquals(1, level(first, "TRANSLATED_RIGHT"))

        // The second word is answered wrongly: -1, and its wrong count reaches 1.
        val second = answerTranslation(session, false)
        assertEquals("-1", text(session, R.id.textview_score))
        assertEquals(1, level(second, "TRANSLATED_WRONG"))

        // Back mid-session shows the results of the answers given, and records them in the history.
        SessionSteps.back(session)
        assertEquals("1", text(session, R.id.textview_results_right))
        assertEquals("1", text(session, R.id.textview_results_wrong))
        assertEquals("50%", text(session, R.id.textview_results_accuracy))
        // today sums the column over the history rows, so the right and the wrong answer each add
        // 1.
        assertEquals(1, today("TRANSLATED_RIGHT"))
        assertEquals(1, today("TRANSLATED_WRONG"))
    }

    @Test
    fun writingIsSelfAssessedAfterTheStrokesAndSaved() {
        val session = scoredPractice(R.id.switch_writing) // with the default settings, a new word is written four times
        val first = SessionSteps.answerWriting(session, true)
        // Written right every time, the new word reaches level 1.
        assertEquals(1, level(first, "DRAWING_LEVEL"))
        assertEquals(1, level(first, "DRAWN_RIGHT"))
        val second = SessionSteps.answerWriting(session, false)
        assertEquals("-1", text(session, R.id.textview_score))
        // Wrong leaves a new word at level 0.
        assertEquals(0, level(second, "DRAWING_LEVEL"))
        assertEquals(1, level(second, "DRAWN_WRONG"))
        // The first word's wrong count stays 0, because each answer is recorded against its own
        // word.
        assertEquals(0, level(first, "DRAWN_WRONG"))
        SessionSteps.back(session)
        // One word right and one wrong: 1 / 2 = 50%.
        assertEquals("50%", text(session, R.id.textview_results_accuracy))
    }

    @Test
    fun tonesRightThenWrongAreScoredAndSaved() {
        val session = scoredPractice(R.id.switch_tone)
        // Right taps each syllable's tone from the first reading; wrong taps a tone that no
        // reading has at that syllable, so it cannot match by chance.
        val first = SessionSteps.answerTones(session, true)
        assertEquals("+1", text(session, R.id.textview_score))
        assertEquals(1, level(first, "PINYIN_LEVEL"))
        val second = SessionSteps.answerTones(session, false)
        assertEquals("-1", text(session, R.id.textview_score))
        assertEquals(1, level(second, "PINYIN_WRONG"))
        // The level of the word answered wrongly stays 0.
        assertEquals(0, level(second, "PINYIN_LEVEL"))
    }

    @Test
    fun pronunciationRightThenWrongAreScoredAndSaved() {
        preferences.sessionPronunciationType = 1 // the readings are shown, not played
        val session = scoredPractice(R.id.switch_pronunciation)
        // The right choice is the one whose comma-separated readings include the word's first
        // Jyutping.
        val first = SessionSteps.answerPronunciation(session, true)
        assertEquals("+1", text(session, R.id.textview_score))
        assertEquals(1, level(first, "PRONUNCIATION_LEVEL"))
        val second = SessionSteps.answerPronunciation(session, false)
        assertEquals("-1", text(session, R.id.textview_score))
        assertEquals(1, level(second, "PRONUNCIATION_WRONG"))
    }

    @Test
    fun withFlashcardsANewWordIsLearnedThenItsCardAnswered() {
        val session = SessionSteps.openFreeList()
        tap(session.findViewById(R.id.switch_force_score))
        tap(session.findViewById(R.id.layout_spinner))
        val dialog = ShadowDialog.getLatestDialog()
        // Each button turns on one kind of flashcard, so with all four on the spinner reads
        // flashcards_all.
        for (id in listOf(R.id.writingOnButton, R.id.translationOnButton, R.id.audioOnButton, R.id.jyutpingOnButton)) dialog.findViewById<View>(id).performClick()
        tap(dialog.findViewById(R.id.closeButton))
        assertEquals(session.getString(R.string.flashcards_all), text(session, R.id.spinner_flashcards))
        SessionSteps.startOnly(session, R.id.switch_translation)

        val word = asked(session).text
        // The first exercise is a learning card for a new word, showing the word and its reading;
        // continue leads to the translation exercise for that same word.
        assertEquals(word, exercise(session).requireView().findViewById<android.widget.TextView>(R.id.text_view_word).text.toString())
        assertTrue(text(session, R.id.text_view_translations).contains(SessionSteps.jyutping(word)))
        tap(exercise(session).requireView().findViewById(R.id.button_continue))
        assertTrue(exercise(session) is TranslationFragment)
        assertEquals(word, asked(session).text)
        // The easy answer scores like a right one: +1 and level 1, after which another learning
        // card follows.
        tap(session.findViewById(R.id.button_easy))
        assertEquals("+1", text(session, R.id.textview_score))
        assertEquals(1, level(word, "TRANSLATED_LEVEL"))
        assertTrue(exercise(session) is LearningFragment)
    }

    @Test
    fun anUnscoredPracticeKeepsTheLevels() {
        preferences.sessionTranslationType = 1
        val session = SessionSteps.openFreeList()
        SessionSteps.startOnly(session, R.id.switch_translation)
        val word = answerTranslation(session, true)
        // Without the force-score tap the score view shows the thumb, not +1.
        assertEquals("👍", text(session, R.id.textview_score))
        // The level stays 0 while the right count still rises to 1.
        assertEquals(0, level(word, "TRANSLATED_LEVEL"))
        assertEquals(1, level(word, "TRANSLATED_RIGHT"))
    }

    @Test
    fun theDailySessionSchedulesTheRemindersAt24And48Hours() {
        // With the permission granted the reminders are scheduled; the next test leaves it out.
        shadowOf(ApplicationController.instance).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        preferences.sessionTranslationType = 1
        val session = dailySession()
        SessionSteps.startOnly(session, R.id.switch_translation)
        val word = answerTranslation(session, true)
        assertEquals(1, level(word, "TRANSLATED_LEVEL"))
        SessionSteps.back(session)
        assertEquals("1", text(session, R.id.textview_results_right))
        // One reminder is tagged WORK_TAG2 and one WORK_TAG3, the latter reading "48 hours".
        assertEquals(1, reminders("WORK_TAG2").size)
        // The time the reminder reads, from its input data (WorkManager's database is read off the main thread).
        val id = reminders("WORK_TAG3").single().id.toString()
        // The cast reaches the stored work spec, whose input data WorkInfo does not expose.
        val work = (WorkManager.getInstance(ApplicationController.instance) as WorkManagerImpl).workDatabase.workSpecDao()
        var time: String? = null
        // join waits for the read, so time is set before the assertion.
        thread { time = work.getWorkSpec(id)!!.input.getString("time") }.join()
        assertEquals("48 hours", time)
    }

    @Test
    fun withoutThePermissionNoReminderIsScheduledAndItIsAskedFor() {
        preferences.sessionTranslationType = 1
        val session = dailySession()
        SessionSteps.startOnly(session, R.id.switch_translation)
        answerTranslation(session, true)
        SessionSteps.back(session)
        // Without the permission nothing is enqueued under either tag, and the permission is asked
        // for exactly once.
        assertEquals(0, reminders("WORK_TAG2").size + reminders("WORK_TAG3").size)
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(session).lastRequestedPermission.requestedPermissions.single())
    }

    @Test
    fun withoutSubscriptionTheDailySessionOnlyHoldsTheFreeList() {
        com.calderix.cantoneseguru.AppTestSupport.startMain()
        // A topic list left switched on for study (as after a subscription ended).
        ApplicationController.instance.database.writableDatabase.execSQL("UPDATE DRAWING_LIST SET STUDY = 1 WHERE LIST_ID = 1")
        val session = SessionSteps.openDailySession()
        // Still only 20 words, as many as the free list alone, so the locked list adds nothing.
        assertEquals("20 " + session.getString(R.string.word), text(session, R.id.textview_items_total2))
    }

    @Test
    fun aDailySessionWithNothingDueSaysSo() {
        com.calderix.cantoneseguru.AppTestSupport.startMain()
        // Every word of the free list known in every skill and reviewed today.
        val now = System.currentTimeMillis()
        // Level 10 in every skill and every last-right time set to now, so no word is due.
        ApplicationController.instance.database.writableDatabase.execSQL(
            "UPDATE DRAWING_STUDY SET ADDED = 1, ADDED_DATE = $now, DRAWING_LEVEL = 10, TRANSLATED_LEVEL = 10, PINYIN_LEVEL = 10, " +
                "PRONUNCIATION_LEVEL = 10, LAST_DRAWN_RIGHT = $now, LAST_TRANSLATED_RIGHT = $now, LAST_PINYIN_RIGHT = $now, LAST_PRONUNCIATION_RIGHT = $now"
        )
        val session = SessionSteps.openDailySession()
        tap(session.findViewById(R.id.switch_list_exclusions)) // leave out the mastered items
        // The total view holds the count and then a space.
        assertEquals("0 ", text(session, R.id.textview_items_total))
        tap(session.findViewById(R.id.button_start))
        // Start with nothing to study shows the extraSessionError toast and keeps the welcome
        // layout on screen.
        assertEquals(session.getString(R.string.extraSessionError), ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, session.findViewById<View>(R.id.layout_welcome).visibility)
    }

    @Test
    fun turningRemindersOffOnTheWelcomeScreenCancelsTheScheduledOnes() {
        shadowOf(ApplicationController.instance).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        preferences.sessionTranslationType = 1
        val session = dailySession()
        SessionSteps.startOnly(session, R.id.switch_translation)
        answerTranslation(session, true)
        SessionSteps.back(session)
        assertEquals(1, reminders("WORK_TAG2").size)
        // Opened without the cancel, so the first session's reminders are still there for the
        // switch to cancel.
        val again = SessionSteps.openDailySession()
        tap(again.findViewById(R.id.switch_notifications))
        assertEquals(0, reminders("WORK_TAG2").size + reminders("WORK_TAG3").size)
    }

    @Test
    fun aSecondDailySessionLeavesOneReminderOfEach() {
        shadowOf(ApplicationController.instance).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        preferences.sessionTranslationType = 1
        for (round in 1..2) {
            // Only the first round cancels earlier work, so the second session schedules on top of
            // the first one's reminders.
            val session = if (round == 1) dailySession() else SessionSteps.openDailySession()
            SessionSteps.startOnly(session, R.id.switch_translation)
            answerTranslation(session, true)
            SessionSteps.back(session)
        }
        // Still one of each after two sessions: the second session's reminders replace the first's
        // rather than adding to them.
        assertEquals(1, reminders("WORK_TAG2").size)
        assertEquals(1, reminders("WORK_TAG3").size)
    }
}
