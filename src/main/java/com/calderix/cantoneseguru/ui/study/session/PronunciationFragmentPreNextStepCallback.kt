/*
 * Ignores its Boolean argument; invoking it has no effect at all.
 */
package com.calderix.cantoneseguru.ui.study.session

object PronunciationFragmentPreNextStepCallback : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
    }
}
