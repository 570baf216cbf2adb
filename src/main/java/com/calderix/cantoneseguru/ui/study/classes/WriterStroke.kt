package com.calderix.cantoneseguru.ui.study.classes

import android.graphics.PointF

/**
 * One stroke of a character in the 1024-unit space of CHARACTERS.DATA (y pointing up): its outline
 * as SVG path data and its median, the points along its middle line in drawing order. A stroke the
 * user draws is built the same way, with the points of the touch converted to that space.
 */
class WriterStroke(
    val path: String,
    val points: List<PointF>,
    val strokeNum: Int,
    val isInRadical: Boolean = false
) {
    val startingPoint: PointF
        get() = points.first()

    val endingPoint: PointF
        get() = points.last()

    val length: Double
        get() = Writer.length(points)

    /**
     * The direction of each segment of the median, from one point to the next.
     */
    val vectors: List<PointF>
        get() = (1 until points.size).map { Writer.subtract(points[it], points[it - 1]) }

    /**
     * The distance from point to the nearest point of the median.
     */
    fun getDistance(point: PointF): Double = points.minOf { Writer.distance(it, point) }

    fun getAverageDistance(userPoints: List<PointF>): Double =
        userPoints.sumOf { getDistance(it) } / userPoints.size
}
