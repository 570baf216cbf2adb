package com.calderix.cantoneseguru.ui.study

import app.container.AppContainer
import app.database.Lesson

/**
 * The cast is unchecked, and a null result is returned as null.
 */
@Suppress("UNCHECKED_CAST")
internal fun loadDrawingStudyDataset(): MutableList<Lesson>? =
    AppContainer.instance().drawingStudyDatabase().queryDrawingLists(
        -1, true
    ) as MutableList<Lesson>?
