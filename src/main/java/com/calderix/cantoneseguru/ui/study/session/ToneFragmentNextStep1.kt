package com.calderix.cantoneseguru.ui.study.session

/**
 * Empty nextStep callback. The error flag it receives is ignored.
 */
private object ToneFragmentNextStep1 : Function1<Boolean, kotlin.Unit> {
    override operator fun invoke(error: kotlin.Boolean) { }
}
