package com.calderix.cantoneseguru.ui.study

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.calderix.cantoneseguru.AppTestSupport
import com.calderix.cantoneseguru.MainActivity
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.ApplicationController
import com.calderix.cantoneseguru.ui.study.session.SessionSteps
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class ProgressTest {
    private fun settle() {
        repeat(40) { AppTestSupport.idle(); Thread.sleep(25) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }

    private fun laidOut(v: View): View {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        v.layout(0, 0, 1080, 8000)
        return v
    }

    /** The shown views with this id under v. */
    private fun views(v: View, id: Int): List<View> = if (v.visibility != View.VISIBLE) emptyList() else
        (if (v.id == id) listOf(v) else emptyList()) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it), id) } } ?: emptyList())

    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    /** A daily session of translation with one right and one wrong answer; returns the word answered right. */
    private fun studyTwoWords(): String {
        val session = SessionSteps.openDailySession()
        ApplicationController.instance.preferences.sessionTranslationType = 1
        SessionSteps.startOnly(session, R.id.switch_translation)
        val word = SessionSteps.answerTranslation(session, true)
        SessionSteps.tap(SessionSteps.exercise(session).requireView().findViewById(R.id.textViewContinue))
        SessionSteps.answerTranslation(session, false)
        SessionSteps.back(session)
        settle()
        return word
    }

    @Test
    fun theProgressScreenAndItsCalendarShowTodaysStudy() {
        studyTwoWords()
        val main = MainActivity.instance!!
        laidOut(StudyListsFragment.instance!!.recyclerView!!).findViewById<View>(R.id.button_streak).performClick()
        val progress = Robolectric.buildActivity(ProgressActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        settle()
        val root = laidOut(progress.window.decorView)
        settle()
        assertEquals("50%", text(progress, R.id.textViewFinishNumber))
        assertEquals("2", text(progress, R.id.textViewCheckinNumber))
        // Today is the one day marked, and selected: its right and wrong answers are shown.
        val today = LocalDate.now().dayOfMonth.toString()
        val marked = views(root, R.id.exFiveDayLayout).filter { cell ->
            cell.findViewById<View>(R.id.exFiveDayImage).visibility == View.VISIBLE || cell.findViewById<View>(R.id.exFiveDayProgress).visibility == View.VISIBLE
        }
        assertEquals(listOf(today), marked.map { it.findViewById<TextView>(R.id.exFiveDayText).text.toString() })
        assertEquals("1", text(progress, R.id.textViewCalendarCorrect))
        assertEquals("1", text(progress, R.id.textViewCalendarIncorrect))

        // A day without study shows the empty text.
        val other = if (today == "1") "2" else "1"
        views(root, R.id.exFiveDayLayout).first { it.findViewById<TextView>(R.id.exFiveDayText).text.toString() == other }.performClick()
        assertEquals(View.VISIBLE, progress.findViewById<View>(R.id.layoutCalendarEmpty).visibility)
        assertEquals(View.GONE, progress.findViewById<View>(R.id.layoutCalendarData).visibility)
    }

    @Test
    fun oneWordsProgressShowsItsAnswersAndIsReset() {
        val word = studyTwoWords()
        val main = MainActivity.instance!!
        (laidOut(StudyListsFragment.instance!!.recyclerView!!) as RecyclerView).getChildAt(0).performClick()
        val contents = Robolectric.buildActivity(StudyContentsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        settle()
        val words = laidOut(StudyContentsFragment.instance!!.recyclerView!!) as RecyclerView
        (0 until words.childCount).map { words.getChildAt(it) }
            .first { row -> views(row, R.id.item_word).any { (it as TextView).text.toString() == word } }.performClick()
        val details = Robolectric.buildActivity(ItemDetailsActivity::class.java, shadowOf(contents).nextStartedActivity).setup().get()
        settle()
        details.findViewById<View>(R.id.fab_progress).performClick()
        val item = Robolectric.buildActivity(ItemProgressActivity::class.java, shadowOf(details).nextStartedActivity).setup().get()
        settle()
        assertEquals(word, text(item, R.id.textViewCant))
        assertEquals("1", text(item, R.id.textViewTranslationTotal))
        assertEquals("1", text(item, R.id.textViewTranslationTotal1))
        assertEquals("0", text(item, R.id.textViewTranslationTotal2))
        assertEquals("100%", text(item, R.id.textViewProgressDescription))

        item.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_reset, 0)
        val buttons = ArrayList<View>()
        ShadowDialog.getLatestDialog().window!!.decorView.findViewsWithText(buttons, item.getString(R.string.reset), View.FIND_VIEWS_WITH_TEXT)
        buttons.last().performClick()
        settle()
        assertTrue(item.isFinishing)
        assertEquals(0, SessionSteps.level(word, "TRANSLATED_RIGHT"))
        details.findViewById<View>(R.id.fab_progress).performClick()
        val again = Robolectric.buildActivity(ItemProgressActivity::class.java, shadowOf(details).nextStartedActivity).setup().get()
        settle()
        assertEquals("0", text(again, R.id.textViewTranslationTotal))
        assertEquals("0%", text(again, R.id.textViewProgressDescription))
    }
}
