/*
 * Robolectric tests of the Study tab's stored and online lists. startStudyTab starts the main
 * activity and waits until the fragment has its adapter and word list and has stopped loading. The
 * tests cover counts, the daily word and the home-screen widget, and loading online lists from a
 * local StudyListsServer. They also cover downloading one of those lists, searching, refreshing
 * after a failed load, sorting, and refusing to study locked lists without a subscription. The
 * server is started inside each test that needs it and stopped in finally, even when an assertion
 * fails.
 */
package com.calderix.cantoneseguru.ui.study

import android.appwidget.AppWidgetManager
import android.view.View
import android.widget.RadioButton
import androidx.appcompat.widget.SwitchCompat
import com.calderix.cantoneseguru.AppTestSupport
import com.calderix.cantoneseguru.AppTestSupport.waitFor
import com.calderix.cantoneseguru.CantoneseGuruWidgetSmall
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.ApplicationController
import com.calderix.cantoneseguru.classes.Utils
import com.calderix.cantoneseguru.ui.study.StudyTabTesting.row
import com.calderix.cantoneseguru.ui.study.StudyTabTesting.rows
import com.calderix.cantoneseguru.ui.study.StudyTabTesting.tap
import com.calderix.cantoneseguru.ui.study.StudyTabTesting.text
import com.calderix.cantoneseguru.ui.study.session.SessionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import studylists.StudyListsServer

@RunWith(RobolectricTestRunner::class)
class StudyListsTest {
    /**
     * The tab selections are static, so they are reset to the first tab before each test.
     */
    @Before
    fun firstTab() {
        StudyListsFragment.tabSelection = 0
        StudyContentsFragment.tabSelection = 0
    }

    private fun startStudyTab(): StudyListsFragment {
        AppTestSupport.startMain()
        val fragment = StudyListsFragment.instance!!
        waitFor("the study lists and their words") { fragment.adapter != null && fragment.listAll != null && !fragment.isLoading }
        return fragment
    }

    /**
     * A row is kept only if its switch is visible; a row without a switch yields null, which never
     * equals VISIBLE. "Favourites" is dropped by name, so what remains is the ordered titles of
     * the switchable lists.
     */
    private fun listTitles(fragment: StudyListsFragment) =
        rows(fragment.recyclerView!!).filter { it.findViewById<View>(R.id.study_list_switch)?.visibility == View.VISIBLE }
            .mapNotNull { text(it, R.id.study_list_title) }.filter { it != "Favourites" }

    @Test
    fun showsTheShippedListsTheirCountsAndTheDailyWordAlsoOnTheWidgets() {
        val fragment = startStudyTab()
        val recycler = fragment.recyclerView!!
        val free = row(recycler, R.id.study_list_title, fragment.getString(R.string.import_your_own_text_chinese))
        // The count reads 20, though StudyContentsTest lists 21 word rows for this list, because 好
        // appears there twice with two readings.
        assertEquals("0/20", text(free, R.id.study_list_count))
        assertEquals(View.GONE, free.findViewById<View>(R.id.study_list_locked).visibility)
        val food = row(recycler, R.id.study_list_title, "Food and Drink")
        assertEquals("0/9", text(food, R.id.study_list_count))
        // Food and Drink carries the lock mark while the free list does not.
        assertEquals(View.VISIBLE, food.findViewById<View>(R.id.study_list_locked).visibility)
        // Only the free list is studied: its 20 words, none learnt yet
        assertEquals("20", text(row(recycler, R.id.study_list_title, "All words"), R.id.study_list_count))
        assertEquals("20", text(row(recycler, R.id.study_list_title, "Coming up"), R.id.study_list_count))

        val preferences = ApplicationController.instance.preferences
        // Starting the tab has already set the daily word and stamped it with today's date. The
        // word is drawn from listAll, the words of the studied lists.
        assertEquals(Utils.todayText(), preferences.dailyWordDate)
        assertTrue(fragment.listAll!!.any { it.word == preferences.dailyWord })
        val header = rows(recycler).first { it.findViewById<View>(R.id.text_daily_word) != null }
        assertEquals(preferences.dailyWord, text(header, R.id.text_daily_word))

        // A placed widget shows the new daily word drawn from the header
        preferences.dailyWord = ""
        // Emptying the daily word first makes the new widget show app_name. The later equality
        // with the refreshed word can then only come from the refresh updating the widget.
        val widgets = shadowOf(AppWidgetManager.getInstance(fragment.requireContext()))
        val widget = widgets.createWidget(CantoneseGuruWidgetSmall::class.java, R.layout.widget_small)
        assertEquals(fragment.getString(R.string.app_name), text(widgets.getViewFor(widget), R.id.widget_word))
        // The refresh button draws a new daily word, stores it in preferences and pushes it to the
        // placed widget.
        tap(header.findViewById(R.id.button_daily_refresh))
        assertTrue(preferences.dailyWord.isNotEmpty())
        assertEquals(preferences.dailyWord, text(widgets.getViewFor(widget), R.id.widget_word))
    }

