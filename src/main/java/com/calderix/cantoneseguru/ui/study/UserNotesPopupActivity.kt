/*
 * Popup variant of the notes host. It calls setupWindow with true and never locks orientation,
 * then loads the notes fragment and resizes on configuration changes.
 */
package com.calderix.cantoneseguru.ui.study

import android.content.res.Configuration
import android.os.Bundle
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.CustomActivity
import com.calderix.cantoneseguru.classes.Utils

class UserNotesPopupActivity : CustomActivity() {

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setSize()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(R.style.MyMaterialThemePopup)
        Utils.setupWindow(this, true)
        setContentView(R.layout.window_custom)
        buildUI()
        loadUserNotesFragment()


    }
}
