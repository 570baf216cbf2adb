package com.calderix.cantoneseguru.ui.study.session

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.ApplicationController
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExploreTest {
    private fun dump(v: View, depth: Int = 0) {
        if (v.visibility != View.VISIBLE) return
        val name = try { v.resources.getResourceEntryName(v.id) } catch (e: Exception) { "" }
        println("  ".repeat(depth) + v.javaClass.simpleName + " " + name + (if (v is TextView) " '" + v.text + "'" else "") + (if (!v.isEnabled) " DISABLED" else ""))
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), depth + 1)
    }
    private fun state(session: SessionActivity, w: String) {
        println("ANSWERED $w score=" + SessionSteps.text(session, R.id.textview_score) + " vis=" + session.findViewById<View>(R.id.textview_score).visibility)
        println("levels " + listOf("DRAWING_LEVEL","TRANSLATED_LEVEL","PINYIN_LEVEL","PRONUNCIATION_LEVEL","DRAWN_RIGHT","DRAWN_WRONG","PINYIN_RIGHT","PINYIN_WRONG","PRONUNCIATION_RIGHT","PRONUNCIATION_WRONG").map { it + "=" + SessionSteps.level(w, it) })
    }

    @Test fun tones() {
        val session = SessionSteps.openFreeList()
        ApplicationController.instance.preferences.sessionForceScoreWriting = true
        SessionSteps.startOnly(session, R.id.switch_tone)
        var w = SessionSteps.answerTones(session, true); state(session, w)
        w = SessionSteps.answerTones(session, false); state(session, w)
        dump(SessionSteps.exercise(session).requireView())
    }
    @Test fun pronunciation() {
        val session = SessionSteps.openFreeList()
        ApplicationController.instance.preferences.sessionForceScoreWriting = true
        ApplicationController.instance.preferences.sessionPronunciationType = 1
        SessionSteps.startOnly(session, R.id.switch_pronunciation)
        var w = SessionSteps.answerPronunciation(session, true); state(session, w)
        w = SessionSteps.answerPronunciation(session, false); state(session, w)
        dump(SessionSteps.exercise(session).requireView())
    }
    @Test fun writing() {
        val session = SessionSteps.openFreeList()
        ApplicationController.instance.preferences.sessionForceScoreWriting = true
        ApplicationController.instance.preferences.sessionWritingRepeatNew = false
        SessionSteps.startOnly(session, R.id.switch_writing)
        var w = SessionSteps.answerWriting(session, true); state(session, w)
        w = SessionSteps.answerWriting(session, false); state(session, w)
        dump(SessionSteps.exercise(session).requireView())
    }

    @Test fun nothingDue() {
        val main = com.calderix.cantoneseguru.AppTestSupport.startMain()
        val now = System.currentTimeMillis()
        ApplicationController.instance.database.writableDatabase.execSQL("UPDATE DRAWING_STUDY SET ADDED = 1, ADDED_DATE = $now, DRAWING_LEVEL = 10, TRANSLATED_LEVEL = 10, PINYIN_LEVEL = 10, PRONUNCIATION_LEVEL = 10, LAST_DRAWN = $now, LAST_TRANSLATED = $now, LAST_PINYIN = $now, LAST_PRONUNCIATION = $now, LAST_DRAWN_RIGHT = $now, LAST_TRANSLATED_RIGHT = $now, LAST_PINYIN_RIGHT = $now, LAST_PRONUNCIATION_RIGHT = $now")
        main.pause().stop().destroy()
        ApplicationController.instance.preferences.sessionExcludeMastered = true
        val session = SessionSteps.openDailySession()
        println("welcome new=" + SessionSteps.text(session, R.id.textview_items_new) + " learn=" + SessionSteps.text(session, R.id.textview_items_learning)+ " rev=" + SessionSteps.text(session, R.id.textview_items_reviewing) + " total=" + SessionSteps.text(session, R.id.textview_items_total) + " items=" + session.sessionItems.size)
        dump(session.findViewById(R.id.layout_welcome))
        SessionSteps.tap(session.findViewById(R.id.switch_list_exclusions))
        println("after excl items=" + session.sessionItems.size + " total=" + SessionSteps.text(session, R.id.textview_items_total))
        SessionSteps.tap(session.findViewById(R.id.button_start))
        println("toast=" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }
    @Test fun flashcards() {
        val session = SessionSteps.openFreeList()
        SessionSteps.tap(session.findViewById(R.id.layout_spinner))
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        for (id in listOf(R.id.writingOnButton, R.id.translationOnButton, R.id.audioOnButton, R.id.jyutpingOnButton)) dialog.findViewById<View>(id).performClick()
        SessionSteps.tap(dialog.findViewById(R.id.closeButton))
        println("spinner=" + SessionSteps.text(session, R.id.spinner_flashcards) + " items=" + session.sessionItems.take(6).map { it.kind })
        SessionSteps.startOnly(session, R.id.switch_translation)
        println("EXERCISE " + SessionSteps.exercise(session))
        dump(SessionSteps.exercise(session).requireView())
        SessionSteps.tap(SessionSteps.exercise(session).requireView().findViewById(R.id.button_continue))
        println("EXERCISE2 " + SessionSteps.exercise(session) + " " + SessionSteps.asked(session).text)
        dump(session.findViewById(R.id.layout_session))
        SessionSteps.tap(session.findViewById(R.id.button_easy))
        println("EXERCISE3 " + SessionSteps.exercise(session) + " score=" + SessionSteps.text(session, R.id.textview_score))
    }
}
