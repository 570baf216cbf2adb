/*
 * Key selector returning a lesson's title2 field for sorting lessons.
 */
package com.calderix.cantoneseguru.ui.study.session

import app.database.Lesson

internal object SortByTitle2 : Function1<Lesson, Comparable<*>?> {

    override operator fun invoke(it: Lesson): Comparable<*>? = it.title2
}
