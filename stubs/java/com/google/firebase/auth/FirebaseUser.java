/*
 * Stand-in for Firebase Authentication's user (see FirebaseAuth): the local user of this machine.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {
    private final String uid;
    private final String email;
    private final String displayName;

    FirebaseUser(String uid, String email, String displayName) {
        this.uid = uid;
        this.email = email;
        this.displayName = displayName;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    /** Deletes this account: the local user is gone and nobody is signed in. */
    public Task<Void> delete() {
        if (FirebaseAuth.getInstance().getCurrentUser() == this) {
            FirebaseAuth.getInstance().signOut();
        }
        return Tasks.forResult(null);
    }

    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        return Tasks.forResult(new GetTokenResult("local-" + uid));
    }
}
