package com.calderix.cantoneseguru.ui.study

import app.database.Lesson

/**
 * Sort key selector that returns each list's translation value.
 */
internal val SortByTranslation: (Lesson) -> Comparable<*> = { it.translation }
