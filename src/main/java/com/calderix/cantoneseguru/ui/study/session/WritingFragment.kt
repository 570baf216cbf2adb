/*
 * Runs one handwriting exercise for a word. Arguments supply the study item and exercise type; the
 * fragment loads per-character stroke data from the database, builds a row of per-character
 * placeholders, and hands each character in turn to a DrawingView for tracing. Scoring comes back
 * through callbacks installed on the DrawingView (scoreCompleted, preCompleted, completed), which
 * update placeholders and progress and eventually call preNextStep so the host can move on.
 * WritingTraining mode owns a toolbar, an options menu and a progress ring; Writing mode hides
 * those and may run a chronometer answer timer whose overrun counts as an error. loadCharacters
 * must run before loadCharacter, which indexes into the characters and placeholders that
 * loadCharacters fills.
 */
package com.calderix.cantoneseguru.ui.study.session

import app.database.EasingInterpolator
import app.database.DrawingStudy as Translation
import helpers.MenuHelper

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.ApplicationController
import com.calderix.cantoneseguru.classes.CustomActivity
import com.calderix.cantoneseguru.classes.CustomFragment
import app.database.ExerciseType
import com.calderix.cantoneseguru.classes.Utils
import com.calderix.cantoneseguru.ui.study.classes.CharacterStrokeView
import com.calderix.cantoneseguru.ui.study.classes.DrawingView
import com.calderix.cantoneseguru.ui.study.classes.WriterCharacter
import com.calderix.cantoneseguru.views.SettingsSession
import android.annotation.SuppressLint
import android.content.res.Configuration
import android.graphics.Path
import android.media.MediaPlayer
import android.os.Bundle
import android.os.SystemClock
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Chronometer
import android.widget.FrameLayout
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.drawerlayout.widget.DrawerLayout
import org.json.JSONObject

/**
 * View references are nullable fields bound in onCreateView. Most uses go through ?., so a view
 * absent from the inflated layout is passed over, while the !! uses require the view to exist.
 */
class WritingFragment : CustomFragment() {

    /**
     * Static entry points let listener classes call back into a given fragment. instance is set in
     * onCreateView and onDestroy does not clear it, so it keeps the latest fragment until another
     * replaces it.
     */
    companion object {
        /** The chronometer's tick, as ChronometerTickListener forwards it. */
        @JvmStatic
        fun onChronometerTick(target: WritingFragment, chronometer: Chronometer) {
            target.onChronometerTickHandler()
        }

        /** A flashcard placeholder's tap: shows that character. OptionClickListener forwards it. */
        @JvmStatic
        fun onPlaceholderClicked(target: WritingFragment, index: Int, view: View) {
            // Only the index changes here; updateFlashcard then reselects the placeholder and
            // loads its drawing into the shared DrawingView.
            target.characterIndex = index
            target.updateFlashcard()
        }

        @SuppressLint("StaticFieldLeak")
        var instance: WritingFragment? = null
    }

    private var activity: CustomActivity? = null
    private var drawerLayout: DrawerLayout? = null
    /**
     * Its callback receives whether the card is now flipped, and onCreateView switches between the
     * Chinese and English sides on that flag.
     */
    internal var flipAnimation: FlipAnimation? = null
    /**
     * Either the main drawing view or the flashcard one, chosen by isFlashcards in onCreateView.
     */
    internal var drawingView: DrawingView? = null

    /**
     * Answer-timer bar: startChronometer sets max to the allowed seconds, and each tick sets
     * progress to the seconds elapsed.
     */
    private var progressBarDelay: RoundCornerProgressBar? = null
    private var chronometer: Chronometer? = null
    /**
     * Training progress counted in tenths: each word adds or removes 10, and max is the
     * stroke-count setting times 10.
     */
    internal var progressBar: CircularProgressBar? = null
    private var textViewProgress: TextView? = null
    private var textViewContinue: TextView? = null
    private var buttonCorrect: MaterialButton? = null
    private var buttonIncorrect: MaterialButton? = null
    private var buttonCancelStrokes: MaterialButton? = null
    private var buttonClearStrokes: MaterialButton? = null
    private var layoutProgressErrors: FrameLayout? = null
    private var progressBarErrors: CircularProgressBar? = null
    private var textViewProgressErrors: TextView? = null
    private var layoutProgressCount: FrameLayout? = null
    private var progressBarCount: CircularProgressBar? = null
    private var textViewProgressCount: TextView? = null
    private var frameDetectionButtons: LinearLayout? = null
    private var frameBackgroundTranslation1: FrameLayout? = null
    private var frameBackgroundTranslation2: FrameLayout? = null
    private var frameTranslation: FrameLayout? = null
    private var separatorTranslation: View? = null
    private var frameBackgroundDrawing: FrameLayout? = null
    private var frameFlashcards: FrameLayout? = null
    private var frameFlashcardButtons: LinearLayout? = null
    private var imageViewHand: ImageView? = null

    private var layoutProgress: FrameLayout? = null
    private var layoutMain: FrameLayout? = null

    private var buttonNextFlashcard: MaterialButton? = null
    private var buttonPreviousFlashcard: MaterialButton? = null
    private var buttonFlipFlashcard: MaterialButton? = null
    private var flashcardStrokes: FlexboxLayout? = null

    /**
     * Writing is the graded step inside a session; WritingTraining is the standalone screen with
     * toolbar and menu. onCreateView overwrites this from the arguments.
     */
    internal var module = ExerciseType.Writing
    private var isFlashcards = false

    private var toolbar: Toolbar? = null
    private var cardViewDrawing: CardView? = null
    private var cardViewTranslation: CardView? = null
    private var textViewHelp: TextView? = null
    private var character: WriterCharacter? = null
    /**
     * One Translation per character of word. Characters without a study get an empty Translation,
     * so indices stay aligned with placeholders.
     */
    private var characters: MutableList<Translation>? = null
    /**
     * The study chosen in setTranslation; its chinese text is what audio plays, and its counters
     * decide the hints and repeat count.
     */
    private var currentDrawingStudy = Translation()
    private var settings: SettingsSession? = null
    private var mediaPlayer: MediaPlayer? = null

    /**
     * delayEnabled and delayHard cache the preferences so invalidateDrawingView can detect a
     * change. delayError latches once the timer runs out, stays true for this fragment, and stops
     * loadCharacter from restarting the timer.
     */
    private var delayEnabled = false
    private var delayHard = false
    private var delayError = false
    /**
     * In Writing mode, how many times the whole word must be written before preNextStep fires;
     * writingCount counts the completions.
     */
    internal var writingMax = 0
    internal var writingCount = 0
    /**
     * Starts as the source's chinese text; setTranslation overwrites it with the selected study's
     * chinese before the placeholders are built.
     */
    private var word = ""
    /**
     * Shared index into word, characters and placeholders for the character currently drawn or
     * shown.
     */
    internal var characterIndex = 0
    internal var source: Translation? = null
    /**
     * Sticky for the word: once true, through a wrong character or a timeout, preCompleted stops
     * recomputing it.
     */
    internal var error = false
    /**
     * When true, loadCharacter turns every writing hint off and setTranslation forces writingMax
     * to 0.
     */
    var intensiveWriting = false
    /**
     * One CharacterTranscriptionView per character of word, added in setTranslation and never
     * removed here; indexed by characterIndex.
     */
    internal var placeholders: MutableList<CharacterTranscriptionView> = ArrayList()
    /**
     * Host callbacks. readyStep runs once placeholders exist, and preNextStep receives the word's
     * error state when writing is finished. onDestroy replaces all three with no-ops.
     */
    var readyStep: () -> Unit = {}
    var nextStep: (Boolean) -> Unit = {}
    var preNextStep: (Boolean) -> Unit = {}

