package com.calderix.cantoneseguru.ui.study.session

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.ApplicationController
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ExplorePlanTest {
    private fun dump(v: View, depth: Int = 0) {
        if (v.visibility != View.VISIBLE) return
        val name = try { v.resources.getResourceEntryName(v.id) } catch (e: Exception) { "" }
        println("  ".repeat(depth) + v.javaClass.simpleName + " " + name + (if (v is TextView) " '" + v.text + "'" else "") + (if (v is android.widget.CompoundButton) " checked=" + v.isChecked else ""))
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), depth + 1)
    }

    @Test fun plan() {
        val session = SessionSteps.openFreeList()
        val r = SessionSteps.buyLifetime()
        println("PAID " + ApplicationController.instance.preferences.activeSubscription)
        SessionSteps.tap(session.findViewById(R.id.switch_custom_session))
        dump(session.findViewById(R.id.cardview_custom_session))
        SessionSteps.tap(session.findViewById(R.id.button_custom_session))
        val intent = shadowOf(session).nextStartedActivity
        println("INTENT " + intent)
        val plan = Robolectric.buildActivity(SessionStudyPlanActivity::class.java, intent).setup()
        SessionSteps.settle()
        val rv = plan.get().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerview)
        SessionSteps.rows(rv)
        dump(plan.get().window.decorView)
        r.stop()
    }
}
