/*
 * Robolectric tests of the intensive writing drill, each opening it the way a user does: the study
 * tab, a list's contents screen, then the drill activity built from the intent that screen
 * started. The SessionSteps helpers do the taps, the settling and the self-assessed writing, and
 * the tests read the drill's counter and results views after each step. Progress saved by one
 * opening of the drill is what a later opening in the same test offers to resume.
 */
package com.calderix.cantoneseguru.ui.study.session

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.ui.study.StudyContentsFragment
import com.calderix.cantoneseguru.ui.study.session.SessionSteps.tap
import com.calderix.cantoneseguru.ui.study.session.SessionSteps.text
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Job 6: the intensive writing drill of a list's words. */
@RunWith(RobolectricTestRunner::class)
class IntensiveWritingTest {
    /**
     * Builds the drill from the intent the contents screen recorded, because under Robolectric a
     * started activity is only recorded and never launched; the final settle lets the drill's
     * loads finish before the caller reads its views.
     */
    private fun openDrill(): IntensiveWritingActivity {
        val contents = SessionSteps.openListContents()
        tap(StudyContentsFragment.instance!!.recyclerView!!.findViewById(R.id.buttonIntensiveWriting))
        val drill = Robolectric.buildActivity(IntensiveWritingActivity::class.java, shadowOf(contents).nextStartedActivity).setup().get()
        SessionSteps.settle()
        return drill
    }

    @Test
    fun theDrillCountsRightAndWrongAndKeepsItsProgress() {
        val drill = openDrill()
        // 20 is the count before any section is switched off; the last test reads 15 once one
        // section is off.
        assertEquals("20", text(drill, R.id.text_cards_count))
        tap(drill.findViewById(R.id.button_start))
        assertEquals(drill.getString(R.string.text_write), text(drill, R.id.session_text_module_title))
        val first = SessionSteps.answerWriting(drill, true)
        val second = SessionSteps.answerWriting(drill, false)
        // answerWriting returns the word asked, so two different words show that the drill moved
        // to a new card after the first answer.
        assertEquals(true, first != second)

        SessionSteps.back(drill)
        assertEquals("1", text(drill, R.id.text_results_right))
        assertEquals("1", text(drill, R.id.text_results_wrong))
        // One right of two answers gives 1 / 2 = 50%.
        assertEquals("50%", text(drill, R.id.text_results_accuracy_value))

        // Opened again, the drill offers to go on from the two cards done.
        val again = openDrill()
        assertEquals(View.VISIBLE, again.findViewById<View>(R.id.layout_session_pending).visibility)
        // Two cards done of the twenty.
        assertEquals("(2/20)", text(again, R.id.text_session_pending))
    }

    @Test
    fun withoutSubscriptionALockedListIsNotDrilled() {
        // Row 2 of the study tab is a locked list, and the name check confirms that the row really
        // reaches that list.
        val contents = SessionSteps.openListContents(2)
        assertEquals("At School", StudyContentsFragment.drawingList!!.chinese)
        tap(StudyContentsFragment.instance!!.recyclerView!!.findViewById(R.id.buttonIntensiveWriting))
        // Nothing is started; a dialog is shown instead of the drill.
        assertNull(shadowOf(contents).nextStartedActivity)
        assertNotNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun theDrillListsTheSectionsAndLeavesOutOneSwitchedOff() {
        val drill = openDrill()
        val sections = drill.findViewById<ViewGroup>(R.id.layout_sections)
        // Each section row holds a switch whose text is the section's title.
        val switches = (0 until sections.childCount).map { sections.getChildAt(it).findViewById<SwitchCompat>(R.id.item_switch_purchase_option) }
        assertEquals(listOf("Basics", "Greetings", "Numbers", "People"), switches.map { it.text.toString() })
        // switches[1] is Greetings, and switching it off takes the count from 20 to 15, so that
        // section holds 5 of the words.
        tap(switches[1])
        assertEquals("15", text(drill, R.id.text_cards_count))
    }
}
