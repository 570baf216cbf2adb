/*
 * Sends a JSON request body over a given HTTP connection, turns the lists in the reply into
 * lessons and shows them in the fragment's online recycler view. fetchOnlineLists writes the
 * request and reads the reply on the IO dispatcher. It then moves to the main thread, where
 * readOnlineLists appends a header plus one lesson per entry and cross-marks lessons that match
 * the local adapter's dataset by key. A client-error reply or any exception installs an empty
 * online adapter and shows the refresh control instead. After either path, the progress bar and
 * empty view are hidden.
 */
package com.calderix.cantoneseguru.ui.study

import android.view.View
import com.google.gson.JsonParser
import app.database.Lesson
import helpers.MenuHelper
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.google.gson.JsonObject
import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.StringReader
import java.net.HttpURLConnection

/**
 * Runs on a 4xx reply: an empty online list with the refresh control shown so the user can retry.
 */
internal fun setOnlineAdapterAndRefresh(fragment: StudyListsFragment, owner: StudyListsFragment, view: View) {
    fragment.adapterOnline = StudyListsFragment.StudyListsItemAdapter(owner, view, ArrayList(), true)
    fragment.recyclerViewOnline?.adapter = fragment.adapterOnline

    fragment.refreshOnline?.visibility = View.VISIBLE
}

internal fun hideOnlineProgressAndEmpty(fragment: StudyListsFragment) {
    fragment.progressBarOnline?.visibility = View.GONE
    fragment.emptyViewOnline?.visibility = View.GONE
}

internal fun notifyAdapterItemChanged(fragment: StudyListsFragment, index: Int) {
    fragment.adapter?.notifyItemChanged(index)
}

internal fun setOnlineAdapterWithList(fragment: StudyListsFragment, owner: StudyListsFragment, view: View, characters: MutableList<Lesson>) {
    fragment.adapterOnline = StudyListsFragment.StudyListsItemAdapter(owner, view, characters, true)
    fragment.recyclerViewOnline?.adapter = fragment.adapterOnline
}

internal fun resetOnlineAdapterAndRefresh(fragment: StudyListsFragment, owner: StudyListsFragment, view: View) {
    fragment.adapterOnline = StudyListsFragment.StudyListsItemAdapter(owner, view, ArrayList(), true)
    fragment.recyclerViewOnline?.adapter = fragment.adapterOnline
    fragment.refreshOnline?.visibility = View.VISIBLE
}

private fun readOnlineLists(
    reader: BufferedReader,
    fragment: StudyListsFragment,
    view: View,
    characters: MutableList<Lesson>
) {
    val responseStrBuilder = StringBuilder()
    // Each line is stripped of leading and trailing characters up to the space character, and the
    // lines are joined with no separator before parsing.
    reader.forEachLine { responseStrBuilder.append(it.trim({ it <= ' ' })) }
    // A top-level value that is not an object fails this cast; the exception reaches the catch in
    // fetchOnlineLists, which resets the online list.
    val jsonObject = JsonParser.parseString(responseStrBuilder.toString()) as JsonObject
    // Without a "lists" key nothing is appended, not even the header.
    if (jsonObject.get("lists") != null) {
        val category = MenuHelper.createItem(fragment.context, 3)
        characters.add(category)
        for (prediction2 in jsonObject.get("lists").asJsonArray) {

            val lesson = Lesson()
            lesson.chineseRaw = prediction2.asJsonObject.get("title").asString
            lesson.descriptionRaw = prediction2.asJsonObject.get("description").asString
            lesson.translationRaw = prediction2.asJsonObject.get("group").asString
            lesson.total2 = prediction2.asJsonObject.get("count").asInt
            lesson.startTime = Utils.toTimestamp(
                prediction2.asJsonObject.get("date_creation").asLong, true
            )
            lesson.endTime = Utils.toTimestamp(prediction2.asJsonObject.get("date_maj").asLong, true)
            lesson.key = prediction2.asJsonObject.get("uuid").asString
            prediction2.asJsonObject.get("file").asString
            lesson.category = 13
            // An online list is one to download: its contents offer the download into the editor
            lesson.isDownloaded = true

            lesson.layoutRes = R.layout.study_list_item
            // A list that is already stored locally is marked, or flagged as changed when its update date differs
            val found = fragment.adapter?.dataset?.firstOrNull { it.key == lesson.key }
            // Example: a local lesson with the same key and the same endTime ends up pinned on
            // both sides. A different endTime instead sets isHidden2 on both and clears the pin on
            // both.
            if (found != null) {
                lesson.isPinned = true
                found.isPinned = true

                found.isHidden2 = found.endTime != lesson.endTime

                if (found.isHidden2) {
                    lesson.isHidden2 = true
                    lesson.isPinned = false
                    found.isPinned = false
                }
                // The lookup goes through the filtered list, so a match hidden by the current
                // filter gives -1 and is not redrawn.
                val index = fragment.adapter?.filteredCharacters?.indexOf(found) ?: -1
                if (index != -1) {
                    // The redraw is posted, so it runs once the online adapter is in place.
                    view.post { notifyAdapterItemChanged(fragment, index) }
                }
            }
            characters.add(lesson)
        }

        // This is the last index of the whole list, including anything already in characters. For
        // example, a header plus three lessons added to an empty list gives 3.
        category.progressState?.lastIndex = characters.size - 1
        category.progressState?.pinnedCount = characters.count { it.isPinned }
    }

}

internal suspend fun fetchOnlineLists(
    conn: HttpURLConnection,
    view: View,
    json: String?,
    fragment: StudyListsFragment,
    owner: StudyListsFragment,
    characters: MutableList<Lesson>
) {
    withContext(Dispatchers.IO) {
        try {
            conn.outputStream.use { os ->
                val input = json!!.toByteArray(charset("utf-8"))
                os.write(input, 0, input.size)
            }
            val responseCode = conn.responseCode
            // Other error codes go to the else branch, where reading the input stream of
            // HttpURLConnection throws IOException, so they end in the catch.
            if (responseCode in 400..499) {
                view.post {
                    setOnlineAdapterAndRefresh(fragment, owner, view)
                }
            } else {
                // The body is read here; the lists are matched with the local ones on the main
                // thread, where those are replaced, so a reload of the local lists cannot miss them.
                val br = BufferedReader(InputStreamReader(conn.inputStream, "utf-8")).use { BufferedReader(StringReader(it.readText())) }
                withContext(Dispatchers.Main) {
                    readOnlineLists(br, fragment, view, characters)
                    setOnlineAdapterWithList(fragment, owner, view, characters)
                }
            }
        } catch (_: Exception) {
            view.post {
                resetOnlineAdapterAndRefresh(fragment, owner, view)
            }
        }
        // Runs after success, a client error or a caught exception alike.
        view.post {
            hideOnlineProgressAndEmpty(fragment)
        }
    }
}
