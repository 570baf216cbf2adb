/*
 * Shows one study item during a session. It loads the matching study records for the passed-in
 * item and shows the word with its page text and notes. A single-character word gets stroke-order
 * cards; a longer word gets one card per component. Badges mark the skills that still need
 * practice. onCreateView reads the arguments and binds every view before calling loadCharacters.
 * That method runs setTranslation first, because it replaces word and currentDrawingStudy, which
 * the later steps read. The Continue button hands control back through the nextStep callback,
 * which the host assigns.
 */
package com.calderix.cantoneseguru.ui.study.session

import android.annotation.SuppressLint
import android.media.MediaPlayer
import android.os.Bundle
import android.os.SystemClock
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.database.SessionItem
import app.database.DrawingStudy as Translation
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.button.MaterialButton
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.ApplicationController
import com.calderix.cantoneseguru.classes.CustomFragment
import com.calderix.cantoneseguru.classes.Utils
import com.calderix.cantoneseguru.ui.study.classes.CharacterStrokeView
import com.calderix.cantoneseguru.ui.study.classes.WriterCharacter
import androidx.core.view.ViewCompat
import org.json.JSONObject

class LearningFragment : CustomFragment() {

    companion object {
        /**
         * Set in onCreateView, so it points at the most recently created fragment, together with
         * its views.
         */
        @SuppressLint("StaticFieldLeak")
        var instance: LearningFragment? = null
    }

    private var layoutMain: ScrollView? = null
    private var cardViewTranslation: CardView? = null
    private var cardViewStrokes: CardView? = null
    private var textViewWord: TextView? = null
    private var textViewTranslations: TextView? = null
    private var layoutCharacterStrokes: FlexboxLayout? = null
    private var layoutComponents: LinearLayout? = null
    private var cardViewPoints: CardView? = null
    private var framePoints: LinearLayout? = null

    private var badgeNew: LinearLayout? = null
    private var textViewNew: TextView? = null
    private var badgeWriting: LinearLayout? = null
    private var badgeTranslation: LinearLayout? = null
    private var badgeTone: LinearLayout? = null
    private var badgePronunciation: LinearLayout? = null
    private var buttonContinue: MaterialButton? = null

    /**
     * Never null once onCreateView has run, because a missing or mistyped argument falls back to
     * an empty Translation.
     */
    private var sourceItem: Translation? = null
    private var sessionItem: SessionItem? = null
    /**
     * Starts as the source item's text, then setTranslation overwrites it with
     * currentDrawingStudy.text. Every later length check uses that second value.
     */
    private var word: String = ""
    /**
     * Empty placeholder until setTranslation replaces it with the first loaded result.
     */
    private var currentDrawingStudy: Translation = Translation()
    /**
     * Elapsed-realtime timestamp of the last accepted Continue tap, used to drop repeated taps.
     */
    private var lastClickTime: Long = 0

    private var mediaPlayer: MediaPlayer? = null

    /**
     * Example: a word "好" of length 1 shows the strokes card and fills it, while "你好" of length 2
     * hides that card and builds component cards instead. An empty word shows neither, but
     * setPoints still runs.
     */
    private fun loadCharacters() {
        setTranslation()

        if (word.length == 1) cardViewStrokes?.visibility = View.VISIBLE
        else cardViewStrokes?.visibility = View.GONE

        // The non-null assertion needs onCreateView to have bound the strokes layout before this
        // call.
        if (word.length == 1) setCharacterStrokes(layoutCharacterStrokes!!, currentDrawingStudy)
        if (word.length > 1) setComponents()

        setPoints()
    }

    /**
     * Does nothing while the fragment has no context, for example when it is detached.
     */
    private fun playAudio() {
        context?.let { ctx ->
            Utils.speak(ctx, currentDrawingStudy.text)
        }
    }

