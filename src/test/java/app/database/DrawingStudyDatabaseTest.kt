/*
 * Robolectric tests of the study database and the settings. Each one first starts MainActivity
 * through AppTestSupport, so the bundled databases are in place. They cover search by Jyutping and
 * by meaning, the words of a list found by its uuid, a setting read back through a fresh
 * AppSettings, and progress kept across reinstallDatabase. They also cover the colour and icon a
 * DrawingStudy picks.
 */
package app.database

import com.calderix.cantoneseguru.AppTestSupport
import com.calderix.cantoneseguru.classes.ApplicationController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DrawingStudyDatabaseTest {
    @Test
    fun findsWordsByJyutpingAndMeaningAndReadsTheFreeList() {
        AppTestSupport.startMain()
        val app = ApplicationController.instance
        val db = app.database

        // The search arguments are those of WidgetUpdater's lookup except the fifth, which is 2
        // for this Jyutping text and 3 for the English text below. A text that matches nothing
        // gives an empty list rather than an error.
        val byJyutping = db.search("nei5 hou2", 2, 1, app.languageMode, 2, true, true, 1)
        assertTrue(byJyutping.any { it.word == "你好" })
        val byMeaning = db.search("hello", 2, 1, app.languageMode, 3, true, true, 1)
        assertTrue(byMeaning.any { it.word == "你好" })
        assertTrue(db.search("zzzz", 2, 1, app.languageMode, 3, true, true, 1).isEmpty())

        val free = db.queryDrawingLists(-1, true).first { it.uuid == "6527ed60-4105-44da-9e69-6d63b774f4aa" }
        val words = db.queryDrawingItems(free, false).map { it.word }
        assertTrue(words.contains("你好"))
    }

    @Test
    fun aSavedSettingIsReadBackAfterReload() {
        AppTestSupport.startMain()
        val app = ApplicationController.instance
        app.preferences.speechRate = 2
        app.preferences.save()
        assertEquals(2, AppSettings(app).speechRate)
    }

    @Test
    fun aReinstallKeepsProgressWhenANoteHoldsAPipeOrALineBreak() {
        AppTestSupport.startMain()
        val db = ApplicationController.instance.database
        // The note holds a pipe, a line break and an apostrophe. The reinstall must carry these
        // through unchanged along with level 3, and both are then read back by the same STUDY_ID.
        db.writableDatabase.execSQL("UPDATE DRAWING_STUDY SET ADDED = 1, FAVORITE = 1, DRAWING_LEVEL = 3, CUSTOM_TEXT = ? WHERE STUDY_ID = ?", arrayOf("a|b\nit's", "朋友"))
        db.reinstallDatabase(true)
        db.readableDatabase.rawQuery("SELECT DRAWING_LEVEL, CUSTOM_TEXT FROM DRAWING_STUDY WHERE STUDY_ID = ?", arrayOf("朋友")).use {
            it.moveToFirst()
            assertEquals(3, it.getInt(0))
            assertEquals("a|b\nit's", it.getString(1))
        }
    }

    @Test
    fun aLastWrongAnswerKeepsItsIconWhenAllLevelsReachTen() {
        AppTestSupport.startMain()
        val study = DrawingStudy()
        study.started = true
        study.countA = 10; study.countB = 10; study.countC = 10; study.countD = 10
        study.correctA = 5; study.wrongA = 1; study.lastCorrectA = 1; study.lastWrongA = 2
        assertEquals(com.calderix.cantoneseguru.R.color.levelError, study.levelColor())
        assertEquals(com.calderix.cantoneseguru.R.drawable.ic_error_state, study.levelIcon())
    }
}
