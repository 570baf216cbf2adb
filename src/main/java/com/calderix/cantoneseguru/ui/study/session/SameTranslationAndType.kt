/*
 * Predicate matching session items that have the same translation key and exercise type as the
 * given item.
 */
package com.calderix.cantoneseguru.ui.study.session

import app.database.SessionItem

internal class SameTranslationAndType(
    private val item: SessionItem
) : (SessionItem) -> Boolean {
    override fun invoke(x: SessionItem): Boolean =
        x.translation.key == item.translation.key && x.type == item.type
}
