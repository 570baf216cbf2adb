/*
 * Collects finger strokes, draws them, and passes match candidates to onCandidates. Touch events
 * build up currentPoints, and ACTION_UP stores a copy as a finished stroke, then calls recognize.
 * Undo and setMatcher also call recognize, while clear sends an empty list without asking the
 * matcher. onDraw paints the finished strokes and the one still being drawn.
 */
package com.calderix.cantoneseguru.ui.dictionary.classes

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.Utils
import com.calderix.cantoneseguru.ui.study.classes.WriterMatcher

/**
 * The square the dictionary's handwriting search is drawn on. Every finished stroke is matched
 * against the medians, and the candidates, best first, go to onCandidates.
 */
class SearchDrawingView(context: Context?, attrs: AttributeSet?) : View(context, attrs) {
    /** Finished strokes, in view pixels. */
    val strokes: MutableList<List<PointF>> = mutableListOf()
    /**
     * Holds the stroke in progress. ACTION_UP stores a copy in strokes, so clearing this list
     * afterwards leaves the stored stroke intact.
     */
    private val currentPoints: MutableList<PointF> = mutableListOf()
    private var matcher: WriterMatcher? = null
    var onCandidates: (List<String>) -> Unit = {}

    private val paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
        strokeWidth = 12f
        color = Utils.getColor(context, R.color.textChinese)
    }

    fun setMatcher(matcher: WriterMatcher?) {
        this.matcher = matcher
        // Re-matches the strokes already drawn, so the candidates follow the new matcher; passing
        // null yields an empty list.
        recognize()
    }

    /** Removes the last stroke and matches again. */
    fun undoStroke() {
        if (strokes.isNotEmpty()) {
            strokes.removeAt(strokes.size - 1)
        }
        invalidate()
        recognize()
    }

    fun clear() {
        strokes.clear()
        currentPoints.clear()
        invalidate()
        // Sends an empty list directly instead of calling recognize, since there is nothing left
        // to match.
        onCandidates(ArrayList())
    }

    private fun recognize() {
        // With no matcher set, listeners still get a call, with an empty list.
        onCandidates(matcher?.match(strokes) ?: ArrayList())
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Appends a snapshot of the in-progress points so the stroke shows while the finger is
        // still moving.
        for (stroke in strokes + listOf(currentPoints.toList())) {
            if (stroke.isEmpty()) continue
            val path = Path()
            path.moveTo(stroke[0].x, stroke[0].y)
            for (point in stroke) {
                path.lineTo(point.x, point.y)
            }
            canvas.drawPath(path, paint)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Keeps a parent view from taking over the gesture, so move and up events keep
                // reaching this view.
                parent?.requestDisallowInterceptTouchEvent(true)
                currentPoints.clear()
                currentPoints.add(PointF(event.x, event.y))
            }
            MotionEvent.ACTION_MOVE -> currentPoints.add(PointF(event.x, event.y))
            MotionEvent.ACTION_UP -> {
                currentPoints.add(PointF(event.x, event.y))
                strokes.add(currentPoints.toList())
                currentPoints.clear()
                recognize()
            }
            else -> currentPoints.clear()
        }
        invalidate()
        return true
    }
}
