package com.calderix.cantoneseguru.ui.study.session

import android.Manifest
import android.view.View
import android.widget.TextView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.ApplicationController
import com.calderix.cantoneseguru.ui.study.session.SessionSteps.asked
import com.calderix.cantoneseguru.ui.study.session.SessionSteps.exercise
import com.calderix.cantoneseguru.ui.study.session.SessionSteps.level
import com.calderix.cantoneseguru.ui.study.session.SessionSteps.tap
import com.calderix.cantoneseguru.ui.study.session.SessionSteps.text
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DailySessionTest {
    private fun works(tag: String): List<WorkInfo> =
        WorkManager.getInstance(ApplicationController.instance).getWorkInfosByTag(tag).get()
            .filter { it.state == WorkInfo.State.ENQUEUED }

    @Test
    fun aDailySessionRaisesTheLevelAndSchedulesTheReminders() {
        shadowOf(ApplicationController.instance).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val session = SessionSteps.openDailySession()
        ApplicationController.instance.preferences.sessionTranslationType = 1
        println("welcome new=" + text(session, R.id.textview_items_new) + " total=" + text(session, R.id.textview_items_total))
        SessionSteps.startOnly(session, R.id.switch_translation)

        val word = SessionSteps.answerTranslation(session, true)
        assertEquals(1, level(word, "TRANSLATED_LEVEL"))

        SessionSteps.back(session)
        assertEquals("1", text(session, R.id.textview_results_right))
        assertEquals(1, works("WORK_TAG2").size)
        assertEquals(1, works("WORK_TAG3").size)
    }
}
