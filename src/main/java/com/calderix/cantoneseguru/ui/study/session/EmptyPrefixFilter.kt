/*
 * A predicate that keeps session items whose translation prefix is empty.
 */
package com.calderix.cantoneseguru.ui.study.session

import app.database.SessionItem

internal object EmptyPrefixFilter :
    (SessionItem) -> Boolean {
    override fun invoke(it: SessionItem) = it.translation.prefix.isEmpty()
}
