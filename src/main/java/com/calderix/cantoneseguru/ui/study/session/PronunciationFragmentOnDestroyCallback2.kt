package com.calderix.cantoneseguru.ui.study.session

/**
 * Takes a Boolean that is never read; does nothing when invoked.
 */
object PronunciationFragmentOnDestroyCallback2 : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
    }
}
