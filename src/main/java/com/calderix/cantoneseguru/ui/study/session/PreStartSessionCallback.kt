/*
 * Zero-argument callback that calls preStartSession; ForceIncludeCallback passes it to
 * buildItemsList.
 */
package com.calderix.cantoneseguru.ui.study.session

internal class PreStartSessionCallback(
    private val activity: SessionActivity
) : () -> Unit {
    override fun invoke() {
        activity.preStartSession()
    }
}
