/*
 * Passes an item only when its studyKey is not itself an element of the database's completedKeys.
 */
package com.calderix.cantoneseguru.ui.study

import app.database.DrawingStudy as Translation
import com.calderix.cantoneseguru.classes.ApplicationController

object NotStudiedFilter : (Translation) -> Boolean {
    override fun invoke(t: Translation): Boolean = !ApplicationController.instance.database.completedKeys.contains(t.studyKey)

}
