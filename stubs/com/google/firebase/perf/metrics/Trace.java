/*
 * Stand-in for Firebase Performance's trace (see FirebasePerformance): it keeps its name,
 * attributes and start and stop times.
 */
package com.google.firebase.perf.metrics;

import java.util.HashMap;
import java.util.Map;

public class Trace {
    public final String name;
    public long startNanos;
    public long stopNanos;
    private final Map<String, String> attributes = new HashMap<>();

    public Trace(String name) {
        this.name = name;
    }

    public void start() {
        startNanos = System.nanoTime();
    }

    public void stop() {
        stopNanos = System.nanoTime();
    }

    public Map<String, String> getAttributes() {
        return new HashMap<>(attributes);
    }
}
