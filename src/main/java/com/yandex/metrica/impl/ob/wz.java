/*
 * Wraps the engine behind xa in a helper facade with two kinds of calls. Some run at once on the
 * calling thread after a context or event-name check, such as reading package, device, cellular or
 * locale-style info, or rebuilding a config with a new list. Others are queued on the agi executor
 * b and reach the engine through a.a() or a.a(context) only when the task runs. Calls that return
 * a Future wrap an afa whose typed a() yields null when no engine exists. Checks through d or e,
 * and the session call c.a(), always run before anything is queued.
 */
package com.yandex.metrica.impl.ob;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.yandex.metrica.IIdentifierCallback;
import com.yandex.metrica.YandexMetricaConfig;
import com.yandex.metrica.impl.interact.CellularNetworkInfo;
import com.yandex.metrica.impl.interact.DeviceInfo;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

import org.json.JSONObject;

public class wz {

    /**
     * Every engine lookup in this class goes through this accessor; several callers treat a null
     * from a() as "no engine yet".
     */
    public final xa a;
    public final agi b;
    public final wv c;
    /**
     * Checks the Context argument on the calling thread at the start of each context-taking
     * method.
     */
    public final aim<Context> d;
    public final aim<String> e;
    /**
     * Builds the rl used by g(Context); it can be replaced through the full constructor.
     */
    public final a f;

    public wz(agi executor) {
        this(executor, new xa());
    }
    /**
     * The wv session controller is built over the same stateAccessor, so it and this facade share
     * one engine state.
     */
    public wz(
            agi executor,
            xa stateAccessor) {
        this(executor, stateAccessor, new wv(stateAccessor),
                new aii(new aih("Context")),
                new aii(new aih("Event name")),
                new a());
    }

    public wz(agi executor,
              xa stateAccessor,
              wv sessionController,
              aim<Context> contextValidator,
              aim<String> eventNameValidator,
              a locationFactory) {
        this.a = stateAccessor;
        this.b = executor;
        this.c = sessionController;
        this.d = contextValidator;
        this.e = eventNameValidator;
        this.f = locationFactory;
    }

    /**
     * Copies config into a builder and sets c to a one-element immutable list, so any later add()
     * on that list would throw UnsupportedOperationException.
     */
    public YandexMetricaConfig a(YandexMetricaConfig config, String value) {
        com.yandex.metrica.r_2.b builder = com.yandex.metrica.r_2.a(config);
        builder.c = Collections.singletonList(value);
        return builder.a();
    }

    /**
     * Same as the single-value form, but the caller's list is put in c as given rather than
     * wrapped in a new list.
     */
    public YandexMetricaConfig a(YandexMetricaConfig config, List<String> values) {
        com.yandex.metrica.r_2.b builder = com.yandex.metrica.r_2.a(config);
        builder.c = values;
        return builder.a();
    }

    @Deprecated
    public Location g(Context context) {
        d.a(context);
        LocationManager systemService = null;
        try {
            systemService = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        } catch (Throwable ignored) {
        }
        return f.a(context, systemService).a();
    }

    public String f(Context context) {
        d.a(context);
        return context.getPackageName();
    }

    /**
     * The callable runs on executor b, so the Future completes with null when no engine exists
     * yet. Callers that unbox the Boolean must check for that null.
     */
    public Future<Boolean> c() {
        return b.a(new afa() {
            public Boolean a() {
                final eg engine = wz.this.a.a();
                return engine == null ? null : engine.j().b();
            }

            @Override
            public Object b() throws Exception {
                return a();
            }
        });
    }

    /**
     * Same pattern as c(), but it reads engine.j().a() as a String, which is also null when no
     * engine exists.
     */
    public Future<String> b() {
        return b.a(new afa() {
            public String a() {
                final eg engine = wz.this.a.a();
                return engine == null ? null : engine.j().a();
            }

            @Override
            public Object b() throws Exception {
                return a();
            }
        });
    }

