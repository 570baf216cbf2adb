/*
 * Runs a tone quiz for a Chinese word, one character at a time: the learner taps one of six tone
 * buttons, and the tap is scored against the tone digits of that character's placeholder.
 * onCreateView reads the source study and the flashcard flag and binds the views. loadCharacters
 * and setTranslation then build one CharacterToneView placeholder per character, and only after
 * that does loadCharacter(true) prepare the first one. checkTone colours the answer, preCompleted
 * records errors, and completed either moves characterIndex on or reports through nextStep. An
 * optional chronometer turns slow answers into errors, and flashcard mode browses the same
 * placeholders.
 */
package com.calderix.cantoneseguru.ui.study.session

import app.database.DrawingStudy
import app.database.EasingInterpolator
import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.button.MaterialButton
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.ApplicationController
import com.calderix.cantoneseguru.classes.CustomFragment
import com.calderix.cantoneseguru.classes.Utils
import com.calderix.cantoneseguru.ui.study.classes.DrawingView
import com.calderix.cantoneseguru.ui.study.classes.WriterCharacter
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Path
import android.media.MediaPlayer
import android.os.Bundle
import android.os.SystemClock
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.Chronometer
import android.widget.FrameLayout
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import org.json.JSONObject
import java.util.ArrayList

/**
 * currentView, inherited from CustomFragment, holds the inflated layout. Nearly all view lookups
 * and posted work go through it, so methods that use it with !! need onCreateView to have run
 * first.
 */
class ToneFragment : CustomFragment() {

    /**
     * Static bridges let listener classes reach the private handlers, next to a static reference
     * to the newest fragment.
     */
    companion object {
        /** The chronometer's tick, as ChronometerTickListener forwards it. */
        @JvmStatic
        fun onChronometerTick(target: ToneFragment, chronometer: Chronometer) {
            target.onChronometerTickHandler()
        }

        /** A flashcard placeholder's tap, as OptionClickListener forwards it. */
        @JvmStatic
        fun onPlaceholderClick(target: ToneFragment, index: Int, view: View) = target.onPlaceholderClick(index, view)

        /**
         * onCreateView stores each newly created fragment here, and nothing in this class clears
         * it. It keeps the last one until setInstance replaces it.
         */
        @SuppressLint("StaticFieldLeak")
        private var instance: ToneFragment? = null

        // A line made only of these characters is left empty
        private const val PUNCTUATION =
            "\u00b7\uff0c\uff1f\uff01\u3002.,:;?!%-_+*\uff0f/\u300a\u300b\u2026\uff08\uff09()\u3001\u201c\u2018\u2019\u201d\"'\uff1b\uff1a\u300c\u300e\u300f\u300d\u3010\u3011\uff3b\uff3d\u3008\u3009\u3014\u3015\ufe41\ufe42\u2026\u2014\uff5e\r\n"

        fun getInstance(): ToneFragment? {
            return instance
        }

        fun setInstance(fragment: ToneFragment?) {
            instance = fragment
        }
    }

    /**
     * Starts as the source's Chinese text, and setTranslation replaces it with the main study's
     * text. Its length sets how many placeholders are built and how far updatePlaceholders loops.
     */
    private var word: String = ""
    /**
     * Study passed in the "source" argument, or a blank one when the argument is absent. completed
     * and preCompleted treat index source.chinese.length - 1 as the last character.
     */
    private var source: DrawingStudy? = null
    private var sourceItem: DrawingStudy = DrawingStudy()
    /**
     * Main study chosen by setTranslation. It collects the variants shown on the translation card,
     * and its Chinese text is what playAudio plays.
     */
    private var currentDrawingStudy: DrawingStudy = DrawingStudy()

    private var drawingView: DrawingView? = null
    private var imageViewHand: ImageView? = null

    private var layoutMain: FrameLayout? = null

    /**
     * Read from the "isFlashcards" argument. It picks which drawing view and hand image are bound,
     * and it switches setDrawingView and updateFlashcard into browsing mode.
     */
    private var isFlashcards: Boolean = false
    internal var flipAnimation: FlipAnimation? = null

    private var frameDrawTone: LinearLayout? = null
    private var frameFlashcards: FrameLayout? = null
    private var frameFlashcardButtons: LinearLayout? = null
    private var frameBackgroundButtons: FrameLayout? = null

    private var cardViewTranslation: CardView? = null
    private var frameBackgroundTranslation1: FrameLayout? = null
    private var frameBackgroundTranslation2: FrameLayout? = null
    private var frameTranslation: FrameLayout? = null
    private var separatorTranslation: View? = null

    private var cardViewDrawing: CardView? = null
    private var frameBackgroundDrawing: FrameLayout? = null
    private var textViewDrawTone: TextView? = null
    private var buttonCancelStrokes: MaterialButton? = null
    private var buttonClearStrokes: MaterialButton? = null
    private var flashcardStrokes: FlexboxLayout? = null
    private var buttonFlipFlashcard: MaterialButton? = null
    private var buttonNextFlashcard: MaterialButton? = null
    private var buttonPreviousFlashcard: MaterialButton? = null

    private var separatorButton1: View? = null
    private var separatorButton2: View? = null
    private var separatorButton3: View? = null
    private var separatorButton4: View? = null
    private var separatorButton5: View? = null

    private var textViewContinue: TextView? = null

    /**
     * Shared by all six tone buttons, so the one-second guard spans buttons. A tap on any button
     * within 1000 ms of the last accepted tap on any other button is dropped.
     */
    private var lastClickTime: Long = 0

    private var buttonTone1: Button? = null
    private var frameButtonTone1: FrameLayout? = null
    private var buttonTone2: Button? = null
    private var frameButtonTone2: FrameLayout? = null
    private var buttonTone3: Button? = null
    private var frameButtonTone3: FrameLayout? = null
    private var buttonTone4: Button? = null
    private var frameButtonTone4: FrameLayout? = null
    private var buttonTone5: MaterialButton? = null
    private var frameButtonTone5: FrameLayout? = null
    private var buttonTone6: MaterialButton? = null
    private var frameButtonTone6: FrameLayout? = null

    private var frameToneButtons: FrameLayout? = null

    /**
     * Tone digits 1 to 6 for the current character, as built by loadCharacter. checkTone accepts
     * any digit this string contains and treats its last digit as the one to mark correct.
     */
    private var correctToneNumber: String = ""

    /**
     * One study per position in word, with a blank DrawingStudy where the database has none, so
     * indexes line up with placeholders. For a one-character word it holds every study loaded for
     * that character.
     */
    private var characters: MutableList<DrawingStudy>? = null

    /**
     * One view per character of word, added in order by setTranslation. characterIndex indexes
     * both this list and characters.
     */
    internal val placeholders: MutableList<CharacterToneView> = ArrayList()
    /**
     * Current position in the word. completed and loadCharacter move it forward, and in flashcard
     * mode the arrow buttons and placeholder taps move it too.
     */
    internal var characterIndex = 0

    private var mediaPlayer: MediaPlayer? = null

    private var chronometer: Chronometer? = null
    private var progressBarDelay: RoundCornerProgressBar? = null

    /**
     * Copies of the answer-delay preferences taken when the chronometer was last started.
     * invalidateDrawingView compares them with the live values to decide whether to restart
     * timing.
     */
    private var delayEnabled: Boolean = false
    private var delayHard: Boolean = false
    /**
     * Set by checkDelayTimeout when the delay runs out, and nothing in this class clears it.
     * Afterwards loadCharacter no longer starts the chronometer, and every later preCompleted
     * records an error.
     */
    private var delayError: Boolean = false

    /**
     * currentError reflects only the latest tone tap. error is the word-level flag, and it stays
     * true once any character is missed.
     */
    private var currentError: Boolean = false
    private var error: Boolean = false

    /**
     * Owner callbacks: readyStep fires once placeholders are built, preNextStep(error) fires when
     * the last character is answered, and nextStep(error) fires when the word is finished.
     * onDestroy resets all three to no-ops.
     */
    var readyStep: () -> Unit = {}
    var nextStep: (Boolean) -> Unit = {}
    var preNextStep: (Boolean) -> Unit = {}

