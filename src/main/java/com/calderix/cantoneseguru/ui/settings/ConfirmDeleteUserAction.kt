/*
 * On invoke, runs user deletion on the settings fragment that the adapter holds.
 */
package com.calderix.cantoneseguru.ui.settings

internal class ConfirmDeleteUserAction(
    private val adapter: SettingsFragment.SettingsItemAdapter
): Function0<Unit> {
    override fun invoke() {
        adapter.fragment.deleteUser()
    }
}
