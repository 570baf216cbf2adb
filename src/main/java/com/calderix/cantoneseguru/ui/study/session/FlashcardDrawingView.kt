/*
 * Draws a small grid-backed preview of a handwritten character path onto a rounded background.
 * updatePath stores the source size, the point lists and a copy of the path, then invalidates;
 * onDraw scales that copy by the ratio of this view's width to the source width. onSizeChanged
 * records the view size that both the grid lines and that ratio use.
 */
package com.calderix.cantoneseguru.ui.study.session

import com.calderix.cantoneseguru.classes.ApplicationController
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.Utils

@SuppressLint("ViewConstructor")
@Suppress("ConvertSecondaryConstructorToPrimary")
class FlashcardDrawingView: View {
    private var paintBackground = Paint()
    private var paint = Paint()
    private var canvasWidth = 0
    private var canvasHeight = 0
    private var originalWidth = 0
    private var originalHeight = 0
    /**
     * The caller's path as given, kept beside the copy that is drawn; currentPoints and points
     * hold the stroke points passed to updatePath and are not read when drawing.
     */
    var originalDrawPath: Path? = null
    private val pathMatrix = Matrix()
    var currentPoints: MutableList<PointF> = mutableListOf()
    var points: MutableList<List<PointF>> = mutableListOf()

    //drawing
    private var drawPath: Path? = null
    /**
     * Stroke paint for the character: 1 dp wide, round joins and caps, in the label gray colour.
     */
    private var drawPaint: Paint? = null

    //grid
    private val gridPaint = Paint()

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {

        paint.pathEffect = DashPathEffect(
            floatArrayOf(
                Utils.dpToPx(context!!, 2.5f),
                Utils.dpToPx(context, 5f)
            ), 0f
        )

        drawPath = Path()
        val color = Utils.getColor(context, R.color.label_gray)
        val style = Paint.Style.STROKE
        val width = Utils.dpToPx(context, 1f)

        drawPaint = Paint()

        drawPaint!!.color = color
        drawPaint?.isAntiAlias = true
        drawPaint?.strokeWidth = width
        drawPaint?.style = style
        drawPaint?.strokeJoin = Paint.Join.ROUND
        drawPaint?.strokeCap = Paint.Cap.ROUND

        //grid
        gridPaint.pathEffect = DashPathEffect(
            floatArrayOf(
                Utils.dpToPx(context, 2.5f),
                Utils.dpToPx(context, 5f)
            ), 0f
        )
        // Grid lines are dashed, 2.5 dp on and 5 dp off, gray in light mode and the grid colour in
        // dark mode.
        gridPaint.color = if (!Utils.isDarkMode(context)) {
            Utils.getColor(context, R.color.label_gray)
        } else {
            Utils.getColor(context, R.color.drawing_color_grid)
        }
    }

    override fun onDraw(canvas: Canvas) {
        paintBackground.color = Utils.getColor(context, R.color.drawing_background_background)
        val radius = context.resources.getDimension(R.dimen.corner_radius)
        val strokePath = Utils.roundedRectPath(width, height, radius / 2, radius / 2)
        canvas.drawPath(strokePath, paintBackground)

        // Grid style 1 omits the two diagonals, which are inset by half the corner radius so they
        // end inside the rounded corners; the centre cross is always drawn.
        if (ApplicationController.instance.preferences.sessionWritingGridStyle != 1) {
            canvas.drawLine(radius / 2, radius / 2, canvasWidth - radius / 2, canvasHeight - radius / 2, gridPaint)
            canvas.drawLine(canvasWidth - radius / 2, radius / 2, radius / 2, canvasHeight - radius / 2, gridPaint)
        }

        canvas.drawLine(0f, canvasHeight / 2f, canvasWidth.toFloat(), canvasHeight / 2f, gridPaint)
        canvas.drawLine(canvasWidth / 2f, 0f, canvasWidth / 2f, canvasHeight.toFloat(), gridPaint)

        //-------------------------------
        // DRAWING OF THE CHARACTER PATH
        //-------------------------------

        val scale = canvasWidth.toFloat() / originalWidth.toFloat()
        Utils.log("DRAWING VIEW SCALE: $scale / WIDTH: $canvasWidth - ORIGINAL WIDTH: $originalWidth")
        // Both branches give the same pure scale about the origin, since the translations are
        // zero; for example a 156 px wide view showing a path recorded at 600 px gives scale 0.26,
        // so a point at (300, 300) lands at (78, 78).
        if (scale >= 1f) {
            pathMatrix.setTranslate(0f, 0f)
            pathMatrix.postScale(scale, scale, 0f, 0f)
        } else {
            pathMatrix.setScale(scale, scale, 0f, 0f)
            pathMatrix.postTranslate(0f, 0f)
        }

        //add paint to the path
        val paint = drawPaint

        //paint the path
        if (paint != null) {
            drawPath?.let { path ->
                // scale into a copy so that repeated draws do not scale the path again
                val scaledPath = Path()
                path.transform(pathMatrix, scaledPath)
                canvas.drawPath(scaledPath, paint)
            }
        }
    }

    /**
     * Stores the new size for onDraw, which uses these values for the grid and the scale, while
     * the background path uses the view's own width and height.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        canvasWidth = w
        canvasHeight = h
        super.onSizeChanged(w, h, oldw, oldh)
    }

    fun updatePath(
        originalWidth: Int,
        originalHeight: Int,
        path: Path,
        currentPoints: MutableList<PointF>,
        points: MutableList<List<PointF>>,
    ) {
        this.originalWidth = originalWidth
        this.originalHeight = originalHeight
        this.originalDrawPath = path
        // The lists are copied, so later changes to the caller's lists do not affect these, though
        // the PointF objects inside are shared.
        this.currentPoints = ArrayList(currentPoints)
        this.points = ArrayList(points)

        // Path(path) makes the drawn path independent of later edits to the caller's path, while
        // originalDrawPath still refers to it; invalidate schedules onDraw.
        drawPath = Path(path)
        invalidate()
    }
}
