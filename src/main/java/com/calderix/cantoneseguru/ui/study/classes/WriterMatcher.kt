package com.calderix.cantoneseguru.ui.study.classes

import android.graphics.PointF
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.sqrt

/**
 * Recognises a hand-drawn character by comparing its strokes with the stroke medians of
 * medians.json (loaded once into [medians] by DrawingStudyDatabase.loadMedians). Both drawings are
 * brought into the same unit square, keeping their proportions, and each stroke is resampled to
 * the same number of points, so the size and position of the drawing do not matter; the strokes
 * are compared in the order they were drawn.
 */
class WriterMatcher {

    /**
     * One character of medians.json: per stroke, its median points as a flat x0, y0, x1, y1, …
     * list on a 1024 square with y pointing up.
     */
    class Median {
        var character = ""
        var medians: List<List<Double>> = ArrayList()
    }

    private class Template(val character: String, val strokes: List<List<PointF>>)

    private val templates: List<Template> = medians.map { median ->
        Template(median.character, normalize(median.medians.map { stroke ->
            (0 until stroke.size / 2).map { PointF(stroke[it * 2].toFloat(), stroke[it * 2 + 1].toFloat()) }
        }))
    }

    /**
     * The characters closest to the drawn strokes, best first. strokes are in view coordinates
     * (y pointing down), one list of points per stroke in the order they were drawn.
     */
    fun match(strokes: List<List<PointF>>, count: Int = CANDIDATES): List<String> {
        val drawn = strokes.filter { it.isNotEmpty() }
        if (drawn.isEmpty()) {
            return ArrayList()
        }
        // y is flipped so that the drawing has the medians' orientation
        val input = normalize(drawn.map { stroke -> stroke.map { PointF(it.x, -it.y) } })

        return templates
            .filter { abs(it.strokes.size - input.size) <= max(2, input.size / 4) }
            .map { Pair(it.character, score(input, it.strokes)) }
            .sortedBy { it.second }
            .map { it.first }
            .distinct()
            .take(count)
    }

    /**
     * The mean distance between the matching points of the strokes both drawings have, plus a
     * fixed cost for each stroke only one of them has. 0 is a perfect match.
     */
    private fun score(input: List<List<PointF>>, template: List<List<PointF>>): Float {
        val common = minOf(input.size, template.size)
        var total = 0f
        for (i in 0 until common) {
            var distance = 0f
            for (j in 0 until POINTS) {
                val dx = input[i][j].x - template[i][j].x
                val dy = input[i][j].y - template[i][j].y
                distance += sqrt(dx * dx + dy * dy)
            }
            total += distance / POINTS
        }
        return total / common + abs(input.size - template.size) * MISSING_STROKE_COST
    }

    companion object {
        /** Filled by DrawingStudyDatabase.loadMedians; a matcher takes the medians loaded when it is built. */
        var medians: List<Median> = ArrayList()

        private const val POINTS = 12
        private const val CANDIDATES = 8
        private const val MISSING_STROKE_COST = 0.25f

        /**
         * Moves the strokes into the unit square by their common bounding box, keeping the
         * proportions and centring the shorter side, then resamples each stroke to POINTS points
         * spaced evenly along its length.
         */
        private fun normalize(strokes: List<List<PointF>>): List<List<PointF>> {
            val points = strokes.flatten()
            if (points.isEmpty()) {
                return strokes
            }
            val minX = points.minOf { it.x }
            val maxX = points.maxOf { it.x }
            val minY = points.minOf { it.y }
            val maxY = points.maxOf { it.y }
            val size = max(max(maxX - minX, maxY - minY), 1f)
            val offsetX = (size - (maxX - minX)) / 2
            val offsetY = (size - (maxY - minY)) / 2
            return strokes.filter { it.isNotEmpty() }.map { stroke ->
                resample(stroke.map { PointF((it.x - minX + offsetX) / size, (it.y - minY + offsetY) / size) })
            }
        }

        private fun resample(stroke: List<PointF>): List<PointF> {
            val lengths = FloatArray(stroke.size)
            for (i in 1 until stroke.size) {
                lengths[i] = lengths[i - 1] + distance(stroke[i - 1], stroke[i])
            }
            val length = lengths.last()
            if (length == 0f) {
                return List(POINTS) { PointF(stroke[0].x, stroke[0].y) }
            }
            val result = ArrayList<PointF>(POINTS)
            var segment = 1
            for (k in 0 until POINTS) {
                val target = length * k / (POINTS - 1)
                while (segment < stroke.size - 1 && lengths[segment] < target) {
                    segment++
                }
                val start = lengths[segment - 1]
                val part = lengths[segment] - start
                val t = if (part > 0f) ((target - start) / part).coerceIn(0f, 1f) else 0f
                val a = stroke[segment - 1]
                val b = stroke[segment]
                result.add(PointF(a.x + (b.x - a.x) * t, a.y + (b.y - a.y) * t))
            }
            return result
        }

        private fun distance(a: PointF, b: PointF): Float {
            val dx = a.x - b.x
            val dy = a.y - b.y
            return sqrt(dx * dx + dy * dy)
        }
    }
}
