/*
 * Wraps a Firebase Performance trace and times it independently with System.nanoTime. It prints
 * the trace name, the elapsed seconds and the trace attributes to standard output. The calls are
 * meant to be made in the order start, stop, finish, because finish prints the duration that stop
 * stored.
 */
package app.billing;

import com.google.firebase.perf.metrics.Trace;

import app.core.services.SettingsMarker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import kotlin.collections.CollectionsKt;

public final class TraceLogger implements SettingsMarker {
    /**
     * Holds the nanoTime value taken at start. It is meaningful only as a difference from a later
     * reading.
     */
    public long startNanos;
    /**
     * This field stays 0 until stop runs, so calling finish without stop prints 0.0 sec.
     */
    public long durationNanos;

    @Override
    public void start() {
        // The local start time is taken before the Firebase trace starts, so the local timing also
        // includes the trace's own start call.
        startNanos = System.nanoTime();
        trace.start();
    }

    @Override
    public void stop() {
        // For example, a start at 2,000,000,000 ns and a stop at 3,500,000,000 ns store a duration
        // of 1,500,000,000 ns.
        durationNanos = System.nanoTime() - startNanos;
        trace.stop();
    }

    /**
     * Logs the trace once stop has timed it.
     */
    @Override
    public void finish() {
        log("finished");
    }

    public void log(String description) {
        // The attributes are read from the Firebase trace when logging happens, so any attributes
        // added before the call are included.
        Map<String, String> attributes = this.trace.getAttributes();
        Collection<String> entries = new ArrayList<>(attributes.size());
        for (Map.Entry<String, String> entry : attributes.entrySet()) {
            // Each attribute becomes a key=value string, for example screen=editor.
            entries.add(entry.getKey() + "=" + entry.getValue());
        }
        // The duration is divided by 1e9 as a float, so 1,500,000,000 ns prints as 1.5 sec. A
        // limit of -1 joins every attribute with commas and never truncates, so the output looks
        // like {a=1,b=2}, or {} when there are no attributes.
        System.out.println("PerformanceTrace - " + this.traceName + " [" + ((float)durationNanos / 1E+09F) + " sec] " + description + " {" + CollectionsKt.joinToString(entries, ",", "", "", -1, "...", null) + '}');
    }

    public TraceLogger(String name, Trace trace) {
        traceName = name;
        this.trace = trace;
    }

    public final String traceName;
    public final Trace trace;
}
