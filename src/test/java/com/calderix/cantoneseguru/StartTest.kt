/*
 * Drives the main activity under Robolectric: one test starts it through AppTestSupport.startMain,
 * saves a picture of the start screen, then switches the bottom navigation from tab to tab. After
 * each switch it checks that tab's fragment instance, the drawer title, the tab layout, the title
 * view and the toolbar title flag. Every change of selectedItemId is followed by
 * AppTestSupport.idle, so that queued fragment work has run before anything is asserted. A second
 * test seeds the saved launch count and expects it to be back at zero once the activity has
 * started.
 */
package com.calderix.cantoneseguru

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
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

/**
 * Native graphics mode makes View.draw paint real pixels into the bitmap, so the saved PNG shows
 * the screen rather than a blank image.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    @Test
    fun opensTheSettingsDrawerAndEachTab() {
        val activity = AppTestSupport.startMain().get()
        // The start screen as the user sees it, saved as target/main-activity.png
        val screen = activity.window.decorView
        // The bitmap takes the decor view's laid-out size; createBitmap throws if either side is
        // zero, so this relies on startMain returning an activity that has already been laid out.
        val picture = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(picture))
        // PNG is lossless, so the quality of 100 has no effect, and FileOutputStream throws if the
        // target directory does not exist.
        FileOutputStream(File("target/main-activity.png")).use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        assertEquals(R.id.navigation_study, activity.bottomNavigationView.selectedItemId)
        assertNotNull(StudyListsFragment.instance)
        // The study tab needs saved drawing lists to show, so the database must already hold at
        // least one.
        assertTrue(ApplicationController.instance.database.queryDrawingLists(-1, true).isNotEmpty())

        // On a top-level tab the toolbar's button opens the drawer that holds the general settings
        assertTrue(activity.onSupportNavigateUp())
        // settingsGeneral is only asserted after navigate-up, since it is the drawer panel that
        // this call opens.
        assertNotNull(activity.settingsGeneral)

        // Both views are looked up once and reused across every tab switch, so each later
        // assertion checks the same view changing its visibility or text.
        val tabs = activity.findViewById<View>(R.id.tab_layout)
        val drawerTitle = activity.findViewById<TextView>(R.id.general_title)
        activity.bottomNavigationView.selectedItemId = R.id.navigation_dictionary
        AppTestSupport.idle()
        assertNotNull(DictionaryFragment.instance)
        assertEquals(View.VISIBLE, activity.searchBarLayout.visibility)
        assertEquals(View.GONE, tabs.visibility)
        assertEquals(activity.getString(R.string.general_title_dictionary), drawerTitle.text)

        // Each tab's drawer, tab layout and one title follow it
        activity.bottomNavigationView.selectedItemId = R.id.navigation_study
        AppTestSupport.idle()
        assertEquals(View.VISIBLE, tabs.visibility)
        assertEquals(activity.getString(R.string.general_title_study), drawerTitle.text)

        activity.bottomNavigationView.selectedItemId = R.id.navigation_reading
        AppTestSupport.idle()
        assertNotNull(ReadingFragment.instance)
        assertEquals(View.GONE, tabs.visibility)
        assertTrue(activity.textViewTitleReading!!.isShown)
        assertTitleShownOnce(activity)
        activity.findViewById<View>(R.id.button_reading_display).performClick()
        // The click alone does not leave the drawer open: the looper is settled first, and then
        // computeScroll advances the drawer's slide so that isDrawerOpen can report the final
        // state.
        AppTestSupport.settle()
        // The drawer slides as it is drawn
        activity.drawerLayout!!.computeScroll()
        AppTestSupport.idle()
        assertTrue(activity.drawerLayout!!.isDrawerOpen(activity.settingsGeneral!!))
        assertEquals(activity.getString(R.string.general_title_reading), drawerTitle.text)
        // Closing the drawer here keeps it from staying open over the tabs that follow.
        activity.drawerLayout!!.closeDrawers()

        activity.bottomNavigationView.selectedItemId = R.id.navigation_reference
        AppTestSupport.idle()
        assertNotNull(ReferenceFragment.instance)
        assertEquals(View.VISIBLE, activity.textViewTitleReference.visibility)
        assertTitleShownOnce(activity)

        activity.bottomNavigationView.selectedItemId = R.id.navigation_settings
        AppTestSupport.idle()
        assertNotNull(SettingsFragment.instance)
        assertEquals(View.VISIBLE, activity.textViewTitleSettings.visibility)
        assertTitleShownOnce(activity)
        // Its rows are on screen, below a section header of their own height
        AppTestSupport.settle()
        val rows = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // The safe call returns null for rows without menu_item_text, such as section headers, so
        // those rows count as not shown and only real rows can pass.
        assertTrue((0 until rows.childCount).any { rows.getChildAt(it).findViewById<View>(R.id.menu_item_text)?.isShown == true })
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progress_bar).visibility)

        activity.bottomNavigationView.selectedItemId = R.id.navigation_study
        AppTestSupport.idle()
        // Coming back to a top-level tab must leave the start drawer swipeable.
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, activity.drawerLayout!!.getDrawerLockMode(GravityCompat.START))
    }

    /** The tab's own title view is the only title: the toolbar's is not shown beside it. */
    private fun assertTitleShownOnce(activity: MainActivity) {
        // The AND keeps only the title bit of displayOptions: it is 0 when the toolbar title is
        // hidden, and DISPLAY_SHOW_TITLE itself, which is 8, when it is shown.
        assertEquals(0, activity.supportActionBar!!.displayOptions and ActionBar.DISPLAY_SHOW_TITLE)
    }

    @Test
    fun asksForARatingAfterTenLaunchesUnpaid() {
        // Starting at 11 launches puts the count past ten; the assertion below expects startMain
        // to have reset it to 0.
        ApplicationController.instance.preferences.appLaunchCount = 11
        AppTestSupport.startMain()
        assertEquals(0, ApplicationController.instance.preferences.appLaunchCount)
    }
}
