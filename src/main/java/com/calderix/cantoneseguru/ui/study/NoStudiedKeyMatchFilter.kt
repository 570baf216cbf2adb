/*
 * Passes an item only when no entry in the database's completedKeys contains its studyKey, so a
 * match inside any one entry excludes it.
 */
package com.calderix.cantoneseguru.ui.study

import app.database.DrawingStudy as Translation
import com.calderix.cantoneseguru.classes.ApplicationController

object NoStudiedKeyMatchFilter : (Translation) -> Boolean {
    override fun invoke(t: Translation): Boolean = ApplicationController.instance.database.completedKeys.none { ts -> ts.contains(t.studyKey) }

}
