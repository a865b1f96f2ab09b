package app.billing.commands;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnSuccessListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * Passes to the callback whether an update is available, together with the update info.
 */
public final class UpdateAvailabilityListener implements OnSuccessListener<AppUpdateInfo> {
    public final kotlin.jvm.functions.Function2<Boolean, AppUpdateInfo, kotlin.Unit> callback;

    /**
     * Init with callback.
     *
     * @param callback callback
     */
    public UpdateAvailabilityListener(kotlin.jvm.functions.Function2<Boolean, AppUpdateInfo, kotlin.Unit> callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(AppUpdateInfo appUpdateInfo) {
        boolean isUpdateAvailable = appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE);

        // A null appUpdateInfo has already failed at the updateAvailability() call above, before this line runs.
        Intrinsics.checkNotNullExpressionValue(appUpdateInfo, "appUpdateInfo");
        // The info is passed even when no update is available, so the callback must check the flag
        // first.
        callback.invoke(isUpdateAvailable, appUpdateInfo);
    }
}
