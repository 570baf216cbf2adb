/*
 * Compares both arguments as strings; a null or non-String argument makes the cast throw.
 */
package com.calderix.cantoneseguru.ui.study

import java.util.Comparator

class UpdateItemComparator<T> : Comparator<Any> {
    override fun compare(left: Any?, right: Any?): Int {
        return compareValues(left as String, right as String)
    }
}
