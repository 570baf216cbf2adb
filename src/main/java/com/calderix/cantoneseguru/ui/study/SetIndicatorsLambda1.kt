/*
 * Writes one list-display preference per toggled position: 0 transcription, 1 translations, 2
 * level, 3 favorite, 4 state. It then saves and sets the shared flag that lets the paired action
 * reload.
 */
package com.calderix.cantoneseguru.ui.study

import com.calderix.cantoneseguru.classes.ApplicationController
import kotlin.jvm.internal.Ref

internal class SetIndicatorsLambda1(private val updated: Ref.BooleanRef) :
    Function2<Int, Boolean, Unit> {
    override fun invoke(position: Int, isChecked: Boolean) {
        if (position == 0) ApplicationController.instance.preferences.listContentShowTranscription =
            isChecked
        if (position == 1) ApplicationController.instance.preferences.listContentShowTranslations =
            isChecked
        if (position == 2) ApplicationController.instance.preferences.listContentShowLevel =
            isChecked
        if (position == 3) ApplicationController.instance.preferences.listContentShowFavorite =
            isChecked
        if (position == 4) ApplicationController.instance.preferences.listContentShowState =
            isChecked
        // Other positions change no preference but still save and set the flag.
        ApplicationController.instance.preferences.save()
        updated.element = true
    }
}
