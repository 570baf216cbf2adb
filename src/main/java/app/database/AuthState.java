/*
 * Reports whether Firebase Auth has a current user, and carries a Storage upload task reference.
 */
package app.database;

import com.google.firebase.auth.FirebaseAuth;

public final class AuthState {
    public com.google.firebase.storage.UploadTask uploadTask;

    public static boolean isSignedIn() {
        return FirebaseAuth.getInstance().getCurrentUser() != null;
    }
}
