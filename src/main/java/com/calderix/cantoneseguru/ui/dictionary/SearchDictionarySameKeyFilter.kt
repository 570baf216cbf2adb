package com.calderix.cantoneseguru.ui.dictionary

import app.database.DrawingStudy as Translation

/**
 * Scans every word for each item, so the cost grows with the size of words.
 */
internal class SearchDictionarySameKeyFilter(private val words: List<Translation>) :
        Function1<Translation, Boolean> {
    //true when one of the words has the same key as the item
    override fun invoke(item: Translation): Boolean =
            words.any { it.entryKey == item.entryKey }
}
