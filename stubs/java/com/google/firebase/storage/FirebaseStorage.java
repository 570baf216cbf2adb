/*
 * Stand-in for Firebase Cloud Storage (com.google.firebase:firebase-storage is not served here). It
 * keeps the uploaded objects as files of this machine, under the app's files directory
 * (files/firebase_storage/<path>), and gives them back; only the members the app calls exist.
 */
package com.google.firebase.storage;

import android.content.Context;

import java.io.File;

public class FirebaseStorage {
    private static FirebaseStorage instance;
    private final File root;

    private FirebaseStorage(File root) {
        this.root = root;
    }

    /** The storage of the running application, rooted in its files directory. */
    public static synchronized FirebaseStorage getInstance() {
        File filesDir = currentApplication().getFilesDir();
        if (instance == null || !instance.root.getParentFile().equals(filesDir)) {
            instance = new FirebaseStorage(new File(filesDir, "firebase_storage"));
        }
        return instance;
    }

    /** The root of the bucket. */
    public StorageReference getReference() {
        return new StorageReference(this, "");
    }

    File fileFor(String path) {
        return new File(root, path);
    }

    // The real library takes its context from FirebaseApp; this one asks the process for its
    // Application, as the platform keeps it.
    private static Context currentApplication() {
        try {
            Object application = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (application == null) {
                throw new IllegalStateException("No application is running");
            }
            return (Context) application;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No application is running", e);
        }
    }
}
