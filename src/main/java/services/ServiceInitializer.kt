package services

import com.calderix.cantoneseguru.classes.ApplicationController

/**
 * Connects the services the screens rely on when the main screen starts: the text-to-speech
 * engine is started again if the Application has none.
 */
object ServiceInitializer {
    fun initialize() {
        val app = ApplicationController.instance
        if (app.tts == null) {
            app.initTextToSpeech(false)
        }
    }
}
