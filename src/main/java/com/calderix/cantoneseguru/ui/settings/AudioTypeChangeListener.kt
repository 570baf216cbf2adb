/*
 * Stores the picked audio-type index in the shared preferences and saves it at once; the checked
 * flag is ignored.
 */
package com.calderix.cantoneseguru.ui.settings

import com.calderix.cantoneseguru.classes.ApplicationController

object AudioTypeChangeListener : Function2<Int, Boolean, Unit> {
    public override operator fun invoke(index: Int, checked: Boolean) {
        ApplicationController.instance.preferences.audioType = index
        ApplicationController.instance.preferences.save()
    }
}
