/*
 * Creates Firebase Performance traces by name and wraps each one in a TraceLogger. The trace is
 * returned unstarted, so the caller drives it through start, stop and finish.
 */
package app.billing;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

import app.core.services.SettingsMarker;
import app.core.services.ToolMarker;

public final class PerformanceTraceFactory implements ToolMarker {
    @Override
    public SettingsMarker newTrace(String traceName) {
        // The Firebase trace is only created here. It starts recording when the wrapper's start is
        // called.
        Trace localTrace = firebasePerformance.newTrace(traceName);
        return new TraceLogger(traceName, localTrace);
    }

    public PerformanceTraceFactory(FirebasePerformance firebasePerformance) {
        this.firebasePerformance = firebasePerformance;
    }

    public final FirebasePerformance firebasePerformance;
}
