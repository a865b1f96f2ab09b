/*
 * Captures standard output while a trace from PerformanceTraceFactory is started, stopped and
 * finished, then checks the single printed line for the trace name and a nonzero elapsed time.
 */
package app.billing;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.firebase.perf.FirebasePerformance;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import app.core.services.SettingsMarker;

public class TraceLoggerTest {

    @Test
    public void aTraceLogsTheTimeBetweenStartAndStopWhenFinished() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Output is redirected to a buffer, and the finally block restores it so later tests print
        // normally.
        System.setOut(new PrintStream(printed, true));
        try {
            SettingsMarker trace = new PerformanceTraceFactory(FirebasePerformance.getInstance()).newTrace("Merge layers");
            trace.start();
            trace.stop();
            trace.finish();
        } finally {
            System.setOut(out);
        }
        String line = printed.toString().trim();
        // The number pattern also accepts scientific notation such as 1.5E-5, which a very short
        // interval can print as.
        assertTrue(line, line.matches("PerformanceTrace - Merge layers \\[[0-9.E-]+ sec] finished \\{}"));
        assertFalse(line, line.contains("[0.0 sec]"));
    }
}
