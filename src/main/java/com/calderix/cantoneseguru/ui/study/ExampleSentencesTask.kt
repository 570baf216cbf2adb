/*
 * Loads example sentences for the fragment's current character off the main thread, then shows one
 * of them in the example card. run() must be called from a coroutine. It fills examples on
 * Dispatchers.Default and then posts postExampleSentenceUpdate to the view's UI thread. That
 * update highlights the character, builds a row of tappable word buttons and wires the more and
 * refresh buttons. The click handlers read and write state kept on ItemDetailsFragment, such as
 * lastClickTime, unlocked, exampleSentence and exampleId, and hand work back to its loadDetails
 * and setExampleSentences.
 */
package com.calderix.cantoneseguru.ui.study

import com.calderix.cantoneseguru.classes.ApplicationController
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.view.Gravity
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.LinearLayout.LayoutParams
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import com.google.android.material.button.MaterialButton
import com.calderix.cantoneseguru.MainActivity
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.Utils
import com.calderix.cantoneseguru.ui.reference.ReferenceDetailsActivity
import com.calderix.cantoneseguru.ui.reference.ReferenceDetailsPopupActivity
import app.database.ExampleSentence
import app.database.ReferenceType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

/**
 * examples is filled in place by run() and later pruned by postExampleSentenceUpdate, so the
 * caller's list changes. example, when not null, is the sentence to leave out of the next pick.
 */
