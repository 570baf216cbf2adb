package com.calderix.cantoneseguru.ui.study

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calderix.cantoneseguru.AppTestSupport
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.ApplicationController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class UserListsTest {
    /** Runs the posted work and background threads, then lets the screens' one-second tap guard pass. */
    private fun settle() {
        repeat(40) { AppTestSupport.idle(); Thread.sleep(25) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }

    private fun started(from: Activity): Intent = shadowOf(from).nextStartedActivity!!

    private fun laidOut(rv: RecyclerView): RecyclerView {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 8000)
        return rv
    }

    /** The management screen's row of the list named name. */
    private fun row(name: String): View? {
        val rv = laidOut(StudyListManagementFragment.instance!!.recyclerView!!)
        for (i in 0 until rv.childCount) {
            val r = rv.getChildAt(i)
            if (r.findViewById<TextView>(R.id.list_name)?.text?.toString() == name) return r
        }
        return null
    }

    private fun save(editor: Activity, name: String, group: String?, words: String? = null) {
        editor.findViewById<TextView>(R.id.entryName).text = name
        group?.let { editor.findViewById<TextView>(R.id.entryCategory).text = it }
        words?.let { editor.findViewById<TextView>(R.id.edittext2).text = it }
        editor.findViewById<View>(R.id.fab_validate).performClick()
        settle()
    }

    private fun edit(activity: Activity, name: String, group: String?, words: String?) =
        save(Robolectric.buildActivity(StudyListEditionActivity::class.java, started(activity)).setup().get().also { settle() }, name, group, words)

    private fun dialogText(): String {
        val texts = ArrayList<String>()
        fun collect(v: View) {
            if (v is TextView) texts.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(ShadowDialog.getLatestDialog().window!!.decorView)
        return texts.joinToString("\n")
    }

    private fun clickDialogButton(text: String) {
        val buttons = ArrayList<View>()
        ShadowDialog.getLatestDialog().window!!.decorView.findViewsWithText(buttons, text, View.FIND_VIEWS_WITH_TEXT)
        buttons.first().performClick()
    }

    private fun openManagement(): Activity {
        val main = AppTestSupport.startMain().get()
        settle()
        main.findViewById<View>(R.id.button_manage_lists).performClick()
        return Robolectric.buildActivity(StudyListManagementActivity::class.java, started(main)).setup().get().also { settle() }
    }

    private fun studyTabTitles(): List<String> {
        val rv = laidOut(StudyListsFragment.instance!!.recyclerView!!)
        return (0 until rv.childCount).mapNotNull { rv.getChildAt(it).findViewById<TextView>(R.id.study_list_title)?.text?.toString() }
    }

    @Test
    fun createRenameFillGroupAndDeleteAList() {
        val management = openManagement()
        management.findViewById<View>(R.id.fab).performClick()
        edit(management, "My words", "Mine", "你好 多謝")
        // The new list holds the two words, under its group's header, and is on the Study tab.
        assertEquals("2", row("My words")!!.findViewById<TextView>(R.id.list_count).text.toString())
        val rv = laidOut(StudyListManagementFragment.instance!!.recyclerView!!)
        val texts = (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.characterHeaderTextView)?.text?.toString() ?: rv.getChildAt(it).findViewById<TextView>(R.id.list_name).text.toString() }
        assertEquals("Mine", texts[texts.indexOf("My words") - 1])
        assertTrue(studyTabTitles().contains("My words"))

        row("My words")!!.findViewById<View>(R.id.button_edit).performClick()
        edit(management, "Greetings", null, null)
        assertNull(row("My words"))
        assertEquals("2", row("Greetings")!!.findViewById<TextView>(R.id.list_count).text.toString())
        assertTrue(studyTabTitles().contains("Greetings"))

        row("Greetings")!!.findViewById<View>(R.id.button_delete).performClick()
        clickDialogButton(management.getString(R.string.list_management_delete_list))
        settle()
        assertNull(row("Greetings"))
        assertFalse(ApplicationController.instance.database.queryDrawingLists(-1, true).any { it.chinese == "Greetings" })
    }

    @Test
    fun refusesAListWithoutANameOrWithoutAKnownWord() {
        val management = openManagement()
        management.findViewById<View>(R.id.fab).performClick()
        val editor = Robolectric.buildActivity(StudyListEditionActivity::class.java, started(management)).setup().get()
        settle()
        editor.findViewById<TextView>(R.id.entryCategory).text = "Mine"
        editor.findViewById<TextView>(R.id.edittext2).text = "你好"
        assertFalse(editor.findViewById<View>(R.id.fab_validate).isEnabled)
        editor.findViewById<TextView>(R.id.entryName).text = "   "
        assertFalse(editor.findViewById<View>(R.id.fab_validate).isEnabled)

        // Words the dictionary does not know: the list is not kept, and the user is told.
        save(editor, "Unknown", null, "abc xyz")
        assertTrue(dialogText().contains(editor.getString(R.string.list_edition_dialog_reset_title)))
        assertNull(row("Unknown"))
        assertFalse(ApplicationController.instance.database.queryDrawingLists(-1, true).any { it.chinese == "Unknown" })
    }

    @Test
    fun addsAWordToListsFromItsDetails() {
        val main = AppTestSupport.startMain().get()
        settle()
        val header = laidOut(StudyListsFragment.instance!!.recyclerView!!)
        val word = header.findViewById<TextView>(R.id.text_daily_word).text.toString()
        val before = listsHolding(word)
        header.findViewById<View>(R.id.layout_daily_word).performClick()
        val details = Robolectric.buildActivity(ItemDetailsActivity::class.java, started(main)).setup().get()
        settle()
        // Without a subscription the lists stay closed.
        ApplicationController.instance.preferences.activeSubscription = false
        details.findViewById<View>(R.id.fab_lists).performClick()
        assertNull(shadowOf(details).nextStartedActivity)
        assertTrue(dialogText().contains(details.getString(R.string.lists_locked_message)))
        settle()

        ApplicationController.instance.preferences.activeSubscription = true
        details.findViewById<View>(R.id.fab_lists).performClick()
        val management = Robolectric.buildActivity(StudyListManagementActivity::class.java, started(details)).setup().get()
        settle()
        // A new list starts with the word in it.
        management.findViewById<View>(R.id.fab).performClick()
        val editor = Robolectric.buildActivity(StudyListEditionActivity::class.java, started(management)).setup().get()
        settle()
        assertEquals(word, editor.findViewById<TextView>(R.id.edittext2).text.toString())
        save(editor, "To learn", "Mine")
        val check = row("To learn")!!.findViewById<CheckBox>(R.id.list_check)
        assertTrue(check.isChecked)
        assertEquals("1", row("To learn")!!.findViewById<TextView>(R.id.list_count).text.toString())

        // Unchecked and confirmed, the word leaves the list; checked again, it is back.
        check.performClick()
        clickDialogButton(management.getString(R.string.remove))
        settle()
        assertFalse(row("To learn")!!.findViewById<CheckBox>(R.id.list_check).isChecked)
        assertEquals(before, listsHolding(word))
        row("To learn")!!.findViewById<CheckBox>(R.id.list_check).performClick()
        settle()
        assertEquals("1", row("To learn")!!.findViewById<TextView>(R.id.list_count).text.toString())
        assertEquals((before + "To learn").sorted(), listsHolding(word))
    }

    private fun listsHolding(word: String) =
        ApplicationController.instance.database.getDrawingLists(word).filter { it.isLocked }.map { it.chinese }.sorted()
}
