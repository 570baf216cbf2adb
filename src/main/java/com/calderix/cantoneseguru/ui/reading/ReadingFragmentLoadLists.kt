/*
 * Runs the list request on the IO dispatcher, then posts the UI update to the current view's
 * thread. The error code shared through a Ref.IntRef chooses the outcome. On 0, received list keys
 * are recorded in preferences and the list adapter and header decoration are rebuilt. On 1 or 2,
 * an empty adapter is shown instead.
 */
package com.calderix.cantoneseguru.ui.reading

import android.view.View

import com.calderix.cantoneseguru.classes.ApplicationController
import app.database.Lesson

import java.net.HttpURLConnection
import java.util.ArrayList

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ReadingFragment.loadLists(
        con: HttpURLConnection,
        currentContent: String,
        fragment: ReadingFragment
) {
    val error = Ref.IntRef()
    withContext(Dispatchers.IO) { requestLists(con, error, currentContent) }
    // If currentView is null nothing is posted, so none of the updates below run and the progress
    // bar stays visible.
    this.currentView?.post {
        this.progressBarLists?.visibility = View.GONE
        this.floatingActionButtonRefresh?.isEnabled = true
        if (error.element == 0) {
            // The space padding makes contains match whole keys only: a key "ab" is not found
            // inside a stored " xab ".
            for (i in readingLists.indices) {
                // One fixed key is skipped. Each key is padded with spaces and appended only if it
                // is not already stored.
                if (readingLists[i].key != "6527ed60-4105-44da-9e69-6d63b774f4aa" && ApplicationController.instance.preferences.extendMCAnswerLists?.contains(" " + readingLists[i].key + " ") != true) ApplicationController.instance.preferences.extendMCAnswerLists += " " + readingLists[i].key + " "
            }
            this.adapterLists = ReadingFragment.ReadingListsItemAdapter(
                fragment,
                this.currentView!!,
                this.readingLists
            )
            this.recyclerViewLists?.setHasFixedSize(true)
            this.recyclerViewLists?.adapter = this.adapterLists
            // The old decoration is removed first; without this, every reload would stack one more
            // header decoration on the list.
            if (this.headerItemDecoration != null) this.recyclerViewLists?.removeItemDecoration(this.headerItemDecoration!!)
            this.headerItemDecoration = ReadingFragment.ReadingListsHeaderItemDecoration(
                this.recyclerViewLists!!,
                this.adapterLists!!, this.adapterLists!!)
            this.recyclerViewLists?.addItemDecoration(this.headerItemDecoration!!)
        } else if (error.element == 1) {
            this.adapterLists = ReadingFragment.ReadingListsItemAdapter(
                fragment,
                this.currentView!!,
                ArrayList<Lesson>()
            )
            this.recyclerViewLists?.adapter = this.adapterLists
            this.floatingActionButtonRefresh?.isEnabled = true
        } else if (error.element == 2) {
            this.currentView?.post {
                this.adapterLists = ReadingFragment.ReadingListsItemAdapter(
                    fragment,
                    this.currentView!!,
                    ArrayList<Lesson>()
                )
                this.recyclerViewLists?.adapter = this.adapterLists
                this.floatingActionButtonRefresh?.isEnabled = true
            }
        }
        // This runs for every error code; for code 2 it runs before the nested post has swapped in
        // the empty adapter.
        this.setBadges()
    }
}
