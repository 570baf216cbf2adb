package com.calderix.cantoneseguru.ui.study

import android.content.res.Configuration
import android.os.Bundle
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.CustomActivity
import com.calderix.cantoneseguru.classes.Utils

/**
 * The list management screen as a popup (tablets): StudyListManagementActivity without the
 * portrait lock, in a popup window.
 */
class StudyListManagementPopupActivity : CustomActivity() {

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTheme(R.style.AppTheme_NoActionBar)
        Utils.configureWindow(this, true)
        setContentView(R.layout.activity_study_list_management)

        this.buildUI()
        this.loadStudyListManagementFragment()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Sizes are recomputed because the activity handles the configuration change itself.
        this.setSize()
    }
}