    /**
     * Stroke data for the current character, rebuilt in loadCharacter and handed to the drawing
     * view setup.
     */
    private var character: WriterCharacter? = null


    /**
     * Dims the previous arrow (0.5 alpha) at the first placeholder and the next arrow at the last
     * one. It then scrolls the current placeholder into view after layout.
     */
    @SuppressLint("SetTextI18n")
    private fun checkFlashcardButtons() {
        if (characterIndex == 0) {
            buttonPreviousFlashcard?.alpha = 0.5f
        } else {
            buttonPreviousFlashcard?.alpha = 1.0f
        }

        if (characterIndex >= placeholders.size - 1) {
            buttonNextFlashcard?.alpha = 0.5f
        } else {
            buttonNextFlashcard?.alpha = 1.0f
        }

        currentView?.post { scrollToPlaceholder() }
    }

    /**
     * Asks the placeholder's parent to treat it as the focused child, which lets a scrolling
     * ancestor bring it into view. characterIndex must be a valid placeholder index.
     */
    private fun scrollToPlaceholder() {
        val parent: ViewParent? = placeholders[characterIndex].parent
        parent?.requestChildFocus(placeholders[characterIndex], placeholders[characterIndex])
    }

    /**
     * All six buttons are disabled first, so only one answer counts per character. completed turns
     * them back on for the next character.
     */
    private fun checkTone(tone: Int, button: Button) {
        buttonTone1?.isEnabled = false
        buttonTone2?.isEnabled = false
        buttonTone3?.isEnabled = false
        buttonTone4?.isEnabled = false
        buttonTone5?.isEnabled = false
        buttonTone6?.isEnabled = false

        // Any digit in correctToneNumber is accepted, so with "25" a tap on 2 or on 5 is correct.
        // A wrong tap paints the tapped frame with the error colour and the frame of the last
        // digit with the correct colour.
        if (correctToneNumber.contains(tone.toString())) {
            (when (tone) {
                1 -> frameButtonTone1
                2 -> frameButtonTone2
                3 -> frameButtonTone3
                4 -> frameButtonTone4
                5 -> frameButtonTone5
                else -> frameButtonTone6
            } as View).setBackgroundColor(
                Utils.getColor(context, R.color.backgroundSolidColorCorrect)
            )
            currentError = false
        } else {
            (when (tone) {
                1 -> frameButtonTone1
                2 -> frameButtonTone2
                3 -> frameButtonTone3
                4 -> frameButtonTone4
                5 -> frameButtonTone5
                else -> frameButtonTone6
            } as View).setBackgroundColor(
                Utils.getColor(context, R.color.backgroundSolidColorError)
            )
            (when (correctToneNumber.last().toString()) {
                "1" -> frameButtonTone1
                "2" -> frameButtonTone2
                "3" -> frameButtonTone3
                "4" -> frameButtonTone4
                "5" -> frameButtonTone5
                else -> frameButtonTone6
            } as View).setBackgroundColor(
                Utils.getColor(context, R.color.backgroundSolidColorCorrect)
            )
            // error stays true for the rest of the word, while currentError is cleared again by
            // the next correct tap.
            error = true
            currentError = true
        }

        // Every frame except the one for the last correct digit is dimmed to 0.4, including the
        // tapped frame when the tap was wrong.
        val views = arrayOf(
            frameButtonTone1,
            frameButtonTone2,
            frameButtonTone3,
            frameButtonTone4,
            frameButtonTone5,
            frameButtonTone6
        )
        val correctIndex = when (correctToneNumber.last().toString()) {
            "1" -> 0
            "2" -> 1
            "3" -> 2
            "4" -> 3
            "5" -> 4
            else -> 5
        }
        for (i in views.indices) {
            if (i != correctIndex) {
                views[i]?.alpha = 0.4f
            }
        }

        // preCompleted records the result on the placeholder before the delayed completed moves
        // on.
        preCompleted()
        textViewContinue?.visibility = View.GONE
        // sessionNextDelay 0 gives 500 ms, 2 gives 1500 ms and any other value gives 1000 ms.
        // Automatic advance adds 300, so setting 2 waits 1800 ms. With automatic advance off the
        // total is 0, and completed is posted to run right after this tap is handled.
        val delayVal = when (ApplicationController.instance.preferences.sessionNextDelay) {
            0 -> 500
            2 -> 1500
            else -> 1000
        }
        val totalDelay =
            if (ApplicationController.instance.preferences.sessionNextAutomatic) delayVal.toLong() + 300 else 0L
        currentView?.postDelayed({ completeAfterDelay() }, totalDelay)
    }

    /**
     * Posted work can run after the fragment is detached. isAdded stops it from advancing or
     * calling requireContext in that case.
     */
    private fun completeAfterDelay() {
        if (!isAdded) return
        completed()
    }

    /**
     * Ends the word when characterIndex is the last index of the source text; for example, index 2
     * of a three-character word calls nextStep(error). Otherwise it loads the next character and
     * puts the tone buttons back to their unanswered look.
     */
    private fun completed() {
        if (characterIndex == (source?.chinese ?: "").length - 1) {
            nextStep.invoke(error)
        } else {
            characterIndex++
            loadCharacter()

            // Restores the alternating red/blue drawables (or no background with coloured cards)
            // and full alpha that checkTone replaced with a solid colour and 0.4 dimming.
            val colored = ApplicationController.instance.preferences.sessionCardColored
            frameButtonTone1?.background =
                if (colored) null else requireContext().getDrawable(R.drawable.background_solid_with_gradient_red)
            frameButtonTone1?.alpha = 1f
            frameButtonTone2?.background =
                if (colored) null else requireContext().getDrawable(R.drawable.background_solid_with_gradient_blue)
            frameButtonTone2?.alpha = 1f
            frameButtonTone3?.background =
                if (colored) null else requireContext().getDrawable(R.drawable.background_solid_with_gradient_red)
            frameButtonTone3?.alpha = 1f
            frameButtonTone4?.background =
                if (colored) null else requireContext().getDrawable(R.drawable.background_solid_with_gradient_blue)
            frameButtonTone4?.alpha = 1f
            frameButtonTone5?.background =
                if (colored) null else requireContext().getDrawable(R.drawable.background_solid_with_gradient_red)
            frameButtonTone5?.alpha = 1f
            frameButtonTone6?.background =
                if (colored) null else requireContext().getDrawable(R.drawable.background_solid_with_gradient_blue)
            frameButtonTone6?.alpha = 1f

            buttonTone1?.isEnabled = true
            buttonTone2?.isEnabled = true
            buttonTone3?.isEnabled = true
            buttonTone4?.isEnabled = true
            buttonTone5?.isEnabled = true
            buttonTone6?.isEnabled = true
        }
    }

    /**
     * Steps one placeholder back or forward and recurses in the same direction past placeholders
     * with an empty transcription. From index 0, with index 1 blank and index 2 filled, next ends
     * on 2. If the end is reached on a blank one, characterIndex stays there and no flashcard
     * update runs. checkFlashcardButtons runs at every level of the recursion.
     */
    @SuppressLint("SetTextI18n")
    internal fun flashcardButton(isPrevious: Boolean) {
        if (isPrevious) {
            if (characterIndex > 0) {
                characterIndex--
                if (placeholders[characterIndex].transcription.length > 0) {
                    updateFlashcard()
                } else {
                    flashcardButton(true)
                }
            }
        } else {
            if (characterIndex < placeholders.size - 1) {
                characterIndex++
                if (placeholders[characterIndex].transcription.length > 0) {
                    updateFlashcard()
                } else {
                    flashcardButton(false)
                }
            }
        }

        checkFlashcardButtons()
    }

    /**
     * The flip button stays disabled until the animation listener's onAnimationEnd enables it
     * again, so taps during a flip do nothing.
     */
    internal fun flip() {
        buttonFlipFlashcard?.isEnabled = false
        flipAnimation?.reverse()
        cardViewTranslation?.startAnimation(flipAnimation)
    }

