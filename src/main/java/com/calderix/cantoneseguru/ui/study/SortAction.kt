/*
 * When the paired sort handler set the flag, reloads the data and refreshes the general settings
 * screen. A failure in that refresh is swallowed.
 */
package com.calderix.cantoneseguru.ui.study

import com.calderix.cantoneseguru.MainActivity
import kotlin.jvm.internal.Ref

internal class SortAction(
    private val updated: Ref.BooleanRef,
    private val fragment: StudyContentsFragment
) : Function0<Unit> {
    override fun invoke() {
        if (updated.element) {
            fragment.updateData(false)
            try {
                MainActivity.instance!!.settingsGeneral?.refresh()
            } catch (ignored: Exception) {
            }
        }
    }
}
