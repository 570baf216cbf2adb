/*
 * Draws a square practice tile: a rounded background in the app background color, then a dashed
 * guide grid made of two diagonals plus a horizontal and a vertical centre line. The colors and
 * dash pattern are set once at construction, and onDraw only reads them.
 */
package com.calderix.cantoneseguru.ui.study.classes

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.view.View

import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.Utils

class CharacterBackgroundView : View {
    constructor(context: Context) : super(context) {
        init()
    }

    var paint: Paint = Paint()
    var paintBackground: Paint = Paint()

    private fun init() {
        paint.color = Utils.getColor(context, if (Utils.isDarkMode(context)) R.color.gray else R.color.grid_color)
        // The pattern is a 2.5 dp dash followed by a 5 dp gap, converted to pixels so it looks the
        // same at every screen density.
        paint.pathEffect =
            DashPathEffect(floatArrayOf(Utils.dpToPx(context, 2.5f), Utils.dpToPx(context, 5f)), 0f)

        paintBackground.color = Utils.getColor(context, R.color.backgroudColor)
    }

    public override fun onDraw(canvas: Canvas) {
        canvas.drawPath(Utils.roundedRectPath(width, height, 20f, 20f), paintBackground)

        // The diagonals are inset 10 px from each corner, while the centre lines run edge to edge.
        canvas.drawLine(10f, 10f, width - 10f, height - 10f, paint)
        canvas.drawLine(width - 10f, 10f, 10f, height - 10f, paint)

        canvas.drawLine(0f, height / 2f, width.toFloat(), height / 2f, paint)
        canvas.drawLine(width / 2f, 0f, width / 2f, height.toFloat(), paint)
    }
}
