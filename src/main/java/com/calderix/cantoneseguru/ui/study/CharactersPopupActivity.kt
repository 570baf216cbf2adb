/*
 * Runs a screen in popup mode with a dialog theme and the popup layout, then builds its UI and
 * loads radical components; its size is set again on each configuration change.
 */
package com.calderix.cantoneseguru.ui.study

import android.content.res.Configuration
import android.os.Bundle
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.CustomActivity
import com.calderix.cantoneseguru.classes.Utils

class CharactersPopupActivity : CustomActivity() {

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setSize()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The theme is set before setContentView so the inflated popup layout uses it.
        this.setTheme(R.style.PopupActivityDialog)
        Utils.setPopupMode(this, true)
        setContentView(R.layout.activity_popup)

        buildUI()
        loadRadicalsComponents()
    }
}
