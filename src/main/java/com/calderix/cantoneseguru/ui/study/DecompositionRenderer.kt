/*
 * Runs a loading step on a background dispatcher, then groups the shared characters by where each
 * occurs in the shared decomposition string. It drops groups whose text equals the current study's
 * text and, on the view's thread, appends one card per remaining group to decompositionLayout.
 * Separators and matching word views from wordViews are placed between the cards, and flags
 * carried from one iteration to the next make each card's separator colour and margins depend on
 * the items before it. The companion holds click handlers for a debounced jump to another item's
 * details and for copying the description text to the clipboard.
 */
package com.calderix.cantoneseguru.ui.study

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
import com.calderix.cantoneseguru.MainActivity
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.ApplicationController
import com.calderix.cantoneseguru.classes.CustomActivity
import com.calderix.cantoneseguru.classes.Utils

import app.database.DrawingStudy as Translation

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The four frame parameter sets cover header versus plain cards and last versus other cards;
 * titleSeparatorParams is used only for the separator ahead of a word view.
 */
class DecompositionRenderer(
    val view: View,
    val decompositionCharacters: Ref.ObjectRef<List<Translation>>,
    val decomposition: Ref.ObjectRef<String>,
    val fragment: ItemDetailsFragment,
    val wordViews: Map<String, View>,
    val decompositionLayout: LinearLayout,
    val context: Context,
    val inflater: LayoutInflater,
    val frameParams: LinearLayout.LayoutParams,
    val marginFrameParams: LinearLayout.LayoutParams,
    val lastFrameParams: LinearLayout.LayoutParams,
    val marginLastFrameParams: LinearLayout.LayoutParams,
    val titleSeparatorParams: LinearLayout.LayoutParams,
    val verticalSeparatorParams: LinearLayout.LayoutParams
) {
    /**
     * Suspends only for the loading step and returns once the layout work is queued, before any
     * view has been added.
     */
    suspend fun run() {
        // The loading step runs on Dispatchers.Default and finishes before the block below is
        // posted, so that block reads the references as the step left them.
        withContext(Dispatchers.Default) {
            DecompositionLoader(decompositionCharacters, decomposition).loadDecompositionData()
        }

        // The posted block runs on the view's UI thread; an exception inside it ends the loop and
        // leaves the views added so far in place.
        view.post {
            try {
                // Characters found at the same position are stored as variants of the first one
                val characterIndexByKey: MutableMap<Int, Translation> = LinkedHashMap<Int, Translation>()
                // Example: decomposition "日月" with items 日 (key a), 月 (key b) and 日 (key c) gives
                // {0: 日a, 1: 月b}, and 日a's variants hold a and c. Texts absent from the string all
                // share index -1, and the map keeps list order, not string order.
                for (item in decompositionCharacters.element) {
                    val index: Int = decomposition.element.indexOf(item.text)
                    if (!characterIndexByKey.containsKey(index)) {
                        characterIndexByKey.put(index, item)
                        item.variants[item.key] = item
                    } else {
                        characterIndexByKey[index]!!.variants[item.key] = item
                    }
                }

                // Keeps the grouping order but skips any group whose text equals the current
                // study's text, so the item is not drawn as part of its own decomposition.
                val blockIndexesToExcludeResult: MutableMap<Int, Translation> =
                    LinkedHashMap<Int, Translation>()
                for (entry in characterIndexByKey.entries) {
                    if (entry.value.text != fragment.currentDrawingStudy.text) {
                        blockIndexesToExcludeResult.put(entry.key, entry.value)
                    }
                }
                // Positions of the cards to draw, in order; first() and last() below choose the
                // edge cards, and an empty list draws nothing.
                val keys = blockIndexesToExcludeResult.keys.toList()

                // lastWordText is the word view last inserted, and itemIsHeader holds the previous
                // card's header flag; isHeader is the current item's flag before it is copied
                // over.
                var lastWordText = ""
                var itemIsHeader = false
                var isHeader = false

                for (item in keys) {
                    val cw: Translation? = characterIndexByKey[item]
                    if (cw != null && cw.text != fragment.currentDrawingStudy.text) {
                        var existingWordView: View? = null
                        if (wordViews.isNotEmpty()) {
                            // Takes the first wordViews key, in the map's iteration order, that
                            // begins with the character; for example, a key 日月 matches 日.
                            val existingWord =
                                wordViews.keys.firstOrNull { it.startsWith(cw.text) }
                            if (existingWord != null) {
                                existingWordView = wordViews[existingWord]
                                if (existingWordView != null) {
                                    // A dark separator goes before a word view unless the layout
                                    // is still empty, and a light separator always follows the
                                    // word view.
                                    if (decompositionLayout.childCount != 0) {
                                        val verticalSeparator = View(context).apply {
                                            setBackgroundColor(
                                                Utils.getColor(
                                                    context,
                                                    R.color.blueGrayDark
                                                )
                                            )
                                            layoutParams = titleSeparatorParams
                                        }
                                        decompositionLayout.addView(verticalSeparator)
                                    }
                                    decompositionLayout.addView(existingWordView)
                                    val verticalSeparator = View(context).apply {
                                        setBackgroundColor(
                                            Utils.getColor(
                                                context,
                                                R.color.blueGrayLight
                                            )
                                        )
                                        layoutParams = verticalSeparatorParams
                                    }
                                    decompositionLayout.addView(verticalSeparator)

                                    lastWordText = existingWord
                                }
                            }
                        }

                        // A missing source gives an empty title, which takes the multi-character
                        // path below.
                        val sourceTitle: String = fragment.source?.text ?: ""
                        var isContinued = false
                        // An item is a header when the source title has one character or the
                        // item's text appears in the last inserted word. For example, after the
                        // word 日月 is inserted for 日, a following 月 that matches no word view is
                        // also a header, while an item outside the word resets lastWordText.
                        if (sourceTitle.length != 1 && !lastWordText.contains(
                                cw.text
                            )
                        ) {
                            // A plain item that follows a header group gets a dark separator
                            // closing the group, and isContinued also turns the separator added
                            // below dark.
                            if (itemIsHeader) {
                                val verticalSeparator = View(context).apply {
                                    setBackgroundColor(
                                        Utils.getColor(
                                            context,
                                            R.color.blueGrayDark
                                        )
                                    )
                                    layoutParams = verticalSeparatorParams
                                }
                                decompositionLayout.addView(verticalSeparator)
                                isContinued = true
                            }
                            lastWordText = ""
                            isHeader = false
                        } else
                            isHeader = true

                        // Items without a word view get a leading separator, except the first card
                        // of a multi-character source; with a one-character source even the first
                        // card gets one, in dark.
                        if (existingWordView == null && (sourceTitle.length == 1 || item != keys.first())) {
                            val verticalSeparator = View(context).apply {
                                if (sourceTitle.length == 1 && item == keys.first()) {
                                    setBackgroundColor(
                                        Utils.getColor(
                                            context,
                                            R.color.blueGrayDark
                                        )
                                    )
                                } else {
                                    setBackgroundColor(
                                        Utils.getColor(
                                            context,
                                            R.color.blueGrayLight
                                        )
                                    )
                                }
                                layoutParams = verticalSeparatorParams
                                // Applied after the branch above, so a continued item's separator
                                // is dark whichever colour was chosen there.
                                if (isContinued)
                                    setBackgroundColor(
                                        Utils.getColor(
                                            context,
                                            R.color.blueGrayDark
                                        )
                                    )
                            }
                            decompositionLayout.addView(verticalSeparator)
                        }

                        // From here on itemIsHeader describes this item: it chooses this card's
                        // margins and becomes the previous item's flag in the next iteration.
                        itemIsHeader = isHeader
                        isHeader = false

                        // Inflated without a parent; the card created below becomes its parent.
                        val scriptViewContainer =
                            inflater.inflate(R.layout.layout_component_item, null, false)

                        // When the fragment is not unlocked, the locked frame is shown with its
                        // own click listener, which gets argument 0.
                        if (!fragment.unlocked) {
                            val lockedFrame =
                                scriptViewContainer.findViewById<FrameLayout>(R.id.frame_locked)
                            lockedFrame.visibility = View.VISIBLE

                            lockedFrame.setOnClickListener(ItemDetailsContextFragmentClickListener(context, fragment, 0))
                        }

                        val character =
                            scriptViewContainer.findViewById<MaterialButton>(R.id.button_character)
                        character.text = cw!!.text

                        // The blue case is checked first, so it overrides dimming; otherwise
                        // dimmed items are medium blue-gray and the rest black.
                        if (cw!!.text == fragment.currentDrawingStudy.romanization)
                            character.setTextColor(Utils.getColor(context, R.color.blue))
                        else if (!cw!!.isDimmed) {
                            character.setTextColor(Utils.getColor(context, R.color.black))
                        } else {
                            character.setTextColor(Utils.getColor(context, R.color.blueGrayMedium))
                        }

                        character.setOnClickListener(ItemDetailsDecompositionClickListener(fragment, character, cw, 0))

                        val fullTitle =
                            scriptViewContainer.findViewById<TextView>(R.id.textview_full_title)
                        fullTitle.text = Utils.formatText(cw!!.buildPageText(context))

                        val primaryProgress =
                            scriptViewContainer.findViewById<CircularProgressBar>(R.id.primary_progress_bar)
                        primaryProgress.progress = cw!!.scorePercentA.toFloat()

                        // With writing or translation on, the primary ring is blue and shows
                        // scorePercentA, and tone or pronunciation adds the secondary ring with
                        // scorePercent. With only tone or pronunciation on, the primary ring is
                        // reused in gray for scorePercent and the secondary ring is hidden. With
                        // none of these on, both rings are hidden.
                        if (ApplicationController.instance.preferences.learnWriting ||
                            ApplicationController.instance.preferences.learnTranslation
                        ) {
                            primaryProgress.visibility = View.VISIBLE
                            primaryProgress.progressBarColor =
                                Utils.getColor(context, R.color.blue)
                        } else {
                            primaryProgress.visibility = View.GONE
                        }
                        val secondaryProgress =
                            scriptViewContainer.findViewById<CircularProgressBar>(R.id.secondary_progress_bar)

                        if (ApplicationController.instance.preferences.learnTone ||
                            ApplicationController.instance.preferences.learnPronunciation
                        ) {
                            if (primaryProgress.visibility == View.VISIBLE) {
                                secondaryProgress.visibility = View.VISIBLE
                                secondaryProgress.progress = cw!!.scorePercent.toFloat()
                            } else {
                                secondaryProgress.visibility = View.GONE
                                primaryProgress.visibility = View.VISIBLE
                                primaryProgress.progress = cw!!.scorePercent.toFloat()
                                primaryProgress.progressBarColor =
                                    Utils.getColor(context, R.color.gray)
                            }
                        } else
                            secondaryProgress.visibility = View.GONE
                        // Only small screens override the ring background colour; large screens
                        // keep what the inflated layout sets.
                        if (!Utils.isLargeScreen(context)) {
                            primaryProgress.backgroundProgressBarColor =
                                Utils.getColor(context, R.color.blueGray)
                            secondaryProgress.backgroundProgressBarColor =
                                Utils.getColor(context, R.color.blueGray)
                        }
                        // Rings chosen by the preferences above are kept for active, visible items
                        // and are hidden otherwise.
                        if (!(cw!!.isActive && cw!!.isVisible)) {
                            primaryProgress.visibility = View.GONE
                            secondaryProgress.visibility = View.GONE
                        }
                        val countTotal =
                            scriptViewContainer.findViewById<TextView>(R.id.text_count_total)
                        countTotal.text = cw!!.countTotal.toString()

                        val romanization =
                            scriptViewContainer.findViewById<TextView>(R.id.textview_romanization)
                        romanization.text = cw!!.romanization

                        val key = scriptViewContainer.findViewById<TextView>(R.id.textview_key)
                        key.text = cw!!.keyText

                        val folderPath =
                            scriptViewContainer.findViewById<TextView>(R.id.textview_folder_path)
                        // The folder path is shown in 〔〕 only when primary and secondary differ,
                        // coloured according to whether the item is dimmed; otherwise it is
                        // removed from the layout.
                        if (cw!!.primary != cw!!.secondary) {
                            folderPath.text = "〔" + cw!!.folderPath + "〕"
                            if (cw!!.isDimmed) folderPath.setTextColor(
                                Utils.getColor(context, R.color.blueGrayMedium)
                            ) else folderPath.setTextColor(
                                Utils.getColor(context, R.color.black)
                            )
                        } else
                            folderPath.visibility = View.GONE

                        if (cw!!.flagged) {
                            val flaggedIcon =
                                scriptViewContainer.findViewById<CardView>(R.id.imageview_flagged)
                            flaggedIcon.visibility = View.VISIBLE
                        }

                        // Header cards use the margin variants and the last key uses the last
                        // variants; for example, a header that is also the last card gets
                        // marginLastFrameParams.
                        var params: LinearLayout.LayoutParams? =
                            if (itemIsHeader) marginFrameParams else frameParams
                        if (item == keys.last())
                            params = if (itemIsHeader) marginLastFrameParams else lastFrameParams

                        val scriptFrame = CardView(context, null)
                        scriptFrame.setCardBackgroundColor(
                            Utils.getColor(context, R.color.homeScriptBackground)
                        )
                        scriptFrame.elevation = 0f
                        scriptFrame.radius = context.resources.getDimension(R.dimen.cardRadius)
                        scriptFrame.layoutParams = params
                        // The value named cornerRadius, 14 on large screens and 7 otherwise, is
                        // applied as elevation and replaces the 0f set above; the corner radius
                        // comes from R.dimen.cardRadius.
                        val cornerRadius = if (Utils.isLargeScreen(context)) 14f else 7f
                        ViewCompat.setElevation(scriptFrame, cornerRadius)
                        scriptFrame.addView(scriptViewContainer)
                        decompositionLayout.addView(scriptFrame)
                    }
                }
            } catch (ex: Exception) {
            }
        }
    }

    companion object {
        /**
         * Ignores clicks within 1000 ms of the last accepted one: a click at 5600 ms after one at
         * 5000 ms does nothing. An accepted click records the time, disables the button while
         * loadDetails runs and reports the item if loadDetails throws; the button is enabled again
         * in every case.
         */
        fun onWordButtonClick(fragment: ItemDetailsFragment, mbWord: MaterialButton, item: Translation, v: View) {
            if (SystemClock.elapsedRealtime() - fragment.lastClickTime < 1000) {
            } else {
                fragment.lastClickTime = SystemClock.elapsedRealtime()
                mbWord.isEnabled = false
                try {
                    fragment.loadDetails(item.text)
                } catch (ex: Exception) {
                    Utils.reportError(item)
                }
            }
            mbWord.isEnabled = true
        }

        fun onInfoClick(context: Context, fragment: ItemDetailsFragment, v: View) {
            val textFootnote: String = Utils.getString(context, R.string.details_description)
            // When the fragment has no activity, MainActivity.instance must be set, or the
            // non-null assertion throws before anything is copied.
            val activity: CustomActivity = fragment.activity ?: MainActivity.instance!!
            Utils.copyToClipboard(activity, textFootnote)
        }
    }
}
