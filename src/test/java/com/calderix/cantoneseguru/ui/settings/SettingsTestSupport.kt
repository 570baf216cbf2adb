package com.calderix.cantoneseguru.ui.settings

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.collection.ArraySet
import androidx.recyclerview.widget.RecyclerView
import com.calderix.cantoneseguru.AppTestSupport
import com.calderix.cantoneseguru.AppTestSupport.waitFor
import com.calderix.cantoneseguru.MainActivity
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.ApplicationController
import com.google.firebase.auth.FirebaseAuth
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers

/** The Settings tab as a user sees it: its rows, found by their text, and the dialogs they open. */
object SettingsTestSupport {
    /** Starts the app as a new process would (no settings screen kept, nobody signed in) on the Settings tab. */
    fun openSettings(): MainActivity {
        SettingsFragment.instance = null
        // Activities of earlier tests in this JVM would also be recreated by a night-mode change.
        ReflectionHelpers.getStaticField<ArraySet<*>>(AppCompatDelegate::class.java, "sActivityDelegates").clear()
        FirebaseAuth.getInstance().signOut()
        val activity = AppTestSupport.startMain().get()
        activity.bottomNavigationView.selectedItemId = R.id.navigation_settings
        AppTestSupport.idle()
        return activity
    }

    /** A subscriber, as the app is once a purchase is validated: every screen refreshes its padlocks. */
    fun subscribe(activity: MainActivity) {
        ApplicationController.instance.preferences.activeSubscription = true
        ApplicationController.instance.preferences.subscriptionType = 1
        activity.refreshAllFragments()
        AppTestSupport.idle()
    }

    private fun list(activity: MainActivity) = activity.findViewById<RecyclerView>(R.id.recycler_view)

    fun rows(activity: MainActivity) = (list(activity).adapter as SettingsFragment.SettingsItemAdapter).getDataset()

    fun row(activity: MainActivity, text: String) = rows(activity).first { !it.isHeader && it.text == text }

    /** Scrolls the settings list to the row titled text and gives its views, as shown. */
    fun shownRow(activity: MainActivity, text: String): SettingsFragment.SettingsItemAdapter.ItemViewHolder {
        val list = list(activity)
        val position = rows(activity).indexOf(row(activity, text))
        list.scrollToPosition(position)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val holder = list.findViewHolderForAdapterPosition(position) as SettingsFragment.SettingsItemAdapter.ItemViewHolder
        check(holder.textView.isShown && holder.textView.text == text) { "row $text is not shown" }
        return holder
    }

    fun clickRow(activity: MainActivity, text: String) {
        shownRow(activity, text).cellLayout.performClick()
        AppTestSupport.idle()
    }

    /** Clicks the button showing text in the dialog shown last. */
    fun clickInDialog(text: String) {
        val button = find(ShadowDialog.getLatestDialog().window!!.decorView) { it is Button && it.text.toString() == text }
        (button ?: throw AssertionError("no button $text in the dialog")).performClick()
        AppTestSupport.idle()
    }

    /** Whether the dialog shown last holds a text containing text. */
    fun dialogShows(text: String): Boolean =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { root -> find(root) { it.text.toString().contains(text) } } != null

    fun find(view: View, match: (TextView) -> Boolean): TextView? {
        if (view is TextView && match(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), match)?.let { return it }
        return null
    }

}
