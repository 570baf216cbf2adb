/*
 * Lets a learner write a character stroke by stroke over a model on a 1024-unit grid, draw a tone
 * contour instead when tones is set, or, with isFlashcard, record free strokes and mirror them
 * into a placeholder view. A host calls setCurrentCharacter, which rebuilds paints and
 * stroke-number points. onTouchEvent collects the gesture in drawPath and currentPoints, and on
 * lift checkPath converts it to character units and judges it. A match appends to completedPaths,
 * whose size is the index of the next expected stroke, and animates the stroke into place. When
 * every stroke is placed, setDrawCompleted flashes a result colour, then nextCharacter fades out
 * and calls reset. checkPath reads scale and the centre values that onDraw sets, so a frame must
 * be drawn before the first stroke is checked.
 */
package com.calderix.cantoneseguru.ui.study.classes

import com.mikhaellopez.circularprogressbar.CircularProgressBar
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.ApplicationController
import com.calderix.cantoneseguru.classes.CustomPoint
import com.calderix.cantoneseguru.classes.Utils
import com.calderix.cantoneseguru.ui.study.session.CharacterToneView
import com.calderix.cantoneseguru.ui.study.session.CharacterTranscriptionView
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.graphics.PathParser
import kotlin.math.abs
import kotlin.math.sqrt

/**
 * The init block at the bottom dereferences context with !!, so the view needs a non-null Context;
 * attrs is only passed through to View.
 */
class DrawingView(context: Context?, attrs: AttributeSet?) : View(context, attrs) {
    /**
     * Screen-space path of the gesture being drawn. Writing mode resets it after every lift;
     * flashcard mode keeps adding to it, so it holds every stroke of the card until cancelStroke
     * or clearStrokes rebuilds or clears it.
     */
    var drawPath: Path? = null
    /**
     * Collects accepted strokes for display; onDraw shows it only when the user-stroke preference
     * checks pass, and setupDrawing replaces it with an empty Path for each new character.
     */
    private var userDrawPath: Path? = null
    private lateinit var drawPaint: Paint
    private lateinit var tonePaint: Paint
    /**
     * Width and height in pixels, set only in onSizeChanged, so they are 0 until the first layout.
     */
    private var canvasWidth = 0
    private var canvasHeight = 0
    /**
     * Pixels per character unit, recomputed in every onDraw as canvasWidth / 1024; a
     * 512-pixel-wide view gives 0.5. checkPath divides by it.
     */
    private var scale = 0f
    private var leftMargin = 0f
    /**
     * Vertical offset in character units, added by the scale >= 1 matrix, subtracted again in
     * checkPath, and added directly when placing stroke numbers.
     */
    private var topMargin = 124f
    /**
     * Pivot for the scale >= 1 transform; onDraw sets the pair to half the view size on every
     * frame.
     */
    private var scaleCenterX //half of the view - where scale up happens
            = 0f
    private var scaleCenterY = 0f
    /**
     * Wrong attempts at the current stroke; a match sets it back to 0, and the progress ring and
     * label cap it at 4.
     */
    private var currentErrors = 0
    /**
     * In tone mode, the tone shown in the answer: 1 to 5 for the detected contour, or the expected
     * tone after a miss. 0 means nothing to show, and onDraw skips the answer.
     */
    var correctTone = 0
    /**
     * While true, checkPath rejects every stroke and setDrawCompleted returns at once;
     * setCurrentCharacter sets it back to false.
     */
    var wrong = false
    /**
     * Count of matched strokes; reaching the model's stroke count disables the view and fires
     * scoreCompleted.
     */
    var correctStrokes = 0
    private lateinit var characterPaint: Paint
    private lateinit var gridPaint: Paint
    private lateinit var paintNumber: Paint
    private lateinit var paintNumberShadow: Paint
    private var paintColor = 0
    private var toneColor = 0
    private var strokeColor = 0
    private var helpColor = 0
    private var currentColor = 0
    private var rightColor = 0
    private var wrongColor = 0
    private var currentStrokeColor = 0
    /**
     * Width of the user's line in pixels, taken from a dimension and then scaled by the
     * stroke-size preference in setStrokeWidth.
     */
    private var strokeWidth = 0f
    private var smallFont = 0f
    private var bigFont = 0f
    /**
     * Switches checkPath and onDraw from stroke matching to tone-contour recognition.
     */
    var tones = false
    var character: WriterCharacter? = null
    var backgroundPaint: Paint? = null
    /**
     * Maps character units to screen pixels; onDraw rebuilds it on each frame from scale and the
     * margins.
     */
    private val pathMatrix: Matrix = Matrix()
    /**
     * Stroke paths that are flying from where the user drew to their place; onDraw paints them in
     * currentStrokeColor until their animation ends and removes them.
     */
    private val interpolations: MutableList<Path> = mutableListOf()
    /**
     * Strokes already placed; its size is the index of the next expected stroke throughout onDraw
     * and checkPath.
     */
    private val completedPaths: MutableList<Path> = mutableListOf()
    /**
     * Grows by one at the moment of each match, before any fly-in ends, so its size is the stroke
     * index passed to Writer even while completedPaths still lags behind. The shown code reads
     * only its size.
     */
    private val inProgressPaths: MutableList<Path> = mutableListOf()
    /**
     * Raw screen points of the gesture in progress; onTouchEvent stops adding once it holds 1000.
     */
    var currentPoints: MutableList<PointF> = mutableListOf()
    /**
     * Start point of each model stroke in character units, in stroke order, used to place the
     * stroke numbers.
     */
    private var numberPoints: MutableList<PointF> = mutableListOf()
    /**
     * Result counter read by setDrawCompleted, nextCharacter and reset: in writing mode one is
     * added for every wrong stroke from the fourth on, and in tone mode it is set to 0 for a hit
     * or 1 for a miss.
     */
    var errors = 0
    /**
     * Keeps the current stroke highlighted and numbered after the guide is switched off; it takes
     * the old showWriting value when the last character of a word is finished.
     */
    var showHelp = false
    var word = ""
    /**
     * Draws every model stroke as a guide, with future strokes in helpColor; reset turns it back
     * on whenever errors is above 0.
     */
    var showWriting = true
    var characterIndex = 0
    /**
     * False while a matched stroke is flying in, so the stroke at completedPaths.size is not also
     * drawn in place.
     */
    var showCurrent = true
    /**
     * Digits of the accepted tones, such as "23"; on a miss its first digit becomes the shown
     * answer, so it must not be empty in tone mode.
     */
    var correctToneNumber = ""
    var showUserStrokes = false
    var isSession = false
    var isFlashcard = false
    /**
     * Flashcard mode only: one point list per finished stroke. Its size is compared with the
     * model's stroke count, and cancelStroke removes from its end.
     */
    var points: MutableList<List<PointF>> = mutableListOf()

