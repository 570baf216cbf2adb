package app.database;

import com.google.firebase.auth.FirebaseAuth;

public final class AuthState {
    public com.google.firebase.storage.q_2 uploadTask;

    public static boolean isSignedIn() {
        return FirebaseAuth.getInstance().f != null;
    }
}
