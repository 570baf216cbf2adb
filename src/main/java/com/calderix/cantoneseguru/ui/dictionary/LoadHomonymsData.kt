/*
 * Fills drawingStudiesHomonyms from searchHomonyms; loadHomonyms runs this off the main thread.
 */
package com.calderix.cantoneseguru.ui.dictionary

internal suspend fun DictionarySelectionFragment.loadHomonymsData()
{
    drawingStudiesHomonyms = searchHomonyms()
}
