/*
 * Robolectric tests of the lists a user makes and fills. Lists are managed from
 * StudyListManagementActivity and edited in StudyListEditionActivity. A word is added to lists
 * from ItemDetailsActivity. Helpers read the management screen's rows: group headers and list
 * names, counts, and check boxes. Other helpers query the database for stored lists and for the
 * lists holding a word, and look for a title on the Study tab. Each action is followed by settle()
 * before results are read, so pending work has finished.
 */
package com.calderix.cantoneseguru.ui.study

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.calderix.cantoneseguru.AppTestSupport
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.ApplicationController
import com.calderix.cantoneseguru.ui.study.ListsTesting.inDialog
import com.calderix.cantoneseguru.ui.study.ListsTesting.laidOut
import com.calderix.cantoneseguru.ui.study.ListsTesting.open
import com.calderix.cantoneseguru.ui.study.ListsTesting.settle
import com.calderix.cantoneseguru.ui.study.ListsTesting.shown
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UserListsTest {
    /**
     * The management recycler is laid out first, so its children are the current rows.
     */
    private fun rows(): List<View> = laidOut(StudyListManagementFragment.instance!!.recyclerView!!).let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }

    /** What the rows of the management screen show: a group's header or a list's name. */
    private fun rowNames(): List<String> = rows().map { row ->
        (shown(row, R.id.characterHeaderTextView) + shown(row, R.id.list_name)).joinToString { (it as TextView).text }
    }

    /**
     * null means no row shows the name; the tests use this to prove a rename or delete removed the
     * old row.
     */
    private fun row(name: String): View? = rows().firstOrNull { row -> shown(row, R.id.list_name).any { (it as TextView).text.toString() == name } }

    private fun count(name: String) = row(name)!!.findViewById<TextView>(R.id.list_count).text.toString()

    /**
     * Group, words and section are filled only when given, so a rename can change just the name.
     * The section field is the single shown EditText with id text1; single throws if there are
     * none or several.
     */
    private fun save(editor: Activity, name: String, group: String? = null, words: String? = null, section: String? = null) {
        editor.findViewById<TextView>(R.id.entryName).text = name
        section?.let { shown(editor.window.decorView, R.id.text1).filterIsInstance<EditText>().single().setText(it) }
        group?.let { editor.findViewById<TextView>(R.id.entryCategory).text = it }
        words?.let { editor.findViewById<TextView>(R.id.edittext2).text = it }
        editor.findViewById<View>(R.id.fab_validate).performClick()
        settle()
    }

    /**
     * The management screen is reached from the main screen's manage button and opened from the
     * intent that button starts.
     */
    private fun openManagement(): Activity {
        val main = AppTestSupport.startMain().get()
        settle()
        main.findViewById<View>(R.id.button_manage_lists).performClick()
        return open(StudyListManagementActivity::class.java, main)
    }

    private fun onStudyTab(name: String): Boolean = laidOut(StudyListsFragment.instance!!.recyclerView!!).let { rv ->
        (0 until rv.childCount).any { rv.getChildAt(it).findViewById<TextView>(R.id.study_list_title)?.text?.toString() == name }
    }

    private fun stored(name: String) = ApplicationController.instance.database.queryDrawingLists(-1, true).any { it.chinese == name }

    /**
     * Only lists with isLocked set are kept, and their names are sorted, so comparisons do not
     * depend on the database's order.
     */
    private fun listsHolding(word: String) =
        ApplicationController.instance.database.getDrawingLists(word).filter { it.isLocked }.map { it.chinese }.sorted()

    @Test
    fun createRenameFillGroupAndDeleteAList() {
        val management = openManagement()
        management.findViewById<View>(R.id.fab).performClick()
        save(open(StudyListEditionActivity::class.java, management), "My words", "Mine", "你好 多謝", "Places")
        // The new list holds the two words in the typed section, under its group's header, and is on the Study tab.
        val database = ApplicationController.instance.database
        // The typed section is stored as "1#Places" under the new list's sortOrder.
        assertEquals(listOf("1#Places"), database.getListSections(database.queryDrawingLists(-1, true).single { it.chinese == "My words" }.sortOrder))
        assertEquals("2", count("My words"))
        // A group's header row sits just above its lists, so the row before "My words" must read
        // "Mine".
        assertEquals("Mine", rowNames().let { it[it.indexOf("My words") - 1] })
        assertTrue(onStudyTab("My words"))

        row("My words")!!.findViewById<View>(R.id.button_edit).performClick()
        // Only the name changes on edit; the count of 2 shows the words stayed with the renamed
        // list.
        save(open(StudyListEditionActivity::class.java, management), "Greetings")
        assertNull(row("My words"))
        assertEquals("2", count("Greetings"))
        assertTrue(onStudyTab("Greetings"))

        row("Greetings")!!.findViewById<View>(R.id.button_delete).performClick()
        // The confirmation names the list and warns that its sections go with it.
        assertEquals(1, inDialog("Greetings").size)
        assertEquals(1, inDialog(management.getString(R.string.enforce_delete_list)).size)
        inDialog(management.getString(R.string.list_management_delete_list)).single().performClick()
        settle()
        assertNull(row("Greetings"))
        assertFalse(stored("Greetings"))
        assertFalse(onStudyTab("Greetings"))
    }

    @Test
    fun refusesAListWithoutANameOrWithoutAKnownWord() {
        val management = openManagement()
        management.findViewById<View>(R.id.fab).performClick()
        val editor = open(StudyListEditionActivity::class.java, management)
        editor.findViewById<TextView>(R.id.entryCategory).text = "Mine"
        editor.findViewById<TextView>(R.id.edittext2).text = "你好"
        // The validate button stays disabled while the name is empty and while it is only spaces.
        assertFalse(editor.findViewById<View>(R.id.fab_validate).isEnabled)
        editor.findViewById<TextView>(R.id.entryName).text = "   "
        assertFalse(editor.findViewById<View>(R.id.fab_validate).isEnabled)

        // Words the dictionary does not know: the list is not kept, and the user is told.
        save(editor, "Unknown", words = "abc xyz")
        assertEquals(1, inDialog(editor.getString(R.string.list_edition_dialog_reset_title)).size)
        assertNull(row("Unknown"))
        assertFalse(stored("Unknown"))
    }

    @Test
    fun addsAWordToListsFromItsDetails() {
        val main = AppTestSupport.startMain().get()
        settle()
        val header = laidOut(StudyListsFragment.instance!!.recyclerView!!)
        val word = header.findViewById<TextView>(R.id.text_daily_word).text.toString()
        // The word's lists before the test serve as the baseline for the add and remove checks.
        val before = listsHolding(word)
        header.findViewById<View>(R.id.layout_daily_word).performClick()
        val details = open(ItemDetailsActivity::class.java, main)
        // Without a subscription the lists stay closed.
        ApplicationController.instance.preferences.activeSubscription = false
        details.findViewById<View>(R.id.fab_lists).performClick()
        assertNull(shadowOf(details).nextStartedActivity)
        assertEquals(1, inDialog(details.getString(R.string.lists_locked_message)).size)
        settle()

        ApplicationController.instance.preferences.activeSubscription = true
        details.findViewById<View>(R.id.fab_lists).performClick()
        val management = open(StudyListManagementActivity::class.java, details)
        // A new list starts with the word in it.
        management.findViewById<View>(R.id.fab).performClick()
        val editor = open(StudyListEditionActivity::class.java, management)
        // A list created from a word's details starts with that word in its words field.
        assertEquals(word, editor.findViewById<TextView>(R.id.edittext2).text.toString())
        save(editor, "To learn", "Mine")
        // The checked box shows the word is in the new list.
        assertTrue(row("To learn")!!.findViewById<CheckBox>(R.id.list_check).isChecked)
        assertEquals("1", count("To learn"))

        // Unchecked and confirmed, the word leaves the list; checked again, it is back.
        row("To learn")!!.findViewById<View>(R.id.list_check).performClick()
        inDialog(management.getString(R.string.remove)).single().performClick()
        settle()
        assertFalse(row("To learn")!!.findViewById<CheckBox>(R.id.list_check).isChecked)
        assertEquals("0", count("To learn"))
        assertEquals(before, listsHolding(word))
        row("To learn")!!.findViewById<View>(R.id.list_check).performClick()
        settle()
        assertEquals("1", count("To learn"))
        assertEquals((before + "To learn").sorted(), listsHolding(word))
    }
}