    @Test
    fun loadsTheOnlineListsFromTheServiceAndSearchesThem() {
        val server = StudyListsServer.start(0)
        try {
            // The service URL is set before startStudyTab so that the first online load goes to
            // the local server.
            ApplicationController.instance.preferences.onlineListsServiceUrl = server.serviceUrl()
            val fragment = startStudyTab()
            val tabs = fragment.navigationView!!
            tabs.getTabAt(1)!!.select()
            val online = fragment.recyclerViewOnline!!
            // The wait covers three separate signals: the Nature row is laid out, the online
            // progress bar is hidden, and the tab's badge exists.
            waitFor("the online lists") {
                rows(online).any { text(it, R.id.study_list_title) == "Nature" } &&
                    fragment.progressBarOnline?.visibility == View.GONE && tabs.getTabAt(1)!!.badge != null
            }
            assertEquals(View.VISIBLE, fragment.layoutOnline!!.visibility)
            assertEquals(View.GONE, fragment.layoutLists!!.visibility)
            assertEquals("10", text(row(online, R.id.study_list_title, "Nature"), R.id.study_list_count))
            assertEquals("Mountains, water, fire and the sky", text(row(online, R.id.study_list_title, "Nature"), R.id.study_list_description))
            // Stored lists: the same version is marked stored, a newer one flagged, in both tabs
            assertEquals(View.VISIBLE, row(online, R.id.study_list_title, "Food and Drink").findViewById<View>(R.id.study_list_downloaded).visibility)
            assertEquals(View.VISIBLE, row(online, R.id.study_list_title, "At School").findViewById<View>(R.id.study_list_update).visibility)
            assertEquals(1, tabs.getTabAt(1)!!.badge!!.number)
            assertEquals(View.VISIBLE, row(fragment.recyclerView!!, R.id.study_list_title, "At School").findViewById<View>(R.id.study_list_update).visibility)

            // An online list opens with the words of the service's list
            tap(row(online, R.id.study_list_title, "Nature"))
            Robolectric.buildActivity(StudyContentsActivity::class.java, shadowOf(fragment.requireActivity()).nextStartedActivity).setup()
            val contents = StudyContentsFragment.instance!!
            waitFor("the online list's words") { contents.adapterWords != null && contents.progressBar?.visibility == View.GONE }
            // Both sides are sorted, so only the set of words is checked, not the service's order.
            assertEquals(listOf("山", "水", "海", "山水", "火山", "火", "木", "日", "月", "天").sorted(), rows(contents.recyclerViewWords!!).mapNotNull { text(it, R.id.item_word) }.sorted())

            // Unpaid, the download is refused; a premium user downloads it: stored with its description and sections, it joins the Study tab
            val download = rows(contents.recyclerViewWords!!).firstNotNullOf { it.findViewById<View>(R.id.study_list_button_download) }
            tap(download)
            // A null next activity means no editor was opened for the unpaid tap.
            assertNull(shadowOf(contents.requireActivity()).nextStartedActivity)
            assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing)
            ApplicationController.instance.preferences.activeSubscription = true
            tap(download)
            // The paid download opens StudyListEditionActivity; validating it is what stores the
            // list.
            val editor = Robolectric.buildActivity(StudyListEditionActivity::class.java, shadowOf(contents.requireActivity()).nextStartedActivity).setup().get()
            tap(editor.findViewById(R.id.fab_validate))
            val database = ApplicationController.instance.database
            // Storing happens after the tap returns, so the test waits until the database has a
            // list called Nature.
            waitFor("the downloaded list") { database.queryDrawingLists(-1, true).any { it.chinese == "Nature" } }
            // its words and their sections are stored once the Study tab counts them
            waitFor("the list on the Study tab") { text(row(fragment.recyclerView!!, R.id.study_list_title, "Nature"), R.id.study_list_count) == "0/10" }
            val nature = database.queryDrawingLists(-1, true).single { it.chinese == "Nature" }
            assertEquals("Mountains, water, fire and the sky", nature.description)
            // Sections are stored as number#name strings under the list's sortOrder. They are
            // sorted before comparing.
            assertEquals(listOf("1#Elements", "2#Landscape", "3#Sky"), database.getListSections(nature.sortOrder).sorted())

            // "idiom" matches a title, "yum cha" matches only a description, and "volcano" matches
            // neither, so the empty message shows.
            fragment.searchView!!.setQuery("idiom", false)
            waitFor("the search") { rows(online).mapNotNull { text(it, R.id.study_list_title) } == listOf("Four-character idioms") }
            assertEquals(View.GONE, fragment.emptyViewOnline!!.visibility)
            fragment.searchView!!.setQuery("yum cha", false)
            waitFor("the search by description") { rows(online).mapNotNull { text(it, R.id.study_list_title) } == listOf("Food and Drink") }
            fragment.searchView!!.setQuery("volcano", false)
            waitFor("the empty message") { fragment.emptyViewOnline!!.visibility == View.VISIBLE }
        } finally {
            server.stop()
        }
    }

    @Test
    fun aFailedOnlineLoadOffersRefreshWhichLoadsTheLists() {
        val server = StudyListsServer.start(0)
        try {
            val preferences = ApplicationController.instance.preferences
            // The "/missing" path makes the first load fail, so the refresh button appears and the
            // online dataset stays empty.
            preferences.onlineListsServiceUrl = server.serviceUrl() + "/missing"
            val fragment = startStudyTab()
            fragment.navigationView!!.getTabAt(1)!!.select()
            waitFor("the failed load") { fragment.refreshOnline!!.visibility == View.VISIBLE }
            assertTrue(fragment.adapterOnline!!.dataset.isEmpty())
            assertEquals(View.GONE, fragment.progressBarOnline!!.visibility)

            preferences.onlineListsServiceUrl = server.serviceUrl()
            tap(fragment.refreshOnline!!)
            // After the refresh, the service's five lists load and the refresh button hides again.
            waitFor("the online lists") { fragment.adapterOnline!!.dataset.size == 5 && fragment.progressBarOnline!!.visibility == View.GONE }
            assertEquals(View.GONE, fragment.refreshOnline!!.visibility)
        } finally {
            server.stop()
        }
    }

    @Test
    fun sortingChangesTheOrderOfTheLists() {
        val fragment = startStudyTab()
        val free = fragment.getString(R.string.import_your_own_text_chinese)
        // The default order is the free list, then Food and Drink, then At School.
        assertEquals(listOf(free, "Food and Drink", "At School"), listTitles(fragment))
        // Each choice reopens the sort dialog and picks the radio button by its label. The dialog
        // must close by itself, and the new order is then checked.
        for ((choice, expected) in listOf(
            "By name" to listOf("At School", free, "Food and Drink"),
            "By title" to listOf("At School", "Food and Drink", free)
        )) {
            tap(fragment.requireView().findViewById(R.id.button_sort_lists))
            val dialog = ShadowDialog.getLatestDialog()
            val radios = ArrayList<View>()
            dialog.window!!.decorView.findViewsWithText(radios, choice, View.FIND_VIEWS_WITH_TEXT)
            tap(radios.single { it is RadioButton })
            assertFalse(dialog.isShowing)
            assertEquals(expected, listTitles(fragment))
        }
    }

    @Test
    fun unpaidOnlyTheFreeListCanBeStudied() {
        val fragment = startStudyTab()
        val activity = fragment.requireActivity()
        val database = ApplicationController.instance.database
        // Tapping the locked list's switch without a subscription is refused three ways: the
        // switch stays off, the stored list stays not completed, and an alert is shown.
        val food = row(fragment.recyclerView!!, R.id.study_list_title, "Food and Drink").findViewById<SwitchCompat>(R.id.study_list_switch)
        tap(food)
        assertFalse(food.isChecked)
        assertFalse(database.queryDrawingLists(1, false).single().completed)
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing)

        // The start button studies the lists switched on
        val start = activity.findViewById<View>(R.id.fab_study)
        assertEquals(View.VISIBLE, start.visibility)
        tap(start)
        assertEquals(SessionActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // Switching off the free list, the only studied one, empties listAll. It also hides the
        // study button and sets the "All words" count to 0, all after an asynchronous reload.
        tap(row(fragment.recyclerView!!, R.id.study_list_title, fragment.getString(R.string.import_your_own_text_chinese)).findViewById(R.id.study_list_switch))
        assertFalse(database.queryDrawingLists(-10000, false).single().completed)
        waitFor("the lists' words") {
            fragment.listAll!!.isEmpty() && start.visibility == View.GONE &&
                text(row(fragment.recyclerView!!, R.id.study_list_title, "All words"), R.id.study_list_count) == "0"
        }
    }
}