    /**
     * Order matters. The arguments set source, module and isFlashcards first, because isFlashcards
     * picks several view ids. Every view field is bound before setColors, loadCharacters and
     * loadCharacter use them.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        instance = this

        source = arguments?.getSerializable("source") as? Translation
        // The module argument is required: a null result fails this non-null cast. The other two
        // arguments fall back to null and false.
        module = arguments?.getSerializable("module") as ExerciseType
        isFlashcards = arguments?.getSerializable("isFlashcards") as? Boolean ?: false
        // Without a source, word is empty, and the analytics event logs an empty word.
        word = source?.chinese ?: ""

        if (module == ExerciseType.WritingTraining) {
            Utils.logEvent("item_writing", "word", word)
        } else {
            Utils.logEvent("writing", "word", word)
        }

        val view = inflater.inflate(R.layout.fragment_writing, container, false)
        // Stored before the lookups below, which mix view and currentView; both refer to the same
        // inflated layout.
        currentView = view

        activity = requireActivity() as CustomActivity
        drawerLayout = view.findViewById(R.id.drawer_layout)
        settings = view.findViewById(R.id.settings)
        settings?.drawerLayout = drawerLayout
        settings?.setFor(1)

        progressBarDelay = view.findViewById(R.id.progress_bar_delay)
        chronometer = currentView?.findViewById(R.id.chronometer)
        // Each tick recolors and advances the delay bar and schedules the overrun check; see
        // onChronometerTickHandler.
        chronometer?.setOnChronometerTickListener { onChronometerTickHandler() }

        cardViewTranslation = currentView?.findViewById(R.id.card_view_translation)
        cardViewDrawing = currentView?.findViewById(R.id.card_view_drawing)

        drawingView = view.findViewById(if (!isFlashcards) R.id.drawing_view else R.id.flashcard_drawing_view)

        layoutMain = view.findViewById(R.id.frame_writing_main)
        layoutProgress = view.findViewById(R.id.frame_transcription)
        textViewProgress = view.findViewById(R.id.textViewProgress)
        progressBar = view.findViewById(R.id.progress_bar)
        // Example: a stroke-count setting of 5 gives a max of 50, which five error-free words
        // fill.
        progressBar?.progressMax = (ApplicationController.instance.preferences.sessionWritingStrokeCount * 10).toFloat()
        textViewContinue = view.findViewById(R.id.textViewContinue)

        layoutProgressErrors = view.findViewById(R.id.layoutProgressErrors)
        textViewProgressErrors = view.findViewById(R.id.textViewProgressErrors)
        progressBarErrors = view.findViewById(R.id.progressBarErrors)

        layoutProgressCount = view.findViewById(R.id.layoutProgressCount)
        textViewProgressCount = view.findViewById(R.id.textViewProgressCount)
        progressBarCount = view.findViewById(R.id.progressBarCount)

        frameDetectionButtons = view.findViewById(R.id.frameDetectionButtons)

        buttonCorrect = view.findViewById(R.id.buttonCorrect)
        // Elevation is 14 on large screens and 7 otherwise; the same rule is used for the cards in
        // setDrawingView.
        ViewCompat.setElevation(buttonCorrect!!,
            if (Utils.isLargeScreen(context)) 14f else 7f
        )
        // Manual grading. Correct records zero errors and runs the same preCompleted scoring a
        // traced character would, then resets the canvas. The buttons are hidden first so they
        // cannot be tapped twice for one character.
        buttonCorrect?.setOnClickListener {
            frameDetectionButtons?.visibility = View.GONE
            drawingView?.errors = 0
            drawingView?.preCompleted?.invoke()
            drawingView?.reset()
        }
        buttonIncorrect = view.findViewById(R.id.buttonIncorrect)
        ViewCompat.setElevation(buttonIncorrect!!,
            if (Utils.isLargeScreen(context)) 14f else 7f
        )
        // A single error is enough for preCompleted to treat the character as failed.
        buttonIncorrect?.setOnClickListener {
            frameDetectionButtons?.visibility = View.GONE
            drawingView?.errors = 1
            drawingView?.preCompleted?.invoke()
            drawingView?.reset()
        }

        textViewHelp = view.findViewById(R.id.textViewHelp)

        frameBackgroundTranslation1 = view.findViewById(R.id.frameBackgroundTranslation1)
        frameBackgroundTranslation2 = view.findViewById(R.id.frameBackgroundTranslation2)
        frameTranslation = view.findViewById(R.id.frame_translation)
        separatorTranslation = view.findViewById(R.id.separator_translation)
        frameBackgroundDrawing = view.findViewById(R.id.frameBackgroundDrawing)

        // The hand image starts hidden; setDrawingView hands this reference to the DrawingView
        // later.
        imageViewHand = view.findViewById(if (!isFlashcards) R.id.imageViewHand else R.id.imageViewHandFlashcard)
        imageViewHand?.visibility = View.GONE

        frameFlashcards = view.findViewById(R.id.frameFlashcard)
        frameFlashcardButtons = view.findViewById(R.id.frameFlashcardButtons)
        flashcardStrokes = view.findViewById(R.id.flashcard_strokes)

        if (isFlashcards) {
            frameFlashcards?.visibility = View.VISIBLE
            frameFlashcardButtons?.visibility = View.VISIBLE
        }

        buttonPreviousFlashcard = view.findViewById(R.id.buttonPreviousFlashcard)
        buttonPreviousFlashcard?.setOnClickListener {
            flashcardButton(true)
        }
        // Dimmed at start because characterIndex is 0; checkFlashcardButtons keeps both alphas in
        // step afterwards.
        buttonPreviousFlashcard?.alpha = 0.5f
        buttonNextFlashcard = view.findViewById(R.id.buttonNextFlashcard)
        buttonNextFlashcard?.setOnClickListener {
            flashcardButton(false)
        }
        // A one-character word has no next card, so the next button starts dimmed too.
        if (word.length == 1) {
            buttonNextFlashcard?.alpha = 0.5f
        }

        buttonFlipFlashcard = view.findViewById(R.id.buttonFlipFlashcard)
        // Flipped shows the Chinese side: the placeholders switch to Chinese, the stroke list
        // appears and the button offers English. Not flipped restores the English side.
        flipAnimation = FlipAnimation { flipped ->
            if (flipped) {
                frameFlashcards?.visibility = View.GONE
                placeholders.forEach { it.setShowChinese(true) }
                flashcardStrokes?.visibility = View.VISIBLE
                buttonFlipFlashcard?.text = Utils.getString(context, R.string.show_english)
            } else {
                frameFlashcards?.visibility = View.VISIBLE
                placeholders.forEach { it.setShowChinese(false) }
                flashcardStrokes?.visibility = View.GONE
                buttonFlipFlashcard?.text = Utils.getString(context, R.string.show_chinese)
            }
        }
        // flip() disables the button, and it is enabled again only when the animation ends, so a
        // second flip cannot start during one in progress.
        flipAnimation?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationRepeat(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                buttonFlipFlashcard?.isEnabled = true
            }
        })
        buttonFlipFlashcard?.setOnClickListener {
            flip()
        }
        if (isFlashcards) {
            // In flashcard mode, tapping the card or its text flips it the same way the button
            // does.
            cardViewTranslation?.setOnClickListener {
                flip()
            }
            view.findViewById<TextView>(R.id.textViewContent)?.setOnClickListener {
                flip()
            }
        }

        buttonCancelStrokes = view.findViewById(R.id.buttonCancelStrokes)
        ViewCompat.setBackgroundTintList(buttonCancelStrokes!!, ContextCompat.getColorStateList(requireContext(), R.color.button_strokes))
        ViewCompat.setElevation(buttonCancelStrokes!!, 0f)
        buttonCancelStrokes?.setOnClickListener {
            drawingView?.cancelStroke()
        }
        buttonClearStrokes = view.findViewById(R.id.buttonClearStrokes)
        ViewCompat.setBackgroundTintList(buttonClearStrokes!!, ContextCompat.getColorStateList(requireContext(), R.color.button_strokes))
        ViewCompat.setElevation(buttonClearStrokes!!, 0f)
        buttonClearStrokes?.setOnClickListener {
            drawingView?.clearStrokes()
        }


        // Only the training screen gets a toolbar whose close icon finishes the activity. Writing
        // mode hides the app bar and progress frame and locks the settings drawer closed.
        if (module == ExerciseType.WritingTraining) {
            activity?.setSupportActionBar(view.findViewById(R.id.toolbar))

            toolbar = view.findViewById(R.id.toolbar)
            toolbar?.title = requireContext().resources.getString(R.string.writing)
            activity?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            activity?.title = toolbar?.title ?: ""
            toolbar?.setNavigationIcon(R.drawable.icon_close)
            toolbar?.setNavigationOnClickListener {
                activity?.finish()
            }

            // Writes 0/N into the progress text and sets the title.
            setTitle(0)
        } else {
            view.findViewById<AppBarLayout>(R.id.appBarLayout)?.visibility = View.GONE
            layoutProgress?.visibility = View.GONE
            drawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        }

        // Runs before the characters load, so the chosen card style is in place before the first
        // layout pass.
        setColors()

        // loadCharacters fills characters and placeholders. loadCharacter(true) then starts the
        // first character, with its drawing setup posted after a short delay.
        loadCharacters()
        loadCharacter(true)

        if (module == ExerciseType.WritingTraining) {
            // setActionBarVisibility also calls setDrawingView for the current orientation. It
            // runs only in training mode, because Writing mode has no action bar of its own here.
            if (activity != null) {
                setActionBarVisibility(
                    requireActivity().resources.configuration
                )
            }
            setHasOptionsMenu(true)
        }

        return view
    }

    /**
     * The menu is replaced only in training mode; otherwise the host's menu is left as it is.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        if (module == ExerciseType.WritingTraining) {
            menu.clear()
            inflater.inflate(R.menu.writing_menu, menu)
            MenuHelper.styleMenu(menu)
        }

        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Every selection is reported as handled, including ids not matched here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_reset) {
            Utils.logEvent("item_writing", "reset", source?.chinese ?: "")

            reset()
        } else if (item.itemId == R.id.action_settings) {
            Utils.logEvent("item_writing", "settings", "")

            drawerLayout?.openDrawer(Gravity.RIGHT)
        } else if (item.itemId == R.id.action_listen) {
            Utils.logEvent("item_writing", "audio", currentDrawingStudy.chinese)

            playAudio(false)
        }

        return true
    }

    /**
     * The animation is reversed and then started on the translation card; the flip button stays
     * disabled until onAnimationEnd.
     */
    internal fun flip() {
        buttonFlipFlashcard?.isEnabled = false
        flipAnimation?.reverse()
        cardViewTranslation?.startAnimation(flipAnimation)
    }

