/*
 * Stores the selected id as the reading rate, saves the preferences at once and sets the updated
 * flag. isChecked is ignored, so every selection counts as a change.
 */
package com.calderix.cantoneseguru.ui.reading

import com.calderix.cantoneseguru.classes.ApplicationController

import kotlin.jvm.internal.Ref


class SizeChangeListener(private val updated: Ref.BooleanRef) :
    Function2<Int, Boolean, Unit> {
    override operator fun invoke(
        sizeId: Int,
        isChecked: Boolean
    ) {
        ApplicationController.instance.preferences.readingRate = sizeId
        ApplicationController.instance.preferences.save()
        updated.element = true
    }
}
