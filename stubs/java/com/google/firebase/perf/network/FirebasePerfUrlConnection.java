/*
 * Stand-in for Firebase Performance Monitoring's URL instrumentation (a monitoring service). The
 * served firebase-perf 22.0.5 needs Firebase's runtime and a configured Firebase project
 * (FirebaseApp), which can't run here, so its instrument() fails at its first use. This one records
 * nothing: it hands the connection back as it was given, with only the member the app calls.
 */
package com.google.firebase.perf.network;

import java.io.IOException;

public class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {
    }

    /** The connection itself, unmonitored. */
    public static Object instrument(Object connection) throws IOException {
        return connection;
    }
}
