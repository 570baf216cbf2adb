/*
 * Orders homonym entries by ascending pinyinSort only, with a null key sorting first.
 */
package com.calderix.cantoneseguru.ui.dictionary

import app.database.DrawingStudy as Translation
import kotlin.comparisons.compareValues

class SearchHomonymsCompareBy : java.util.Comparator<Translation> {
    override fun compare(o1: Translation, o2: Translation): Int {
        return compareValues(o1.pinyinSort, o2.pinyinSort)
    }
}
