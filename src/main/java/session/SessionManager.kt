package session

import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog

/**
 * Shows the text-to-speech start-up dialogs over an activity: a progress dialog while the engine
 * starts, and an alert when it is not available.
 */
class SessionManager(private val activity: Activity) {
    private var progressDialog: ProgressDialog? = null

    val isProgressDialogShowing: Boolean
        get() = progressDialog?.isShowing == true

    fun showProgressDialog(message: String) {
        activity.runOnUiThread {
            if (!activity.isFinishing && progressDialog?.isShowing != true) {
                progressDialog = ProgressDialog.show(activity, "", message, true)
            }
        }
    }

    fun hideProgressDialog() {
        activity.runOnUiThread {
            progressDialog?.dismiss()
            progressDialog = null
        }
    }

    fun showAlertDialog(message: String) {
        activity.runOnUiThread {
            if (!activity.isFinishing) {
                AlertDialog.Builder(activity).setMessage(message).setPositiveButton(android.R.string.ok, null).show()
            }
        }
    }
}
