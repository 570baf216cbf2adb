package com.calderix.cantoneseguru.ui.study

import android.content.res.Configuration
import android.os.Bundle
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.CustomActivity
import com.calderix.cantoneseguru.classes.Utils

class StudyListExportPopupActivity : CustomActivity() {

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTheme(R.style.AppTheme_NoActionBar)
        // Passes true to configureWindow, where the other study list activities pass false. There
        // is no orientation lock.
        Utils.configureWindow(this, true)
        setContentView(R.layout.activity_study_list_export)

        this.buildUI()
        this.loadStudyListExportFragment()

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Sizes are recomputed because the activity handles the configuration change itself.
        this.setSize()
    }
}
