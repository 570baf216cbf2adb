/*
 * Shows the dictionary fragment in a popup-styled activity and sizes the popup again whenever the
 * configuration changes.
 */
package com.calderix.cantoneseguru.ui.dictionary

import android.content.res.Configuration
import android.os.Bundle
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.CustomActivity
import com.calderix.cantoneseguru.classes.Utils

class DictionaryPopupActivity : CustomActivity() {

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Recomputes the popup size for the new screen configuration.
        setSize()
   }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is applied before setContentView so that the inflated layout uses the popup
        // style.
        setTheme(R.style.DictionaryPopupActivity)
        Utils.setupActivity(this, true)
        setContentView(R.layout.dictionary_popup_activity)
        buildUI()

        // A missing intent or extra falls back to false.
        val searchSynonyms = this.intent?.getBooleanExtra("antonymsSynonyms", false) ?: false
        loadDictionaryFragment(false, searchSynonyms)
    }
}
