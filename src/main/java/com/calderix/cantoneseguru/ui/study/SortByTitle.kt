package com.calderix.cantoneseguru.ui.study

import app.database.Lesson

/**
 * Sort key selector that returns each list's title2 value.
 */
internal val SortByTitle: (Lesson) -> Comparable<*> = { it.title2 }
