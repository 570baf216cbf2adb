/*
 * Shows character details in a popup activity: after the base onCreate it applies the dark theme,
 * sets up the window, sets the layout, builds the UI, then loads the details fragment.
 */
package com.calderix.cantoneseguru.ui.study

import android.os.Bundle
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.CustomActivity
import com.calderix.cantoneseguru.classes.Utils

class ItemDetailsPopupActivity : CustomActivity() {
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.setTheme(R.style.AppTheme_Dark_Main)

        Utils.setupWindow(this, true)
        this.setContentView(R.layout.activity_popup_character_details)
        this.buildUI()
        this.loadCharactersDetailsFragment(false)
    }
}
