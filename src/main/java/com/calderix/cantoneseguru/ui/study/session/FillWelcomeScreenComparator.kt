/*
 * Orders nullable strings naturally, with null sorting before any non-null string.
 */
package com.calderix.cantoneseguru.ui.study.session

import java.util.Comparator

class FillWelcomeScreenComparator : Comparator<String?> {
    override fun compare(o1: String?, o2: String?): Int {
        return compareValues(o1, o2)
    }
}
