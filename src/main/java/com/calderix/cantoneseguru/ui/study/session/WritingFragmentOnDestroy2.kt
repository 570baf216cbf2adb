package com.calderix.cantoneseguru.ui.study.session

/**
 * Empty callback. The Boolean value passed in is discarded.
 */
private object WritingFragmentOnDestroy2 : Function1<Boolean, kotlin.Unit> {
    override operator fun invoke(value: kotlin.Boolean) { }
}
