/*
 * Orders lessons by ascending maxOrder; a null lesson throws NullPointerException.
 */
package com.calderix.cantoneseguru.ui.study.session

import app.database.Lesson

class SortByMaxOrder<T>: Comparator<Lesson?> {
    override fun compare(a: Lesson?, b: Lesson?): Int = compareValues(a!!.maxOrder, b!!.maxOrder)
}
