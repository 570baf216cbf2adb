package com.calderix.cantoneseguru.ui.settings.classes

/**
 * One DRAWING_STUDY row in a cloud backup (CloudData.studies), with the column names in lower
 * case. Dates are epoch milliseconds, or .NET ticks when the backup came from the Xamarin app.
 */
class DrawingStudyDocument {

    var study_id: String = ""
    var added: Boolean = false
    var added_date: Long = 0
    var last_drawn: Long = 0
    var drawing_level: Int = 0
    var last_drawn_right: Long = 0
    var last_drawn_wrong: Long = 0
    var drawn_right: Long = 0
    var drawn_wrong: Long = 0
    var last_pinyin: Long = 0
    var pinyin_level: Int = 0
    var last_pinyin_right: Long = 0
    var last_pinyin_wrong: Long = 0
    var pinyin_right: Long = 0
    var pinyin_wrong: Long = 0
    var last_translated: Long = 0
    var translated_level: Int = 0
    var last_translated_right: Long = 0
    var last_translated_wrong: Long = 0
    var translated_right: Long = 0
    var translated_wrong: Long = 0
    var last_pronunciation: Long = 0
    var pronunciation_level: Int = 0
    var last_pronunciation_right: Long = 0
    var last_pronunciation_wrong: Long = 0
    var pronunciation_right: Long = 0
    var pronunciation_wrong: Long = 0
    var favorite: Boolean = false
    var favorite_date: Long = 0
    var history: Boolean = false
    var history_date: Long = 0
    var included: Boolean = true
    var is_current_drawing: Boolean = false
    var is_current_translation: Boolean = false
    var is_current_pinyin: Boolean = false
    var is_current_pronunciation: Boolean = false
    var custom_text: String = ""
}
