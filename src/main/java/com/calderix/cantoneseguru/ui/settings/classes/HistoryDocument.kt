package com.calderix.cantoneseguru.ui.settings.classes

/**
 * One row of DRAWING_HISTORY_DAY, _MONTH or _YEAR in a cloud backup (CloudData.historyDays,
 * historyMonths, historyYears). Day rows carry day, month rows month, year rows neither.
 */
class HistoryDocument {

    var year: Int = 0
    var day: Long = 0
    var month: Int = 0
    var time: Long = 0
    var pinyin_right: Long = 0
    var pinyin_wrong: Long = 0
    var drawn_right: Long = 0
    var drawn_wrong: Long = 0
    var translated_right: Long = 0
    var translated_wrong: Long = 0
    var pronunciation_right: Long = 0
    var pronunciation_wrong: Long = 0
    var mastered_drawing: Long = 0
    var mastered_translated: Long = 0
    var mastered_pinyin: Long = 0
    var mastered_pronunciation: Long = 0
}
