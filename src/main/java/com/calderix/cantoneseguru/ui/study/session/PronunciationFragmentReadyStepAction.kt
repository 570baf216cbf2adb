/*
 * A () -> Unit singleton; calling invoke performs no action whatsoever.
 */
package com.calderix.cantoneseguru.ui.study.session

object PronunciationFragmentReadyStepAction : () -> Unit {
    override fun invoke() {
    }
}
