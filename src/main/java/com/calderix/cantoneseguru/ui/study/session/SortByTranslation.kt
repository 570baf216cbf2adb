/*
 * Key selector returning a lesson's translation field for ordering lessons by it.
 */
package com.calderix.cantoneseguru.ui.study.session

import app.database.Lesson

internal object SortByTranslation : Function1<Lesson, Comparable<*>?> {

    override operator fun invoke(it: Lesson): Comparable<*>? = it.translation
}
