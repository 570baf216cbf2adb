/*
 * Stand-in for Firebase Authentication's invalid-user error (see FirebaseAuth).
 */
package com.google.firebase.auth;

public class FirebaseAuthInvalidUserException extends Exception {
    private final String errorCode;

    public FirebaseAuthInvalidUserException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
