package com.calderix.cantoneseguru.ui.reference.classes

/**
 * The Jyutping and Yale syllable tables of the pinyin reference: pinyinTable has one row per
 * final, each with one cell per initial (jyutping_syllables.tsv, a blank cell " " where no
 * syllable exists), and syllables lists every syllable with its tone (syllables_jyutping.txt).
 * The Yale forms are kept the same way.
 */
class PinyinData(
    val pinyinTable: List<List<String>>,
    val syllables: List<String>,
    val yaleTable: List<List<String>>,
    val yaleSyllables: List<String>
) {
    /** One cell of a drawn table row. */
    class PinyinDataColumn {
        var label = ""
        var isVisible = true
        var isHeader = false

        fun setText(text: String) {
            label = text
        }
    }

    /** One drawn table row: its cells in column order. */
    class PinyinDataRow {
        val columns = ArrayList<PinyinDataColumn>()
    }
}