    @Deprecated
    public String d() {
        return  a.a() != null ? a.a().i() : null;
    }

    /**
     * Gets the engine through the context-taking lookup and returns its i(). Unlike d(), it does
     * not check the result for null.
     */
    public String d(Context context) {
        d.a(context);
        return a.a(context).i();
    }

    public String e(Context context) {
        d.a(context);
        return a.a(context).h();
    }

    public String b(Context context) {
        d.a(context);
        return new CellularNetworkInfo(context).getCelluralInfo();
    }

    public Integer c(Context context) {
        d.a(context);
        return cs.c(context);
    }

    public DeviceInfo a(Context context) {
        d.a(context);
        return DeviceInfo.getInstance(context);
    }

    public String a(String source) {
        return di.a(source);
    }

    public String a(int source) {
        return cu.a(source);
    }

    public boolean a() {
        // Forwards to xa.c(), which returns eg.d().
        return a.c();
    }

    public void a(final com.yandex.metrica.p_2.Ucc callback, final boolean omitEnvironment) {
        // The check runs on the calling thread. When it fails, the callback gets the error right
        // away and nothing is queued. Otherwise the engine's f() is asked on the executor, and its
        // answer is passed on as onError(String) or onResult(JSONObject).
        if (!a.d()) {
            callback.onError("Main API key is not activated");
        } else {
            b.execute(new afb() {
                @Override
                public void a() {
                    wz.this.a.a().f().a(new adn() {
                        @Override
                        public void a(String error) {
                            callback.onError(error);
                        }

                        @Override
                        public void a(JSONObject object) {
                            callback.onResult(object);
                        }
                    }, omitEnvironment);
                }
            });
        }
    }

    /**
     * Does nothing; both arguments are ignored, and so are those of the b overload below.
     */
    public void a(Context context, Object reporter) {
    }

    public void b(Context context, Object reporter) {
    }

    @Deprecated
    public void a(final IIdentifierCallback callback, final List<String> uuids) {
        // When no engine exists at the time the task runs, nothing is done and the callback is
        // never called.
        b.execute(new afb() {
            @Override
            public void a() {
                if (wz.this.a.a() != null) {
                    wz.this.a.a().a(callback, uuids);
                }
            }
        });
    }

    /**
     * The context is checked before the task is queued. The engine is then obtained inside the
     * task through a(context).
     */
    public void a(final Context context, final IIdentifierCallback callback, final List<String> uuids) {
        d.a(context);
        b.execute(new afb() {
            @Override
            public void a() {
                wz.this.a.a(context).a(callback, uuids);
            }
        });
    }

    public void e() {
        // The session call runs first on the calling thread, and then the buffer flush is queued
        // on the engine's f().
        c.a();
        b.execute(new afb() {
            @Override
            public void a() {
                wz.this.a.a().f().sendEventsBuffer();
            }
        });
    }

    /**
     * The context is only checked; it is not passed on, and the task just calls xa.b(enabled).
     */
    public void a(Context context, final boolean enabled) {
        d.a(context);
        b.execute(new afb() {
            @Override
            public void a() {
                wz.this.a.b(enabled);
            }
        });
    }

    public void a(final int messageId,
                  final String eventName,
                  final String eventValue,
                  final Map<String, String> environment) {
        // Order is session call, event-name check, then queueing. This method does not copy the
        // environment map, so the task reads it as it is when the task runs.
        c.a();
        e.a(eventName);
        b.execute(new afb() {
            @Override
            public void a() {
                wz.this.a.a().f().a(messageId, eventName, eventValue, environment);
            }
        });
    }

    @Deprecated
    public static class a {
        public rl a(Context context, LocationManager manager) {
            // The manager may be null here, because g(Context) passes null when the lookup failed.
            // Each call builds a new tu over a new tp.
            return new rl(context, manager, new tu(new tp()));
        }
    }
}
