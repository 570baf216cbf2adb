/*
 * Fills fragment.characters with a mutable copy of drawingList's characters, or calls
 * loadCharacters(online) when drawingList or its characters is null.
 */
package com.calderix.cantoneseguru.ui.study

suspend fun loadCharactersIfNeeded(fragment: StudyContentsFragment, online: Boolean) {
    if (StudyContentsFragment.drawingList?.characters == null) {
        fragment.loadCharacters(online)
    } else {
        fragment.characters = StudyContentsFragment.drawingList?.characters?.toMutableList() ?: ArrayList()
    }
}
