/*
 * A mutable 2D point; x and y read and write posX and posY, and @Keep stops code shrinking from
 * removing those accessors.
 */
package com.calderix.cantoneseguru.classes

import androidx.annotation.Keep

class CustomPoint {
    var posX = 0.0f
    var posY = 0.0f

    @get:Keep @set:Keep
    var x: Float
        get() = posX
        set(value) {
            posX = value
        }

    @get:Keep @set:Keep
    var y: Float
        get() = posY
        set(value) {
            posY = value
        }
}
