/*
 * Hosts the general progress fragment. When Utils.isTablet() is false it locks to portrait, then
 * sets the dark theme, the window, the shared progress layout and the fragment. setSize reruns on
 * configuration changes.
 */
package com.calderix.cantoneseguru.ui.study

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.CustomActivity
import com.calderix.cantoneseguru.classes.Utils

class ProgressActivity : CustomActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!Utils.isTablet()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // The theme is set before the layout is inflated so the layout uses it.
        this.setTheme(R.style.AppTheme_Dark_Main)

        Utils.setupWindow(this, false)

        this.setContentView(R.layout.activity_progress_general)
        this.buildUI()
        this.loadProgressFragment()
    }

    public override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        setSize()
    }
}
