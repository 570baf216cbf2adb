/*
 * Shows a feedback form with an email field, a message field and three smiley tabs, and posts it
 * to a server as JSON. The send menu item goes to sendMessage. It checks the input, saves the
 * email and opens a POST connection, then asks FeedbackClient for device details. The callback
 * builds a JsonMessage and starts a worker thread that writes the body and reads the reply. The
 * thread posts back through currentView to show success or an error. On success the host activity
 * closes after one second. The static helpers reach the fragment's views and activity through the
 * instance passed to them, and activity is only set in onCreateView.
 */
package com.calderix.cantoneseguru.ui.settings

import androidx.core.view.ViewCompat
import android.os.Bundle
import android.text.TextUtils
import android.util.Patterns
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.ApplicationController
import com.calderix.cantoneseguru.classes.CustomActivity
import com.calderix.cantoneseguru.classes.CustomFragment
import com.calderix.cantoneseguru.classes.Utils
import report.DeviceDetails
import helpers.MenuHelper
import app.FeedbackClient
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.Charset

class MessageFragment : CustomFragment() {
    private var tabLayout: TabLayout? = null
    private var toolbar: Toolbar? = null
    private var progressBar: ProgressBar? = null
    /**
     * Assigned in onCreateView. finishHostActivity and onBackClicked throw
     * UninitializedPropertyAccessException if they run before onCreateView.
     */
    lateinit var activity: CustomActivity

    companion object{
        @JvmStatic
        fun finishHostActivity(pMessageFragment: MessageFragment){
            pMessageFragment.activity.finish()
        }

        @JvmStatic
        fun showSendResult(pMessageFragment: MessageFragment){
            pMessageFragment.progressBar?.visibility = View.GONE

            if(pMessageFragment.currentView != null) { // Check if fragment was closed before
                Utils.showMessage(Utils.getLocalizedString(pMessageFragment.context, R.string.sent), R.drawable.ic_thumb_up_24dp)
            }

            // The root view is disabled for the one-second wait before the host closes.
            pMessageFragment.currentView?.isEnabled = false

            // If currentView is null, nothing is posted and the host activity stays open.
            pMessageFragment.currentView?.postDelayed({ finishHostActivity(pMessageFragment) }, 1000)
        }

        @JvmStatic
        fun onBackClicked(pMessageFragment: MessageFragment, pView: View){
            pMessageFragment.activity.onBackPressed()
        }

        /**
         * Runs as the FeedbackClient callback. The device name is preferredName(), or fallbackName
         * when that is null, or "" when both are null. The smiley is the selected tab position, so
         * the third tab gives 2, with 0 if the tab layout is missing.
         */
        private fun prepareAndSendMessage(pEmailString: String, pMessageString: String, pMessageFragment: MessageFragment, pConnection: HttpURLConnection, pTransportInfo: DeviceDetails, pEr: Exception?){
            val hUrl = pTransportInfo.preferredName() ?: pTransportInfo.fallbackName
            val androidClientData = JsonMessage(
                userMail = Utils.sanitize(pEmailString.trim().toString()),
                message = Utils.sanitize(pMessageString.trim().toString()),
                program = "cantonese",
                smiley = pMessageFragment.tabLayout?.selectedTabPosition ?: 0,
                version = ApplicationController.instance.appVersion,
                device = hUrl.orEmpty(),
                platform = "Android"
            )

            val json = Gson().toJson(androidClientData)

            pMessageFragment.progressBar?.visibility = View.VISIBLE

            // The request runs on a new thread, because Android refuses network calls on the main
            // thread.
            val runner = Runnable { sendJsonRequest(pConnection, json, pMessageFragment) }

            val thread = Thread(runner)
            thread.start()

        }

        private fun sendJsonRequest(pConnection: HttpURLConnection, pJson: String, pMessageFragment: MessageFragment){
            try {
            // Getting the output stream opens the connection. use closes the stream once the UTF-8
            // bytes are written.
            pConnection.outputStream.use { os ->
                val input = pJson.toByteArray(Charset.forName("utf-8"))
                os.write(input, 0, input.size)
            }

            // Reading the input stream waits for the server's reply. Each line is read and trimmed
            // but not kept, so only success or failure affects what happens next.
            BufferedReader(
                InputStreamReader(pConnection.inputStream, "utf-8")
            ).use { br ->
                var responseLine: String?

                while (br.readLine().also { responseLine = it } != null) {
                    responseLine = responseLine?.trim { it <= ' ' }
                }

                // Posting through the view moves the result back to the main thread. If the view
                // is gone, the result is dropped.
                pMessageFragment.currentView?.post { showSendResult(pMessageFragment) }
            }
            } catch (e: IOException) {
                // An unreachable server, or one refusing the message, is reported; the form stays.
                pMessageFragment.currentView?.post { showSendError(pMessageFragment) }
            }
        }

        @JvmStatic
        fun showSendError(pMessageFragment: MessageFragment){
            // The form is left enabled, so the user can send again after this error.
            pMessageFragment.progressBar?.visibility = View.GONE
            Utils.showMessage(Utils.getLocalizedString(pMessageFragment.context, R.string.error_network), R.drawable.ic_warning_24dp)
        }
    }

