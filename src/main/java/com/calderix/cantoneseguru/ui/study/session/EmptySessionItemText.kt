/*
 * Predicate that is true when an item's translation text is empty.
 */
package com.calderix.cantoneseguru.ui.study.session

import app.database.SessionItem

internal object EmptySessionItemText : (SessionItem) -> Boolean {
    override fun invoke(item: SessionItem) = item.translation.text.length == 0
}
