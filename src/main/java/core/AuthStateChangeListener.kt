package core

import com.calderix.cantoneseguru.ui.settings.SettingsFragment
import com.google.firebase.auth.FirebaseAuth

/**
 * Runs on every Firebase sign-in state change: the settings screen, when it is open, applies the
 * account rows again for the new state.
 */
class AuthStateChangeListener : FirebaseAuth.AuthStateListener {
    override fun onAuthStateChanged(auth: FirebaseAuth) {
        SettingsFragment.instance?.setUserAccount(true)
    }
}
