/*
 * Presents one study item either as a four-choice translation quiz or as a two-sided flashcard,
 * depending on the isFlashcards argument. onCreateView binds every view and calls loadItem.
 * loadItem fills the prompt from the word's studies, then on the view's queue picks up to three
 * other session words as wrong choices on a background dispatcher, writes all four answers,
 * enables the buttons and calls readyStep. A tap on an answer goes through checkTranslation, which
 * colors the cards, reveals the hidden side through preCompleted and preNextStep, and calls
 * nextStep after a short delay or from the continue button. In mixed mode, the choice between
 * showing Chinese or the translation first is kept as ||word|| markers in the
 * sessionTranslationThemes preference and toggled after each item, so a word's direction
 * alternates between sessions.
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
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar
import com.google.android.material.button.MaterialButton
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.ApplicationController
import com.calderix.cantoneseguru.classes.CustomFragment
import com.calderix.cantoneseguru.classes.Utils
import app.database.DrawingStudy as Translation
import helpers.TextHelpers
import java.util.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Hosted inside a session: it reads SessionActivity.availableWords and
 * SessionActivity.listenDisabled, and reports back only through the readyStep, preNextStep and
 * nextStep lambdas that the host assigns.
 */
class TranslationFragment : CustomFragment() {
    /**
     * Writes nothing to the bundle. Everything on screen is rebuilt in onCreateView from the
     * arguments and the preferences.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        // Do nothing.
    }

    /**
     * Its listener returns true from onSingleTapUp, so onTouchEvent reports a plain tap as
     * handled. The flashcard front's touch listener flips the card on that result.
     */
    private val gestureDetector = GestureDetector(activity, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            return true
        }
    })

    /**
     * Main study of the current word, replaced by setTranslation or setTranslationFlashcard. Every
     * other study of the same word is merged into its choices map, and its text, notes and flagged
     * state drive every label.
     */
    var currentDrawingStudy: Translation = Translation()
    /**
     * Taken from the "source" argument. Its text is the key for loading studies, and its flagged
     * value is copied onto each loaded study. It must be present when loadItem runs, because both
     * setTranslation variants dereference it with !!.
     */
    private var source: Translation? = null
    /**
     * Starts as the source text and is then overwritten with the main study's text. It is removed
     * from page text and replaced by "~" in notes so the prompt does not show the answer, and it
     * is excluded when choosing wrong answers.
     */
    private var word: String = ""
    /**
     * Comma-joined readings of all studies for the word, each added only if not already a
     * substring of the string.
     */
    private var transcription: String = ""
    /**
     * Assigned from SessionActivity.availableWords in onCreateView. It must be set before
     * loadChoices reads it on the background dispatcher.
     */
    lateinit var availableWords: List<Translation>
    /**
     * Index 0..3 of the button that holds the right answer, drawn in loadChoices. It stays -1
     * until then, and the buttons stay disabled until then too, so checkTranslation never indexes
     * with -1.
     */
    private var correctTranslation = -1
    /**
     * True when the characters are the prompt and translations are the choices. False when the
     * translation is the prompt and characters are the choices.
     */
    private var showChinese = true
    /**
     * Result reported to preNextStep and nextStep. It is set by a wrong answer, or copied from
     * delayError when the countdown ran out.
     */
    private var error = false
    private var buttonFlipFlashcard: MaterialButton? = null

    private var mediaPlayer: MediaPlayer? = null

    /**
     * Its ticks call onChronometerTickHandler. Its base is reset to the current elapsedRealtime
     * each time startChronometer runs.
     */
    private var chronometer: Chronometer? = null
    /**
     * Countdown bar whose max is the allowed seconds. It is hidden by stopChronometer.
     */
    private var progressBarDelay: RoundCornerProgressBar? = null

    /**
     * The card holding the prompt or the flashcard. setViewSize resizes it and the flip animation
     * runs on it.
     */
    private var cardViewItem: CardView? = null
    private var cardViewTranslations: FrameLayout? = null
    private var cardViewContinue: CardView? = null
    private var frameTranslationButtons: FrameLayout? = null

    /**
     * Continue control, shown when the item does not advance on its own. Clicking it hides it and
     * calls completed.
     */
    private var textViewContinue: FrameLayout? = null
    /**
     * The four answer slots use the same index throughout, 0 to 3 for suffix 1 to 4. The card gets
     * the green, red or orange color, the frame is dimmed, the button takes the click, and the
     * text view holds the answer text.
     */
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
    private var textView1: TextView? = null
    private var textView2: TextView? = null
    private var textView3: TextView? = null
    private var textView4: TextView? = null

    // Régles de traduction
    private var textViewChinese: TextView? = null
    /**
     * In quiz mode, shows the readings after the Chinese prompt, or the label R.string.chinese
     * while the characters are hidden.
     */
    private var textViewTranscription: TextView? = null
    /**
     * Shows the translation. It stays a small grey placeholder until showTranslation fills it
     * after an answer.
     */
    private var textViewTranslation: TextView? = null

    /**
     * Decoration toggled by setColors according to sessionCardColored.
     */
    private var frameBackgroundTranslation1: FrameLayout? = null
    private var frameBackgroundTranslation2: FrameLayout? = null
    private var frameTranslation: FrameLayout? = null
    private var separatorTranslation: View? = null
    private var frameBackgroundButtons1: FrameLayout? = null
    private var frameBackgroundButtons2: FrameLayout? = null
    private var frameBackgroundButtons3: FrameLayout? = null
    private var frameBackgroundButtons4: FrameLayout? = null

    // Régles de flashcard
    private var frameFlashcards: LinearLayout? = null

    /**
     * Flashcard button bar. setViewSize removes it from the grid in flashcard mode.
     */
    private var frameFlashcardButtons: LinearLayout? = null
    /**
     * Front (recto) and back (verso) of the flashcard. The flip callback shows exactly one of the
     * two at a time.
     */
    private var layoutFlashcardRecto: ScrollView? = null
    private var textViewChineseRectoFlashcard: TextView? = null
    private var textViewTranscriptionRectoFlashcard: TextView? = null
    private var textViewTranslationRectoFlashcard: TextView? = null

    private var layoutFlashcardVerso: LinearLayout? = null
    private var textViewChineseVersoFlashcard: TextView? = null
    private var textViewTranscriptionVersoFlashcard: TextView? = null
    private var textViewTranslationVersoFlashcard: TextView? = null
    private var frameBackgroundTranslation2Flashcard: FrameLayout? = null
    private var separatorTranslationVerso: View? = null

    /**
     * Read from the "isFlashcards" argument, false when it is absent. It picks which loader runs
     * and whether answer choices are built at all.
     */
    private var isFlashcards = false
    /**
     * Main-thread scope for the current choice load. It is cancelled and recreated by each
     * loadChoices, and cancelled in onDestroy, so an older load cannot write into the buttons.
     */
    private var choicesScope: CoroutineScope? = null
    /**
     * elapsedRealtime of the last accepted answer tap, used to drop taps that come within 1000 ms
     * of it.
     */
    private var lastClickTime: Long = 0

    /**
     * Handles a tap on answer index selectedTranslation (0..3). It locks the buttons, colors the
     * result, folds in a countdown expiry, reveals the answer, and then either schedules completed
     * or shows the continue control.
     */
    private fun checkTranslation(selectedTranslation: Int) {
        // Stops the countdown first, so a late tick cannot turn the cards orange after the answer.
        stopChronometer()

        // Mixed mode (type 2) toggles this word's marker. A word just shown Chinese-first gets
        // "||word||" added, so setTranslation shows it translation-first next time. A word shown
        // translation-first has its marker removed.
        if (ApplicationController.instance.preferences.sessionTranslationType == 2) {
            if (!showChinese) {
                ApplicationController.instance.preferences.sessionTranslationThemes = ApplicationController.instance.preferences.sessionTranslationThemes.replace("||" + currentDrawingStudy.text + "||", "")
            } else {
                ApplicationController.instance.preferences.sessionTranslationThemes = (ApplicationController.instance.preferences.sessionTranslationThemes + "||" + currentDrawingStudy.text + "||")
            }
            // Joins markers that were appended side by side. For example, "||A||" followed by
            // "||B||" gives "||A||||B||", which becomes "||A||B||" and still contains both "||A||"
            // and "||B||".
            ApplicationController.instance.preferences.sessionTranslationThemes = ApplicationController.instance.preferences.sessionTranslationThemes.replace("||||", "||")
            ApplicationController.instance.preferences.save()
        }

        // All four are disabled so a second answer cannot be checked for the same item.
        button1?.isEnabled = false
        button2?.isEnabled = false
        button3?.isEnabled = false
        button4?.isEnabled = false

        // Every index outside 0..2 falls to card 4. A right pick turns that card green. A wrong
        // pick turns the chosen card red, turns the correct one green and sets error.
        if (selectedTranslation == correctTranslation) {
            when (selectedTranslation) {
                0 -> cardViewButton1
                1 -> cardViewButton2
                2 -> cardViewButton3
                else -> cardViewButton4
            }?.setCardBackgroundColor(Utils.getColor(
                    context,
                    R.color.green
                ))
        } else {
            when (selectedTranslation) {
                0 ->  cardViewButton1
                1 -> cardViewButton2
                2 -> cardViewButton3
                else -> cardViewButton4
            }?.setCardBackgroundColor(Utils.getColor(
                    context,
                    R.color.red_10p
                ))
            when (correctTranslation) {
                0 -> cardViewButton1
                1 -> cardViewButton2
                2 -> cardViewButton3
                else -> cardViewButton4
            }?.setCardBackgroundColor(Utils.getColor(context, R.color.green))
            error = true
        }

        // Bolds the right answer. The !! needs all four text views bound, and the list index needs
        // correctTranslation in 0..3.
        val correctView = mutableListOf(textView1!!, textView2!!, textView3!!, textView4!!)[correctTranslation]
        correctView.setTypeface(correctView.typeface, Typeface.BOLD)

        // Dims every slot except the correct one to 40 % opacity, so the right answer stands out
        // even after a wrong pick.
        for ((i, view) in arrayOf(frameButton1, frameButton2, frameButton3, frameButton4).withIndex()) {
            if (i != correctTranslation) {
                view?.alpha = 0.4f
            }
        }

        // A correct answer given after the countdown ran out still counts as an error.
        if (!error) {
            error = delayError
        }

        // Runs before any advance, so the host sees the result through preNextStep while the
        // revealed answer is on screen.
        preCompleted()

        // Advances on its own only with no error. Delay setting 0, 1 and 2 maps to 500, 1000 and
        // 1500 ms, and any other value to 1000 ms.
        if (ApplicationController.instance.preferences.sessionNextAutomatic && !error) {
            val time = when (ApplicationController.instance.preferences.sessionNextDelay) {
                0 -> 500
                1 -> 1000
                2 -> 1500
                else -> 1000
            }.toLong()
            // The inner check repeats the outer condition, so the wait is always time + 300. For
            // example, setting 2 waits 1800 ms before completed.
            val nexRunTime =
                    if (ApplicationController.instance.preferences.sessionNextAutomatic) time + 300 else 0
            currentView?.postDelayed(Runnable {
                completed()
            }, nexRunTime)
        } else {
            // With an error, or with automatic advance off, the user must tap continue. The
            // control appears 150 ms after the answer.
            currentView?.postDelayed(Runnable {
                textViewContinue?.visibility = View.VISIBLE
            }, 150)
        }
    }

    /**
     * Hands the error flag to the host. onDestroy swaps nextStep for an empty lambda, so delayed
     * calls after destruction do nothing.
     */
    private fun completed() {
        nextStep.invoke(error)
    }

    /**
     * Disables the flip button until the animation's end listener (set in onCreateView) enables it
     * again, so taps cannot stack flips. It calls reverse() on the animation before starting it on
     * the card.
     */
    private fun flip() {
        buttonFlipFlashcard?.isEnabled = false
        flipAnimation?.reverse()
        cardViewItem?.startAnimation(flipAnimation)
    }

    /**
     * Built in onCreateView with a callback that swaps the front and back layouts.
     */
    private var flipAnimation: FlipAnimation? = null
    /**
     * delayEnabled and delayHard are snapshots of the delay preferences taken when the countdown
     * is set up. invalidateDrawingView compares them with the current preferences to decide
     * whether to restart the countdown.
     */
    private var delayEnabled = false
    private var delayHard = false

    /**
     * Loads every study for word, marks the main one as main and selected, and merges all the
     * others into its choices map by key. On a duplicate key the existing entry is kept.
     * loadChoices calls it on Dispatchers.Default, so the database reads happen off the main
     * thread.
     */
    fun getItem(word: String): Translation {
        val studies = ApplicationController.instance.ado.loadStudiesForCharacter(word)
        val item = Utils.getMainStudy(studies)
        item.isMain = true
        item.isSelected = true
        for (drawingStudy in studies) {
            drawingStudy.isSelected = true
            if (!item.choices.containsKey(drawingStudy.key)) {
                item.choices[drawingStudy.key] = drawingStudy
            }
        }
        return item
    }

    /**
     * Builds the three wrong answers and places the right one at a random index. It then enables
     * the buttons and calls readyStep. It only runs in quiz mode.
     */
    private fun loadChoices() {
        // Returns early when the fragment is detached. No choices are built then, and readyStep is
        // not called.
        val context = context ?: return
        // One generator, seeded from the clock, both draws the wrong words and places the correct
        // answer.
        val random = Random(System.currentTimeMillis())

        // Blank defaults. If the session has fewer than four distinct words, the slots with no
        // word picked are filled from these empty studies and empty values.
        var drawingStudy2 = Translation()
        var drawingStudy3 = Translation()
        var drawingStudy4 = Translation()

        var value2 = ""
        var value3 = ""
        var value4 = ""

        // Cancelling the old scope first means only the latest load can reach the post below.
        choicesScope?.cancel()
        choicesScope = CoroutineScope(Dispatchers.Main)
        choicesScope?.launch {
            // The database lookups in getItem run on the default dispatcher, and the scope resumes
            // on the main thread afterwards.
            withContext(Dispatchers.Default) {
                // Pick other words of the session as wrong answers
                val otherWords = availableWords.map { it.text }.filter { it != word }.distinct().toMutableList()
                if (otherWords.isNotEmpty()) {
                    value2 = otherWords.removeAt(random.nextInt(otherWords.size))
                    drawingStudy2 = getItem(value2)
                }
                if (otherWords.isNotEmpty()) {
                    value3 = otherWords.removeAt(random.nextInt(otherWords.size))
                    drawingStudy3 = getItem(value3)
                }
                if (otherWords.isNotEmpty()) {
                    value4 = otherWords.removeAt(random.nextInt(otherWords.size))
                    drawingStudy4 = getItem(value4)
                }
            }

            // Runs on the view's queue. If currentView is null nothing is posted, the buttons stay
            // disabled and readyStep is never called.
            currentView?.post {
                // Choisir aléatoirement la bonne traduction
                mutableListOf(textView1, textView2, textView3, textView4)
                        .also { views ->
                            correctTranslation = random.nextInt(views.size)

                            // Paramétrer la vue de la bonne solution
                            if (showChinese) {
                                // Chinese prompt: the right slot gets the main study's page text
                                // with the word removed, rendered as HTML.
                                val translationWordToFind: TextView? =
                                        views[correctTranslation]
                                val text =
                                        TextHelpers.removeWord(currentDrawingStudy.buildPageText(context), word)
                                var nbSeparators = 0
                                for (i in text.indices) {
                                    if (text[i].toString() == "\u2022") {
                                        nbSeparators++
                                    }
                                }
                                var textTmp = if (nbSeparators == 1) text.replace(
                                        "\u2022", ""
                                ) else text
                                textTmp = textTmp.replace("\u2022", "\u2022")
                                translationWordToFind?.text = Utils.fromHtml(textTmp)

                                // Exclure la bonne traduction pour définir les autres propositions
                                views.removeAt(correctTranslation)

                                // Paramétrer les autres vues
                                var i = 0
                                for (translationView in views) {
                                    val value = when (i) {
                                        // Each wrong word is also removed from its own page text,
                                        // so no choice shows its headword.
                                        0 -> TextHelpers.removeWord(drawingStudy2.buildPageText(context), value2)
                                        1 -> TextHelpers.removeWord(drawingStudy3.buildPageText(context), value3)
                                        else -> TextHelpers.removeWord(drawingStudy4.buildPageText(context), value4)
                                    }

                                    var nbSeparatorsValue = 0
                                    for (j in value.indices) {
                                        if (value[j].toString() == "\u2022") {
                                            nbSeparatorsValue++
                                        }
                                    }
                                    var valueTmp =
                                            if (nbSeparatorsValue == 1) value.replace("\u2022", "") else value
                                    valueTmp = valueTmp.replace("\u2022", "\u2022")
                                    translationView?.text = Utils.fromHtml(valueTmp)
                                    i++
                                }
                            } else {
                                // Translation prompt: the choices are characters, so every slot
                                // gets the sourcehansanssc font at 28sp.
                                views[correctTranslation]?.text =
                                        currentDrawingStudy.text
                                views[correctTranslation]?.typeface =
                                        ResourcesCompat.getFont(context, R.font.sourcehansanssc)
                                views[correctTranslation]?.textSize = 28f

                                // Exclure la bonne traduction pour définir les autres propositions
                                views.removeAt(correctTranslation)

                                // Paramétrer les autres vues
                                var i = 0
                                for (translationView in views) {
                                    val drawingStudy = when (i) {
                                        0 -> drawingStudy2
                                        1 -> drawingStudy3
                                        else -> drawingStudy4
                                    }

                                    translationView?.text = Utils.fromHtml(
                                            drawingStudy.text
                                    )
                                    translationView?.typeface =
                                            ResourcesCompat.getFont(context, R.font.sourcehansanssc)
                                    translationView?.textSize = 28f
                                    i++
                                }
                            }
                        }

                // The buttons are enabled only now, after all four texts and correctTranslation
                // are set, which keeps checkTranslation from seeing -1.
                button1?.isEnabled = true
                button2?.isEnabled = true
                button3?.isEnabled = true
                button4?.isEnabled = true

                readyStep.invoke()
            }
        }
    }

    /**
     * Fills the prompt at once, then posts the rest. The post keeps the choice load, the sizing
     * and the countdown until after onCreateView has returned the root.
     */
    private fun loadItem() {
        if (!isFlashcards) {
            setTranslation()
        } else {
            setTranslationFlashcard()
        }

        currentView?.post(Runnable {
            if (!isFlashcards) {
                // Flashcards have no choices, so in flashcard mode readyStep is never called from
                // here.
                loadChoices()
            }
            // Reads currentView's width and height, which are 0 until the view has been laid out.
            setViewSize()
            // The countdown is not restarted once an expiry has been recorded. The preference
            // values are saved here so invalidateDrawingView can detect changes.
            if (!delayError) {
                delayHard = ApplicationController.instance.preferences.sessionAnswerDelayHard
                delayEnabled = ApplicationController.instance.preferences.sessionAnswerDelay
                if (ApplicationController.instance.preferences.sessionAnswerDelay) {
                    startChronometer()
                }
            }
        })
    }

    /**
     * Runs on every chronometer tick. It sets the bar to whole elapsed seconds (mod 60), colors
     * it, and 300 ms later marks an expiry if the bar is full.
     */
    private fun onChronometerTickHandler() {
        val time = SystemClock.elapsedRealtime()
        // Whole seconds since the base. For example, 3.4 s after startChronometer the value is 3.
        val progression = ((time - chronometer!!.base) / 1000 % 60).toInt()
        Utils.setProgress(progressBarDelay!!, progression)
        // Colors by share of max. With max 6 the bar turns orange from 3 s (3 ≥ 2.4) and red from
        // 4 s (4 ≥ 4). With max 4 it turns orange from 2 s and red from 3 s.
        if (progression.toDouble() >= (progressBarDelay?.max ?: 0f) / 1.5) {
            progressBarDelay?.setProgressColor(
                    Utils.getColor(context, R.color.red)
            )
        } else if (progression.toDouble() >= (progressBarDelay?.max ?: 0f) / 2.5) {
            progressBarDelay?.setProgressColor(
                    Utils.getColor(context, R.color.orange2)
            )
        }
        // The deferred check only acts while the delay is enabled. Once progress reaches max it
        // records delayError, stops the chronometer and turns all four cards orange. The buttons
        // stay enabled, but any later answer counts as an error.
        currentView?.postDelayed(Runnable {
            if (delayEnabled) {
                if ((progressBarDelay?.progress ?: 0f) >= (progressBarDelay?.max ?: 0f)) {
                    delayError = true
                    chronometer?.stop()
                    cardViewButton1?.setCardBackgroundColor(Utils.getColor(context, R.color.orange2))
                    cardViewButton2?.setCardBackgroundColor(Utils.getColor(context, R.color.orange2))
                    cardViewButton3?.setCardBackgroundColor(Utils.getColor(context, R.color.orange2))
                    cardViewButton4?.setCardBackgroundColor(Utils.getColor(context, R.color.orange2))
                }
            }
        }, 300)
    }

    /**
     * Plays the main study's text through Utils.playAudio. It does nothing when the fragment is
     * detached.
     */
    private fun playAudio() {
        val ctx = context

        if (ctx != null) {
            Utils.playAudio(ctx, currentDrawingStudy.text)
        }
    }

    /**
     * Reveals the hidden side, notifies the host with the error flag, and then plays audio if
     * sessionTranslationHearAudio is on and SessionActivity.listenDisabled is false.
     */
    private fun preCompleted() {
        showTranslation()
        preNextStep.invoke(error)
        if (ApplicationController.instance.preferences.sessionTranslationHearAudio && !SessionActivity.listenDisabled) {
            playAudio()
        }
    }

    /**
     * Charge la traduction existante
     */
    private fun setTranslation() {
        // Same loading as setTranslationFlashcard. It fills the shared state (currentDrawingStudy,
        // word, transcription, showChinese) that loadChoices, checkTranslation and showTranslation
        // rely on.
        val studies = ApplicationController.instance.ado.loadStudiesForCharacter(source!!.text)
        currentDrawingStudy = Utils.getMainStudy(studies)
        currentDrawingStudy.isMain = true
        currentDrawingStudy.isSelected = true
        word = currentDrawingStudy.text
        transcription = currentDrawingStudy.getTranscription()

        // Each study gets its list position as orderIndex and the source's flagged state. Readings
        // are appended only when the joined string does not already contain them, so with "abc"
        // joined, a reading "ab" is skipped.
        for ((count, studyChoice) in studies.withIndex())  {
            studyChoice.orderIndex = count
            studyChoice.isSelected = true
            studyChoice.flagged = source?.flagged == true
            if (!currentDrawingStudy.choices.containsKey(studyChoice.key)) {
                currentDrawingStudy.choices[studyChoice.key] = studyChoice
            }
            if (!transcription.contains(studyChoice.getTranscription())) {
                transcription = "$transcription, ${studyChoice.getTranscription()}"
            }
        }

        // Type 0 always shows Chinese first and type 1 always shows the translation first. Any
        // other type is mixed: when startTime is 0 the direction is a coin flip, recorded as a
        // marker if the translation comes first. Otherwise the presence of the marker decides the
        // direction.
        if (ApplicationController.instance.preferences.sessionTranslationType == 0) {
            showChinese = true
        } else if (ApplicationController.instance.preferences.sessionTranslationType == 1) {
            showChinese = false
        } else if (currentDrawingStudy.startTime == 0L) {
            showChinese = Random(
                    System.currentTimeMillis()
            ).nextInt(2) == 0
            if (!showChinese) {
                ApplicationController.instance.preferences.sessionTranslationThemes = (ApplicationController.instance.preferences.sessionTranslationThemes + "||" + currentDrawingStudy.text + "||")
                ApplicationController.instance.preferences.save()
            }
        } else {
            showChinese = !ApplicationController.instance.preferences.sessionTranslationThemes.contains(
                    "||" + currentDrawingStudy.text + "||"
            )
        }

        // Chinese prompt: the characters are shown in red, or in yellow when flagged. The readings
        // follow the transcription preference, and the translation area is styled as a small grey
        // placeholder in small caps.
        if (showChinese) {
            // Modèle
            textViewChinese?.text = currentDrawingStudy.text
            if (!currentDrawingStudy.flagged)
                textViewChinese?.setTextColor(
                        Utils.getColor(
                                context,
                                R.color.mondrian_red
                        )
                )
            else
                textViewChinese?.setTextColor(
                        Utils.getColor(
                                context,
                                R.color.yellow
                        )
                )
            textViewTranscription?.text = transcription
            if (ApplicationController.instance.preferences.sessionTranslationShowTranscription) {
                textViewTranscription?.visibility = View.VISIBLE
            } else {
                textViewTranscription?.visibility = View.GONE
            }
            textViewTranslation?.setTextColor(
                    Utils.getColor(context, R.color.grey_05)
            )
            textViewTranslation?.textSize = 13f
            textViewTranslation?.fontFeatureSettings = "smcp"
        } else {
            // Traduction
            textViewChinese?.text = "?"
            textViewChinese?.setTextColor(
                    Utils.getColor(context, R.color.grey_04)
            )

            textViewTranscription?.text = Utils.getString(getContext(), R.string.chinese)
            textViewTranscription?.setTextColor(
                    Utils.getColor(context, R.color.grey_05)
            )
            textViewTranscription?.textSize = 13f
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                textViewTranscription?.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_NONE)
            }

            textViewTranscription?.visibility = View.VISIBLE
            textViewTranscription?.fontFeatureSettings = "smcp"

            val text = TextHelpers.removeWord(
                    currentDrawingStudy.buildPageText(
                            context
                    ), word
            )
            var nbSeparators = 0
            for (i in text.indices) {
                if (text[i].toString() == "\u2022") {
                    nbSeparators++
                }
            }
            var textTmp = if (nbSeparators == 1) text.replace("\u2022", "") else text
            textTmp = textTmp.replace("\u2022", "\u2022")

            if (currentDrawingStudy.notes.length > 0) {
                if (ApplicationController.instance.preferences.sessionShowUserNotesFirst) {
                    if (!ApplicationController.instance.preferences.sessionTranslationShowUserNotes) {
                        textTmp = textTmp + "<font color='" + Utils.getColorHex(context, R.color.grey_04) +
                                "'><br>\u23af\u23af\u23af\u23af\u23af<br>" +
                                currentDrawingStudy.notes.replace(word, "~").replace("\n", "<br>").replace("\r", "<br>") +
                                "</font>"
                    } else {
                        textTmp = "<font color='" + Utils.getColorHex(context, R.color.grey_04) + "'>" +
                                currentDrawingStudy.notes.replace(word, "~").replace("\n", "<br>").replace("\r", "<br>") +
                                "<br>\u23af\u23af\u23af\u23af\u23af<br></font>" + textTmp
                    }
                }
            }
            textViewTranslation?.text = Utils.fromHtml(textTmp)
            textViewTranslation?.setTextColor(
                    Utils.getColor(
                            context,
                            R.color.orange
                    )
            )
        }
    }

    /**
     * Flashcard counterpart of setTranslation. It loads the same state, fills the front and back
     * according to showChinese, and toggles the marker at load time, because flashcards never go
     * through checkTranslation.
     */
    private fun setTranslationFlashcard() {
        val studies = ApplicationController.instance.ado.loadStudiesForCharacter(source!!.text)
        currentDrawingStudy = Utils.getMainStudy(studies)
        currentDrawingStudy.isMain = true
        currentDrawingStudy.isSelected = true
        word = currentDrawingStudy.text
        transcription = currentDrawingStudy.getTranscription()

        for ((count, studyChoice) in studies.withIndex())  {
            studyChoice.orderIndex = count
            studyChoice.isSelected = true
            studyChoice.flagged = source?.flagged == true
            if (!currentDrawingStudy.choices.containsKey(studyChoice.key)) {
                currentDrawingStudy.choices[studyChoice.key] = studyChoice
            }
            if (!transcription.contains(studyChoice.getTranscription())) {
                transcription = "$transcription, ${studyChoice.getTranscription()}"
            }
        }

        if (ApplicationController.instance.preferences.sessionTranslationType == 0) {
            showChinese = true
        } else if (ApplicationController.instance.preferences.sessionTranslationType == 1) {
            showChinese = false
        } else if (currentDrawingStudy.startTime == 0L) {
            showChinese = Random(
                    System.currentTimeMillis()
            ).nextInt(2) == 0
            if (!showChinese) {
                ApplicationController.instance.preferences.sessionTranslationThemes = (ApplicationController.instance.preferences.sessionTranslationThemes + "||" + currentDrawingStudy.text + "||")
                ApplicationController.instance.preferences.save()
            }
        } else {
            showChinese = !ApplicationController.instance.preferences.sessionTranslationThemes.contains(
                    "||" + currentDrawingStudy.text + "||"
            )
        }

        // Chinese first: both faces show the characters and the readings, the front has no
        // translation, and the back adds the orange translation.
        if (showChinese) {
            // Modèle
            textViewChineseRectoFlashcard?.text = currentDrawingStudy.text
            if (!currentDrawingStudy.flagged)
                textViewChineseRectoFlashcard?.setTextColor(
                        Utils.getColor(
                                context,
                                R.color.mondrian_red
                        )
                )
            else
                textViewChineseRectoFlashcard?.setTextColor(
                        Utils.getColor(
                                context,
                                R.color.yellow
                        )
                )
            textViewChineseVersoFlashcard?.text = currentDrawingStudy.text
            if (!currentDrawingStudy.flagged)
                textViewChineseVersoFlashcard?.setTextColor(
                        Utils.getColor(
                                context,
                                R.color.mondrian_red
                        )
                )
            else
                textViewChineseVersoFlashcard?.setTextColor(
                        Utils.getColor(
                                context,
                                R.color.yellow
                        )
                )

            textViewTranscriptionVersoFlashcard?.text = transcription
            if (ApplicationController.instance.preferences.sessionTranslationShowTranscription) {
                textViewTranscriptionVersoFlashcard?.visibility = View.VISIBLE
            } else {
                textViewTranscriptionVersoFlashcard?.visibility = View.GONE
            }

            textViewTranscriptionRectoFlashcard?.text = transcription
            if (ApplicationController.instance.preferences.sessionTranslationShowTranscription) {
                textViewTranscriptionRectoFlashcard?.visibility = View.VISIBLE
            } else {
                textViewTranscriptionRectoFlashcard?.visibility = View.GONE
            }

            // Actuellement aucune traduction afficher en recto
            textViewTranslationRectoFlashcard?.visibility = View.GONE
            // The page text has the word removed, then goes through setTranslation(text) for the
            // separator and notes handling.
            textViewTranslationVersoFlashcard?.text = Utils.fromHtml(setTranslation(
                    TextHelpers.removeWord(
                    currentDrawingStudy.buildPageText(
                            context
                    ), word
            )))
            textViewTranslationVersoFlashcard?.setTextDirection(View.TEXT_DIRECTION_LTR)
            textViewTranslationVersoFlashcard?.setTextColor(
                Utils.getColor(
                    context,
                    R.color.orange
                )
            )
        } else {
            // Translation first: the front shows only the translation, with the characters and
            // readings hidden. The back shows the characters, the readings and the same
            // translation.
            textViewChineseRectoFlashcard?.visibility = View.GONE
            textViewChineseVersoFlashcard?.text =
                currentDrawingStudy.text
            if (!currentDrawingStudy.flagged)
                textViewChineseVersoFlashcard?.setTextColor(
                        Utils.getColor(
                                context,
                                R.color.mondrian_red
                        )
                )
            else
                textViewChineseVersoFlashcard?.setTextColor(
                        Utils.getColor(
                                context,
                                R.color.yellow
                        )
                )

            textViewTranscriptionRectoFlashcard?.visibility = View.GONE
            textViewTranscriptionVersoFlashcard?.text = transcription
            if (ApplicationController.instance.preferences.sessionTranslationShowTranscription) {
                textViewTranscriptionVersoFlashcard?.visibility = View.VISIBLE
            } else {
                textViewTranscriptionVersoFlashcard?.visibility = View.GONE
            }

            textViewTranslationRectoFlashcard?.text = Utils.fromHtml(setTranslation(
                    TextHelpers.removeWord(
                    currentDrawingStudy.buildPageText(
                            context
                    ), word
            )))
            textViewTranslationRectoFlashcard?.setTextDirection(View.TEXT_DIRECTION_LTR)
            textViewTranslationRectoFlashcard?.setTextColor(
                    Utils.getColor(
                            context,
                            R.color.orange
                    )
            )
            textViewTranslationVersoFlashcard?.text = Utils.fromHtml(setTranslation(
                    TextHelpers.removeWord(
                    currentDrawingStudy.buildPageText(
                            context
                    ), word
            )))
            textViewTranslationVersoFlashcard?.setTextDirection(View.TEXT_DIRECTION_LTR)
            textViewTranslationVersoFlashcard?.setTextColor(
                    Utils.getColor(
                            context,
                            R.color.orange
                    )
            )
        }

        // Toggles the marker for the next time as soon as the card is loaded. The toggle rule and
        // the "||||" collapse are the same as in checkTranslation.
        if (ApplicationController.instance.preferences.sessionTranslationType == 2) {
            if (!showChinese) {
                ApplicationController.instance.preferences.sessionTranslationThemes = ApplicationController.instance.preferences.sessionTranslationThemes.replace("||" + currentDrawingStudy.text + "||", "")
            } else {
                ApplicationController.instance.preferences.sessionTranslationThemes = (ApplicationController.instance.preferences.sessionTranslationThemes + "||" + currentDrawingStudy.text + "||")
            }
            ApplicationController.instance.preferences.sessionTranslationThemes = ApplicationController.instance.preferences.sessionTranslationThemes.replace("||||", "||")
            ApplicationController.instance.preferences.save()
        }
    }

    /**
     * Overload of the no-argument setTranslation. It applies the single-separator rule and places
     * the user notes around an already prepared text, and is used for the flashcard faces.
     */
    private fun setTranslation(text: String): String {
        var nbSeparators = 0
        for (i in text.indices) {
            if (text[i].toString() == "\u2022") {
                nbSeparators++
            }
        }
        var textTmp = if (nbSeparators == 1) text.replace("\u2022", "") else text
        textTmp = textTmp.replace("\u2022", "\u2022")

        // Notes follow the same rules as in setTranslation(): non-empty, shown only with
        // sessionShowUserNotesFirst, before or after the text by sessionTranslationShowUserNotes,
        // with the word masked by "~".
        if (currentDrawingStudy.notes.length > 0) {
            if (ApplicationController.instance.preferences.sessionShowUserNotesFirst) {
                if (!ApplicationController.instance.preferences.sessionTranslationShowUserNotes) {
                    textTmp = textTmp + "<font color='" + Utils.getColorHex(context, R.color.grey_04) +
                            "'><br>\u23af\u23af\u23af\u23af\u23af<br>" +
                            currentDrawingStudy.notes.replace(word, "~").replace("\n", "<br>").replace("\r", "<br>") +
                            "</font>"
                } else {
                    textTmp = "<font color='" + Utils.getColorHex(context, R.color.grey_04) + "'>" +
                            currentDrawingStudy.notes.replace(word, "~").replace("\n", "<br>").replace("\r", "<br>") +
                            "<br>\u23af\u23af\u23af\u23af\u23af<br></font>" + textTmp
                }
            }
        }

        return textTmp
    }

    /**
     * Adjusts the layout once the view has a size. Quiz mode narrows the prompt card on large,
     * tall screens. Flashcard mode collapses the grid to one row filled by the card.
     */
    private fun setViewSize() {
        val context = context?: return
        if (!isFlashcards) {
            val width = currentView?.width ?: 0
            val height = currentView?.height ?: 0
            val border = Utils.dpToPx(context, 16f).toInt()
            val is2k = Utils.isLargeScreen() && height / 2 > 1024
            // Uses the smaller side minus a 16 dp border, so a landscape view is sized by its
            // height.
            val widthCalculated = if (width > height) height - border else width - border

            when {
                // Example: a 1600 × 2400 px view with a 32 px border on a large screen gives 2400
                // / 2 = 1200 > 1024, so is2k is true. Then 1568 / 1.5 = 1045, capped to 1024,
                // becomes the card width.
                is2k -> {
                    val widthCalculated2 = (widthCalculated / 1.5).toInt()
                    currentView?.findViewById<View>(R.id.spaceLeft)
                        ?.visibility = View.VISIBLE
                    currentView?.findViewById<View>(R.id.spaceRight)
                        ?.visibility = View.VISIBLE
                    currentView?.findViewById<View>(R.id.spaceBottom)
                            ?.visibility = View.VISIBLE
                    val width2 = if (widthCalculated2 > 1024) 1024 else widthCalculated2
                    val width22 = if (height in 1..1024) width2 - 130 else width2
                    val l = cardViewItem?.layoutParams
                    // The width is only applied when the card sits in a GridLayout. Other parent
                    // layouts leave it unchanged.
                    if (l is GridLayout.LayoutParams) {
                        l.width = width22
                    }
                    val ll = currentView?.findViewById<LinearLayout>(R.id.cardViewZoomButtons)
                    when (val layoutParams = ll?.layoutParams) {
                        is GridLayout.LayoutParams -> {
                            val gridLayoutParams = layoutParams
                        }
                    }
                }
            }
        } else {
            val frameFlashcards = currentView?.findViewById<GridLayout>(R.id.mainLayoutGrid)
            val frameFlashcardButtons = currentView?.findViewById<LinearLayout>(R.id.cardViewZoomButtons)

            // The row check keeps this from running twice: after the first pass the grid has one
            // row and the buttons are already removed. A missing grid defaults to 2, and the calls
            // on null then do nothing.
            if ((frameFlashcards?.rowCount ?: 2) > 1) {
                frameFlashcardButtons?.visibility = View.GONE
                frameFlashcards?.removeView(frameFlashcardButtons)
                frameFlashcards?.rowCount = 1

                // Height 0 with row weight 1 makes the card fill the single row. The margins are
                // 10 dp at the sides, 2 dp on top and 10 dp at the bottom.
                when (val layoutParams = cardViewItem?.layoutParams) {
                    is GridLayout.LayoutParams -> {
                        val gridLayoutParams = layoutParams
                        gridLayoutParams.height = 0
                        gridLayoutParams.rowSpec = GridLayout.spec(
                                0, 1f
                        )
                        val horizontalMargin = Utils.dpToPx(context, 10f).toInt()
                        gridLayoutParams.setMargins(
                                horizontalMargin,
                                Utils.dpToPx(context, 2f).toInt(),
                                horizontalMargin,
                                Utils.dpToPx(context, 10f).toInt()
                        )
                    }
                }
            }
        }
    }

    /**
     * Called after an answer to reveal the side that was hidden. The styles set in setTranslation
     * are undone here: size, small caps and autosize.
     */
    private fun showTranslation() {
        // Chinese was the prompt, so the full page text is shown without removing the word, and
        // the notes are shown without masking it.
        if (showChinese) {
            // Affiche la traduction
            var text = currentDrawingStudy.buildPageText(
                    context
            )
            var nbSeparators = 0
            for (i in text.indices) {
                if (text[i].toString() == "\u2022") {
                    nbSeparators++
                }
            }
            text = if (nbSeparators == 1) text.replace(
                    "\u2022", ""
            ) else text
            text = text.replace("\u2022", "\u2022")

            if (currentDrawingStudy.notes.length > 0) {
                if (ApplicationController.instance.preferences.sessionShowUserNotesFirst) {
                    if (!ApplicationController.instance.preferences.sessionTranslationShowUserNotes) {
                        text = text + "<font color='" + Utils.getColorHex(context, R.color.grey_04) +
                                "'><br>\u23af\u23af\u23af\u23af\u23af<br>" +
                                currentDrawingStudy.notes.replace("\n", "<br>").replace("\r", "<br>") +
                                "</font>"
                    } else {
                        text = "<font color='" + Utils.getColorHex(context, R.color.grey_04) + "'>" +
                                currentDrawingStudy.notes.replace("\n", "<br>").replace("\r", "<br>") +
                                "<br>\u23af\u23af\u23af\u23af\u23af<br></font>" + text
                    }
                }
            }

            textViewTranslation?.text = Utils.fromHtml(text)
            val textColors = textViewTranslation?.textColors
            // Keeps the view's current default text color, with grey_04 only as a fallback when
            // textColors is null.
            textViewTranslation?.setTextColor(
                    textColors?.defaultColor ?: Utils.getColor(
                            context, R.color.grey_04
                    )
            )
            textViewTranslation?.textSize = 16f
            // Clearing fontFeatureSettings removes the small caps applied to the placeholder.
            textViewTranslation?.fontFeatureSettings = null

            textViewTranslation?.clearAnimation()
            // requireContext throws if the fragment is no longer attached when the answer is
            // revealed.
            val fadeIn: Animation = AnimationUtils.loadAnimation(
                requireContext(), R.anim.fade_in_exit
            )
            fadeIn.duration = 200
            textViewTranslation?.startAnimation(fadeIn)

        } else {
            // Affiche le chinois
            textViewChinese?.text = currentDrawingStudy.text

            textViewChinese?.alpha = 1f
            if (!currentDrawingStudy.flagged)
                textViewChinese?.setTextColor(
                        Utils.getColor(
                                context,
                                R.color.mondrian_red
                        )
                )
            else
                textViewChinese?.setTextColor(
                        Utils.getColor(
                                context,
                                R.color.yellow
                        )
                )

            textViewTranscription?.text = transcription
            textViewTranscription?.setTextColor(
                    Utils.getColor(context, R.color.orange)
            )
            textViewTranscription?.textSize = 16f
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Uniform autosize is turned back on, having been switched off while the label was
                // shown.
                textViewTranscription?.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM)
            }

            textViewTranscription?.fontFeatureSettings = null
            // The label was forced visible earlier, so the transcription preference is applied
            // again here.
            if (ApplicationController.instance.preferences.sessionTranslationShowTranscription) {
                textViewTranscription?.visibility = View.VISIBLE
            } else {
                textViewTranscription?.visibility = View.GONE
            }

            textViewChinese?.clearAnimation()
            val fadeIn: Animation = AnimationUtils.loadAnimation(
                context, R.anim.fade_in_exit
            )
            fadeIn.duration = 200
            textViewChinese?.startAnimation(fadeIn)

            textViewTranscription?.clearAnimation()
            val fadeIn2: Animation = AnimationUtils.loadAnimation(
                context, R.anim.fade_in_exit
            )
            fadeIn2.duration = 200
            textViewTranscription?.startAnimation(fadeIn2)
        }
    }

    /**
     * Set once the countdown reaches its max. checkTranslation folds it into error, and while it
     * is true loadItem does not start the countdown.
     */
    private var delayError = false

    /**
     * Allowed time is 2 + 2 = 4 seconds in hard mode and 4 + 2 = 6 seconds otherwise. The bar
     * starts empty and grey, and the chronometer counts from now.
     */
    private fun startChronometer() {
        var delay = if (ApplicationController.instance.preferences.sessionAnswerDelayHard) 2f else 4f
        delay += 2
        progressBarDelay?.visibility = View.VISIBLE
        progressBarDelay?.max = delay
        progressBarDelay?.progress = 0f
        progressBarDelay?.setProgressColor(
                Utils.getColor(context, R.color.grey_05)
        )
        chronometer?.base = SystemClock.elapsedRealtime()
        chronometer?.start()
    }

    /**
     * Called on answer, in onStop and onDestroy, and before each restart. It hides the bar as well
     * as stopping the ticks.
     */
    private fun stopChronometer() {
        progressBarDelay?.visibility = View.GONE
        chronometer?.stop()
    }

    /**
     * The host assigns these callbacks. readyStep fires once the quiz choices are in place.
     * preNextStep(error) fires when the answer is revealed, and nextStep(error) when the item is
     * done. onDestroy resets all three to empty lambdas.
     */
    var readyStep: () -> Unit = {}
    var nextStep: (Boolean) -> Unit = {}
    var preNextStep: (Boolean) -> Unit = {}

    /**
     * Reapplies the transcription preference to all readings views. It restarts the countdown from
     * zero only if the delay was switched on or off, or if it stays on and its hardness changed,
     * for example from 6 s to 4 s.
     */
    fun invalidateDrawingView() {
        if (ApplicationController.instance.preferences.sessionTranslationShowTranscription) {
            textViewTranscription?.visibility = View.VISIBLE
        } else {
            textViewTranscription?.visibility = View.GONE
        }

        if (ApplicationController.instance.preferences.sessionTranslationShowTranscription) {
            textViewTranscriptionVersoFlashcard?.visibility = View.VISIBLE
            textViewTranscriptionRectoFlashcard?.visibility = View.VISIBLE
        } else {
            textViewTranscriptionVersoFlashcard?.visibility = View.GONE
            textViewTranscriptionRectoFlashcard?.visibility = View.GONE
        }

        if (delayEnabled != ApplicationController.instance.preferences.sessionAnswerDelay ||
                ApplicationController.instance.preferences.sessionAnswerDelay && delayHard != ApplicationController.instance.preferences.sessionAnswerDelayHard) {
            delayEnabled = ApplicationController.instance.preferences.sessionAnswerDelay
            delayHard = ApplicationController.instance.preferences.sessionAnswerDelayHard
            if (delayEnabled) {
                stopChronometer()
                startChronometer()
            } else {
                stopChronometer()
            }
        }
    }

    /**
     * Reads the arguments, binds and wires every view, applies colors, and starts loading. Answers
     * stay disabled until loadChoices finishes.
     */
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {

        // Exposes the latest fragment through the companion so other code can reach it.
        instance = this

        // A missing or non-matching "source" yields null, which makes loadItem throw on source!!.
        source = arguments?.getSerializable("source") as? Translation
        isFlashcards = arguments?.getSerializable("isFlashcards") as? Boolean ?: false
        // Copied before loadItem so the background choice load has the session's word list.
        availableWords = SessionActivity.availableWords

        word = source?.text ?: ""
        Utils.logEvent(
                "translation", "word", word
        )

        val root = inflater.inflate(R.layout.fragment_translation, container, false)
        currentView = root

        progressBarDelay = root.findViewById(R.id.progressBarDelay)
        chronometer = currentView?.findViewById(R.id.chronometer)

        // Each tick drives the countdown bar and the expiry check.
        chronometer?.setOnChronometerTickListener { onChronometerTickHandler() }

        cardViewItem = currentView?.findViewById(R.id.cardViewItem)
        cardViewTranslations = currentView?.findViewById(R.id.cardViewTranslations)

        // Le bouton permettant de continuer la session
        textViewContinue = currentView?.findViewById(R.id.textViewContinue)
        textViewContinue?.setOnClickListener {
            textViewContinue?.visibility = View.GONE
            completed()
        }

        cardViewContinue = currentView?.findViewById<CardView>(R.id.cardViewContinue)
        // The elevation is 14 when Utils.isRounded reports true and 7 otherwise. The same value is
        // applied to each of the four answer cards below.
        ViewCompat.setElevation(
                cardViewContinue!!,
                if (Utils.isRounded(context)) 14f else 7f
        )

        frameTranslationButtons = root.findViewById(R.id.frameTranslationButtons)

        cardViewButton1 = root.findViewById(R.id.cardViewButton1)
        ViewCompat.setElevation(
                cardViewButton1!!,
                if (Utils.isRounded(context)) 14f else 7f
        )
        cardViewButton2 = root.findViewById(R.id.cardViewButton2)
        ViewCompat.setElevation(
                cardViewButton2!!,
                if (Utils.isRounded(context)) 14f else 7f
        )
        cardViewButton3 = root.findViewById(R.id.cardViewButton3)
        ViewCompat.setElevation(
                cardViewButton3!!,
                if (Utils.isRounded(context)) 14f else 7f
        )
        cardViewButton4 = root.findViewById(R.id.cardViewButton4)
        ViewCompat.setElevation(
                cardViewButton4!!,
                if (Utils.isRounded(context)) 14f else 7f
        )

        frameButton1 = root.findViewById(R.id.frameButton1)
        frameButton2 = root.findViewById(R.id.frameButton2)
        frameButton3 = root.findViewById(R.id.frameButton3)
        frameButton4 = root.findViewById(R.id.frameButton4)
        button1 = root.findViewById(R.id.button1)
        button2 = root.findViewById(R.id.button2)
        button3 = root.findViewById(R.id.button3)
        button4 = root.findViewById(R.id.button4)

        // Disabled until loadChoices has set correctTranslation and all four texts.
        button1?.isEnabled = false
        button2?.isEnabled = false
        button3?.isEnabled = false
        button4?.isEnabled = false
        textView1 = root.findViewById(R.id.textView1)
        textView2 = root.findViewById(R.id.textView2)
        textView3 = root.findViewById(R.id.textView3)
        textView4 = root.findViewById(R.id.textView4)

        // Ignore answers given less than a second after the previous one
        button1?.setOnClickListener {
            // Each button passes its own fixed index to checkTranslation, matching the slot order
            // used by loadChoices.
            if (SystemClock.elapsedRealtime() - lastClickTime >= 1000) {
                lastClickTime = SystemClock.elapsedRealtime()
                Utils.animateClick(cardViewButton1)
                checkTranslation(0)
            }
        }
        button2?.setOnClickListener {
            if (SystemClock.elapsedRealtime() - lastClickTime >= 1000) {
                lastClickTime = SystemClock.elapsedRealtime()
                Utils.animateClick(cardViewButton2)
                checkTranslation(1)
            }
        }
        button3?.setOnClickListener {
            if (SystemClock.elapsedRealtime() - lastClickTime >= 1000) {
                lastClickTime = SystemClock.elapsedRealtime()
                Utils.animateClick(cardViewButton3)
                checkTranslation(2)
            }
        }
        button4?.setOnClickListener {
            if (SystemClock.elapsedRealtime() - lastClickTime >= 1000) {
                lastClickTime = SystemClock.elapsedRealtime()
                Utils.animateClick(cardViewButton4)
                checkTranslation(3)
            }
        }

        // Régles de traduction
        textViewChinese = root.findViewById(R.id.textViewChinese)
        textViewTranscription = root.findViewById(R.id.textViewTranscription)
        textViewTranslation = root.findViewById(R.id.textViewTranslation)
        frameBackgroundTranslation1 = root.findViewById(R.id.frameBackgroundTranslation1)
        frameBackgroundTranslation2 = root.findViewById(R.id.frameBackgroundTranslation2)
        frameTranslation = root.findViewById(R.id.frameTranslation)
        separatorTranslation = root.findViewById(R.id.separatorTranslation)

        frameBackgroundButtons1 = root.findViewById(R.id.frameBackgroundButtons1)
        frameBackgroundButtons2 = root.findViewById(R.id.frameBackgroundButtons2)
        frameBackgroundButtons3 = root.findViewById(R.id.frameBackgroundButtons3)
        frameBackgroundButtons4 = root.findViewById(R.id.frameBackgroundButtons4)

        // Régles de flashcard
        frameBackgroundTranslation2Flashcard = root.findViewById(R.id.frameBackgroundTranslation2Flashcard)
        separatorTranslationVerso = root.findViewById(R.id.separatorTranslationVerso)

        frameFlashcards = root.findViewById(R.id.frameFlashcards)

        layoutFlashcardRecto = root.findViewById(R.id.layoutFlashcardRecto)
        // Returns false so the scroll view still receives the events and can scroll. Only a single
        // tap flips the card.
        layoutFlashcardRecto?.setOnTouchListener { _, event ->
            if (event != null && gestureDetector.onTouchEvent(event)) {
                flip()
            }
            false
        }
        textViewChineseRectoFlashcard = root.findViewById(R.id.textViewChineseRectoFlashcard)
        textViewTranscriptionRectoFlashcard = root.findViewById(R.id.textViewTranscriptionRectoFlashcard)
        textViewTranslationRectoFlashcard = root.findViewById(R.id.textViewTranslationRectoFlashcard)

        layoutFlashcardVerso = root.findViewById(R.id.layoutFlashcardVerso)
        textViewChineseVersoFlashcard = root.findViewById(R.id.textViewChineseVersoFlashcard)
        textViewTranscriptionVersoFlashcard = root.findViewById(R.id.textViewTranscriptionVersoFlashcard)
        textViewTranslationVersoFlashcard = root.findViewById(R.id.textViewTranslationVersoFlashcard)

        frameFlashcardButtons = root.findViewById(R.id.frameFlashcardButtons)

        buttonFlipFlashcard = root.findViewById(R.id.buttonFlipFlashcard)

        val textStartMin: TextView? = root.findViewById(R.id.textStartMin)
        textStartMin?.text = "?"
        // Flashcard mode shows the flashcard frame and buttons and hides the linearLayoutFav
        // block.
        if (isFlashcards) {
            frameFlashcards?.visibility = View.VISIBLE
            frameFlashcardButtons?.visibility = View.VISIBLE
            val frameTranslation: LinearLayout? =
                    root.findViewById(R.id.linearLayoutFav)
            frameTranslation?.visibility = View.GONE
        }

        buttonFlipFlashcard = root.findViewById(R.id.buttonFlipFlashcard)
        // The callback's flag says whether the back is now shown. It shows exactly one face and
        // sets the button label to R.string.back or R.string.front.
        flipAnimation = FlipAnimation { openFlashcardBackIsShown: Boolean ->
            if (openFlashcardBackIsShown) {
                layoutFlashcardRecto?.visibility = View.GONE
                layoutFlashcardVerso?.visibility = View.VISIBLE
                buttonFlipFlashcard?.text = Utils.getString(context, R.string.back)
            } else {
                layoutFlashcardRecto?.visibility = View.VISIBLE
                layoutFlashcardVerso?.visibility = View.GONE
                buttonFlipFlashcard?.text = Utils.getString(context, R.string.front)
            }
        }

        // Only the end matters: the flip button is enabled again when the animation finishes.
        flipAnimation?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationRepeat(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                buttonFlipFlashcard?.isEnabled = true
            }
        })

        buttonFlipFlashcard?.setOnClickListener { flip() }

        // In flashcard mode, tapping the card or either translation text also flips it.
        if (isFlashcards) {
            cardViewItem?.setOnClickListener { flip() }
            textViewTranslationRectoFlashcard?.setOnClickListener { flip() }
            textViewTranslationVersoFlashcard?.setOnClickListener { flip() }
        }

        // Colors are set before loadItem so the first frame already uses the chosen style.
        // loadItem comes last because it needs every view bound.
        setColors()
        loadItem()

        return root
    }

    /**
     * Clears the callbacks so posted runnables that fire later reach only empty lambdas.
     * Cancelling the scope stops a pending choice load.
     */
    override fun onDestroy() {
        super.onDestroy()

        stopChronometer()

        nextStep = {}
        preNextStep = {}
        readyStep = {}

        choicesScope?.cancel()
    }

    /**
     * Stops the countdown when the fragment leaves the screen. loadItem is what starts it again.
     */
    override fun onStop() {
        super.onStop()

        stopChronometer()
    }

    /**
     * Reads sessionCardColored on each call. When it is on, the colored backgrounds are shown and
     * the separators become white at 10 % opacity. When it is off, the framed and solid drawables
     * are used at full opacity.
     */
    fun setColors() {
        // Afficher les couleurs
        if (ApplicationController.instance.preferences.sessionCardColored) {
            frameBackgroundTranslation1?.visibility = View.VISIBLE
            frameBackgroundTranslation2?.visibility = View.VISIBLE
            frameTranslation?.setBackgroundResource(0)
            separatorTranslation?.setBackgroundResource(0)
            separatorTranslation?.setBackgroundColor(
                    Utils.getColor(
                            context,
                            R.color.white
                    )
            )
            separatorTranslation?.alpha = 0.1f

            // Flashcard
            separatorTranslationVerso?.setBackgroundResource(0)
            separatorTranslationVerso?.setBackgroundColor(
                    Utils.getColor(
                            context,
                            R.color.white
                    )
            )
            separatorTranslationVerso?.alpha = 0.1f

            frameBackgroundButtons1?.visibility = View.VISIBLE
            frameBackgroundButtons2?.visibility = View.VISIBLE
            frameBackgroundButtons3?.visibility = View.VISIBLE
            frameBackgroundButtons4?.visibility = View.VISIBLE
        } else {
            frameBackgroundTranslation1?.visibility = View.GONE
            frameBackgroundTranslation2?.visibility = View.GONE
            frameTranslation?.setBackgroundResource(R.drawable.rectangle_frame)
            separatorTranslation?.setBackgroundResource(R.drawable.rectangle_solid)
            separatorTranslation?.alpha = 1f

            separatorTranslationVerso?.setBackgroundResource(R.drawable.rectangle_solid)
            separatorTranslationVerso?.alpha = 1f

            frameBackgroundButtons1?.visibility = View.GONE
            frameBackgroundButtons2?.visibility = View.GONE
            frameBackgroundButtons3?.visibility = View.GONE
            frameBackgroundButtons4?.visibility = View.GONE
        }
    }

    companion object {
        /** The chronometer's tick, as ChronometerTickListener forwards it. */
        @JvmStatic
        fun onChronometerTick(target: TranslationFragment, chronometer: Chronometer) {
            // Lets code outside the class run the same tick handling for a given fragment.
            target.onChronometerTickHandler()
        }

        /**
         * Holds the most recently created fragment. It is set in onCreateView.
         */
        @SuppressLint("StaticFieldLeak")
        var instance: TranslationFragment? = null
    }
}
