/*
 * Sorts DrawingStudy items by ascending score, so scores 5, 2, 9 come out as 2, 5, 9.
 */
package com.calderix.cantoneseguru.ui.study

import app.database.DrawingStudy as Translation

class SaveFileScoreComparator : Comparator<Translation> {
    override fun compare(t1: Translation, t2: Translation): Int = compareValues(t1.score, t2.score)
}
