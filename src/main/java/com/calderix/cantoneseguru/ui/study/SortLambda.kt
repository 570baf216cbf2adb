/*
 * Sorts by pinyin for any position except 0, then saves and marks the change so the paired action
 * reloads.
 */
package com.calderix.cantoneseguru.ui.study

import com.calderix.cantoneseguru.classes.ApplicationController
import kotlin.jvm.internal.Ref

internal class SortLambda(private val updated: Ref.BooleanRef) :
    Function2<Int, Boolean, Unit> {
    override fun invoke(position: Int, isChecked: Boolean) {
        ApplicationController.instance.preferences.sortWordsByPinyin = position != 0
        ApplicationController.instance.preferences.save()
        updated.element = true
    }
}
