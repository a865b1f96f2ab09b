package app.billing.commands;

import kotlin.jvm.internal.Intrinsics;

/**
 * Passes to the callback whether an update is available, together with the update info.
 */
public final class UpdateAvailabilityListener<ResultT> implements g.k.a.g.a.h.b {
    public final kotlin.jvm.functions.Function2 callback;

    /**
     * Init with callback.
     *
     * @param callback callback
     */
    public UpdateAvailabilityListener(kotlin.jvm.functions.Function2 callback) {
        this.callback = callback;
    }

    @Override
    public void a(Object appUpdateInfo_) {
        // Any other delivered type fails here with ClassCastException.
        g.k.a.g.a.a.a appUpdateInfo = (g.k.a.g.a.a.a) appUpdateInfo_;
        boolean isUpdateAvailable = appUpdateInfo.b() == 2
                && appUpdateInfo.a(g.k.a.g.a.a.c.a(0)) != null;

        // A null appUpdateInfo has already failed at the b() call above, before this line runs.
        Intrinsics.checkNotNullExpressionValue(appUpdateInfo, "appUpdateInfo");
        // The info is passed even when no update is available, so the callback must check the flag
        // first.
        callback.invoke(isUpdateAvailable, appUpdateInfo);
    }
}
