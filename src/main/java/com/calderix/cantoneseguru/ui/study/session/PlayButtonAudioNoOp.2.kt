package com.calderix.cantoneseguru.ui.study.session

/**
 * Does nothing, for places that require a callback but need no action.
 */
internal object PlayButtonAudioNoOp : () -> Unit {
    override fun invoke() {}
}
