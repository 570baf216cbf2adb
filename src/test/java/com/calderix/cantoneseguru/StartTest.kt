package com.calderix.cantoneseguru

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.calderix.cantoneseguru.classes.ApplicationController
import com.calderix.cantoneseguru.ui.dictionary.DictionaryFragment
import com.calderix.cantoneseguru.ui.reading.ReadingFragment
import com.calderix.cantoneseguru.ui.reference.ReferenceFragment
import com.calderix.cantoneseguru.ui.settings.SettingsFragment
import com.calderix.cantoneseguru.ui.study.StudyListsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    @Test
    fun opensTheSettingsDrawerAndEachTab() {
        val activity = AppTestSupport.startMain().get()
        // The start screen as the user sees it, saved as target/main-activity.png
        val screen = activity.window.decorView
        val picture = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(picture))
        FileOutputStream(File("target/main-activity.png")).use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        assertEquals(R.id.navigation_study, activity.bottomNavigationView.selectedItemId)
        assertNotNull(StudyListsFragment.instance)
        assertTrue(ApplicationController.instance.database.queryDrawingLists(-1, true).isNotEmpty())

        // On a top-level tab the toolbar's button opens the drawer that holds the general settings
        assertTrue(activity.onSupportNavigateUp())
        assertNotNull(activity.settingsGeneral)

        activity.bottomNavigationView.selectedItemId = R.id.navigation_dictionary
        AppTestSupport.idle()
        assertNotNull(DictionaryFragment.instance)
        assertEquals(View.VISIBLE, activity.searchBarLayout.visibility)

        activity.bottomNavigationView.selectedItemId = R.id.navigation_reading
        AppTestSupport.idle()
        assertNotNull(ReadingFragment.instance)

        activity.bottomNavigationView.selectedItemId = R.id.navigation_reference
        AppTestSupport.idle()
        assertNotNull(ReferenceFragment.instance)
        assertEquals(View.VISIBLE, activity.textViewTitleReference.visibility)

        activity.bottomNavigationView.selectedItemId = R.id.navigation_settings
        AppTestSupport.idle()
        assertNotNull(SettingsFragment.instance)
        assertEquals(View.VISIBLE, activity.textViewTitleSettings.visibility)
    }

    @Test
    fun asksForARatingAfterTenLaunchesUnpaid() {
        ApplicationController.instance.preferences.appLaunchCount = 11
        AppTestSupport.startMain()
        assertEquals(0, ApplicationController.instance.preferences.appLaunchCount)
    }
}
