/*
 * Builds a row showing a Chinese character with its transcription, plus an indicator card that
 * stands in for the character while it is hidden. The init block inflates the layout and binds the
 * text views and indicator, then passes the constructor values through the transcription, chinese
 * and show setters, so those setters only work once the views are bound. The chinese and error
 * setters pick the character colour from the transcription, the error flag and the traditional
 * flag, while show and showAnimate trade alpha between the character and the indicator. In
 * flashcards mode the character card is replaced by a drawing card whose selection stroke and
 * hidden text are controlled separately.
 */
package com.calderix.cantoneseguru.ui.study.session

import com.calderix.cantoneseguru.classes.ApplicationController
import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.view.ViewCompat
import com.google.android.material.card.MaterialCardView
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.Utils
import app.database.EasingInterpolator
import app.database.ExerciseType
import app.database.DrawingStudy as Translation

/**
 * View that shows the character and its transcription.
 *
 * @property context  The context of the activity.
 * @property traditional  True to display the character in the traditional character color.
 * @property module  The study module; decides whether the transcription is displayed.
 */
@SuppressLint("ViewConstructor")
@Suppress("MemberVisibilityCanBePrivate")
class CharacterTranscriptionView(
    context: Context,
    chinese_value: String,
    transcription_value: String,
    show_value: Boolean,
    val traditional: Boolean,
    val module: ExerciseType,
    val drawinStudy: Translation,
    val isFlashcards: Boolean = false
) : FrameLayout(context) {

    /**
     * Set to true at the start of init, then replaced by whether the initial transcription is
     * non-empty; in flashcards mode a false value makes the drawing card start transparent.
     */
    var isShowing = false

    //fields
    internal lateinit var textViewChinese:         TextView
    private lateinit var textViewTranscription: TextView
    lateinit var         indicator:             CardView

    //flashcard
    var drawingView: FlashcardDrawingView? = null

    /** Card view in witch the drawing of the flashcard is displayed. */
    var cardDrawingView: MaterialCardView? = null

    /** Text view used to show/hide the Chinese character (in Flashcards mode). */
    var textViewChineseFlashcard: TextView? = null

    /**
     * Backing value for chinese; the setter also writes the text view, so assigning this field
     * directly would leave the screen showing the old text.
     */
    private var _chinese = ""

    /** Gets or sets the chinese text of the view. */
    var chinese : String
        get() = _chinese
        set(value) {
            _chinese = value
            textViewChinese.text = value

            // Colour precedence: an empty transcription gives gray even when error is set, then
            // red for an error, otherwise the traditional or regular character colour. Because
            // transcription is read here, it must be assigned before chinese, as init does.
            if (transcription.isEmpty()) {
                textViewChinese.setTextColor(Utils.getColor(getContext(), R.color.label_gray))
            } else if (!error) {
                if (!traditional) {
                    textViewChinese.setTextColor(Utils.getColor(getContext(), R.color.dark_text_bcg))
                } else {
                    textViewChinese.setTextColor(Utils.getColor(getContext(), R.color.character_text))
                }
            } else {
                textViewChinese.setTextColor(Utils.getColor(getContext(), R.color.red))
            }
        }

    private var _transcription = ""

    /** Gets or sets the transcription text of the view.  */
    var transcription: String
        get() = _transcription
        set(value) {
            _transcription = value
            textViewTranscription.text = value
        }

    /**
     * Gets or sets the error indicator status of the view. If true, the chinese text of the view is displayed in red.
     */
    private var _error = false

    /**
     * Setting false restores the traditional or regular colour without checking the transcription,
     * so a character that was gray because of an empty transcription takes the regular colour.
     */
    var error: Boolean
        get() = _error
        set(value) {
            _error = value
            if (_error) {
                textViewChinese.setTextColor(Utils.getColor(getContext(), R.color.red))
            } else {
                if (!traditional) {
                    textViewChinese.setTextColor(Utils.getColor(getContext(), R.color.dark_text_bcg))
                } else {
                    textViewChinese.setTextColor(Utils.getColor(getContext(), R.color.character_text))
                }
            }
        }

    /**
     * Reset the error indicator status of the view.
     */
    fun reset() {
        // The error setter already applies the normal colour; the remaining call re-applies the
        // module's transcription preference, which may have changed since the view was built.
        error = false
        if (!traditional) {
            textViewChinese.setTextColor(Utils.getColor(getContext(), R.color.dark_text_bcg))
        } else {
            textViewChinese.setTextColor(Utils.getColor(getContext(), R.color.character_text))
        }
        transcriptionVisibility()
    }

    private var _show = false

    /**
     * Gets or sets the visibility status of the character text in the view. If true, the character text is visible.
     */
    var show: Boolean
        get() = _show
        set(value) {
            // With a transcription, true shows the character and transcription and hides the
            // indicator, while false hides only the character and shows the indicator, leaving the
            // transcription alpha as it was. With an empty transcription the character stays
            // visible and the indicator hidden whatever the value.
            _show = value

            //if the transcription text if not empty
            if (transcription.isNotEmpty()) {
                if (_show) {
                    textViewChinese.alpha = 1f
                    textViewTranscription.alpha = 1f
                    indicator.alpha = 0f
                } else {
                    textViewChinese.alpha = 0f
                    indicator.alpha = 1f
                }
            } else {
                textViewChinese.alpha = 1f
                indicator.alpha = 0f
            }
        }

    /**
     * Gets or sets the visibility status of the character text in the view with animation. If true, the character text is visible.
     */
    var showAnimate: Boolean
        get() = _show
        set(value) {

            // if the value is modified
            if (_show != value) {
                // ok means the character ends up visible; it starts as the requested value and is
                // forced to true below for an empty transcription, so such a view only ever fades
                // in.
                var ok: Boolean = value
                _show = value

                // if the transcription text is not empty
                if (transcription.isNotEmpty()) {
                    if (_show) {
                        // A view animation changes only how the view is drawn, not its alpha
                        // property, so the alpha must already be 1 for a fade-in to be seen.
                        textViewChinese.alpha = 1f
                        textViewTranscription.alpha = 1f
                    } else {
                        indicator.alpha = 1f
                    }
                } else {
                    ok = true
                    indicator.alpha = 0f
                }

                // Cancels any fade still running, so that only the listener of the new animation
                // sets the final alphas.
                textViewChinese.clearAnimation()

                // Fading in takes 300 ms and fading out 800 ms.
                val dur = if (ok) 300L else 800L
                val anim = AnimationUtils.loadAnimation(
                    getContext(),
                    if (ok) R.anim.fade_in else R.anim.fade_out
                )
                anim.duration = dur
                anim.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation : Animation?) {}
                    override fun onAnimationEnd(animation : Animation?) {
                        // After a fade-out the alpha is set to 0 so the character stays hidden
                        // once the animation stops applying, and the indicator takes its place;
                        // after a fade-in only the indicator is hidden.
                        if (!ok) {
                            textViewChinese.alpha = 0f
                            indicator.alpha = 1f
                        } else {
                            indicator.alpha = 0f
                        }
                    }

                    override fun onAnimationRepeat(animation : Animation?) {}
                })
                if (ok){
                    anim.interpolator = EasingInterpolator(0)
                }
                textViewChinese.startAnimation(anim)
            }
        }

    /**
     * Shows or hides the transcription according to the settings of the current module.
     */
    fun transcriptionVisibility(show: Boolean = false) {

        //WRITING TRAINING
        if (module == ExerciseType.WritingTraining) {
            // Each branch reads its preference at call time; modules other than these four leave
            // the transcription alpha unchanged.
            if (ApplicationController.instance.preferences.sessionWritingShowTranscriptionTraining) {
                textViewTranscription.alpha = 1f
            } else {
                textViewTranscription.alpha = 0f
            }
        }
        //WRITING
        else if (module == ExerciseType.Writing) {
            if (ApplicationController.instance.preferences.sessionWritingShowTranscription) {
                textViewTranscription.alpha = 1f
            } else {
                textViewTranscription.alpha = 0f
            }
        }
        if (module == ExerciseType.Translation) {
            if (ApplicationController.instance.preferences.sessionTranslationShowTranscription) {
                textViewTranscription.alpha = 1f
            } else {
                textViewTranscription.alpha = 0f
            }
        }
        //TONES QUIZ
        if (module == ExerciseType.Tones) {
            if (ApplicationController.instance.preferences.sessionToneShowTranscription) {
                textViewTranscription.alpha = 1f
            } else {
                textViewTranscription.alpha = 0f
            }
        }
    }

    init {
        isShowing = true
        val v = inflate(context, R.layout.character_text_layout, this)

        // The !! makes inflation fail at once if the layout lacks any of these three views, which
        // every setter relies on.
        textViewChinese         = v.findViewById<TextView>(R.id.textview_chinese)!!
        textViewTranscription   = v.findViewById<TextView>(R.id.textview_transcription)!!
        indicator               = v.findViewById<CardView>(R.id.view_indicator)!!

        // Order matters: transcription first because chinese picks its colour from it, and show
        // last because it also reads the transcription.
        transcription = transcription_value
        chinese = chinese_value
        show = show_value

        isShowing = transcription_value.isNotEmpty()

        //flashcards
        drawingView = v.findViewById(R.id.flashcard_drawing_view)

        // The regular character stays in the layout but at alpha 0, and the flashcard text is set
        // only once here, so later changes through chinese do not reach it.
        if (isFlashcards) {

            val chineseCard = v.findViewById<FrameLayout>(R.id.text_chinese_card)
            chineseCard?.visibility = View.GONE
            cardDrawingView = v.findViewById(R.id.card_drawing)
            cardDrawingView?.visibility = View.VISIBLE

            // Elevation is 14 in dark mode and 7 otherwise; the !! requires the layout to contain
            // the drawing card in this mode.
            ViewCompat.setElevation(cardDrawingView!!, if (Utils.isDarkMode(context)) 14.0F else 7.0F)

            drawingView?.visibility = View.VISIBLE

            textViewChinese.alpha = 0f

            textViewChineseFlashcard = v.findViewById(R.id.text_chinese_flashcard)
            textViewChineseFlashcard?.text = chinese_value

            // Sizes the drawing area to 58 dp wide and the drawing view to a 52 dp square; each
            // step is skipped when the view is missing or its params are not FrameLayout params.
            val fl = v.findViewById<FrameLayout>(R.id.flashcard_drawing_view_layout)
            (fl?.layoutParams as? FrameLayout.LayoutParams)?.let {
                it.width = Utils.dpToPx(context, 58f).toInt()
            }

            (drawingView?.layoutParams as? FrameLayout.LayoutParams)?.let {
                it.width = Utils.dpToPx(context, 52f).toInt()
                it.height = it.width
            }

            setIsSelected(false)

            // With an empty initial transcription the drawing card starts fully transparent.
            if (!isShowing) {
                cardDrawingView?.alpha = 0f
            }
        } else {
            // cardDrawingView is never looked up outside flashcards mode, so it is still null here
            // and only the drawing view is actually hidden; setIsSelected then has no effect.
            cardDrawingView?.visibility = View.GONE
            drawingView?.visibility = View.GONE
        }

        transcriptionVisibility()
    }

    /**
     * Only the stroke colour marks selection; the width stays 2 dp in both states, and nothing
     * happens when no drawing card was bound.
     */
    fun setIsSelected(selected: Boolean) {
        if (selected) {
            cardDrawingView?.setStrokeColor(Utils.getColor(context, R.color.options_selection))
            cardDrawingView?.setStrokeWidth(Utils.dpToPx(context, 2f).toInt())
        } else {
            cardDrawingView?.setStrokeColor(Utils.getColor(context, R.color.divider))
            cardDrawingView?.setStrokeWidth(Utils.dpToPx(context, 2f).toInt())
        }
    }

    /**
     * GONE rather than INVISIBLE, so the hidden flashcard text takes no layout space; outside
     * flashcards mode the text view is never bound and this does nothing.
     */
    fun setShowChinese(show: Boolean) {
        if (show) {
            textViewChineseFlashcard?.visibility = View.VISIBLE
        } else {
            textViewChineseFlashcard?.visibility = View.GONE
        }
    }
}