    @Deprecated("Deprecated in Java")
    public override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_message_fragment, menu)
        // The menu is styled after inflation, so the send item it holds is included.
        MenuHelper.styleMenu(menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.fragment_message, container, false)
        // Stored first, because every later lookup and the static helpers go through currentView.
        currentView = view

        // The host must be a CustomActivity, or this cast throws ClassCastException.
        activity = requireActivity() as CustomActivity
        activity.setSupportActionBar(view.findViewById<Toolbar>(R.id.toolbar))
        toolbar = view.findViewById(R.id.toolbar)
        toolbar?.title = requireContext().resources.getString(R.string.smileys)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)

        activity.title = toolbar?.title ?: ""
        toolbar?.setNavigationIcon(R.drawable.ic_keyboard_backspace_24dp)
        toolbar?.setNavigationOnClickListener { v -> onBackClicked(this, v) }
        progressBar = currentView?.findViewById(R.id.progress_send)

        // Both cards get elevation 14 on large screens and 7 otherwise.
        ViewCompat.setElevation(currentView!!.findViewById<CardView>(R.id.card_smileys)!!, if (Utils.isLargeScreen(context)) 14f else 7f)
        ViewCompat.setElevation(currentView!!.findViewById<CardView>(R.id.card_message)!!, if (Utils.isLargeScreen(context)) 14f else 7f)

        val emailField  = currentView?.findViewById<EditText>(R.id.edit_email)
        emailField?.setText(ApplicationController.instance.preferences.messageEmail, TextView.BufferType.EDITABLE)
        // With no saved email the cursor starts in the email field. Otherwise it starts in the
        // message field, since the email is already filled in.
        if(ApplicationController.instance.preferences.messageEmail.length == 0){
            emailField?.requestFocus()
        }else{
            currentView?.findViewById<TextView>(R.id.edit_message)?.requestFocus()
        }
        setTabLayout()
        // Without this call onCreateOptionsMenu is never invoked, and the send item does not
        // appear.
        setHasOptionsMenu(true)
        return view
    }

    @Deprecated("Deprecated in Java")
    public override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_send -> {
                sendMessage(currentView?.findViewById<EditText>(R.id.edit_email)?.text.toString(),currentView?.findViewById<EditText>(R.id.edit_message)?.text.toString())
            }
        }
        // Every item is reported as handled, including ones not matched above.
        return true
    }

    private fun sendMessage(pEmailString: String, pMessageString: String) {
        // The raw email length is checked, so a whitespace-only email gets past here and is
        // rejected by the pattern on the trimmed value.
        if (pEmailString.length > 0 && pMessageString.isNotBlank()){
            val mEmail = pEmailString.trim().toString()
            if(TextUtils.isEmpty(mEmail) || !Patterns.EMAIL_ADDRESS.matcher(mEmail).matches()){
                currentView?.let { Utils.showMessage(Utils.getLocalizedString(context, R.string.invalid_email), R.drawable.ic_warning_24dp) }
                return
            }

            // Save client email for future use
            val instance = ApplicationController.instance
            // The untrimmed text is saved, and it is saved before sending, so it is kept even if
            // the send fails.
            instance.preferences.messageEmail = pEmailString
            instance.preferences.save()

            // Prepare and send json to server
            val mUrl = URL(ApplicationController.instance.preferences.messageServiceUrl)
            val connection = mUrl.openConnection() as HttpURLConnection
            connection.requestMethod = "POST"
            connection.setRequestProperty("Content-Type", "text/plain")
            connection.setRequestProperty("Accept", "application/json")
            connection.doOutput = true
            FeedbackClient(activity.applicationContext).request { info, error ->
                prepareAndSendMessage(pEmailString, pMessageString, this, connection, info, error)
            }

        } else {
            // Reached when the email is empty or the message is blank.
            Utils.showMessage(Utils.getLocalizedString(context, R.string.empty_text), R.drawable.ic_warning_24dp)
        }
    }

    /**
     * Three tabs are added in order, so their positions 0, 1 and 2 become the smiley value sent in
     * prepareAndSendMessage.
     */
    private fun setTabLayout() {
        tabLayout = currentView?.findViewById(R.id.tab_layout)
        val tabHappy = tabLayout?.newTab()
        tabLayout?.addTab(tabHappy!!)
        tabHappy?.setText("\uD83D\uDE42")
        val tabNeutral = tabLayout?.newTab()
        tabLayout?.addTab(tabNeutral!!)
        tabNeutral?.setText("\uD83D\uDE10")
        val tabSad = tabLayout?.newTab()
        tabLayout?.addTab(tabSad!!)
        tabSad?.setText("\uD83D\uDE41")
    }
}
