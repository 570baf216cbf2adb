/*
 * Callback that sets forceIncludeMasteredItems before rebuilding the item list, then chains into
 * preStartSession.
 */
package com.calderix.cantoneseguru.ui.study.session

internal class ForceIncludeCallback(
    private val activity: SessionActivity
) : () -> Unit {
    override fun invoke() {
        activity.forceIncludeMasteredItems = true
        activity.buildItemsList(PreStartSessionCallback(activity))
    }
}
