/*
 * Runs one pronunciation question of a study session for a single character, either as a
 * four-choice quiz or as a flashcard that flips between a recto and a verso face. onCreateView
 * binds the views and calls loadItem, which loads every study row for the character, merges their
 * readings into one item and picks reading, listening or listening-to-meaning mode. In quiz mode
 * it then fills the four choices off the main thread and enables the buttons. A tap goes through
 * checkTranscription, which colours the answers, reveals the result through preCompleted and then
 * calls nextStep, either on a timer or when the continue view is tapped. An optional chronometer
 * drives a countdown bar and marks the answer as an error when the time runs out.
 */
package com.calderix.cantoneseguru.ui.study.session

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Chronometer
import android.widget.FrameLayout
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar
import com.google.android.material.button.MaterialButton
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.ApplicationController
import com.calderix.cantoneseguru.classes.CustomFragment
import com.calderix.cantoneseguru.classes.Utils
import compat.ApiHelper
import helpers.TextHelpers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.database.DrawingStudy
import kotlin.random.Random

/**
 * View references are nullable and are filled in onCreateView, so every method that runs before
 * the view exists sees nulls and mostly skips work through safe calls. The state shared between
 * the steps is the mode flags (isFlashcards, listen, translation), the picked item
 * (currentDrawingStudy), the correct choice index and the two error flags.
 */
class PronunciationFragment : CustomFragment() {

    /**
     * Static bridge for the chronometer callback, plus a reference to the fragment whose view was
     * created last.
     */
    companion object {
        /** The chronometer's tick, as ChronometerTickListener forwards it. */
        @JvmStatic
        fun onChronometerTick(target: PronunciationFragment, chronometer: Chronometer) {
            target.onChronometerTickHandler()
        }

        /**
         * Only onCreateView assigns this, so it points at the most recently created fragment,
         * which may already be stopped or destroyed.
         */
        @SuppressLint("StaticFieldLeak")
        var instance: PronunciationFragment? = null
    }

    /**
     * Its tick listener calls onChronometerTickHandler about once a second; startChronometer
     * resets its base to the current elapsedRealtime.
     */
    private var chronometer: Chronometer? = null
    /**
     * Countdown bar whose max is set in seconds by startChronometer: 4 in hard mode, 6 otherwise.
     */
    private var progressBarDelay: RoundCornerProgressBar? = null

    /**
     * Re-applies preferences to a question already on screen. It redraws the prompt through
     * showTranslation, then compares the cached delay flags with the current preferences and
     * touches the chronometer only when they differ.
     */
    fun invalidateDrawingView() {
        showTranslation()
        // A change of the hard flag only counts while the delay is enabled. For example, delay off
        // before and after with hard toggled leaves the timer alone, while delay on with hard
        // switched from false to true restarts it with max 4 instead of 6.
        if (delayEnabled != ApplicationController.instance.preferences.sessionAnswerDelay || ApplicationController.instance.preferences.sessionAnswerDelay && delayHard != ApplicationController.instance.preferences.sessionAnswerDelayHard) {
            delayEnabled = ApplicationController.instance.preferences.sessionAnswerDelay
            delayHard = ApplicationController.instance.preferences.sessionAnswerDelayHard
            if (delayEnabled) {
                // Stopping first and starting again resets the base to now, so the countdown
                // restarts from zero with the new max.
                stopChronometer()
                startChronometer()
            } else {
                stopChronometer()
            }
        }
    }

    private var cardViewContinue: CardView? = null
    private var buttonPronounce: MaterialButton? = null
    private var cardViewItem: CardView? = null
    private var textViewChinese: TextView? = null
    private var textViewTranscription: TextView? = null
    private var frameTranslation: FrameLayout? = null
    private var frameBackgroundTranslation1: FrameLayout? = null
    private var frameBackgroundTranslation2: FrameLayout? = null
    private var separatorTranslation: View? = null
    private var textViewTranslation: TextView? = null
    private var textViewTranslationDummy: TextView? = null
    private var frameTranscriptionButtons: FrameLayout? = null
    private var cardViewTranscriptions: FrameLayout? = null
    private var cardViewButton1: CardView? = null
    private var cardViewButton2: CardView? = null
    private var cardViewButton3: CardView? = null
    private var cardViewButton4: CardView? = null
    private var frameButton1: FrameLayout? = null
    private var frameButton2: FrameLayout? = null
    private var frameButton3: FrameLayout? = null
    private var frameButton4: FrameLayout? = null
    private var button1: TextView? = null
    private var button2: TextView? = null
    private var button3: TextView? = null
    private var button4: TextView? = null
    private var frameBackgroundButtons1: FrameLayout? = null
    private var frameBackgroundButtons2: FrameLayout? = null
    private var frameBackgroundButtons3: FrameLayout? = null
    private var frameBackgroundButtons4: FrameLayout? = null
    private var textViewContinue: FrameLayout? = null
    private var textView1: TextView? = null
    private var textView2: TextView? = null
    private var textView3: TextView? = null
    private var textView4: TextView? = null
    /**
     * Item passed in the "source" argument; only its chinese and saved fields are read, and
     * setTranslation dereferences it with !!, so the fragment needs that argument.
     */
    private var source: DrawingStudy? = null
    /**
     * Cached copy of the sessionAnswerDelay preference; invalidateDrawingView compares against it
     * to detect a change.
     */
    private var delayEnabled: Boolean = false
    /**
     * Cached copy of sessionAnswerDelayHard, compared in the same way.
     */
    private var delayHard: Boolean = false
    /**
     * Set once the countdown runs out. Nothing in this class resets it, and while it is true
     * loadItem does not restart the chronometer.
     */
    private var delayError: Boolean = false
    /**
     * True after a wrong choice or a timeout; it is passed to preNextStep and nextStep and blocks
     * automatic advancing.
     */
    private var error: Boolean = false

    /**
     * Switches between two card styles according to sessionCardColored. The coloured style shows
     * the background frames and replaces the translation frame and separators with a flat colour
     * at 10% alpha. The plain style hides the frames and uses the framed and dotted drawables at
     * full alpha. The pronounce button tint is set only when a context exists, and
     * buttonPronounce!! throws if that view was not found.
     */
    fun setColors() {
        if (ApplicationController.instance.preferences.sessionCardColored) {
            frameBackgroundTranslation1?.visibility = View.VISIBLE
            frameBackgroundTranslation2?.visibility = View.VISIBLE
            // Resource 0 removes the drawable, so the colour set afterwards is what shows.
            frameTranslation?.setBackgroundResource(0)
            separatorTranslation?.setBackgroundResource(0)
            separatorTranslation?.setBackgroundColor(Utils.getColor(context, R.color.memoryTest2))
            separatorTranslation?.alpha = 0.1f
            separatorTranslationVerso?.setBackgroundResource(0)
            separatorTranslationVerso?.setBackgroundColor(Utils.getColor(context, R.color.memoryTest2))
            separatorTranslationVerso?.alpha = 0.1f

            frameBackgroundButtons1?.visibility = View.VISIBLE
            frameBackgroundButtons2?.visibility = View.VISIBLE
            frameBackgroundButtons3?.visibility = View.VISIBLE
            frameBackgroundButtons4?.visibility = View.VISIBLE

            buttonPronounce?.backgroundTintList
            val activity = context
            if (activity != null) {
                ViewCompat.setBackgroundTintList(
                    buttonPronounce!!, ContextCompat.getColorStateList(
                        activity,
                        R.color.memoryTest2
                    )
                )
                buttonPronounce?.iconTint = ContextCompat.getColorStateList(
                    activity,
                    R.color.badgeText
                )
            }
        } else {
            // Plain style: the separators get their dotted drawables back and full opacity,
            // undoing the 0.1 alpha of the coloured style.
            frameBackgroundTranslation1?.visibility = View.GONE
            frameBackgroundTranslation2?.visibility = View.GONE
            frameTranslation?.setBackgroundResource(R.drawable.bg_translation_frame)
            separatorTranslation?.setBackgroundResource(R.drawable.bg_separator_dotted)
            separatorTranslation?.alpha = 1f
            separatorTranslationVerso?.setBackgroundResource(R.drawable.bg_separator_dotted)
            separatorTranslationVerso?.alpha = 1f
            frameBackgroundButtons1?.visibility = View.GONE
            frameBackgroundButtons2?.visibility = View.GONE
            frameBackgroundButtons3?.visibility = View.GONE
            frameBackgroundButtons4?.visibility = View.GONE
            val activity = context
            if (activity != null) {
                ViewCompat.setBackgroundTintList(
                    buttonPronounce!!, ContextCompat.getColorStateList(
                        activity,
                        R.color.wordButtonBackground
                    )
                )
                buttonPronounce?.iconTint = ContextCompat.getColorStateList(
                    activity,
                    R.color.colorTraditional
                )
            }
        }
    }

