package com.calderix.cantoneseguru.ui.settings

import com.firebase.ui.auth.AuthUI
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.calderix.cantoneseguru.MainActivity
import com.calderix.cantoneseguru.classes.ApplicationController
import com.calderix.cantoneseguru.classes.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeleteUserAction(
    private val fragment: SettingsFragment
): Function0<Unit> {
    public override operator fun invoke() {
        // This falls back to the main activity when the fragment is detached, and throws if
        // neither exists.
        val activity = fragment.getActivity() ?: MainActivity.instance!!
        // AuthUI signs the user out of the providers, deletes the saved credentials and then the
        // account. With no signed-in user the task fails at once, so the failure branch below
        // still handles it.
        val task: Task<Void> = AuthUI.getInstance().delete(activity)

        task.addOnCompleteListener { result ->
            if (result.isSuccessful) {
                val currentView = fragment.currentView
                // UI updates are posted to the view's thread, and they are skipped if the view is
                // gone.
                currentView?.post { restoreAccountUi(fragment) }
            } else {
                Utils.log("USER DELETE PROBLEM: " + (result.exception ?: "NULL").toString())
                val exception = result.exception
                // A stale login must be renewed before the account can be deleted
                if (exception != null && exception.toString().contains("FirebaseAuthRecentLoginRequiredException")) {
                    // Auth is reinitialised before the signed-in check below.
                    ApplicationController.instance.initAuth()
                    if (FirebaseAuth.getInstance().currentUser != null) {
                        try {
                            // launch returns at once, so this catch sees only failures to start
                            // the coroutine, not those from reauthenticate().
                            CoroutineScope(Dispatchers.Main).launch {
                                withContext(Dispatchers.Default) {
                                    fragment.reauthenticate()
                                }
                            }
                            return@addOnCompleteListener
                        } catch (e: Exception) {
                            Utils.log("FAILED REAUTHENTICATIN: $e")
                            fragment.enableUI()
                            return@addOnCompleteListener
                        }
                    }
                    fragment.enableUI()
                    return@addOnCompleteListener
                }
                // Any other failure is logged and the UI re-enabled so the user can try again.
                val exception2 = result.exception
                Utils.log("FAILED TO DELETE USER:" + (exception2?.toString() ?: "NULL EXCEPTION"))
                fragment.enableUI()
            }
        }
    }

    companion object {
        /** Re-enables the list and refreshes the account row; SettingsFragmentRunnable calls it. */
        @JvmStatic
        fun restoreAccountUi(fragment: SettingsFragment) {
            fragment.enableUI()
            fragment.setUserAccount(true)
        }
    }
}
