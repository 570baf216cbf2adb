package com.calderix.cantoneseguru.ui.study.classes

import android.graphics.PointF
import org.json.JSONObject

/**
 * A character's strokes read from its CHARACTERS.DATA: "strokes" holds one SVG path per stroke,
 * "medians" one list of [x, y] points per stroke, and "radStrokes" the indices of the strokes that
 * belong to the radical.
 */
class WriterCharacter(val symbol: String, data: JSONObject) {
    val strokes: List<WriterStroke>

    init {
        val paths = data.getJSONArray("strokes")
        val medians = data.optJSONArray("medians")
        val radStrokes = data.optJSONArray("radStrokes")
        val radical = HashSet<Int>()
        for (i in 0 until (radStrokes?.length() ?: 0)) {
            radical.add(radStrokes!!.getInt(i))
        }
        val list = ArrayList<WriterStroke>()
        for (i in 0 until paths.length()) {
            val points = ArrayList<PointF>()
            val median = medians?.optJSONArray(i)
            for (j in 0 until (median?.length() ?: 0)) {
                val point = median!!.getJSONArray(j)
                points.add(PointF(point.getDouble(0).toFloat(), point.getDouble(1).toFloat()))
            }
            list.add(WriterStroke(paths.getString(i), points, i, radical.contains(i)))
        }
        strokes = list
    }
}
