/*
 * Public entry point layered on ww, where nearly every call follows one sequence on the calling
 * thread. First comes c().a() where present, then the xd checks and pass-through in field a, then
 * a note on d(). Last, the real work is queued on a() to run later against h() or b(). Because h()
 * is resolved inside each task, queued work reaches whatever engine exists when it runs. The
 * exceptions are reporter creation and reporter activation, which finish synchronously through
 * e(), and main activation, which does part of its work at once and queues the rest. The settings
 * calls (location, enable flags, key/value) skip c().a() and go to b() instead of h().
 */
package com.yandex.metrica.impl.ob;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Location;

import com.yandex.metrica.AppMetricaDeviceIDListener;
import com.yandex.metrica.DeferredDeeplinkListener;
import com.yandex.metrica.DeferredDeeplinkParametersListener;
import com.yandex.metrica.IReporter;
import com.yandex.metrica.ReporterConfig;
import com.yandex.metrica.YandexMetricaConfig;

import java.util.List;
import java.util.Map;

public final class xb extends ww {

    /**
     * Turns a config into a copy with maxReportsInDatabaseCount clamped to 100..10000 before
     * activation.
     */
    public final xc b;

    /**
     * Every public call passes its arguments through this object first, on the calling thread,
     * before any queued work.
     */
    public final xd a;

    public xb(final agi executor) {
        this(new xa(), executor, new xd(), new xc());
    }

    public xb(final xa state,
              final agi executor,
              final xd validators,
              final xc configConverter) {
        // Defaults: wv and n_2 are both built over the same state, and the executor holder and
        // clock holder come from wy.a() and z.b().e().
        this(state, executor,
                validators,
                configConverter,
                new wv(state),
                new com.yandex.metrica.n_2(state),
                wy.a(),
                z.b().e());

    }

    public xb(final xa state,
              final agi executor,
              final xd validators,
              final xc configConverter,
              wv controller,
              com.yandex.metrica.n_2 storage,
              wy executorHolder,
              am clockHolder) {
        super(state, executor, controller, storage, executorHolder, clockHolder);
        this.b = configConverter;
        this.a = validators;
    }

    /**
     * Called only inside queued tasks, so the target is looked up at run time and not when the
     * public method was called.
     */
    private bv h() {
        return b().a().f();
    }

    /**
     * Reporter activation runs fully on the calling thread. The config is wrapped in m_2 and
     * handed to e() without being queued.
     */
    public void a(final Context context, final ReporterConfig config) {
        a.a(context, config);
        com.yandex.metrica.m_2 normalizedConfig = new com.yandex.metrica.m_2(config);
        d().i();
        e().a(context, normalizedConfig);
    }

    public void a(final Context context, final YandexMetricaConfig config) {
        a.a(context, config);
        // A config that is already an r_2 is used as is; any other config is wrapped, so the
        // converter always gets an r_2.
        com.yandex.metrica.r_2 reporterConfig = null;
        if (config instanceof com.yandex.metrica.r_2) {
            reporterConfig = (com.yandex.metrica.r_2) config;
        } else {
            reporterConfig = new com.yandex.metrica.r_2(config);
        }
        // Example: a config with maxReportsInDatabaseCount 50 comes back as a copy holding 100,
        // and a config without that field comes back as the same object.
        final com.yandex.metrica.r_2 reporterConfig2 = b.a(reporterConfig);
        // This part of activation happens synchronously, before the queued task below.
        d().a.a(context).a(reporterConfig2);

        a().execute(new Runnable() {
            @Override
            public void run() {
                b().a(context).b(f().a(reporterConfig2));
            }
        });
        // Runs right away on the calling thread, so it can finish before the queued activation
        // task has run.
        b().b();
    }

    public IReporter a(final Context context, final String apiKey) {
        a.a(context, apiKey);
        // Returns the reporter synchronously from e(); nothing is queued.
        return e().a(context, apiKey);
    }

    public void a(final Application application) {
        c().a();
        a.a(application);
        d().c();
        a().execute(new Runnable() {
            @Override
            public void run() {
                // The executor itself is handed to h() along with the application.
                h().a(application, a());
            }
        });
    }

    /**
     * Pause path: a(Activity) below is resume and c(Activity) is the third activity call, so the
     * letters do not follow the lifecycle order.
     */
    public void b(final Activity activity) {
        c().a();
        this.a.pauseSession();
        d().v();
        a().execute(new Runnable() {
            public void run() {
                h().c(activity);
            }
        });
    }

    public void c(final Activity activity) {
        c().a();
        a.a(activity);
        d().B();
        a().execute(new Runnable() {
            @Override
            public void run() {
                h().a(activity);
            }
        });
    }

    /**
     * Resume path; it pairs with b(Activity) above.
     */
    public void a(final Activity activity) {
        c().a();
        this.a.resumeSession();
        d().o();
        a().execute(new Runnable() {
            public void run() {
                h().b(activity);
            }
        });
    }

    public void c(final String deeplink) {
        c().a();
        a.b(deeplink);
        d().E();
        a().execute(new Runnable() {
            public void run() {
                h().e(deeplink);
            }
        });
    }

