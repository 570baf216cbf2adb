/*
 * A callback that reloads by calling loadItem(true) on the given activity.
 */
package com.calderix.cantoneseguru.ui.study.session

internal class LoadItemRetry(
    private val activity: IntensiveWritingActivity,
) : () -> Unit {
    override fun invoke() {
        activity.loadItem(true)
    }
}