    //UI components
    var layoutMain: FrameLayout? = null
    var imageViewHand: ImageView? = null
    var textViewProgressErrors: TextView? = null
    var progressBarErrors: CircularProgressBar? = null
    var frameDrawTone: LinearLayout? = null
    var textViewContinue: TextView? = null
    var currentPlaceholder: CharacterTranscriptionView? = null
    var currentPlaceholderTones: CharacterToneView? = null
    /**
     * Set from the fourth wrong attempt so that onDraw walks every model stroke; the next match
     * clears it.
     */
    private var showError = false
    /**
     * Blocks a second nextCharacter call until reset clears it.
     */
    private var nextPending = false
    /**
     * Length in milliseconds of the fly-in and most colour animations.
     */
    private val duration = 300L

    //Callbacks
    var preCompleted: () -> Unit = {}
    var scoreCompleted: () -> Unit = {}
    var playAudio: () -> Unit = {}
    /**
     * completed runs at the start of reset when executeCompleted is true; flashcardCompleted runs
     * once the recorded stroke count reaches the model's.
     */
    var completed: () -> Unit = {}
    var flashcardCompleted: () -> Unit = {}
    /**
     * While this frame is visible, onTouchEvent stops drawing and treats a touch as a request to
     * move on.
     */
    var frameDetectionButtons: LinearLayout? = null

    /**
     * Runs from init and from each setCurrentCharacter, so paints, user-stroke visibility and
     * background tint are rebuilt per character and pick up preference changes. drawPath and
     * userDrawPath become new empty paths here.
     */
    private fun setupDrawing() {
        showUserStrokes = !ApplicationController.instance.preferences.lockDetection
        userDrawPath = Path()
        drawPath = Path()

        // Paint for the live gesture: rounded joins and caps keep fast strokes smooth.
        drawPaint = Paint().apply {
            color = paintColor
            isAntiAlias = true
            strokeWidth = this@DrawingView.strokeWidth
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
        }
        // onDraw switches this paint to filled for the answer shape and back to stroke style for
        // the user's gesture on every frame.
        tonePaint = Paint().apply {
            color = toneColor
            isAntiAlias = true
            strokeWidth = this@DrawingView.strokeWidth
            style = Paint.Style.FILL_AND_STROKE
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
        }
        // No stroke width is set, so the model's stroke outlines are drawn as filled shapes.
        characterPaint = Paint().apply {
            color = strokeColor
            isAntiAlias = true
            style = Paint.Style.FILL_AND_STROKE
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
        }
        // backgroundPaint must exist before setBackgroundColor runs, since that method
        // dereferences it with !!.
        backgroundPaint = Paint()
        setBackgroundColor()
        gridPaint = Paint()
        // Dashed grid lines: 2.5 zoomed units drawn, then 5 left blank, starting at phase 0.
        gridPaint.pathEffect = DashPathEffect(
            floatArrayOf(
                Utils.zoomX(context, 2.5f),
                Utils.zoomX(context, 5f)
            ), 0f
        )
        var gridColor = R.color.cantonese
        if (Utils.getDarkModeStatus(context)) {
            gridColor = R.color.line
        }
        gridPaint.color = Utils.getColor(context, gridColor)
        // 38 is only a starting size; onDraw sets the number text size before each label.
        paintNumber = Paint().apply {
            textSize = 38f
        }
        paintNumber.isFakeBoldText = true
        paintNumber.color = if (Utils.getDarkModeStatus(context)) {
            Color.parseColor("#ffffff")
        } else {
            Color.parseColor("#000000")
        }
        paintNumberShadow = Paint().apply {
            textSize = 38f
        }
        paintNumberShadow.isFakeBoldText = true
        paintNumberShadow.color = Utils.getColor(context, R.color.shadow)
        // The colours are re-read after the paints are built, so drawPaint and characterPaint take
        // the values set earlier, in init or the previous call.
        paintColor = Utils.getColor(context, R.color.cantonese)
        strokeColor = Utils.getColor(context, R.color.black)
        helpColor = Utils.getColor(context, R.color.line)
        currentColor = Utils.getColor(context, R.color.orange)
        rightColor = Utils.getColor(context, R.color.green)
        wrongColor = Utils.getColor(context, R.color.darkOrange)
        currentStrokeColor = Utils.getColor(context, R.color.orange)
        // A new character starts with the continue prompt hidden and the tone frame shown.
        textViewContinue?.visibility = View.GONE
        frameDrawTone?.visibility = View.VISIBLE
        // Must run last, since it writes into drawPaint.
        setStrokeWidth()
    }

    /**
     * Flashcard undo: drops the last recorded stroke, rebuilds drawPath from the remaining point
     * lists, and reloads currentPoints with the points of the new final stroke. With three
     * strokes, the third goes, the first two are redrawn, and currentPoints holds the second. With
     * no strokes left, or none to start with, clearStrokes wipes everything.
     */
    fun cancelStroke() {
        if (points.isNotEmpty()) {
            points.removeLast()
            drawPath?.reset()
            for (stroke in points) {
                stroke.forEachIndexed { index, f ->
                    if (index == 0) {
                        drawPath?.moveTo(f.x, f.y)
                    } else {
                        drawPath?.lineTo(f.x, f.y)
                    }
                }
                if (stroke == points.last()) {
                    currentPoints.clear()
                    currentPoints.addAll(stroke.toList())
                }
            }
            invalidate()
        }
        if (points.isEmpty()) {
            clearStrokes()
        }
    }

    /**
     * Empties the gesture, the recorded flashcard strokes and drawPath, then redraws.
     */
    fun clearStrokes() {
        currentPoints.clear()
        points.clear()
        drawPath?.reset()
        invalidate()
    }