    /**
     * Starts as an empty item; setTranslation or setTranslationFlashcard replaces it with the
     * picked study row. That row then carries the merged transcription, types, hints and variants,
     * and every later step reads from it.
     */
    internal var currentDrawingStudy: DrawingStudy = DrawingStudy()

    private var layoutFlashcardRecto: ScrollView? = null
    private var textViewChineseRectoFlashcard: TextView? = null
    private var textViewTranscriptionRectoFlashcard: TextView? = null
    private var textViewTranslationRectoFlashcard: TextView? = null
    private var layoutFlashcardVerso: LinearLayout? = null
    private var textViewChineseVersoFlashcard: TextView? = null
    private var textViewTranscriptionVersoFlashcard: TextView? = null
    private var textViewTranslationVersoFlashcard: TextView? = null
    private var frameFlashcards: LinearLayout? = null
    private var frameFlashcardButtons: LinearLayout? = null
    private var buttonFlipFlashcard: MaterialButton? = null
    /**
     * Read from the "isFlashcards" argument; it picks the layout, the pronounce button id and
     * whether choices are loaded at all.
     */
    private var isFlashcards: Boolean = false
    /**
     * Each reverse() call flips its direction; its callback swaps which face is visible.
     */
    private var flipAnimation: FlipAnimation? = null

    private var frameBackgroundTranslation2Flashcard: FrameLayout? = null
    private var separatorTranslationVerso: View? = null
    /**
     * Copied from SessionActivity in onCreateView; these are the words that supply wrong answers.
     * A null list is treated as empty by loadChoices.
     */
    internal var availableWords: List<DrawingStudy>? = null
    private var word: String = ""
    /**
     * Index 0 to 3 of the button holding the right answer, or -1 before loadChoices runs. The
     * answer buttons stay disabled until loadChoices has set it.
     */
    private var correctTranscription: Int = -1
    /**
     * True when the prompt is spoken and the choices show characters (or meanings) instead of
     * readings.
     */
    internal var listen: Boolean = false
    /**
     * Only ever true together with listen; the choices then show meanings in smaller,
     * left-to-right text.
     */
    internal var translation: Boolean = false

    /**
     * Shared by the pronounce button and all four answer buttons, so a tap on any of them blocks
     * the others for one second.
     */
    private var lastClickTime: Long = 0
    /**
     * Created only in flashcard mode, so outside that mode the recto touch listener never flips
     * the card.
     */
    private var gestureDetector: GestureDetector? = null
    /**
     * Called once the choices are on screen; onDestroy replaces this and the other two callbacks
     * with no-ops, so late posted work does not reach the host.
     */
    var readyStep: () -> Unit = {}
    /**
     * Receives the error flag when the question is finished, from completed().
     */
    var nextStep: (wrong: Boolean) -> Unit = {}
    /**
     * Receives the error flag as soon as the answer is revealed, before any delay or continue tap.
     */
    var preNextStep: (wrong: Boolean) -> Unit = {}

    /**
     * Scope of the running choice loader; each loadChoices cancels the previous one so a stale
     * result cannot overwrite fresh choices.
     */
    private var coroutinScope: CoroutineScope? = null

