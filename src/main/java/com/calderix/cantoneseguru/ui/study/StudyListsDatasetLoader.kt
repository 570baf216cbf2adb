/*
 * Loads the drawing lists through the application controller's ado object, cast to a mutable
 * lesson list or null.
 */
package com.calderix.cantoneseguru.ui.study

import com.calderix.cantoneseguru.classes.ApplicationController
import app.database.Lesson

@Suppress("UNCHECKED_CAST")
internal fun loadDrawingStudyDataset(): MutableList<Lesson>? =
    ApplicationController.instance.ado.queryDrawingLists(
        -1, true
    ) as MutableList<Lesson>?
