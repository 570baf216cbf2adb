/*
 * Hosts the item progress fragment in a full activity, locked to portrait unless Utils.isTablet()
 * is true. setSize runs again on each configuration change the activity is declared to handle.
 */
package com.calderix.cantoneseguru.ui.study

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.CustomActivity
import com.calderix.cantoneseguru.classes.Utils

class ItemProgressActivity : CustomActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!Utils.isTablet()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // The theme is set before setContentView, so the inflated layout uses it.
        this.setTheme(R.style.AppTheme_Dark_Main)

        Utils.setupWindow(this, false)

        this.setContentView(R.layout.activity_progress_general)
        this.buildUI()
        this.loadItemProgressFragment()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        setSize()
    }
}
