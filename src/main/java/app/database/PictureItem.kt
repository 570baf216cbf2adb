package app.database

import java.io.Serializable

/**
 * An item of the picture reference tables (zodiac signs, shapes): the Chinese word, its
 * transcription, its translation and its drawable.
 */
class PictureItem(val chinese: String, val transcription: String, val translation: String, val image: Int) : Serializable
