/*
 * A (Boolean) -> Unit object whose invoke ignores the flag and does nothing.
 */
package com.calderix.cantoneseguru.ui.study.session

object PronunciationFragmentNextStepCallback : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
    }
}
