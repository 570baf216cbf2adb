package com.calderix.cantoneseguru.ui.settings

import com.calderix.cantoneseguru.classes.ApplicationController
import sync.FirebaseUtils

object AudioTypeChangeListener : Function2<Int, Boolean, Unit> {
    public override operator fun invoke(index: Int, checked: Boolean) {
        // The selected index becomes audioType and is synced. The checked flag is ignored.
        ApplicationController.getInstance().getPreferences().audioType = index
        FirebaseUtils.savePreferences()
    }
}
