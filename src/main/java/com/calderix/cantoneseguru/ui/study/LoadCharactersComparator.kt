/*
 * Sorts DrawingStudy items by ascending studyKey; compareValues places any null key before
 * non-null ones.
 */
package com.calderix.cantoneseguru.ui.study

import app.database.DrawingStudy as Translation

class LoadCharactersComparator : Comparator<Translation> {
    override fun compare(t1: Translation, t2: Translation): Int = compareValues(t1.studyKey, t2.studyKey)
}
