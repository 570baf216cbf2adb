/*
 * Checks the progress screens against study done through a real daily session: studyTwoWords
 * answers one translation right and one wrong, and each test then walks from the Study tab to the
 * screens that report it. Views are reached by laying out and walking the view tree with the
 * ListsTesting helpers, since RecyclerView rows and calendar cells exist only once measured and
 * laid out. The first test reads the day's totals and the calendar; the other two open the
 * right-answered word's progress and reset it, once through a confirmation dialog and once with
 * confirmation switched off in preferences.
 */
package com.calderix.cantoneseguru.ui.study

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.calderix.cantoneseguru.MainActivity
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.ApplicationController
import com.calderix.cantoneseguru.ui.study.ListsTesting.inDialog
import com.calderix.cantoneseguru.ui.study.ListsTesting.laidOut
import com.calderix.cantoneseguru.ui.study.ListsTesting.open
import com.calderix.cantoneseguru.ui.study.ListsTesting.settle
import com.calderix.cantoneseguru.ui.study.ListsTesting.shown
import com.calderix.cantoneseguru.ui.study.session.SessionSteps
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class ProgressTest {
    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    /** The label that a figure's row shows beside it. */
    private fun label(a: Activity, id: Int) = ((a.findViewById<View>(id).parent as ViewGroup).getChildAt(0) as TextView).text.toString()

    /** A daily session of translation with one right and one wrong answer; returns the word answered right. */
    private fun studyTwoWords(): String {
        val session = SessionSteps.openDailySession()
        // Set before startOnly so the session's translation exercise uses type 1.
        ApplicationController.instance.preferences.sessionTranslationType = 1
        // Only the translation switch is started, so the session holds just that exercise.
        SessionSteps.startOnly(session, R.id.switch_translation)
        // true answers right and returns the word asked; the later tests open that word's
        // progress.
        val word = SessionSteps.answerTranslation(session, true)
        // Continue moves the exercise on to the next word.
        SessionSteps.tap(SessionSteps.exercise(session).requireView().findViewById(R.id.textViewContinue))
        SessionSteps.answerTranslation(session, false)
        SessionSteps.back(session)
        settle()
        // The right-answers label shows that the results screen is what the session is showing.
        assertEquals(session.getString(R.string.figure_right_answers), label(session, R.id.textview_results_right))
        return word
    }

    @Test
    fun theProgressScreenAndItsCalendarShowTodaysStudy() {
        studyTwoWords()
        val main = MainActivity.instance!!
        // The streak button lives in a RecyclerView row that exists only once the list is laid
        // out.
        laidOut(StudyListsFragment.instance!!.recyclerView!!).findViewById<View>(R.id.button_streak).performClick()
        val progress = open(ProgressActivity::class.java, main)
        // The calendar cells share ids, so they are found by walking the laid-out window with
        // shown rather than by findViewById.
        val root = laidOut(progress.window.decorView)
        settle()
        // Two words studied today; 50% follows from one right answer out of two.
        assertEquals("2", text(progress, R.id.textViewCheckinNumber))
        assertEquals(progress.getString(R.string.figure_words_today), label(progress, R.id.textViewCheckinNumber))
        assertEquals("50%", text(progress, R.id.textViewFinishNumber))
        // Today is the one day marked, and selected: its right and wrong answers are shown.
        val today = LocalDate.now().dayOfMonth.toString()
        // A day counts as marked when its image or progress view is shown; shown skips any cell or
        // view that is not visible.
        val marked = shown(root, R.id.exFiveDayLayout).filter { cell ->
            shown(cell, R.id.exFiveDayImage).isNotEmpty() || shown(cell, R.id.exFiveDayProgress).isNotEmpty()
        }
        assertEquals(listOf(today), marked.map { it.findViewById<TextView>(R.id.exFiveDayText).text.toString() })
        assertEquals("1", text(progress, R.id.textViewCalendarCorrect))
        assertEquals("1", text(progress, R.id.textViewCalendarIncorrect))

        // A day without study shows the empty text.
        val other = if (today == "1") "2" else "1"
        shown(root, R.id.exFiveDayLayout).first { it.findViewById<TextView>(R.id.exFiveDayText).text.toString() == other }.performClick()
        assertEquals(View.VISIBLE, progress.findViewById<View>(R.id.layoutCalendarEmpty).visibility)
        assertEquals(View.GONE, progress.findViewById<View>(R.id.layoutCalendarData).visibility)
    }

    @Test
    fun oneWordsProgressShowsItsAnswersAndIsReset() {
        val word = studyTwoWords()
        val main = MainActivity.instance!!
        // The word answered right is looked for among the first list's rows.
        laidOut(StudyListsFragment.instance!!.recyclerView!!).getChildAt(0).performClick()
        val contents = open(StudyContentsActivity::class.java, main)
        val words = laidOut(StudyContentsFragment.instance!!.recyclerView!!)
        (0 until words.childCount).map { words.getChildAt(it) }
            .first { row -> shown(row, R.id.item_word).any { (it as TextView).text.toString() == word } }.performClick()
        val details = open(ItemDetailsActivity::class.java, contents)
        // Enabled because this word has been studied, unlike a word of an unstudied list.
        assertTrue(details.findViewById<View>(R.id.fab_progress).isEnabled)
        details.findViewById<View>(R.id.fab_progress).performClick()
        val item = open(ItemProgressActivity::class.java, details)
        assertEquals(word, text(item, R.id.textViewCant))
        // Total, right and wrong translations read 1, 1 and 0, so the progress is 1 of 1, shown as
        // 100%.
        assertEquals("1", text(item, R.id.textViewTranslationTotal))
        assertEquals("1", text(item, R.id.textViewTranslationTotal1))
        assertEquals(item.getString(R.string.figure_right), label(item, R.id.textViewTranslationTotal1))
        assertEquals("0", text(item, R.id.textViewTranslationTotal2))
        assertEquals("100%", text(item, R.id.textViewProgressDescription))

        item.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_reset, 0)
        // inDialog can match more than one view holding the reset text; the last one found is
        // tapped to confirm.
        inDialog(item.getString(R.string.reset)).last().performClick()
        settle()
        // Confirming resets the word and closes the progress screen.
        assertTrue(item.isFinishing)
        // The stored level of right translations is read back, so the reset is checked in storage
        // and not only on screen.
        assertEquals(0, SessionSteps.level(word, "TRANSLATED_RIGHT"))
        details.findViewById<View>(R.id.fab_progress).performClick()
        // Reopening from the same details screen shows the cleared figures: 0 answers and 0%.
        val again = open(ItemProgressActivity::class.java, details)
        assertEquals("0", text(again, R.id.textViewTranslationTotal))
        assertEquals("0%", text(again, R.id.textViewProgressDescription))
    }
    @Test
    fun resetWithoutConfirmationClearsTheWordsProgress() {
        val word = studyTwoWords()
        // With confirmation off, the reset menu action runs with no dialog in between.
        ApplicationController.instance.preferences.confirmReset = false
        val main = MainActivity.instance!!
        laidOut(StudyListsFragment.instance!!.recyclerView!!).getChildAt(0).performClick()
        val contents = open(StudyContentsActivity::class.java, main)
        val words = laidOut(StudyContentsFragment.instance!!.recyclerView!!)
        (0 until words.childCount).map { words.getChildAt(it) }
            .first { row -> shown(row, R.id.item_word).any { (it as TextView).text.toString() == word } }.performClick()
        val details = open(ItemDetailsActivity::class.java, contents)
        details.findViewById<View>(R.id.fab_progress).performClick()
        val item = open(ItemProgressActivity::class.java, details)
        assertEquals("1", text(item, R.id.textViewTranslationTotal))

        item.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_reset, 0)
        // No dialog is tapped here; the screen finishing and the level reading zero show the reset
        // ran straight from the menu.
        settle()
        assertTrue(item.isFinishing)
        assertEquals(0, SessionSteps.level(word, "TRANSLATED_RIGHT"))
    }
}
