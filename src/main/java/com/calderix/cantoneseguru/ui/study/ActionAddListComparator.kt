/*
 * Orders lessons by their chinese field through compareValues, which puts a null before any value.
 */
package com.calderix.cantoneseguru.ui.study

import app.database.Lesson
import java.util.Comparator

class ActionAddListComparator<T> : Comparator<Lesson> {
    override fun compare(lhs: Lesson, rhs: Lesson): Int {
        return compareValues(lhs.chinese, rhs.chinese)
    }
}
