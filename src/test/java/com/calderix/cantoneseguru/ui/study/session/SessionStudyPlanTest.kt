/*
 * Robolectric tests of the custom session plan, reached from the welcome screen of a free list's
 * session. The plan opens only with an active subscription, so the first test buys lifetime
 * premium through SessionSteps before tapping. The After hook then resets the billing client and
 * stops the receipt server that the purchase started. The sections left on in the plan decide
 * which words the session asks, which is checked through the welcome screen's word total and the
 * words then asked.
 */
package com.calderix.cantoneseguru.ui.study.session

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.ui.study.session.SessionSteps.tap
import com.calderix.cantoneseguru.ui.study.session.SessionSteps.text
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import playstore.PlayStoreBillingClient

/** Job 5: the custom session plan keeps a list's session to the sections chosen. */
@RunWith(RobolectricTestRunner::class)
class SessionStudyPlanTest {
    /**
     * Set only by the test that buys, so it stays null elsewhere and reset skips the stop.
     */
    private var receipts: receipts.ReceiptValidatorServer? = null

    @After
    fun reset() {
        PlayStoreBillingClient.reset()
        receipts?.stop()
    }

    @Test
    fun aPlanKeepsTheSessionToTheSectionsLeftOn() {
        val session = SessionSteps.openFreeList()
        receipts = SessionSteps.buyLifetime()
        tap(session.findViewById(R.id.button_custom_session))
        // Kept as the controller, not the activity, so that its lifecycle can be ended after the
        // close tap.
        val plan = Robolectric.buildActivity(SessionStudyPlanActivity::class.java, shadowOf(session).nextStartedActivity).setup()
        SessionSteps.settle()
        val rows = SessionSteps.rows(plan.get().findViewById<RecyclerView>(R.id.recyclerview))
        // The plan's order is its own, so the switches below are picked by title, not by position.
        assertEquals(listOf("Greetings", "People", "Numbers", "Basics"), rows.map { it.findViewById<TextView>(R.id.textview_plan_item_title).text.toString() })
        // Every section but Numbers is switched off.
        rows.filter { it.findViewById<TextView>(R.id.textview_plan_item_title).text != "Numbers" }
            .forEach { it.findViewById<SwitchCompat>(R.id.switch_plan_item).performClick() }
        tap(plan.get().findViewById(R.id.button_plan_close))
        // The plan is taken all the way to destroy and the looper settled before the session
        // screen's total is read.
        plan.pause().stop().destroy()
        SessionSteps.settle()

        // Only Numbers is left, so the total falls from the whole list's 20 words (see the locked
        // test) to 5.
        assertEquals("5 " + session.getString(R.string.word), text(session, R.id.textview_items_total2))
        com.calderix.cantoneseguru.classes.ApplicationController.instance.preferences.sessionTranslationType = 1
        // Type 1 asks for the Chinese, so answerTranslation can match the shown choice against the
        // word itself.
        SessionSteps.startOnly(session, R.id.switch_translation)
        val numbers = listOf("一", "二", "三", "五", "十")
        // Three answers in a row, each asked word being one of the five in Numbers.
        repeat(3) {
            assertTrue(SessionSteps.asked(session).text in numbers)
            SessionSteps.answerTranslation(session, true)
        }
    }

    @Test
    fun withoutSubscriptionThePlanStaysLocked() {
        val session = SessionSteps.openFreeList()
        tap(session.findViewById(R.id.button_custom_session))
        // Without a subscription the tap starts nothing, and the session keeps all 20 words.
        assertNull(shadowOf(session).nextStartedActivity)
        assertEquals("20 " + session.getString(R.string.word), text(session, R.id.textview_items_total2))
    }
}
