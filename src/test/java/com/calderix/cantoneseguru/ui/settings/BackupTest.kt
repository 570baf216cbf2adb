/*
 * Drives the settings screen's data dialog under Robolectric to check that study progress survives
 * a round trip through a file backup and through a cloud backup, and that bad input leaves it
 * untouched. Each test opens settings and seeds progress with study(). It then triggers a backup
 * or restore from the data dialog and answers any file-picker request by hand through pick().
 * Progress is read straight from DRAWING_STUDY through level(). Work that does not finish within
 * the click is awaited with waitFor or idle. The database is the application instance's shared
 * one, so resetTests() is what separates the state before a restore from the state after it.
 */
package com.calderix.cantoneseguru.ui.settings

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.calderix.cantoneseguru.AppTestSupport
import com.calderix.cantoneseguru.AppTestSupport.waitFor
import com.calderix.cantoneseguru.MainActivity
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.ApplicationController
import com.calderix.cantoneseguru.ui.settings.SettingsTestSupport.clickInDialog
import com.calderix.cantoneseguru.ui.settings.SettingsTestSupport.clickRow
import com.calderix.cantoneseguru.ui.settings.SettingsTestSupport.find
import com.calderix.cantoneseguru.ui.settings.SettingsTestSupport.openSettings
import com.calderix.cantoneseguru.ui.settings.SettingsTestSupport.row
import com.calderix.cantoneseguru.ui.settings.SettingsTestSupport.rows
import com.calderix.cantoneseguru.ui.settings.SettingsTestSupport.subscribe
import com.calderix.cantoneseguru.ui.settings.classes.CloudData
import com.firebase.ui.auth.KickoffActivity
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson
import dialogs.ProgressDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class BackupTest {
    /**
     * A getter rather than a stored value, so each use reads whatever database the application
     * instance holds at that moment.
     */
    private val db get() = ApplicationController.instance.database

    /**
     * Assumes the word has a row, as it does both before and after resetTests(). After the reset
     * the test word reads 0, which the file test asserts before restoring.
     */
    private fun level(word: String): Int = db.readableDatabase
        .rawQuery("SELECT DRAWING_LEVEL FROM DRAWING_STUDY WHERE STUDY_ID = ?", arrayOf(word)).use { it.moveToFirst(); it.getInt(0) }

    /** Progress as a session leaves it: a word at level 3 and a day of history. */
    private fun study() {
        // Level 3 is the value every restore check waits for; the row is also marked added with 2
        // right drawings.
        db.writableDatabase.execSQL("UPDATE DRAWING_STUDY SET ADDED = 1, DRAWING_LEVEL = 3, DRAWN_RIGHT = 2 WHERE STUDY_ID = ?", arrayOf("朋友"))
        // One history row with 5 right drawings, which the file restore test later looks for
        // through getHistory(1).
        db.writableDatabase.execSQL("INSERT INTO DRAWING_HISTORY_DAY (HISTORY_YEAR, HISTORY_DAY, DRAWN_RIGHT) VALUES (?, ?, ?)", arrayOf<Any>(2024, 100, 5))
    }

    /**
     * Opens the data dialog from its settings row and returns the dialog's root view, so callers
     * can find the backup and restore buttons by id. It relies on the latest dialog being the one
     * just opened.
     */
    private fun dataDialog(main: MainActivity): View {
        clickRow(main, main.getString(R.string.settings_data))
        return ShadowDialog.getLatestDialog().window!!.decorView
    }

    /** Answers the request main started (the system's file picker) with file. */
    private fun pick(main: MainActivity, requestCode: Int, file: File) {
        // Takes the pending started-for-result request, so each call consumes it; a second pick
        // needs a new request.
        val request = shadowOf(main).nextStartedActivityForResult
        // Fails early on the wrong request: these tests expect 1 for the backup file and 111 for
        // the restore file.
        assertEquals(requestCode, request.requestCode)
        // Answers as the picker would, with RESULT_OK and the file's Uri as the data.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        AppTestSupport.idle()
    }

    /**
     * A file restore takes three steps: the restore button, the picker answer, and then a confirm
     * dialog. The dialog's button is found by the sync title with its ellipsis removed.
     */
    private fun restoreFromFile(main: MainActivity, file: File) {
        dataDialog(main).findViewById<View>(R.id.data_device_restore).performClick()
        pick(main, 111, file)
        clickInDialog(main.getString(R.string.settings_sync_title).replace("…", ""))
    }

    /**
     * Signs in through the auth UI's KickoffActivity. It builds that activity from the intent
     * settings started, fills the email and name fields found by hint, and presses a button. It
     * then hands the kickoff's result back to MainActivity as if the system had returned it.
     */
    private fun signIn(main: MainActivity) {
        clickRow(main, main.getString(R.string.settings_user_account))
        val request = shadowOf(main).nextStartedActivityForResult
        val kickoff = Robolectric.buildActivity(KickoffActivity::class.java, request.intent).setup().get()
        val root = kickoff.window.decorView
        find(root) { it is EditText && it.hint == "Email" }!!.text = "amy@mail.example"
        find(root) { it is EditText && it.hint == "Name" }!!.text = "Amy"
        // The first Button in the view tree is taken as the submit control, so the form's layout
        // decides which button this is.
        find(root) { it is Button }!!.performClick()
        // Forwards whatever result code and intent the kickoff set, so a failed sign-in would
        // reach settings as a failure.
        shadowOf(main).receiveResult(request.intent, shadowOf(kickoff).resultCode, shadowOf(kickoff).resultIntent)
        AppTestSupport.idle()
    }

    @Test
    fun progressSavedToAFileComesBackAfterAReset() {
        val main = openSettings()
        study()
        dataDialog(main).findViewById<View>(R.id.data_device_backup).performClick()
        // The create-document request does not appear at once, so it is polled for. Peeking leaves
        // it pending for pick() to consume.
        waitFor { shadowOf(main).peekNextStartedActivityForResult() != null }
        val create = shadowOf(main).peekNextStartedActivityForResult().intent
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, create.action)
        assertEquals("cantonese_guru.json", create.getStringExtra(Intent.EXTRA_TITLE))
        // The picker is simulated, so the test itself creates the target file in the cache dir.
        val file = File(main.cacheDir, "cantonese_guru.json").apply { createNewFile() }
        pick(main, 1, file)
        // The written file is JSON that Gson maps to CloudData. Finding level 3 for the word shows
        // the backup took the seeded progress.
        val saved = Gson().fromJson(file.readText(), CloudData::class.java)
        assertEquals(3, saved.studies.single { it.study_id == "朋友" }.drawing_level)

        // Wipes progress so the restore has something to bring back; level 0 confirms the wipe.
        db.resetTests()
        assertEquals(0, level("朋友"))
        restoreFromFile(main, file)
        waitFor { level("朋友") == 3 }
        // History is restored as well: the day row with 5 right drawings must come back.
        waitFor { db.getHistory(1).any { it.drawnRight == 5L } }
    }

    @Test
    fun signedInSubscriberBacksUpToTheCloudRestoresAndDeletesTheAccount() {
        val main = openSettings()
        signIn(main)
        val account = row(main, main.getString(R.string.settings_user_account))
        // The subtitle must end with the signed-in text followed by the name entered at sign-in.
        // The subtitle is also passed as the failure message.
        assertTrue(account.subtitle, account.subtitle.endsWith(main.getString(R.string.account_signed_in_as) + " Amy"))
        // Cloud backup needs both a sign-in and a subscription; the third test shows each one
        // missing.
        subscribe(main)
        study()
        // The stored backup is looked for as a file under filesDir, named by the signed-in user's
        // uid.
        val stored = File(main.filesDir, "firebase_storage/user_data/" + FirebaseAuth.getInstance().currentUser!!.uid)
        dataDialog(main).findViewById<View>(R.id.data_cloud_backup).performClick()
        // The backup counts as done once that file exists and the latest dialog has closed.
        waitFor { stored.isFile && !ShadowDialog.getLatestDialog().isShowing }

        db.resetTests()
        dataDialog(main).findViewById<View>(R.id.data_cloud_restore).performClick()
        AppTestSupport.idle()
        // The cloud restore asks for the same confirmation as the file restore.
        clickInDialog(main.getString(R.string.settings_sync_title).replace("…", ""))
        waitFor { level("朋友") == 3 }

        // Deleting the account must sign out, remove the stored backup, drop the delete row and
        // show the signed-out subtitle.
        clickRow(main, main.getString(R.string.settings_user_account_delete))
        clickInDialog(main.getString(R.string.action_proceed))
        waitFor { FirebaseAuth.getInstance().currentUser == null }
        assertFalse(stored.exists())
        // Idles so the settings list reflects the sign-out before its rows are checked.
        AppTestSupport.idle()
        assertTrue(rows(main).none { it.text == main.getString(R.string.settings_user_account_delete) })
        assertTrue(row(main, main.getString(R.string.settings_user_account)).subtitle.endsWith(main.getString(R.string.account_signed_out)))
    }

    @Test
    fun cloudNeedsASubscriptionAndASignInAndACorruptFileChangesNothing() {
        val main = openSettings()
        clickRow(main, main.getString(R.string.settings_user_account))
        // Cancelling the sign-in returns RESULT_CANCELED with no data, and settings then shows the
        // login error text.
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null) // left the sign-in
        AppTestSupport.idle()
        assertTrue(find(main.window.decorView) { it.text == main.getString(R.string.login_error) }!!.isShown)
        signIn(main)
        var dialog = dataDialog(main)
        // Signed in but not subscribed: the cloud section is hidden and the message asks for a
        // subscription.
        assertEquals(main.getString(R.string.subscription_require_message), dialog.findViewById<TextView>(R.id.data_cloud_message).text.toString())
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.data_content_cloud).visibility)
        ShadowDialog.getLatestDialog().dismiss()

        // Clicking the account row while signed in signs out instead of starting a sign-in.
        clickRow(main, main.getString(R.string.settings_user_account)) // signs out
        assertNull(FirebaseAuth.getInstance().currentUser)
        subscribe(main)
        dialog = dataDialog(main)
        // Subscribed but signed out: a different message is shown, and the cloud section is still
        // hidden.
        assertEquals(main.getString(R.string.cloud_autosync_subscription), dialog.findViewById<TextView>(R.id.data_cloud_message).text.toString())
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.data_content_cloud).visibility)
        ShadowDialog.getLatestDialog().dismiss()

        study()
        // The JSON is cut off after a key, so parsing fails partway through.
        val corrupt = File(main.cacheDir, "corrupt.json").apply { writeText("{\"studies\": [{\"study_id\": \"朋友\", \"drawing_level\": ") }
        restoreFromFile(main, corrupt)
        // The failure shows only in the log, as a message starting with LOADING DATA ERROR.
        waitFor { ShadowLog.getLogs().any { it.msg.startsWith("LOADING DATA ERROR") } }
        AppTestSupport.idle()
        // The progress dialog must be gone and level 3 kept, so a failed parse neither leaves the
        // UI waiting nor wipes progress.
        assertNull(ProgressDialog.instance)
        assertEquals(3, level("朋友"))
    }

    @Test
    fun anEmptyFileClosesTheProgressAndChangesNothing() {
        val main = openSettings()
        study()
        // An empty file is tested apart from a corrupt one. Here the test only requires the
        // progress dialog to close and the level to stay at 3.
        val empty = File(main.cacheDir, "empty.json").apply { writeText("") }
        restoreFromFile(main, empty)
        waitFor("the progress dialog to close") { ProgressDialog.instance == null }
        assertEquals(3, level("朋友"))
    }
}
