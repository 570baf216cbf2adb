package com.calderix.cantoneseguru.ui.study

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.calderix.cantoneseguru.AppTestSupport
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Helpers of the user lists', writing sheet's and progress tests. */
object ListsTesting {
    /** Runs the posted work and the worker threads, then lets the screens' one-second tap guard pass. */
    fun settle() {
        repeat(40) { AppTestSupport.idle(); Thread.sleep(25) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }

    /** The activity that from started, built and shown. */
    fun <T : Activity> open(type: Class<T>, from: Activity): T =
        Robolectric.buildActivity(type, shadowOf(from).nextStartedActivity!!).setup().get().also { settle() }

    /** v laid out as on a tall screen. */
    fun <T : View> laidOut(v: T): T {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        v.layout(0, 0, 1080, 8000)
        return v
    }

    /** The shown views with this id under v. */
    fun shown(v: View, id: Int): List<View> = if (v.visibility != View.VISIBLE) emptyList() else
        (if (v.id == id) listOf(v) else emptyList()) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { shown(g.getChildAt(it), id) } } ?: emptyList())

    /** The views of the dialog on screen showing text. */
    fun inDialog(text: String): List<View> {
        val views = ArrayList<View>()
        ShadowDialog.getLatestDialog().window!!.decorView.findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT)
        return views
    }
}
