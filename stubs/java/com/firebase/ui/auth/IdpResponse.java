/*
 * Stand-in for FirebaseUI Auth's sign-in response (see AuthUI): the signed-in address, or the
 * error that stopped the sign-in.
 */
package com.firebase.ui.auth;

import android.content.Intent;

public class IdpResponse {
    static final String EXTRA_EMAIL = "extra_idp_response_email";
    static final String EXTRA_ERROR_CODE = "extra_idp_response_error_code";

    private final String email;
    private final FirebaseUiException error;

    private IdpResponse(String email, FirebaseUiException error) {
        this.email = email;
        this.error = error;
    }

    /** The response a sign-in screen put in its result, or null when it gave none. */
    public static IdpResponse fromResultIntent(Intent resultIntent) {
        if (resultIntent == null) {
            return null;
        }
        if (resultIntent.hasExtra(EXTRA_ERROR_CODE)) {
            return new IdpResponse(null, new FirebaseUiException(resultIntent.getIntExtra(EXTRA_ERROR_CODE, 0)));
        }
        if (resultIntent.hasExtra(EXTRA_EMAIL)) {
            return new IdpResponse(resultIntent.getStringExtra(EXTRA_EMAIL), null);
        }
        return null;
    }

    public FirebaseUiException getError() {
        return error;
    }
}
