/*
 * Hosts the study list export screen. Phones are locked to portrait, then the window is themed and
 * configured, the export layout is inflated, the UI is built and the export fragment is loaded.
 * Each configuration change re-runs setSize.
 */
package com.calderix.cantoneseguru.ui.study

import android.content.pm.ActivityInfo
import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.CustomActivity
import com.calderix.cantoneseguru.classes.Utils

class StudyListExportActivity : CustomActivity() {

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (!Utils.isTablet()) requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        setTheme(R.style.AppTheme_NoActionBar)
        Utils.configureWindow(this, false)
        setContentView(R.layout.activity_study_list_export)

        this.buildUI()
        this.loadStudyListExportFragment()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        this.setSize()
    }

    /**
     * Request 1 is the file the user picked to save the writing sheet in (the export fragment's
     * openDirectory): the PDF is written there.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // data is null when the picker returns nothing, so the URI is read through a safe call.
        val uri = data?.data
        // Other request codes, non-OK results and a missing URI are ignored. The safe cast also
        // skips the save when the hosted fragment is not the export fragment.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && uri != null) {
            (getFragment() as? StudyListExportFragment)?.saveFileToExternalStorage(uri)
        }
    }
}
