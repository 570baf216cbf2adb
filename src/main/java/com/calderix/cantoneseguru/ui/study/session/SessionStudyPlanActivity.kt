/*
 * Shows the session study plan screen. onCreate locks portrait orientation on screens that are not
 * large, applies the light background theme, prepares the window, inflates the layout, then builds
 * the UI and loads the study plan fragment. Each configuration change calls setSize again.
 */
package com.calderix.cantoneseguru.ui.study.session

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.CustomActivity
import com.calderix.cantoneseguru.classes.Utils

class SessionStudyPlanActivity : CustomActivity() {
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // setSize runs after super, so the base class has already taken in the new configuration.
        setSize()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lock to portrait unless the device allows free rotation
        if (!Utils.isLargeScreen()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // The theme is set before setContentView so that the layout inflates with it.
        setTheme(R.style.BackgroundTheme_Light)
        Utils.setupWindow(this, false)
        setContentView(R.layout.session_studyplan_layout)
        // Both calls follow setContentView, so the layout already exists.
        buildUI()
        loadSessionStudyPlanFragment()
    }
}
