package com.calderix.cantoneseguru.ui.dictionary

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calderix.cantoneseguru.AppTestSupport
import com.calderix.cantoneseguru.AppTestSupport.waitFor
import com.calderix.cantoneseguru.MainActivity
import com.calderix.cantoneseguru.R
import playstore.PlayStoreBillingClient

/** The Dictionary tab as a new, unpaid user reaches it, and what its lists show. */
object DictionaryTestSupport {
    fun openDictionary(): MainActivity {
        PlayStoreBillingClient.reset()
        val activity = AppTestSupport.startMain().get()
        activity.bottomNavigationView.selectedItemId = R.id.navigation_dictionary
        AppTestSupport.idle()
        return activity
    }

    /** Types text in the app bar's search and waits for the list it gives. */
    fun search(activity: MainActivity, text: String): List<View> {
        val fragment = DictionaryFragment.instance!!
        val before = fragment.adapter
        activity.searchView!!.setQuery(text, false)
        waitFor { fragment.adapter !== before }
        return children(fragment.recyclerView!!)
    }

    /** Lays the list out tall enough for every row, then gives its rows. */
    fun children(recycler: RecyclerView): List<View> {
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        recycler.layout(0, 0, 1080, 20000)
        return (0 until recycler.childCount).map { recycler.getChildAt(it) }
    }

    /** A row's text: a word, a section header, a radical or a character. */
    fun text(row: View): String = listOf(R.id.textViewChinese, R.id.characterHeaderTextView, R.id.textViewRadical, R.id.textViewRadicalHeader)
        .firstNotNullOfOrNull { row.findViewById<TextView>(it) }?.text.toString()

    fun texts(rows: List<View>): List<String> = rows.map { text(it) }

    fun row(rows: List<View>, text: String): View = rows.first { text(it) == text }
}
