/*
 * Drives the word details screen end to end under Robolectric: a Study tab list is tapped, its
 * contents activity is built from the intent the tap recorded, and a word row is tapped so the
 * details activity is built from the next recorded intent. Every hop replays an intent taken from
 * the shadow activity, so each screen is built by the test rather than launched by the system. The
 * private settle and waitFor helpers let background loading and the screens' one-second debounce
 * run before each assertion. A test reuses one contents activity to reopen words, so a later
 * openWord sees favourites or preferences changed earlier in that test.
 */
package com.calderix.cantoneseguru.ui.study

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.GridLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.calderix.cantoneseguru.AppTestSupport
import com.calderix.cantoneseguru.MainActivity
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.ApplicationController
import com.calderix.cantoneseguru.classes.CustomActivity
import com.calderix.cantoneseguru.ui.reading.ReadingFragment
import com.calderix.cantoneseguru.ui.study.classes.CharacterStrokeView
import com.calderix.cantoneseguru.ui.study.classes.DrawingView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import reading.ReadingServer
import java.time.Duration

/** Job 10: a word tapped in a study list opens its details. */
@RunWith(RobolectricTestRunner::class)
class ItemDetailsTest {
    /**
     * Built fresh before each test; openList taps its Study tab list, and in the tablet test row
     * searches it directly because the words share its window.
     */
    private lateinit var main: MainActivity

    @Before
    fun start() {
        main = AppTestSupport.startMain().get()
    }

    /** Lets the screens' coroutines and posted work finish; the clock moves past their 1 s debounce. */
    private fun settle() = repeat(8) {
        // The real sleep gives worker threads time to post their results, which idling the main
        // looper alone does not do; 8 rounds of 200 ms move the simulated clock 1.6 s, past the
        // debounce.
        Thread.sleep(25)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
    }

    /** Taps the list at [position] on the Study tab and opens its contents. */
    private fun openList(position: Int): StudyContentsActivity {
        // Settling first lets the Study list bind its rows and lets the debounce from any earlier
        // tap expire, so the click is not ignored.
        settle()
        // getChildAt takes a laid-out child view, so position counts rows on screen, not adapter
        // positions.
        main.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(position).performClick()
        // The click only records an intent; building the activity from nextStartedActivity is what
        // actually opens the contents screen.
        val contents = Robolectric.buildActivity(StudyContentsActivity::class.java, shadowOf(main).nextStartedActivity)
            .setup().get()
        // More than one item is taken as the sign that the words have arrived; an adapter that is
        // still null counts as zero.
        waitFor { (contents.findViewById<RecyclerView>(R.id.recycler_view_words).adapter?.itemCount ?: 0) > 1 }
        return contents
    }

    private fun row(contents: Activity, word: String, reading: String): View {
        val words = contents.findViewById<RecyclerView>(R.id.recycler_view_words)
        for (position in 0 until words.adapter!!.itemCount) {
            // Each position is scrolled to and the looper idled 50 ms so its holder gets bound; a
            // position that still has no holder is skipped rather than failing.
            words.scrollToPosition(position)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            val row = words.findViewHolderForAdapterPosition(position)?.itemView ?: continue
            // A row without an item_word view gives null and never matches; the reading is read
            // only once the word matches, and both must agree, e.g. "多謝" with "do1 ze6".
            if (row.findViewById<TextView>(R.id.item_word)?.text?.toString() == word &&
                row.findViewById<TextView>(R.id.item_transcription).text.toString() == reading
            ) return row
        }
        // Reached only after every adapter position has been checked without a match.
        throw AssertionError("no row $word")
    }

    /** Taps the word's row and opens the details screen that the tap starts. */
    private fun openWord(contents: Activity, word: String, reading: String): ItemDetailsActivity {
        // Settling before the tap lets the previous tap's guard pass, which matters when the same
        // contents activity opens a second word.
        settle()
        row(contents, word, reading).performClick()
        val intent = shadowOf(contents).nextStartedActivity
        // Fails early with a clear message if the tap started some other screen, such as the popup
        // used on tablets.
        assertEquals(ItemDetailsActivity::class.java.name, intent.component!!.className)
        val details = Robolectric.buildActivity(ItemDetailsActivity::class.java, intent).setup().get()
        // loading_example going GONE is the sign that the sections loaded off the main thread have
        // filled in.
        waitFor { details.findViewById<View>(R.id.loading_example).visibility == View.GONE }
        return details
    }