    /**
     * Binds views, wires listeners for both layouts, applies the colour style and finally calls
     * loadItem. The order matters: loadItem relies on every view reference set above.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        instance = this

        // The safe casts give null when an argument is missing or of another type; isFlashcards
        // then falls back to false.
        source = arguments?.getSerializable("source") as? DrawingStudy
        isFlashcards = (arguments?.getSerializable("isFlashcards") as? Boolean) ?: false

        word = source?.chinese ?: ""
        // Snapshot of the session's word list, taken once per view creation.
        availableWords = SessionActivity.availableWords

        Utils.logEvent("pronunciation", "word", word)
        val view = inflater.inflate(R.layout.fragment_pronunciation, container, false)
        currentView = view

        progressBarDelay = view.findViewById(R.id.progressBarDelay)
        chronometer = currentView?.findViewById(R.id.chronometer)
        // The tick handler needs chronometer and progressBarDelay, both bound just above.
        chronometer?.setOnChronometerTickListener { onChronometerTickHandler() }

        cardViewItem = currentView?.findViewById(R.id.cardViewItem)
        cardViewTranscriptions = currentView?.findViewById(R.id.cardViewTranscriptions)

        textViewContinue = currentView?.findViewById(R.id.textViewContinue)
        // The view hides itself before completed() runs, so a second tap cannot call nextStep
        // twice.
        textViewContinue?.setOnClickListener {
            textViewContinue?.visibility = View.GONE
            completed()
        }
        cardViewContinue = currentView?.findViewById(R.id.cardViewContinue)

        // Elevation 14 on tablets and 7 otherwise, the same values used for the four answer cards
        // below.
        ViewCompat.setElevation(
            cardViewContinue!!,
            (if (Utils.isTablet(context)) 14 else 7).toFloat()
        )

        frameTranscriptionButtons = view.findViewById(R.id.frameTranscriptionButtons)

        cardViewButton1 = view.findViewById(R.id.cardViewButton1)
        ViewCompat.setElevation(
            cardViewButton1!!,
            (if (Utils.isTablet(context)) 14 else 7).toFloat()
        )
        cardViewButton2 = view.findViewById(R.id.cardViewButton2)
        ViewCompat.setElevation(
            cardViewButton2!!,
            (if (Utils.isTablet(context)) 14 else 7).toFloat()
        )
        cardViewButton3 = view.findViewById(R.id.cardViewButton3)
        ViewCompat.setElevation(
            cardViewButton3!!,
            (if (Utils.isTablet(context)) 14 else 7).toFloat()
        )
        cardViewButton4 = view.findViewById(R.id.cardViewButton4)
        ViewCompat.setElevation(
            cardViewButton4!!,
            (if (Utils.isTablet(context)) 14 else 7).toFloat()
        )
        frameButton1 = view.findViewById(R.id.frameButton1)
        frameButton2 = view.findViewById(R.id.frameButton2)
        frameButton3 = view.findViewById(R.id.frameButton3)
        frameButton4 = view.findViewById(R.id.frameButton4)
        button1 = view.findViewById(R.id.button1)
        button2 = view.findViewById(R.id.button2)
        button3 = view.findViewById(R.id.button3)
        button4 = view.findViewById(R.id.button4)
        // The answers stay disabled until loadChoices has filled them and chosen
        // correctTranscription.
        button1?.isEnabled = false
        button2?.isEnabled = false
        button3?.isEnabled = false
        button4?.isEnabled = false

        textView1 = view.findViewById(R.id.textView1)
        textView2 = view.findViewById(R.id.textView2)
        textView3 = view.findViewById(R.id.textView3)
        textView4 = view.findViewById(R.id.textView4)

        // Each layout has its own pronounce button; the other layout's button is never bound or
        // styled here.
        buttonPronounce = view.findViewById(if (!isFlashcards) R.id.buttonPronounce else R.id.buttonPronounceFlashcard)
        buttonPronounce?.setOnClickListener {
            // Throttle of one second across taps. For example, a tap at 5000 ms is accepted and
            // one at 5600 ms is dropped because 600 is below 1000.
            if (SystemClock.elapsedRealtime() - lastClickTime >= 1000L) {
                lastClickTime = SystemClock.elapsedRealtime()
                context?.let { Utils.speak(it, currentDrawingStudy.chinese) }
            }
        }

        // Button n (1 to 4) reports index n-1, which must match the order of textView1 to 4 and
        // cardViewButton1 to 4 used in loadChoices and checkTranscription.
        button1?.setOnClickListener {
            if (SystemClock.elapsedRealtime() - lastClickTime >= 1000L) {
                lastClickTime = SystemClock.elapsedRealtime()
                Utils.animateClick(cardViewButton1)
                checkTranscription(0)
            }
        }
        button2?.setOnClickListener {
            if (SystemClock.elapsedRealtime() - lastClickTime >= 1000L) {
                lastClickTime = SystemClock.elapsedRealtime()
                Utils.animateClick(cardViewButton2)
                checkTranscription(1)
            }
        }
        button3?.setOnClickListener {
            if (SystemClock.elapsedRealtime() - lastClickTime >= 1000L) {
                lastClickTime = SystemClock.elapsedRealtime()
                Utils.animateClick(cardViewButton3)
                checkTranscription(2)
            }
        }
        button4?.setOnClickListener {
            if (SystemClock.elapsedRealtime() - lastClickTime >= 1000L) {
                lastClickTime = SystemClock.elapsedRealtime()
                Utils.animateClick(cardViewButton4)
                checkTranscription(3)
            }
        }

        textViewChinese = view.findViewById(R.id.textViewChinese)
        textViewTranscription = view.findViewById(R.id.textViewTranscription)
        textViewTranslation = view.findViewById(R.id.textViewTranslation)
        textViewTranslationDummy = view.findViewById(R.id.textViewTranslationDummy)

        frameBackgroundTranslation1 = view.findViewById(R.id.frameBackgroundTranslation1)
        frameBackgroundTranslation2 = view.findViewById(R.id.frameBackgroundTranslation2)
        frameTranslation = view.findViewById(R.id.frameTranslation)
        separatorTranslation = view.findViewById(R.id.separatorTranslation)
        frameBackgroundButtons1 = view.findViewById(R.id.frameBackgroundButtons1)
        frameBackgroundButtons2 = view.findViewById(R.id.frameBackgroundButtons2)
        frameBackgroundButtons3 = view.findViewById(R.id.frameBackgroundButtons3)
        frameBackgroundButtons4 = view.findViewById(R.id.frameBackgroundButtons4)

        frameBackgroundTranslation2Flashcard = view.findViewById(R.id.frameBackgroundTranslation2Flashcard)
        separatorTranslationVerso = view.findViewById(R.id.separatorTranslationVerso)
        frameFlashcards = view.findViewById(R.id.frameFlashcards)
        layoutFlashcardRecto = view.findViewById(R.id.layoutFlashcardRecto)
        layoutFlashcardRecto?.setOnTouchListener { _, event ->
            // A recognised gesture on the recto side flips the card
            if (event != null && gestureDetector?.onTouchEvent(event) == true) {
                flip()
            }
            // Returning false leaves the touch unconsumed, so the ScrollView can still scroll.
            false
        }
        textViewChineseRectoFlashcard = view.findViewById(R.id.textViewChineseRectoFlashcard)
        textViewTranscriptionRectoFlashcard = view.findViewById(R.id.textViewTranscriptionRectoFlashcard)
        textViewTranslationRectoFlashcard = view.findViewById(R.id.textViewTranslationRectoFlashcard)
        layoutFlashcardVerso = view.findViewById(R.id.layoutFlashcardVerso)
        textViewChineseVersoFlashcard = view.findViewById(R.id.textViewChineseVersoFlashcard)
        textViewTranscriptionVersoFlashcard = view.findViewById(R.id.textViewTranscriptionVersoFlashcard)
        textViewTranslationVersoFlashcard = view.findViewById(R.id.textViewTranslationVersoFlashcard)
        frameFlashcardButtons = view.findViewById(R.id.frameFlashcardButtons)
        buttonFlipFlashcard = view.findViewById(R.id.buttonFlipFlashcard)

        val likeI: TextView? = view.findViewById(R.id.textViewPronounceLike)
        likeI?.text = "?"

        // Flashcard mode shows the card and its buttons, hides the keyboard button row and sets up
        // fling detection for the recto touch listener.
        if (isFlashcards) {
            frameFlashcards?.visibility = View.VISIBLE
            frameFlashcardButtons?.visibility = View.VISIBLE
            val layoutKbButtons: LinearLayout? = view.findViewById(R.id.layoutKbButtons)
            layoutKbButtons?.visibility = View.GONE
            gestureDetector = GestureDetector(activity, object : GestureDetector.SimpleOnGestureListener() {
                override fun onFling(
                    e1: MotionEvent?,
                    e2: MotionEvent,
                    velocityX: Float,
                    velocityY: Float
                ): Boolean {
                    // Any fling counts, whatever its direction or speed.
                    return true
                }
            })
        }

        buttonFlipFlashcard = view.findViewById(R.id.buttonFlipFlashcard)
        // The callback receives the direction: reversed shows the verso with a "show question"
        // label, otherwise the recto with a "show answer" label.
        flipAnimation = FlipAnimation { reversed ->
            if (reversed) {
                layoutFlashcardRecto?.visibility = View.GONE
                layoutFlashcardVerso?.visibility = View.VISIBLE
                buttonFlipFlashcard?.text = Utils.getString(context, R.string.flashcard_show_question)
            } else {
                layoutFlashcardRecto?.visibility = View.VISIBLE
                layoutFlashcardVerso?.visibility = View.GONE
                buttonFlipFlashcard?.text = Utils.getString(context, R.string.flashcard_show_answer)
            }
        }
        // flip() disables the flip button, and it is re-enabled only when the animation ends, so a
        // flip cannot start while another is running.
        flipAnimation!!.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                buttonFlipFlashcard?.isEnabled = true
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
        buttonFlipFlashcard?.setOnClickListener { flip() }

        // In flashcard mode, tapping the card or either translation text also flips it.
        if (isFlashcards) {
            cardViewItem?.setOnClickListener { flip() }
            textViewTranslationRectoFlashcard?.setOnClickListener { flip() }
            textViewTranslationVersoFlashcard?.setOnClickListener { flip() }
        }

        // setColors runs before loadItem, so the first render already uses the chosen card style.
        setColors()
        loadItem()
        return view
    }

    /**
     * Builds a merged item for a character without touching the views. It picks one row with
     * Utils.pickItem, marks every row as in session, records each row under its id in the picked
     * item's variants and joins their readings. Any exception causes one retry with retry false;
     * if that also fails an empty DrawingStudy is returned.
     */
    internal fun getItem(word: String, retry: Boolean = true): DrawingStudy {
        try {
            val items = ApplicationController.instance.database.loadStudiesForCharacter(word)

            val item: DrawingStudy = Utils.pickItem(items)

            item.inSession = true
            item.isPrimary = true
            var text = item.formattedTranscription()
            // Each row gets its index in the loaded list as position; a variant id already present
            // is not overwritten.
            items.forEachIndexed { index, currentItem ->
                currentItem.position = index
                currentItem.inSession = true
                if (!item.variants.containsKey(currentItem.id)) {
                    item.variants[currentItem.id] = currentItem
                }
                // This is a substring check, so a reading contained in the joined text is skipped.
                // For example, with text "ab", a row whose reading is "a" adds nothing, while "c"
                // gives "ab, c".
                if (!text.contains(currentItem.formattedTranscription())) {
                    text += ", " + currentItem.formattedTranscription()
                }
            }
            item.transcription = text

            return item
        } catch (ex: Exception) {
            if (retry) return getItem(word, false)
        }
        return DrawingStudy()
    }

