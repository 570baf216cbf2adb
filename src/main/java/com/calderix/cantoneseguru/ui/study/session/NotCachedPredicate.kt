/*
 * Reports whether a study item's word is absent from the database's cached items; loadItemsData
 * uses it to drop such words.
 */
package com.calderix.cantoneseguru.ui.study.session

import app.database.DrawingStudy as Translation
import com.calderix.cantoneseguru.classes.ApplicationController

object NotCachedPredicate: (Translation) -> Boolean {
    override fun invoke(item: Translation): Boolean =
        !ApplicationController.instance.database.cachedItems.contains(item.word)
}