class ExampleSentencesTask(
    var view: View,
    var examples: MutableList<ExampleSentence>,
    var fragment: ItemDetailsFragment,
    var example: ExampleSentence?,
    var context: Context
) {
    suspend fun run() {
        withContext(Dispatchers.Default) {
            loadExampleSentenceList(examples, fragment)
        }
        // withContext returns only after loading finishes, so the posted UI update always sees the
        // filled list, and the view changes run on the view's thread.
        view.post { postExampleSentenceUpdate(example, examples, fragment, context, view) }
    }

    fun onWordButtonClicked(fragment: ItemDetailsFragment, btn: MaterialButton, chinese: String, view: View) {
        // Ignores taps that come within 1000 ms of the last recorded one. For example, if the last
        // tap was at 5000 ms and this one is at 5600 ms, the difference is 600, so the tap is
        // skipped.
        if (SystemClock.elapsedRealtime() - fragment.lastClickTime >= 1000) {
            fragment.lastClickTime = SystemClock.elapsedRealtime()
            btn.isEnabled = false
            try {
                fragment.loadDetails(chinese)
            } catch (ex: Exception) {
                // The exception is dropped and only the word is logged.
                Utils.logError(chinese)
            }
        }
        // Runs on every path, so a throttled tap or a failed load still leaves the button enabled.
        btn.isEnabled = true
    }

    fun onReferenceButtonClicked(context: Context, fragment: ItemDetailsFragment, v: View) {
        if (fragment.unlocked) {
            // Falls back to MainActivity.instance when the fragment has no activity; the !! throws
            // if that is null too.
            val activity = fragment.activity ?: MainActivity.instance!!

            val i: Intent
            // Phones open a full reference screen and tablets open the popup variant; both get the
            // same extras.
            if (!Utils.isTablet()) {
                i = Intent(activity, ReferenceDetailsActivity::class.java)
            } else {
                i = Intent(activity, ReferenceDetailsPopupActivity::class.java)
            }
            i.putExtra("type", ReferenceType.HSKSentences)
            i.putExtra("search", fragment
                .currentDrawingStudy.character)
            activity.startActivity(i)
        } else {
            Utils.showMessage(fragment.activity
                ?: MainActivity.instance!!, Utils.getString(context,
                R.string.unlock_feature_message
            ))
        }
    }

    fun postExampleSentenceUpdate(
        example: ExampleSentence?,
        examples: MutableList<ExampleSentence>,
        fragment: ItemDetailsFragment,
        context: Context,
        view: View
    ) {
        try {
            var examplesList: MutableList<ExampleSentence> = examples
            // The sentence already shown is removed by id, so the next one picked differs from it.
            // Only in that case is the order shuffled; otherwise the loaded order decides the
            // first sentence.
            if (example != null) {
                // examplesList still aliases examples here, so this removal also changes the
                // caller's list before the shuffled copy replaces it.
                examplesList.removeAll { it.id == example.id }
                examplesList = examplesList.shuffled().toMutableList()
            }
            if (!examplesList.isEmpty() && ApplicationController.instance.preferences.showExample) {
                fragment.exampleSentence = examplesList[0].chinese
                // Wraps every occurrence of the character in a red font tag, so 好 in 你好嗎 becomes
                // 你<font …>好</font>嗎 before the HTML is parsed.
                val value = examplesList[0].chinese.replace(
                    fragment.currentDrawingStudy.character, "<font color='" +
                            Utils.getColorHex(context, R.color.red) + "'>" +
                            fragment.currentDrawingStudy.character + "</font>"
                )
                view.findViewById<TextView>(R.id.source_sentence).setText(Utils.fromHtml(value))
                view.findViewById<TextView>(R.id.source_sentence_pinyin).setText(
                    Utils.fromHtml(
                        Utils.stripMarkup(
                            examplesList[0].pinyin, false)
                    )
                )
                view.findViewById<TextView>(R.id.source_sentence_english).setText(Utils.fromHtml(examplesList[0].english))
                view.findViewById<TextView>(R.id.source_sentence_title).gravity = Gravity.START
                // Records which sentence is on screen for later refresh logic on the fragment.
                fragment.exampleId = examplesList[0].id
                val container = view.findViewById<LinearLayout>(R.id.example_container)
                container.setVisibility(View.VISIBLE)

                val list = mutableListOf<String>()
                val words = Utils.splitPinyin(examplesList[0].chinese)
                for (s in words) {
                    // Each token's text after its last "@" becomes the candidate word; for
                    // example, x@y@z gives z. Only candidates that are keys of pinyinIndex are
                    // kept.
                    var word = if (s.contains("@")) s.split("@").lastOrNull() ?: "" else ""
                    if (ApplicationController.instance.ado.pinyinIndex.containsKey(word)) list.add(word)
                }
                val chinese = list.distinct().toMutableList()

                val scroll = view.findViewById<HorizontalScrollView>(R.id.example_scroll)
                if (!chinese.isEmpty()) {
                    scroll.setVisibility(View.VISIBLE)
                    val lyt = view.findViewById<LinearLayout>(R.id.word_container)
                    // Clears buttons left from a previously shown sentence.
                    lyt.removeAllViews()
                    val lp = LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT
                    )
                    lp.setMargins(8, 0, 8, 0)
                    val lp2 = LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT
                    )
                    // Only the first button gets a 20 dp left margin, converted to pixels; the
                    // others use plain 8 px margins.
                    lp2.setMargins(Utils.dpToPx(context, 20f).toInt(), 0, 8, 0)
                    for (word in chinese.distinct()) {
                        val button: MaterialButton = MaterialButton(context, null)
                        button.setTextColor(Utils.getColorInt(context, R.color.teal_700))
                        button.setBackgroundColor(Utils.getColorInt(context, R.color.white))
                        button.setText(word)
                        button.setTypeface(
                            ResourcesCompat.getFont(
                                context,
                                R.font.noto_sans_tc_medium
                            )
                        )
                        button.setTextSize(18f)
                        button.setCornerRadius(context.getResources().getDimension(R.dimen.dialog_corner_radius)
                            .toInt()
                        )
                        button.setLayoutParams(if (lyt.getChildCount() == 0) lp2 else lp)
                        // Copies the loop value into a local so each click listener keeps its own
                        // word.
                        val chinese = word
                        button.setOnClickListener { onWordButtonClicked(fragment, button, chinese, it) }
                        lyt.addView(button)
                    }
                } else {
                    scroll.setVisibility(View.GONE)
                }
                var refresh = view.findViewById<MaterialButton>(R.id.more_example)
                // Both buttons appear only when another sentence can be offered: more than one
                // sentence remains, or one was already excluded.
                if (examplesList.size > 1 || example != null) {
                    refresh.setVisibility(View.VISIBLE)
                    refresh.setOnClickListener { onReferenceButtonClicked(context, fragment, it) }
                } else refresh.setVisibility(View.GONE)

                refresh = view.findViewById<MaterialButton>(R.id.help_study_based_on)
                if (examplesList.size > 1 || example != null) {
                    refresh.setVisibility(View.VISIBLE)
                    // The listener captures examplesList, whose first entry is the sentence now
                    // displayed.
                    refresh.setOnClickListener { onExampleRefreshClicked(fragment, view, examplesList, context, it) }
                } else refresh.setVisibility(View.GONE)

                val card = view.findViewById<CardView>(R.id.card)
                // Dark theme uses double the card elevation: 14 instead of 7.
                val elevation = (if (Utils.isDarkTheme(context)) 14 else 7).toFloat()
                ViewCompat.setElevation(card, elevation)
            } else  // Hide the example container if no example sentences are available or they are turned off
                view.findViewById<LinearLayout>(R.id.example_container)
                    .setVisibility(View.GONE)
        } catch (ex: Exception) {
        }
        // Runs after the try, so the spinner is hidden even when an exception was swallowed.
        view.findViewById<ProgressBar>(R.id.loading_example)
            .setVisibility(View.GONE)
    }

    fun onExampleRefreshClicked(
        fragment: ItemDetailsFragment,
        view: View,
        examples: MutableList<ExampleSentence>,
        context: Context,
        v: View
    ) {
        if (fragment.unlocked) {
            // Hands the fragment the sentence now displayed, which is the first entry of the list
            // built in postExampleSentenceUpdate.
            fragment.setExampleSentences(view, examples[0])
        } else {
            Utils.showMessage(
                fragment.activity ?: MainActivity.instance!!,
                Utils.getString(context, R.string.unlock_option_message)
            )
        }
    }

}

/**
 * Adds the examples of the fragment's current word (ExampleLoader) to examples.
 */
private fun loadExampleSentenceList(examples: MutableList<ExampleSentence>, fragment: ItemDetailsFragment) {
    // ExampleLoader receives a mutable reference holder; whatever list it holds after load() is
    // then appended to examples.
    val loaded = Ref.ObjectRef<MutableList<ExampleSentence>>()
    loaded.element = ArrayList()
    ExampleLoader(loaded, fragment).load()
    examples.addAll(loaded.element)
}
