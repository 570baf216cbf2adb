package com.calderix.cantoneseguru

import android.appwidget.AppWidgetManager
import android.speech.tts.TextToSpeech
import android.view.View
import android.widget.TextView
import com.calderix.cantoneseguru.classes.ApplicationController
import com.calderix.cantoneseguru.ui.study.StudyListsFragment
import com.calderix.cantoneseguru.ui.study.StudyTabTesting
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech
import tts.TextToAudioServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SpeechAndWidgetTest {
    private fun dailyWordAudioButton(activity: MainActivity): View {
        // The information header with the daily word comes after the study lists
        val fragment = StudyListsFragment.instance!!
        StudyTabTesting.waitFor("the study lists") { fragment.adapter != null && fragment.listAll != null && !fragment.isLoading }
        val header = StudyTabTesting.rows(fragment.recyclerView!!)
            .first { it.findViewById<View>(R.id.button_daily_audio) != null }
        return header.findViewById(R.id.button_daily_audio)
    }

    @Test
    fun theDailyWordIsSpokenByTheOnlineVoiceOrTheEngine() {
        val server = TextToAudioServer.start(0)
        try {
            val activity = AppTestSupport.startMain().get()
            val preferences = ApplicationController.instance.preferences
            preferences.ttsServiceUrl = server.url()
            preferences.audioType = 0
            val button = dailyWordAudioButton(activity)
            val word = button.tag as String
            button.performClick()
            repeat(100) {
                if (ApplicationController.instance.filesDir.listFiles { f -> f.name.endsWith(".audio") }!!.isNotEmpty()) return@repeat
                Thread.sleep(50)
                AppTestSupport.idle()
            }
            assertEquals(listOf(word), server.requested)
            val cached = ApplicationController.instance.filesDir.listFiles { f: File -> f.name.endsWith(".audio") }!!
            assertEquals(word.length, cached.single().readLines().count { it.isNotBlank() })

            // The engine speaks when the standard voice is chosen
            preferences.audioType = 1
            button.performClick()
            AppTestSupport.idle()
            val engine = ApplicationController.instance.tts as TextToSpeech
            assertEquals(word, (shadowOf(engine) as ShadowTextToSpeech).lastSpokenText)
        } finally {
            server.stop()
        }
    }

    @Test
    fun aWidgetShowsTheDailyWord() {
        AppTestSupport.startMain()
        val app = ApplicationController.instance
        app.preferences.dailyWord = "你好"
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val id = widgets.createWidget(CantoneseGuruWidgetSmall::class.java, R.layout.widget_small)
        val view = widgets.getViewFor(id)
        assertEquals("你好", view.findViewById<TextView>(R.id.widget_word).text.toString())
        assertEquals("nei5 hou2", view.findViewById<TextView>(R.id.widget_jyutping).text.toString())
        assertTrue(view.findViewById<TextView>(R.id.widget_meaning).text.startsWith("hello"))
    }
}
