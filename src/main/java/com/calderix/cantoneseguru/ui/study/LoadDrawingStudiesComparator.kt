/*
 * Sorts DrawingStudy items by ascending orderIndex, so indexes 3, 1, 2 come out as 1, 2, 3.
 */
package com.calderix.cantoneseguru.ui.study

import app.database.DrawingStudy as Translation

class LoadDrawingStudiesComparator : Comparator<Translation> {
    override fun compare(t1: Translation, t2: Translation): Int = compareValues(t1.orderIndex, t2.orderIndex)
}
