/*
 * Decides whether a drawn stroke matches the stroke a character expects at a given index,
 * returning 1, 0 or null. strokeMatches removes consecutive repeated points and then runs
 * getMatchData, which checks average distance, then endpoints, direction, shape and length,
 * stopping at the first check that fails. Shape is compared by resampling both curves, centring
 * and scaling them, rotating the expected curve slightly and taking the discrete Fréchet distance.
 * The thresholds are mutable statics shared by every caller and read at check time, so changing
 * them affects every later check.
 */
package com.calderix.cantoneseguru.ui.study.classes

import android.graphics.PointF
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Judges a drawn stroke against the stroke a character expects next, in the way of the
 * hanzi-writer stroke matcher: the drawn points must lie near the expected median, start and end
 * near its ends, run in its direction, have its shape (Fréchet distance of the normalized curves,
 * tried at a few small rotations) and a comparable length. The thresholds are shared and set by
 * DrawingView before each check; leniency multiplies them.
 */
class Writer {
    companion object {
        /**
         * Mutable and visible to Java as a plain static field, so every thresholds change is
         * global. The limit for the average distance from the expected stroke. It is multiplied by
         * leniency and halved for strokes after the first.
         */
        @JvmField
        var AVG_DIST_THRESHOLD = 350
        /**
         * The drawn segments' best cosine similarities to the expected vectors must average above
         * this value. At 0, a stroke passes when on average it runs more with the expected
         * direction than against it. Leniency does not scale it.
         */
        @JvmField
        var COSINE_SIMILARITY_THRESHOLD = 0
        @JvmField
        var START_AND_END_DIST_THRESHOLD = 250
        /**
         * The largest Fréchet distance allowed between normalized curves. Normalized curves are
         * scaled to about unit size, so this is a fraction of the stroke's size rather than a
         * pixel count.
         */
        @JvmField
        var FRECHET_THRESHOLD = 0.4
        @JvmField
        var MIN_LEN_THRESHOLD = 0.35

        /**
         * Only the expected curve is rotated, by up to π/16 either way, so a drawn stroke tilted
         * by about 11° or less can still fit.
         */
        private val SHAPE_FIT_ROTATIONS =
            listOf(Math.PI / 16, Math.PI / 32, 0.0, -Math.PI / 32, -Math.PI / 16)

        @JvmStatic
        fun distance(point1: PointF, point2: PointF): Double {
            val dx = (point1.x - point2.x).toDouble()
            val dy = (point1.y - point2.y).toDouble()
            return sqrt(dx * dx + dy * dy)
        }

        @JvmStatic
        fun subtract(point1: PointF, point2: PointF): PointF = PointF(point1.x - point2.x, point1.y - point2.y)

        @JvmStatic
        fun length(points: List<PointF>): Double {
            var total = 0.0
            for (i in 1 until points.size) {
                total += distance(points[i], points[i - 1])
            }
            return total
        }

        /**
         * 1 when userStroke matches the stroke strokeNum of character, 0 when it does not, and null when it has fewer than two distinct points. Unless
         * letEverybodyIn is set, a stroke that fits a later stroke of the character better is
         * checked again with less leniency.
         */
        @JvmStatic
        fun strokeMatches(
            userStroke: WriterStroke,
            character: WriterCharacter,
            strokeNum: Int,
            leniency: Double,
            letEverybodyIn: Boolean
        ): Int? {
            // Only consecutive exact repeats are removed, so a tap with no movement collapses to
            // one point and yields null.
            val points = stripDuplicates(userStroke.points)
            if (points.size < 2 || strokeNum >= character.strokes.size) {
                return null
            }
            val (isMatch, avgDist) = getMatchData(points, character.strokes[strokeNum], leniency)
            if (!isMatch) {
                return 0
            }
            if (!letEverybodyIn) {
                // If any later stroke matches with a smaller average distance, the drawn stroke
                // may be meant for that one. For example, with avgDist 100 and a later distance of
                // 50, adjustment is 0.6·150/200 = 0.45, so the recheck uses 45% of the leniency.
                var closestMatchDist = avgDist
                for (i in strokeNum + 1 until character.strokes.size) {
                    val (laterMatch, laterDist) = getMatchData(points, character.strokes[i], leniency)
                    if (laterMatch && laterDist < closestMatchDist) {
                        closestMatchDist = laterDist
                    }
                }
                if (closestMatchDist < avgDist) {
                    // The better the later match, the stricter the second check: between 0.3 and 0.6.
                    val adjustment = 0.6 * (closestMatchDist + avgDist) / (2 * avgDist)
                    return if (getMatchData(points, character.strokes[strokeNum], leniency * adjustment).first) 1 else 0
                }
            }
            return 1
        }

        private fun getMatchData(points: List<PointF>, stroke: WriterStroke, leniency: Double): Pair<Boolean, Double> {
            if (stroke.points.isEmpty()) {
                // Double.MAX_VALUE keeps an empty stroke from ever becoming the closest later
                // match in strokeMatches.
                return Pair(false, Double.MAX_VALUE)
            }
            val avgDist = stroke.getAverageDistance(points)
            // For example, with threshold 350 and leniency 1, the first stroke allows an average
            // distance of 350 but later strokes allow only 175.
            val distMod = if (stroke.strokeNum > 0) 0.5 else 1.0
            if (avgDist > AVG_DIST_THRESHOLD * distMod * leniency) {
                return Pair(false, avgDist)
            }
            // The && chain short-circuits, so the costly shapeFit runs only when the endpoints and
            // direction already pass.
            val isMatch = startAndEndMatches(points, stroke, leniency) &&
                directionMatches(points, stroke) &&
                shapeFit(points, stroke.points, leniency) &&
                lengthMatches(points, stroke, leniency)
            return Pair(isMatch, avgDist)
        }

        private fun startAndEndMatches(points: List<PointF>, stroke: WriterStroke, leniency: Double): Boolean {
            val startingDist = distance(stroke.startingPoint, points.first())
            val endingDist = distance(stroke.endingPoint, points.last())
            return startingDist <= START_AND_END_DIST_THRESHOLD * leniency &&
                endingDist <= START_AND_END_DIST_THRESHOLD * leniency
        }

        private fun directionMatches(points: List<PointF>, stroke: WriterStroke): Boolean {
            val strokeVectors = stroke.vectors
            if (strokeVectors.isEmpty()) {
                return true
            }
            val similarities = (1 until points.size).map { i ->
                val edge = subtract(points[i], points[i - 1])
                // Each drawn segment takes its best similarity over all expected vectors, so a
                // segment only needs to align with some part of the expected stroke.
                strokeVectors.maxOf { cosineSimilarity(it, edge) }
            }
            return similarities.average() > COSINE_SIMILARITY_THRESHOLD
        }

        private fun lengthMatches(points: List<PointF>, stroke: WriterStroke, leniency: Double): Boolean =
            leniency * (length(points) + 25) / (stroke.length + 25) >= MIN_LEN_THRESHOLD

        private fun cosineSimilarity(point1: PointF, point2: PointF): Double {
            val magnitudes = sqrt((point1.x * point1.x + point1.y * point1.y).toDouble()) *
                sqrt((point2.x * point2.x + point2.y * point2.y).toDouble())
            // A zero-length vector counts as unrelated (0) instead of dividing by zero.
            if (magnitudes == 0.0) {
                return 0.0
            }
            return (point1.x * point2.x + point1.y * point2.y) / magnitudes
        }

        private fun stripDuplicates(points: List<PointF>): List<PointF> {
            val deduped = ArrayList<PointF>()
            for (point in points) {
                if (deduped.isEmpty() || deduped.last().x != point.x || deduped.last().y != point.y) {
                    deduped.add(point)
                }
            }
            return deduped
        }

        private fun shapeFit(curve1: List<PointF>, curve2: List<PointF>, leniency: Double): Boolean {
            val normCurve1 = normalizeCurve(curve1)
            val normCurve2 = normalizeCurve(curve2)
            var minDist = Double.MAX_VALUE
            for (theta in SHAPE_FIT_ROTATIONS) {
                minDist = min(minDist, frechetDistance(normCurve1, rotate(normCurve2, theta)))
            }
            return minDist <= FRECHET_THRESHOLD * leniency
        }

        private fun extendPointOnLine(point1: PointF, point2: PointF, dist: Double): PointF {
            val vector = subtract(point2, point1)
            val magnitude = sqrt((vector.x * vector.x + vector.y * vector.y).toDouble())
            // The result is point2 moved dist along the direction from point1 to point2. A
            // negative dist moves back toward point1, and equal points return point2 unchanged.
            val norm = if (magnitude == 0.0) 0.0 else dist / magnitude
            return PointF((point2.x + norm * vector.x).toFloat(), (point2.y + norm * vector.y).toFloat())
        }

        /**
         * numPoints points spread evenly along the curve, from its first point to its last.
         */
        private fun outlineCurve(curve: List<PointF>, numPoints: Int = 30): List<PointF> {
            // For example, a curve of length 29 with 30 points gives a step of 1.
            val segmentLength = length(curve) / (numPoints - 1)
            val outline = arrayListOf(curve.first())
            val remaining = ArrayList(curve.drop(1))
            for (i in 0 until numPoints - 2) {
                var lastPoint = outline.last()
                var remainingDist = segmentLength
                while (remaining.isNotEmpty()) {
                    val nextPointDist = distance(lastPoint, remaining[0])
                    if (nextPointDist < remainingDist) {
                        remainingDist -= nextPointDist
                        lastPoint = remaining.removeAt(0)
                    } else {
                        // Here remainingDist is at most nextPointDist, so the new point lies on
                        // the segment, remainingDist past lastPoint. lastPoint is not consumed, so
                        // the next step starts measuring from this interpolated point.
                        outline.add(extendPointOnLine(lastPoint, remaining[0], remainingDist - nextPointDist))
                        break
                    }
                }
            }
            outline.add(curve.last())
            return outline
        }

        private fun subdivideCurve(curve: List<PointF>, maxLength: Double = 0.05): List<PointF> {
            val newCurve = arrayListOf(curve.first())
            for (point in curve.drop(1)) {
                val previous = newCurve.last()
                val segmentLength = distance(point, previous)
                if (segmentLength > maxLength) {
                    // The segment from previous to point is split into equal pieces no longer than
                    // maxLength. The last piece lands exactly on point, because the negative
                    // distance walks from previous toward point.
                    val newPoints = ceil(segmentLength / maxLength).toInt()
                    val newSegmentLength = segmentLength / newPoints
                    for (i in 0 until newPoints) {
                        newCurve.add(extendPointOnLine(point, previous, -newSegmentLength * (i + 1)))
                    }
                } else {
                    newCurve.add(point)
                }
            }
            return newCurve
        }

        /**
         * The curve resampled, centred on its mean and scaled by the distance of its ends, so that
         * only its shape is compared.
         */
        private fun normalizeCurve(curve: List<PointF>): List<PointF> {
            val outline = outlineCurve(curve)
            val meanX = outline.map { it.x }.average()
            val meanY = outline.map { it.y }.average()
            val translated = outline.map { PointF((it.x - meanX).toFloat(), (it.y - meanY).toFloat()) }
            val first = translated.first()
            val last = translated.last()
            // The scale is the root mean square of the two endpoint distances from the mean. This
            // makes curves of different sizes comparable. A zero scale is replaced by 1 to avoid
            // dividing by zero.
            var scale = sqrt(((first.x * first.x + first.y * first.y) + (last.x * last.x + last.y * last.y)) / 2.0)
            if (scale == 0.0) {
                scale = 1.0
            }
            return subdivideCurve(translated.map { PointF((it.x / scale).toFloat(), (it.y / scale).toFloat()) })
        }

        private fun rotate(curve: List<PointF>, theta: Double): List<PointF> = curve.map {
            PointF(
                (cos(theta) * it.x - sin(theta) * it.y).toFloat(),
                (sin(theta) * it.x + cos(theta) * it.y).toFloat()
            )
        }

        /**
         * This is the discrete Fréchet distance, computed row by row with only the previous row
         * kept, which needs memory proportional to the shorter curve. Each cell is the larger of
         * this point pair's distance and the cheapest way to reach it from the left, from above or
         * diagonally. The final cell is the bottleneck distance for the best joint traversal of
         * both curves.
         */
        private fun frechetDistance(curve1: List<PointF>, curve2: List<PointF>): Double {
            val longCurve = if (curve1.size >= curve2.size) curve1 else curve2
            val shortCurve = if (curve1.size >= curve2.size) curve2 else curve1
            var previous = DoubleArray(shortCurve.size)
            for (i in longCurve.indices) {
                val current = DoubleArray(shortCurve.size)
                for (j in shortCurve.indices) {
                    val dist = distance(longCurve[i], shortCurve[j])
                    current[j] = when {
                        i == 0 && j == 0 -> dist
                        j == 0 -> max(previous[0], dist)
                        i == 0 -> max(current[j - 1], dist)
                        else -> max(min(min(previous[j], previous[j - 1]), current[j - 1]), dist)
                    }
                }
                previous = current
            }
            return previous[shortCurve.size - 1]
        }
    }
}
