/*
 * Exercises each input path of the Dictionary tab: typed text in the app bar's search, the
 * Jyutping keyboard, handwriting fed in as touch events from the shipped medians.json strokes, and
 * the radical picker. Every test opens the tab through DictionaryTestSupport.openDictionary. It
 * treats a change of the fragment's adapter object as the sign that a search has finished, and
 * reads the resulting rows with children and texts. Preferences that shape the search are written
 * before the activity starts, so the fragment reads them from the outset.
 */
package com.calderix.cantoneseguru.ui.dictionary

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calderix.cantoneseguru.AppTestSupport.waitFor
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.ApplicationController
import com.calderix.cantoneseguru.ui.dictionary.DictionaryTestSupport.children
import com.calderix.cantoneseguru.ui.dictionary.DictionaryTestSupport.openDictionary
import com.calderix.cantoneseguru.ui.dictionary.DictionaryTestSupport.row
import com.calderix.cantoneseguru.ui.dictionary.DictionaryTestSupport.search
import com.calderix.cantoneseguru.ui.dictionary.DictionaryTestSupport.texts
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job 11: the Dictionary tab's inputs — typed text, the Jyutping keys, handwriting and radicals. */
@RunWith(RobolectricTestRunner::class)
class DictionaryInputTest {
    /**
     * Expected header labels come from the app's own strings, so the assertions hold in any locale
     * these resources cover.
     */
    private fun string(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    /**
     * Every child of the group is cast to TextView, so a key of any other view type would throw
     * ClassCastException.
     */
    private fun buttons(group: ViewGroup): List<TextView> = (0 until group.childCount).map { group.getChildAt(it) as TextView }

    @Test
    fun findsAWordByCharactersJyutpingAndMeaning() {
        val activity = openDictionary()
        // The first row is the section header, which is the exact-match label plus the query, and
        // the word rows follow it.
        assertEquals(listOf(string(R.string.search_exact) + " 朋友", "朋友"), texts(search(activity, "朋友")))
        // A whole reading is an exact match; a toneless one too
        assertEquals(listOf(string(R.string.search_exact) + "\u201cpang4\u201d", "朋", string(R.string.search_starts_with) + "\u201cpang4\u201d", "朋友"),
            texts(search(activity, "pang4")))
        // Only the header is checked: a reading with no tone digit still opens an exact-match
        // section.
        assertEquals(string(R.string.search_exact) + "\u201cpang\u201d", texts(search(activity, "pang"))[0])
        val meaning = texts(search(activity, "friend"))
        assertEquals(string(R.string.meaning), meaning[0])
        // The English search shows a single meaning header and then every word whose definition
        // matches, in whatever order.
        assertTrue(meaning.containsAll(listOf("朋友", "朋", "友")))

        val empty = DictionaryFragment.instance!!.requireView().findViewById<View>(R.id.textViewDictionaryEmpty)
        assertEquals(View.GONE, empty.visibility)
        assertEquals(listOf<String>(), texts(search(activity, "zzzz")))
        // The empty-state view turns visible only when the query yields no rows at all.
        assertEquals(View.VISIBLE, empty.visibility)
    }

    @Test
    fun yaleAndFrenchFollowTheSettings() {
        val preferences = ApplicationController.instance.preferences
        // Both values are written before openDictionary starts the activity; the assertions expect
        // yau5 to match and the Jyutping spelling jau5 to match nothing.
        preferences.transcription = 1
        preferences.dictionaryLanguage = 2
        val activity = openDictionary()
        assertTrue(texts(search(activity, "yau5")).contains("友"))
        assertEquals(listOf<String>(), texts(search(activity, "jau5")))
        // An accented meaning: the traditional form is shown, with the simplified one after it
        assertEquals(listOf(string(R.string.meaning), "校", "學校〔学-〕", "中學〔-学〕", "小學〔-学〕"), texts(search(activity, "école")))
        assertTrue(texts(search(activity, "ami")).contains("朋友"))
        // With this dictionary language set, the English meaning gives no results.
        assertEquals(listOf<String>(), texts(search(activity, "friend")))
    }

    @Test
    fun jyutpingKeyboardTypesTheSearch() {
        val activity = openDictionary()
        val root = DictionaryFragment.instance!!.requireView()
        root.findViewById<View>(R.id.buttonModeKeyboard).performClick()
        // The key buttons are built after the mode switch, so the test waits for the first one to
        // appear.
        waitFor { root.findViewById<ViewGroup>(R.id.flexboxKeyboardKeys).childCount > 0 }
        val keys = root.findViewById<ViewGroup>(R.id.flexboxKeyboardKeys)
        buttons(keys).first { it.text == "p" }.performClick()
        // The finals such as "ang" appear only after an initial has been pressed.
        waitFor { buttons(keys).any { it.text == "ang" } }
        buttons(keys).first { it.text == "ang" }.performClick()
        val fragment = DictionaryFragment.instance!!
        val before = fragment.adapter
        buttons(root.findViewById(R.id.layoutKeyboardTones)).first { it.text == "4" }.performClick()
        // Pressing a tone runs the search, and a new adapter instance shows that the results have
        // been swapped in.
        waitFor { fragment.adapter !== before }
        assertEquals("pang4", activity.searchView!!.query.toString())
        // Index 1 is skipped past the exact-match header at index 0.
        assertEquals("朋", texts(children(fragment.recyclerView!!))[1])
        // After a tone the initials come back; delete takes the tone off
        assertTrue(buttons(keys).any { it.text == "gw" })
        root.findViewById<View>(R.id.buttonKeyDelete).performClick()
        assertEquals("pang", activity.searchView!!.query.toString())
    }

    /** Draws a shipped character's stroke medians (1024 square, y up) on a 300 px square. */
    private fun draw(view: View, character: String) {
        // Each character's record sits on its own line of medians.json, so plain line matching
        // finds it; first throws if the character is missing.
        val line = RuntimeEnvironment.getApplication().assets.open("medians.json").bufferedReader()
            .readLines().first { it.contains("\"character\":\"$character\"") }
        // The comma that separates array elements is stripped from the front of the line so that
        // it parses as a single JSON object.
        val strokes = JSONObject(line.trimStart(',')).getJSONArray("medians")
        var time = 0L
        for (s in 0 until strokes.length()) {
            val stroke = strokes.getJSONArray(s)
            // Each stroke is a flat array of x, y pairs, so its length halved gives the number of
            // points.
            val points = stroke.length() / 2
            for (i in 0 until points) {
                val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; points - 1 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
                // Points are scaled from the 1024 square to 300 px and y is flipped, so (512,
                // 1024) lands at (150, 0). Each event's time rises by one so that the events stay
                // in order.
                val event = MotionEvent.obtain(0, time++, action,
                    stroke.getDouble(i * 2).toFloat() * 300 / 1024, (1024 - stroke.getDouble(i * 2 + 1).toFloat()) * 300 / 1024, 0)
                view.dispatchTouchEvent(event)
                // The event has already been dispatched, so it goes back to the pool here.
                event.recycle()
            }
        }
    }

    @Test
    fun drawnCharacterIsRecognisedAndSearched() {
        val activity = openDictionary()
        val root = DictionaryFragment.instance!!.requireView()
        root.findViewById<View>(R.id.buttonModeDrawing).performClick()
        // Drawing is usable only once its progress bar is gone.
        waitFor { root.findViewById<View>(R.id.progressBarDrawing).visibility == View.GONE }
        val candidates = root.findViewById<ViewGroup>(R.id.layoutDrawingCandidates)
        for (character in listOf("學", "人", "好")) {
            root.findViewById<View>(R.id.buttonClearDrawing).performClick()
            // Clearing must drop every candidate from the previous character before the next one
            // is drawn.
            assertEquals(0, candidates.childCount)
            draw(root.findViewById(R.id.searchDrawingView), character)
            // The character must appear among the first three candidates, and the assertion
            // message names the character that failed.
            assertTrue(character, buttons(candidates).take(3).any { it.text == character })
        }
        val fragment = DictionaryFragment.instance!!
        val before = fragment.adapter
        buttons(candidates).first { it.text == "好" }.performClick()
        // Tapping a candidate runs a search, shown by the adapter being replaced.
        waitFor { fragment.adapter !== before }
        assertEquals("好", activity.searchView!!.query.toString())
        assertTrue(texts(children(fragment.recyclerView!!)).containsAll(listOf("好", "好食", "你好")))
    }

    @Test
    fun radicalListsItsCharactersAndOneIsSearched() {
        val activity = openDictionary()
        val root = DictionaryFragment.instance!!.requireView()
        root.findViewById<View>(R.id.buttonModeRadicals).performClick()
        val radicals = root.findViewById<RecyclerView>(R.id.recyclerViewRadicals)
        waitFor { radicals.adapter != null }
        val characters = root.findViewById<RecyclerView>(R.id.recyclerViewCharacters)
        row(children(radicals), "女").performClick()
        // The character list is filled and shown only after a radical has been tapped.
        waitFor { characters.adapter != null && characters.visibility == View.VISIBLE }
        // 女 itself, then 好 under its three extra strokes
        assertEquals(listOf("女", "3 画", "好"), texts(children(characters)).drop(1))
        val fragment = DictionaryFragment.instance!!
        val before = fragment.adapter
        row(children(characters), "好").performClick()
        waitFor { fragment.adapter !== before }
        assertEquals("好", activity.searchView!!.query.toString())
        root.findViewById<View>(R.id.buttonBackToRadicals).performClick()
        assertEquals(View.VISIBLE, radicals.visibility)
        // The back button swaps the two lists back, showing the radicals and hiding the
        // characters.
        assertEquals(View.GONE, characters.visibility)
    }
}
