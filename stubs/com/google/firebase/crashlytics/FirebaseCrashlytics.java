/*
 * Stand-in for Firebase Crashlytics (the served 18.x+ needs firebase-common 20+ and newer AndroidX
 * than aapt v1 links): it keeps the exceptions it is given and sends nothing.
 */
package com.google.firebase.crashlytics;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public final List<Throwable> recorded = new ArrayList<>();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        recorded.add(throwable);
    }
}
