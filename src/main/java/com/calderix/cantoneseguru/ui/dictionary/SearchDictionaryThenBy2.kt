/*
 * Wraps another comparator and breaks its ties by each entry's displayed text. Each side uses
 * altText when useAlt is set and fullText otherwise, chosen independently for the two entries.
 */
package com.calderix.cantoneseguru.ui.dictionary

import app.database.DrawingStudy as Translation
import kotlin.comparisons.compareValues

class SearchDictionaryThenBy2(private val thenBy: Comparator<Translation>): java.util.Comparator<Translation> {

    override fun compare(o1: Translation, o2: Translation): Int
    {
        val res: Int = thenBy.compare(o1, o2)
        return if (res == 0) compareValues(if (!o1.useAlt) o1.fullText else o1.altText, if (!o2.useAlt) o2.fullText else o2.altText) else res
    }
}
