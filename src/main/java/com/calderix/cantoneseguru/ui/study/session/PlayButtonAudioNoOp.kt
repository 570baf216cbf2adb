/*
 * A no-argument callback whose invoke does nothing.
 */
package com.calderix.cantoneseguru.ui.study.session

internal object PlayButtonAudioNoOp : () -> Unit {
    override fun invoke() {
    }
}
