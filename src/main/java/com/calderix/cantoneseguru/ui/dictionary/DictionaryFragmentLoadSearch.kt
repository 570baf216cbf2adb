/*
 * Replaces the fragment's drawingStudies with a mutable list of searchDictionary results for the
 * given HSK level.
 */
package com.calderix.cantoneseguru.ui.dictionary

suspend fun DictionaryFragment.loadSearchResults(search: String, hskLevel: Int) {

    drawingStudies = searchDictionary(
        search,
        hskLevel = hskLevel).toMutableList()
}
