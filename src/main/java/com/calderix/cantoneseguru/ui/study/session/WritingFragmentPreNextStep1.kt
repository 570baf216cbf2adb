package com.calderix.cantoneseguru.ui.study.session

/**
 * Empty pre-next-step callback. Its Boolean argument is discarded.
 */
private object WritingFragmentPreNextStep1 : Function1<Boolean, kotlin.Unit> {
    override operator fun invoke(value: kotlin.Boolean) { }
}
