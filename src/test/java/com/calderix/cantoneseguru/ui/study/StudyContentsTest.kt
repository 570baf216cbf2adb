/*
 * Robolectric tests of the screen that lists one study list's words. openList starts the main
 * activity and waits until the Study tab has loaded. It then taps a list by title and checks that
 * the tap's intent targets StudyContentsActivity. Because Robolectric only records that intent,
 * openList builds the activity from it and waits until the words have loaded. The tests then read
 * the word rows and the list's card row, and drive starting, progress, sorting, locking and
 * searching.
 */
package com.calderix.cantoneseguru.ui.study

import android.content.Intent
import android.view.View
import android.widget.RadioButton
import app.database.Lesson
import com.calderix.cantoneseguru.AppTestSupport
import com.calderix.cantoneseguru.AppTestSupport.waitFor
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.ApplicationController
import com.calderix.cantoneseguru.ui.study.StudyTabTesting.row
import com.calderix.cantoneseguru.ui.study.StudyTabTesting.rows
import com.calderix.cantoneseguru.ui.study.StudyTabTesting.tap
import com.calderix.cantoneseguru.ui.study.StudyTabTesting.text
import com.calderix.cantoneseguru.ui.study.session.SessionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class StudyContentsTest {
    /**
     * The tab selections are static fields on the fragments, so a value left by an earlier test
     * would carry over; resetting both makes each test open on the first tab.
     */
    @Before
    fun firstTabs() {
        StudyListsFragment.tabSelection = 0
        StudyContentsFragment.tabSelection = 0
    }

    /** Taps the list on the Study tab and opens the screen it starts. */
    private fun openList(title: (StudyListsFragment) -> String): StudyContentsFragment {
        val activity = AppTestSupport.startMain().get()
        val lists = StudyListsFragment.instance!!
        waitFor("the study lists") { lists.adapter != null && lists.listAll != null && !lists.isLoading }
        tap(row(lists.recyclerView!!, R.id.study_list_title, title(lists)))
        val intent: Intent = shadowOf(activity).nextStartedActivity
        assertEquals(StudyContentsActivity::class.java.name, intent.component!!.className)
        Robolectric.buildActivity(StudyContentsActivity::class.java, intent).setup()
        val contents = StudyContentsFragment.instance!!
        // Waiting only for the adapter is not enough; the hidden progress bar is also required
        // before the rows are read.
        waitFor("the list's words") { contents.adapterWords != null && contents.progressBar?.visibility == View.GONE }
        return contents
    }

    /**
     * mapNotNull drops rows that have no R.id.item_word view, such as the card row.
     */
    private fun words(contents: StudyContentsFragment) = rows(contents.recyclerViewWords!!).mapNotNull { text(it, R.id.item_word) }

    /**
     * The card is the first row that holds a start button; first throws if no row has one.
     */
    private fun card(contents: StudyContentsFragment) = rows(contents.recyclerViewWords!!).first { it.findViewById<View>(R.id.study_list_button_start) != null }

    @Test
    fun theFreeListShowsItsWordsStartsASessionAndOpensItsProgress() {
        val contents = openList { it.getString(R.string.import_your_own_text_chinese) }
        // The free list keeps the order it was made in; 好 has two readings
        assertEquals(listOf("你好", "多謝", "唔該", "早晨", "再見", "我", "你", "佢", "人", "朋友", "一", "二", "三", "五", "十", "係", "唔", "好", "好", "大", "小"), words(contents))

        val start = card(contents).findViewById<View>(R.id.study_list_button_start)
        assertEquals(View.VISIBLE, start.visibility)
        tap(start)
        val session = shadowOf(contents.requireActivity()).nextStartedActivity
        assertEquals(SessionActivity::class.java.name, session.component!!.className)
        // The session gets the list as the serializable "drawingList" extra, and "learn" set to
        // true.
        assertEquals(StudyListsFragment.StudyListsItemAdapter.FREE_LIST_KEY, (session.getSerializableExtra("drawingList") as Lesson).key)
        assertTrue(session.getBooleanExtra("learn", false))

        tap(contents.floatingActionButtonProgress)
        val progress = shadowOf(contents.requireActivity()).nextStartedActivity
        assertEquals(ProgressActivity::class.java.name, progress.component!!.className)
        // The progress screen gets the list as the "source" extra; the free list's sortOrder is
        // -10000, the same value StudyListsTest queries.
        assertEquals(-10000, (progress.getSerializableExtra("source") as Lesson).sortOrder)
        val screen = Robolectric.buildActivity(ProgressActivity::class.java, progress).setup().get()
        assertFalse(screen.isFinishing)
    }

    @Test
    fun aLockedListShowsItsWordsButCannotBeStudiedUnpaid() {
        val contents = openList { "At School" }
        // Sorted by Jyutping (daai6 hok6, gam1 jat6, …), then by the characters
        assertEquals(listOf("大學", "今日", "學校", "學生", "小學", "中學", "中文"), words(contents))
        // The sort action opens a dialog. Its radio button is found by the R.string.hanzi label,
        // and the test waits until 中學 comes first, because the list reorders after the tap.
        contents.toolbar!!.menu.performIdentifierAction(R.id.action_sort, 0)
        val radios = ArrayList<View>()
        ShadowDialog.getLatestDialog().window!!.decorView.findViewsWithText(radios, contents.getString(R.string.hanzi), View.FIND_VIEWS_WITH_TEXT)
        tap(radios.single { it is RadioButton })
        waitFor("the new order") { words(contents).first() == "中學" }
        assertEquals(listOf("中學", "中文", "今日", "大學", "學校", "學生", "小學"), words(contents))

        assertEquals("School, study and languages", text(card(contents), R.id.study_list_description))
        // Not studied, so no start nor progress button; switching it on is refused
        assertEquals(View.GONE, card(contents).findViewById<View>(R.id.study_list_button_start).visibility)
        assertEquals(View.GONE, contents.floatingActionButtonProgress.visibility)
        tap(card(contents).findViewById(R.id.study_list_button_enable))
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing)
        // The stored row still has completed false, so the refused switch left the database
        // unchanged.
        assertFalse(ApplicationController.instance.database.queryDrawingLists(2, false).single().completed)
        assertEquals(View.GONE, card(contents).findViewById<View>(R.id.study_list_button_start).visibility)

        // A query that matches no word empties the rows and shows emptyView.
        contents.searchView!!.setQuery("xyz", false)
        waitFor("the empty message") { contents.emptyView!!.visibility == View.VISIBLE }
        assertTrue(words(contents).isEmpty())
    }
}
