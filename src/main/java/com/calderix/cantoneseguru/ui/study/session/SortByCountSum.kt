/*
 * Orders translations by ascending countSum, using compareValues for the comparison.
 */
package com.calderix.cantoneseguru.ui.study.session

import app.database.DrawingStudy as Translation

class SortByCountSum : Comparator<Translation> {
    override fun compare(a: Translation, b: Translation) = compareValues(a.countSum, b.countSum)
}