    /**
     * Fills the four quiz choices. The wrong answers are computed on Dispatchers.Default, then a
     * post on the fragment view places the right answer at a random index, puts the three others
     * around it, enables the buttons, calls readyStep and, in listen mode, speaks the word.
     */
    private fun loadChoices() {
        // One time-seeded generator serves both the shuffle and the choice of the correct index.
        val randomizer = Random(System.currentTimeMillis())
        var transcription: CharSequence = ""
        var transcription1 = ""
        var transcription2 = ""
        var transcription3 = ""
        val context = context
        // Cancels the previous loader first, so only the newest scope can write into the views.
        coroutinScope?.cancel()
        val scope = CoroutineScope(Dispatchers.Main)
        coroutinScope = scope
        scope.launch {
            withContext(Dispatchers.Default) {
                // Other words of the session supply the wrong answers
                val choices = availableWords.orEmpty()
                    .filter { it.chinese != currentDrawingStudy.chinese }
                    .shuffled(randomizer)
                    .take(3)
                    .map {
                        // Distractor text follows the mode: meanings in translation mode,
                        // characters in listen mode, readings otherwise.
                        when {
                            translation -> it.getTranslation(context)
                            listen -> it.chinese
                            else -> it.transcription
                        }
                    }
                // With fewer than three other words the missing slots become empty strings. For
                // example, two other words leave transcription3 as "".
                transcription1 = choices.getOrElse(0) { "" }
                transcription2 = choices.getOrElse(1) { "" }
                transcription3 = choices.getOrElse(2) { "" }
            }
            // Runs after the background work on the view's thread; if currentView is null, nothing
            // is shown and the buttons stay disabled.
            currentView?.post {
                val list = mutableListOf(textView1, textView2, textView3, textView4)
                // Picks 0 to 3. For example, 2 puts the right answer on textView3.
                correctTranscription = randomizer.nextInt(list.size)

                // In reading mode the right answer is the merged transcription; in listen mode it
                // is the character.
                transcription =
                    if (!listen) {
                        currentDrawingStudy.transcription
                    } else {
                        currentDrawingStudy.chinese
                    }

                // In translation mode the right answer is the meaning, passed through
                // TextHelpers.removeWord with the character, and a lone bullet is removed as
                // elsewhere in this file.
                if (translation) {
                    val sequence =
                        TextHelpers.removeWord(currentDrawingStudy.getTranslation(context), currentDrawingStudy.chinese)
                    transcription = sequence
                    if (sequence.count {
                            it.toString() == "•"
                        } == 1
                    ) {
                        transcription = (transcription as String).replace("•", "")
                    }
                }
                if (!translation) {
                    list[correctTranscription]?.text = transcription
                } else {
                    list[correctTranscription]?.text = Utils.fromHtml(transcription as String)
                    list[correctTranscription]?.maxLines = 5
                    list[correctTranscription]?.textSize = 15f
                    list[correctTranscription]?.typeface = null
                    list[correctTranscription]?.textDirection = View.TEXT_DIRECTION_LTR
                }
                // Removing the correct view leaves the other three in their original order. For
                // example, with correct index 2, textView1, textView2 and textView4 receive
                // transcription1, 2 and 3.
                list.removeAt(correctTranscription)

                list.forEachIndexed { i, view ->
                    val text = when (i) {
                        0 -> transcription1
                        1 -> transcription2
                        else -> transcription3
                    }
                    transcription = text
                    view?.text = Utils.fromHtml(text)
                }

                // Enabled only now, so a tap can never be checked against an unset correct index.
                button1?.isEnabled = true
                button2?.isEnabled = true
                button3?.isEnabled = true
                button4?.isEnabled = true

                // Tells the host that the question is ready.
                readyStep.invoke()

                // In listen mode the prompt is audio, so it is spoken once the choices are
                // visible.
                if (listen && context != null) {
                    Utils.speak(context, currentDrawingStudy.chinese)
                }
            }
        }
    }

    /**
     * Fills the prompt at once. Choices, sizing and the timer are deferred to a post on the view,
     * so that setViewSize sees a laid-out width and height.
     */
    private fun loadItem() {
        if (!isFlashcards) {
            // Sets currentDrawingStudy, listen and translation, which loadChoices then reads.
            setTranslation()
        } else {
            setTranslationFlashcard()
        }
        currentView?.post {
            if (!isFlashcards) {
                loadChoices()
            }

            setViewSize()

            // After a timeout the chronometer is not restarted; otherwise the cached delay flags
            // are refreshed and the timer starts if the delay preference is on.
            if (!delayError) {
                delayHard = ApplicationController.instance.preferences.sessionAnswerDelayHard
                delayEnabled = ApplicationController.instance.preferences.sessionAnswerDelay
                if (ApplicationController.instance.preferences.sessionAnswerDelay) {
                    startChronometer()
                }
            }
        }
    }

    private var mediaPlayer: MediaPlayer? = null

    /**
     * Speaks the current character only when a context is available.
     */
    private fun playAudio() {
        context?.let {
            Utils.speak(it, currentDrawingStudy.chinese)
        }
    }

