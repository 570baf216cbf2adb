/*
 * Compares two values by casting both to String, so any argument that is not a String throws
 * ClassCastException.
 */
package com.calderix.cantoneseguru.ui.study.session

import java.util.Comparator


internal class SortedByComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int =
        compareValues(
            o1 as String,
            o2 as String
        )
}
