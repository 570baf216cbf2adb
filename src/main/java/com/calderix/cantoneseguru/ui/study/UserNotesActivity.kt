/*
 * Full-window host for the notes editor. It applies the popup theme and window setup, then loads
 * the notes fragment, and it resizes on configuration changes.
 */
package com.calderix.cantoneseguru.ui.study

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.CustomActivity
import com.calderix.cantoneseguru.classes.Utils

class UserNotesActivity : CustomActivity() {

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setSize()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Portrait is forced only when the tablet layout is not in use.
        val hasBottomMenu: Boolean = Utils.usesTabletLayout()

        // Locks the activity to portrait
        if (!hasBottomMenu) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // The theme is set before setContentView so the layout inflates with it.
        setTheme(R.style.MyMaterialThemePopup)
        // Passes false here, where UserNotesPopupActivity passes true.
        Utils.setupWindow(this, false)
        setContentView(R.layout.window_custom)
        buildUI()
        loadUserNotesFragment()


    }
}
