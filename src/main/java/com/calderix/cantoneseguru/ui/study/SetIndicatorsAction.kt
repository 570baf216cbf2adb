/*
 * Reloads the fragment's data only if the shared flag was set by the paired change handler before
 * this runs.
 */
package com.calderix.cantoneseguru.ui.study

import kotlin.jvm.internal.Ref

internal class SetIndicatorsAction(
    private val updated: Ref.BooleanRef,
    private val fragment: StudyContentsFragment
) : Function0<Unit> {
    override fun invoke() {
        if (updated.element) fragment.updateData(false)
    }
}
