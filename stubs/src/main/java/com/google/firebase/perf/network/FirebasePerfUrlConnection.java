package com.google.firebase.perf.network;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Stand-in for Firebase Performance's URL-connection wrapper: the only firebase-perf served
 * (22.0.5) pulls appcompat 1.7, core 1.13 and Kotlin 2.0, past what this build's aapt and Kotlin
 * take. Only the two members the app calls, handing on to java.net without measuring.
 */
public class FirebasePerfUrlConnection {
    public static Object instrument(Object connection) {
        return connection;
    }

    public static InputStream openStream(URL url) throws IOException {
        return url.openStream();
    }
}
