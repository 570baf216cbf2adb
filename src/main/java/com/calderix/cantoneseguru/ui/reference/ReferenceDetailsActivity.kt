/*
 * Opens reference details as a full activity, inflating the shared details layout and then loading
 * the details fragment into it.
 */
package com.calderix.cantoneseguru.ui.reference

import android.os.Bundle
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.CustomActivity
import com.calderix.cantoneseguru.classes.Utils

open class ReferenceDetailsActivity : CustomActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The theme is set before setContentView so that the inflated views pick it up.
        setTheme(R.style.AppTheme_ActionBarActivity)
        Utils.configureActivity(this, false)
        setContentView(R.layout.activity_reference_details)
        buildUI()

        loadReferenceDetailsFragment()
    }
}