    /**
     * Steps one placeholder back or forward, recursing in the same direction past placeholders
     * with an empty transcription. Example: with transcriptions a, empty, c at index 0, next moves
     * to 1, finds it empty, recurses to 2 and shows c. At either end the index does not move.
     */
    internal fun flashcardButton(previous: Boolean) {
        if (previous) {
            if (characterIndex > 0) {
                characterIndex--
                if (placeholders[characterIndex].transcription.isNotEmpty()) {
                    updateFlashcard()
                } else {
                    flashcardButton(true)
                }
            }
        } else {
            if (characterIndex < placeholders.size - 1) {
                characterIndex++
                if (placeholders[characterIndex].transcription.isNotEmpty()) {
                    updateFlashcard()
                } else {
                    flashcardButton(false)
                }
            }
        }
        // Runs after each nested step as well, so the final call leaves the alphas matching the
        // final index.
        checkFlashcardButtons()
    }

    /**
     * Alpha 0.5 marks a direction with no card left. Focus on the current placeholder is requested
     * in a post, after pending layout, through the placeholder's parent.
     */
    private fun checkFlashcardButtons() {
        if (characterIndex == 0) {
            buttonPreviousFlashcard?.alpha = 0.5f
        } else {
            buttonPreviousFlashcard?.alpha = 1f
        }
        if (characterIndex >= placeholders.size - 1) {
            buttonNextFlashcard?.alpha = 0.5f
        } else {
            buttonNextFlashcard?.alpha = 1f
        }
        currentView?.post {
            placeholders[characterIndex].parent?.requestChildFocus(placeholders[characterIndex], placeholders[characterIndex])
        }
    }

    /**
     * Switches between colored backgrounds and the bordered, dotted style according to the
     * sessionCardColored preference, then refreshes the drawing view and its related state.
     */
    fun setColors() {
        if (ApplicationController.instance.preferences.sessionCardColored) {
            frameBackgroundTranslation1?.visibility = View.VISIBLE
            frameBackgroundTranslation2?.visibility = View.VISIBLE
            frameTranslation?.setBackgroundResource(0)
            separatorTranslation?.setBackgroundResource(0)
            separatorTranslation?.setBackgroundColor(Utils.getColor(context, R.color.blue))
            separatorTranslation?.alpha = 0.1f
            frameBackgroundDrawing?.visibility = View.VISIBLE
        } else {
            frameBackgroundTranslation1?.visibility = View.GONE
            frameBackgroundTranslation2?.visibility = View.GONE
            frameTranslation?.setBackgroundResource(R.drawable.border)
            separatorTranslation?.setBackgroundResource(R.drawable.dotted_line)
            separatorTranslation?.alpha = 1f
            frameBackgroundDrawing?.visibility = View.GONE
        }
        // Any exception from the drawing view refresh is logged and swallowed, so this also
        // completes during onCreateView.
        try {
            drawingView?.setBackgroundColor()

            invalidateDrawingView()
        } catch (e: Exception) {
            Utils.log("SET COLORS WRITING FRAGMENT: $e")
        }
    }

