/*
 * A TrackingSink whose constructor takes a Crashlytics instance, and whose class body declares no
 * members.
 */
package app.analytics.events;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.analytics.api.TrackingSink;

public final class CrashReporter implements TrackingSink {
    public CrashReporter(FirebaseCrashlytics crashlytics) {
    }
}
