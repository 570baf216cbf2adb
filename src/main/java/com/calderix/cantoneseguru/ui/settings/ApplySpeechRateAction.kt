/*
 * Applies the saved speech-rate choice to the shared text-to-speech engine, but only if
 * SpeechRateChangeListener has set the shared flag.
 */
package com.calderix.cantoneseguru.ui.settings

import android.speech.tts.TextToSpeech
import com.calderix.cantoneseguru.classes.ApplicationController
import kotlin.jvm.internal.Ref

class ApplySpeechRateAction(
    private val updated: Ref.BooleanRef
) : Function0<Unit> {
    public override operator fun invoke() {
        if (updated.element) {
            val controller = ApplicationController.instance
            val mode: Int = controller.preferences.speechRate
            // Choice 0 gives rate 0.6, choice 1 gives 0.8, and any other value gives normal speed
            // 1.0.
            val n = if (mode != 0) {
                if (mode != 1) {
                    1.0f
                } else {
                    0.8f
                }
            } else {
                0.6f
            }
            val tts: TextToSpeech? = controller.tts
            tts?.setSpeechRate(n)
        }
    }
}
