/*
 * Runs periodic gauge collection for one session at a time and sends what is collected. zza(q_2,
 * q0) picks CPU and memory rates from zzcz for the background or foreground state. It hands them
 * to the collectors in zzdq and zzdr and schedules a repeating task on zzdp that drains both
 * collectors' sample queues into one z0 tagged with the session id. zzdv and zzdu record the
 * session and state being collected; zzax clears them, cancels the work and schedules one last
 * drain. Every message, including the metadata built by zzb, goes through zzc, which queues it in
 * zzdx until c.e() yields a sender; zzb only sends after zze has set zzdt.
 */
package com.google.firebase.perf.internal;

import android.content.Context;

import androidx.annotation.Keep;

import g.k.a.e.i.f.g0;
import g.k.a.e.i.f.m0;
import g.k.a.e.i.f.o_2;
import g.k.a.e.i.f.q0;
import g.k.a.e.i.f.r0;
import g.k.a.e.i.f.s_2;
import g.k.a.e.i.f.v0;
import g.k.a.e.i.f.y2;
import g.k.a.e.i.f.z0;
import g.k.c.w.b.c;
import g.k.c.w.b.g_2;
import g.k.c.w.b.p_2;
import g.k.c.w.b.q_2;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

@Keep
public class GaugeManager {

    /**
     * Created eagerly when the class loads; zzaw hands out this same instance, which
     * SessionManager uses.
     */
    public static GaugeManager zzdo = new GaugeManager();

    public final o_2 zzdq;
    public final s_2 zzdr;
    public final FeatureControl zzcz;
    /**
     * Messages waiting for a sender, drained in arrival order by zzc; a concurrent queue because
     * zzc runs both on the zzdp thread and on callers of zzb.
     */
    public final ConcurrentLinkedQueue<a> zzdx = new ConcurrentLinkedQueue<>();

    /**
     * With the default single-thread executor, the periodic drain and the final drain scheduled by
     * zzax never run at the same time.
     */
    public final ScheduledExecutorService zzdp;
    public c zzds;
    public p_2 zzdt;

    /**
     * Id of the session being collected, or null when nothing runs; zza(q_2, q0) and zzax test it
     * to decide whether there is a collection to stop.
     */
    public String zzdv = null;
    public q0 zzdu = q0.APPLICATION_PROCESS_STATE_UNKNOWN;

    public ScheduledFuture zzdw = null;

    /**
     * Gauge request kept until an instance of {@link c} is available to send it.
     */
    public final class a {
        /**
         * Message and process state passed together to g_2 when the queued entry is finally sent.
         */
        public final z0 a;
        public final q0 b;

        public a(z0 applicationInfo, q0 appState) {
            this.a = applicationInfo;
            this.b = appState;
        }
    }

    public static synchronized GaugeManager zzaw() {
        return zzdo;
    }

    public GaugeManager() {
        this(
                Executors.newSingleThreadScheduledExecutor(),
                null,
                FeatureControl.zzaf(),
                null,
                // Lazily creates the shared CPU collector.
                o_2.h != null ? o_2.h : (o_2.h = new o_2()),
                s_2.f_3);
    }

    /**
     * zzds and zzdt always start null here; zzds is filled lazily by zzc and zzdt by zze.
     */
    public GaugeManager(
            ScheduledExecutorService executor,
            c firebaseApp,
            FeatureControl featureControl,
            p_2 deviceInfo,
            o_2 cpuGaugeCollector,
            s_2 memoryGaugeCollector) {

        this.zzdp = executor;
        this.zzds = null;
        this.zzcz = featureControl;
        this.zzdt = null;
        this.zzdq = cpuGaugeCollector;
        this.zzdr = memoryGaugeCollector;
    }

    /**
     * Must run before zzb can send metadata; until then zzb returns false.
     */
    public final void zze(Context appContext) {
        this.zzdt = new p_2(appContext);
    }