    /** Settles until the condition holds (the sections load off the main thread). */
    private fun waitFor(condition: () -> Boolean) {
        // Up to 100 rounds of settle, each 1.6 s of looper time and 200 ms of real sleep, so a
        // condition gets about 160 s of simulated time before failing; on success one more settle
        // runs so work posted by the last load also completes.
        repeat(100) {
            settle()
            if (condition()) return settle()
        }
        throw AssertionError("not loaded")
    }

    private fun texts(group: Int, activity: Activity): List<String> {
        val layout = activity.findViewById<ViewGroup>(group)
        // Children that are not TextViews give null through the safe cast and are dropped instead
        // of failing.
        return (0 until layout.childCount).mapNotNull { (layout.getChildAt(it) as? TextView)?.text?.toString() }
    }

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /** The number of paths a stroke view draws: its background, then one per stroke. */
    private fun drawnPaths(view: View): Int {
        // Without an exact measure and layout the view would have zero size and draw nothing; the
        // 200 × 200 bitmap matches that size.
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 200, 200)
        val canvas = Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888))
        view.draw(canvas)
        // Robolectric's shadow canvas records each path drawn with its paint, so the count is read
        // from that history rather than from the bitmap's pixels.
        return shadowOf(canvas).pathPaintHistoryCount
    }

    @Test
    fun aWordOfAListShowsItsReadingMeaningSynonymsExamplesAndComponents() {
        // openList(0) is the first, free list; every word opened in this test comes from it.
        val contents = openList(0)
        val thanks = openWord(contents, "多謝", "do1 ze6")
        assertEquals("多謝", text(thanks, R.id.textViewSource))
        assertEquals("do1 ze6 — thank you (for a gift or a favour); thanks", text(thanks, R.id.textViewTranslationWord))
        assertEquals(listOf("唔該"), texts(R.id.linearLayoutAntonymsSynonyms, thanks))
        assertEquals(View.VISIBLE, thanks.findViewById<View>(R.id.cardViewDictionaryEntry).visibility)
        assertEquals("多謝你！", text(thanks, R.id.source_sentence))
        assertEquals("Thank you!", text(thanks, R.id.source_sentence_english))
        // One card per character; tapping one opens it
        val characters = thanks.findViewById<ViewGroup>(R.id.linearLayoutCharacters)
        val cards = (0 until characters.childCount).mapNotNull { characters.getChildAt(it).findViewById<TextView>(R.id.button_character) }
        assertEquals(listOf("多", "謝"), cards.map { it.text.toString() })
        // Tapping the second card, 謝, replaces the title inside the same details activity; no new
        // activity is started.
        cards[1].performClick()
        settle()
        assertEquals("謝", text(thanks, R.id.textViewTitle))

        // Reopening through the same contents activity; settle inside openWord lets the tap guard
        // from the first word expire.
        val good = openWord(contents, "好", "hou2")
        assertTrue(text(good, R.id.textViewTranslationWord).contains("hou2 — good; well; very"))
        assertEquals("女", text(good, R.id.textViewRadical))
        assertEquals(listOf("女", "子"), texts(R.id.linearLayoutComponent, good))
        assertEquals("6", text(good, R.id.textViewStrokeCount))
        assertEquals("你好，我係學生。", text(good, R.id.source_sentence))
        // One cell per stroke, each drawing the strokes up to its own; the large view draws all six.
        val cells = good.findViewById<GridLayout>(R.id.gridLayoutCharacter)
        assertEquals(6, cells.childCount)
        // Cell index 1 is the second stroke, so it draws its background plus one path for each of
        // its two strokes: 1 + 2 = 3.
        assertEquals(1 + 2, drawnPaths((cells.getChildAt(1) as CardView).getChildAt(0)))
        val whole = good.findViewById<ViewGroup>(R.id.frameLayoutDrawable).getChildAt(0)
        assertTrue(whole is CharacterStrokeView)
        assertEquals(1 + 2 * 6, drawnPaths(whole)) // each stroke filled, then outlined

        // A component opens its own details over the word's; back returns to the word.
        good.findViewById<ViewGroup>(R.id.linearLayoutComponent).getChildAt(0).performClick()
        settle()
        assertEquals("女", text(good, R.id.textViewTitle))
        // Back returns to the word inside the same details activity rather than finishing it, as
        // the next assertion shows.
        good.onBackPressed()
        settle()
        assertEquals("好", text(good, R.id.textViewTitle))
    }

    @Test
    fun theComponentsButtonListsTheCharactersBuiltOnACharacterAndOpensOne() {
        // 人 is in the free list, and its details show both the characters built on it and the
        // button that lists them.
        val person = openWord(openList(0), "人", "jan4")
        // A radical lists the characters built on it; tapping one opens it
        assertEquals(listOf("今", "佢", "你", "係"), texts(R.id.frame_characters, person))
        // Child index 2 is 你 in the list asserted just above.
        person.findViewById<ViewGroup>(R.id.frame_characters).getChildAt(2).performClick()
        settle()
        assertEquals("你", text(person, R.id.textViewTitle))
        person.onBackPressed()
        settle()
        // Ten of its eleven characters, then the button that lists them all
        assertEquals(10, person.findViewById<ViewGroup>(R.id.flexboxLayout).childCount)
        // The second child of llSub is the button; the list it opens is the last fragment added to
        // the activity's fragment manager.
        person.findViewById<ViewGroup>(R.id.llSub).getChildAt(1).performClick()
        settle()
        val list = person.supportFragmentManager.fragments.last().requireView().findViewById<RecyclerView>(R.id.recycler_view)
        val cells = StudyTabTesting.rows(list).mapNotNull { it.findViewById<TextView>(R.id.filter_text) }
        // All eleven characters in order, one more than the ten the flexbox holds.
        assertEquals("今你佢係大天火茶食飯飲".map { it.toString() }, cells.map { it.text.toString() })
        cells.first { it.text == "飯" }.performClick()
        // Tapping a cell starts a new details activity, built here from the recorded intent.
        val rice = Robolectric.buildActivity(ItemDetailsActivity::class.java, shadowOf(person).nextStartedActivity).setup().get()
        settle()
        assertEquals("飯", text(rice, R.id.textViewTitle))
    }

    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
    fun onATabletTheDetailsOpenAsAPopupBesideTheList() {
        settle()
        // The list's contents open in the main screen's second pane.
        main.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0).performClick()
        settle()
        // Null shows that no activity was started: the list opened inside the main activity's own
        // window.
        assertNull(shadowOf(main).nextStartedActivity)
        row(main, "好", "hou2").performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(ItemDetailsPopupActivity::class.java.name, intent.component!!.className)
        // The popup is built from the intent like the other screens and filled in from the same
        // data as the full screen.
        val popup = Robolectric.buildActivity(ItemDetailsPopupActivity::class.java, intent).setup().get()
        settle()
        assertTrue(text(popup, R.id.textViewTranslationWord).contains("hou2 — good; well; very"))
        assertEquals(6, popup.findViewById<GridLayout>(R.id.gridLayoutCharacter).childCount)
    }

    @Test
    fun theWordIsSpokenUnlessListeningIsSwitchedOffInTheMenu() {
        val contents = openList(0)
        val details = openWord(contents, "多謝", "do1 ze6")
        // Robolectric's TextToSpeech shadow keeps the last text passed to speak, which the details
        // screen calls when it opens with audio on.
        val speech = shadowOf(ApplicationController.instance.tts)
        assertEquals("多謝", speech.lastSpokenText)
        val menu = details.findViewById<Toolbar>(R.id.toolbar).menu
        assertTrue(menu.findItem(R.id.action_play_audio).isChecked)
        // Toggling the item writes the playAudio preference, which the next details screen reads.
        menu.performIdentifierAction(R.id.action_play_audio, 0)
        assertFalse(menu.findItem(R.id.action_play_audio).isChecked)
        assertFalse(ApplicationController.instance.preferences.playAudio)
        openWord(contents, "好", "hou2")
        // 好 was not spoken, so the last spoken text is still 多謝 from the first screen.
        assertEquals("多謝", speech.lastSpokenText)
    }

    @Test
    fun aWordTappedWhileReadingOpensItsDetails() {
        // The reading service and its audio come from a server started for this test; the finally
        // block stops it even when an assertion fails.
        val server = ReadingServer.start(0)
        try {
            ApplicationController.instance.preferences.readingServiceUrl = server.serviceUrl()
            ApplicationController.instance.preferences.readingAudioUrl = server.audioUrl()
            main.bottomNavigationView.selectedItemId = R.id.navigation_reading
            settle()
            // Selecting the tab creates the Reading screen, whose static instance is then read.
            val reading = ReadingFragment.instance!!
            // The wait is needed because the reading lists load from the server; laidOut forces a
            // layout so the rows exist as children.
            waitFor { laidOut(reading.recyclerViewLists!!).any { it.findViewById<TextView>(R.id.text_view_reading_list_title)?.text == "饮茶" } }
            laidOut(reading.recyclerViewLists!!).first { it.findViewById<TextView>(R.id.text_view_reading_list_title)?.text == "饮茶" }.performClick()
            waitFor { laidOut(reading.recyclerView!!).any { it.findViewById<TextView>(R.id.text_view_reading_chinese)?.text == "朋友" } }
            laidOut(reading.recyclerView!!).first { it.findViewById<TextView>(R.id.text_view_reading_chinese)?.text == "朋友" }.performClick()
            // The word tap shows a popup window; its details button is what starts
            // ItemDetailsActivity from the main activity.
            reading.popupWindow!!.contentView.findViewById<View>(R.id.button_popup_details).performClick()
            val details = Robolectric.buildActivity(ItemDetailsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
            settle()
            assertEquals("朋友", text(details, R.id.textViewTitle))
            assertEquals("pang4 jau5 — friend", text(details, R.id.textViewTranslationWord))
        } finally {
            server.stop()
        }
    }

    private fun laidOut(list: RecyclerView): List<View> {
        // A 4000 px tall layout makes enough rows into children to find the target without
        // scrolling; only bound child views are returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    @Test
    fun aFavouriteIsSavedShownInTheListAndKeptOnReopening() {
        val contents = openList(0)
        val details = openWord(contents, "多謝", "do1 ze6")
        // Alpha 0 means not a favourite; the 1 seen after reopening shows the flag was read back
        // from storage.
        assertEquals(0f, details.findViewById<View>(R.id.imageViewFavorite).alpha)
        details.findViewById<View>(R.id.buttonFavorite).performClick()
        settle()
        assertTrue(ApplicationController.instance.database.getDrawingStudy("多謝").favorite)
        // The contents activity is still open and its row already shows the indicator, so the list
        // refreshes without being reopened; the check on 唔該 shows only the tapped word changed.
        assertEquals(View.VISIBLE, row(contents, "多謝", "do1 ze6").findViewById<View>(R.id.favorite_indicator).visibility)
        assertEquals(View.GONE, row(contents, "唔該", "m4 goi1").findViewById<View>(R.id.favorite_indicator).visibility)

        val reopened = openWord(contents, "多謝", "do1 ze6")
        assertEquals(1f, reopened.findViewById<View>(R.id.imageViewFavorite).alpha)
        // Tapping a second time toggles the flag back off.
        reopened.findViewById<View>(R.id.buttonFavorite).performClick()
        settle()
        assertFalse(ApplicationController.instance.database.getDrawingStudy("多謝").favorite)
    }

    @Test
    fun aClosedDetailsScreenIsNoLongerRefreshed() {
        val contents = openList(0)
        settle()
        row(contents, "多謝", "do1 ze6").performClick()
        // Keeping the controller instead of calling get lets the test drive the activity's
        // lifecycle below.
        val details = Robolectric.buildActivity(ItemDetailsActivity::class.java, shadowOf(contents).nextStartedActivity).setup()
        // Opening details registers its fragment in CustomActivity.detailsFragments, the registry
        // that decides which details screens get refreshed.
        val fragment = CustomActivity.detailsFragments.last()
        assertTrue(fragment.activity === details.get())
        details.pause().stop().destroy()
        // Once destroyed, the fragment must be gone from the registry so no later refresh reaches
        // a dead screen.
        assertFalse(CustomActivity.detailsFragments.contains(fragment))
    }

    @Test
    fun aTypedNoteIsSavedAndShownAgain() {
        val contents = openList(0)
        val details = openWord(contents, "朋友", "pang4 jau5")
        // No note exists yet, so the read-only note view is hidden.
        assertEquals(View.GONE, details.findViewById<View>(R.id.textViewNotesRead).visibility)
        details.findViewById<View>(R.id.buttonUserNotes).performClick()
        val intent = shadowOf(details).nextStartedActivity
        assertEquals(UserNotesActivity::class.java.name, intent.component!!.className)
        val notes = Robolectric.buildActivity(UserNotesActivity::class.java, intent).setup().get()
        // Leading and trailing spaces are typed so the check below shows the save trims them.
        notes.findViewById<EditText>(R.id.edittext_notes).setText("  pang4 jau5: my friend's word  ")
        shadowOf(notes).clickMenuItem(R.id.menu_save)
        settle()
        assertTrue(notes.isFinishing)
        // Read straight from the DRAWING_STUDY table, keyed by STUDY_ID, to show the note was
        // stored and not only shown.
        ApplicationController.instance.database.readableDatabase
            .rawQuery("SELECT CUSTOM_TEXT FROM DRAWING_STUDY WHERE STUDY_ID = ?", arrayOf("朋友")).use {
                assertTrue(it.moveToFirst())
                assertEquals("pang4 jau5: my friend's word", it.getString(0))
            }
        // The details screen left open under the notes screen shows the note without being
        // rebuilt.
        assertEquals("pang4 jau5: my friend's word", text(details, R.id.textViewNotesRead))

        val reopened = openWord(contents, "朋友", "pang4 jau5")
        assertEquals(View.VISIBLE, reopened.findViewById<View>(R.id.textViewNotesRead).visibility)
        assertEquals("pang4 jau5: my friend's word", text(reopened, R.id.textViewNotesRead))
    }

    @Test
    fun writingAFreeCharacterOpensWithItsStrokes() {
        val details = openWord(openList(0), "好", "hou2")
        details.findViewById<View>(R.id.fab).performClick()
        val intent = shadowOf(details).nextStartedActivity
        assertEquals(DrawingActivity::class.java.name, intent.component!!.className)
        val writing = Robolectric.buildActivity(DrawingActivity::class.java, intent).setup().get()
        settle()
        val drawing = writing.findViewById<DrawingView>(R.id.drawing_view)
        assertEquals("好", drawing.character!!.symbol)
        // Six strokes, the same count the stroke grid shows for 好.
        assertEquals(6, drawing.character!!.strokes.size)
    }

    @Test
    fun withoutSubscriptionLinksWritingAndWordsOutsideTheFreeListAreLocked() {
        val free = openList(0)
        val thanks = openWord(free, "多謝", "do1 ze6")
        // The first synonym link is 唔該; without a subscription the tap keeps the title and shows a
        // dialog instead.
        thanks.findViewById<ViewGroup>(R.id.linearLayoutAntonymsSynonyms).getChildAt(0).performClick()
        settle()
        assertEquals("多謝", text(thanks, R.id.textViewTitle))
        assertNotNull(ShadowDialog.getLatestDialog())
        // openList(1) is the second list, whose words are outside the free list.
        val food = openList(1)
        val eat = openWord(food, "食", "sik6")
        assertFalse(eat.findViewById<View>(R.id.fab_progress).isEnabled) // its list is not studied
        val cells = eat.findViewById<GridLayout>(R.id.gridLayoutCharacter)
        assertTrue(cells.childCount > 0)
        // Locked cells hold some other view than a CharacterStrokeView, so no strokes are drawn.
        assertFalse((cells.getChildAt(0) as CardView).getChildAt(0) is CharacterStrokeView)
        eat.findViewById<View>(R.id.fab).performClick()
        // Null shows the writing screen was not started; the dialog is shown instead.
        assertNull(shadowOf(eat).nextStartedActivity)
        assertNotNull(ShadowDialog.getLatestDialog())

        // Set directly in preferences; only screens opened after this line are checked.
        ApplicationController.instance.preferences.activeSubscription = true
        val unlocked = openWord(food, "食", "sik6")
        val unlockedCells = unlocked.findViewById<GridLayout>(R.id.gridLayoutCharacter)
        assertTrue((unlockedCells.getChildAt(0) as CardView).getChildAt(0) is CharacterStrokeView)
        unlocked.findViewById<View>(R.id.fab).performClick()
        assertEquals(DrawingActivity::class.java.name, shadowOf(unlocked).nextStartedActivity.component!!.className)
        val linked = openWord(free, "多謝", "do1 ze6")
        linked.findViewById<ViewGroup>(R.id.linearLayoutAntonymsSynonyms).getChildAt(0).performClick()
        settle()
        assertEquals("唔該", text(linked, R.id.textViewTitle))
    }

    @Test
    fun aWordWithoutExamplesShowsItsDetailsWithoutThem() {
        val two = openWord(openList(0), "二", "ji6")
        assertEquals("二", text(two, R.id.textViewTitle))
        assertTrue(text(two, R.id.textViewTranslationWord).contains("ji6"))
        assertEquals(View.GONE, two.findViewById<View>(R.id.example_container).visibility)
        assertEquals(View.GONE, two.findViewById<View>(R.id.cardViewDictionaryEntry).visibility)
    }
}