    /**
     * Handles one answer. It stops the timer, updates the listening bookkeeping in mixed mode,
     * disables the buttons, colours the picked and the correct cards, fades the others, reveals
     * the answer and then schedules either completed() or the continue view.
     */
    private fun checkTranscription(selectedTranscription: Int) {
        stopChronometer()
        // Type 2 is the mixed mode that decideListen resolves from sessionPronunciationAudio. A
        // word answered in listen mode gets "||word||" appended, and one answered in reading mode
        // has that marker removed. On the next review decideListen returns listen only when the
        // marker is absent, so the mode alternates.
        if (ApplicationController.instance.preferences.sessionPronunciationType == 2) {
            // Remembers which words were asked in listening mode
            if (!listen) {
                ApplicationController.instance.preferences.sessionPronunciationAudio =
                    ApplicationController.instance.preferences.sessionPronunciationAudio.replace(
                        "||" + currentDrawingStudy.chinese + "||", ""
                    )
            } else {
                ApplicationController.instance.preferences.sessionPronunciationAudio =
                    ApplicationController.instance.preferences.sessionPronunciationAudio + "||" + currentDrawingStudy.chinese + "||"
            }
            // Collapses the doubled separator that appears where two markers meet. For example,
            // "||a||" plus "||b||" gives "||a||||b||", which becomes "||a||b||".
            ApplicationController.instance.preferences.sessionPronunciationAudio =
                ApplicationController.instance.preferences.sessionPronunciationAudio.replace("||||", "||")
            ApplicationController.instance.preferences.save()
        }

        // Disabled again at once, so one question takes exactly one answer.
        button1?.isEnabled = false
        button2?.isEnabled = false
        button3?.isEnabled = false
        button4?.isEnabled = false

        if (selectedTranscription == correctTranscription) {
            val cardView = when (selectedTranscription) {
                0 -> cardViewButton1
                1 -> cardViewButton2
                2 -> cardViewButton3
                else -> cardViewButton4
            }
            cardView?.setCardBackgroundColor(Utils.getColor(context, R.color.answerCorrect))
        } else {
            val cardView = when (selectedTranscription) {
                0 -> cardViewButton1
                1 -> cardViewButton2
                2 -> cardViewButton3
                else -> cardViewButton4
            }
            cardView?.setCardBackgroundColor(Utils.getColor(context, R.color.answerWrong))
            val correctCardView = when (correctTranscription) {
                0 -> cardViewButton1
                1 -> cardViewButton2
                2 -> cardViewButton3
                else -> cardViewButton4
            }
            correctCardView?.setCardBackgroundColor(Utils.getColor(context, R.color.answerCorrect))
            error = true
        }
        // Builds the list with !!, so all four text views must exist; the right answer is shown in
        // bold.
        val correctView = mutableListOf(textView1!!, textView2!!, textView3!!, textView4!!)[correctTranscription]
        correctView.setTypeface(correctView.typeface, Typeface.BOLD)

        // Every frame except the right one is faded to 0.4 alpha, including a wrongly picked one.
        arrayOf(frameButton1, frameButton2, frameButton3, frameButton4).forEachIndexed { index, button ->
            if (index != correctTranscription && button != null) {
                button.alpha = 0.4f
            }
        }
        // A timeout makes even a right answer count as an error.
        if (!error) {
            error = delayError
        }

        // The answer is revealed before any advance is scheduled, and preNextStep is called from
        // there.
        preCompleted()

        // Automatic advance happens only for an answer that is right and in time. sessionNextDelay
        // 0, 1 and 2 map to 500, 1000 and 1500 ms, and 300 ms is added; for example, 1 gives 1300
        // ms. Otherwise the continue view appears after 150 ms and waits for a tap.
        if (ApplicationController.instance.preferences.sessionNextAutomatic && !error) {
            var delay: Long = when (ApplicationController.instance.preferences.sessionNextDelay) {
                0 -> 500L
                1 -> 1000L
                2 -> 1500L
                else -> 1000L
            }
            delay = if (ApplicationController.instance.preferences.sessionNextAutomatic) delay + 300 else 0
            currentView?.postDelayed({ completed() }, delay)
        } else {
            currentView?.postDelayed({ textViewContinue?.visibility = View.VISIBLE }, 150)
        }
    }

    /**
     * Hands the error flag to the host, which moves the session on.
     */
    private fun completed() {
        nextStep(error)
    }

    /**
     * Updates the countdown each tick. sec is the elapsed whole seconds modulo 60. The bar turns
     * to the difficult colour at max/2.5 and to the error colour at max/1.5. For example, with max
     * 6 these are 2.4 and 4, so second 3 is difficult and second 4 is error; with max 4 they are
     * 1.6 and about 2.67.
     */
    private fun onChronometerTickHandler() {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        // Uses !! on the chronometer, so this must only run while the view is bound.
        val sec: Int = ((elapsedRealtime - chronometer!!.base) / 1000 % 60).toInt()

        Utils.updateProgress(progressBarDelay!!, sec)

        if (sec.toDouble() >= (progressBarDelay?.max ?: 0f) / 1.5) {
            progressBarDelay?.setProgressColor(Utils.getColor(context, R.color.levelError))
        } else if (sec.toDouble() >= (progressBarDelay?.max ?: 0f) / 2.5) {
            progressBarDelay?.setProgressColor(Utils.getColor(context, R.color.levelDifficult))
        }

        // Checked 300 ms after the tick. Once the bar's progress has reached its max while the
        // delay is enabled, the timeout is recorded, the chronometer stops and all four cards take
        // the difficult colour.
        currentView?.postDelayed({
            // Time is up: the answer will count as an error
            if (delayEnabled) {
                if ((progressBarDelay?.progress ?: 0f) >= (progressBarDelay?.max ?: 0f)) {
                    delayError = true
                    chronometer?.stop()
                    cardViewButton1?.setCardBackgroundColor(Utils.getColor(context, R.color.levelDifficult))
                    cardViewButton2?.setCardBackgroundColor(Utils.getColor(context, R.color.levelDifficult))
                    cardViewButton3?.setCardBackgroundColor(Utils.getColor(context, R.color.levelDifficult))
                    cardViewButton4?.setCardBackgroundColor(Utils.getColor(context, R.color.levelDifficult))
                }
            }
        }, 300)
    }

    /**
     * Starts the countdown. Hard mode gives 2 plus 2, a 4-second max, and normal mode gives 4 plus
     * 2, a 6-second max. Progress and colour are reset, and the base is set to now so the tick
     * handler counts from zero.
     */
    private fun startChronometer() {
        val timeAdd = if (ApplicationController.instance.preferences.sessionAnswerDelayHard) 2f else 4f
        progressBarDelay?.visibility = View.VISIBLE
        progressBarDelay?.max = timeAdd + 2
        progressBarDelay?.progress = 0f
        progressBarDelay?.setProgressColor(Utils.getColor(context, R.color.masteryTest1))
        chronometer?.base = SystemClock.elapsedRealtime()
        chronometer?.start()
    }

    /**
     * Hides the bar as well as stopping, so a stopped timer never stays visible.
     */
    private fun stopChronometer() {
        progressBarDelay?.visibility = View.GONE
        chronometer?.stop()
    }

    /**
     * Shows the answer side of the prompt. Reading mode reveals the transcription. Listen mode
     * shows the character and transcription again, hides the pronounce button and, if enabled,
     * shows the formatted translation with the user's notes. Then preNextStep is called, and in
     * reading mode the word may be spoken.
     */
    private fun preCompleted() {
        if (!listen) {
            showTranscription()
        } else {
            textViewTranscription?.alpha = 1f
            textViewChinese?.alpha = 1f
            buttonPronounce?.visibility = View.GONE
            // Same formatting as showTranslation: a lone bullet is removed and the notes are
            // joined as HTML, with line breaks turned into <br>.
            if (ApplicationController.instance.preferences.sessionPronunciationShowTranslation) {
                var translation: String =
                    currentDrawingStudy.getTranslation(context)
                if (translation.count {
                        it.toString() == "•"
                    } == 1
                ) {
                    translation = translation.replace("•", "")
                }

                translation = translation.replace("•", "•")

                if (currentDrawingStudy.userNotes.length > 0) {
                    if (ApplicationController.instance.preferences.sessionPronunciationShowUserNotes) {
                        // On a plain card the notes follow the translation under a rule; on a
                        // coloured card they come first, above the rule.
                        if (!ApplicationController.instance.preferences.sessionCardColored) {
                            translation = translation + "<font color='" +
                                    Utils.getColorHex(context, R.color.colorMeaning) +
                                    "'><br>⎯⎯⎯⎯⎯<br>" +
                                    currentDrawingStudy.userNotes.replace("\n", "<br>").replace("\r", "<br>") +
                                    "</font>"
                        } else {
                            translation = "<font color='" +
                                    Utils.getColorHex(context, R.color.colorMeaning) +
                                    "'>" +
                                    currentDrawingStudy.userNotes.replace("\n", "<br>").replace("\r", "<br>") +
                                    "<br>⎯⎯⎯⎯⎯<br></font>" + translation
                        }
                    }
                }
                textViewTranslation?.text = Utils.fromHtml(translation)
                // The colour is copied from the hidden dummy view, undoing the hint colour set by
                // showTranslation.
                textViewTranslation?.setTextColor(textViewTranslationDummy!!.textColors)
                textViewTranslation?.textSize = 16f
                textViewTranslation?.fontFeatureSettings = null
            }
        }
        preNextStep.invoke(error)
        // In listen mode the word was already spoken when the choices appeared, so audio plays
        // here only in reading mode, when the preference allows it and the session has not
        // disabled listening.
        if (!listen) {
            if (ApplicationController.instance.preferences.sessionPronunciationHearAudio && !SessionActivity.listenDisabled) {
                playAudio()
            }
        }
    }

