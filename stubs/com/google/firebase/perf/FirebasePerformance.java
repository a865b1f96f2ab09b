/*
 * Stand-in for Firebase Performance (the served 22.x needs firebase-common 22 and appcompat 1.7,
 * newer than aapt v1 links): it makes traces that time themselves and sends nothing.
 */
package com.google.firebase.perf;

import com.google.firebase.perf.metrics.Trace;

public final class FirebasePerformance {
    private static final FirebasePerformance INSTANCE = new FirebasePerformance();

    public static FirebasePerformance getInstance() {
        return INSTANCE;
    }

    public Trace newTrace(String name) {
        return new Trace(name);
    }
}
