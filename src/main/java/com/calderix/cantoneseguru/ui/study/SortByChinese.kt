package com.calderix.cantoneseguru.ui.study

import app.database.Lesson

/**
 * Sort key selector that returns each list's chinese value.
 */
internal val SortByChinese: (Lesson) -> Comparable<*> = { it.chinese }