    /**
     * Posted by invalidateDrawingView so the redraw happens after the layout changes that method
     * made.
     */
    private fun invalidateDrawingView2() {
        drawingView?.invalidate()
    }

    private fun loadCharacter(firstTime: Boolean = false) {
        // Entries with empty chinese are the blank DrawingStudy() that loadCharacters adds for
        // characters without a study, and they are skipped. A blank last entry ends the word. The
        // recursive call passes firstTime = false, so after a skip the drawing view is set up at
        // once.
        if (characters!![characterIndex].chinese.length == 0) {
            if (characterIndex >= characters!!.size - 1) {
                preNextStep.invoke(error)
                nextStep.invoke(error)
                return
            }
            characterIndex++
            loadCharacter()
        } else {
            // Rebuilt from the placeholders' flags, so a miss on any earlier character keeps the
            // word marked as failed.
            error = placeholders.any { it.error }
            val tones = characters!![characterIndex].chinese
            updatePlaceholders(characterIndex)
            currentView?.post { scrollToCurrentPlaceholder() }
            // strokes must hold valid JSON, because JSONObject throws otherwise and this call is
            // not inside the try blocks below.
            character = WriterCharacter(
                tones,
                JSONObject(characters!![characterIndex].strokes)
            )
            // Once a delay has timed out, the chronometer is not restarted. Otherwise the delay
            // preferences are copied and, when enabled, timing starts for this character.
            if (!delayError) {
                delayHard = ApplicationController.instance.preferences.sessionAnswerDelayHard
                delayEnabled = ApplicationController.instance.preferences.sessionAnswerDelay
                if (ApplicationController.instance.preferences.sessionAnswerDelay) {
                    startChronometer()
                }
            }
            // Keeps only the digits 1 to 6 of the placeholder's tone-number text, in order; for
            // example, "hou2" gives "2". All other characters are dropped.
            var correctToneNumber = ""
            for (correctToneCharacter in placeholders[characterIndex].transcriptionToneNumber) {
                if (correctToneCharacter.toString() == "1") {
                    correctToneNumber = correctToneNumber + "1"
                } else if (correctToneCharacter.toString() == "2") {
                    correctToneNumber = correctToneNumber + "2"
                } else if (correctToneCharacter.toString() == "3") {
                    correctToneNumber = correctToneNumber + "3"
                } else if (correctToneCharacter.toString() == "4") {
                    correctToneNumber = correctToneNumber + "4"
                } else if (correctToneCharacter.toString() == "5") {
                    correctToneNumber = correctToneNumber + "5"
                } else if (correctToneCharacter.toString() == "6") {
                    correctToneNumber = correctToneNumber + "6"
                }
            }
            this.correctToneNumber = correctToneNumber


            // On first load the view has not been measured yet, and setDrawingView reads its width
            // and height, so the call waits 50 ms. Later calls run at once. Exceptions from either
            // path are ignored.
            if (firstTime) {
                currentView?.postDelayed({ setDrawingViewDeferred() }, 50L)
            } else {
                try {
                    setDrawingView(character)
                } catch (_: Exception) {
                }
            }

            // Drawing errors are reset so that preCompleted counts only strokes for this
            // character.
            drawingView?.errors = 0
            if (isFlashcards) {
                currentView?.post { refreshFlashcard() }
            }

            // Reattaches the drawing view callbacks so its events feed the same chronometer stop,
            // preCompleted and completed steps as the buttons.
            setCompleted()

        }

    }

    /**
     * Posted form of the first setDrawingView call, with exceptions ignored as in loadCharacter.
     */
    private fun setDrawingViewDeferred() {
        try {
            setDrawingView(character)
        } catch (_: Exception) {
        }
    }

    /**
     * Same focus request as scrollToPlaceholder, posted from loadCharacter after
     * updatePlaceholders has run.
     */
    private fun scrollToCurrentPlaceholder() {
        val parent: ViewParent? = placeholders[characterIndex].parent
        parent?.requestChildFocus(
            placeholders[characterIndex],
            placeholders[characterIndex]
        )
    }

    private fun refreshFlashcard() {
        updateFlashcard()
    }

    @SuppressLint("SetTextI18n")
    private fun loadCharacters() {
        // A one-character word keeps every study found for it. A longer word takes the first study
        // per character, or a blank one, so each index matches a character position.
        if (word.length == 1) {

            characters = ApplicationController.instance.database.loadStudiesForCharacter(
                word, false, true
            ).toMutableList()

        } else {
            characters = ArrayList()

            for (character in word) {

                val drawings = ApplicationController.instance.database.loadStudiesForCharacter(
                    character.toString(), false, true
                )
                if (drawings.isNotEmpty()) {
                    characters?.add(drawings.first())
                } else {
                    characters?.add(DrawingStudy())
                }
            }

        }

        // For a longer word null is passed, so setTranslation loads the studies for the whole
        // source text itself. readyStep runs only after the placeholders exist.
        setTranslation(currentView!!, if (word.length == 1) characters else null)

        readyStep.invoke()
    }

    /**
     * Converts the real time elapsed since the chronometer base into whole seconds, wrapping at
     * 60, and feeds that to the delay bar.
     */
    @SuppressLint("SetTextI18n")
    private fun onChronometerTickHandler() {
        val elapsedMillis: Long = SystemClock.elapsedRealtime() - chronometer!!.base
        val elapsedTimeSecs = (elapsedMillis / 1000 % 60).toInt()

        Utils.setProgressAnimated(progressBarDelay!!, elapsedTimeSecs)

        // The bar turns red at max / 1.5 seconds and amber at max / 2.5. With a 4 s maximum, amber
        // appears at 2 s and red at 3 s. With 3 s, red appears at 2 s and amber never shows, since
        // 1 s is below 1.2.
        if (elapsedTimeSecs.toDouble() >= (progressBarDelay?.max ?: 0f) / 1.5) {
            progressBarDelay?.setProgressColor(Utils.getColor(context, R.color.redStatus))
        } else if (elapsedTimeSecs.toDouble() >= (progressBarDelay?.max
                ?: 0f) / 2.5
        ) {
            progressBarDelay?.setProgressColor(Utils.getColor(context, R.color.amberStatus))
        }

        // The timeout is checked 300 ms after each tick, against the progress value the bar holds
        // by then.
        currentView?.postDelayed({ checkDelayTimeout() }, 300L)
    }

    @SuppressLint("SetTextI18n")
    private fun checkDelayTimeout() {
        if (delayEnabled && (progressBarDelay?.progress ?: 0f) >= (progressBarDelay?.max
                ?: 0f)
        ) {
            delayError = true
            chronometer?.stop()
        }
    }

    /**
     * Plays the main study's Chinese text through Utils.playAudio, and does nothing once the
     * fragment has no context.
     */
    private fun playAudio() {
        currentDrawingStudy.chinese.let {
            val context = context
            if (context != null) {
                Utils.playAudio(context, it)
            }
        }

    }