    /**
     * Starts gauge collection for perfSession in the given state, first stopping any collection
     * still marked in zzdv so only one repeating drain is tracked.
     */
    public final void zza(q_2 perfSession, q0 applicationProcessState) {
        if (zzdv != null) {
            // Stop the collection still running for the previous session first.
            zzax();
        }

        final g0 perfSessions = perfSession.c;

        long cpuMetricCollectionRate = -1L;
        // Only BACKGROUND and FOREGROUND have rates; any other state, such as
        // APPLICATION_PROCESS_STATE_UNKNOWN, keeps -1 and nothing starts.
        switch (applicationProcessState) {
            case BACKGROUND:
                cpuMetricCollectionRate = zzcz.zzam();
                break;
            case FOREGROUND:
                cpuMetricCollectionRate = zzcz.zzak();
        }

        // Zero or negative rates other than -1 mean off; for example 0 becomes -1, so that
        // collector is not started.
        if (cpuMetricCollectionRate != -1 && cpuMetricCollectionRate <= 0) {
            cpuMetricCollectionRate = -1;
        }

        // Start collecting CPU data if the feature is enabled and a valid rate is set.
        boolean cpuMetricStarted = false;
        if (zzcz.zzah()) {
            if (cpuMetricCollectionRate == -1L) {
                cpuMetricStarted = false;
            } else {
                // Reschedule the CPU collector unless it already runs at this rate.
                long cpuCollectorValue = zzdq.d;
                // The collector is only called when its field d is neither -1 nor 0;
                // cpuMetricStarted still becomes true below when this check skips the calls.
                if (cpuCollectorValue != -1L && cpuCollectorValue != 0L && cpuMetricCollectionRate > 0L) {
                    // A non-null a_5 means a task is already scheduled; it is stopped and
                    // restarted only when its rate c differs, so an unchanged rate keeps the
                    // running task.
                    if (zzdq.a_5 != null) {
                        if (zzdq.c != cpuMetricCollectionRate) {
                            zzdq.a();
                            zzdq.a(cpuMetricCollectionRate, perfSessions);
                        }
                    } else {
                        zzdq.a(cpuMetricCollectionRate, perfSessions);
                    }
                }
                cpuMetricStarted = true;
            }
        }

        long memoryMetricCollectionRate = -1L;
        switch (applicationProcessState) {
            case BACKGROUND:
                memoryMetricCollectionRate = zzcz.zzan();
                break;
            case FOREGROUND:
                memoryMetricCollectionRate = zzcz.zzal();
        }

        if (memoryMetricCollectionRate != -1 && memoryMetricCollectionRate <= 0) {
            memoryMetricCollectionRate = -1;
        }

        // Start collecting memory data if the feature is enabled and a valid rate is set.
        boolean memoryMetricStarted = false;
        if (zzcz.zzai()) {
            if (memoryMetricCollectionRate == -1L) {
                memoryMetricStarted = false;
            } else {
                // The memory collector is called on every valid rate, with no check for a running
                // task.
                zzdr.a(memoryMetricCollectionRate, perfSessions);
                memoryMetricStarted = true;
            }
        }

        // Schedule the task that sends gauge data only if at least one collector was started.
        if (memoryMetricStarted || cpuMetricStarted) {
            long collectionFrequency;

            // Uses the smaller of the started rates; CPU 100 and memory 200 give 100, while memory
            // alone at 300 gives 300.
            if (cpuMetricStarted) {
                if (memoryMetricStarted) {
                    collectionFrequency = Math.min(cpuMetricCollectionRate, memoryMetricCollectionRate);
                } else {
                    collectionFrequency = cpuMetricCollectionRate;
                }
            } else {
                collectionFrequency = memoryMetricCollectionRate;
            }

            // If the collection frequency is invalid, do not schedule the task.
            if (collectionFrequency == -1) {
                return;
            }

            // Set only when at least one collector started, so zzax does nothing after a call that
            // started none.
            zzdv = perfSession.a;
            zzdu = applicationProcessState;
            // Copied to a final local so the lambda keeps tagging samples with this session id
            // after zzdv changes.
            final String sessionId = zzdv;
            // Both the initial delay and the period are the collection frequency (ms) * 20.
            try {
                // With a frequency of 100, the first drain runs after 2000 ms and then one runs
                // every 2000 ms.
                zzdw =
                        zzdp.scheduleAtFixedRate(
                                () -> zza(sessionId, applicationProcessState),
                                collectionFrequency * 20,
                                collectionFrequency * 20,
                                TimeUnit.MILLISECONDS);
            } catch (RejectedExecutionException e) {
                String valueOf = String.valueOf(e.getMessage());
                if (valueOf.length() != 0) {
                    "Unable to start collecting Gauges: ".concat(valueOf);
                } else {
                    new String("Unable to start collecting Gauges: ");
                }
            }
        }
    }

    /**
     * Stops collection for the session in zzdv and does nothing when none is marked.
     */
    public final void zzax() {
        if (zzdv == null) {
            return;
        }

        // Captured before zzdv and zzdu are reset at the end, so the final drain still tags its
        // samples with the stopped session.
        final String sessionId = zzdv;
        final q0 appState = zzdu;

        // Stop the CPU collector.
        ScheduledFuture cpuTask = zzdq.a_5;
        if (cpuTask != null) {
            // cancel(false) lets a run already in progress finish; clearing a_5 and setting c to
            // -1 lets zza(q_2, q0) schedule afresh at any rate.
            cpuTask.cancel(false);
            zzdq.a_5 = null;
            zzdq.c = -1L;
        }

        // Stop the memory collector.
        ScheduledFuture memoryTask = zzdr.d;
        if (memoryTask != null) {
            memoryTask.cancel(false);
            zzdr.d = null;
            zzdr.e = -1L;
        }

        // Cancel this task only when memory and cpu data collection tasks are cancelled.
        if (zzdw != null) {
            zzdw.cancel(false);
        }

        // Send the remaining samples shortly after stopping.
        zzdp.schedule(() -> zza(sessionId, appState), 20, TimeUnit.MILLISECONDS);

        // Marks no collection as active, so the next zza(q_2, q0) skips its call to zzax.
        zzdv = null;
        zzdu = q0.APPLICATION_PROCESS_STATE_UNKNOWN;
    }

