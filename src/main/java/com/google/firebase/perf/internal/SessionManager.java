/*
 * Keeps the current session in zzfl and reacts to app state changes passed to zza. A foreground
 * change always replaces the session. Any other state replaces it only when zzbw finds zzfl.a()
 * true; otherwise only gauge collection is updated. Replacing goes through zzc(q0): it creates the
 * new session, notifies the weak subscribers, sends metadata through GaugeManager.zzb when the
 * session's b flag is set, and then starts or stops collection.
 */
package com.google.firebase.perf.internal;

import android.annotation.SuppressLint;

import androidx.annotation.Keep;

import g.k.a.e.i.f.q0;
import g.k.c.w.b.a;
import g.k.c.w.b.b;
import g.k.c.w.b.q_2;
import g.k.c.w.b.z;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Manages the current session, notifies its subscribers of new sessions and starts or stops
 * gauge collection through {@link GaugeManager} (see {@link GaugeManager#zza(q_2, q0)}).
 */
@Keep
public class SessionManager extends b {

    @SuppressLint("StaticFieldLeak")
    public static final SessionManager zzfj = new SessionManager();

    public final GaugeManager zzbm;
    /**
     * Subscribers are held weakly and guarded by synchronizing on the set itself in add, remove
     * and notify.
     */
    public final Set<WeakReference<z>> zzfk = new HashSet<>();
    public final a zzcy;

    public q_2 zzfl;

    public static SessionManager zzbu() {
        return zzfj;
    }

    public SessionManager(GaugeManager gaugeManager, q_2 session, a configResolver) {
        this.zzbm = gaugeManager;
        this.zzfl = session;
        this.zzcy = configResolver;
        zzap();
    }

    public SessionManager() {
        this(GaugeManager.zzaw(), q_2.c(), a.b());
    }

    public final q_2 zzbv() {
        return zzfl;
    }

    public final void zzc(WeakReference<z> sessionStateSubscriber) {
        synchronized (zzfk) {
            zzfk.add(sessionStateSubscriber);
        }
    }

    /**
     * WeakReference does not override equals, so only the same reference object earlier passed to
     * zzc is removed.
     */
    public final void zzd(WeakReference<z> sessionStateSubscriber) {
        synchronized (zzfk) {
            zzfk.remove(sessionStateSubscriber);
        }
    }

    /**
     * Also called by GaugeManager.zzc after each send; when zzfl.a() is true it replaces the
     * session, using the state held in zzcy.j.
     */
    public final boolean zzbw() {
        if (zzfl.a()) {
            zzc(zzcy.j);
            return true;
        }
        return false;
    }

    @Override
    public final void zza(q0 appState) {
        super.zza(appState);

        // Gauge collection is left unchanged while this flag is set.
        if (zzcy.d) {
            return;
        }

        if (appState == q0.FOREGROUND) {
            zzc(appState);
        } else if (!zzbw()) {
            zzd(appState);
        }
    }

    public final void zzc(q0 appState) {
        zzfl = q_2.c();

        // Notify the subscribers and drop the ones that were garbage collected.
        synchronized (zzfk) {
            for (final Iterator<WeakReference<z>> i = zzfk.iterator(); i.hasNext(); ) {
                z client = i.next().get();
                if (client != null) {
                    client.a(zzfl);
                } else {
                    i.remove();
                }
            }
        }

        // Metadata goes out only for sessions whose b flag is set; zzd below then starts
        // collection for such sessions and stops any running collection for the others.
        if (zzfl.b) {
            zzbm.zzb(zzfl.a, appState);
        }

        zzd(appState);
    }

    private final void zzd(q0 appState) {
        if (zzfl.b) {
            zzbm.zza(zzfl, appState);
        } else {
            zzbm.zzax();
        }
    }
}
