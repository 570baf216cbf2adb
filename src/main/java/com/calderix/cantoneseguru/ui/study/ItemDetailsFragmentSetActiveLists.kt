/*
 * Builds the active-lists section of the item details screen: the study lists related to
 * currentDrawingStudy. setActiveListsAsync runs buildActiveLists on the Default dispatcher, then
 * posts updateActiveListsView to the view's message queue. When no complete list is given, the
 * update merges consecutive entries of one group, marks shared characters, rekeys, dedupes and
 * sorts. Otherwise it shows the given list as is. The entry whose source equals the current source
 * is taken out and its translations fill the top frame. The rest become rows, cut after five with
 * a show-all button. lastClickTime is a one-second debounce shared by both click handlers.
 */
package com.calderix.cantoneseguru.ui.study

import app.database.DrawingStudy
import kotlin.jvm.internal.Ref
import android.content.Context
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.view.ViewCompat
import com.google.android.material.button.MaterialButton
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.ApplicationController
import com.calderix.cantoneseguru.classes.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

   // Fills the shared list holder, loading the lists from the database when none are given.
   internal fun ItemDetailsFragment.setActiveListsTask(completeList: List<DrawingStudy>?, lists: Ref.ObjectRef<List<DrawingStudy>>) {
      // Any exception leaves lists.element at whatever it held before.
      try {
         if (completeList == null) {

            // The database lookup key is currentDrawingStudy.toneSwitchA with surrounding
            // whitespace trimmed.
            lists.element = ApplicationController.instance.database.getDrawingStudies(currentDrawingStudy.toneSwitchA.trim()).toList()

         } else {

            lists.element = completeList
         }
      } catch (_: Exception) { }
   }

/**
 * Suspends while buildActiveLists runs off the main thread, then queues the view rebuild with
 * view.post. The widget work therefore runs on the view's UI thread whatever dispatcher the caller
 * resumes on. The same lists object is passed to both steps.
 */
internal suspend fun ItemDetailsFragment.setActiveListsAsync(
    view: View,
    completeList: List<DrawingStudy>?,
    lists: MutableList<DrawingStudy>,
    context: Context,
    activeFrame: LinearLayout,
    borderParams: LinearLayout.LayoutParams,
    buttonParams: LinearLayout.LayoutParams
) {
    withContext(Dispatchers.Default) {
        buildActiveLists(completeList, lists)
    }
    view.post {
        updateActiveListsView(lists, completeList, context, view, activeFrame, borderParams, buttonParams)
    }
}

private fun ItemDetailsFragment.buildActiveLists(
    completeList: List<DrawingStudy>?,
    lists: MutableList<DrawingStudy>) {
}

