/*
 * Shows the item progress fragment in a popup window. It has no orientation lock, passes true to
 * Utils.setupWindow, and calls setSize again on each configuration change it handles.
 */
package com.calderix.cantoneseguru.ui.study

import android.content.res.Configuration
import android.os.Bundle
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.CustomActivity
import com.calderix.cantoneseguru.classes.Utils

class ItemProgressPopupActivity : CustomActivity() {
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setTheme(R.style.AppTheme_Dark_Main)

        Utils.setupWindow(this, true)
        this.setContentView(R.layout.activity_progress_general)
        this.buildUI()
        this.loadItemProgressFragment()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        setSize()
    }
}
