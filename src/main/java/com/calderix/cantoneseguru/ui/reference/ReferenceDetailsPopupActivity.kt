/*
 * Shows the same layout and fragment as ReferenceDetailsActivity; it differs only in passing true
 * instead of false to Utils.configureActivity.
 */
package com.calderix.cantoneseguru.ui.reference

import android.os.Bundle
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.CustomActivity
import com.calderix.cantoneseguru.classes.Utils

class ReferenceDetailsPopupActivity : CustomActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The theme must come before setContentView, or the inflated views miss it.
        setTheme(R.style.AppTheme_ActionBarActivity)
        Utils.configureActivity(this, true)
        setContentView(R.layout.activity_reference_details)
        buildUI()

        loadReferenceDetailsFragment()
    }
}
