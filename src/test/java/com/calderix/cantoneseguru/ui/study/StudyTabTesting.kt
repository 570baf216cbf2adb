package com.calderix.cantoneseguru.ui.study

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calderix.cantoneseguru.AppTestSupport
import com.calderix.cantoneseguru.AppTestSupport.waitFor
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Helpers shared by the Study tab's tests. */
object StudyTabTesting {
    /** A tap, after the screens' guard against double taps (one second) has passed. */
    fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        view.performClick()
        AppTestSupport.idle()
    }

    /** The rows of a list, all laid out as on a tall screen. */
    fun rows(recycler: RecyclerView): List<View> {
        repeat(2) {
            recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY))
            recycler.layout(0, 0, 1080, 30000)
        }
        return (0 until recycler.childCount).map { recycler.getChildAt(it) }
    }

    fun text(row: View, id: Int): String? = row.findViewById<TextView>(id)?.text?.toString()

    /** The row whose view id shows text. */
    fun row(recycler: RecyclerView, id: Int, text: String): View =
        rows(recycler).firstOrNull { text(it, id) == text } ?: throw AssertionError("no row showing $text")
}
