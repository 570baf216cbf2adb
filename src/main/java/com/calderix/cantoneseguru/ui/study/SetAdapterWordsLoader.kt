/*
 * Fills fragment.words with a mutable copy of drawingList's items, or calls loadItems(online) when
 * they are absent; any exception is caught and ignored.
 */
package com.calderix.cantoneseguru.ui.study

suspend fun loadWordsIfNeeded(fragment: StudyContentsFragment, online: Boolean) {
    try {
        if (StudyContentsFragment.drawingList?.items == null) {
            fragment.loadItems(online)
        } else {
            fragment.words = StudyContentsFragment.drawingList?.items?.toMutableList() ?: ArrayList()
        }
    } catch (_: Exception) {
    }
}
