/*
 * A zero-argument callback that calls setPlayerSettings on the fragment only when the shared
 * updated flag is true.
 */
package com.calderix.cantoneseguru.ui.reading

import kotlin.jvm.internal.Ref

class PlayerSettingsAction(
    private val updated: Ref.BooleanRef,
    private val fragment: ReadingFragment
) : Function0<Unit> {
    override fun invoke() {
        if (updated.element)
            fragment.setPlayerSettings()
    }
}
