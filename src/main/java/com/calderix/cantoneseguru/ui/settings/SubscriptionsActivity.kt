/*
 * Activity hosting the subscriptions fragment. When Utils.isTablet is false, it fixes the
 * orientation to portrait. It then sets the theme, configures the window, inflates the layout,
 * builds the UI and loads the fragment. setSize reruns on each configuration change.
 */
package com.calderix.cantoneseguru.ui.settings

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.CustomActivity
import com.calderix.cantoneseguru.classes.Utils

class SubscriptionsActivity : CustomActivity() {

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setSize()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (!Utils.isTablet()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // Set before setContentView so the inflated views use this theme.
        setTheme(R.style.AppTheme_NoActionBar)
        Utils.configureWindow(this, false)
        setContentView(R.layout.activity_subscriptions)
        buildUI()

        loadSubscriptionsFragment()
    }

}
