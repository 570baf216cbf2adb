/*
 * Rotates a view about its vertical centre line like a card flip over 350 ms, calling flipAction
 * on each frame from the halfway point so the caller can swap content while the view is edge-on.
 * forward picks the rotation direction, and reverse toggles it between flips.
 */
package com.calderix.cantoneseguru.ui.study.session

import android.graphics.Camera
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.Transformation

class FlipAnimation(val flipAction: Function1<Boolean, kotlin.Unit> = {}) : Animation() {
    private var camera: Camera? = null
    private var centerX: Float = 0f
    private var centerY: Float = 0f
    var forward: Boolean = false

    init {
        duration = 350
        fillAfter = false
        interpolator = AccelerateDecelerateInterpolator()
    }

    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        // The PI factors cancel, so the angle is interpolatedTime times 180; at 0.4 it is 72
        // degrees.
        var rotationAngle = (interpolatedTime * Math.PI * 180.0 / Math.PI).toFloat()

        // From the midpoint 180 is added, so the angle runs from 270 to 360 instead of 90 to 180
        // and the second half is not mirrored; flipAction runs on every frame in this range, not
        // just once.
        if (interpolatedTime >= 0.5f) {
            rotationAngle += 180f
            flipAction.invoke(forward)
        }

        if (forward) {
            rotationAngle = -rotationAngle
        }

        val matrix = t.matrix
        // camera is created in initialize, which the framework calls before the first
        // transformation.
        camera!!.save()
        camera!!.rotateY(rotationAngle)
        camera!!.getMatrix(matrix)
        camera!!.restore()

        // Moves the pivot from the top-left corner to the view centre, so the turn happens about
        // the centre.
        matrix.preTranslate(-centerX, -centerY)
        matrix.postTranslate(centerX, centerY)
    }

    override fun initialize(width: Int, height: Int, parentWidth: Int, parentHeight: Int) {
        super.initialize(width, height, parentWidth, parentHeight)
        // Integer division, so an odd width of 101 gives a centre of 50.
        centerX = (width / 2).toFloat()
        centerY = (height / 2).toFloat()
        camera = Camera()
    }

    fun reverse() {
        forward = !forward
    }
}
