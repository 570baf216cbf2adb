/*
 * Sets the chosen app language through the adapter, using the row view's context.
 */
package com.calderix.cantoneseguru.ui.settings

import android.content.Context

class SetLanguageAction(
    private val adapter: SettingsFragment.SettingsItemAdapter,
    private val holder: SettingsFragment.SettingsItemAdapter.ItemViewHolder,
    private val languages: List<String>,
    private val language: String
) : Function0<Unit> {
    override fun invoke() {
        val context: Context = holder.itemView.context
        // Unlike the dictionary language, the index is passed unshifted: the first entry is 0 and
        // a missing entry is -1.
        adapter.setLanguage(context, languages.indexOf(language))
    }
}
