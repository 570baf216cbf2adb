/*
 * Predicate that matches a Learning session item whose translation key already appears on a
 * Learning item in the shared toRemove list; items of other types never match.
 */
package com.calderix.cantoneseguru.ui.study.session

import app.database.ExerciseType
import app.database.SessionItem
import kotlin.jvm.internal.Ref

internal class LearningDuplicateFilter(
    private val toRemove: Ref.ObjectRef<MutableList<SessionItem>>
) : (SessionItem) -> Boolean {
    override fun invoke(si: SessionItem): Boolean {
        if (si.type != ExerciseType.Learning) return false
        return toRemove.element.any { h ->
            h.type == ExerciseType.Learning && h.translation.key == si.translation.key
        }
    }
}