    /**
     * Disables the flip button until the animation ends, flips the direction and runs the
     * animation on the card.
     */
    private fun flip() {
        buttonFlipFlashcard?.isEnabled = false
        flipAnimation?.reverse()
        cardViewItem?.startAnimation(flipAnimation)
    }

    /**
     * Reveals the merged reading: on the quiz prompt with a 200 ms fade-in, or on the flashcard
     * verso with the recto copy hidden. Returns without effect when there is no context.
     */
    private fun showTranscription() {
        val context = context ?: return
        if (!isFlashcards) {
            textViewTranscription?.alpha = 1f
            textViewTranscription?.text = currentDrawingStudy.transcription
            textViewTranscription?.setTextColor(
                Utils.getColor(
                    context,
                    R.color.colorRomanization
                )
            )
            textViewTranscription?.textSize = 20f
            // The ApiHelper styling is applied only on API 26 and newer.
            if (Build.VERSION.SDK_INT >= 26) {
                textViewTranscription?.let { ApiHelper.styleAnswer(it) }
            }
            textViewTranscription?.fontFeatureSettings = null

            // Any running animation is cleared first so the fade always starts from the beginning.
            textViewTranscription?.clearAnimation()
            val anim: Animation = AnimationUtils.loadAnimation(context, R.anim.fade_in_text)
            anim.duration = 200
            textViewTranscription?.startAnimation(anim)
        } else {
            textViewTranscriptionRectoFlashcard?.visibility = View.GONE
            textViewTranscriptionVersoFlashcard?.visibility = View.VISIBLE
            textViewTranscriptionVersoFlashcard?.text = currentDrawingStudy.transcription
            textViewTranscriptionVersoFlashcard?.setTextColor(
                Utils.getColor(
                    context,
                    R.color.colorRomanization
                )
            )
            textViewTranscriptionVersoFlashcard?.textSize = 20f
            if (Build.VERSION.SDK_INT >= 26) {
                textViewTranscriptionVersoFlashcard?.let { ApiHelper.styleAnswer(it) }
            }
            textViewTranscriptionVersoFlashcard?.fontFeatureSettings = null
        }
    }

    /**
     * Prepares the quiz prompt. It loads all rows for the source character, picks one as
     * currentDrawingStudy and merges readings, types and hints from every row into it. It then
     * colours the character, decides listen and translation mode and renders the prompt through
     * showTranslation.
     */
    private fun setTranslation() {
        // Needs the "source" argument; a missing one throws here.
        val items = ApplicationController.instance.database.loadStudiesForCharacter(source!!.chinese)

        val item: DrawingStudy = Utils.pickItem(items)
        currentDrawingStudy = item

        item.isPrimary = true
        item.inSession = true

        word = item.chinese
        var text = item.formattedTranscription()
        // Separators are normalised before merging. For example, "noun|verb" becomes "noun, verb",
        // and " , " collapses to ", ".
        var types = currentDrawingStudy.type.replace("|", ", ").replace(" , ", ", ")
        var hints = currentDrawingStudy.hint.replace("|", ", ").replace(" , ", ", ")
        items.forEachIndexed { index, currentItem ->
            currentItem.position = index
            currentItem.inSession = true
            // Every row takes its saved flag from the source item, so the picked item's colour
            // below follows the source.
            currentItem.saved = source?.saved ?: false
            if (!currentDrawingStudy.variants.containsKey(currentItem.id)) {
                currentDrawingStudy.variants[currentItem.id] = currentItem
            }
            // Like the readings, types and hints are appended only when not already contained as a
            // substring of the joined text.
            if (!text.contains(currentItem.formattedTranscription())) {
                text += ", " + currentItem.formattedTranscription()
            }
            if (!types.contains(currentItem.type)) {
                types += ", " + currentItem.type
            }
            if (!hints.contains(currentItem.hint)) {
                hints += ", " + currentItem.hint
            }
        }
        currentDrawingStudy.transcription = text
        currentDrawingStudy.types = types
        currentDrawingStudy.hints = hints

        textViewChinese?.text = currentDrawingStudy.chinese
        if (!currentDrawingStudy.saved) {
            textViewChinese?.setTextColor(Utils.getColor(context, R.color.colorTraditional))
        } else {
            textViewChinese?.setTextColor(Utils.getColor(context, R.color.colorSimplified))
        }

        // Listening is forced off when the session disabled it or text to speech is not ready,
        // whatever decideListen chose.
        listen = decideListen()

        if (SessionActivity.listenDisabled || !ApplicationController.instance.ttsReady) {
            listen = false
        }
        translation = false
        if (listen) {
            // Listen style 0 keeps readings as choices, 1 always uses meanings, and any other
            // value uses meanings with a one in four chance, since nextBits(2) gives 0 to 3.
            translation = when (ApplicationController.instance.preferences.sessionPronunciationListenStyle) {
                0 -> false
                1 -> true
                else -> Random.nextBits(2) == 0
            }
        }

        showTranslation()
    }

