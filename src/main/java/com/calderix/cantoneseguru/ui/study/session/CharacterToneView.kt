/*
 * Shows one Chinese character with its transcription, either as a tone-study cell with an
 * indicator card that stands in for a hidden transcription, or in flashcard mode as a bordered
 * card holding a drawing view. The constructor inflates the layout, fills the backing fields
 * through their setters, runs the setup for its mode and then applies the user preference for
 * showing transcriptions. The chinese, error and show setters recolor or fade the text views and
 * read transcription and error, so transcription must be set first. The show setters swap the
 * alpha of the indicator card and the transcription text.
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
import app.database.EasingInterpolator
import app.database.DrawingStudy as Translation
import com.google.android.material.card.MaterialCardView
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.Utils

/**
 * The only constructor takes custom arguments, so the view can't be inflated from XML and the lint
 * warning is suppressed.
 */
@SuppressLint("ViewConstructor")
class CharacterToneView(context: Context,
                        chinese_value: String,
                        transcription_value: String,
                        transcription_notone_value: String,
                        transcription_tonenumber: String,
                        show_value: Boolean,
                        val traditional: Boolean,
                        val drawingStudy: Translation,
                        val isFlashcards: Boolean
) : FrameLayout(context) {

    /**
     * Looked up only in flashcard mode and stays null otherwise, so the safe calls in
     * setIsSelected do nothing there.
     */
    var cardDrawingView: MaterialCardView? = null
    var drawingView: FlashcardDrawingView?

    private var _error = false
    /**
     * The first color write is always overwritten by the second, so the color shown depends only
     * on _error: the error tone color or the empty tone color.
     */
    var error: Boolean
        get() = _error
        set(value) {
            _error = value
            if (!traditional)
                textViewTranscription.setTextColor(Utils.getColor(context, R.color.colorGrayBorder2))
            else
                textViewTranscription.setTextColor(Utils.getColor(context, R.color.colorGrayBorder2dark))

            if (_error)
                textViewTranscription.setTextColor(Utils.getColor(context, R.color.colorToneError))
            else
                textViewTranscription.setTextColor(Utils.getColor(context, R.color.colorEmptyTone))
        }

    private var _chinese = ""
    /**
     * With no transcription the character uses the narrator color; otherwise it gets the gray
     * shade for traditional or not, and the transcription is recolored from the current error.
     */
    var chinese: String
        get() = _chinese
        set(value) {
            _chinese = value
            textViewChinese.text = value

            if (transcription.isEmpty()) {
                textViewChinese.setTextColor(Utils.getColor(context, R.color.colorTextNarrator))
            } else {
                if (!traditional)
                    textViewChinese.setTextColor(Utils.getColor(context, R.color.colorGrayBorder2))
                else
                    textViewChinese.setTextColor(Utils.getColor(context, R.color.colorGrayBorder2dark))

                if (!error)
                    textViewTranscription.setTextColor(Utils.getColor(context, R.color.colorEmptyTone))
                else
                    textViewTranscription.setTextColor(Utils.getColor(context, R.color.colorToneError))
            }
        }

    private var _transcription = ""
    var transcription: String
        get() = _transcription
        set(value) {
            _transcription = value
            // Gives the spacer text a second line when the transcription spans two; the contains
            // check keeps repeated sets from adding more newlines.
            if (value.contains("\n") && !textViewEmpty2.text.toString().contains("\n"))
                textViewEmpty2.text = (textViewEmpty2.text.toString() + "\n")
        }

    private var _transcriptionNoTones = ""
    var transcriptionNoTones: String
        get() = _transcriptionNoTones
        set(value) {
            _transcriptionNoTones = value
            // The text view shows the toneless form; the toned transcription is written only when
            // showAnimate reveals it.
            textViewTranscription.text = value
            if (_transcriptionNoTones.contains("\n") && !textViewEmpty2.text.toString().contains("\n"))
                textViewEmpty2.text = (textViewEmpty2.text.toString() + "\n")
        }

    private var _show = false
    /**
     * Sets alpha at once with no animation; with an empty transcription the text stays at full
     * alpha and the indicator is hidden whatever the value.
     */
    var show: Boolean
        get() = _show
        set(value) {
            _show = value

            if (transcription.isNotEmpty()) {
                if (_show) {
                    textViewTranscription.alpha = 1f
                    indicator.alpha = 0f
                } else {
                    textViewTranscription.alpha = 0f
                    indicator.alpha = 1f
                }
            } else {
                textViewTranscription.alpha = 1f
                indicator.alpha = 0f
            }
        }

    var transcriptionToneNumber = ""

    /**
     * True when a transcription was given; in flashcard mode a false value makes the card fully
     * transparent.
     */
    var isShowing = true

    /**
     * Shares _show with show and does nothing when the value is unchanged; ok is forced true for
     * an empty transcription, so the text fades in rather than out.
     */
    var showAnimate: Boolean
        get() = _show
        set(value) {
            if (_show != value) {
                _show = value
                var ok = value
                if (transcription.isNotEmpty()) {
                    if (_show) {
                        textViewTranscription.alpha = 1f
                        // The reveal swaps the toneless text for the toned transcription.
                        textViewTranscription.text = transcription
                    } else {
                        indicator.alpha = 1f
                    }
                } else {
                    ok = true
                    indicator.alpha = 0f
                }

                if (!isFlashcards) {
                    textViewTranscription.clearAnimation()
                    val finalShow = ok
                    // A view Animation does not change the alpha property, so the listener sets
                    // the final alphas when it ends; hiding fades over 800 ms, showing over 300
                    // ms.
                    val animation = AnimationUtils.loadAnimation(context, if (finalShow) R.anim.fade_in else R.anim.fade_out)

                    animation.duration = if (finalShow) 300 else 800
                    animation.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation?) {}
                        override fun onAnimationRepeat(animation: Animation?) {}
                        override fun onAnimationEnd(animation: Animation?) {
                            if (!finalShow) {
                                textViewTranscription.alpha = 0f
                                indicator.alpha = 1f
                            } else indicator.alpha = 0f
                        }
                    })

                    // Only the fade-in gets the easing interpolator; the fade-out keeps the one
                    // from its resource.
                    if (finalShow) animation.interpolator = EasingInterpolator(0)
                    textViewTranscription.startAnimation(animation)
                } else {
                    // Flashcards skip animation; when hidden the text stays visible but reverts to
                    // the toneless form through its setter, and then the preference is reapplied.
                    if (!ok) {
                        textViewTranscription.alpha = 1f
                        if (transcription.isNotEmpty())
                            transcriptionNoTones = _transcriptionNoTones
                        else
                            textViewTranscription.text = ""
                        indicator.alpha = 0f
                        transcriptionVisibility()
                    } else {
                        textViewTranscription.alpha = 1f
                        indicator.alpha = 0f
                        // Showing forces both views visible, even when the preference hides
                        // transcriptions.
                        textViewTranscription.visibility = View.VISIBLE
                        textViewEmpty2.visibility = View.VISIBLE
                    }
                }
            }
        }

    /**
     * Setting error to false already restores the empty tone color; this also restores the
     * character's gray shade.
     */
    fun reset() {
        error = false
        textViewTranscription.setTextColor(Utils.getColor(context, R.color.colorEmptyTone))
        if (!traditional)
            textViewChinese.setTextColor(Utils.getColor(context, R.color.colorGrayBorder2))
        else
            textViewChinese.setTextColor(Utils.getColor(context, R.color.colorGrayBorder2dark))
    }

    private val textViewChinese: TextView
    internal val textViewTranscription: TextView
    private val textViewEmpty: TextView
    private val textViewEmpty2: TextView
    var indicator: CardView

    /**
     * Only the stroke color differs between states; the width is 2dp either way.
     */
    fun setIsSelected(isSelected: Boolean) {
        if (isSelected) {
            cardDrawingView?.strokeColor = Utils.getColor(context, R.color.colorBorderButton_active)
            cardDrawingView?.strokeWidth = Utils.dpToPx(context, 2f).toInt()
        } else {
            cardDrawingView?.strokeColor = Utils.getColor(context, R.color.colorBorderButton)
            cardDrawingView?.strokeWidth = Utils.dpToPx(context, 2f).toInt()
        }
    }

    /**
     * Routes through showAnimate, so it toggles the transcription reveal and is a no-op when the
     * state is unchanged.
     */
    fun setShowChinese(show: Boolean) {
        if (show) showAnimate = true
        else showAnimate = false
    }

    init {
        // Inflates into this view, so the children below are found under it.
        val view = inflate(getContext(), R.layout.view_character_tone, this)

        // The !! makes construction fail at once if the layout lacks any of these ids.
        textViewChinese = view.findViewById<TextView>(R.id.textview_chinese)!!
        textViewTranscription = view.findViewById<TextView>(R.id.textview_transcription)!!
        textViewEmpty = view.findViewById<TextView>(R.id.textview_empty)!!
        textViewEmpty2 = view.findViewById<TextView>(R.id.textview_empty2)!!

        indicator = view.findViewById<CardView>(R.id.view_indicator)!!

        // Runs after transcription is assigned, which picks the character's color.
        transcription = transcription_value
        chinese = chinese_value
        // Sets the visible text to the toneless transcription.
        transcriptionNoTones = transcription_notone_value
        transcriptionToneNumber = transcription_tonenumber

        // For example "gwong2\ndung1" puts "gwong2dung1" in the first spacer and the two-line text
        // in the second, replacing any newline the setters appended.
        if (transcription_value.length > 5) {
            textViewEmpty.text = transcription_value.replace("\n", "").trim()
            textViewEmpty2.text = transcription_value
        }

        isShowing = transcription_value.isNotEmpty()

        drawingView = view.findViewById(R.id.charDrawingView)

        if (isFlashcards) {
            cardDrawingView = view.findViewById(R.id.cardDrawingView)
            cardDrawingView?.visibility = View.VISIBLE
            // Elevation is 14 on tablets and 7 otherwise; the !! assumes the layout has the card.
            ViewCompat.setElevation(cardDrawingView!!, if (Utils.isTablet(context)) 14f else 7f)
            drawingView?.visibility = View.VISIBLE
            if (indicator != null) indicator.visibility = View.GONE

            //resize the frame and the drawing view
            val frameLayout = view.findViewById<FrameLayout>(R.id.frameLayout)
            // Widths are set on the layout params in place and only when they are FrameLayout
            // params; otherwise the resize is skipped.
            val param = frameLayout?.layoutParams

            val frameLayout2 = if (param is FrameLayout.LayoutParams) param else null
            frameLayout2?.width = Utils.dpToPx(context, 58.0f).toInt()

            val param2 = drawingView?.layoutParams

            val frameLayout3 = if (param2 is FrameLayout.LayoutParams) param2 else null
            frameLayout3?.width = Utils.dpToPx(context, 52.0f).toInt()
            // Makes the drawing view square at 52dp inside the 58dp frame.
            if(frameLayout3!=null) frameLayout3.height = frameLayout3.width


            //init unselected
            setIsSelected(false)
            // _show starts false, so showAnimate's change check makes this call a no-op.
            setShowChinese(false)

            if (!isShowing) cardDrawingView?.alpha = 0f
        } else {
            // Non-flashcard cells apply the initial state without animation.
            show = show_value
            cardDrawingView?.visibility = View.GONE
            drawingView?.visibility = View.GONE
        }

        // Runs last so the preference overrides the transcription alpha set by show.
        transcriptionVisibility()
    }

    /**
     * Outside flashcards visibility is set through alpha, so the text keeps its layout space; in
     * flashcards GONE removes the text and its spacer from the layout.
     */
    fun transcriptionVisibility() {
        if (ApplicationController.instance.preferences.sessionToneShowTranscription) {
            if (!isFlashcards) textViewTranscription.alpha = 1f
            else {
                textViewTranscription.visibility = View.VISIBLE
                textViewEmpty2.visibility = View.VISIBLE
            }
        } else {
            if (!isFlashcards) textViewTranscription.alpha = 0f
            else {
                textViewTranscription.visibility = View.GONE
                textViewEmpty2.visibility = View.GONE
            }
        }
    }

}
