/*
 * Applies the same test as NotStudiedFilter: true when completedKeys does not hold the item's
 * studyKey.
 */
package com.calderix.cantoneseguru.ui.study

import app.database.DrawingStudy as Translation
import com.calderix.cantoneseguru.classes.ApplicationController

object NotStudiedFilterSecond : (Translation) -> Boolean {
    override fun invoke(t: Translation): Boolean = !ApplicationController.instance.database.completedKeys.contains(t.studyKey)

}
