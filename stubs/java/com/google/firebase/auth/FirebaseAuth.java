/*
 * Stand-in for Firebase Authentication (com.google.firebase:firebase-auth is not served here, and a
 * sign-in service is not rebuilt). It keeps one local user for this process, signed in on this
 * machine, with only the members the app calls.
 */
package com.google.firebase.auth;

import java.util.ArrayList;
import java.util.List;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private final List<AuthStateListener> listeners = new ArrayList<>();
    private FirebaseUser currentUser;

    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** Signs in the local user with this address; the uid is derived from it. */
    public FirebaseUser signInLocally(String email, String displayName) {
        currentUser = new FirebaseUser(Integer.toHexString(email.toLowerCase().hashCode()), email, displayName);
        notifyListeners();
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
        notifyListeners();
    }

    public void addAuthStateListener(AuthStateListener listener) {
        listeners.add(listener);
        listener.onAuthStateChanged(this);
    }

    private void notifyListeners() {
        for (AuthStateListener listener : new ArrayList<>(listeners)) {
            listener.onAuthStateChanged(this);
        }
    }
}