    /**
     * Unlike the deeplink call, no d() step is made here.
     */
    public void d(final String referralUrl) {
        c().a();
        a.c(referralUrl);
        a().execute(new Runnable() {
            public void run() {
                h().f(referralUrl);
            }
        });
    }

    public void a(final String eventName) {
        c().a();
        a.reportEvent(eventName);
        d().l();
        a().execute(new Runnable() {
            public void run() {
                h().reportEvent(eventName);
            }
        });
    }

    public void a(final String eventName, final String jsonValue) {
        c().a();
        a.reportEvent(eventName, jsonValue);
        d().u();
        a().execute(new Runnable() {
            public void run() {
                h().reportEvent(eventName, jsonValue);
            }
        });
    }

    public void a(final String eventName, final Map<String, Object> map) {
        c().a();
        this.a.reportEvent(eventName, map);
        d().m();
        // The map is turned into a list on the calling thread. The task rebuilds its map from that
        // list and never reads the caller's map.
        final List attributes = dy.c(map);
        a().execute(new Runnable() {
            public void run() {
                h().reportEvent(eventName, dy.a(attributes));
            }
        });
    }

    /**
     * This error form makes no d() call and passes the Throwable unchanged.
     */
    public void a(final String identifier, final String message, final Throwable error) {
        c().a();
        this.a.reportError(identifier, message, error);
        a().execute(new Runnable() {
            public void run() {
                h().reportError(identifier, message, error);
            }
        });
    }

    public void a(final String message, final Throwable error) {
        c().a();
        this.a.reportError(message, error);
        // The error reported later is what d().a(error) returns, not the caller's original
        // Throwable.
        final Throwable processedError = d().a(error);
        a().execute(new Runnable() {
            public void run() {
                h().reportError(message, processedError);
            }
        });
    }

    public void a(final Throwable exception) {
        c().a();
        this.a.reportUnhandledException(exception);
        d().n();
        a().execute(new Runnable() {
            public void run() {
                h().reportUnhandledException(exception);
            }
        });
    }

    public void b(final String nativeCrash) {
        c().a();
        this.a.a(nativeCrash);
        d().A();
        a().execute(new Runnable() {
            public void run() {
                h().c(nativeCrash);
            }
        });
    }

    /**
     * Settings calls like this one skip c().a() and send their work to b() rather than h().
     */
    public void a(final boolean enabled) {
        this.a.a(enabled);
        d().x();
        a().execute(new Runnable() {
            public void run() {
                b().a(enabled);
            }
        });
    }

    public void a(final Location location) {
        this.a.a(location);
        d().d();
        a().execute(new Runnable() {
            public void run() {
                b().a(location);
            }
        });
    }

    public void b(final Context context, final boolean enabled) {
        this.a.b(context, enabled);
        d().y();
        a().execute(new Runnable() {
            public void run() {
                b().c(enabled);
            }
        });
    }

    public void a(final Context context, final boolean enabled) {
        this.a.a(context, enabled);
        d().e();
        a().execute(new Runnable() {
            public void run() {
                b().a(enabled);
            }
        });
    }

    public void e(final String userProfileId) {
        c().a();
        this.a.setUserProfileID(userProfileId);
        d().w();
        a().execute(new Runnable() {
            public void run() {
                h().setUserProfileID(userProfileId);
            }
        });
    }

    public void a(final com.yandex.metrica.s.a userProfile) {
        c().a();
        this.a.reportUserProfile(userProfile);
        d().p();
        a().execute(new Runnable() {
            public void run() {
                h().reportUserProfile(userProfile);
            }
        });
    }

    /**
     * Only the key is checked (xd.c), and the value is passed on as given.
     */
    public void b(final String key, final String value) {
        this.a.c(key, value);
        d().F();
        a().execute(new Runnable() {
            public void run() {
                b().a(key, value);
            }
        });
    }

    public void g() {
        c().a();
        this.a.sendEventsBuffer();
        d().a();
        a().execute(new Runnable() {
            public void run() {
                h().sendEventsBuffer();
            }
        });
    }

    public void a(final com.yandex.metrica.f revenue) {
        c().a();
        this.a.reportRevenue(revenue);
        d().q();
        a().execute(new Runnable() {
            public void run() {
                h().reportRevenue(revenue);
            }
        });
    }

    /**
     * Listener registrations reach b().a(), the engine itself, rather than h().
     */
    public void a(final AppMetricaDeviceIDListener appMetricaDeviceIDListener) {
        c().a();
        this.a.a(appMetricaDeviceIDListener);
        d().h();
        a().execute(new Runnable() {
            public void run() {
                b().a().a(appMetricaDeviceIDListener);
            }
        });
    }

    public void a(final DeferredDeeplinkListener deferredDeeplinkListener) {
        c().a();
        this.a.a(deferredDeeplinkListener);
        d().g();
        a().execute(new Runnable() {
            public void run() {
                b().a().a(deferredDeeplinkListener);
            }
        });
    }

    public void a(final DeferredDeeplinkParametersListener deferredDeeplinkParametersListener) {
        c().a();
        this.a.a(deferredDeeplinkParametersListener);
        d().f();
        a().execute(new Runnable() {
            public void run() {
                b().a().a(deferredDeeplinkParametersListener);
            }
        });
    }
}
