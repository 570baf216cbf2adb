package com.calderix.cantoneseguru.ui.study

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calderix.cantoneseguru.AppTestSupport
import com.calderix.cantoneseguru.MainActivity
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.ApplicationController
import com.calderix.cantoneseguru.ui.study.session.SessionSteps
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ProgressTest {
    private fun dump(v: View, depth: Int = 0) {
        if (v.visibility != View.VISIBLE) return
        val name = try { v.resources.getResourceEntryName(v.id) } catch (e: Exception) { "" }
        println("  ".repeat(depth) + v.javaClass.simpleName + " " + name + (if (v is TextView) " '" + v.text + "'" else ""))
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), depth + 1)
    }
    private fun settle() {
        repeat(40) { AppTestSupport.idle(); Thread.sleep(25) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }
    private fun laidOut(rv: RecyclerView): RecyclerView {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 8000)
        return rv
    }

    @Test
    fun explore() {
        val session = SessionSteps.openDailySession()
        ApplicationController.instance.preferences.sessionTranslationType = 1
        SessionSteps.startOnly(session, R.id.switch_translation)
        val word = SessionSteps.answerTranslation(session, true)
        SessionSteps.back(session)
        println("word " + word)
        val main = MainActivity.instance!!
        settle()
        val header = laidOut(StudyListsFragment.instance!!.recyclerView!!)
        header.findViewById<View>(R.id.button_streak).performClick()
        val intent = shadowOf(main).nextStartedActivity
        println("started " + intent)
        val progress = Robolectric.buildActivity(ProgressActivity::class.java, intent).setup().get()
        settle()
        val root = progress.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 2400)
        settle()
        dump(root)
        laidOut(StudyListsFragment.instance!!.recyclerView!!).getChildAt(0).performClick()
        val contents = Robolectric.buildActivity(StudyContentsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        settle()
        val rows = laidOut(StudyContentsFragment.instance!!.recyclerView!!)
        dump(rows)
        var row: View? = null
        for (i in 0 until rows.childCount) { val t = ArrayList<View>(); rows.getChildAt(i).findViewsWithText(t, word, View.FIND_VIEWS_WITH_TEXT); if (t.isNotEmpty()) { row = rows.getChildAt(i); break } }
        row!!.performClick()
        val di = shadowOf(contents).nextStartedActivity
        println("details " + di)
        val details = Robolectric.buildActivity(ItemDetailsActivity::class.java, di).setup().get()
        settle()
        details.findViewById<View>(R.id.fab_progress).performClick()
        val pi = shadowOf(details).nextStartedActivity
        val item = Robolectric.buildActivity(ItemProgressActivity::class.java, pi).setup().get()
        settle()
        dump(item.window.decorView)
        val tb = item.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
        println("menu " + (0 until tb.menu.size()).map { tb.menu.getItem(it).title } + " confirm " + ApplicationController.instance.preferences.confirmReset)
    }
}
