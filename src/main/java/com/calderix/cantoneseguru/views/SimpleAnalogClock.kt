package com.calderix.cantoneseguru.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * A clock face with an hour, a minute and a second hand. Each hand is a view of the clock's size
 * that draws a line from the centre towards 12 o'clock; setting its rotation (degrees, clockwise)
 * turns it about the centre.
 */
class SimpleAnalogClock @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val hourHand: View = Hand(context, 0.5f, 6f, Color.BLACK)
    val minuteHand: View = Hand(context, 0.75f, 4f, Color.BLACK)
    val secondHand: View = Hand(context, 0.85f, 2f, Color.RED)

    private val facePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.DKGRAY
    }

    init {
        setWillNotDraw(false)
        for (hand in listOf(hourHand, minuteHand, secondHand)) {
            addView(hand, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
    }

    /** The dial: a circle with a mark for each hour, longer at 12, 3, 6 and 9. */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cx = width / 2f
        val cy = height / 2f
        val radius = min(cx, cy) * 0.95f
        facePaint.strokeWidth = radius * 0.03f
        canvas.drawCircle(cx, cy, radius, facePaint)
        for (hour in 0 until 12) {
            val angle = Math.toRadians(hour * 30.0)
            val inner = radius * if (hour % 3 == 0) 0.8f else 0.88f
            canvas.drawLine(
                cx + inner * sin(angle).toFloat(), cy - inner * cos(angle).toFloat(),
                cx + radius * sin(angle).toFloat(), cy - radius * cos(angle).toFloat(), facePaint
            )
        }
    }

    /** One hand: length is a share of the dial's radius. */
    private class Hand(context: Context, private val length: Float, private val thickness: Float, color: Int) : View(context) {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.color = color
            strokeCap = Paint.Cap.ROUND
        }

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            val cx = width / 2f
            val cy = height / 2f
            paint.strokeWidth = thickness * resources.displayMetrics.density
            canvas.drawLine(cx, cy, cx, cy - min(cx, cy) * 0.95f * length, paint)
        }
    }
}
