/*
 * Hosts the feedback form like MessageActivity, passing false to Utils.setupWindow, but never
 * locks the orientation. onCreate sets the theme before inflating activity_message, then calls
 * buildUI and loadMessageFragment.
 */
package com.calderix.cantoneseguru.ui.settings

import android.content.res.Configuration
import android.os.Bundle
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.CustomActivity
import com.calderix.cantoneseguru.classes.Utils

class MessagePopupActivity : CustomActivity() {

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(R.style.AppTheme)
        Utils.setupWindow(this, false)
        setContentView(R.layout.activity_message)

        buildUI()

        loadMessageFragment()
    }

    public override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setSize()
    }
}
