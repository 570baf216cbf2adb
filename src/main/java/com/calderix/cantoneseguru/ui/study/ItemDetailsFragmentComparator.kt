/*
 * Orders DrawingStudy items by their sortKey values, compared with compareValues.
 */
package com.calderix.cantoneseguru.ui.study

import app.database.DrawingStudy

class ItemDetailsFragmentComparator : Comparator<DrawingStudy> {
    override fun compare(o: DrawingStudy, o1: DrawingStudy): Int {

        return compareValues(o.sortKey, o1.sortKey)
    }
}
