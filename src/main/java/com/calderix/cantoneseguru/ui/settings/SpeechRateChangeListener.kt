/*
 * Saves the picked speech-rate index to preferences and raises the shared flag that
 * ApplySpeechRateAction checks.
 */
package com.calderix.cantoneseguru.ui.settings

import com.calderix.cantoneseguru.classes.ApplicationController
import kotlin.jvm.internal.Ref

internal class SpeechRateChangeListener(
    private val updated: Ref.BooleanRef
) : Function2<Int, Boolean, Unit> {
    override fun invoke(index: Int, checked: Boolean) {
        ApplicationController.instance.preferences.speechRate = index
        ApplicationController.instance.preferences.save()
        // The flag is set after saving, so the apply action reads the new rate.
        updated.element = true
    }
}
