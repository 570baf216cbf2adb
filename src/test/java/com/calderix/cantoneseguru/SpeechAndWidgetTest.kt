/*
 * Robolectric tests of speaking the daily word and of the home-screen widgets. The speech test
 * points preferences.ttsServiceUrl at a local TextToAudioServer and clicks the daily-word audio
 * button. It then tells which voice was used from three things: the server's request list, the
 * .audio files in filesDir and the shadow engine's last spoken text. The widget test creates three
 * widget providers and reads the word, Jyutping and meaning off each rendered view.
 */
package com.calderix.cantoneseguru

import android.appwidget.AppWidgetManager
import android.speech.tts.TextToSpeech
import android.view.View
import android.widget.TextView
import com.calderix.cantoneseguru.classes.ApplicationController
import com.calderix.cantoneseguru.classes.Utils
import com.sun.net.httpserver.HttpServer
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
import java.net.InetAddress
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class SpeechAndWidgetTest {
    /**
     * Waits until the study lists have loaded before scanning the rows, since the header row
     * exists only then. The button's tag holds the word it speaks.
     */
    private fun dailyWordAudioButton(activity: MainActivity): View {
        // The information header with the daily word comes after the study lists
        val fragment = StudyListsFragment.instance!!
        AppTestSupport.waitFor("the study lists") { fragment.adapter != null && fragment.listAll != null && !fragment.isLoading }
        val header = StudyTabTesting.rows(fragment.recyclerView!!)
            .first { it.findViewById<View>(R.id.button_daily_audio) != null }
        return header.findViewById(R.id.button_daily_audio)
    }

    @Test
    fun theDailyWordIsSpokenByTheOnlineVoiceOrTheEngine() {
        val server = TextToAudioServer.start(0)
        val app = ApplicationController.instance
        // Lists the files again on each call, so it sees files the worker threads have written
        // since.
        val cache = { app.filesDir.listFiles { f: File -> f.name.endsWith(".audio") }!!.toList() }
        val activity = AppTestSupport.startMain().get()
        val preferences = app.preferences
        preferences.ttsServiceUrl = server.url()
        preferences.audioType = 0
        val button = dailyWordAudioButton(activity)
        val word = button.tag as String
        val engine = shadowOf(app.tts as TextToSpeech) as ShadowTextToSpeech

        // The online voice is fetched once, cached, and played from the cache the second time
        button.performClick()
        // Polls for the cached file, letting the main thread run between sleeps. return@repeat
        // ends only the current round, so once the file is there the remaining rounds finish at
        // once.
        repeat(100) {
            if (cache().isNotEmpty()) return@repeat
            Thread.sleep(50)
            AppTestSupport.idle()
        }
        // The cached file must have one non-blank line per character of the word, for example two
        // lines for 你好.
        assertEquals(word.length, cache().single().readLines().count { it.isNotBlank() })
        button.performClick()
        AppTestSupport.idle()
        // The server saw the word only once, so the second click played the cached file, and the
        // engine said nothing.
        assertEquals(listOf(word), server.requested)
        assertEquals(null, engine.lastSpokenText)

        // Quotes and a backslash in the text reach the service as they are
        val quoted = "佢話'好'\\\""
        Utils.playAudio(activity, quoted)
        AppTestSupport.waitFor("the quoted text's audio") { cache().size == 2 }
        assertEquals(listOf(word, quoted), server.requested)

        // A reply without audio is not cached, and the engine says the text
        val silent = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        silent.createContext("/") { exchange ->
            val reply = "{\"audioContent\":[]}".toByteArray()
            exchange.sendResponseHeaders(200, reply.size.toLong())
            exchange.responseBody.use { it.write(reply) }
        }
        silent.start()
        preferences.ttsServiceUrl = "http://127.0.0.1:${silent.address.port}/synthesize"
        Utils.playAudio(activity, "早晨")
        AppTestSupport.waitFor("the engine") { engine.lastSpokenText != null }
        assertEquals("早晨", engine.lastSpokenText)
        assertEquals(2, cache().size)
        silent.stop(0)
        preferences.ttsServiceUrl = server.url()
        // Cleared so the next check sees only what is spoken after this point.
        engine.clearLastSpokenText()

        // With the service down, the engine says the word instead
        server.stop()
        // The cache is emptied as well, so the word cannot be played from the file saved earlier.
        cache().forEach { it.delete() }
        button.performClick()
        repeat(100) {
            if (engine.lastSpokenText != null) return@repeat
            Thread.sleep(50)
            AppTestSupport.idle()
        }
        assertEquals(word, engine.lastSpokenText)

        // The standard voice is the engine
        engine.clearLastSpokenText()
        preferences.audioType = 1
        button.performClick()
        AppTestSupport.idle()
        assertEquals(word, engine.lastSpokenText)
    }

    @Test
    fun eachWidgetShowsTheDailyWord() {
        AppTestSupport.startMain()
        val app = ApplicationController.instance
        app.preferences.dailyWord = "你好"
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        // Each provider is created with its own layout. All three must show the word set above,
        // with the Jyutping and a meaning starting with "hello" that the database holds for it.
        for ((provider, layout) in listOf(
            CantoneseGuruWidgetSmall::class.java to R.layout.widget_small,
            CantoneseGuruWidgetWide::class.java to R.layout.widget_wide,
            CantoneseGuruWidgetTall::class.java to R.layout.widget_tall
        )) {
            val view = widgets.getViewFor(widgets.createWidget(provider, layout))
            assertEquals("你好", view.findViewById<TextView>(R.id.widget_word).text.toString())
            assertEquals("nei5 hou2", view.findViewById<TextView>(R.id.widget_jyutping).text.toString())
            assertTrue(view.findViewById<TextView>(R.id.widget_meaning).text.startsWith("hello"))
        }
    }
}
