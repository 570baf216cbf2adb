package app.database

import java.io.Serializable

/**
 * A word of a reference vocabulary list (measures, numbers, time): the Chinese word, its
 * Jyutping, its translation or note, and for units of measure the conversion ("= 3.2 cm"), null
 * when there is none. chinese, romanization, pinyin and translation are other names for the
 * first three.
 */
class MeasureUnit(val name: String, val jyutping: String, val note: String?, val conversion: String?) : Serializable {
    val chinese: String
        get() = name

    val romanization: String
        get() = jyutping

    val pinyin: String
        get() = jyutping

    val translation: String
        get() = note ?: ""
}
