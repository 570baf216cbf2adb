/*
 * Sets the audio-type menu label from the stored preference, then redraws the settings list and,
 * if it exists, the study-list screen.
 */
package com.calderix.cantoneseguru.ui.settings

import android.content.Context
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.ApplicationController
import com.calderix.cantoneseguru.classes.Utils
import com.calderix.cantoneseguru.ui.study.StudyListsFragment

internal class UpdateAudioTypeLabelAction(
    private val adapter: SettingsFragment.SettingsItemAdapter,
    private val context: Context
) : Function0<Unit> {
    override fun invoke() {
        // Type 0 gets the audio_gemini label, and every other value gets audio_standard.
        if (ApplicationController.instance.preferences.audioType == 0) {
            // menuItemAudioType must already be set, or the !! throws.
            adapter.fragment.menuItemAudioType!!.text = Utils.getLocalizedString(context, R.string.audio_gemini)
        } else {
            adapter.fragment.menuItemAudioType!!.text = Utils.getLocalizedString(context, R.string.audio_standard)
        }
        adapter.fragment.adapter?.notifyDataSetChanged()
        val instance: StudyListsFragment? = StudyListsFragment.instance
        // Both parts of the chain are null-checked, so the study-list screen may be absent.
        instance?.adapter?.notifyDataSetChanged()
    }
}
