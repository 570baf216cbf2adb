package com.calderix.cantoneseguru.ui.study.session

private object TranslationFragmentOnDestroy2 : Function1<Boolean, kotlin.Unit> {
    override operator fun invoke(value: kotlin.Boolean) { }
}
