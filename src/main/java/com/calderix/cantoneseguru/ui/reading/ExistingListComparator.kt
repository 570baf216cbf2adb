/*
 * Sorts lessons by their chinese value with compareValues, which places null before any value.
 */
package com.calderix.cantoneseguru.ui.reading

import app.database.Lesson

import java.util.Comparator

class ExistingListComparator : Comparator<Lesson> {
    override fun compare(o1: Lesson, o2: Lesson): Int {
        return compareValues(o1.chinese, o2.chinese)
    }
}
