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
}
