package app.billing.commands;

import e.b0.c.i_2;

/**
 * Passes to the callback whether an update is available, together with the update info.
 */
public final class UpdateAvailabilityListener<ResultT> implements g.k.a.g.a.h.b {
    public final e.b0.b.p_2 callback;

    /**
     * Init with callback.
     *
     * @param callback callback
     */
    public UpdateAvailabilityListener(e.b0.b.p_2 callback) {
        this.callback = callback;
    }

    @Override
    public void a(Object appUpdateInfo_) {
        // Any other delivered type fails here with ClassCastException.
        g.k.a.g.a.a.a appUpdateInfo = (g.k.a.g.a.a.a) appUpdateInfo_;
        boolean isUpdateAvailable = appUpdateInfo.b() == 2
                && appUpdateInfo.a(g.k.a.g.a.a.c.a(0)) != null;

        // A null appUpdateInfo has already failed at the b() call above, before this line runs.
        i_2.b(appUpdateInfo, "appUpdateInfo");
        // The info is passed even when no update is available, so the callback must check the flag
        // first.
        callback.invoke(isUpdateAvailable, appUpdateInfo);
    }
}
