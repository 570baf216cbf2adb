package com.calderix.cantoneseguru.ui.settings

import android.text.TextUtils
import auth.ComparatorWrapper
import auth.CredentialsContinuation
import auth.UserContinuation
import authuser.BaseItem
import authuser.FirebaseUserInfo
import authuserdata.FirebaseUserData
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthInvalidUserException
import com.calderix.cantoneseguru.MainActivity
import com.calderix.cantoneseguru.classes.ApplicationController
import com.calderix.cantoneseguru.classes.Utils
import credentials.CredentialUtils
import firebaseapp.PendingCallbacks
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import providers.ProviderUtils
import java.util.Collections

class DeleteUserAction(
    private val fragment: SettingsFragment
): Function0<Unit> {
    public override operator fun invoke() {
        val authHelper: ComparatorWrapper = ComparatorWrapper.getInstance(PendingCallbacks.getInstance())
        // This falls back to the main activity when the fragment is detached, and throws if
        // neither exists.
        val activity = fragment.getActivity() ?: MainActivity.instance!!
        val user: BaseItem? = authHelper.auth.currentUser
        val task: Task<Void>

        // With no signed-in user the task fails at once, so the failure branch below still handles
        // it.
        if (user == null) {
            task = Tasks.forException(
                FirebaseAuthInvalidUserException(
                    4.toString(),
                    "No currently signed in user."
                )
            )
        } else {
            val credentials: List<Credential>
            val firebaseUserData = user as FirebaseUserData
            // A user with neither email nor phone gets an empty credential list.
            if (TextUtils.isEmpty(firebaseUserData.primaryInfo.email) && TextUtils.isEmpty(firebaseUserData.primaryInfo.phoneNumber)) {
                val noCredentials: List<Credential> = Collections.emptyList()
                credentials = noCredentials
            } else {
                val arrayList = ArrayList<Credential>()
                val providers = firebaseUserData.providerData as ArrayList<FirebaseUserInfo>
                for (userInfo in providers) {
                    // The "firebase" entry is skipped. Every other provider adds exactly one
                    // credential.
                    if ("firebase".equals(userInfo.getProviderId())) {
                        continue
                    }
                    val accountType: String? = ProviderUtils.accountTypeFor(userInfo.getProviderId())
                    // Providers without an account type are built with "pass" and no account type.
                    if (accountType == null) {
                        val credential = CredentialUtils.buildCredential(user, "pass", null)
                        if (credential == null) {
                            // A credential that cannot be built throws here and aborts the whole
                            // deletion before sign-out.
                            throw IllegalStateException("Unable to build credential")
                        }
                        arrayList.add(credential)
                    } else {
                        val credential2 = CredentialUtils.buildCredential(user, null, accountType)
                        if (credential2 == null) {
                            throw IllegalStateException("Unable to build credential")
                        }
                        arrayList.add(credential2)
                    }
                }
                credentials = arrayList
            }
            // Sign-out runs first, then the credential step, then the user step. Each continuation
            // receives the previous task.
            task = ComparatorWrapper.signOut(activity)
                .continueWithTask(CredentialsContinuation(0, activity, credentials))
                .continueWithTask(UserContinuation(user, 1))
        }

        task.addOnCompleteListener { result ->
            if (result.isSuccessful) {
                val currentView = fragment.currentView
                // UI updates are posted to the view's thread, and they are skipped if the view is
                // gone.
                currentView?.post {
                    fragment.enableUI()
                    fragment.setUserAccount(true)
                }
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
                    return@addOnCompleteListener
                }
                // Any other failure is logged and the UI re-enabled so the user can try again.
                val exception2 = result.exception
                Utils.log("FAILED TO DELETE USER:" + (exception2?.toString() ?: "NULL EXCEPTION"))
                fragment.enableUI()
            }
        }
    }
}