    @SuppressLint("SetTextI18n")
    private fun checkPath(): Boolean {
        var accepted = true
        // Once every model stroke is placed, or wrong is set, further strokes are ignored.
        if (completedPaths.size >= character!!.strokes.size || wrong) {
            return false
        }
        if (!tones) {
            val currentPointsScaled = mutableListOf<PointF>()
            // Starts at (0, 0), so the first converted point is kept unless it lies within 2 units
            // of the origin.
            var previousPoint = PointF()
            for (point in currentPoints) {
                // Converts a screen touch into character space: divide by scale, flip y against
                // the view height, then remove the margins. With a 512 x 512 view (scale 0.5), a
                // touch at (256, 100) becomes (512, 412 / 0.5 - 124) = (512, 700). At scale 1 or
                // more, the scale is undone about the view centre, as in onDraw.
                val currentPoint: PointF = if (scale >= 1) {
                    PointF(
                        (point.x - scaleCenterX) / scale + scaleCenterX - leftMargin,
                        (scaleCenterY - point.y) / scale + scaleCenterY - topMargin
                    )
                } else {
                    PointF(point.x / scale - leftMargin, (canvasHeight - point.y) / scale - topMargin)
                }

                //check distance between points
                if (Writer.distance(currentPoint, previousPoint) > 2) {
                    // Keeps a point only when it is more than 2 character units from the last kept
                    // one: after (100, 100), a point at (101, 101) is about 1.4 away and dropped,
                    // while (103, 100) is kept.
                    currentPointsScaled.add(currentPoint)
                    previousPoint = currentPoint
                }
            }

            // inProgressPaths.size is the count of strokes already matched, that is, the index of
            // the stroke expected next.
            val newStroke = WriterStroke(drawPath?.toString() ?: "", currentPointsScaled, inProgressPaths.size, false)
            var letEverybodyIn = false
            // Session detection levels: level 0 gives 1.0, level 1 gives 1.3, any other level
            // keeps 1.5; outside sessions the value is always 1.3.
            var strictnessCheck = 1.5
            if (ApplicationController.instance.preferences.sessionWritingDetectionLevel == 0) {
                strictnessCheck = 1.0
            } else if (ApplicationController.instance.preferences.sessionWritingDetectionLevel == 1) {
                strictnessCheck = 1.3
            }
            if (!isSession) {
                strictnessCheck = 1.3
            }

            //default detection thresholds
            Writer.AVG_DIST_THRESHOLD = 350
            Writer.COSINE_SIMILARITY_THRESHOLD = 0
            Writer.START_AND_END_DIST_THRESHOLD = 250
            Writer.FRECHET_THRESHOLD = 0.75
            Writer.MIN_LEN_THRESHOLD = 0.35

            //relax detection for the stroke saved for this character in the session
            if (ApplicationController.instance.appContainer.charactersSession.detectionLater.containsKey(character!!.symbol)) {
                val step = ApplicationController.instance.appContainer.charactersSession.detectionLater[character!!.symbol]
                if (step != 0) {
                    if (step != null && inProgressPaths.size + 1 == step) {
                        Writer.AVG_DIST_THRESHOLD = 800
                        Writer.COSINE_SIMILARITY_THRESHOLD = -1
                        Writer.START_AND_END_DIST_THRESHOLD = 750
                        Writer.FRECHET_THRESHOLD = 2.5
                        Writer.MIN_LEN_THRESHOLD = 0.0
                        strictnessCheck = 1.0
                        letEverybodyIn = true
                    }
                }
            }
            val match: Int?

            //override detection
            if (!ApplicationController.instance.preferences.lockDetection && isSession) {
                match = 1
            } else {
                match = Writer.strokeMatches(
                    newStroke, character!!, inProgressPaths.size,
                    strictnessCheck, letEverybodyIn
                )
            }
            // A null result or any value other than 1 falls through to the wrong-stroke branch.
            if (match != null && match == 1) {
                //correct stroke
                correctStrokes++
                if (correctStrokes >= character!!.strokes.size) {
                    isEnabled = false
                    scoreCompleted()
                }
                // A match clears the error ring and label and fades the background back to the
                // base colour.
                if (progressBarErrors != null) {
                    Utils.setCircularProgress(
                        progressBarErrors!!,
                        0
                    )
                    textViewProgressErrors?.text = "0/4"
                    textViewProgressErrors?.visibility = View.GONE
                    val colorFrom = (layoutMain?.background as ColorDrawable).color
                    val colorTo = Utils.getColor(context, R.color.baseLight100L)
                    val colorAnimation = ValueAnimator.ofArgb(colorFrom, colorTo)
                    colorAnimation.addUpdateListener {
                        layoutMain?.setBackgroundColor(it.animatedValue as Int)
                        invalidate()
                    }
                    colorAnimation.duration = duration
                    colorAnimation.start()
                }
                currentErrors = 0
                showError = false
                // Hides the expected-stroke highlight while the matched stroke flies in; the
                // animation end turns it back on.
                showCurrent = false
                //pre-render animation
                val deltaX: Float
                val deltaY: Float
                // From API N on, the matched model stroke animates from where the user started to
                // its resting place; below that it is placed at once in the else branch.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val strokeObjectToFlipAnimated = character!!.strokes[inProgressPaths.size]
                    // Offset from the stroke's own start to the user's scaled start, in character
                    // units. If the user starts at (520, 700) and the stroke at (500, 650), deltaX
                    // is 20 and deltaY is 50 when scale >= 1, or -50 below that, where the y flip
                    // comes before the translation.
                    deltaX = currentPointsScaled[0].x - strokeObjectToFlipAnimated.points[0].x
                    deltaY = if (scale >= 1) {
                        currentPointsScaled[0].y - strokeObjectToFlipAnimated.points[0].y
                    } else {
                        strokeObjectToFlipAnimated.points[0].y - currentPointsScaled[0].y
                    }
                    // Builds the same layout as pathMatrix in onDraw, shifted by the offset, so
                    // the fly-in starts over the user's stroke.
                    val pathToFlipAnimate = PathParser.createPathFromPathData(strokeObjectToFlipAnimated.path)
                    val matrix = Matrix()
                    if (scale >= 1) {
                        matrix.setTranslate(deltaX + leftMargin, deltaY + topMargin)
                        matrix.postScale(scale, -scale, scaleCenterX, scaleCenterY)
                    } else {
                        matrix.setScale(scale, -scale, 0f, 0f)
                        matrix.postTranslate(deltaX + leftMargin, deltaY + 900 * scale)
                    }
                    pathToFlipAnimate.transform(matrix)

                    //speedy animation fly drawing
                    interpolations.add(pathToFlipAnimate)
                    // Holds the moving offset. With a single value per property, ObjectAnimator
                    // takes it as the end and reads the start from the object's current x and y,
                    // so the offset runs from (deltaX, deltaY) to (0, 0).
                    val customPoint = CustomPoint()
                    customPoint.x = deltaX
                    customPoint.y = deltaY
                    val propertyXStart = PropertyValuesHolder.ofFloat("x", 0f)
                    val propertyYStart = PropertyValuesHolder.ofFloat("y", 0f)
                    // Its interpolator maps 0.25 to about 0.067, 0.5 to 0.5 and 0.75 to about
                    // 0.933, so the stroke starts slowly, speeds up in the middle and settles
                    // slowly.
                    val sprinkleAnim = ObjectAnimator.ofPropertyValuesHolder(
                        customPoint,
                        propertyXStart,
                        propertyYStart
                    )
                    //circular ease-in-out
                    sprinkleAnim.interpolator = TimeInterpolator { input ->
                        if (input < 0.5f) {
                            (1f - sqrt(1f - 4f * input * input)) / 2f
                        } else {
                            (sqrt(1f - (2f - 2f * input) * (2f - 2f * input)) + 1f) / 2f
                        }
                    }
                    // Each frame rebuilds the path from the stroke data before transforming,
                    // because Path.transform works in place and would otherwise stack transforms
                    // from frame to frame.
                    sprinkleAnim.addUpdateListener {
                        pathToFlipAnimate.reset()
                        pathToFlipAnimate.addPath(PathParser.createPathFromPathData(strokeObjectToFlipAnimated.path))
                        if (scale >= 1) {
                            matrix.setTranslate(customPoint.x + leftMargin, customPoint.y + topMargin)
                            matrix.postScale(scale, -scale, scaleCenterX, scaleCenterY)
                        } else {
                            matrix.setScale(scale, -scale, 0f, 0f)
                            matrix.postTranslate(customPoint.x + leftMargin, customPoint.y + 900 * scale)
                        }
                        pathToFlipAnimate.transform(matrix)
                        invalidate()
                    }
                    // When the fly-in ends, the flying copy gives way to the stroke at index
                    // completedPaths.size, clamped to the last stroke, and the current-stroke
                    // highlight returns.
                    sprinkleAnim.addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            try {
                                interpolations.remove(pathToFlipAnimate)
                                completedPaths.add(
                                    PathParser.createPathFromPathData(
                                        character!!.strokes[kotlin.math.min(
                                            completedPaths.size,
                                            character!!.strokes.size - 1
                                        )].path
                                    )
                                )
                                showCurrent = true
                                if (completedPaths.size == character!!.strokes.size) {
                                    // True only for the last character of the word: in a
                                    // three-character word only index 2 qualifies, so the writing
                                    // guide stays on for the others.
                                    if (word.length == 1 || characterIndex >= word.length - 1) {
                                        showHelp = showWriting
                                        showWriting = false
                                    }
                                    setDrawCompleted()
                                }
                                // With help on, the next stroke's highlight fades in from
                                // transparent (0) to orange.
                                if (showHelp) {
                                    currentColor = 0
                                    val colorTo = Utils.getColor(context, R.color.orange)
                                    val colorAnimation = ValueAnimator.ofArgb(currentColor, colorTo)
                                    colorAnimation.addUpdateListener {
                                        currentColor = it.animatedValue as Int
                                        invalidate()
                                    }
                                    colorAnimation.duration = duration
                                    colorAnimation.start()
                                }
                                invalidate()
                            } catch (_: Exception) {
                            }
                        }
                    })
                    sprinkleAnim.duration = duration
                    sprinkleAnim.start()

