/*
 * Dictionary screen: onCreate forces portrait on non-tablets, applies a theme and window setup,
 * inflates activity_dictionary, then calls buildUI and loadDictionaryFragment, and setSize runs
 * again on each configuration change.
 */
package com.calderix.cantoneseguru.ui.dictionary

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.CustomActivity
import com.calderix.cantoneseguru.classes.Utils

class DictionaryActivity : CustomActivity() {


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setSize()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Lock to portrait unless the device allows free rotation
        if (!Utils.isTablet())
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // The theme is set before setContentView so the views inflate with this theme.
        setTheme(R.style.MoreActivityTheme)
        Utils.setupWindow(this, false)
        setContentView(R.layout.activity_dictionary)
        // This runs after setContentView, once the layout's views exist.
        buildUI()
        loadDictionaryFragment()
    }
}
