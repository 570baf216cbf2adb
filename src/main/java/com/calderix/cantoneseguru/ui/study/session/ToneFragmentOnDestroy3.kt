package com.calderix.cantoneseguru.ui.study.session

/**
 * Empty Boolean callback. Calling it has no side effects at all.
 */
private object ToneFragmentOnDestroy3 : Function1<Boolean, kotlin.Unit> {
    override operator fun invoke(value: kotlin.Boolean) { }
}
