/*
 * Stores searchDictionary results for the query in drawingStudies, which updateSearchView reads.
 */
package com.calderix.cantoneseguru.ui.dictionary

internal suspend fun DictionarySelectionFragment.loadSearchData(
    search: String,
)
{
    drawingStudies = searchDictionary(search)
}
