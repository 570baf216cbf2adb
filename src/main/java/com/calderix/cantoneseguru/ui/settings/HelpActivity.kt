/*
 * Hosts the help screen, with portrait locked unless Utils.canRotate() allows rotation. onCreate
 * sets the theme, calls Utils.setupWindow with false, inflates activity_help and then calls the
 * inherited buildUI and loadHelpFragment in that order. A configuration change only calls setSize.
 */
package com.calderix.cantoneseguru.ui.settings

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.CustomActivity
import com.calderix.cantoneseguru.classes.Utils

class HelpActivity : CustomActivity() {

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (!Utils.canRotate()){
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // The theme is set before setContentView, because a theme only applies to views inflated
        // after it is set.
        setTheme(R.style.AppTheme)

        Utils.setupWindow(this, false)
        setContentView(R.layout.activity_help)

        buildUI()

        loadHelpFragment()
    }

    public override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setSize()
    }
}
