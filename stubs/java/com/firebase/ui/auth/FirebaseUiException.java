/*
 * Stand-in for FirebaseUI Auth's error (see AuthUI), with its code (ErrorCodes: 1 = no network).
 */
package com.firebase.ui.auth;

public class FirebaseUiException extends Exception {
    private final int errorCode;

    public FirebaseUiException(int code) {
        super("FirebaseUI error " + code);
        this.errorCode = code;
    }

    public final int getErrorCode() {
        return errorCode;
    }
}
