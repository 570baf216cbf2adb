/*
 * Sets the chosen dictionary language through the adapter, using the row view's context.
 */
package com.calderix.cantoneseguru.ui.settings

class SetDictionaryLanguageAction(
    private val adapter: SettingsFragment.SettingsItemAdapter,
    private val holder: SettingsFragment.SettingsItemAdapter.ItemViewHolder,
    private val languages: List<String>,
    private val language: String
) : Function0<Unit> {
    override fun invoke() {
        // The position is shifted up by one, so the first entry is sent as 1 and a missing entry
        // (-1) as 0.
        adapter.setDictionaryLanguage(holder.itemView.context, languages.indexOf(language) + 1)
    }
}
