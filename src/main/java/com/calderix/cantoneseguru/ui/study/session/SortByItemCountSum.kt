/*
 * Orders session items by the ascending countSum of their translation, like SortByCountSum.
 */
package com.calderix.cantoneseguru.ui.study.session

import app.database.SessionItem

class SortByItemCountSum : Comparator<SessionItem> {
    override fun compare(a: SessionItem, b: SessionItem) = compareValues(a.translation.countSum, b.translation.countSum)
}
