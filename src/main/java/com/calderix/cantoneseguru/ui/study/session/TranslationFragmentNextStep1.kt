package com.calderix.cantoneseguru.ui.study.session

private object TranslationFragmentNextStep1 : Function1<Boolean, kotlin.Unit> {
    override operator fun invoke(error: kotlin.Boolean) { }
}
