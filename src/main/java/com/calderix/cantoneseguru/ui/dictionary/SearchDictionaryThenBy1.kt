/*
 * Wraps another comparator and uses pinyinSort only to break its ties. Entries that the wrapped
 * order calls equal then fall into ascending pinyinSort order.
 */
package com.calderix.cantoneseguru.ui.dictionary

import app.database.DrawingStudy as Translation
import kotlin.comparisons.compareValues

class SearchDictionaryThenBy1(private val thenBy: Comparator<Translation>): java.util.Comparator<Translation> {

    override fun compare(o1: Translation, o2: Translation): Int
    {
        val res: Int = thenBy.compare(o1, o2)
        return if (res == 0) compareValues(o1.pinyinSort, o2.pinyinSort) else res
    }

}
