package com.calderix.cantoneseguru.ui.study

import android.content.res.Configuration
import android.os.Bundle
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.CustomActivity
import com.calderix.cantoneseguru.classes.Utils
import com.calderix.cantoneseguru.ui.study.session.WritingFragment

/**
 * Writing practice of one word, started from its details: the writing exercise for the intent's
 * "source", with its "module" (ExerciseType.WritingTraining), which gives it its own toolbar,
 * menu and progress.
 */
class DrawingActivity : CustomActivity() {

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setSize()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Utils.setupWindow(this, false)
        setContentView(R.layout.window_custom)
        buildUI()
        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            val fragment = WritingFragment()
            fragment.arguments = Bundle(intent?.extras ?: Bundle())
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container_view, fragment)
                .commit()
        }
    }
}
