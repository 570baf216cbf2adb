/*
 * Drives the Settings tab to check several things: that theme, languages, transcription, speech
 * rate and audio type are stored and take effect; that the cache, vacuum and progress resets work,
 * and stay locked without a subscription; and that the privacy row opens a link. Stored values are
 * read back through a fresh AppSettings, while effects are checked in the live UI, the TTS
 * engine's parameters, the files dir and the database. dictionaryRow switches to the dictionary
 * tab, searches a word, lays the result list out by hand to read its row, then switches back so
 * the settings helpers keep working.
 */
package com.calderix.cantoneseguru.ui.settings

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.SwitchCompat
import app.database.AppSettings
import com.calderix.cantoneseguru.AppTestSupport
import com.calderix.cantoneseguru.AppTestSupport.waitFor
import com.calderix.cantoneseguru.MainActivity
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.ApplicationController
import com.calderix.cantoneseguru.ui.dictionary.DictionaryFragment
import com.calderix.cantoneseguru.ui.settings.SettingsTestSupport.clickInDialog
import com.calderix.cantoneseguru.ui.settings.SettingsTestSupport.clickRow
import com.calderix.cantoneseguru.ui.settings.SettingsTestSupport.dialogShows
import com.calderix.cantoneseguru.ui.settings.SettingsTestSupport.openSettings
import com.calderix.cantoneseguru.ui.settings.SettingsTestSupport.row
import com.calderix.cantoneseguru.ui.settings.SettingsTestSupport.shownRow
import com.calderix.cantoneseguru.ui.settings.SettingsTestSupport.subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val app get() = ApplicationController.instance
    private fun saved() = AppSettings(app) // the settings as the next start reads them

    /** The text of the dictionary's result row for word, as shown. */
    private fun dictionaryRow(activity: MainActivity, word: String): String {
        activity.bottomNavigationView.selectedItemId = R.id.navigation_dictionary
        AppTestSupport.idle()
        activity.searchView!!.setQuery(word, false)
        val list = DictionaryFragment.instance!!.recyclerView!!
        var text = ""
        waitFor {
            // Each try measures and lays the list out at 1080 wide by up to 5000 tall, so its rows
            // exist as children before they are read.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST))
            list.layout(0, 0, 1080, 5000)
            // The row whose Chinese text equals word gives its definition. With no match the chain
            // yields the string "null", and the loop keeps waiting until that changes.
            text = (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.textViewChinese)?.text.toString() == word }
                ?.findViewById<TextView>(R.id.textViewDefinition)?.text.toString()
            text != "null"
        }
        // Returns to settings so the caller's row helpers find the settings list again.
        activity.bottomNavigationView.selectedItemId = R.id.navigation_settings
        AppTestSupport.idle()
        return text
    }

    @Test
    fun themeLanguagesAndRomanisationAreSavedAndShown() {
        var activity = openSettings()
        assertTrue(dictionaryRow(activity, "朋友").contains("friend"))

        clickRow(activity, activity.getString(R.string.settings_theme_switch_dark))
        // The dark theme is stored as 2 and sets the night mode, which recreates the activity.
        assertEquals(2, saved().settingsTheme)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        activity = MainActivity.instance!! // recreated in the night theme
        assertEquals(Configuration.UI_MODE_NIGHT_YES, activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
        // The dark row is flagged as new in the recreated screen.
        assertTrue(row(activity, activity.getString(R.string.settings_theme_switch_dark)).isNew)

        clickRow(activity, activity.getString(R.string.settings_language_app))
        // Choosing French stores language 2 and relabels the title, the tab and the row
        // description at once, without a restart.
        clickInDialog("Français")
        assertEquals(2, saved().settingsLanguage)
        assertEquals("Paramètres", activity.findViewById<TextView>(R.id.text_view_title_settings).text)
        assertEquals("Paramètres", activity.bottomNavigationView.menu.findItem(R.id.navigation_settings).title)
        assertEquals("Français", shownRow(activity, activity.getString(R.string.settings_language_app)).textViewDescripton.text)

        clickRow(activity, activity.getString(R.string.settings_language_dictionary_title))
        clickInDialog("Français")
        assertEquals(2, saved().dictionaryLanguage)
        // The switch stores transcription 1, which changes the romanisation the dictionary row
        // shows.
        activity.settingsGeneral!!.findViewById<SwitchCompat>(R.id.general_display_mode).performClick() // Yale
        assertEquals(1, saved().transcription)
        val shown = dictionaryRow(activity, "朋友")
        // The row must hold the French meaning and the new romanisation, and no longer the English
        // meaning.
        assertTrue(shown, shown.contains("ami") && shown.contains("pahng4 yauh5") && !shown.contains("friend"))
    }

    @Test
    fun speechRateAndAudioTypeAreSavedAndApplied() {
        val activity = openSettings()
        clickRow(activity, activity.getString(R.string.settings_audio_speed))
        clickInDialog(activity.getString(R.string.speech_rate_slow))
        assertEquals(0, saved().speechRate)
        // The engine's private mParams bundle is read by reflection; slow speech appears there as
        // rate 60.
        val engineParams: Bundle = ReflectionHelpers.getField(app.tts, "mParams")
        assertEquals(60, engineParams.getInt("rate"))

        clickRow(activity, activity.getString(R.string.settings_audio_type))
        clickInDialog(activity.getString(R.string.settings_audio_simplified))
        assertEquals(1, saved().audioType)
        // Audio type 1 is stored, and the row's subtitle shows the simplified label.
        assertEquals(activity.getString(R.string.settings_audio_simplified), row(activity, activity.getString(R.string.settings_audio_type)).subtitle)
    }

    private fun level(word: String): Int = app.database.readableDatabase
        .rawQuery("SELECT DRAWING_LEVEL FROM DRAWING_STUDY WHERE STUDY_ID = ?", arrayOf(word)).use { it.moveToFirst(); it.getInt(0) }

    /**
     * Seeds the same progress study() does in BackupTest: added, level 3, 2 right.
     */
    private fun learn(word: String) =
        app.database.writableDatabase.execSQL("UPDATE DRAWING_STUDY SET ADDED = 1, DRAWING_LEVEL = 3, DRAWN_RIGHT = 2 WHERE STUDY_ID = ?", arrayOf(word))

    /**
     * freelist_count is SQLite's count of unused pages in the file; a vacuum brings it back to 0.
     */
    private fun freePages(): Int = app.database.readableDatabase.rawQuery("PRAGMA freelist_count", null).use { it.moveToFirst(); it.getInt(0) }

    @Test
    fun cacheResetsVacuumAndLinksWork() {
        val activity = openSettings()
        // These resets need a subscription; the last test covers the locked case.
        subscribe(activity)
        // Only the .audio file is removed by the audio cache clear; the .txt file must survive.
        val audio = File(activity.filesDir, "好.audio").apply { writeText("x") }
        val other = File(activity.filesDir, "notes.txt").apply { writeText("x") }
        clickRow(activity, activity.getString(R.string.settings_audio_cache))
        clickInDialog(activity.getString(R.string.settings_audio_cache))
        assertFalse(audio.exists())
        assertTrue(other.exists())

        learn("朋友")
        // After confirmation, the study_test row resets the word back to level 0.
        clickRow(activity, activity.getString(R.string.study_test))
        clickInDialog(activity.getString(R.string.confirm_ok))
        assertEquals(0, level("朋友"))

        // The drawer's reset of the lists: the progress and the user's own lists go.
        learn("朋友")
        // A user list with id 77, which the drawer reset must remove.
        app.database.writableDatabase.execSQL("INSERT INTO DRAWING_LIST (LIST_ID, NAME, UUID) VALUES (?, ?, ?)", arrayOf<Any>(77, "Mine", "mine-uuid"))
        activity.settingsGeneral!!.findViewById<View>(R.id.general_reset_lists).performClick()
        AppTestSupport.idle()
        clickInDialog(activity.getString(R.string.action_proceed))
        assertEquals(0, level("朋友"))
        assertTrue(app.database.queryDrawingLists(-1, true).none { it.listId == 77 })

        // Filling and then dropping a 200000-byte table leaves free pages, so the clear-content
        // vacuum has something to reclaim.
        app.database.writableDatabase.apply { execSQL("CREATE TABLE SCRATCH AS SELECT zeroblob(200000) AS X"); execSQL("DROP TABLE SCRATCH") }
        assertTrue(freePages() > 0)
        clickRow(activity, activity.getString(R.string.settings_clear_content))
        clickInDialog(activity.getString(R.string.settings_clear_content))
        // The vacuum does not finish within the click, so the free page count is polled until it
        // reaches 0.
        waitFor { freePages() == 0 }

        // The privacy row opens its page with ACTION_VIEW.
        clickRow(activity, activity.getString(R.string.settings_legal_privacy))
        val link = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals("https://www.appmaker.example/privacy-policy", link.dataString)
    }

    @Test
    fun unpaidResetsStayLocked() {
        val activity = openSettings()
        // Without a subscription, the progress reset shows a premium dialog and the list reset
        // shows a toast, and the level stays at 3.
        learn("朋友")
        clickRow(activity, activity.getString(R.string.study_test))
        assertTrue(dialogShows(activity.getString(R.string.premium_feature)))
        activity.settingsGeneral!!.findViewById<View>(R.id.general_reset_lists).performClick()
        AppTestSupport.idle()
        assertEquals(activity.getString(R.string.premium_only_message), ShadowToast.getTextOfLatestToast())
        assertEquals(3, level("朋友"))
    }
}
