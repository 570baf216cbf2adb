/*
 * Stand-in for Firebase Performance Monitoring's URL instrumentation (a monitoring service). The
 * served firebase-perf 22.0.5 runs only on Firebase's own runtime (components, installations,
 * remote config, data transport), which is not served, so its instrument() fails at its first use.
 * This one records nothing: it hands the connection back as it was given, with only the member the
 * app calls. Compiled after the library's classes are unpacked, it takes the library class's place.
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
