/*
 * A no-argument function object whose invoke does nothing when called.
 */
package com.calderix.cantoneseguru.ui.study.session

object PronunciationFragmentOnDestroyAction : () -> Unit {
    override fun invoke() {
    }
}