    /**
     * Draws the question side of the prompt. The quiz shows a small-caps hint in the transcription
     * slot. In reading mode it shows either the formatted translation or a hint that hides the
     * character; in listen mode it shows the pronounce button and sizes the choice texts. The
     * flashcard fills both faces with the translation and shows either the character or the
     * pronounce button.
     */
    private fun showTranslation() {
        val context = context
        if (!isFlashcards) {
            textViewTranscription?.text = Utils.getString(context, R.string.show_translation_hint)
            textViewTranscription?.setTextColor(Utils.getColor(context, R.color.masteryTest1))
            textViewTranscription?.textSize = 13f
            if (Build.VERSION.SDK_INT >= 26) {
                textViewTranscription?.let { SessionApiHelper.styleLabel(it) }
            }
            textViewTranscription?.visibility = View.VISIBLE
            // "smcp" is the OpenType small-capitals feature; showTranscription sets it back to
            // null when the answer appears.
            textViewTranscription?.fontFeatureSettings = "smcp"

            if (!listen) {
                if (ApplicationController.instance.preferences.sessionPronunciationShowTranslation) {
                    textViewTranscription?.alpha = 1f
                    var translation: String =
                        currentDrawingStudy.getTranslation(context)

                    var count = 0
                    translation.forEach { c ->
                        if (c.toString() == "•") {
                            count++
                        }
                    }
                    // A single bullet is dropped
                    if (count == 1) {
                        translation = translation.replace("•", "")
                    }

                    translation = translation.replace("•", "•")
                    // Notes are added only when the item has notes and the preference is on; the
                    // plain or coloured card decides whether they go after or before the
                    // translation.
                    if (currentDrawingStudy.userNotes.length > 0) {
                        if (ApplicationController.instance.preferences.sessionPronunciationShowUserNotes) {
                            if (!ApplicationController.instance.preferences.sessionCardColored) {
                                translation = translation + "<font color='" +
                                        Utils.getColorHex(context, R.color.colorMeaning) +
                                        "'><br>⎯⎯⎯⎯⎯<br>" +
                                        currentDrawingStudy.userNotes.replace("\n", "<br>").replace("\r", "<br>") +
                                        "</font>"
                            } else {
                                translation = "<font color='" +
                                        Utils.getColorHex(context, R.color.colorMeaning) +
                                        "'>" +
                                        currentDrawingStudy.userNotes.replace("\n", "<br>").replace("\r", "<br>") +
                                        "<br>⎯⎯⎯⎯⎯<br></font>" + translation
                            }
                        }
                    }
                    textViewTranslation?.text = Utils.fromHtml(translation)
                    textViewTranslation?.setTextColor(textViewTranslationDummy!!.textColors)
                    textViewTranslation?.textSize = 16f
                    textViewTranslation?.fontFeatureSettings = null
                } else {
                    textViewChinese?.alpha = 0f
                    textViewTranscription?.alpha = 0f
                    textViewTranslation?.text = Utils.getString(context, R.string.show_translation_hint)
                    textViewTranslation?.setTextColor(Utils.getColor(context, R.color.masteryTest1))
                    textViewTranslation?.textSize = 13f
                    textViewTranslation?.fontFeatureSettings = "smcp"
                }
            } else {
                // Listen mode hides the character and its reading so that only the audio
                // identifies the word.
                buttonPronounce?.visibility = View.VISIBLE
                textViewChinese?.alpha = 0f
                textViewTranscription?.alpha = 0f

                textViewTranslation?.text = Utils.getString(context, R.string.listen_and_choose)
                textViewTranslation?.setTextColor(Utils.getColor(context, R.color.masteryTest1))
                textViewTranslation?.textSize = 13f
                textViewTranslation?.fontFeatureSettings = "smcp"

                context?.let { context ->
                    val size: Float = if (translation) 15f else 28f
                    if (translation) {
                        textView1?.maxLines = 5
                        textView2?.maxLines = 5
                        textView3?.maxLines = 5
                        textView4?.maxLines = 5
                    }

                    // Characters use the bundled Chinese font. A failure while loading it is
                    // swallowed, leaving the previous typeface, and each view is handled
                    // separately so one failure does not skip the others.
                    try {
                        if (!translation) {
                            textView1?.typeface = ResourcesCompat.getFont(context, R.font.chinese_font)
                        } else {
                            textView1?.typeface = null
                            textView1?.textDirection = View.TEXT_DIRECTION_LTR
                        }
                    } catch (e: Exception) {
                    }
                    textView1?.textSize = size
                    try {
                        if (!translation) {
                            textView2?.typeface = ResourcesCompat.getFont(context, R.font.chinese_font)
                        } else {
                            textView2?.typeface = null
                            textView2?.textDirection = View.TEXT_DIRECTION_LTR
                        }
                    } catch (e: Exception) {
                    }
                    textView2?.textSize = size
                    try {
                        if (!translation) {
                            textView3?.typeface = ResourcesCompat.getFont(context, R.font.chinese_font)
                        } else {
                            textView3?.typeface = null
                            textView3?.textDirection = View.TEXT_DIRECTION_LTR
                        }
                    } catch (e: Exception) {
                    }
                    textView3?.textSize = size
                    try {
                        if (!translation) {
                            textView4?.typeface = ResourcesCompat.getFont(context, R.font.chinese_font)
                        } else {
                            textView4?.typeface = null
                            textView4?.textDirection = View.TEXT_DIRECTION_LTR
                        }
                    } catch (e: Exception) {
                    }
                    textView4?.textSize = size
                }
            }
        } else {
            // Both recto texts start hidden; the translation returns only in reading mode with the
            // translation preference on.
            textViewTranscriptionRectoFlashcard?.visibility = View.GONE
            textViewTranslationRectoFlashcard?.visibility = View.GONE
            if (!listen) {
                if (ApplicationController.instance.preferences.sessionPronunciationShowTranslation) {
                    textViewTranslationRectoFlashcard?.alpha = 1f
                    textViewTranslationRectoFlashcard?.visibility = View.VISIBLE
                }
            }
            // The translation is formatted once and used on both faces, the verso always at full
            // opacity.
            var newTranslation: String =
                currentDrawingStudy.getTranslation(context)

            var count = 0
            newTranslation.forEach { c ->
                if (c.toString() == "•") {
                    count++
                }
            }
            if (count == 1) {
                newTranslation = newTranslation.replace("•", "")
            }

            newTranslation = newTranslation.replace("•", "•")

            if (currentDrawingStudy.userNotes.length > 0) {
                if (ApplicationController.instance.preferences.sessionPronunciationShowUserNotes) {
                    if (!ApplicationController.instance.preferences.sessionCardColored) {
                        newTranslation = newTranslation + "<font color='" +
                                Utils.getColorHex(context, R.color.colorMeaning) +
                                "'><br>⎯⎯⎯⎯⎯<br>" +
                                currentDrawingStudy.userNotes.replace("\n", "<br>").replace("\r", "<br>") +
                                "</font>"
                    } else {
                        newTranslation = "<font color='" +
                                Utils.getColorHex(context, R.color.colorMeaning) +
                                "'>" +
                                currentDrawingStudy.userNotes.replace("\n", "<br>").replace("\r", "<br>") +
                                "<br>⎯⎯⎯⎯⎯<br></font>" + newTranslation
                    }
                }
            }
            textViewTranslationRectoFlashcard?.text = Utils.fromHtml(newTranslation)
            textViewTranslationRectoFlashcard?.textDirection = View.TEXT_DIRECTION_LTR
            textViewTranslationRectoFlashcard?.setTextColor(textViewTranslationDummy!!.textColors)
            textViewTranslationRectoFlashcard?.textSize = 16f
            textViewTranslationRectoFlashcard?.fontFeatureSettings = null
            // On the recto, reading mode shows the character, and listen mode replaces it with the
            // pronounce button.
            if (!listen) {
                buttonPronounce?.visibility = View.GONE
                textViewChineseRectoFlashcard?.visibility = View.VISIBLE
            } else {
                buttonPronounce?.visibility = View.VISIBLE
                textViewChineseRectoFlashcard?.visibility = View.GONE
            }

            textViewTranslationVersoFlashcard?.alpha = 1f
            textViewTranslationVersoFlashcard?.text = Utils.fromHtml(newTranslation)
            textViewTranslationVersoFlashcard?.textDirection = View.TEXT_DIRECTION_LTR
            textViewTranslationVersoFlashcard?.setTextColor(textViewTranslationDummy!!.textColors)
            textViewTranslationVersoFlashcard?.textSize = 16f
            textViewTranslationVersoFlashcard?.fontFeatureSettings = null
        }
    }

