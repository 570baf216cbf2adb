/*
 * Stand-in for Firebase Cloud Storage's object metadata (see FirebaseStorage).
 */
package com.google.firebase.storage;

public class StorageMetadata {
    private final long updatedTimeMillis;

    StorageMetadata(long updatedTimeMillis) {
        this.updatedTimeMillis = updatedTimeMillis;
    }

    /** When the object was last written, in milliseconds since the epoch. */
    public long getUpdatedTimeMillis() {
        return updatedTimeMillis;
    }
}
