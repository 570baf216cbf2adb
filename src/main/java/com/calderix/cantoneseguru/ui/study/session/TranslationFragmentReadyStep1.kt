package com.calderix.cantoneseguru.ui.study.session

private object TranslationFragmentReadyStep1 : Function0<kotlin.Unit> {
    override operator fun invoke() { }
}
