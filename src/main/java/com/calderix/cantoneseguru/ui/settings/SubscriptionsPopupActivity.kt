/*
 * Same setup and layout as SubscriptionsActivity but with no orientation lock. It sets the theme,
 * configures the window, inflates the layout, builds the UI and loads the subscriptions fragment.
 * setSize reruns on configuration changes.
 */
package com.calderix.cantoneseguru.ui.settings

import android.content.res.Configuration
import android.os.Bundle
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.CustomActivity
import com.calderix.cantoneseguru.classes.Utils

class SubscriptionsPopupActivity : CustomActivity() {

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setSize()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(R.style.AppTheme_NoActionBar)
        Utils.configureWindow(this, false)
        setContentView(R.layout.activity_subscriptions)
        buildUI()
        loadSubscriptionsFragment()
    }

}
