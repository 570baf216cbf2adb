/*
 * Renders one character's strokes as SVG onto a canvas, over an optional dashed grid. The
 * constructor sorts stroke outlines into two SVG documents: paths holds the background strokes and
 * currentPath holds the strokes to emphasise. onDraw parses and renders paths first, then renders
 * currentPath on top in the highlight color. The stroke selection is fixed at construction, while
 * showGrid and forceAccentColor are read on every draw.
 */
package com.calderix.cantoneseguru.ui.study.classes

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.PointF
import android.util.Size
import android.view.View

import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.Utils
import com.caverock.androidsvg.RenderOptions
import com.caverock.androidsvg.SVG

@SuppressLint("ViewConstructor")
class CharacterStrokeView(
    context: Context?,
    _character: WriterCharacter,
    _endIndex: Int,
    _highlightedIndex: Int = -1,
    _showOtherStrokes: Boolean = true,
    _shift: Size? = null
) : View(
    context
) {
    /**
     * When set, both the fill and the outline colors of the background strokes become one fixed
     * color, replacing the dark/light theme choice; the highlight color is unaffected.
     */
    var forceAccentColor: Boolean = false

    private var paint = Paint()
    private var paintBackground = Paint()
    private var paintNumber = Paint()
    private var paintNumberShadow = Paint()

    private var character: WriterCharacter = _character
    private var endIndex = _endIndex
    private var highlightedIndex = _highlightedIndex
    private var showOtherStrokes = _showOtherStrokes
    private var shift = _shift
    private var points: ArrayList<PointF> = ArrayList()
    private var paths = ""
    private var currentPath = ""
    private var ratio = 0f
    var showGrid: Boolean = true

    init {
        paint.pathEffect = DashPathEffect(
            floatArrayOf(Utils.dpToPx(context!!, 2.5f), Utils.dpToPx(context, 5f)),
            0f
        )

        paintNumber.textSize = 28f
        paintNumber.isFakeBoldText = true

        paintNumberShadow.textSize = 28f
        paintNumberShadow.isFakeBoldText = true

        // The group transform is applied translate first, then scale(1, -1), so a stroke point
        // maps to y' = 900 - y: y 900 lands at the top and y 0 lands 900 units down in the 1024
        // box.
        paths =
            "<svg version=\"1.1\" viewBox=\"0 0 1024 1024\" xmlns=\"http://www.w3.org/2000/svg\"><g transform=\"scale(1, -1) translate(0, -900)\">"
        // currentPath adds the optional shift to that translation. For example, a shift of (10,
        // 20) gives translate(10, -880), moving the emphasised strokes relative to the others.
        var shiftX =
            0 + (shift?.let {
                it.width
            }
                ?: 0)
        var shiftY =
            -900 + (shift?.let {
                it.height
            }
                ?: 0)

        currentPath =
            "<svg version=\"1.1\" viewBox=\"0 0 1024 1024\" xmlns=\"http://www.w3.org/2000/svg\"><g transform=\"scale(1, -1) translate($shiftX, $shiftY)\">"

        // An endIndex of -1 means every stroke; otherwise only the first endIndex strokes are
        // visited.
        for (i in 0 until if (endIndex == -1) character.strokes.size else endIndex) {
            val stroke: WriterStroke = character.strokes[i]
            // With endIndex 3 and no highlight, strokes 0 and 1 go to paths and stroke 2 goes to
            // currentPath. With endIndex -1 and no highlight, every visited stroke goes to paths.
            // With a highlight and showOtherStrokes, the other strokes go to paths and the
            // highlighted one goes to currentPath.
            if ((i < endIndex - 1 && highlightedIndex == -1) || (endIndex == -1 && highlightedIndex == -1) ||
                (highlightedIndex != -1 && i != highlightedIndex && showOtherStrokes)
            ) {
                paths = paths + "<path id='stroke" + i + "' class='stroke' d='" + stroke.path + "'/>"

                if (this.endIndex == -1) {
                    // Each path needs at least six space-separated tokens, with numbers at
                    // positions 4 and 5; otherwise the index or toFloat throws and construction
                    // fails.
                    val bits = stroke.path.split(" ")
                    val x = bits[4].toFloat()
                    val y = bits[5].toFloat()
                    points.add(PointF(x, y))
                }
            } else {
                // When showOtherStrokes is false, non-highlighted strokes land here and are left
                // out of both documents.
                if (highlightedIndex == -1 || i == highlightedIndex) {
                    currentPath = currentPath + "<path id='stroke" + i + "' class='stroke' d='" + stroke.path + "'/>"
                }
            }
        }

        paths += "</g>"
        paths += "</svg>"

        currentPath += "</g>"
        currentPath += "</svg>"
    }

    public override fun onDraw(canvas: Canvas) {
        val night = Utils.isDarkMode(context)
        var nightColor = if (night) "#ffffff" else "#000000"
        var nightColor2 = if (night) "#CCCCCC" else "#4C4C4D"
        if (forceAccentColor) nightColor = "#2196F3"
        if (forceAccentColor) nightColor2 = "#2196F3"
        var highlightColor = "#ef4855"
        if (!showOtherStrokes) highlightColor = "#2196F3"
        var backgroundColor = "#000000"
        if (!Utils.isDarkMode(context)) backgroundColor = "#ffffff"

        paint.color = Utils.getColor(context, if (Utils.isDarkMode(context)) R.color.gray else R.color.grid_color)
        paintBackground.color = Utils.getColor(context, R.color.backgroundGray)
        paintNumber.color = Utils.getColor(context, R.color.levelError)
        paintNumberShadow.color = Color.parseColor(backgroundColor)

        // offset insets the diagonals and is passed to the rounded background; it is 0 whenever a
        // stroke is highlighted.
        val offset = if (highlightedIndex == -1)
            context.resources.getDimension(R.dimen.charactersQuizGridOffset) else 0f

        if (showGrid) {
            canvas.drawPath(
                Utils.roundedRectPath(width, height, offset, offset), paintBackground
            )
            // Without other strokes, only the background shape is drawn and no dashed lines
            // appear.
            if (showOtherStrokes) {
                canvas.drawLine(offset, offset, width - offset, height - offset, paint)
                canvas.drawLine(width - offset, offset, offset, height - offset, paint)
                canvas.drawLine(0f, height / 2f, width.toFloat(), height / 2f, paint)
                canvas.drawLine(width / 2f, 0f, width / 2f, height.toFloat(), paint)
            }
        }

        // A parse or render failure is logged and swallowed, leaving whatever was already drawn,
        // such as the grid.
        try {
            val svg = SVG.getFromString(paths)

            // In progressive mode the earlier strokes get a solid fill. For the full character
            // they get a fill from the second color plus a 0.5em outline in the first.
            val css2 = if (endIndex != -1)
                "*{ fill: $nightColor; }"
            else
                "*{ fill: $nightColor2; stroke: $nightColor; stroke-width: 0.5em }"

            val options = RenderOptions.create()
            options.css(css2)
            svg.renderToCanvas(canvas, options)

            // This layer is drawn second so it sits on top. When both indices are -1, currentPath
            // holds no strokes and is skipped.
            if (endIndex != -1 || highlightedIndex != -1) {
                val svg2 = SVG.getFromString(currentPath)
                val css3 = "*{ fill: $highlightColor; }"

                val options2 = RenderOptions.create()
                options2.css(css3)
                svg2.renderToCanvas(canvas, options2)
            }
            ratio = width.toFloat() / 1024
        } catch (e: Exception) {
            Utils.log(e.toString())
        }
    }
}