                    //color animation
                    currentStrokeColor = Utils.getColor(context, R.color.cantonese)
                    val colorFrom = Utils.getColor(context, R.color.cantonese)
                    val colorTo = Utils.getColor(context, R.color.black)
                    val colorAnimation = ValueAnimator.ofArgb(colorFrom, colorTo)
                    colorAnimation.addUpdateListener {
                        currentStrokeColor = it.animatedValue as Int
                        invalidate()
                    }
                    colorAnimation.duration = duration
                    colorAnimation.start()
                } else {
                    // Without animation the stroke is placed at once; on the last stroke the
                    // method returns true early, so inProgressPaths is not added to.
                    completedPaths.add(
                        PathParser.createPathFromPathData(
                            character!!.strokes[kotlin.math.min(completedPaths.size, character!!.strokes.size - 1)].path
                        )
                    )
                    showCurrent = true
                    if (completedPaths.size == character!!.strokes.size) {
                        if (word.length == 1 || characterIndex >= word.length - 1) {
                            showHelp = showWriting
                            showWriting = false
                        }
                        setDrawCompleted()
                        return true
                    }
                    currentStrokeColor = Utils.getColor(context, R.color.black)
                    if (showHelp) {
                        currentColor = Utils.getColor(context, R.color.orange)
                    }
                }
                // Only the size of this list is read, so the path added here serves only as a
                // count of matches.
                inProgressPaths.add(
                    PathParser.createPathFromPathData(
                        character!!.strokes[kotlin.math.min(completedPaths.size, character!!.strokes.size - 1)].path
                    )
                )
            } else {
                //wrong stroke
                currentErrors++
                if (progressBarErrors != null) {
                    // The ring shows 10 per error up to 4, so 1 error gives 10 and 4 or more give
                    // 40; the label reads "1/4" up to "4/4".
                    Utils.setCircularProgress(
                        progressBarErrors!!,
                        currentErrors.coerceIn(0, 4) * 10
                    )
                    textViewProgressErrors?.text = "${currentErrors.coerceIn(0, 4)}/4"
                    textViewProgressErrors?.visibility = View.VISIBLE
                    val colorTo: Int
                    // Each error count from 1 to 4 picks a deeper red tint, with a separate set
                    // for dark mode; from the fifth wrong stroke on, the else branch picks the
                    // base colour again.
                    when (currentErrors) {
                        0 -> colorTo = Utils.getColor(context, R.color.baseLight100L)
                        1 -> if (Utils.getDarkModeStatus(context)) colorTo =
                            Color.parseColor("#620600") else colorTo = Color.parseColor("#FFD9D0")
                        2 -> if (Utils.getDarkModeStatus(context)) colorTo =
                            Color.parseColor("#6F0700") else colorTo = Color.parseColor("#FF7C7F")
                        3 -> if (Utils.getDarkModeStatus(context)) colorTo =
                            Color.parseColor("#800800") else colorTo = Color.parseColor("#FF454F")
                        4 -> if (Utils.getDarkModeStatus(context)) colorTo =
                            Color.parseColor("#990A00") else colorTo = Color.parseColor("#EB0C00")
                        else -> colorTo = Utils.getColor(context, R.color.baseLight100L)
                    }
                    val colorFrom = (layoutMain?.background as ColorDrawable).color
                    val colorAnimation = ValueAnimator.ofArgb(colorFrom, colorTo)
                    colorAnimation.addUpdateListener {
                        layoutMain?.setBackgroundColor(it.animatedValue as Int)
                        invalidate()
                    }
                    colorAnimation.duration = duration
                    colorAnimation.start()
                }
                // From the fourth wrong attempt on, each miss adds to errors, shows all strokes
                // and flashes the expected stroke from orange to wrongColor. It then settles on
                // orange if the guide or help is on, or on transparent otherwise.
                if (currentErrors >= 4) {
                    errors++
                    showError = true
                    currentColor =
                        if (showWriting || showHelp) {
                            Utils.getColor(context, R.color.orange)
                        } else {
                            currentStrokeColor
                        }
                    val colorAnimation =
                        ValueAnimator.ofArgb(Utils.getColor(context, R.color.orange), wrongColor)
                    colorAnimation.addUpdateListener {
                        currentColor = it.animatedValue as Int
                        invalidate()
                    }
                    colorAnimation.addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            try {
                                currentColor = if (showWriting || showHelp) {
                                    Utils.getColor(context, R.color.orange)
                                } else {
                                    0
                                }
                                invalidate()
                            } catch (_: Exception) {
                            }
                        }
                    })
                    colorAnimation.duration = 300
                    colorAnimation.start()
                }
                accepted = false
            }
        } else {
            // Tone mode judges the whole gesture at once. currentPoints is never empty here,
            // because ACTION_UP adds a point before calling checkPath.
            scoreCompleted()
            val first = currentPoints.first()
            val last = currentPoints.last()
            val middle = currentPoints[currentPoints.size / 2]
            correctTone = 0
            // Screen y grows downward. Fewer than 5 points, or less than 100 pixels of travel on
            // both axes, counts as tone 5. All three sample heights within 100 of each other is
            // tone 1; a middle point more than 50 below both ends is tone 3; otherwise an end
            // higher than the start is tone 2, else tone 4. For first (100, 400), middle (300,
            // 250), last (500, 100): not flat, no dip, 400 > 100, so tone 2.
            if (currentPoints.size >= 5 && (abs(first.y - last.y) >= 100 || abs(first.x - last.x) >= 100)) {
                if (abs(first.y - last.y) < 100f && abs(first.y - middle.y) < 100f && abs(last.y - middle.y) < 100f) { //straight
                    correctTone = 1
                } else if (abs(first.y - middle.y) > 50 && first.y < middle.y && abs(last.y - middle.y) > 50 && last.y < middle.y) { // \ /
                    correctTone = 3
                } else {
                    if (first.y > last.y) { // up
                        correctTone = 2
                    } else { // down
                        correctTone = 4
                    }
                }
            } else {
                correctTone = 5
            }

            //check if guessed answer is the actual tone or similar
            errors = if (correctToneNumber.contains(correctTone.toString())) {
                0
            } else {
                1
            }
            correctTone =
                if (errors == 1) Integer.parseInt(correctToneNumber.first().toString()) else correctTone
            setDrawCompleted()
            accepted = false
        }
        invalidate()
        return accepted
    }

    /**
     * Schedules the move to the next character. Delay setting 0 waits 500 ms, 2 waits 1500 ms, any
     * other value waits 1000 ms, and manual mode waits 0. The character colour then fades from the
     * given colour to transparent over 400 ms before reset runs.
     */
    private fun nextCharacter(color: Int) {
        if (nextPending) {
            return
        }
        nextPending = true
        var delay: Long = 500
        if (ApplicationController.instance.preferences.sessionNextDelay != 0) {
            delay = if (ApplicationController.instance.preferences.sessionNextDelay == 2) {
                1500
            } else {
                1000
            }
        }
        if (!ApplicationController.instance.preferences.sessionNextAutomatic) {
            delay = 0
        }
        postDelayed({
            val colorAnimation = ValueAnimator.ofArgb(color, 0)
            colorAnimation.addUpdateListener {
                strokeColor = it.animatedValue as Int
                invalidate()
            }
            colorAnimation.duration = 400
            colorAnimation.start()
            colorAnimation.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // Posting runs reset on a later pass of the message loop, after this end
                    // callback has returned.
                    postDelayed({ reset() }, 0)
                }
            })
        }, delay)
    }

    /**
     * Only records the size; scale and the transform are derived from it in onDraw.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        canvasWidth = w
        canvasHeight = h
        super.onSizeChanged(w, h, oldw, oldh)
    }

    /**
     * Layout is recomputed on every frame and stored in scale, scaleCenterX and scaleCenterY,
     * which checkPath later reads to map touches back into character units.
     */
    override fun onDraw(canvas: Canvas) {
        val borderWidth = context.resources.getDimension(R.dimen.kCornerRadius)
        val path = Utils.getRoundedRectPath(
            canvasWidth, canvasHeight, borderWidth, borderWidth
        )
        canvas.drawPath(path, backgroundPaint!!)
        scale = canvasWidth / 1024f
        val width = canvasWidth / 2f
        val height = canvasHeight / 2f

        //get scaled content in the middle
        scaleCenterX = width
        scaleCenterY = height
        // At scale 1 (1024 pixels), character y 0 becomes 124 and then flips about 512 to screen y
        // 900, and y 900 lands at screen 0. Below 1, a 512 view scales by 0.5 and shifts 450 down,
        // so y 0 maps to 450 and y 900 to 0, the same layout.
        if (scale >= 1) {
            pathMatrix.setTranslate(leftMargin, topMargin)
            pathMatrix.postScale(scale, -scale, scaleCenterX, scaleCenterY)
        } else {
            pathMatrix.setScale(scale, -scale, 0f, 0f)
            pathMatrix.postTranslate(0f, 900 * scale)
        }
        if (!tones) {
            //draw grid
            if (ApplicationController.instance.preferences.sessionWritingGridStyle != 0) {
                if (ApplicationController.instance.preferences.sessionWritingGridStyle != 1) {
                    canvas.drawLine(
                        borderWidth, borderWidth,
                        canvasWidth - borderWidth,
                        canvasHeight - borderWidth,
                        gridPaint
                    )
                    canvas.drawLine(
                        canvasWidth - borderWidth, borderWidth,
                        borderWidth,
                        canvasHeight - borderWidth,
                        gridPaint
                    )
                }
                canvas.drawLine(
                    0f, canvasHeight / 2f, canvasWidth.toFloat(), canvasHeight / 2f,
                    gridPaint
                )
                canvas.drawLine(
                    canvasWidth / 2f, 0f, canvasWidth / 2f, canvasHeight.toFloat(),
                    gridPaint
                )
            }
            // Flashcards show no model character, only the user's strokes.
            if (!isFlashcard) {
                //draw character
                if (character != null) {
                    characterPaint.color = strokeColor
                    // With the guide, an error or help, every model stroke is walked; otherwise
                    // only as many indices as there are placed strokes. Either way each path is
                    // taken from the character's strokes, not from completedPaths.
                    val strokesCollection: List<Any> = if (showWriting || showError || showHelp) {
                        character!!.strokes
                    } else {
                        completedPaths
                    }
                    val range = strokesCollection.indices
                    val startIndex = range.first
                    val endIndex = range.last
                    var currentStroke: Path? = null
                    // An inclusive walk from the first to the last index; an empty collection
                    // skips it.
                    if (startIndex <= endIndex) {
                        var strokeIndex = startIndex
                        do {
                            if (strokeIndex < character!!.strokes.size) {
                                val stroke = PathParser.createPathFromPathData(character!!.strokes[strokeIndex].path)
                                if (showWriting || showError || showHelp) {
                                    // Strokes past the current one take helpColor with the guide
                                    // on, or are transparent otherwise. The current and earlier
                                    // strokes take strokeColor with the guide or help; in
                                    // error-only mode the current stroke is made transparent.
                                    if (strokeIndex > completedPaths.size) { //help - future steps
                                        if (showWriting) {
                                            characterPaint.color = helpColor
                                        } else {
                                            characterPaint.color = 0
                                        }
                                    } else {
                                        if (showWriting || showHelp) {
                                            characterPaint.color = strokeColor
                                        } else {
                                            if (strokeIndex == completedPaths.size) {
                                                characterPaint.color = 0
                                            }
                                        }
                                        if (strokeIndex == completedPaths.size) {
                                            // This is the same Path object that the next step
                                            // transforms, so it is drawn later already in screen
                                            // space.
                                            currentStroke = stroke
                                        }
                                    }
                                }
                                stroke.transform(pathMatrix)
                                // While showCurrent is false the current index is skipped, leaving
                                // the flying copy as the only drawing of it.
                                if (showCurrent || strokeIndex != completedPaths.size) {
                                    // Paint.color includes alpha, so the alpha is set after the
                                    // colour is chosen: 110 shows the model faintly in an unlocked
                                    // session, and 255 shows it fully otherwise.
                                    if (!tones && isSession && isEnabled) {
                                        if (!ApplicationController.instance.preferences.lockDetection) {
                                            characterPaint.alpha = 110
                                        } else {
                                            characterPaint.alpha = 255
                                        }
                                    }
                                    canvas.drawPath(stroke, characterPaint)
                                }
                            }
                            if (strokeIndex == endIndex) {
                                break
                            } else {
                                strokeIndex++
                            }
                        } while (true)
                    }
                    // Drawn last, so the highlighted current stroke sits above the model strokes
                    // in currentColor.
                    if (currentStroke != null && showCurrent) {
                        characterPaint.color = currentColor
                        canvas.drawPath(currentStroke, characterPaint)
                    }
                    // Numbers sit at each stroke's start point. The current index uses bigFont /
                    // 1.4 and the rest smallFont. The guide labels current and future strokes,
                    // while help labels only the current one.
                    if (startIndex <= endIndex) {
                        if (showWriting || showHelp) {
                            var numberIndex = startIndex
                            do {
                                if (numberIndex < numberPoints.size) {
                                    val point = numberPoints[numberIndex]
                                    if (numberIndex == completedPaths.size) {
                                        paintNumber.textSize =
                                            bigFont / 1.4f
                                        paintNumberShadow.textSize =
                                            bigFont / 1.4f
                                    } else {
                                        paintNumber.textSize = smallFont
                                        paintNumberShadow.textSize = smallFont
                                    }
                                    if (showWriting && numberIndex >= completedPaths.size || showHelp && numberIndex == completedPaths.size) {
                                        val numberToShow = (numberIndex + 1).toString()
                                        // Three layers, shadow, text, shadow, offset by 2, 1 and 0
                                        // pixels. At scale 0.5 in a 512 view, start point (512,
                                        // 400) gives x 251.5 and y 512 - 524 * 0.5 - 4.5 = 245.5.
                                        // The y flip uses the view width, so this placement
                                        // assumes a square view.
                                        canvas.drawText(
                                            numberToShow,
                                            (point.x * scale) - 2.5f - 2,
                                            (canvasWidth - (point.y + 124) * scale) - 2.5f - 2,
                                            paintNumberShadow
                                        )
                                        canvas.drawText(
                                            numberToShow,
                                            (point.x * scale) - 2.5f - 1,
                                            (canvasWidth - (point.y + 124) * scale) - 2.5f - 1,
                                            paintNumber
                                        )
                                        canvas.drawText(
                                            numberToShow,
                                            (point.x * scale) - 2.5f,
                                            (canvasWidth - (point.y + 124) * scale) - 2.5f,
                                            paintNumberShadow
                                        )
                                    }
                                }
                                if (numberIndex == endIndex) {
                                    break
                                }
                                numberIndex++
                            } while (true)
                        }
                    }
                }

                //draw interpolations
                characterPaint.color = currentStrokeColor
                for (p in interpolations) {
                    canvas.drawPath(p, characterPaint)
                }
            }

            //draw path
            if (drawPath != null) {
                canvas.drawPath(drawPath!!, drawPaint)
                // userDrawPath shows only when both pairs hold: the show-user-strokes preference
                // or an unlocked session, and showUserStrokes or an unlocked session.
                if ((ApplicationController.instance.preferences.sessionWritingShowUserStrokes || !ApplicationController.instance.preferences.lockDetection && isSession) && (showUserStrokes || !ApplicationController.instance.preferences.lockDetection && isSession)) {
                    canvas.drawPath(userDrawPath!!, drawPaint)
                }
            }

            //save path and path points for transcription
            if (isFlashcard) {
                // Every frame pushes the size, path and points to the placeholder; the outer and
                // inner stroke lists are new copies, so the placeholder does not hold this view's
                // list objects.
                if (currentPlaceholder != null && drawPath != null) {
                    currentPlaceholder!!.drawingView
                        ?.updatePath(
                            canvasWidth,
                            canvasHeight,
                            drawPath!!,
                            currentPoints,
                            points.map { it.toMutableList() }.toMutableList()
                        )
                }
            }
        } else { //tones: faded character and recognised tone
            // In tone mode the model shrinks to 70% about the centre, moves 40 pixels down, and is
            // painted in the line colour at alpha 50 as a faint backdrop.
            pathMatrix.postScale(0.7f, 0.7f, scaleCenterX, scaleCenterY)
            pathMatrix.postTranslate(0f, 40f)
            if (character != null) {
                val range = character!!.strokes.indices
                if (range.last >= 0) {
                    for (i in range) {
                        if (i < character!!.strokes.size) {
                            val stroke = PathParser.createPathFromPathData(character!!.strokes[i].path)
                            characterPaint.color = Utils.getColor(
                                context, R.color.line
                            )
                            characterPaint.alpha = 50
                            stroke.transform(pathMatrix)
                            canvas.drawPath(stroke, characterPaint)
                        }
                    }
                }
            }
            // The answer shape uses a quarter of the width as spacing. On a 400 square view, space
            // is 100: tone 1 runs across the middle from x 100 to 300, tone 2 rises from (100,
            // 260) to (300, 160), tone 4 falls the other way, tone 3 dips to (200, 260) between
            // the two tops, and tone 5 is a dot of radius about 16.7.
            if (correctTone > 0) {
                tonePaint.color = strokeColor
                tonePaint.style = Paint.Style.FILL_AND_STROKE
                val space = canvasWidth.toFloat() / 4f
                if (correctTone == 1) {
                    canvas.drawLine(
                        space, canvasHeight / 2f,
                        canvasWidth - space, canvasHeight / 2f, tonePaint
                    )
                } else if (correctTone == 2) {
                    canvas.drawLine(
                        space, canvasHeight.toFloat() - space * 1.2f * 2 + (space),
                        canvasWidth - space, space * 1.2f / 2 + (space), tonePaint
                    )
                } else if (correctTone == 3) {
                    val pointsLine =
                        floatArrayOf(
                            space,
                            space * 1.2f / 2 + (space),
                            canvasWidth / 2f,
                            canvasHeight.toFloat() - space * 1.2f * 2 + (space),
                            canvasWidth / 2f,
                            canvasHeight.toFloat() - space * 1.2f * 2 + (space),
                            canvasWidth - space,
                            space * 1.2f / 2 + (space)
                        )
                    canvas.drawLines(pointsLine, tonePaint)
                } else if (correctTone == 4) {
                    canvas.drawLine(
                        space, space * 1.2f / 2 + space,
                        canvasWidth - space, canvasHeight.toFloat() - space * 1.2f * 2 + space, tonePaint
                    )
                } else {
                    canvas.drawCircle(canvasWidth / 2f, canvasHeight / 2f, (space / 6), tonePaint)
                }
            }
            // Puts the paint back in stroke style and tone colour so the user's contour draws as a
            // line.
            tonePaint.color = toneColor
            tonePaint.style = Paint.Style.STROKE
            if (drawPath != null) {
                canvas.drawPath(drawPath!!, tonePaint)
            }

            //save path and path points for transcription
            if (isFlashcard) {
                if (currentPlaceholderTones != null && drawPath != null) {
                    currentPlaceholderTones!!.drawingView
                        ?.updatePath(
                            canvasWidth,
                            canvasHeight,
                            drawPath!!,
                            currentPoints,
                            points.map { it.toMutableList() }.toMutableList()
                        )
                }
            }
        }
        // Hides the hand hint once anything has happened: drawPath is missing or not empty, a
        // stroke has been placed in writing mode, or an answer exists in tone mode.
        if (drawPath == null || !drawPath!!.isEmpty || (tones || completedPaths.isNotEmpty()) && (!tones || correctTone > 0)) {
            imageViewHand?.visibility = View.GONE
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Drawing is allowed in flashcard mode, or while enabled with the detection buttons
        // hidden. Otherwise a touch clears the gesture and, unless auto-advance is on with no
        // errors, moves to the next character in the right or wrong colour.
        if (isFlashcard || isEnabled && frameDetectionButtons?.visibility != View.VISIBLE) {
            //get drawing coordinates
            val pointX = event.x
            val pointY = event.y

            //respond to down, move and up events
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // In writing mode currentPoints is already empty here, since it is cleared
                    // after every lift.
                    if (isFlashcard) {
                        currentPoints.clear()
                    }
                    drawPath?.moveTo(pointX, pointY)
                    currentPoints.add(PointF(pointX, pointY))
                    invalidate()
                }
                MotionEvent.ACTION_MOVE -> {
                    // Points beyond 1000 are dropped; lifting with 1000 or more discards the
                    // gesture and any recorded flashcard strokes without checking.
                    if (currentPoints.size < 1000) {
                        drawPath?.lineTo(pointX, pointY)
                        currentPoints.add(PointF(pointX, pointY))
                    }
                    invalidate()
                }
                MotionEvent.ACTION_UP -> {
                    if (currentPoints.size < 1000) {
                        drawPath?.lineTo(pointX, pointY)
                        currentPoints.add(PointF(pointX, pointY))
                    } else {
                        drawPath?.reset()
                        currentPoints.clear()
                        points.clear()
                        invalidate()
                        return true
                    }
                    if (!isFlashcard) {
                        // Short-circuiting calls checkPath only when a character is set, and it
                        // runs before the preference tests, so every stroke is judged whether or
                        // not it is kept for display.
                        if (character != null && checkPath() && (ApplicationController.instance.preferences.sessionWritingShowUserStrokes || !ApplicationController.instance.preferences.lockDetection && isSession) && !tones) {
                            userDrawPath?.addPath(drawPath!!)
                        }
                        drawPath?.reset()
                        currentPoints.clear()
                    } else {
                        if (drawPath == null || !drawPath!!.isEmpty || (tones || completedPaths.isNotEmpty()) && (!tones || correctTone > 0)) {
                            imageViewHand?.visibility = View.GONE
                        }
                        // Flashcard strokes are stored and drawPath keeps them. A character must
                        // be set here, since its stroke count decides when flashcardCompleted
                        // fires.
                        points.add(currentPoints.toList())
                        currentPoints.clear()
                        invalidate()
                        if (points.size >= character!!.strokes.size) {
                            flashcardCompleted()
                        }
                    }
                }
                else -> {
                    // ACTION_CANCEL and any other action clear the gesture in writing mode, and
                    // returning false ends interest in this gesture.
                    if (!isFlashcard) {
                        drawPath?.reset()
                        currentPoints.clear()
                        points.clear()
                        invalidate()
                    }
                    return false
                }
            }
        } else {
            drawPath?.reset()
            currentPoints.clear()
            invalidate()
            if (ApplicationController.instance.preferences.sessionNextAutomatic && errors <= 0) {
                return false
            } else {
                textViewContinue?.visibility = View.GONE

                var colorTo = rightColor
                if (errors != 0) {
                    colorTo = wrongColor
                }
                nextCharacter(colorTo)
            }
            // Returning false on the down event means the rest of this gesture is not delivered
            // here.
            return false
        }
        return true
    }

    /**
     * Fires completed, turns the guide back on after any error, clears the placed strokes,
     * re-enables input and drops the character. For words longer than one character, and without
     * force, it stops before the colours, currentErrors and errors are reset, so the error state
     * carries across the word.
     */
    fun reset(
        executeCompleted: Boolean = true,
        force: Boolean = false,
        invalidate: Boolean = true
    ) {
        nextPending = false
        if (executeCompleted) {
            completed()
        }
        if (errors > 0) {
            showWriting = true
        }
        completedPaths.clear()
        inProgressPaths.clear()
        isEnabled = true
        character = null
        showUserStrokes = !ApplicationController.instance.preferences.lockDetection
        correctTone = 0
        correctStrokes = 0
        if (word.length > 1 && !force) {
            return
        }
        strokeColor = Utils.getColor(context, R.color.black)
        currentColor = Utils.getColor(context, R.color.orange)
        currentErrors = 0
        errors = 0
        if (invalidate) {
            invalidate()
        }
    }

    /**
     * Size setting 0 divides the base width by 1.5, 2 multiplies it by 1.5, and any other value
     * keeps it: a 12-pixel base gives 8 or 18. Only drawPaint gets the new width.
     */
    fun setStrokeWidth() {
        strokeWidth = context.resources.getDimension(R.dimen.kStrokeWidth)
        if (ApplicationController.instance.preferences.sessionWritingStrokeSize == 0) {
            strokeWidth /= 1.5f
        } else if (ApplicationController.instance.preferences.sessionWritingStrokeSize == 2) {
            strokeWidth *= 1.5f
        }
        drawPaint.strokeWidth = strokeWidth
    }

    /**
     * Reads tones, so tones should be set before setCurrentCharacter, which reaches here through
     * setupDrawing. A coloured card takes the red, green and blue of its colour resource with
     * alpha forced to 25 of 255.
     */
    fun setBackgroundColor() {
        if (!ApplicationController.instance.preferences.sessionCardColored) {
            backgroundPaint!!.color = Utils.getColor(context, R.color.transparentBlack)
        } else {
            val colorString: Number?
            if (!tones) {
                Utils.log("DRAWING VIEW: NOT TONES")
                colorString = resources?.getColor(R.color.shadow)
            } else {
                Utils.log("DRAWING VIEW: TONES!!!!")
                colorString = resources?.getColor(R.color.transparentCantonese)
            }
            colorString?.apply {
                backgroundPaint!!.color = Color.argb(
                    25,
                    Color.red(this.toInt()),
                    Color.green(this.toInt()),
                    Color.blue(this.toInt())
                )
            }
        }
    }

    /**
     * Expects reset to have run since the last character, because only reset clears completedPaths
     * and inProgressPaths. Also rebuilds the stroke-number points and fades the background back to
     * the base colour.
     */
    fun setCurrentCharacter(
        _character: WriterCharacter,
        _word: String,
        _characterIndex: Int
    ) {
        setupDrawing()
        this.character = _character
        this.word = _word
        this.characterIndex = _characterIndex
        correctTone = 0
        wrong = false
        correctStrokes = 0
        drawPath?.reset()
        currentPoints.clear()
        numberPoints.clear()
        for (stroke in _character.strokes) {
            numberPoints.add(stroke.startingPoint)
        }
        if (layoutMain != null) {
            val colorFrom = (layoutMain?.background as ColorDrawable).color
            val colorTo = Utils.getColor(context, R.color.baseLight100L)
            val colorAnimation = ValueAnimator.ofArgb(colorFrom, colorTo)
            colorAnimation.addUpdateListener {
                layoutMain?.setBackgroundColor(it.animatedValue as Int)
                invalidate()
            }
            colorAnimation.duration = duration
            colorAnimation.start()
        }
        invalidate()
    }

    /**
     * Wraps up a character: shows the user's strokes, disables input, and flashes the model from
     * black to green for no errors or to darkOrange otherwise. In an unlocked session the target
     * stays black.
     */
    private fun setDrawCompleted() {
        if (wrong) {
            return
        }
        showUserStrokes = true
        isEnabled = false
        if (ApplicationController.instance.preferences.lockDetection || !isSession || tones) {
            preCompleted()
        }
        val colorFrom = Utils.getColor(context, R.color.black)
        strokeColor = colorFrom
        var colorTo = rightColor
        if (errors != 0) {
            colorTo = wrongColor
        }
        if (!ApplicationController.instance.preferences.lockDetection && !tones && isSession) {
            colorTo = strokeColor
        }
        val colorAnimation = ValueAnimator.ofArgb(colorFrom, colorTo)
        colorAnimation.addUpdateListener {
            strokeColor = it.animatedValue as Int
            invalidate()
        }
        colorAnimation.duration = 200
        colorAnimation.start()
        val finalColorTo = colorTo
        colorAnimation.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // Auto-advance needs the preference, zero errors, and a locked session,
                // non-session use or tone mode; otherwise the continue prompt appears, or the
                // detection buttons in an unlocked session.
                if (ApplicationController.instance.preferences.sessionNextAutomatic && errors == 0 && (ApplicationController.instance.preferences.lockDetection && isSession || !isSession || tones)) {
                    nextCharacter(finalColorTo)
                } else {
                    if (ApplicationController.instance.preferences.lockDetection || tones || !isSession) {
                        textViewContinue?.visibility = View.VISIBLE
                        frameDrawTone?.visibility = View.GONE
                    } else {
                        if (!ApplicationController.instance.preferences.lockDetection) {
                            frameDetectionButtons?.visibility = View.VISIBLE
                        }
                    }
                }
            }
        })
    }

    /**
     * Colours and sizes are read before setupDrawing because that method builds its paints from
     * paintColor, toneColor, strokeColor and strokeWidth; the first Utils call passes context,
     * which may be null, and then the !! on it asserts it is not.
     */
    init {
        paintColor = Utils.getColor(context, R.color.cantonese)
        toneColor = Utils.getColor(context, R.color.baseDarkOrange)
        strokeColor = Utils.getColor(context, R.color.black)
        helpColor = Utils.getColor(context, R.color.line)
        currentColor = Utils.getColor(context, R.color.orange)
        rightColor = Utils.getColor(context, R.color.green)
        wrongColor = Utils.getColor(context, R.color.darkOrange)
        currentStrokeColor = Utils.getColor(context, R.color.orange)
        strokeWidth = context!!.resources.getDimension(R.dimen.kStrokeWidth)
        smallFont = context.resources.getDimension(R.dimen.kStrokeFontSizeSmall)
        bigFont = context.resources.getDimension(R.dimen.kStrokeFontSizeBig)
        setupDrawing()
    }

    /**
     * The frame updates of this view's colour animations, under the names
     * DrawingAnimationListener calls, one per animated value.
     */
    companion object {
        /** The next stroke's highlight fading in when help is on. */
        @JvmStatic
        fun updateNextStrokeColor(view: DrawingView, animator: ValueAnimator) = updateCurrentColor(view, animator)

        /** The background going back to the base colour for a new character. */
        @JvmStatic
        fun onCurrentCharacterAnimate(view: DrawingView, animator: ValueAnimator) = updateLayoutBackground(view, animator)

        /** The finished character flashing its result colour. */
        @JvmStatic
        fun updateDrawCompletedStroke(view: DrawingView, animator: ValueAnimator) {
            // The animated value is cast to Int, so only colour or integer animators fit these
            // updaters.
            view.strokeColor = animator.animatedValue as Int
            view.invalidate()
        }

        /** The background going back to the base colour after a right stroke. */
        @JvmStatic
        fun animateLayoutBackground(view: DrawingView, animator: ValueAnimator) = updateLayoutBackground(view, animator)

        /** A matched stroke fading from the drawing colour to black as it flies in. */
        @JvmStatic
        fun updateCurrentStrokeColor(view: DrawingView, animator: ValueAnimator) {
            view.currentStrokeColor = animator.animatedValue as Int
            view.invalidate()
        }

        /** The background darkening with each wrong stroke. */
        @JvmStatic
        fun updateLayoutBackground(view: DrawingView, animator: ValueAnimator) {
            // With no layoutMain set, only the redraw happens.
            view.layoutMain?.setBackgroundColor(animator.animatedValue as Int)
            view.invalidate()
        }

        /** The expected stroke flashing after the fourth wrong stroke. */
        @JvmStatic
        fun updateCurrentColor(view: DrawingView, animator: ValueAnimator) {
            view.currentColor = animator.animatedValue as Int
            view.invalidate()
        }

        /** The current-stroke highlight fading in after a stroke is placed. */
        @JvmStatic
        fun updateCurrentColorFromAnimation(view: DrawingView, animator: ValueAnimator) = updateCurrentColor(view, animator)
    }
}
