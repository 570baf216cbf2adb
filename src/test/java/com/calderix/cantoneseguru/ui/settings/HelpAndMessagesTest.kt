/*
 * Checks the help screen's helpful votes, the contact mail and the message form against a local
 * FeedbackServer that records what it receives. Each test points a preference URL at that server
 * and opens the screen from its settings row, building the activity from the intent MainActivity
 * started. It then inspects server.received, the toasts or the dialogs. The server is created with
 * each test instance and stopped after each test; one test stops it early to force a network
 * error.
 */
package com.calderix.cantoneseguru.ui.settings

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.calderix.cantoneseguru.AppTestSupport.waitFor
import com.calderix.cantoneseguru.MainActivity
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.ApplicationController
import com.calderix.cantoneseguru.ui.settings.SettingsTestSupport.clickRow
import com.calderix.cantoneseguru.ui.settings.SettingsTestSupport.dialogShows
import com.calderix.cantoneseguru.ui.settings.SettingsTestSupport.openSettings
import com.google.android.material.tabs.TabLayout
import feedback.FeedbackServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HelpAndMessagesTest {
    /**
     * Created with the test instance, so each test gets its own server, which stop() ends after
     * the test.
     */
    private val server = FeedbackServer.start(0)
    private val settings get() = ApplicationController.instance.preferences

    @After
    fun stop() = server.stop()

    private fun openHelp(main: MainActivity): HelpActivity {
        clickRow(main, main.getString(R.string.settings_help))
        // Settings only starts the intent and Robolectric does not launch it, so the activity is
        // built from that intent.
        return Robolectric.buildActivity(HelpActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    }

    private fun openMessages(main: MainActivity): MessageActivity {
        clickRow(main, main.getString(R.string.settings_message))
        return Robolectric.buildActivity(MessageActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    }

    private fun send(form: MessageActivity, email: String, message: String) {
        form.findViewById<EditText>(R.id.edit_email).setText(email)
        form.findViewById<EditText>(R.id.edit_message).setText(message)
        // Sends through the menu action, as a toolbar tap would.
        shadowOf(form).clickMenuItem(R.id.action_send)
    }

    @Test
    fun helpfulVoteReachesTheServerAndContactOpensAMail() {
        val main = openSettings()
        // Set after settings open and before the help screen, so the vote goes to the local
        // server.
        settings.feedbackServiceUrl = server.feedbackUrl()
        val help = openHelp(main)
        // The selected tab's title goes into the vote text asserted below.
        val tab = help.findViewById<TabLayout>(R.id.tabs).let { it.getTabAt(it.selectedTabPosition)!!.text }
        help.findViewById<View>(R.id.helpful_yes).performClick()
        waitFor { dialogShows(help.getString(R.string.mail_sent)) }
        val vote = server.received.single()
        assertEquals(FeedbackServer.FEEDBACK_PATH, vote.path)
        // A yes vote produces the message "Aide - <tab> : utile", with smiley 0 and program
        // cantonese.
        assertEquals("Aide - $tab : utile", vote.message["message"].asString)
        assertEquals(0, vote.message["smiley"].asInt)
        assertEquals("cantonese", vote.message["program"].asString)

        clickRow(main, main.getString(R.string.settings_contact))
        var chooser: Intent? = null
        // The contact row starts a chooser whose EXTRA_INTENT is the mail intent. It is polled for
        // because it does not start at once.
        waitFor { chooser = shadowOf(main).nextStartedActivity; chooser != null }
        val mail = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:", mail.dataString)
        assertEquals("contact@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        // The mail body carries the app's name and version.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Cantonese Guru " + ApplicationController.instance.appVersion))
    }

    @Test
    fun messageFormPostsTheMessage() {
        val main = openSettings()
        settings.messageServiceUrl = server.messageUrl()
        val form = openMessages(main)
        // Tab 2 is selected and the smiley sent is 2, so that field follows the tab index.
        form.findViewById<TabLayout>(R.id.tab_layout).let { it.selectTab(it.getTabAt(2)) }
        // The surrounding spaces must be trimmed before sending, as the message assert shows.
        send(form, "amy@mail.example", "  Love the tone drills ")
        waitFor { ShadowToast.getTextOfLatestToast() == form.getString(R.string.sent) }
        val message = server.received.single()
        assertEquals(FeedbackServer.MESSAGE_PATH, message.path)
        assertEquals("Love the tone drills", message.message["message"].asString)
        assertEquals("amy@mail.example", message.message["user_mail"].asString)
        assertEquals(2, message.message["smiley"].asInt)
        // A successful send stores the email in preferences.
        assertEquals("amy@mail.example", settings.messageEmail)
        // The form does not close right away; one second of main-looper time is enough for it to
        // finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(form.isFinishing)
    }

    @Test
    fun emptyInvalidAndUnsentMessagesAreRefused() {
        val main = openSettings()
        settings.messageServiceUrl = server.messageUrl()
        settings.feedbackServiceUrl = server.feedbackUrl()
        val form = openMessages(main)
        // Validation happens before any network call. Empty text, a bad email and whitespace-only
        // text each give a toast, and nothing reaches the server.
        send(form, "amy@mail.example", "")
        assertEquals(form.getString(R.string.empty_text), ShadowToast.getTextOfLatestToast())
        send(form, "amy", "Hello")
        assertEquals(form.getString(R.string.invalid_email), ShadowToast.getTextOfLatestToast())
        send(form, "amy@mail.example", "   ")
        assertEquals(form.getString(R.string.empty_text), ShadowToast.getTextOfLatestToast())
        assertTrue(server.received.isEmpty())

        // With the server stopped, sending fails with a network error toast, the progress view
        // hides and the form stays open.
        server.stop()
        // Clears earlier toasts so the wait below only matches one raised by this send.
        ShadowToast.reset()
        send(form, "amy@mail.example", "Hello")
        waitFor { ShadowToast.getTextOfLatestToast() == form.getString(R.string.error_network) }
        assertEquals(View.GONE, form.findViewById<View>(R.id.progress_send).visibility)
        assertFalse(form.isFinishing)

        val help = openHelp(main)
        // A no vote also reports the network error, but in a dialog rather than a toast.
        help.findViewById<View>(R.id.helpful_no).performClick()
        waitFor { dialogShows(help.getString(R.string.error_network)) }
    }
}
