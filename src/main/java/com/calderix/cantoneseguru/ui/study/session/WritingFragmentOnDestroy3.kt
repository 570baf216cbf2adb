package com.calderix.cantoneseguru.ui.study.session

/**
 * Empty Boolean callback. Calling it has no side effects at all.
 */
private object WritingFragmentOnDestroy3 : Function1<Boolean, kotlin.Unit> {
    override operator fun invoke(value: kotlin.Boolean) { }
}
