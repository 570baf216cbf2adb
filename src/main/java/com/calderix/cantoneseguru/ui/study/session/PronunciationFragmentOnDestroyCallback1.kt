package com.calderix.cantoneseguru.ui.study.session

/**
 * Accepts a Boolean and discards it; invoking has no effect.
 */
object PronunciationFragmentOnDestroyCallback1 : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
    }
}
