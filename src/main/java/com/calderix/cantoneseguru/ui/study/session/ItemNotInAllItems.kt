/*
 * Predicate that is true when no session item has the given key; it reads the ref's element on
 * every call, so it always checks the list the ref holds now.
 */
package com.calderix.cantoneseguru.ui.study.session

import app.database.SessionItem
import app.database.DrawingStudy as Translation
import kotlin.jvm.internal.Ref

internal class ItemNotInAllItems(
    private val allItems: Ref.ObjectRef<MutableList<SessionItem>>
) : (Translation) -> Boolean {
    override fun invoke(item: Translation) = allItems.element.none { x -> x.translation.key == item.key }
}
