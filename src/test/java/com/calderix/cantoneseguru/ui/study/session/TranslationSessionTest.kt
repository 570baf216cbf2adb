package com.calderix.cantoneseguru.ui.study.session

import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.ApplicationController
import com.calderix.cantoneseguru.ui.study.session.SessionSteps.exercise
import com.calderix.cantoneseguru.ui.study.session.SessionSteps.level
import com.calderix.cantoneseguru.ui.study.session.SessionSteps.tap
import com.calderix.cantoneseguru.ui.study.session.SessionSteps.text
import com.calderix.cantoneseguru.ui.study.session.SessionSteps.today
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TranslationSessionTest {
    @Test
    fun rightThenWrongTranslationIsScoredShownAndSaved() {
        val session = SessionSteps.openFreeList()
        ApplicationController.instance.preferences.sessionTranslationType = 1 // the Chinese is asked for
        tap(session.findViewById(R.id.switch_force_score)) // this practice raises the levels
        SessionSteps.startOnly(session, R.id.switch_translation)
        assertEquals("Translation", text(session, R.id.textview_module_title))

        val first = SessionSteps.answerTranslation(session, true)
        assertEquals("+1", text(session, R.id.textview_score))
        assertEquals(1, level(first, "TRANSLATED_LEVEL"))
        assertEquals(1, level(first, "TRANSLATED_RIGHT"))

        tap(exercise(session).requireView().findViewById(R.id.textViewContinue))
        val second = SessionSteps.answerTranslation(session, false)
        assertEquals("-1", text(session, R.id.textview_score))
        assertEquals(1, level(second, "TRANSLATED_WRONG"))

        // Back mid-session shows the results of the answers given.
        SessionSteps.back(session)
        assertEquals("1", text(session, R.id.textview_results_right))
        assertEquals("1", text(session, R.id.textview_results_wrong))
        assertEquals("50%", text(session, R.id.textview_results_accuracy))
        assertEquals(1, today("TRANSLATED_RIGHT"))
        assertEquals(1, today("TRANSLATED_WRONG"))
    }
}
