/*
 * Runs the Reading tab against a local ReadingServer started for each test, whose service and
 * audio URLs are written to preferences before the tab is selected. Each test waits for the tab's
 * list adapter and then works on the lists, a graded text, an own text, the new-text badge or a
 * failed connection. The cells helper lays a list out at phone width so that its rows exist as
 * child views. ShadowMediaPlayer stands in for audio, so the expected recording's duration must be
 * registered before it is played.
 */
package com.calderix.cantoneseguru.ui.reading

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calderix.cantoneseguru.AppTestSupport
import com.calderix.cantoneseguru.AppTestSupport.waitFor
import com.calderix.cantoneseguru.MainActivity
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.ApplicationController
import com.calderix.cantoneseguru.ui.study.ItemDetailsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import reading.ReadingServer

@RunWith(RobolectricTestRunner::class)
class ReadingTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own server; port 0 lets the
     * system pick a free port.
     */
    private val server = ReadingServer.start(0)
    private lateinit var activity: MainActivity

    @After
    fun stop() = server.stop()

    /** Starts the app, points it at the reading server and opens the Reading tab. */
    private fun openReadingTab(serviceUrl: String = server.serviceUrl()): ReadingFragment {
        activity = AppTestSupport.startMain().get()
        ApplicationController.instance.preferences.readingServiceUrl = serviceUrl
        ApplicationController.instance.preferences.readingAudioUrl = server.audioUrl()
        activity.bottomNavigationView.selectedItemId = R.id.navigation_reading
        AppTestSupport.idle()
        val fragment = ReadingFragment.instance!!
        waitFor("the lists") { fragment.adapterLists != null }
        return fragment
    }

    /** The cells of a list on screen, laid out on a phone-sized area. */
    private fun cells(list: RecyclerView): List<View> {
        // The list is given an exact 1080 by 4000 area; rows below 4000 px are not created and so
        // cannot be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * A cell without that view yields "", which lets the callers join two optional texts.
     */
    private fun text(view: View, id: Int) = view.findViewById<TextView>(id)?.text?.toString() ?: ""

    private fun openText(fragment: ReadingFragment, title: String) {
        cells(fragment.recyclerViewLists!!).first { text(it, R.id.text_view_reading_list_title) == title }.performClick()
        AppTestSupport.idle()
        // A text is ready once its adapter exists and the progress bar has gone.
        waitFor("the text") { fragment.adapter != null && fragment.progressBar?.visibility == View.GONE }
    }

    private fun wordCell(fragment: ReadingFragment, word: String) =
        cells(fragment.recyclerView!!).first { text(it, R.id.text_view_reading_chinese).trimEnd('。', '！', '，') == word }

    @Test
    fun aGradedTextOpensItsWordsShowTheirPopupAndItsRecordingPlays() {
        val fragment = openReadingTab()
        // Each cell holds either a list title or a section header, and the missing one reads "",
        // so the joined text is whichever is present.
        assertEquals(listOf("Own text", "My own text", "Level 1", "你好", "饮茶", "Level 2", "学校"),
            cells(fragment.recyclerViewLists!!).map { text(it, R.id.text_view_reading_list_title) + text(it, R.id.characterHeaderTextView) })

        openText(fragment, "饮茶")
        val friends = wordCell(fragment, "朋友")
        assertEquals("pang4 jau5", text(friends, R.id.text_view_reading_pinyin))
        assertEquals("jam2 caa4", text(wordCell(fragment, "饮茶"), R.id.text_view_reading_pinyin))
        // Opening a text records the server's second text's uuid in readingDone.
        assertTrue(ApplicationController.instance.preferences.readingDone.contains(ReadingServer.TEXTS[1].uuid))

        friends.performClick()
        val popup = fragment.popupWindow!!
        assertTrue(popup.isShowing)
        assertEquals("朋友", text(popup.contentView, R.id.text_view_popup_chinese))
        assertEquals("pang4 jau5", text(popup.contentView, R.id.text_view_popup_pinyin))
        assertTrue(text(popup.contentView, R.id.text_view_popup_definition).contains("friend"))
        popup.contentView.findViewById<View>(R.id.button_popup_details).performClick()
        val details = shadowOf(activity).nextStartedActivity
        assertEquals(ItemDetailsActivity::class.java.name, details.component?.className)

        // The player: the recording of the second text of level 1.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.audioUrl() + "1-2.mp3"), ShadowMediaPlayer.MediaInfo(65000, 0))
        assertEquals(View.VISIBLE, fragment.layoutPlayer?.visibility)
        fragment.buttonPlayPause!!.performClick()
        AppTestSupport.idle()
        assertTrue(fragment.mediaPlayer!!.isPlaying)
        // 65000 ms is 65 seconds, shown as minutes and seconds: 1:05.
        assertEquals("0:00 / 1:05", fragment.textViewProgress?.text.toString())
        fragment.buttonPlayPause!!.performClick()
        assertFalse(fragment.mediaPlayer!!.isPlaying)
        fragment.buttonPlayPause!!.performClick()
        assertTrue(fragment.mediaPlayer!!.isPlaying)
        fragment.toolbar!!.menu.performIdentifierAction(R.id.reading_menu_stop, 0)
        AppTestSupport.idle()
        // Stop, unlike the pause before it, also returns the position to 0.
        assertFalse(fragment.mediaPlayer!!.isPlaying)
        assertEquals(0, fragment.mediaPlayer!!.currentPosition)
    }

    @Test
    fun anOwnTextIsParsedAndAnEmptyOneRefused() {
        val fragment = openReadingTab()
        openText(fragment, "My own text")
        assertEquals(View.GONE, fragment.layoutPlayer?.visibility)
        fragment.toolbar!!.menu.performIdentifierAction(R.id.reading_menu_edit, 0)
        fragment.editText!!.setText("我哋去飲茶")
        fragment.buttonEditDone!!.performClick()
        AppTestSupport.idle()
        assertEquals("我哋去飲茶", ApplicationController.instance.preferences.readingText)
        // The own text is stored as typed and then split into words, each given its Jyutping.
        assertEquals("jam2 caa4", text(wordCell(fragment, "飲茶"), R.id.text_view_reading_pinyin))

        fragment.toolbar!!.menu.performIdentifierAction(R.id.reading_menu_edit, 0)
        fragment.editText!!.setText("  ")
        fragment.buttonEditDone!!.performClick()
        // A text of only whitespace is refused with a toast, and the saved text stays as it was.
        assertEquals(activity.getString(R.string.reading_text_empty), ShadowToast.getTextOfLatestToast())
        assertEquals("我哋去飲茶", ApplicationController.instance.preferences.readingText)
    }

    @Test
    fun newTextsAreCountedUntilReadAndMarkedUnreadAgain() {
        val fragment = openReadingTab()
        // The badge counts texts not yet read; marking the opened text unread brings the count
        // back to 2.
        assertEquals("2", activity.textViewTitleReadingBadge.text.toString())
        openText(fragment, "饮茶")
        val row = { cells(fragment.recyclerViewLists!!).first { text(it, R.id.text_view_reading_list_title) == "饮茶" } }
        assertEquals(View.VISIBLE, row().findViewById<View>(R.id.image_view_reading_list_done).visibility)
        assertEquals(View.GONE, row().findViewById<View>(R.id.text_view_reading_list_new).visibility)

        fragment.toolbar!!.menu.performIdentifierAction(R.id.reading_menu_unread, 0)
        AppTestSupport.idle()
        assertFalse(ApplicationController.instance.preferences.readingDone.contains(ReadingServer.TEXTS[1].uuid))
        assertEquals(View.VISIBLE, row().findViewById<View>(R.id.text_view_reading_list_new).visibility)
        assertEquals("2", activity.textViewTitleReadingBadge.text.toString())
    }

    @Test
    fun withTheServerDownTheListsShowTheError() {
        // Nothing listens on port 1, so the connection fails quickly.
        val fragment = openReadingTab("http://127.0.0.1:1/wcf/reading")
        waitFor("the error") { fragment.textViewEmptyLists?.visibility == View.VISIBLE }
        assertEquals(activity.getString(R.string.error_cannot_connect), fragment.textViewEmptyLists?.text.toString())
        assertEquals(0, fragment.adapterLists!!.itemCount)
        // After the error the lists stay empty and the refresh button stays usable for another
        // try.
        assertTrue(fragment.floatingActionButtonRefresh!!.isEnabled)
    }
}
