/*
 * A predicate that matches session items with the given item's translation key and the same
 * exercise type.
 */
package com.calderix.cantoneseguru.ui.study.session

import app.database.SessionItem

internal class ItemMatchFilter(private val item: SessionItem) :
    (SessionItem) -> Boolean {
    override fun invoke(it: SessionItem) =
        it.translation.key == item.translation.key && it.type == item.type
}
