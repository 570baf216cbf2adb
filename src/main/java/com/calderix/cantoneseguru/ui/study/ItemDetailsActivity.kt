package com.calderix.cantoneseguru.ui.study

import android.content.res.Configuration
import android.os.Bundle
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.CustomActivity
import com.calderix.cantoneseguru.classes.Utils

/**
 * The word details on phones, full screen: the details of the intent's "source", whose toolbar
 * becomes the action bar. Tablets use ItemDetailsPopupActivity instead.
 */
class ItemDetailsActivity : CustomActivity() {

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setSize()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.setTheme(R.style.AppTheme_Dark_Main)

        Utils.setupWindow(this, false)
        this.setContentView(R.layout.activity_popup_character_details)
        this.buildUI()
        this.loadCharactersDetailsFragment(false)
    }
}
