/*
 * Displays the session study plan in a popup: onCreate applies the popup theme and shared setup,
 * inflates the layout, builds the UI and loads the study plan fragment.
 */
package com.calderix.cantoneseguru.ui.study.session

import android.content.res.Configuration
import android.os.Bundle
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.CustomActivity
import com.calderix.cantoneseguru.classes.Utils

class SessionStudyPlanPopupActivity : CustomActivity() {

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Re-applies the popup size whenever a configuration change is delivered here.
        super.onConfigurationChanged(newConfig)
        setSize()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(R.style.PopupTheme)
        Utils.setupActivity(this, false)
        setContentView(R.layout.activity_study_plan_popup)
        buildUI()
        loadSessionStudyPlanFragment()
    }
}