    /**
     * Elapsed seconds are taken modulo 60, so they wrap after a minute. The bar turns orange at
     * two fifths of max and red at two thirds. Example: with max 6.5 s, orange from 3 s (6.5/2.5 =
     * 2.6) and red from 5 s (6.5/1.5 ≈ 4.33).
     */
    private fun onChronometerTickHandler() {
        val elapsedSeconds = ((SystemClock.elapsedRealtime() - chronometer!!.base) / 1000 % 60).toInt()
        Utils.setRoundProgress(progressBarDelay!!, elapsedSeconds)
        if (elapsedSeconds >= (progressBarDelay?.max ?: 0f) / 1.5) {
            progressBarDelay?.setProgressColor(Utils.getColor(context, R.color.red))
        } else if (elapsedSeconds >= (progressBarDelay?.max ?: 0f) / 2.5) {
            progressBarDelay?.setProgressColor(Utils.getColor(context, R.color.orange))
        }
        // 300 ms after each tick, if the timer is enabled and progress has reached max, delayError
        // latches and the chronometer stops, which also ends the ticks.
        currentView?.postDelayed({
            if (delayEnabled) {
                if ((progressBarDelay?.progress ?: 0f) >= (progressBarDelay?.max
                        ?: 0f)
                ) {
                    delayError = true

                    chronometer?.stop()
                }
            }
        }, 300)
    }

    /**
     * A one-character word keeps every study for that character. A longer word takes the first
     * study of each character, or an empty Translation when none exists. Example: a two-character
     * word whose second character has no study gives [study, empty].
     */
    @SuppressLint("SetTextI18n")
    private fun loadCharacters() {
        textViewHelp?.visibility = View.GONE

        if (word.length == 1) {
            characters = ApplicationController.instance.database.loadStudiesForCharacter(word,
                false,
                true).toMutableList()
        } else {
            characters = ArrayList()
            for (i in word.indices) {
                val studies = ApplicationController.instance.database.loadStudiesForCharacter(word[i].toString(),
                    false,
                    true)
                if (studies.isNotEmpty()) {
                    characters?.add(studies.first())
                } else {
                    characters?.add(Translation())
                }
            }
        }

        // Passing null makes setTranslation load the studies for the whole source word instead of
        // using this list.
        setTranslation(currentView!!, if (word.length == 1) characters else null)

        // readyStep runs synchronously, once placeholders exist and before the first character is
        // loaded.
        readyStep()
    }

    /**
     * Entries with an empty chinese field are skipped by advancing characterIndex and recursing,
     * so the empty Translations from loadCharacters are never drawn. characterIndex must stay
     * within characters, which the !! indexing requires.
     */
    @SuppressLint("SetTextI18n")
    internal fun loadCharacter(firstTime: Boolean = false) {
        frameDetectionButtons?.visibility = View.GONE
        textViewHelp?.visibility = View.GONE

        val currentWord = characters!![characterIndex].chinese
        if (currentWord.isEmpty()) {
            characterIndex++
            loadCharacter()
            return
        }

        // error becomes true if any placeholder already carries an error, so mistakes on earlier
        // characters stay counted.
        error = placeholders.any { it.error }
        updatePlaceholders(characterIndex)

        currentView?.post {
            placeholders[characterIndex].parent?.requestChildFocus(placeholders[characterIndex], placeholders[characterIndex])
        }

        // Stroke data is parsed as JSON here, outside the try blocks below, so malformed data
        // throws from this method.
        character = WriterCharacter(
            characters!![characterIndex].chinese,
            JSONObject(characters!![characterIndex].strokeData)
        )

        // In Writing mode the timer restarts for each character, with the preferences re-read each
        // time, until a timeout has latched delayError.
        if (module == ExerciseType.Writing && !delayError) {
            delayHard = ApplicationController.instance.preferences.sessionAnswerDelayHard
            delayEnabled = ApplicationController.instance.preferences.sessionAnswerDelay
            if (ApplicationController.instance.preferences.sessionAnswerDelay) {
                startChronometer()
            }
        }

        // On the first load the drawing setup and the hint choice are posted 50 ms later, and
        // setDrawingView then reads view sizes. Later loads set the view up at once and keep the
        // current hint flags.
        if (firstTime) {
            currentView?.postDelayed({
                try {
                    setDrawingView(character)

                    if (module == ExerciseType.Writing) {
                        if (ApplicationController.instance.preferences.sessionWritingHelp) {
                            // && binds tighter than ||. countA of 1, or lowA above limitA while
                            // countA is between 1 and 4, keeps help on with writing off. Any other
                            // countA above 1 turns both off, and countA 0 leaves the view's own
                            // defaults. Example: countA 3 with lowA above limitA shows help, and
                            // countA 6 shows neither.
                            if (currentDrawingStudy.countA == 1 ||
                                currentDrawingStudy.lowA > currentDrawingStudy.limitA &&
                                currentDrawingStudy.countA < 5 && currentDrawingStudy.countA > 0
                            ) {
                                drawingView?.showWriting = false
                                drawingView?.showHelp = true
                            } else {
                                if (currentDrawingStudy.countA > 1) {
                                    drawingView?.showWriting = false
                                    drawingView?.showHelp = false
                                }
                            }
                        } else {
                            drawingView?.showWriting = false
                            drawingView?.showHelp = false
                        }
                    } else {
                        // In training, hints stay as the view has them unless the training help
                        // preference is off.
                        if (!ApplicationController.instance.preferences.sessionWritingHelpTraining) {
                            drawingView?.showWriting = false
                            drawingView?.showHelp = false
                        }
                    }

                    // Intensive writing overrides every case above.
                    if (intensiveWriting) {
                        drawingView?.showWriting = false
                        drawingView?.showHelp = false
                    }
                } catch (_: Exception) {}
            }, 50)
        } else {
            try {
                setDrawingView(character)
            } catch (_: Exception) {}
        }

        // Each character starts at zero errors, so preCompleted scores only the current one.
        drawingView?.errors = 0

        // In flashcard mode the card is refreshed after pending layout, once the placeholders are
        // in place.
        if (isFlashcards) {
            currentView?.post {
                updateFlashcard()
            }
        }

        // Reinstalls the scoring callbacks on each load, so they always read the current state
        // when the character finishes.
        completed()
    }

    /**
     * Clears the progress ring and title, re-enables drawing and restarts at the first character.
     * With index 0, updatePlaceholders resets every placeholder.
     */
    internal fun reset() {
        progressBar?.let { Utils.setCircularProgress(it, 0) }
        setTitle(0)
        drawingView?.showWriting = ApplicationController.instance.preferences.showWriting
        drawingView?.isEnabled = true
        drawingView?.reset(false, word.length > 1, true)

        characterIndex = 0

        loadCharacter()
    }

    /**
     * A 10-stroke character allows 11.5 s, or 6.5 s in hard mode. character must already be
     * loaded, because its strokes are read through !!.
     */
    private fun startChronometer() {
        //Calculate the number of seconds meant for writing plus 1.5 seconds as extra
        val totalSecondsForWriting = character!!.strokes.size.toFloat() * (
                if (ApplicationController.instance.preferences.sessionAnswerDelayHard) 0.5f else 1f
                ) + 1.5f
        progressBarDelay?.visibility = View.VISIBLE
        progressBarDelay?.max = totalSecondsForWriting
        progressBarDelay?.progress = 0F
        progressBarDelay?.setProgressColor(Utils.getColor(context, R.color.blue))
        // Base is set to now, so the tick handler measures elapsed time from this call.
        chronometer?.base = SystemClock.elapsedRealtime()
        chronometer?.start()
    }

    private fun stopChronometer() {
        progressBarDelay?.visibility = View.GONE
        chronometer?.stop()
    }


