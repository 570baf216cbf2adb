/*
 * Follows a word from the Dictionary tab into ItemDetailsActivity, then into its dictionary
 * entries and homonyms shown by DictionarySelectionFragment. openEntries searches, taps the first
 * result, builds the details activity from the intent that the tap started, and picks the entries
 * menu action. It then waits until both adapters exist. The lock checks read each row's
 * lockedFrame, and taps advance the clock so that the rows' double-tap guard does not swallow
 * them.
 */
package com.calderix.cantoneseguru.ui.dictionary

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.database.DrawingStudy
import com.calderix.cantoneseguru.AppTestSupport
import com.calderix.cantoneseguru.AppTestSupport.waitFor
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.ApplicationController
import com.calderix.cantoneseguru.ui.dictionary.DictionaryTestSupport.children
import com.calderix.cantoneseguru.ui.dictionary.DictionaryTestSupport.openDictionary
import com.calderix.cantoneseguru.ui.dictionary.DictionaryTestSupport.row
import com.calderix.cantoneseguru.ui.dictionary.DictionaryTestSupport.search
import com.calderix.cantoneseguru.ui.dictionary.DictionaryTestSupport.texts
import com.calderix.cantoneseguru.ui.study.ItemDetailsActivity
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** Job 12: a word's dictionary entries (DictionarySelectionFragment), their lock, and its homonyms. */
@RunWith(RobolectricTestRunner::class)
class DictionaryResultsTest {
    private fun string(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    /**
     * Rows without a lockedFrame, such as section headers, count as unlocked (false).
     */
    private fun locks(rows: List<View>) = rows.map { it.findViewById<View>(R.id.lockedFrame)?.visibility == View.VISIBLE }

    /** A tap after the rows' one-second guard against double taps. */
    private fun tap(row: View) {
        // Moving the clock two seconds forward puts each tap past the one-second guard.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        row.performClick()
        AppTestSupport.idle()
    }

    /** Searches word in the Dictionary tab, opens its first entry, then the details' dictionary entries. */
    private fun openEntries(word: String, subscribed: Boolean = false): DictionarySelectionFragment {
        val activity = openDictionary()
        // The subscription flag is set after the tab opens but before the entry is tapped, so the
        // entries screen starts with it already active.
        if (subscribed) ApplicationController.instance.preferences.activeSubscription = true
        // Index 1 is the first word row, after the exact-match header.
        tap(search(activity, word)[1])
        // The details screen is built from the intent the tap started, so it receives the same
        // extras the app put on it.
        val details = Robolectric.buildActivity(ItemDetailsActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        AppTestSupport.idle()
        details.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_dictionary_entries, 0)
        AppTestSupport.idle()
        val fragment = details.supportFragmentManager.findFragmentById(R.id.fragment_container_view) as DictionarySelectionFragment
        // The entries and homonyms load separately, so both adapters must be present before the
        // rows are read.
        waitFor { fragment.adapter != null && fragment.adapterHomonyms != null }
        return fragment
    }

    @Test
    fun entriesAreLockedPastTheFreeCountAndOpenTheirDetails() {
        val fragment = openEntries("学")
        val rows = children(fragment.recyclerView!!)
        assertEquals(listOf(string(R.string.search_exact) + " 學", "學〔学〕", string(R.string.search_starts_with) + " 學", "學校〔学-〕", "學生〔学-〕",
            string(R.string.search_ends_with) + " 學", "中學〔-学〕", "大學〔-学〕", "小學〔-学〕"), texts(rows))
        // Headers read as unlocked, so this says the first two sections are open and the three
        // ends-with words are locked for an unpaid user.
        assertEquals(listOf(false, false, false, false, false, false, true, true, true), locks(rows))

        val activity = fragment.requireActivity()
        tap(row(rows, "小學〔-学〕"))
        // A locked row starts no activity; it shows the locked-entry dialog instead.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals(string(R.string.locked_entry_message),
            ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())

        tap(row(rows, "學校〔学-〕"))
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(ItemDetailsActivity::class.java.name, intent.component!!.className)
        // An open row passes the word to the details screen as a serializable DrawingStudy under
        // "source".
        assertEquals("學校", (intent.getSerializableExtra("source") as DrawingStudy).word)
    }

    @Test
    fun freeWordsAndTheSubscriptionLockNothing() {
        // 一 is a free word: its four entries stay open
        val free = children(openEntries("一").recyclerView!!)
        // Filtering on lockedFrame keeps only word rows, which leaves out the section headers.
        assertEquals(listOf("一", "一日", "一五一十", "一心一意"), texts(free.filter { it.findViewById<View>(R.id.lockedFrame) != null }))
        assertFalse(locks(free).contains(true))
        assertFalse(locks(children(openEntries("学", subscribed = true).recyclerView!!)).contains(true))
    }

    @Test
    fun homonymsOfAWordShowUnderTheirReading() {
        val fragment = openEntries("日")
        val tabs = fragment.requireView().findViewById<TabLayout>(R.id.navigationView)
        // Tab index 1 switches the fragment to its homonyms list.
        tabs.selectTab(tabs.getTabAt(1))
        assertEquals(View.VISIBLE, fragment.recyclerViewHomonyms!!.visibility)
        // 日 under its reading, then 一, read the same but for its tone
        assertEquals(listOf("jat6", "日", string(R.string.homonym_of) + " jat6", "一"), texts(children(fragment.recyclerViewHomonyms!!)))

        // A word no other word sounds like: the homonyms tab takes no taps
        val alone = openEntries("朋友")
        // The tab's clickable state is set once the homonyms have loaded, so the test polls for it
        // instead of checking at once.
        waitFor { alone.requireView().findViewById<TabLayout>(R.id.navigationView).getTabAt(1)!!.view.isClickable == false }
        assertEquals(listOf<String>(), texts(children(alone.recyclerViewHomonyms!!)))
    }
}
