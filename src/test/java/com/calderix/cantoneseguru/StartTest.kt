package com.calderix.cantoneseguru

import com.calderix.cantoneseguru.classes.ApplicationController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun startsWithTheStudyTabAndTheDatabases() {
        val activity = AppTestSupport.startMain().get()
        assertEquals(R.id.navigation_study, activity.bottomNavigationView.selectedItemId)
        assertEquals(5, activity.bottomNavigationView.menu.size())
        assertTrue(ApplicationController.instance.database.queryDrawingLists(-1, true).isNotEmpty())
    }
}
