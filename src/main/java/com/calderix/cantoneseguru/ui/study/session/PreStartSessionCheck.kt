/*
 * Suspend block that calls setCurrentElements only for a session that is new and not yet started;
 * otherwise it does nothing.
 */
package com.calderix.cantoneseguru.ui.study.session

import kotlinx.coroutines.CoroutineScope

internal class PreStartSessionCheck(
    private val activity: SessionActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (activity.isSession && activity.isNewSessionNotStarted) {
            activity.setCurrentElements()
        }
    }
}
