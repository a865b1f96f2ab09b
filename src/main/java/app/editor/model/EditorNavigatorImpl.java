/*
 * Turns editor navigation requests into route commands and dispatches each one on the CommandBus
 * given at construction. The bus is its only state. Most methods build a single command from their
 * arguments. The one-argument openTool forwards to openDialog, and openSubscription(String)
 * forwards to the no-argument openSubscription.
 */
package app.editor.model;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.billing.commands.DefaultCommand;
import app.billing.commands.GuideRouteCommand;
import app.billing.commands.IntentArgs;
import app.billing.commands.PickerRouteCommand;
import app.billing.commands.ShareRouteCommand;
import app.billing.commands.ToolCommand;
import app.core.services.CommandBus;

import com.norrebex.gradient.photo.android.core.domain.ShareRequest;
import com.norrebex.gradient.photo.android.core.model.SubscriptionsRouteCommand;

import kotlin.jvm.internal.Intrinsics;

public final class EditorNavigatorImpl implements EditorModule {
    public final CommandBus router;

    public EditorNavigatorImpl(CommandBus router) {
        Intrinsics.checkNotNullParameter(router, "router");

        this.router = router;
    }

    public void close() {
        // Sends the shared DefaultCommand instance, so no new command object is made for each
        // close.
        this.router.dispatch(DefaultCommand.INSTANCE);
    }

    public void onShareResult(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");

        this.router.dispatch(new IntentArgs(intent));
    }

    public void openDialog(GuideRouteCommand.GuideType type) {
        Intrinsics.checkNotNullParameter(type, "type");

        // Both middle arguments are null and the mode is fixed to DEFAULT, so a guide opened this
        // way carries nothing but its type.
        this.router.dispatch(new GuideRouteCommand(type, null, null, GuideRouteCommand.Mode.DEFAULT));
    }

    /** A tool's guide button: the guide of its type. */
    public void openTool(GuideRouteCommand.GuideType type) {
        openDialog(type);
    }

    public void openGallery(PickerRouteCommand.ScreenAfter options, Fragment fragment, boolean popCurrent) {
        Intrinsics.checkNotNullParameter(options, "options");

        // A new, empty Bundle is passed each time and the last flag is fixed to false. The
        // fragment is not null-checked, so it may be null.
        this.router.dispatch(new PickerRouteCommand(options, fragment, popCurrent, new Bundle(), false));
    }

    public void openTool(String toolName) {
        Intrinsics.checkNotNullParameter(toolName, "toolName");

        // Wraps the name in a Tool destination. openHome uses the same ToolCommand type with the
        // Home singleton destination instead.
        this.router.dispatch(new ToolCommand(new ToolCommand.Destination.Tool(toolName)));
    }

    public void openShare(ShareRequest[] requests, Fragment targetFragment, Bundle extras) {
        Intrinsics.checkNotNullParameter(requests, "requests");
        Intrinsics.checkNotNullParameter(targetFragment, "targetFragment");
        Intrinsics.checkNotNullParameter(extras, "extras");

        // All three arguments are checked for null first. The boolean passed between extras and
        // the fragment is always false here.
        this.router.dispatch(new ShareRouteCommand(requests, extras, false, targetFragment));
    }

    public void openSubscription() {
        // Always uses the Default source, whichever overload is called.
        this.router.dispatch(new SubscriptionsRouteCommand(SubscriptionsRouteCommand.Source.Default.INSTANCE));
    }

    /** The paywall's sources name no tool, so the tool's name is not passed on. */
    public void openSubscription(String source) {
        openSubscription();
    }

    public void openHome() {
        this.router.dispatch(new ToolCommand(ToolCommand.Destination.Home.INSTANCE));
    }
}
