package com.calderix.cantoneseguru.ui.study

import android.content.pm.ActivityInfo
import android.os.Bundle
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.CustomActivity
import com.calderix.cantoneseguru.classes.Utils

/**
 * On phones the contents of the list tapped on the Study tab (StudyContentsFragment.drawingList)
 * open in this screen; on tablets they show in the main screen's contents pane.
 */
class StudyContentsActivity : CustomActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!Utils.isTablet()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        setTheme(R.style.AppTheme_NoActionBar)
        setContentView(R.layout.activity_progress_general)
        buildUI()
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container_view, StudyContentsFragment())
                .commit()
        }
    }
}