    /**
     * Adds one card per stroke step, each holding a CharacterStrokeView for step 1, 2 and so on up
     * to the stroke count. When showCharacter is set, a card with index -1 and the accent colour
     * forced on goes first. Without a context it returns before adding anything.
     */
    private fun setCharacterStrokes(
        layoutStrokes: FlexboxLayout,
        character: Translation,
        showCharacter: Boolean = false
    ) {
        val context = context ?: return

        // Pairs the fragment's word field with the given item's stroke data parsed as JSON. A
        // malformed strokeData string makes JSONObject throw JSONException.
        val characterData = WriterCharacter(word, JSONObject(character.strokeData))

        // The cell size is 58dp on tablets and 40dp elsewhere, converted to whole pixels.
        val scale =
            Utils.dpToPx(context, if (Utils.isTablet()) 58F else 40F).toInt()

        val margins = Utils.dpToPx(context, 4f).toInt()
        // Each cell is the scale plus one margin on each side. Example at density 2 on a phone:
        // 80px plus 8px gives 88px, and dividing by 1.2 truncates to 73px.
        val layoutParams = ViewGroup.MarginLayoutParams(0, 0).apply {
            setMargins(margins, margins, margins, margins)
            width = scale + margins
            height = scale + margins
        }
        if (!Utils.isTablet()) {
            layoutParams.width = (layoutParams.width / 1.2).toInt()
            layoutParams.height = (layoutParams.height / 1.2).toInt()
        }
        val layoutParamsImage = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER
        }
        val layoutParamsText = ViewGroup.MarginLayoutParams(0, 0).apply {
            height = (layoutParams.width / 2)
            width = layoutParams.width / 2
        }
        if (showCharacter) {
            val strokeViewBackground = CharacterStrokeView(
                context, characterData, -1
            )
            strokeViewBackground.forceAccentColor = true
            // A character with no strokes gets no whole-character card.
            if (characterData.strokes.isNotEmpty()) {
                // Phones use half the medium corner radius; tablets use the full value.
                val cornerRadius =
                    context.resources.getDimension(R.dimen.expressive_corner_medium).let { radius ->
                        if (Utils.isTablet()) radius else radius / 2f
                    }
                val cardView =
                    CardView(requireContext()).apply {
                        setCardBackgroundColor(Utils.colorOf(context, R.color.surface_card))
                        elevation = 0f
                        radius = cornerRadius
                        // Every card built by this call shares the same layoutParams object.
                        this.layoutParams = layoutParams
                        addView(strokeViewBackground)
                    }
                layoutStrokes.addView(cardView)
            }
        }
        // With zero strokes the range 1..0 is empty, so no step cards are added.
        for (i in 1..characterData.strokes.size) {
            val strokeView = CharacterStrokeView(
                context, characterData, i
            )
            if (characterData.strokes.isNotEmpty()) {
                val cornerRadius =
                    context.resources.getDimension(R.dimen.expressive_corner_medium).let { radius ->
                        if (Utils.isTablet()) radius else radius / 2f
                    }
                val cardView =
                    CardView(requireContext()).apply {
                        setCardBackgroundColor(Utils.colorOf(context, R.color.surface_card))
                        elevation = 0f
                        radius = cornerRadius
                        this.layoutParams = layoutParams
                        addView(strokeView)
                    }
                layoutStrokes.addView(cardView)
            }
        }
    }

    /**
     * Builds a comma-separated list of component texts and loads the studies for them. It then
     * adds one card per remaining component to layoutComponents, each with page text, notes and,
     * for multi-character sources, stroke cards.
     */
    private fun setComponents() {
        val context = requireContext()

        // For a one-character source, the components come from keyText, with prefixValue in front
        // unless keyText already starts with it, and the source character removed. Otherwise the
        // source text is split into characters joined by ", ", so "你好" becomes "你, 好" before
        // separators are cleaned.
        var cleanedComponents = if ((sourceItem?.text ?: "").length == 1) {
            val cleanRegex = if (currentDrawingStudy.keyText.startsWith(currentDrawingStudy.prefixValue)) {
                currentDrawingStudy.keyText
            } else {
                currentDrawingStudy.prefixValue + currentDrawingStudy.keyText
            }.replace(sourceItem!!.text, "")
            Utils.cleanSeparators(cleanRegex, ",")
        } else {
            Utils
                .cleanSeparators(
                    (sourceItem?.text ?: "").toList().joinToString { it.toString() }, ",")
        }

        // Each component card gets an 8dp margin on every side.
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            setMargins(
                Utils.dpToPx(context, 8.0f).toInt(),
                Utils.dpToPx(context, 8.0f).toInt(),
                Utils.dpToPx(context, 8.0f).toInt(),
                Utils.dpToPx(context, 8.0f).toInt(),
            )
        }

        // Groups the found studies by their position in the word; the first study of each
        // position collects all studies of that position as related items.
        val studiesComponents = ApplicationController.instance.database.loadStudiesForCharacter(
            cleanedComponents, true, true
        )
            .map {
                // The key is a character offset in the joined string, not a list index. In "你, 好",
                // 你 maps to 0 and 好 maps to 3, and any text not found maps to -1.
                cleanedComponents.indexOf(it.text) to it
            }
            .groupBy { it.first }
            .mapValues { it.value.map { component -> component.second } }
            .mapValues { (_, value) ->
                val first = value.first()
                value.forEach {
                    // The first study of a group also stores itself. When two studies share a
                    // relatedKey, the later one overwrites the earlier.
                    first.relatedItems[it.relatedKey] = it
                }
                first
            }
            .filterValues {
                // Drops any group whose representative has the same text as the study on the page.
                it.text != currentDrawingStudy.text
            }
        // groupBy, mapValues and filterValues keep first-seen order, so cards follow the order of
        // the database results rather than the offsets.
        val componentsList = studiesComponents.keys.toList()

        val layoutInflater = LayoutInflater.from(context)
        for (component in componentsList) {
            val currentItem = studiesComponents[component]
            if (currentItem != null && currentItem.text != currentDrawingStudy.text) {
                val answerView = layoutInflater.inflate(R.layout.item_session, null, false)

                var textContent = currentItem.buildPageText(context)
                // Notes follow a line separator, with each "\n" and "\r" turned into "<br>". A
                // "\r\n" pair therefore gives two breaks.
                if (currentItem.notes.length > 0) {
                    val separator = "<br>⎯⎯⎯⎯⎯<br>"
                    val notesFormatted =
                        currentItem.notes.replace("\n", "<br>").replace("\r", "<br>")
                    textContent = "$textContent$separator$notesFormatted"
                }

                val textView = answerView.findViewById<TextView>(R.id.text_view_translations)!!
                textView.text = Utils.toHtml(textContent)

                if (Utils.isTablet()) {
                    textView.textSize = 16F
                }
                // Only a multi-character source draws strokes inside each component card, with the
                // whole-character card first. A one-character source hides the writing section
                // instead.
                if ((sourceItem?.text?.length ?: 0) > 1) {
                    val layoutStrokes = answerView.findViewById<FlexboxLayout>(R.id.layout_character_strokes)!!
                    setCharacterStrokes(layoutStrokes, currentItem, true)
                } else {
                    answerView.findViewById<LinearLayout>(R.id.layout_write)?.visibility = View.GONE
                }
                val cardView = CardView(context).apply {
                    setCardBackgroundColor(Utils.colorOf(context, R.color.surface_card))
                    elevation = 0f
                    radius = context.resources.getDimension(R.dimen.expressive_corner_medium)
                    this.layoutParams = layoutParams
                }
                // Cards get an elevation of 14 on wide screens and 7 otherwise, the same values
                // used for the page's own cards.
                val expressiveRadius = if (Utils.isWide(context)) 14F else 7F
                ViewCompat.setElevation(cardView, expressiveRadius)
                cardView.addView(answerView)
                layoutComponents?.addView(cardView)
            }
        }
    }

    // Flags every enabled skill that was never practised or whose recent results are worse,
    // and shows the points frame when anything is flagged.
    private fun setPoints() {
        var showTitlePoints = false

        // The "new" badge appears when maxLimit and sumAll are both zero, or whenever isNew is
        // false. In both cases none of the per-skill badges are checked.
        if ((currentDrawingStudy.maxLimit == 0L && currentDrawingStudy.sumAll == 0L) || !currentDrawingStudy.isNew) {
            badgeNew?.visibility = View.VISIBLE
            showTitlePoints = true
        } else {
            if (ApplicationController.instance.preferences.learnWriting) {
                // Each enabled skill is flagged in three cases: all four of its counters are zero,
                // its low count exceeds its limit, or its total exceeds its bonus. Example: limitA
                // 3 and lowA 5 shows the writing badge.
                if (currentDrawingStudy.limitA == 0L && currentDrawingStudy.lowA == 0L && currentDrawingStudy.bonusA + currentDrawingStudy.totalA == 0L) {
                    badgeWriting?.visibility = View.VISIBLE
                    showTitlePoints = true
                } else if (currentDrawingStudy.lowA > currentDrawingStudy.limitA) {
                    badgeWriting?.visibility = View.VISIBLE
                    showTitlePoints = true
                } else if (currentDrawingStudy.totalA > currentDrawingStudy.bonusA) {
                    badgeWriting?.visibility = View.VISIBLE
                    showTitlePoints = true
                }
            }

            if (ApplicationController.instance.preferences.learnTranslation) {
                if (currentDrawingStudy.limitB == 0L && currentDrawingStudy.lowB == 0L && currentDrawingStudy.bonusB + currentDrawingStudy.totalB == 0L) {
                    badgeTranslation?.visibility = View.VISIBLE
                    showTitlePoints = true
                } else if (currentDrawingStudy.lowB > currentDrawingStudy.limitB) {
                    badgeTranslation?.visibility = View.VISIBLE
                    showTitlePoints = true
                } else if (currentDrawingStudy.totalB > currentDrawingStudy.bonusB) {
                    badgeTranslation?.visibility = View.VISIBLE
                    showTitlePoints = true
                }
            }

            if (ApplicationController.instance.preferences.learnTone) {
                // Tone uses timeStartC where the other skills use their limit, and limitC where
                // they use their bonus.
                if (currentDrawingStudy.timeStartC == 0L && currentDrawingStudy.lowC == 0L && currentDrawingStudy.limitC + currentDrawingStudy.totalC == 0L) {
                    badgeTone?.visibility = View.VISIBLE
                    showTitlePoints = true
                } else if (currentDrawingStudy.lowC > currentDrawingStudy.timeStartC) {
                    badgeTone?.visibility = View.VISIBLE
                    showTitlePoints = true
                } else if (currentDrawingStudy.totalC > currentDrawingStudy.limitC) {
                    badgeTone?.visibility = View.VISIBLE
                    showTitlePoints = true
                }
            }

            if (ApplicationController.instance.preferences.learnPronunciation) {
                if (currentDrawingStudy.limitD == 0L && currentDrawingStudy.lowD == 0L && currentDrawingStudy.bonusD + currentDrawingStudy.totalD == 0L) {
                    badgePronunciation?.visibility = View.VISIBLE
                    showTitlePoints = true
                } else if (currentDrawingStudy.lowD > currentDrawingStudy.limitD) {
                    badgePronunciation?.visibility = View.VISIBLE
                    showTitlePoints = true
                } else if (currentDrawingStudy.totalD > currentDrawingStudy.bonusD) {
                    badgePronunciation?.visibility = View.VISIBLE
                    showTitlePoints = true
                }
            }
        }

        // The frame is only ever switched to visible here, never back to gone.
        if (showTitlePoints) {
            framePoints?.visibility = View.VISIBLE
        }
    }

    private fun setTranslation() {
        // The third argument is true only for a one-character source. The non-null assertions
        // depend on onCreateView having set sourceItem.
        val results =
            ApplicationController.instance.database.loadStudiesForCharacter(
                sourceItem!!.text, false, (sourceItem!!.text.length == 1)
            )

        // Marks the chosen study active and not selected before its text becomes the page's word.
        currentDrawingStudy = Utils.firstItem(results)
        currentDrawingStudy.selected = false
        currentDrawingStudy.active = true

        word = currentDrawingStudy.text

        textViewWord?.text = word

        // The word colour comes from the study's marked flag, which is read before the loop below
        // sets marked on the results.
        if (!currentDrawingStudy.marked) {
            textViewWord?.setTextColor(Utils.colorOf(context, R.color.expressive_on_secondary_container))
        }
        else {
            textViewWord?.setTextColor(Utils.colorOf(context, R.color.expressive_tertiary))
        }
        // Each result records its list position in orderIndex and copies the source item's marked
        // flag. It is added to relatedItems only if its key is absent, so the first result with a
        // key wins.
        results.forEachIndexed { index, item ->
            item.orderIndex = index
            item.marked = sourceItem != null && sourceItem?.marked == true
            if (!currentDrawingStudy.relatedItems.containsKey(item.relatedKey)) {
                currentDrawingStudy.relatedItems[item.relatedKey] = item
            }
        }

        var translations = currentDrawingStudy.buildPageText(context)

        // A single bullet is removed; with two or more, every bullet is kept.
        val dotCount = translations.count { it.toString() == "•" }
        if (dotCount == 1) {
            translations = translations.replace("•", "")
        }

        if (currentDrawingStudy.notes.length > 0) {
            // Notes are drawn in the muted colour and placed after the translations with a
            // separator line. With sessionShowUserNotesFirst set, they go before them instead.
            translations = if (!ApplicationController.instance.preferences.sessionShowUserNotesFirst) {
                "$translations<font color='${
                    Utils.colorHex(context, R.color.text_muted)
                }'><br>⎯⎯⎯⎯⎯<br>${
                    currentDrawingStudy.notes.replace("\n", "<br>")
                        .replace("\r", "<br>")
                }</font>"
            } else {
                "<font color='${
                    Utils.colorHex(context, R.color.text_muted)
                }'>${
                    currentDrawingStudy.notes.replace("\n", "<br>")
                        .replace("\r", "<br>")
                }<br>⎯⎯⎯⎯⎯<br></font>$translations"
            }
        }

        textViewTranslations?.text = Utils.toHtml(translations)

        // Text containing a circled digit one is aligned to the start. This never resets the
        // gravity otherwise.
        if (currentDrawingStudy.buildPageText(context).contains('①')) textViewTranslations?.gravity =
            Gravity.START

        // The word is spoken automatically unless SessionActivity.listenDisabled is set.
        if (!SessionActivity.listenDisabled) {
            playAudio()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Binds views first and calls loadCharacters last, because that call writes into the views
        // looked up here.
        instance = this

        sourceItem = (arguments?.getSerializable("source") as? Translation) ?: Translation()
        sessionItem = arguments?.getSerializable("sessionItem") as? SessionItem

        word = sourceItem?.text ?: ""

        // Logs the source text before setTranslation can replace word.
        Utils.logEvent("learning", "word", word)

        val page = inflater.inflate(R.layout.page_learning, container, false)

        currentView = page

        layoutMain = currentView?.findViewById(R.id.layout_main)

        if  (Utils.isTablet()) {
            // Tablets get 50dp of horizontal padding on both sides of the scroll view.
            layoutMain?.setPadding(Utils.dpToPx(requireContext(), 50f).toInt(), 0, Utils.dpToPx(requireContext(), 50f).toInt(), 0)
        }

        cardViewTranslation =
            currentView?.findViewById(R.id.card_view_translation)
        // The non-null assertion throws if the layout has no card_view_translation view. The same
        // holds for the strokes and points cards below.
        ViewCompat.setElevation(cardViewTranslation!!, if (Utils.isWide(context)) 14F else 7F)

        textViewWord = page.findViewById(R.id.text_view_word)
        textViewTranslations = page.findViewById(R.id.text_view_translations)

        cardViewStrokes =
            currentView?.findViewById(R.id.card_view_strokes)
        ViewCompat.setElevation(cardViewStrokes!!, if (Utils.isWide(context)) 14F else 7F)
        layoutCharacterStrokes =
            currentView?.findViewById(R.id.layout_character_strokes)

        layoutComponents = page.findViewById(R.id.layout_components)

        cardViewPoints =
            currentView?.findViewById(R.id.card_view_points)
        ViewCompat.setElevation(cardViewPoints!!, if (Utils.isWide(context)) 14F else 7F)
        framePoints = page.findViewById(R.id.frame_achievement_points)

        badgeNew = page.findViewById(R.id.badge_new)
        textViewNew = page.findViewById(R.id.text_view_badge_new)
        // The character wording is chosen when the source text has length 1, and also when the
        // text is null, because of the default of 1.
        textViewNew?.text = Utils.toHtml(
            Utils.getStringRes(
                context,
                if ((sourceItem?.text?.length ?: 1) == 1) R.string.string_character_not_studied_text
                else R.string.string_not_studied_text
            )
        )

        badgeWriting = page.findViewById(R.id.badge_writing)
        badgeTranslation = page.findViewById(R.id.badge_translation)
        badgeTone = page.findViewById(R.id.badge_tone)
        badgePronunciation = page.findViewById(R.id.badge_pronunciation)

        buttonContinue = page.findViewById(R.id.button_continue)
        buttonContinue?.setOnClickListener {
            onContinueClick(it)
        }
        // On tablets the views with the f_badge ids are made visible.
        if  (Utils.isTablet()) {
            currentView?.findViewById<View>(R.id.f_badge_new)?.visibility = View.VISIBLE
            currentView?.findViewById<View>(R.id.f_badge_writing)?.visibility = View.VISIBLE
            currentView?.findViewById<View>(R.id.f_badge_translation)?.visibility = View.VISIBLE
            currentView?.findViewById<View>(R.id.f_badge_tone)?.visibility = View.VISIBLE
            currentView?.findViewById<View>(R.id.f_badge_pronunciation)?.visibility = View.VISIBLE
        }
        loadCharacters()

        return page
    }

    // Ignores taps that come less than a second after the previous one.
    private fun onContinueClick(view: View) {
        // Taps within 1000 ms of the last accepted tap are dropped without moving lastClickTime.
        // Example: an accepted tap at 5000 ms makes a tap at 5600 ms a no-op, while one at 6000 ms
        // goes through.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) return
        lastClickTime = SystemClock.elapsedRealtime()

        // Hiding the button allows one accepted advance; nothing here shows it again.
        buttonContinue?.visibility = View.GONE

        nextStep()
    }

    /**
     * No-op by default, so Continue does nothing until a host assigns a callback.
     */
    var nextStep: () -> Unit = { }

    /**
     * Saves nothing and does not call the superclass implementation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Replaces any assigned callback, so a later invocation does nothing.
        nextStep = {}
    }
}