    /**
     * error is only ever raised here, never lowered, and drawingView must be bound since its error
     * count is read with !!. For the last character this method notifies preNextStep, marks and
     * animates the last placeholder, locks the drawing view and may play audio. For any other
     * character it marks the current placeholder and calls updatePlaceholders one position ahead,
     * so the answered one is shown.
     */
    private fun preCompleted() {
        if (!error) {
            error = drawingView!!.errors != 0 || currentError || delayError
        }
        if (characterIndex == (source?.chinese ?: "").length - 1) {
            preNextStep.invoke(error)
            placeholders.last().error = drawingView!!.errors != 0 || currentError || delayError
            placeholders.last().showAnimate = true

            drawingView?.setEnabled(false)

            // Audio needs both the preference to be on and SessionActivity.listenDisabled to be
            // false.
            if (ApplicationController.instance.preferences.sessionToneHearAudio) {
                if (!SessionActivity.listenDisabled) {
                    playAudio()
                }
            }
        } else {
            placeholders[characterIndex].error =
                drawingView!!.errors != 0 || currentError || delayError
            updatePlaceholders(characterIndex + 1)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setButtonsText() {
        if (ApplicationController.instance.preferences.toneStyle == 0) {
            buttonTone1?.text = "1"
            buttonTone2?.text = "2"
            buttonTone3?.text = "3"
            buttonTone4?.text = "4"
            buttonTone5?.text = "5"
            buttonTone6?.text = "6"
        } else {
            buttonTone1?.text = "ˉ"
            buttonTone2?.text = "´"
            buttonTone3?.text = "˙"
            buttonTone4?.text = "`h"
            buttonTone5?.text = "´h"
            buttonTone6?.text = "h"
        }
    }

    private fun setCompleted() {
        drawingView?.scoreCompleted = { stopChronometer() }

        drawingView?.preCompleted = { preCompleted() }

        drawingView?.completed = { completed() }
    }

    /**
     * Outside flashcard mode, this sizes the tone-button frame and the translation card from the
     * shorter side of the view minus 16 dp, and shows the buttons instead of the drawing view. For
     * example, a 1080 x 2000 px view at 3x density gives 1080 - 48 = 1032, clamped to 1024. The
     * remaining height, 2000 - 1024 - 120 = 856, is not below 2000 / 3, so the card gets 856 - 6 =
     * 850 px and the button frame is 1024 x 1024.
     */
    private fun setDrawingView(character: WriterCharacter?) {
        val context = context ?: return
        if (!isFlashcards) {
            val params = frameToneButtons?.layoutParams
            val currentWidth = currentView?.width ?: 0
            val currentHeight = currentView?.height ?: 0
            val padding = Utils.dpToPx(context, 16f).toInt()
            val availableWidth = if (currentWidth > currentHeight) {
                currentHeight - padding
            } else {
                currentWidth - padding
            }
            val linearLayoutSessionDrawing =
                currentView?.findViewById<LinearLayout>(R.id.linearLayoutSessionDrawing)
            // The tablet layout needs Utils.isTablet and half the height above 1024 px, that is, a
            // height of at least 2050 px. It narrows the drawing to two thirds and shows the three
            // extra frames.
            val isTablet =
                if (Utils.isTablet() && currentHeight / 2 > 1024) {
                    true
                } else {
                    false
                }
            val rowHeight: Int
            val rowHeightPartial: Int
            val frameDrawing = if (isTablet) {
                val frameDrawingWidth = (availableWidth / 1.5).toInt()
                currentView?.findViewById<View>(R.id.frameDrawing1)?.visibility = View.VISIBLE
                currentView?.findViewById<View>(R.id.frameDrawing2)?.visibility = View.VISIBLE
                currentView?.findViewById<View>(R.id.frameDrawing3)?.visibility = View.VISIBLE

                frameDrawingWidth
            } else {
                availableWidth
            }
            // Widths above 1024 px are capped, and the drawing layout's width is set to match.
            var frameDrawing2 =
                if (frameDrawing > 1024) {
                    linearLayoutSessionDrawing?.layoutParams?.width = 1024
                    1024
                } else {
                    frameDrawing
                }
            // Short screens get a smaller drawing area
            if (currentHeight in 1..1024) {
                frameDrawing2 -= 130
            }
            val avaibleHeightPartial =
                currentHeight - frameDrawing2 - Utils.dpToPx(context, 40f).toInt() - (if (isTablet) Utils.dpToPx(
                    context,
                    150f
                ).toInt() else 0)
            // On a phone, when less than a third of the height would remain for the card, both the
            // card and the buttons get half the height instead, with the card 40 dp shorter. -1
            // marks the normal layout.
            if (!isTablet && avaibleHeightPartial < ((currentView?.height ?: 0) / 3f)) {
                rowHeight = (currentView?.height ?: 0) / 2 - Utils.dpToPx(context, 40f).toInt()
                rowHeightPartial = (currentView?.height ?: 0) / 2
            } else {
                rowHeightPartial = -1
                rowHeight = -1
            }
            val paramsTranslation = GridLayout.LayoutParams(
                GridLayout.spec(
                    0,
                    0f
                ),
                GridLayout.spec(
                    GridLayout.UNDEFINED,
                    0f
                )
            )

            paramsTranslation.width =
                frameDrawing2
            val margins = Utils.dpToPx(context, 2f).toInt()
            if (rowHeight == -1) {
                paramsTranslation.height =
                    avaibleHeightPartial - margins
            } else {
                paramsTranslation.height =
                    rowHeight - padding - margins
            }
            paramsTranslation.setMargins(0, margins, 0, 0)
            paramsTranslation.setGravity(Gravity.CENTER_HORIZONTAL)
            cardViewTranslation?.layoutParams =
                paramsTranslation

            if (rowHeight == -1) {
                params?.width =
                    frameDrawing2
                params?.height =
                    frameDrawing2
            } else {
                if (ApplicationController.instance.preferences.sessionAnswerDelay) {
                    params?.width = frameDrawing2
                    params?.height =
                        rowHeightPartial
                } else {
                    params?.width =
                        frameDrawing2
                    params?.height =
                        rowHeightPartial
                }
            }
            frameToneButtons?.layoutParams =
                params

            frameToneButtons?.visibility = View.VISIBLE
            drawingView?.visibility = View.GONE
            // Elevation is 14 in a dark theme and 7 otherwise. The same values are used for the
            // drawing card and in configureFlashcardDrawing.
            cardViewTranslation?.let { cardView ->
                val radius = if (Utils.isDarkTheme(context)) {
                    14.0f
                } else {
                    7.0f
                }
                ViewCompat.setElevation(cardView, radius)
            }
            cardViewDrawing?.let { cardView ->
                val radius = if (Utils.isDarkTheme(context)) {
                    14.0f
                } else {
                    7.0f
                }
                ViewCompat.setElevation(cardView, radius)
            }
            frameDrawTone?.visibility = View.GONE
        } else {
            // Flashcard mode collapses the drawings grid to one row a single time by removing the
            // translation layout. The rowCount check makes later calls skip this step. Final
            // sizing waits until the drawing view has been laid out.
            drawingView?.isFlashcard = true
            drawingView?.tones = true
            drawingView?.isSession = true

            val gridLayout = currentView?.findViewById<GridLayout>(R.id.linearLayoutDrawings)

            if ((gridLayout?.rowCount ?: 2) > 1) {

                val linearLayoutTranslation =
                    currentView?.findViewById<LinearLayout>(R.id.linearLayoutTranslation)
                linearLayoutTranslation?.visibility = View.GONE
                gridLayout?.removeView(linearLayoutTranslation)
                gridLayout?.rowCount = 1
                val paramsLinearLayout =
                    gridLayout?.layoutParams as? LinearLayout.LayoutParams
                paramsLinearLayout?.width =
                    ViewGroup.LayoutParams.MATCH_PARENT
                val paramsTranslation = cardViewTranslation?.layoutParams
                val params = paramsTranslation as? GridLayout.LayoutParams
                params?.let {
                    it.width = ViewGroup.LayoutParams.MATCH_PARENT
                    it.height = 0
                    it.rowSpec =
                        GridLayout.spec(0, 1f)
                    val margin = Utils.dpToPx(context, 10F).toInt()
                    it.setMargins(
                        margin,
                        Utils.dpToPx(context, 2F).toInt(),
                        margin,
                        Utils.dpToPx(context, 10F).toInt()
                    )
                }
            }

            drawingView?.post { configureFlashcardDrawing(context, character) }
        }
    }

    /**
     * Makes the drawing view square: its width less 16 dp, but at most half the view height. A
     * 1000 px wide view at 3x in a 1600 px layout gives 952, capped to 800. The flashcard buttons
     * row takes the same width. The sizing applies only when the drawing view has FrameLayout
     * params.
     */
    private fun configureFlashcardDrawing(context: Context, character: WriterCharacter?) {

        val margin = Utils.dpToPx(context, 10F).toInt()
        val marginTop = Utils.dpToPx(context, 2F).toInt()
        val marginBottom = Utils.dpToPx(context, 10F).toInt()

        Utils.setMargins(
            cardViewTranslation!!, margin, marginTop, margin,
            marginBottom
        )

        val layoutParams = drawingView?.layoutParams
        val frameLayoutParams = layoutParams as? FrameLayout.LayoutParams
        frameLayoutParams?.let {
            var newHeightDrawing = drawingView!!.width - Utils.dpToPx(context, 16f).toInt()
            if (newHeightDrawing > currentView!!.height / 2) {
                newHeightDrawing = currentView!!.height / 2
            }
            it.height = newHeightDrawing
            it.width = newHeightDrawing
            it.gravity = Gravity.CENTER_HORIZONTAL
            drawingView?.requestLayout()

            val paramsLinearLayout =
                frameFlashcardButtons?.layoutParams
            val paramsByFrame = paramsLinearLayout as? LinearLayout.LayoutParams
            paramsByFrame?.let { params ->
                params.width = newHeightDrawing
                params.gravity = Gravity.CENTER_HORIZONTAL
            }
        }

        cardViewTranslation?.let { cardView ->
            val radius = if (Utils.isDarkTheme(context)) {
                14.0f
            } else {
                7.0f
            }
            ViewCompat.setElevation(cardView, radius)
        }


        // When a character is loaded, the hand image is handed to the drawing view and its
        // flashcard completion callback is set to do nothing.
        character?.let {
            drawingView?.imageViewHand = imageViewHand
            drawingView?.flashcardCompleted = {
                Unit
            }
        }
    }

    /**
     * Builds the translation card text and one placeholder per character of word. The study picked
     * by Utils.getMainStudy becomes currentDrawingStudy, and word takes its Chinese text. Every
     * study is numbered in list order, flagged as session, and given the source's traditional
     * flag. It is added to the main study's variants unless its variantKey is already there, so
     * the first study per key wins.
     */
    private fun setTranslation(v: View, drawingStudies: List<DrawingStudy>?) {
        val context = context ?: return
        val drawingStudiesFinal: List<DrawingStudy> =
            drawingStudies ?: ApplicationController.instance.database.loadStudiesForCharacter(
                source!!.chinese
            )
        currentDrawingStudy =
            Utils.getMainStudy(drawingStudiesFinal)
        currentDrawingStudy.isCurrent = true
        currentDrawingStudy.isSession = true
        word = currentDrawingStudy.chinese

        var orderIndex = 0
        for (drawingStudy in drawingStudiesFinal) {
            drawingStudy.orderIndex = orderIndex
            drawingStudy.isSession = true
            drawingStudy.isTraditional = source != null && source?.isTraditional == true
            if (!currentDrawingStudy.variants.containsKey(drawingStudy.variantKey)) {
                currentDrawingStudy.variants[drawingStudy.variantKey] = drawingStudy
            }
            orderIndex++
        }

        // Occurrences of the word in the page text are shown as "~".
        var text = currentDrawingStudy
            .buildPageText(context)
            .replace(word, "~")

        var foundCount = 0
        for (index in text.indices) {
            if (text[index].toString() == "•") {
                foundCount++
            }
        }

        // A single bullet does not mark a list, so it is removed; two or more bullets are kept.
        if (foundCount == 1) {
            text = text.replace("•", "")
        }

        text = text.replace("•", "•")
        // User notes, when present and enabled, are added in green with a separator line, after
        // the text or before it depending on sessionShowUserNotesFirst. Newlines become <br> for
        // the HTML conversion.
        if (currentDrawingStudy.notes.length > 0) {
            if (ApplicationController.instance.preferences.sessionToneShowUserNotes) {
                text = if (!ApplicationController.instance.preferences.sessionShowUserNotesFirst) {
                    text + "<font color='" + Utils.getColorHex(context, R.color.greenStatus) + "'><br>⎯⎯⎯⎯⎯<br>" +
                            currentDrawingStudy.notes.replace("\n", "<br>").replace("\r", "<br>") + "</font>"
                } else {
                    ("<font color='" + Utils.getColorHex(context, R.color.greenStatus) + "'>" + currentDrawingStudy.notes.replace("\n", "<br>")
                        .replace("\r", "<br>") + "<br>⎯⎯⎯⎯⎯<br></font>"
                            ) + text
                }
            }
        }

         val textView2 = v.findViewById<TextView>(R.id.textView2)!!
         textView2.text = Utils.fromHtml(text)
         // Page text containing '①' is aligned to the start. The page text is built a second time
         // for this check.
         if (currentDrawingStudy
                .buildPageText(context).contains('①')) {
             textView2.gravity = Gravity.START
         }

        val linearLayoutContainerTranslations =
             currentView?.findViewById<LinearLayout>(R.id.linearLayoutContainerTranslations)
        val translationList: MutableList<String> = ArrayList()
        val translationSpacedList: MutableList<String> = ArrayList()
        val jyutpingList: MutableList<String> = ArrayList()

        // Gathers values from every variant into three lists: nameText, nameText without tones,
        // and jyutping. With a single variant, " , " in nameText is treated as "|" unless nameText
        // already has "|" or the Chinese text has a full-width comma.
        for ((_, translationStudy) in currentDrawingStudy.variants) {

            var nameText = translationStudy.nameText
            var translationSpacedListString = translationStudy.jyutping.trim()
            if (currentDrawingStudy.variants.size == 1 && nameText.contains(" , ")
                && (!nameText.contains("|") && !currentDrawingStudy.chinese.contains("，"))
            ) {
                nameText = nameText.replace(" , ", "|")
                translationSpacedListString =
                    translationSpacedListString.replace(" , ", "|")
            }

            // Alternatives split on "|" are trimmed and added once each, and the tone-stripped
            // list follows the nameText list. Jyutping alternatives are deduplicated on their own,
            // so that list can differ in length.
            if (nameText.contains("|")) {
                val variations = nameText.split("|")
                for (variationValue in variations) {
                    if (!translationList.contains(variationValue.trim())) {
                        translationList.add(variationValue.trim())
                        translationSpacedList.add(Utils.removeDoubleSpaces(Utils.removeTones(variationValue.trim())))
                    }
                }
                val jyutpingVariations =
                    translationSpacedListString.split("|")
                for (variationValue in jyutpingVariations) {
                    if (!jyutpingList.contains(variationValue.trim())) {
                        jyutpingList.add(variationValue.trim())
                    }
                }
            } else {
                // Without "|", the nameText, its tone-stripped form and the jyutping are added
                // together, and only when the nameText is new.
                if (!translationList.contains(nameText)) {
                    translationList.add(nameText)
                    translationSpacedList.add(Utils.removeDoubleSpaces(Utils.removeDoubleSpaces(Utils.removeTones(nameText))))
                    jyutpingList.add(translationSpacedListString)
                }
            }
        }

        // Alternatives for one character are joined with ", ". For a longer word, each alternative
        // goes on its own line.
        val separatorLinesMultiCharacter = if (word.length == 1) {
            ", "
        } else {
            "\n"
        }
        var translationLine: String
        var translationSpacedListLine: String
        var jyutpingLine: String

        var charPosition = 0
        for (char in word) {
            // Shadows the characterIndex field: here it holds the character itself as a
            // one-character string, which is passed to CharacterToneView.
            val characterIndex = char.toString()

            translationLine = ""
            translationSpacedListLine = ""
            jyutpingLine = ""

            // For each character this takes the charPosition-th space-separated token of a
            // multi-word value. For example, "nei5 hou2" gives "nei5" to the first character and
            // "hou2" to the second. A value with fewer tokens than that adds nothing for the later
            // characters. A value without spaces is offered whole to every character.
            for (translationValue in translationList) {
                if (translationValue.contains(" ")) {
                    val splitTranslation =
                        translationValue.split(" ")
                    // A candidate is skipped when it already appears in the line. It is looked up
                    // with the separator before it and a space after it, inside the line wrapped
                    // the same way; for example, ", nei5 " is found in ", nei5 ".
                    if (charPosition < splitTranslation.size && !(separatorLinesMultiCharacter + translationLine + " ")
                            .contains(separatorLinesMultiCharacter + splitTranslation[charPosition] + " ")
                    ) {
                        translationLine +=
                            (if (translationLine.length == 0) "" else separatorLinesMultiCharacter) + splitTranslation[charPosition]
                    }
                } else {
                    if (!(separatorLinesMultiCharacter + translationLine + " ")
                            .contains(separatorLinesMultiCharacter + translationValue + " ")
                    ) {
                        translationLine = translationLine +
                            (if (translationLine.length == 0) "" else separatorLinesMultiCharacter) +
                            translationValue
                    }
                }
            }

            // Same per-position selection, applied to the tone-stripped values.
            for (translationSpacedListValue in translationSpacedList) {
                if (translationSpacedListValue.contains(" ")) {
                    val translationValues =
                        translationSpacedListValue.split(" ")
                    if (charPosition < translationValues.size && !(separatorLinesMultiCharacter + translationSpacedListLine + " ")
                            .contains(separatorLinesMultiCharacter + translationValues[charPosition] + " ")
                    ) {
                        translationSpacedListLine += (if (translationSpacedListLine.length == 0) "" else separatorLinesMultiCharacter) + translationValues[charPosition]
                    }
                } else {
                    if (!(separatorLinesMultiCharacter + translationSpacedListLine + " ")
                            .contains(separatorLinesMultiCharacter + translationSpacedListValue + " ")
                    ) {
                        translationSpacedListLine = translationSpacedListLine +
                            (if (translationSpacedListLine.length == 0) "" else separatorLinesMultiCharacter) +
                            translationSpacedListValue
                    }
                }
            }

            // Same selection again for jyutping, so each placeholder gets its own slice of the
            // reading.
            for (jyutpingValue in jyutpingList) {
                if (jyutpingValue.contains(" ")) {
                    val jyutpingValues =
                        jyutpingValue.split(" ")
                    if (charPosition < jyutpingValues.size && !(separatorLinesMultiCharacter + jyutpingLine + " ")
                            .contains(separatorLinesMultiCharacter + jyutpingValues[charPosition] + " ")
                    ) {
                        jyutpingLine += (if (jyutpingLine.length == 0) "" else separatorLinesMultiCharacter) + jyutpingValues[charPosition]
                    }
                } else {
                    if (!(separatorLinesMultiCharacter + jyutpingLine + " ")
                            .contains(separatorLinesMultiCharacter + jyutpingValue + " ")
                    ) {
                        jyutpingLine = jyutpingLine +
                            (if (jyutpingLine.length == 0) "" else separatorLinesMultiCharacter) +
                            jyutpingValue
                    }
                }
            }

            // PUNCTUATION.contains tests whether the whole line occurs inside that string. So an
            // empty line, a single listed mark, or a run of marks in the listed order becomes
            // empty.
            translationLine =
                if (PUNCTUATION.contains(translationLine)) ""
                else translationLine
            translationSpacedListLine =
                if (PUNCTUATION.contains(translationSpacedListLine)) ""
                else translationSpacedListLine
            jyutpingLine =
                if (PUNCTUATION.contains(jyutpingLine)) ""
                else jyutpingLine

            val characterToneView = CharacterToneView(
                requireContext(),
                characterIndex,
                translationLine,
                translationSpacedListLine,
                jyutpingLine,
                false,
                currentDrawingStudy.isTraditional,
                currentDrawingStudy,
                isFlashcards
            )
            // Placeholders start invisible and are faded in by the staggered animatePlaceholderIn
            // calls below.
            characterToneView.alpha = 0f
            placeholders.add(characterToneView)
            linearLayoutContainerTranslations?.addView(characterToneView)
            charPosition++
        }

        val anyLineBreak = placeholders.any {
            it.transcription.contains("\n")
        }

        // Once one transcription wraps, every placeholder gets a trailing line break
        if (anyLineBreak) {
            val lineBreakPlaceholders: MutableList<CharacterToneView> = ArrayList()
            for (placeholder in placeholders) {
                if (!placeholder.transcription.contains("\n")) {
                    lineBreakPlaceholders.add(placeholder)
                }
            }

            // The placeholders are changed only after the scan, so each one is judged on its
            // original transcription.
            for (placeholder in lineBreakPlaceholders) {
                placeholder.transcription += "\n"
                placeholder.transcriptionNoTones += "\n"
            }
        }

        // Entrances are staggered, the first at 200 ms and then every 150 ms, so three
        // placeholders start at 200, 350 and 500 ms. In flashcard mode, only placeholders whose
        // isShowing is set at this point get a tap handler.
        var delay = 200L
        for ((index, placeholder) in this.placeholders.withIndex()) {
            currentView?.postDelayed({ animatePlaceholderIn(placeholder, context) }, delay)
            delay += 150L
            if (isFlashcards) {
                if (placeholder.isShowing) {
                    placeholder.setOnClickListener { view -> onPlaceholderClick(index, view) }
                }
            }
        }
    }

    /**
     * Makes the placeholder visible and plays the left-to-right scale-up animation for 300 ms.
     */
    private fun animatePlaceholderIn(placeholder: CharacterToneView, context: Context) {
        placeholder.alpha = 1f
        placeholder.clearAnimation()
        val popupAnimation = AnimationUtils.loadAnimation(
            context,
            R.anim.textview_anim_from_left_to_right_while_scaling_up
        )
        popupAnimation?.duration = 300L
        popupAnimation?.interpolator =
            EasingInterpolator(0)
        placeholder.startAnimation(popupAnimation)
    }

    /**
     * Jumps straight to the tapped placeholder, without the blank-skipping that flashcardButton
     * does.
     */
    private fun onPlaceholderClick(index: Int, view: View) {
        characterIndex = index
        updateFlashcard()
    }

    /**
     * The delay is 3 s in hard mode and 4 s otherwise. The bar is reset to 0 in its starting
     * colour, and the chronometer base is set to the current time.
     */
    private fun startChronometer() {
        val s = 2f + if (ApplicationController.instance.preferences.sessionAnswerDelayHard) 1f else 2f
        progressBarDelay?.visibility = View.VISIBLE
        progressBarDelay?.max = s
        progressBarDelay?.setProgress(0f)
        progressBarDelay?.setProgressColor(Utils.getColor(context, R.color.oceanTeal))
        chronometer?.base = SystemClock.elapsedRealtime()
        chronometer?.start()
    }

    /**
     * Also hides the bar, so a stopped delay leaves nothing on screen.
     */
    private fun stopChronometer() {
        progressBarDelay?.visibility = View.GONE
        chronometer?.stop()
    }

    /**
     * Flashcard mode only: marks the current placeholder as the only selected one and, after
     * layout, copies its drawing into the main drawing view.
     */
    private fun updateFlashcard() {
        if (isFlashcards) {
            drawingView?.isFlashcard = true
            drawingView?.currentPlaceholderTones = placeholders[characterIndex]
            for (character in placeholders) {
                character.setIsSelected(false)
            }
            placeholders[characterIndex].setIsSelected(true)
            currentView?.post { syncFlashcardDrawing() }

        }
    }

    /**
     * Loads the current character into the main drawing view and replaces its path and points with
     * the placeholder's own, so the main view shows what was drawn for that character. A missing
     * stored path becomes an empty Path. If the placeholder has no drawing view nothing is copied,
     * but the arrow buttons are still refreshed.
     */
    private fun syncFlashcardDrawing() {
        val cph = placeholders[characterIndex]
        val flashcardDrawingView = cph.drawingView

        if (flashcardDrawingView != null) {
            character?.let {
                drawingView?.setCurrentCharacter(
                    it,
                    word,
                    characterIndex
                )
            }
            drawingView?.drawPath = flashcardDrawingView.originalDrawPath ?: Path()
            drawingView?.currentPoints = flashcardDrawingView.currentPoints
            drawingView?.points = flashcardDrawingView.points
            drawingView?.invalidate()
        }

        checkFlashcardButtons()

    }

    /**
     * The parameter shadows the field. Positions before it are shown: the one just before with an
     * animation, older ones without. Positions from it on have showAnimate cleared 100 ms apart.
     * The indicator is ocher at the given position and light blue elsewhere, and at position 0
     * every placeholder is also reset. For example, 2 of 4 gives: 0 shown, 1 animated, 2 and 3
     * cleared at 0 and 100 ms, and 2 ocher.
     */
    private fun updatePlaceholders(characterIndex: Int) {

        var delay = 0L
        for (index in word.indices) {
            if (index < characterIndex) {
                if (index == characterIndex - 1) {
                    placeholders[index].showAnimate = true
                } else {
                    placeholders[index].show = true
                }
            } else {
                currentView?.postDelayed({ clearPlaceholderAnimate(index) }, delay)
                delay += 100
            }
            if (index == characterIndex) {
                placeholders[index].indicator.setCardBackgroundColor(
                    Utils.getColor(context, R.color.ocher)
                )
            } else {
                placeholders[index].indicator
                    .setCardBackgroundColor(
                        Utils.getColor(context, R.color.blueLight)
                    )
            }
            if (characterIndex == 0) {
                placeholders[index].reset()
            }

        }

        updateFlashcard()
    }

    private fun clearPlaceholderAnimate(index: Int) {
        placeholders[index].showAnimate = false
    }

    /**
     * Reapplies display preferences: transcription visibility, stroke width, layout, button labels
     * and the tone hint. The chronometer is restarted only when the delay was switched on or off,
     * or when its hardness changed while on. The redraw is posted to run after the layout pass.
     */
    @SuppressLint("SetTextI18n")
    fun invalidateDrawingView() {
        for (placeholder in placeholders) {
            placeholder.transcriptionVisibility()
        }

        drawingView?.setStrokeWidth()
        setDrawingView(character)
        setButtonsText()

        if (delayEnabled != ApplicationController.instance.preferences.sessionAnswerDelay ||
            (ApplicationController.instance.preferences.sessionAnswerDelay && delayHard != ApplicationController.instance.preferences.sessionAnswerDelayHard)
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

        textViewDrawTone?.text = "1 2 3 4 5 6"
        currentView?.post { invalidateDrawingView2() }
    }

    /**
     * Order matters. Views are bound and listeners set first, then setColors and setButtonsText
     * style them, then loadCharacters builds characters and placeholders, and only then can
     * loadCharacter(true) index them. When setColors runs, placeholders is still empty and
     * character is null, and any exception there is logged.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        instance = this

        // Missing or wrongly typed arguments fall back to a blank study and non-flashcard mode.
        source = arguments?.getSerializable("source") as? DrawingStudy
            ?: DrawingStudy()
        isFlashcards = arguments?.getSerializable("isFlashcards")
            as? Boolean ?: false
        sourceItem = source ?: DrawingStudy()
        word = source?.chinese ?: ""
        Utils.logEvent(
            "tones", "word",
            word
        )

        val view = inflater.inflate(R.layout.fragment_session_tones, container, false)
        currentView = view

        progressBarDelay = view.findViewById(R.id.progressBarDelay)
        chronometer = currentView?.findViewById(R.id.simpleChronometer)
        chronometer?.setOnChronometerTickListener { onChronometerTickHandler() }
        cardViewTranslation = currentView?.findViewById(R.id.cardViewTranslation)
        cardViewDrawing = currentView?.findViewById(R.id.cardViewDrawing)

        // The two modes use different drawing views, so every later drawingView call reaches the
        // view for the current mode.
        drawingView = if (!isFlashcards) {
            view.findViewById(R.id.drawingView)
        } else {
            view.findViewById(R.id.drawingFlashcardView)
        }

        textViewContinue = view.findViewById(R.id.textViewContinue)
        frameDrawTone = view.findViewById(R.id.frameDrawTone)
        frameToneButtons = view.findViewById(R.id.frameToneButtons)
        buttonTone1 = view.findViewById(R.id.buttonTone1)
        frameButtonTone1 = view.findViewById(R.id.frameButtonTone1)
        buttonTone2 = view.findViewById(R.id.buttonTone2)
        frameButtonTone2 = view.findViewById(R.id.frameButtonTone2)
        buttonTone3 = view.findViewById(R.id.buttonTone3)
        frameButtonTone3 = view.findViewById(R.id.frameButtonTone3)
        buttonTone4 = view.findViewById(R.id.buttonTone4)
        frameButtonTone4 = view.findViewById(R.id.frameButtonTone4)
        buttonTone5 = view.findViewById(R.id.buttonTone5)
        frameButtonTone5 = view.findViewById(R.id.frameButtonTone5)
        buttonTone6 = view.findViewById(R.id.buttonTone6)
        frameButtonTone6 = view.findViewById(R.id.frameButtonTone6)

        // Ignore taps that come within a second of the previous answer
        buttonTone1?.setOnClickListener { clicked ->
            if (SystemClock.elapsedRealtime() - lastClickTime >= 1000L) {
                lastClickTime = SystemClock.elapsedRealtime()
                Utils.hapticFeedback(clicked)
                checkTone(1, buttonTone1!!)
            }
        }
        buttonTone2?.setOnClickListener { clicked ->
            if (SystemClock.elapsedRealtime() - lastClickTime >= 1000L) {
                lastClickTime = SystemClock.elapsedRealtime()
                Utils.hapticFeedback(clicked)
                checkTone(2, buttonTone2!!)
            }
        }
        buttonTone3?.setOnClickListener { clicked ->
            if (SystemClock.elapsedRealtime() - lastClickTime >= 1000L) {
                lastClickTime = SystemClock.elapsedRealtime()
                Utils.hapticFeedback(clicked)
                checkTone(3, buttonTone3!!)
            }
        }
        buttonTone4?.setOnClickListener { clicked ->
            if (SystemClock.elapsedRealtime() - lastClickTime >= 1000L) {
                lastClickTime = SystemClock.elapsedRealtime()
                Utils.hapticFeedback(clicked)
                checkTone(4, buttonTone4!!)
            }
        }
        buttonTone5?.setOnClickListener { clicked ->
            if (SystemClock.elapsedRealtime() - lastClickTime >= 1000L) {
                lastClickTime = SystemClock.elapsedRealtime()
                Utils.hapticFeedback(clicked)
                checkTone(5, buttonTone5!!)
            }
        }
        buttonTone6?.setOnClickListener { clicked ->
            if (SystemClock.elapsedRealtime() - lastClickTime >= 1000L) {
                lastClickTime = SystemClock.elapsedRealtime()
                Utils.hapticFeedback(clicked)
                checkTone(6, buttonTone6!!)
            }
        }

        frameBackgroundTranslation1 = view.findViewById(R.id.frameBackgroundTranslation1)
        frameBackgroundTranslation2 = view.findViewById(R.id.frameBackgroundTranslation2)
        frameTranslation = view.findViewById(R.id.frameTranslation)
        separatorTranslation = view.findViewById(R.id.separatorTranslation)

        frameBackgroundDrawing = view.findViewById(R.id.frameBackgroundDrawing)

        imageViewHand = view.findViewById(
            if (!isFlashcards)
                R.id.imageViewHand else R.id.imageViewHandFlashcard
        )
        imageViewHand?.visibility = View.GONE

        frameBackgroundButtons = view.findViewById(R.id.frameBackgroundButtons)
        separatorButton1 = view.findViewById(R.id.separatorButton1)
        separatorButton2 = view.findViewById(R.id.separatorButton2)
        separatorButton3 = view.findViewById(R.id.separatorButton3)
        separatorButton4 = view.findViewById(R.id.separatorButton4)
        separatorButton5 = view.findViewById(R.id.separatorButton5)

        frameFlashcards = view.findViewById(R.id.frameFlashcard)
        frameFlashcardButtons = view.findViewById(R.id.frameFlashcardButtons)

        if (isFlashcards) {
            frameFlashcards?.visibility = View.VISIBLE
            frameFlashcardButtons?.visibility = View.VISIBLE
        }

        buttonPreviousFlashcard = view.findViewById(R.id.buttonPreviousFlashcard)
        buttonPreviousFlashcard?.setOnClickListener { flashcardButton(true) }
        buttonPreviousFlashcard?.alpha = 0.5f

        buttonNextFlashcard = view.findViewById(R.id.buttonNextFlashcard)
        buttonNextFlashcard?.setOnClickListener { flashcardButton(false) }
        // A one-character word has only one placeholder, so next starts dimmed, just like
        // previous.
        if (word.length == 1) {
            buttonNextFlashcard?.alpha = 0.5f
        }

        buttonFlipFlashcard = view.findViewById(R.id.buttonFlipFlashcard)

        // The callback's flag chooses the side. true hides the flashcard frame, shows Chinese on
        // every placeholder, shows the strokes row and labels the button "front". false does the
        // reverse.
        flipAnimation = FlipAnimation { it ->
            if (it) {
                frameFlashcards?.visibility = View.GONE
                for (placeholder in placeholders) {
                    placeholder.setShowChinese(true)
                }
                flashcardStrokes?.visibility = View.VISIBLE
                buttonFlipFlashcard?.text =
                    Utils.getString(context, R.string.front)
            } else {
                frameFlashcards?.visibility = View.VISIBLE
                for (placeholder in placeholders) {
                    placeholder.setShowChinese(false)
                }
                flashcardStrokes?.visibility = View.GONE
                buttonFlipFlashcard?.text =
                    Utils.getString(context, R.string.back)
            }
        }
        flipAnimation?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                buttonFlipFlashcard?.isEnabled = true
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
        buttonFlipFlashcard?.setOnClickListener { flip() }

        // In flashcard mode, tapping the translation card or its text also flips.
        if (isFlashcards) {
            cardViewTranslation?.setOnClickListener { flip() }
            view.findViewById<TextView>(R.id.textView2)?.setOnClickListener { flip() }
        }

        buttonCancelStrokes = view.findViewById(R.id.buttonCancelStrokes)
        ViewCompat.setBackgroundTintList(
            buttonCancelStrokes!!,
            ContextCompat.getColorStateList(
                requireContext(), R.color.blueGradient
            )
        )

        ViewCompat.setElevation(buttonCancelStrokes!!, 0f)
        // Undo and clear act on the drawing view bound for the current mode.
        buttonCancelStrokes?.setOnClickListener { drawingView?.cancelStroke() }

        buttonClearStrokes = view.findViewById(R.id.buttonClearStrokes)
        ViewCompat.setBackgroundTintList(
            buttonClearStrokes!!,
            ContextCompat.getColorStateList(
                requireContext(), R.color.blueGradient
            )
        )

        ViewCompat.setElevation(buttonClearStrokes!!, 0f)
        buttonClearStrokes?.setOnClickListener { drawingView?.clearStrokes() }

        textViewDrawTone = view.findViewById(R.id.textViewDrawTone)
        textViewDrawTone?.text = "1 2 3 4 5 6"

        setColors()
        setButtonsText()
        loadCharacters()
        loadCharacter(true)

        return view
    }

    /**
     * Empty: this fragment adds nothing to the saved state and skips the superclass call.
     */
    override fun onSaveInstanceState(outState: Bundle) {

    }

    /**
     * Stops timing and swaps the owner callbacks for no-ops, so posted work that still reaches
     * completed or preCompleted no longer notifies the owner.
     */
    override fun onDestroy() {
        super.onDestroy()

        stopChronometer()
        readyStep = {}
        nextStep = {}
        preNextStep = {}

    }

    /**
     * onStop halts timing. Nothing in this class restarts it until a later loadCharacter, or a
     * preference change handled in invalidateDrawingView.
     */
    override fun onStop() {
        super.onStop()
        stopChronometer()
    }

    /**
     * With coloured cards, the background frames carry the colour: the per-button drawables are
     * removed and the separators become faint ocher. Otherwise the frames are hidden, the buttons
     * alternate red and blue gradients (odd tones red, even tones blue, as completed restores),
     * and the separators are solid dark blue. The drawing view and layout are then refreshed, with
     * any exception logged.
     */
    fun setColors() {
        if (ApplicationController.instance.preferences.sessionCardColored) {
            frameBackgroundTranslation1?.visibility = View.VISIBLE
            frameBackgroundTranslation2?.visibility = View.VISIBLE
            frameTranslation?.setBackgroundResource(0)
            separatorTranslation?.setBackgroundResource(0)
            separatorTranslation?.setBackgroundColor(
                Utils.getColor(context, R.color.ocher)
            )
            separatorTranslation?.alpha = 0.1f

            frameBackgroundDrawing?.visibility = View.VISIBLE

            frameBackgroundButtons?.visibility = View.VISIBLE
            frameButtonTone1?.setBackgroundResource(0)
            frameButtonTone2?.setBackgroundResource(0)
            frameButtonTone3?.setBackgroundResource(0)
            frameButtonTone4?.setBackgroundResource(0)
            frameButtonTone5?.setBackgroundResource(0)
            frameButtonTone6?.setBackgroundResource(0)
            separatorButton1?.setBackgroundColor(
                Utils.getColor(context, R.color.ocher)
            )
            separatorButton2?.setBackgroundColor(
                Utils.getColor(context, R.color.ocher)
            )
            separatorButton3?.setBackgroundColor(
                Utils.getColor(context, R.color.ocher)
            )
            separatorButton4?.setBackgroundColor(
                Utils.getColor(context, R.color.ocher)
            )
            separatorButton5?.setBackgroundColor(
                Utils.getColor(context, R.color.ocher)
            )
            separatorButton1?.alpha = 0.1f
            separatorButton2?.alpha = 0.1f
            separatorButton3?.alpha = 0.1f
            separatorButton4?.alpha = 0.1f
            separatorButton5?.alpha = 0.1f
        } else {
            frameBackgroundTranslation1?.visibility = View.GONE
            frameBackgroundTranslation2?.visibility = View.GONE
            frameTranslation?.setBackgroundResource(R.drawable.background_solid_with_gradient_blue)
            separatorTranslation?.setBackgroundResource(R.drawable.background_line_with_gradient)
            separatorTranslation?.alpha = 1f

            frameBackgroundDrawing?.visibility = View.GONE

            frameBackgroundButtons?.visibility = View.GONE
            frameButtonTone1?.setBackgroundResource(R.drawable.background_solid_with_gradient_red)
            frameButtonTone2?.setBackgroundResource(R.drawable.background_solid_with_gradient_blue)
            frameButtonTone3?.setBackgroundResource(R.drawable.background_solid_with_gradient_red)
            frameButtonTone4?.setBackgroundResource(R.drawable.background_solid_with_gradient_blue)
            frameButtonTone5?.setBackgroundResource(R.drawable.background_solid_with_gradient_red)
            frameButtonTone6?.setBackgroundResource(R.drawable.background_solid_with_gradient_blue)
            separatorButton1?.setBackgroundColor(
                Utils.getColor(context, R.color.blueDark)
            )
            separatorButton2?.setBackgroundColor(
                Utils.getColor(context, R.color.blueDark)
            )
            separatorButton3?.setBackgroundColor(
                Utils.getColor(context, R.color.blueDark)
            )
            separatorButton4?.setBackgroundColor(
                Utils.getColor(context, R.color.blueDark)
            )
            separatorButton5?.setBackgroundColor(
                Utils.getColor(context, R.color.blueDark)
            )
            separatorButton1?.alpha = 1f
            separatorButton2?.alpha = 1f
            separatorButton3?.alpha = 1f
            separatorButton4?.alpha = 1f
            separatorButton5?.alpha = 1f
        }

        try {
            drawingView?.tones = true
            drawingView?.setBackgroundColor()
            invalidateDrawingView()
        } catch (e: Exception) {
            Utils.logError("SET COLORS TONE FRAGMENT: ", e)
        }
    }

}
