package com.calderix.cantoneseguru.ui.study.session

/**
 * Empty callback with no arguments. Invoking it changes nothing.
 */
private object ToneFragmentOnDestroy1 : Function0<kotlin.Unit> {
    override operator fun invoke() { }
}