    /**
     * Preference type 0 always listens and 1 never does. Any other value decides per word: a new
     * word (reviewTimestamp 0) listens with a one in four chance, and a reviewed word listens only
     * when its "||word||" marker is absent from sessionPronunciationAudio.
     */
    private fun decideListen(): Boolean {
        return if (ApplicationController.instance.preferences.sessionPronunciationType == 0) {
            true
        } else {
            if (ApplicationController.instance.preferences.sessionPronunciationType == 1) {
                false
            } else {
                if (currentDrawingStudy.reviewTimestamp == 0L) {
                    // New words pick the mode at random
                    val isListen = Random(System.currentTimeMillis()).nextBits(2) == 0
                    // A new word asked in reading mode gets a marker here; in quiz mode
                    // checkTranscription then removes it again after the answer.
                    if (!isListen) {
                        ApplicationController.instance.preferences.sessionPronunciationAudio =
                            ApplicationController.instance.preferences.sessionPronunciationAudio + "||" + currentDrawingStudy.chinese + "||"
                        ApplicationController.instance.preferences.save()
                    }
                    isListen
                } else {
                    !ApplicationController.instance.preferences.sessionPronunciationAudio.contains(
                        "||" + currentDrawingStudy.chinese + "||"
                    )
                }
            }
        }
    }

    /**
     * Flashcard counterpart of setTranslation, with the same merge and mode choice. It also writes
     * the character on both faces, sets the pronounce or listen hint, and fills the question and
     * answer sides at once through showTranslation and showTranscription. In listen mode it speaks
     * the word right away, since flashcards load no choices.
     */
    private fun setTranslationFlashcard() {
        val items = ApplicationController.instance.database.loadStudiesForCharacter(source!!.chinese)

        val item: DrawingStudy = Utils.pickItem(items)
        currentDrawingStudy = item

        item.isPrimary = true
        item.inSession = true

        word = item.chinese
        var text = item.formattedTranscription()
        var types = currentDrawingStudy.type.replace("|", ", ").replace(" , ", ", ")
        var hints = currentDrawingStudy.hint.replace("|", ", ").replace(" , ", ", ")
        items.forEachIndexed { index, currentItem ->
            currentItem.position = index
            currentItem.inSession = true
            currentItem.saved = source?.saved ?: false
            if (!currentDrawingStudy.variants.containsKey(currentItem.id)) {
                currentDrawingStudy.variants[currentItem.id] = currentItem
            }
            if (!text.contains(currentItem.formattedTranscription())) {
                text += ", " + currentItem.formattedTranscription()
            }
            if (!types.contains(currentItem.type)) {
                types += ", " + currentItem.type
            }
            if (!hints.contains(currentItem.hint)) {
                hints += ", " + currentItem.hint
            }
        }
        currentDrawingStudy.transcription = text
        currentDrawingStudy.types = types
        currentDrawingStudy.hints = hints

        textViewChineseRectoFlashcard?.text = currentDrawingStudy.chinese
        if (!currentDrawingStudy.saved) {
            textViewChineseRectoFlashcard?.setTextColor(Utils.getColor(context, R.color.colorTraditional))
        } else {
            textViewChineseRectoFlashcard?.setTextColor(Utils.getColor(context, R.color.colorSimplified))
        }

        textViewChineseVersoFlashcard?.text = currentDrawingStudy.chinese
        if (!currentDrawingStudy.saved) {
            textViewChineseVersoFlashcard?.setTextColor(Utils.getColor(context, R.color.colorTraditional))
        } else {
            textViewChineseVersoFlashcard?.setTextColor(Utils.getColor(context, R.color.colorSimplified))
        }

        listen = decideListen()

        if (SessionActivity.listenDisabled || !ApplicationController.instance.ttsReady) {
            listen = false
        }

        translation = false
        if (listen) {
            translation = when (ApplicationController.instance.preferences.sessionPronunciationListenStyle) {
                0 -> false
                1 -> true
                else -> Random.nextBits(2) == 0
            }
        }

        // The hint text follows the mode decided just above.
        val item2: TextView? = currentView?.findViewById(R.id.textViewPronounceHint)
        if (!listen) {
            item2?.text = Utils.getString(context, R.string.pronounce_hint)
        } else {
            item2?.text = Utils.getString(context, R.string.listen_hint)
        }

        showTranslation()

        showTranscription()

        if (listen) {
            context?.let {
                Utils.speak(it, currentDrawingStudy.chinese)
            }
        }
    }

    /**
     * Adjusts the layout once the view has a size; it returns without effect when there is no
     * context.
     */
    private fun setViewSize() {
        val context = context ?: return
        if (isFlashcards) {
            val frameFlashcards = currentView?.findViewById<GridLayout>(R.id.mainLayoutGrid)
            val frameFlashcardButtons = currentView?.findViewById<LinearLayout>(R.id.frameFlashcardButtonsGrid)

            // A missing grid counts as having two rows. When there is more than one row, the
            // button row is removed and the card gets the single remaining row with weight 1, with
            // 10 dp side and bottom margins and 2 dp on top. After that the grid has one row, so
            // later calls change nothing.
            if ((frameFlashcards?.rowCount ?: 2) > 1) {
                frameFlashcardButtons?.visibility = View.GONE
                frameFlashcards?.removeView(frameFlashcardButtons)
                frameFlashcards?.rowCount = 1
                val cardViewItemLayoutParams = cardViewItem?.layoutParams as? GridLayout.LayoutParams
                if (cardViewItemLayoutParams != null) {
                    cardViewItemLayoutParams.height = 0
                    cardViewItemLayoutParams.rowSpec = GridLayout.spec(0, 1.0f)
                    val toBottom = Utils.dpToPx(context, 10f).toInt()
                    cardViewItemLayoutParams.setMargins(
                        toBottom,
                        Utils.dpToPx(context, 2f).toInt(),
                        toBottom,
                        Utils.dpToPx(context, 10f).toInt()
                    )
                }
            }
        } else {
            // Width and height read 0 if the view is gone.
            val screenWidth = currentView?.width ?: 0
            val screenHeight = currentView?.height ?: 0
            val margin = Utils.dpToPx(context, 16f).toInt()
            // Dual-screen layout applies only when Utils.isDualScreen is true and half the view
            // height is over 1024 px.
            val isDualScreen =
                Utils.isDualScreen() && screenHeight / 2 > 1024
            // The card width is the shorter side minus 16 dp. For example, a 1080 by 2400 px view
            // with a 42 px margin gives 1038.
            val cardViewItemWidth =
                if (screenWidth > screenHeight) screenHeight - margin else screenWidth - margin
            if (isDualScreen) {
                // Two thirds of the card width, capped at 1024. For example, 1200 gives 800, which
                // becomes the card's width; the guide lines are made visible for this layout.
                val cardViewTranscriptionsHeight = (cardViewItemWidth / 1.5).toInt()
                currentView?.findViewById<View>(R.id.guideLine1)?.visibility = View.VISIBLE
                currentView?.findViewById<View>(R.id.guideLine2)?.visibility = View.VISIBLE
                currentView?.findViewById<View>(R.id.guideLine3)?.visibility = View.VISIBLE
                var maxHeight = if (cardViewTranscriptionsHeight > 1024) 1024 else cardViewTranscriptionsHeight
                if (1 <= screenHeight && screenHeight < 1025) {
                    maxHeight -= 130
                }
                val cardViewItemLayoutParams = cardViewItem?.layoutParams as? GridLayout.LayoutParams
                cardViewItemLayoutParams?.width = maxHeight
                val buttonsLayoutParams =
                    currentView?.findViewById<LinearLayout>(R.id.frameFlashcardButtonsGrid)?.layoutParams as? GridLayout.LayoutParams
            }
        }
    }

    /**
     * Stops the timer, swaps the host callbacks for no-ops so that delayed posts such as
     * completed() do nothing, and cancels the choice loader.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopChronometer()
        nextStep = { }
        preNextStep = { }
        readyStep = { }

        coroutinScope?.cancel()
    }

    /**
     * The countdown does not keep running while the fragment is stopped.
     */
    override fun onStop() {
        super.onStop()
        stopChronometer()
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        // No state is saved
    }
}
