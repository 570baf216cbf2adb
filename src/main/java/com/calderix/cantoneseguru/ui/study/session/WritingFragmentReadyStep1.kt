package com.calderix.cantoneseguru.ui.study.session

/**
 * Empty ready callback. Invoking it leaves all state untouched.
 */
private object WritingFragmentReadyStep1 : Function0<kotlin.Unit> {
    override operator fun invoke() { }
}