    /**
     * Reapplies settings that may have changed: placeholder text visibility, stroke width, title
     * and answer timer. The timer restarts only if the enabled flag changed, or if it is enabled
     * and the hard setting changed. Example: turning hard mode on mid-character restarts the bar
     * with the shorter limit.
     */
    fun invalidateDrawingView() {
        placeholders.forEach { it.transcriptionVisibility() }

        drawingView?.setStrokeWidth()

        progressBar?.let {
            setTitle(it.progress.toInt())
        }

        if (delayEnabled != ApplicationController.instance.preferences.sessionAnswerDelay ||
            ApplicationController.instance.preferences.sessionAnswerDelay
            && delayHard != ApplicationController.instance.preferences.sessionAnswerDelayHard
        ) {
            delayEnabled = ApplicationController.instance.preferences.sessionAnswerDelay
            delayHard = ApplicationController.instance.preferences.sessionAnswerDelayHard
            if (delayEnabled) {
                stopChronometer()
                startChronometer()
            } else {
                stopChronometer()
            }
        }

        // The redraw is posted, so it runs after the size and state changes above are applied.
        currentView?.post {
            drawingView?.invalidate()
        }
    }

    /**
     * Sizes the drawing square and translation card from the fragment's current size. A given
     * character is attached in a post after layout. Called without a character, as on orientation
     * changes, it only resizes.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setDrawingView(character: WriterCharacter? = null) {
        val context = context ?: return

        if (!isFlashcards) {
            val layoutParams = drawingView?.layoutParams
            val width = currentView?.width ?: 0
            // Usable height excludes the toolbar, which is absent in Writing mode and then counts
            // as 0.
            val height = ((currentView?.height ?: 0) - (toolbar?.height ?: 0))
            val offset = width.let { Utils.dpToPx(requireContext(), 16f).toInt() }
            // The square fits the shorter side minus 16 dp. Example: 1080 by 1800 px with 16 dp as
            // 42 px gives 1038, which the check below caps to 1024.
            var size = if (width > height) height - offset else width - offset
            val linearLayoutCardView = currentView?.findViewById<LinearLayout?>(R.id.linearLayoutCardView)
            // The landscape layout applies only on tablets whose usable height is at least 2050 px
            // (integer height/2 above 1024). It shrinks the square to two thirds and shows the
            // extra guide lines.
            val landscape = if (Utils.isTablet() && height / 2 > 1024) true else false
            if (landscape) {
                size = (size / 1.5).toInt()
                currentView?.findViewById<View?>(R.id.guideLine10)?.visibility = View.VISIBLE
                currentView?.findViewById<View?>(R.id.guideLine11)?.visibility = View.VISIBLE
                currentView?.findViewById<View?>(R.id.guideLine12)?.visibility = View.VISIBLE
            }
            if (size > 1024) {
                linearLayoutCardView?.layoutParams?.width = 1024
                size = 1024
            }
            // On short screens, 1 to 1024 px of usable height, the square loses another 130 px.
            if (height in 1..1024) {
                size -= 130
            }

            // Height left for the translation card: usable height minus the square and 40 dp, and
            // in landscape another 150 dp.
            val maxHeight = height - size - Utils.dpToPx(context, 40f).toInt() -
                    (if (landscape) Utils.dpToPx(context, 150f).toInt() else 0)

            // Sizes used when the translation would take less than a third of the screen
            val landscapeHeight: Int
            val landscapeSize: Int
            // Example: a fragment 1000 px high, a 100 px toolbar and 40 dp as 105 px give 500 -
            // 100 - 105 = 295 for the card's base height and 500 - 25 = 475 for the square. -1
            // marks that this fallback is not used.
            if (!landscape && maxHeight < (currentView?.height ?: 0) / 3f) {
                val offset2 = Utils.dpToPx(context, 40f).toInt()
                landscapeHeight = ((currentView?.height ?: 0) / 2) - (toolbar?.height ?: 0) - offset2
                landscapeSize = ((currentView?.height ?: 0) / 2) - ((toolbar?.height ?: 0) / 4)
            } else {
                landscapeHeight = -1
                landscapeSize = -1
            }

            // The card sits in grid row 0 with zero weight and a 2 dp top margin. Its height is
            // maxHeight, or the fallback height less the 16 dp offset, each minus that margin.
            val layoutParams1 = GridLayout.LayoutParams(
                GridLayout.spec(0, 0f),
                GridLayout.spec(GridLayout.UNDEFINED, 0f)
            )
            val margins = Utils.dpToPx(context, 2f).toInt()
            layoutParams1.width = size
            if (landscapeHeight == -1) {
                layoutParams1.height =
                    maxHeight - margins
            } else {
                layoutParams1.height =
                    landscapeHeight - offset - margins
            }
            layoutParams1.setMargins(0, margins, 0, 0)
            layoutParams1.setGravity(Gravity.CENTER_HORIZONTAL)
            cardViewTranslation?.layoutParams = layoutParams1

            // Normally the square uses size. With the fallback the data column is centered and the
            // square uses landscapeSize.
            if (landscapeHeight == -1) {
                layoutParams?.width = size
                layoutParams?.height = size
            } else {
                val linearLayoutData = currentView?.findViewById<LinearLayout?>(R.id.campoDatos)
                (linearLayoutData?.layoutParams as? GridLayout.LayoutParams)
                    ?.setGravity(Gravity.CENTER_HORIZONTAL)
                layoutParams?.width = landscapeSize
                layoutParams?.height = landscapeSize
            }

            drawingView?.layoutParams = layoutParams
            drawingView?.visibility = View.VISIBLE
            // Elevation and the character are applied after the drawing view is laid out. The
            // DrawingView receives the error ring, continue text, main frame, grading buttons and
            // hand image.
            drawingView?.post {
                if (cardViewTranslation != null) {
                    ViewCompat.setElevation(
                        cardViewTranslation!!,
                        if (Utils.isLargeScreen(context)) 14f else 7f
                    )
                }
                if (cardViewDrawing != null) {
                    ViewCompat.setElevation(
                        cardViewDrawing!!,
                        if (Utils.isLargeScreen(context)) 14f else 7f
                    )
                }

                if (character != null) {
                    drawingView?.isSession = module == ExerciseType.Writing
                    drawingView?.progressBarErrors = progressBarErrors
                    drawingView?.textViewProgressErrors = textViewProgressErrors
                    drawingView?.textViewContinue = textViewContinue
                    drawingView?.layoutMain = layoutMain
                    drawingView?.frameDetectionButtons = frameDetectionButtons
                    drawingView?.imageViewHand = imageViewHand
                    drawingView?.setCurrentCharacter(character, word,
                        characterIndex
                    )
                }
            }
        } else {
            // The flashcard layout removes the data column and makes the grid a single row. A
            // rowCount of 1 skips this on later calls, and a missing grid counts as 2, so the
            // null-safe block still runs.
            drawingView?.isFlashcard = true
            drawingView?.isSession = true

            val frameFlashcardLinearLayoutStudy = currentView?.findViewById<GridLayout?>(R.id.grid_layout_study)
            if ((frameFlashcardLinearLayoutStudy?.rowCount ?: 2) > 1) {
                val linearLayoutData = currentView?.findViewById<LinearLayout?>(R.id.campoDatos)
                linearLayoutData?.visibility = View.GONE
                frameFlashcardLinearLayoutStudy?.removeView(linearLayoutData)
                frameFlashcardLinearLayoutStudy?.rowCount = 1
                val params =
                    frameFlashcardLinearLayoutStudy?.layoutParams as? LinearLayout.LayoutParams
                params?.width = ViewGroup.LayoutParams.MATCH_PARENT

                val layoutParams = cardViewTranslation?.layoutParams as? GridLayout.LayoutParams
                if (layoutParams != null) {
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                    layoutParams.height = 0
                    layoutParams.rowSpec = GridLayout.spec(0, 1f)
                    val margin = Utils.dpToPx(context, 10f).toInt()
                    val offset = Utils.dpToPx(context, 2f).toInt()
                    val offset2 = Utils.dpToPx(context, 10f).toInt()
                    layoutParams.setMargins(margin, offset, margin, offset2)
                }
            }

            // After layout, the square is the drawing view's width minus 16 dp, capped at half the
            // fragment height, and the button row gets the same width. Example: width 1000 with 16
            // dp as 42 px gives 958, capped to 800 in a 1600 px fragment.
            drawingView?.post {
                val margin = Utils.dpToPx(context, 10f).toInt()
                val marginTop = Utils.dpToPx(context, 2f).toInt()
                val marginBottom = Utils.dpToPx(context, 10f).toInt()
                Utils.setMargins(cardViewTranslation!!, margin, marginTop, margin, marginBottom)

                val layoutParams = drawingView?.layoutParams as? FrameLayout.LayoutParams
                if (layoutParams != null) {
                    var size = drawingView!!.width
                    val offset = Utils.dpToPx(context, 16f)
                    size -= offset.toInt()
                    currentView!!.let {
                        if (size > it.height / 2) {
                            size = it.height / 2
                        }
                    }
                    layoutParams.height = size
                    layoutParams.width = size
                    layoutParams.gravity = Gravity.CENTER_HORIZONTAL
                    drawingView?.requestLayout()

                    val params1 = frameFlashcardButtons?.layoutParams as? LinearLayout.LayoutParams
                    if (params1 != null) {
                        params1.width = size
                        params1.gravity = Gravity.CENTER_HORIZONTAL
                    }
                }

                if (cardViewTranslation != null) {
                    ViewCompat.setElevation(
                        cardViewTranslation!!,
                        if (Utils.isLargeScreen(context)) 14f else 7f
                    )
                }
                // In flashcard mode a finished character moves to the next card through
                // flashcardButton.
                if (character != null) {
                    drawingView?.imageViewHand = imageViewHand
                    drawingView?.flashcardCompleted = {
                        flashcardButton(false)
                    }
                }
            }
        }
    }

    /**
     * Shows or hides a text view with the current character's symbol; it does nothing until a
     * character is loaded.
     */
    fun showHelp() {
        Utils.log("SHOWING HELP")
        if (character != null) {
            Utils.log("SHOWING HELP: " + character!!.symbol)
            textViewHelp?.text = character!!.symbol
            if (textViewHelp != null && textViewHelp?.visibility == View.VISIBLE) {
                textViewHelp?.visibility = View.GONE
            } else {
                textViewHelp?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Picks the study to show and records every related study by id. In Writing mode it sets the
     * repeat count. It then builds the HTML translation text and creates one placeholder per
     * character of word, which fade in one after another.
     */
    @SuppressLint("UseCompatLoadingForColorStateLists")
    private fun setTranslation(view: View, dataCharacters: List<Translation>?) {
        val context = context ?: return

        // With no list given, the studies for the whole source word are loaded, so source must
        // then be non-null.
        val characters: List<Translation> = dataCharacters
            ?: ApplicationController.instance.database.loadStudiesForCharacter(source!!.chinese)

        // word is replaced here by the selected study's chinese, and the placeholder loop below
        // runs over this value.
        currentDrawingStudy = Utils.selectStudy(characters)
        currentDrawingStudy.isCurrent = true
        currentDrawingStudy.isWriting = true
        word = currentDrawingStudy.chinese

        val textViewTranslation: TextView =
            view.findViewById<TextView>(if (!isFlashcards) R.id.textViewTranslation else R.id.textViewFlashcardTranslation)!!
        // The line is hidden when the study asks for it or when its traditional and simplified
        // forms are equal.
        if (currentDrawingStudy.hideTranslation || currentDrawingStudy.traditional == currentDrawingStudy.simplified) {
            textViewTranslation.visibility = View.GONE
        } else {
            textViewTranslation.visibility = View.VISIBLE
        }

        // Each study gets its list position and the source's hideTranslation flag. relatedStudies
        // keeps the first study seen for an id.
        for ((i, study) in characters.withIndex()) {
            study.orderIndex = i
            study.isWriting = true
            study.hideTranslation = (source?.hideTranslation == true)

            if (!currentDrawingStudy.relatedStudies.containsKey(study.id)) {
                currentDrawingStudy.relatedStudies[study.id] = study
            }
        }

        // New words (countA 0) get four repetitions when sessionWritingRepeatNew is on, and known
        // words get none. The count ring appears only when more than one is needed, such as 0/4.
        // Intensive writing forces 0 after the ring is set up.
        if (module == ExerciseType.Writing) {
            writingMax = if (currentDrawingStudy.countA == 0) {
                //Set number of writing exercises based on the settings
                if (ApplicationController.instance.preferences.sessionWritingRepeatNew) 4 else 0
            } else 0
            if (writingMax > 1) {
                layoutProgressCount?.visibility = View.VISIBLE
                textViewProgressCount?.text = "$writingCount/$writingMax"
            }
            if (intensiveWriting) {
                writingMax = 0
            }
        } else {
            layoutProgressCount?.visibility = View.GONE
        }

        var pageText: String = currentDrawingStudy.buildPageText(context)
        // Each occurrence of the word in the page text becomes a tilde.
        pageText = pageText.replace(word, "~")

        // A single bullet is removed; two or more are kept.
        var count = 0
        for (char in pageText) {
            if (char.toString() == "•") {
                count++
            }
        }
        if (count == 1) {
            pageText = pageText.replace("•", "")
        }
        pageText = pageText.replace("•", "•")

        val textViewContent: TextView = view.findViewById<TextView>(R.id.textViewContent)!!

        // Examples, when present and enabled, are grey, with the word as a tilde and line breaks
        // turned into <br>. They follow the text after a divider line or, with
        // writingExamplesSeparately, come before it.
        if (currentDrawingStudy.examples.trim().length > 0 && ApplicationController.instance.preferences.showExample) {
            if (!ApplicationController.instance.preferences.writingExamplesSeparately) {
                pageText += "<font color='" +
                        Utils.getColorHex(context, R.color.grey) + "'><br>⎯⎯⎯⎯⎯<br>" +
                        currentDrawingStudy.examples.replace(
                                word,
                                "~")
                            .replace(
                                "\n",
                                "<br>"
                            )
                            .replace(
                                "\r",
                                "<br>"
                            ) + "</font>"
            } else {
                pageText = ("<font color='" +
                        Utils.getColorHex(context, R.color.grey) + "'>" +
                        currentDrawingStudy.examples.replace(
                                word,
                                "~")
                            .replace(
                                "\n",
                                "<br>"
                            )
                            .replace(
                                "\r",
                                "<br>"
                            ) + "<br>⎯⎯⎯⎯⎯<br></font>") + pageText
            }
        }

        textViewContent.text = Utils.fromHtml(pageText)

        // When the plain page text contains the circled digit one, the content is aligned to the
        // start instead of the layout's gravity.
        if (currentDrawingStudy.buildPageText(context).contains('①')) {
            textViewContent.gravity = Gravity.START
        }

        val linearLayoutStudy: LinearLayout? =
            currentView?.findViewById(R.id.handwritingContainer)

        // Holds the distinct translation parts of all related studies, with names split on '|'. A
        // lone study's ' , '-separated name is split the same way unless the word contains a
        // full-width comma. Example: 'to write , to draw' gives 'to write' and 'to draw'.
        val translationsHelper: MutableList<String> = ArrayList()

        for (study in currentDrawingStudy.relatedStudies) {
            var trad: String = study.value.nameText.trim().toString()
            if (currentDrawingStudy.relatedStudies.size == 1 && trad.contains(" , ") && !trad.contains("|") && !currentDrawingStudy.chinese.contains("，")) {
                trad = trad.replace(" , ", "|")
            }

            if (!trad.contains("|")) {
                if (!translationsHelper.contains(trad)) {
                    translationsHelper.add(trad)
                }
            } else {
                for (trad2 in trad.split("|")) {
                    if (!translationsHelper.contains(trad2.trim().toString())) {
                        translationsHelper.add(trad2.trim().toString())
                    }
                }
            }
        }

        // Per-character translations are joined with ', ' for a single character and with line
        // breaks for longer words.
        val delimiter: String = if (word.length == 1) ", " else "\n"

        // Duplicate checks wrap textAux in the delimiter and a trailing space, so only whole
        // entries match. Example: parts 'big' and 'good morning' for the second character of a
        // two-character word give 'big' and then 'morning', joined by a line break.
        for (i in word.indices) {
            var text: String

            var textAux = ""
            for (trad in translationsHelper) {
                if (trad.contains(" ")) {
                    // Multi-word translations are split on spaces and the i-th word is taken for
                    // character i. A translation with fewer words than that adds nothing for
                    // the later characters.
                    val translationsWords: List<String> = trad.split(" ")
                    if (i < translationsWords.size && !(delimiter + textAux + " ").contains(delimiter + translationsWords[i] + " ")) {
                        textAux += (if (textAux.length == 0) "" else delimiter) + translationsWords[i]
                    }
                } else {
                    if (!(delimiter + textAux + " ").contains(delimiter + trad + " ")) {
                        textAux =
                            textAux + (if (textAux.length == 0) "" else delimiter) + trad
                    }
                }
            }
            text = textAux

            // The check asks whether this fixed string contains text, not the reverse, so only a
            // text found whole inside it is cleared.
            if ("\u00b7\uff0c\uff1f\uff01\u3002.,:;?!%-_+*\uff0f/\u300a\u300b\u2026\uff08\uff09()\u3001\u201c\u2018\u2019\u201d\"'\uff1b\uff1a\u300c\u300e\u300f\u300d\u3010\u3011\uff3b\uff3d\u3008\u3009\u3014\u3015\ufe41\ufe42\u2026\u2014\uff5e\r\n".contains(text)) {
                text = ""
            }

            val transcriptionView = CharacterTranscriptionView(
                requireContext(),
                String(charArrayOf(word[i])),
                text,
                false,
                currentDrawingStudy.hideTranslation,
                module,
                currentDrawingStudy,
                isFlashcards
            )
            // Each placeholder starts fully transparent and is revealed by the staggered animation
            // below.
            transcriptionView.alpha = 0f
            placeholders.add(transcriptionView)
            linearLayoutStudy?.addView(transcriptionView)

        }
        // Placeholders scale in 150 ms apart, starting at 200 ms, so the third begins at 500 ms.
        var delay = 200L
        for ((i, handwritingLayout) in placeholders.withIndex()) {
            currentView?.postDelayed({
                handwritingLayout.alpha = 1f
                handwritingLayout.clearAnimation()
                val animationAppear = AnimationUtils.loadAnimation(context, R.anim.scale_up)
                animationAppear.duration = 300
                animationAppear.interpolator = EasingInterpolator(0)
                handwritingLayout.startAnimation(animationAppear)
            }, delay)

            delay += 150
            // In flashcard mode only placeholders that are showing get a tap handler, routed
            // through the companion's onPlaceholderClicked.
            if (isFlashcards) {
                if (handwritingLayout.isShowing) {
                    handwritingLayout.setOnClickListener { v -> onPlaceholderClicked(this, i, v) }
                }
            }
        }
    }

    /**
     * Characters before index are marked done, and only the one just finished animates. Later ones
     * are cleared 100 ms apart. The current indicator turns blue and the rest light grey, and
     * index 0 resets every placeholder. Example: index 2 of 4 sets show on 0, showAnimate on 1,
     * and clears 2 at 0 ms and 3 at 100 ms.
     */
    private fun updatePlaceholders(index: Int) {
        var delay: Long = 0
        for (i in word.indices) {
            if (i < index) {
                if (i == index - 1) {
                    placeholders[i].showAnimate = true
                } else {
                    placeholders[i].show = true
                }
            } else {
                currentView?.postDelayed({ placeholders[i].showAnimate = false }, delay)
                delay += 100
            }
            if (i == index) {
                placeholders[i].indicator.setCardBackgroundColor(Utils.getColor(context, R.color.blue))
            } else {
                placeholders[i].indicator.setCardBackgroundColor(Utils.getColor(context, R.color.grey_lighter))
            }
            if (index == 0) {
                placeholders[i].reset()
            }
        }

        updateFlashcard()
    }

    /**
     * Flashcard only. Selects the current placeholder, then after layout loads the character into
     * the shared DrawingView, gives it that placeholder's path and points, redraws, and rebuilds
     * the stroke list and button alphas.
     */
    private fun updateFlashcard() {
        if (isFlashcards) {
            drawingView?.isFlashcard = true
            drawingView?.currentPlaceholder = placeholders[characterIndex]
            for (placeholder in placeholders) {
                placeholder.setIsSelected(false)
            }
            placeholders[characterIndex].setIsSelected(true)
            currentView?.post {
                val flashcardDrawingView = placeholders[characterIndex].drawingView
                if (flashcardDrawingView != null) {
                    character?.let {
                        drawingView?.setCurrentCharacter(it, word, characterIndex)
                    }
                    drawingView?.drawPath = flashcardDrawingView.originalDrawPath ?: Path()
                    drawingView?.currentPoints = flashcardDrawingView.currentPoints
                    drawingView?.points = flashcardDrawingView.points
                    drawingView?.invalidate()
                }
                setCharacterStrokes(flashcardStrokes!!, characters!![characterIndex], false)
                checkFlashcardButtons()
            }
        }
    }

    /**
     * Rebuilds the stroke list with one card per stroke index from 1 to the stroke count,
     * optionally preceded by a card with index -1. Card size is 40 dp on phones or 58 dp on
     * tablets, plus 4 dp, divided by 1.2 on phones. At density 2 that is (80 + 8) / 1.2, or 73 px.
     */
    private fun setCharacterStrokes(layoutStrokes: FlexboxLayout, character: Translation, showCharacter: Boolean = false) {
        val context = context ?: return

        layoutStrokes.removeAllViews()
        val writerCharacter = WriterCharacter(word, JSONObject(character.strokeData))
        var size = Utils.dpToPx(context, if (!Utils.isTablet()) 40f else 58f).toInt() +
                Utils.dpToPx(context, 4f).toInt()
        if (!Utils.isTablet()) {
            size = (size / 1.2).toInt()
        }
        val margin = Utils.dpToPx(context, 4f).toInt()
        val layoutParams = GridLayout.LayoutParams()
        layoutParams.setMargins(margin, margin, margin, margin)
        layoutParams.width = size
        layoutParams.height = size
        val centerParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        centerParams.gravity = Gravity.CENTER
        val halfParams = GridLayout.LayoutParams()
        halfParams.width = size / 2
        halfParams.height = halfParams.width

        if (showCharacter) {
            val strokeView = CharacterStrokeView(context, writerCharacter, -1)
            strokeView.forceAccentColor = true
            if (writerCharacter.strokes.isNotEmpty()) {
                val dimension = context.resources.getDimension(R.dimen.card_radius)
                val radius = if (!Utils.isTablet()) dimension / 2f else dimension
                val cardView = CardView(requireContext(), null)
                cardView.setCardBackgroundColor(Utils.getColor(context, R.color.card_background))
                cardView.elevation = 0f
                cardView.radius = radius
                cardView.layoutParams = layoutParams
                cardView.addView(strokeView)
                layoutStrokes.addView(cardView)
            }
        }

        // An empty stroke list gives an empty range, so no cards are added.
        for (strokeIndex in 1..writerCharacter.strokes.size) {
            val strokeView = CharacterStrokeView(context, writerCharacter, strokeIndex)
            if (writerCharacter.strokes.isNotEmpty()) {
                var radius = context.resources.getDimension(R.dimen.card_radius)
                if (!Utils.isTablet()) {
                    radius /= 2f
                }
                val cardView = CardView(requireContext(), null)
                cardView.setCardBackgroundColor(Utils.getColor(context, R.color.card_background))
                cardView.elevation = 0f
                cardView.radius = radius
                cardView.layoutParams = layoutParams
                cardView.addView(strokeView)
                layoutStrokes.addView(cardView)
            }
        }
    }

    /**
     * progress is in tenths of a word. Values from 1 up to, but not including, the stroke-count
     * setting count as the next word; any other value is divided by 10. Example with setting 5:
     * progress 3 shows 1/5, and progress 20 shows 2/5. Exceptions are swallowed, including a
     * missing context.
     */
    @SuppressLint("SetTextI18n")
    private fun setTitle(progress: Int) {
        try {
            val title = requireContext().resources.getString(R.string.writing)
            if (textViewProgress != null) {
                textViewProgress?.text =
                    if (progress in 1..<ApplicationController.instance.preferences.sessionWritingStrokeCount) {
                        (progress / 10 + 1).toString() + "/" + ApplicationController.instance.preferences.sessionWritingStrokeCount
                    } else {
                        (progress / 10).toString() + "/" + ApplicationController.instance.preferences.sessionWritingStrokeCount
                    }
            }

            toolbar?.title = title
            activity?.title = title
        } catch (_: Exception) { }
    }

    /**
     * Installs the DrawingView callbacks. preCompleted scores each finished character before the
     * completed handler decides what comes next.
     */
    @SuppressLint("SetTextI18n")
    private fun completed() {
        val context = context ?: return

        // In Writing mode, scoring stops and hides the answer timer.
        drawingView?.scoreCompleted = completed@{
            if (module == ExerciseType.Writing) stopChronometer()
        }
        drawingView?.playAudio = {
            playAudio(true)
        }
        // error only moves from false to true, taking in the DrawingView's errors and a latched
        // timeout.
        drawingView?.preCompleted = {
            if (!error) {
                error = drawingView!!.errors != 0 || delayError
            }

            if (characterIndex == (source?.chinese ?: "").length - 1) {
                // The last character of the source word ends the word. Earlier characters only
                // record their own error and advance the placeholders.
                if (module == ExerciseType.WritingTraining) {
                    // Training adds 10 for an error-free word. With errors it subtracts 10 only
                    // when progress is above zero, so it never goes negative. Example: 20 with
                    // errors becomes 10, while 0 with errors stays 0.
                    var progress = progressBar!!.progress.toInt()
                    if (drawingView!!.errors == 0) {
                        placeholders[characterIndex].error = false
                        progress += 10
                    } else {
                        placeholders[characterIndex].error = true
                        if (progressBar!!.progress > 0f) {
                            progress -= 10
                            error = true
                        }
                    }
                    Utils.setCircularProgress(progressBar!!, progress)
                    setTitle(progress)

                    placeholders.last().showAnimate = true
                    drawingView?.isEnabled = false
                    if (ApplicationController.instance.preferences.sessionWritingHearAudio) {
                        Utils.playAudio(context, currentDrawingStudy.chinese)
                    }
                } else {
                    // Each full writing of the word is counted. preNextStep fires once
                    // writingCount reaches writingMax and on any later completion; with writingMax
                    // 0 that is the first completion.
                    writingCount++
                    if (writingCount >= writingMax) {
                        preNextStep(error)
                    }
                    if (writingMax > 1 && progressBarCount != null) {
                        Utils.setCircularProgress(progressBarCount!!, writingCount)
                        textViewProgressCount?.text = "$writingCount/$writingMax"
                    }

                    // The last placeholder shows an error when the final character had errors or
                    // the timer ran out.
                    placeholders.last().error = drawingView!!.errors != 0 || delayError
                    placeholders.last().showAnimate = true
                    drawingView?.isEnabled = false
                    if (ApplicationController.instance.preferences.sessionWritingHearAudio && !SessionActivity.listenDisabled) {
                        Utils.playAudio(context, currentDrawingStudy.chinese)
                    }
                }
            } else {
                // updatePlaceholders marks this character done and highlights the next one;
                // characterIndex itself is not changed here.
                placeholders[characterIndex].error = drawingView!!.errors != 0 || delayError

                updatePlaceholders(characterIndex + 1)

            }
        }

        // Fires after preCompleted has scored: the next character, the word again, or nextStep.
        drawingView?.completed = WritingCharacterCompleted(this, context)
    }

    /**
     * Plays the current study's chinese if the fragment still has a context; the menu and the
     * DrawingView's playAudio callback both use it.
     */
    private fun playAudio(automatic: Boolean) {
        val context = context
        if (context != null) {
            Utils.playAudio(context, currentDrawingStudy.chinese)
        }
    }

    /**
     * Portrait shows the action bar and translation card. Landscape hides the card, and on phones
     * only it also hides the action bar and sets FLAG_FULLSCREEN. Both paths resize the drawing
     * view without attaching a character.
     */
    fun setActionBarVisibility(newConfig: Configuration) {
        activity?.supportActionBar?.show()

        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            val linearLayoutCardView = currentView?.findViewById<CardView?>(R.id.card_view_translation)
            linearLayoutCardView?.visibility = View.VISIBLE
            setDrawingView()
        } else {
            if (!Utils.isTablet()) {
                activity?.supportActionBar?.hide()

                activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }

            val linearLayoutCardView = currentView?.findViewById<CardView?>(R.id.card_view_translation)
            linearLayoutCardView?.visibility = View.GONE
            setDrawingView()
        }
    }

    /**
     * Stops the timer and replaces the host callbacks with no-ops, so callbacks fired later do not
     * reach the host.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopChronometer()
        readyStep = {}
        nextStep = {}
        preNextStep = {}
    }

    /**
     * The answer timer stops whenever the fragment stops.
     */
    override fun onStop() {
        super.onStop()
        stopChronometer()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Intentionally does not call super: no state is saved
    }
}