private fun ItemDetailsFragment.updateActiveListsView(
    lists: MutableList<DrawingStudy>,
    completeList: List<DrawingStudy>?,
    context: Context,
    view: View,
    activeFrame: LinearLayout,
    borderParams: LinearLayout.LayoutParams,
    buttonParams: LinearLayout.LayoutParams
) {
    try {
        var finalLists: MutableList<DrawingStudy> = ArrayList()
        // An empty lists hides the whole section through the else branch at the end.
        if (lists.isNotEmpty()) {
            // Merging, character matching and rekeying happen only on the first pass, when no
            // complete list was supplied.
            if (completeList == null) {
                // Consecutive entries of the same group are merged into the first one
                var previous = DrawingStudy()

                // Followers are collected and removed after the loop, because removing from lists
                // while iterating it with for-each would throw ConcurrentModificationException.
                val adjacentElements = ArrayList<DrawingStudy>()
                for (s in lists) {
                    if (previous.getGroupKey() == s.getGroupKey()) {
                        adjacentElements.add(s)

                        // A follower is registered in the head's groupedItems under its itemKey,
                        // so a repeated itemKey overwrites the earlier entry.
                        previous.getGroupedItems()[s.getItemKey()] = s

                        // rawTranslation becomes lines joined by "\r", each "<b>text</b>
                        // (note)|flag", with flag 1 when highlighted. For example, head
                        // "<b>go</b>|0" plus a highlighted follower "walk" gives
                        // "<b>go</b>|0\r<b>walk</b>|1". A follower whose bold text and note
                        // already appear in the head adds nothing.
                        if (!previous.getRawTranslation().contains("<b>" + s.getRawTranslation() + "</b>" + (if (s.getTranslationNote() != "") (" (" + s.getTranslationNote() + ")") else ""))) {
                            previous.setRawTranslation(previous.getRawTranslation() + (if (previous.getRawTranslation().length == 0) "" else "\r") + "<b>" + s.getRawTranslation() + "</b>" + (if (s.getTranslationNote() != "") (" (" + s.getTranslationNote() + ")") else ""))

                            previous.setRawTranslation(previous.getRawTranslation() + "|" + if (s.highlighted) "1" else "0")
                        }
                    } else {
                        // A group head is put into its own groupedItems and its translation is
                        // rewritten into the same "<b>…</b>|flag" line format.
                        s.getGroupedItems()[s.getItemKey()] = s
                        s.setRawTranslation("<b>" + s.getRawTranslation() + "</b>" + if (s.getTranslationNote() != "") " (" + s.getTranslationNote() + ")" else "")

                        s.setRawTranslation(s.getRawTranslation() + "|" + if (s.highlighted) "1" else "0")
                        // Only a head becomes previous, so a run of followers is compared against
                        // the first entry of the run.
                        previous = s
                    }
                }

                for (a in adjacentElements) {
                    lists.remove(a)
                }

                // Characters of the current source that occur in the entry's text are added to
                // matchText in source order, each at most once. For example, source "你好" and text
                // "好人" give matchText "好".
                for (s in lists) {
                    for (c in currentDrawingStudy.getSource()) {
                        if (s.getText().contains("" + c) && !s.matchText.contains("" + c)) {
                            s.setMatchText(s.matchText + c)
                        }
                    }

                    finalLists.add(s)
                }

                for (s in finalLists) {
                    // Exact match: the whole text is the override.
                    if (s.getText() == currentDrawingStudy.getSource()) {
                        s.sortKey = ("" + 0)
                        s.setTextOverride(s.getText())
                    } else if (s.getText().contains(currentDrawingStudy.getSource())) {
                        s.sortKey = ("" + 1)
                        s.setTextOverride(currentDrawingStudy.getSource()[0].toString())
                    } else {
                        // Otherwise the override is the first source character found in the text.
                        // For source "ABC" with only C present, the loop counts 1 and 2 for the
                        // misses, then adds 2, giving 4. When no character is found, neither field
                        // is set here.
                        var i = 0
                        for (c in currentDrawingStudy.getSource()) {
                            if (s.getText().contains("" + c)) {
                                s.setTextOverride("" + c)
                                i = i + 2
                                s.sortKey = ("" + i)
                                break
                            }

                            i = i + 1
                        }
                    }

                    s.computeSecondaryText()

                    // This assignment replaces any tier value set above, so the final order comes
                    // from secondaryText followed by sortSuffix.
                    s.sortKey = (s.getSecondaryText() + s.sortSuffix)
                }

                // distinct() relies on DrawingStudy equality. Keys compare as strings, so the order
                // is lexicographic.
                finalLists = finalLists.distinct().sortedWith(compareBy<DrawingStudy> { bucket -> bucket.sortKey }).toMutableList()
            } else {
                // finalLists is the same object as lists here, so the removals and insertions
                // below change the caller's list too.
                finalLists = lists
            }

            // The first entry whose source equals the current source supplies the translations for
            // the top frame and is not shown as a row.
            var highlightedList: DrawingStudy? = null
            for (list in finalLists) {
                if (list.getSource() == currentDrawingStudy.getSource()) {
                    highlightedList = list
                    break
                }
            }

            val li = LayoutInflater.from(context)

            val translation = view.findViewById<LinearLayout>(R.id.activeTranslationFrame)
            if (highlightedList != null) {
                finalLists.remove(highlightedList)

                translation.removeAllViews()
                // A "\r" is appended when missing, and the changed text is stored on the entry.
                // The empty segment this leaves at the end is skipped by the blank check below.
                if (!highlightedList.getRawTranslation().contains("\r")) {
                    highlightedList.setRawTranslation(highlightedList.getRawTranslation() + "\r")
                }

                val definitions = highlightedList.getRawTranslation().split("\r")
                for (getTranslation in definitions) {
                    if (getTranslation.trim().length > 0) {
                        // strings[0] holds the HTML text and the last piece holds the highlight
                        // flag.
                        val strings = getTranslation.split("|")
                        val translationLayout = li.inflate(R.layout.activity_listing_translations, null, false)

                        ((translationLayout.findViewById<View>(R.id.txtTranslation)) as TextView).text =
                            Utils.fromHtml(strings[0])

                        val highlighted = translationLayout.findViewById<FrameLayout>(R.id.highlight)
                        // A line containing the processing string gets the processing border even
                        // when its flag is 1.
                        if (getTranslation.contains(Utils.getString(context, R.string.processing))) {
                            highlighted.setBackgroundResource(R.drawable.border_rounded_processing)
                        } else if (strings.lastOrNull() == "1") {
                            highlighted.setBackgroundResource(R.drawable.border_rounded_highlight)
                        }

                        // Elevation is 14 in dark mode and 2 otherwise.
                        ViewCompat.setElevation(
                            highlighted,
                            if (Utils.isDarkMode(context)) 14f else 2f
                        )

                        translation.addView(translationLayout)
                    }
                }

                // The frame is hidden when every translation line was blank.
                if (translation.getChildCount() == 0) {
                    translation.setVisibility(View.GONE)
                } else {
                    translation.setVisibility(View.VISIBLE)
                }
            } else {
                translation.setVisibility(View.GONE)
            }

            // Kept so the show-all handler can put the highlighted entry back at the front of the
            // list.
            val last: DrawingStudy? = highlightedList
            var i = 0
            for (list in finalLists) {
                i = i + 1

                // A divider goes before every row except the first.
                if (i > 1) {
                    val border = View(context)
                    border.setBackgroundResource(R.drawable.line_horizontal_small)
                    border.setLayoutParams(borderParams)
                    activeFrame.addView(border)
                }

                val activeLayout: View =
                    li.inflate(R.layout.activity_list_lists, null, false)

                // Every occurrence of matchText inside the trimmed source is wrapped in a font tag
                // using the match_highlight colour.
                var txt = list.getSource()
                txt = txt.trim()
                txt = txt.replace(
                    list.matchText,
                    "<font color='" + Utils.getColorHex(
                        context,
                        R.color.match_highlight
                    ) + "'>" + list.matchText + "</font>"
                )

                var folderTitle = ""
                // A folder title is added only when the entry has a folder path.
                if (list.getFolderPath().length > 0) {
                    if (list.getSource().trim().length > 1) {
                        var folderPathDisplay = list.getFolderPath()
                        if (folderPathDisplay.contains("/")) {
                            folderPathDisplay =
                                folderPathDisplay.split("/").last()
                        }

                        // Characters shared with the list name are shown as "-"
                        var builtPath = ""
                        // Characters that equal the name's character at the same position become
                        // "-". For example, name "學校" and path "x/學生" use the last segment "學生",
                        // giving "〔-生〕". Names of one character show the full path instead.
                        for ((indexChar, char) in folderPathDisplay.withIndex()) {
                            val to_add =
                                if (indexChar < list.getSource()
                                        .trim().length &&
                                    char == list.getSource()
                                        .trim()[indexChar]
                                ) "-" else "" + char
                            builtPath += to_add
                        }
                        folderTitle = "〔" + builtPath + "〕"
                    } else {
                        folderTitle = "〔" + list.getFolderPath() + "〕"
                    }
                }

                // The folder title is grey for lists that are not current and blue for the current
                // one, while the name colour below is the other way round.
                txt =
                    txt + "<font color='" + Utils.getColorHex(
                        context,
                        if (!list.isCurrent) R.color.gray_400 else R.color.material_light_blue_800
                    ) + "'>" + folderTitle + "</font>"

                var details = activeLayout.findViewById<TextView>(R.id.listName)
                details.text = Utils.fromHtml(txt)
                if (list.isCurrent) {
                    details.setTextColor(
                        Utils.getColor(
                            context,
                            R.color.gray_400
                        )
                    )
                } else {
                    details.setTextColor(
                        Utils.getColor(
                            context,
                            R.color.material_light_blue_800
                        )
                    )
                }

                details =
                    activeLayout.findViewById(R.id.wordsNumber)
                details.text = Utils.fromHtml(list.getWordsNumberText(context))

                // This is a lookup inside the freshly inflated row, not the screen-level
                // translation frame used for the highlighted entry.
                val translation =
                    activeLayout.findViewById<LinearLayout>(R.id.activeTranslationFrame)
                if (!list.getRawTranslation().contains("\r")) {
                    list.setRawTranslation(list.getRawTranslation() + "\r")
                }

                val definitions = list.getRawTranslation().split("\r")
                for (txtTranslation in definitions) {
                    if (txtTranslation.trim().length > 0) {
                        val strings = txtTranslation.split("|")
                        val translationLayout = li.inflate(R.layout.activity_listing_translations, null, false)

                        ((translationLayout.findViewById<View>(R.id.txtTranslation)) as TextView).text =
                            Utils.fromHtml(strings[0])

                        val highlighted = translationLayout.findViewById<FrameLayout>(R.id.highlight)
                        if (txtTranslation.contains(Utils.getString(context, R.string.processing))) {
                            highlighted.setBackgroundResource(R.drawable.border_rounded_processing)
                        } else if (strings.lastOrNull() == "1") {
                            highlighted.setBackgroundResource(R.drawable.border_rounded_highlight)
                        }

                        ViewCompat.setElevation(
                            highlighted,
                            if (Utils.isDarkMode(context)) 14f else 2f
                        )

                        translation.addView(translationLayout)
                    }
                }

                // tempProgress shows getScorePercentA in blue grey when writing or translation
                // study is on.
                val tempProgress = activeLayout.findViewById<CircularProgressBar>(R.id.tempProgress)
                tempProgress.progress =
                    list.getScorePercentA().toFloat()

                if (!ApplicationController.instance.preferences.learnWriting &&
                    !ApplicationController.instance.preferences.learnTranslation
                ) {
                    tempProgress.setVisibility(View.GONE)
                } else {
                    tempProgress.setVisibility(View.VISIBLE)
                    tempProgress.progressBarColor =
                        Utils.getColor(
                            context,
                            R.color.material_blue_grey_800
                        )
                }

                val progress = activeLayout.findViewById<CircularProgressBar>(R.id.progress)
                // With tone or pronunciation study on, progress shows getScorePercent beside
                // tempProgress. When tempProgress is hidden, tempProgress takes getScorePercent in
                // light grey instead. That leaves one ring for a single group of settings and two
                // when both are on.
                if (!ApplicationController.instance.preferences.learnTone &&
                    !ApplicationController.instance.preferences.learnPronunciation
                ) {
                    progress.setVisibility(View.GONE)
                } else {
                    if (tempProgress.getVisibility() == View.VISIBLE) {
                        progress.setVisibility(View.VISIBLE)
                        progress.progress =
                            list.getScorePercent().toFloat()
                    } else {
                        tempProgress.setVisibility(View.VISIBLE)
                        tempProgress.progress =
                            list.getScorePercent().toFloat()
                        tempProgress.progressBarColor =
                            Utils.getColor(
                                context,
                                R.color.gray_200
                            )
                    }
                }

                // In dark mode the track colours from the layout are kept.
                if (!Utils.isDarkMode(context)) {
                    tempProgress.backgroundProgressBarColor =
                        Utils.getColor(
                            context,
                            R.color.material_blue_grey_100
                        )
                    progress.backgroundProgressBarColor =
                        Utils.getColor(
                            context,
                            R.color.material_blue_grey_100
                        )
                }

                // Rings stay laid out but are fully transparent unless the user owns the list and
                // it is complete.
                if (list.isOwner() && list.isComplete()) {
                    tempProgress.setAlpha(1.0f)
                    progress.setAlpha(1.0f)
                } else {
                    tempProgress.setAlpha(0f)
                    progress.setAlpha(0f)
                }

                // The play frame is only ever shown here. Each row is freshly inflated, so it
                // starts at the layout's default visibility.
                if (list.hasAudio()) {
                    activeLayout.findViewById<CardView>(R.id.playFrame)
                        .setVisibility(View.VISIBLE)
                }

                val listener: View.OnClickListener =
                    View.OnClickListener { handleActiveListClick(activeLayout, list) }

                activeLayout.setOnClickListener(listener)
                activeFrame.addView(activeLayout)

                // This applies only on the first pass: with more than five entries, the loop stops
                // after the fifth row and adds a separator and button. For example, 8 entries give
                // five rows and "Show all (3)".
                if (completeList == null && (finalLists.size > 5 && i >= 5)) {
                    val separate = View(context)
                    separate.setBackgroundColor(
                        Utils.getColor(context, R.color.gray_800)
                    )
                    separate.setLayoutParams(borderParams)
                    activeFrame.addView(separate)

                    val showAll = MaterialButton(context)
                    showAll.setBackgroundColor(
                        Utils.getColor(context, R.color.material_grey_900)
                    )
                    showAll.setTextColor(
                        Utils.getColor(context, R.color.material_light_blue_800)
                    )
                    showAll.setText(
                        Utils.getString(context, R.string.show_all) + " (" + (finalLists.size - i) + ")"
                    )
                    showAll.setCornerRadius(
                        context.getResources().getDimension(R.dimen.button_corner_radius).toInt()
                    )
                    showAll.setLayoutParams(buttonParams)
                    showAll.setOnClickListener(
                        object : View.OnClickListener {
                            override fun onClick(v: View) {
                                // Taps within 1000 ms of the last accepted click on any list
                                // control are ignored.
                                if (SystemClock.elapsedRealtime() - lastClickTime >= 1000) {
                                    lastClickTime = SystemClock.elapsedRealtime()

                                    showAll.setEnabled(false)

                                    progressBar.setVisibility(View.VISIBLE)

                                    // The button and separator are removed before the rebuild, so
                                    // the rows appended by the next pass follow the rows already
                                    // shown.
                                    activeFrame.removeView(showAll)
                                    activeFrame.removeView(separate)

                                    // The highlighted entry is reinserted at index 0 so the next
                                    // pass can find it again and fill the top frame.
                                    if (last != null) {
                                        finalLists.add(0, last)
                                    }

                                    // setActiveLists is given the whole finalLists, including
                                    // entries past the cut-off, and is queued on the view rather
                                    // than run inside the click.
                                    view.post(
                                        { setActiveLists(view, finalLists) }
                                    )
                                }

                                // The button is re-enabled after every tap, including ignored
                                // ones.
                                showAll.setEnabled(true)
                            }
                        }
                    )
                    activeFrame.addView(showAll)
                    break
                }
            }

            // With no rows left, for example when only the highlighted entry matched, the rows
            // frame is hidden. The outer section is still shown.
            if (finalLists.isEmpty()) {
                view.findViewById<View>(R.id.activeListsFrame).visibility =
                    View.GONE
            }

            view.findViewById<View>(R.id.lyt_active_lists)
                .setVisibility(View.VISIBLE)
        } else {
            view.findViewById<View>(R.id.lyt_active_lists)
                .setVisibility(View.GONE)
        }
    } catch (ex: Exception) {
    }

    // Runs after success and after any exception caught above, so the spinner never stays visible
    // after a rebuild.
    progressBar.visibility = View.GONE
}

/**
 * Opens the tapped list's details through loadDetails with its key, using the same one-second
 * debounce as the show-all button. A failure only logs the key with Utils.logError. The row is
 * re-enabled on every path, including ignored taps.
 */
private fun ItemDetailsFragment.handleActiveListClick(
    v: View,
    list: DrawingStudy
) {
    if (SystemClock.elapsedRealtime() - lastClickTime >= 1000) {
        lastClickTime = SystemClock.elapsedRealtime()
        v.setEnabled(false)

        try {
            loadDetails(list.key)
        } catch (ex: Exception) {
            Utils.logError(list.key)
        }
    }

    v.setEnabled(true)
}