    /**
     * Sends one metadata message for sessionId filled from zzdt, returning true; returns false and
     * sends nothing when zze was never called.
     */
    public final boolean zzb(String sessionId, q0 appState) {
        if (zzdt == null) {
            return false;
        }

        y2.a gaugeMetadata = (z0.a) z0.zzjz.i();
        gaugeMetadata.g();
        z0.a((z0) gaugeMetadata.b, sessionId);

        y2.a gaugeMetadataManager = (v0.a) v0.zzjt.i();
        String deviceInfoString = zzdt.d;
        gaugeMetadataManager.g();
        v0.a((v0) gaugeMetadataManager.b, deviceInfoString);

        int androidAppInfoInt = zzdt.c();
        gaugeMetadataManager.g();
        v0 infoWithAppInfoInt = (v0) gaugeMetadataManager.b;
        // Each value is stored with its own bit in zzif: 8 for zzjq, 0x10 for zzjr and 0x20 for
        // zzjs.
        infoWithAppInfoInt.zzif |= 8;
        infoWithAppInfoInt.zzjq = androidAppInfoInt;

        int bootTimeMs = zzdt.a();
        gaugeMetadataManager.g();
        v0 infoWithBootTime = (v0) gaugeMetadataManager.b;
        infoWithBootTime.zzif |= 0x10;
        infoWithBootTime.zzjr = bootTimeMs;
        int androidAppInfoInt2 = zzdt.b();
        gaugeMetadataManager.g();
        v0 infoWithAppInfoInt2 = (v0) gaugeMetadataManager.b;
        infoWithAppInfoInt2.zzif |= 0x20;
        infoWithAppInfoInt2.zzjs = androidAppInfoInt2;

        // The finished v0 is placed inside the z0 that already carries the session id, and the
        // whole message then goes through zzc.
        v0 androidAppInfo = (v0) gaugeMetadataManager.i();
        gaugeMetadata.g();
        z0.a((z0) gaugeMetadata.b, androidAppInfo);

        z0 gaugeMetadataValue = (z0) gaugeMetadata.i();
        zzc(gaugeMetadataValue, appState);
        return true;
    }

    /**
     * Sends through the instance from c.e(), fetched once and cached in zzds; while it is still
     * null the message waits in zzdx. After each send SessionManager.zzbw() runs, which may
     * replace the current session.
     */
    private final void zzc(z0 gaugeMetadata, q0 appState) {
        if (zzds == null) {
            zzds = c.e();
        }

        final c firebaseAppRef = zzds;
        // The current message goes first, then the queue in the order entries were added; poll
        // returns null once the queue is empty, which ends the loop.
        if (firebaseAppRef != null) {
            firebaseAppRef.a_5.execute(new g_2(firebaseAppRef, gaugeMetadata, appState));
            SessionManager.zzbu().zzbw();
            // Send the requests queued while no sender was available.
            for (a pending = zzdx.poll(); pending != null; pending = zzdx.poll()) {
                zzds.a_5.execute(new g_2(zzds, pending.a, pending.b));
                SessionManager.zzbu().zzbw();
            }
            return;
        }
        // No sender is available yet: keep the request for a later call.
        zzdx.add(new a(gaugeMetadata, appState));
    }

    /**
     * Moves every queued sample out of both collectors into one z0, so each sample is sent once,
     * then tags it with sessionId and sends it through zzc; an empty drain still sends a message
     * carrying only the id.
     */
    private final void zza(String sessionId, q0 appState) {
        // Send the gauge data & clear the collectors.
        y2.a gaugeMetricBuilder = (z0.a) z0.zzjz.i();
        while (!zzdq.f.isEmpty()) {
            r0 nextSample = zzdq.f.poll();
            gaugeMetricBuilder.g();
            z0.a((z0) gaugeMetricBuilder.b, nextSample);
        }

        while (!zzdr.b.isEmpty()) {
            m0 nextSample = zzdr.b.poll();
            gaugeMetricBuilder.g();
            z0.a((z0) gaugeMetricBuilder.b, nextSample);
        }

        // Set the session id on the gauge object.
        gaugeMetricBuilder.g();
        z0.a((z0) gaugeMetricBuilder.b, sessionId);

        z0 gaugeMetric = (z0) gaugeMetricBuilder.i();
        zzc(gaugeMetric, appState);
    }

    /**
     * Passes perfSession to each collector whose feature flag is on, regardless of process state
     * or rates.
     */
    public final void zzj(g0 perfSession) {
        boolean cpuMetricStarted = zzcz.zzah();
        boolean memoryMetricStarted = zzcz.zzai();
        final o_2 cpuCollector = zzdq;
        final s_2 memoryCollector = zzdr;
        // Record the sample of the metric collection according to the configuration.
        if (cpuMetricStarted) {
            cpuCollector.a(perfSession);
        }
        if (memoryMetricStarted) {
            memoryCollector.a(perfSession);
        }
    }
}
