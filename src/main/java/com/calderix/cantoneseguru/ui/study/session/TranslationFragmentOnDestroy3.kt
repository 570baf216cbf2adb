package com.calderix.cantoneseguru.ui.study.session

private object TranslationFragmentOnDestroy3 : Function0<kotlin.Unit> {
    override operator fun invoke() { }
}
