/*
 * Runs the same edition screen without the portrait lock. It themes and configures the window,
 * inflates the edition layout, builds the UI and loads the edition fragment.
 */
package com.calderix.cantoneseguru.ui.study

import android.content.res.Configuration
import android.os.Bundle
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.CustomActivity
import com.calderix.cantoneseguru.classes.Utils

class StudyListEditionPopupActivity : CustomActivity() {

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTheme(R.style.AppTheme_NoActionBar)
        Utils.configureWindow(this, false)
        setContentView(R.layout.activity_study_list_edition)

        this.buildUI()
        this.loadStudyListEditionFragment()

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Recomputes the size on each configuration change, such as a rotation.
        this.setSize()
    }
}
