/*
 * Fills the session start screen once the item list has loaded. The coroutine runs loadItemsList
 * on Dispatchers.Default, then posts loadItemsInner to currentView, so all view changes run on the
 * view's thread. loadItemsInner sets visibility and text for either session mode (isSession) or
 * single-list mode, and sets sessionPending from availableWords. It then refreshes settings and
 * calls buildItemsList last.
 */
package com.calderix.cantoneseguru.ui.study.session

import android.view.View
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.ApplicationController
import com.calderix.cantoneseguru.classes.Utils
import androidx.appcompat.content.res.AppCompatResources
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Loads the items off the main thread, then refreshes the start screen on the UI thread.
internal class LoadItemsCoroutine(
    private val activity: SessionActivity,
    private val context: SessionActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // withContext suspends until loadItemsList returns, so the post below only happens after
        // loading has finished.
        withContext(Dispatchers.Default) {
            activity.loadItemsList()
        }
        // With a null currentView nothing is posted, and the screen keeps its previous state.
        activity.currentView?.post {
            loadItemsInner(activity, context)
        }
    }
}

/**
 * activity supplies the views and state, and context supplies strings and drawables.
 */
private fun loadItemsInner(activity: SessionActivity, context: SessionActivity) {
    if (activity.isSession) {
        activity.frameListExclusions?.visibility = View.VISIBLE
        // The forced-exclusion notice is shown only while the sessionExcludeMasteredForced
        // preference is on.
        if (ApplicationController.instance.preferences.sessionExcludeMasteredForced) {
            activity.frameListExclusionsForced?.visibility = View.VISIBLE
        } else {
            activity.frameListExclusionsForced?.visibility = View.GONE
        }
    } else {
        activity.frameListExclusions?.visibility = View.GONE
    }
    activity.checkDefaultSettings()
    if (activity.isSession) {
        activity.frameAdviceWelcome?.visibility = View.VISIBLE
        activity.textViewDescription?.visibility = View.GONE
        // sessionPending is true when at least one available word has any flag set; an empty
        // availableWords gives false and the plain start icon.
        val gotAny = SessionActivity.availableWords.any { it.hasAnyFlag() }
        if (gotAny) {
            activity.textViewTitle?.text = Utils.getString(context, R.string.session_items_pending)
            activity.buttonStart?.icon = AppCompatResources.getDrawable(context, R.drawable.ic_play_session)
            activity.sessionPending = true
        } else {
            activity.textViewTitle?.text = Utils.getString(context, R.string.session_nothing_pending)
            activity.buttonStart?.icon = AppCompatResources.getDrawable(context, R.drawable.ic_start)
            activity.sessionPending = false
        }
        activity.textViewTitle2?.text = Utils.getString(context, R.string.session_welcome_subtitle)
        activity.textViewTitle2?.visibility = View.VISIBLE
        activity.textViewTitle3?.text = Utils.getString(context, R.string.session_welcome_details)
        activity.textViewTitle3?.visibility = View.VISIBLE
        // Example: a listCount of 1 shows "1" plus the singular string, and 3 shows "3" plus the
        // plural; at 0 the line is not touched and keeps whatever text and visibility it had.
        if (activity.listCount > 0) {
            activity.textViewTitle4?.text = "${activity.listCount} ${if (activity.listCount > 1) Utils.getString(
                context,
                R.string.lists_plural
            ) else Utils.getString(context, R.string.lists_singular)}"
            activity.textViewTitle4?.visibility = View.VISIBLE
        }
    } else {
        activity.frameAdviceWelcome?.visibility = View.GONE
        activity.textViewTitle2?.text = Utils.getString(context, R.string.list_welcome_subtitle)
        activity.textViewTitle2?.visibility = View.VISIBLE
        // Each " - " in the details string becomes a line break, so the details show one part per
        // line.
        activity.textViewTitle3?.text = Utils.getString(context, R.string.list_welcome_details).replace(" - ", "\n")
        activity.textViewTitle3?.visibility = View.VISIBLE
        // Both branches set the title to the list name; only type 10 also fills the description
        // text, and that view stays hidden either way.
        if (activity.drawingList.type == 10) {
            activity.textViewTitle?.text = activity.drawingList.name()
            activity.textViewDescription?.text = activity.drawingList.description()
            activity.textViewDescription?.visibility = View.GONE
        } else {
            activity.textViewTitle?.text = activity.drawingList.name()
            activity.textViewDescription?.visibility = View.GONE
        }
        activity.buttonStart?.icon = AppCompatResources.getDrawable(context, R.drawable.ic_start)
    }
    activity.settings?.refresh()
    // This call passes no callback, unlike ForceIncludeCallback, which passes
    // PreStartSessionCallback.
    activity.buildItemsList()
}
