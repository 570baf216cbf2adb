/*
 * Stand-in for FirebaseUI Auth's sign-in result (see AuthUI).
 */
package com.firebase.ui.auth.data.model;

import com.firebase.ui.auth.IdpResponse;

public class FirebaseAuthUIAuthenticationResult {
    private final Integer resultCode;
    private final IdpResponse idpResponse;

    public FirebaseAuthUIAuthenticationResult(Integer resultCode, IdpResponse idpResponse) {
        this.resultCode = resultCode;
        this.idpResponse = idpResponse;
    }

    public Integer getResultCode() {
        return resultCode;
    }

    /** Null when the user left the sign-in screen. */
    public IdpResponse getIdpResponse() {
        return idpResponse;
    }
}
