/*
 * Holds the argument checks for xb. Each static aim wraps an aih, aig or ain checker, given a
 * label where the constructor takes one, and each instance method runs the checks for its
 * arguments. Some methods check only part of their input. a(Location) and a(boolean) check
 * nothing, and the Context-plus-flag methods check only the context. c(key, value) checks only the
 * key, and both deferred deeplink listener kinds share one check.
 */
package com.yandex.metrica.impl.ob;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Location;

import com.yandex.metrica.AppMetricaDeviceIDListener;
import com.yandex.metrica.DeferredDeeplinkListener;
import com.yandex.metrica.DeferredDeeplinkParametersListener;
import com.yandex.metrica.ReporterConfig;
import com.yandex.metrica.YandexMetricaConfig;

public class xd extends xf {

    public static final aim<YandexMetricaConfig> h =
            new aii(new aih("Config"));

    /**
     * The native crash text goes through aig, as do the deeplink and referral checks below; the
     * other labels use aih.
     */
    public static final aim<String> i =
            new aii(new aig("Native crash"));

    public static final aim<Activity> j =
            new aii(new aih("Activity"));

    public static final aim<Application> k =
            new aii(new aih("Application"));

    public static final aim<Context> l =
            new aii(new aih("Context"));

    /**
     * Typed Object so that both DeferredDeeplinkListener and DeferredDeeplinkParametersListener
     * can go through this one check.
     */
    public static final aim<Object> m =
            new aii(new aih("Deeplink listener"));

    public static final aim<AppMetricaDeviceIDListener> n =
            new aii(new aih("DeviceID listener"));

    public static final aim<ReporterConfig> o =
            new aii(new aih("Reporter Config"));

    public static final aim<String> p =
            new aii(new aig("Deeplink"));

    public static final aim<String> q =
            new aii(new aig("Referral url"));

    /**
     * Checks the api key in a(Context, String) and has no label argument.
     */
    public static final aim<String> r =
            new aii(new ain());

    /**
     * Used by c(key, value) on the key only.
     */
    public static final aim<String> s =
            new aii(new aih("Key"));

    public void a(Activity activity) {
        xd.j.a(activity);
    }

    public void a(Application application) {
        xd.k.a(application);
    }

    public void a(Context context, ReporterConfig config) {
        xd.l.a(context);
        xd.o.a(config);
    }

    public void a(Context context, YandexMetricaConfig config) {
        xd.l.a(context);
        xd.h.a(config);
    }

    public void a(final Context context, final String key) {
        xd.l.a(context);
        xd.r.a(key);
    }

    /**
     * Only the context is checked here; the flag is accepted as is, and b(Context, boolean) works
     * the same way.
     */
    public void a(Context context, boolean enabled) {
        xd.l.a(context);
    }

    /**
     * Performs no check, so a null location passes.
     */
    public void a(Location location) {
    }

    public void a(AppMetricaDeviceIDListener listener) {
        xd.n.a(listener);
    }

    public void a(DeferredDeeplinkListener listener) {
        xd.m.a(listener);
    }

    public void a(DeferredDeeplinkParametersListener listener) {
        xd.m.a(listener);
    }

    public void a(String nativeCrash) {
        xd.i.a(nativeCrash);
    }

    public void a(boolean enabled) {
    }

    public void b(Context context, boolean enabled) {
        xd.l.a(context);
    }

    public void b(String deeplink) {
        xd.p.a(deeplink);
    }

    public void c(String referralUrl) {
        xd.q.a(referralUrl);
    }

    public void c(String key, String value) {
        xd.s.a(key);
    }
}
