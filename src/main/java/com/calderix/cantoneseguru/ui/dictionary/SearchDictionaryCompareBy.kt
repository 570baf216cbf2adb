/*
 * Orders entries by ascending sortKey alone; compareValues places a null key before any non-null
 * key.
 */
package com.calderix.cantoneseguru.ui.dictionary

import app.database.DrawingStudy as Translation
import kotlin.comparisons.compareValues

class SearchDictionaryCompareBy : java.util.Comparator<Translation> {
    override fun compare(o1: Translation, o2: Translation): Int {
        return compareValues(o1.sortKey, o2.sortKey)
    }
}
