/*
 * Turns a request for a fragment result into one composite command and dispatches it on the
 * CommandBus given at construction. That bus is the only state kept.
 */
package app.navigation;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.billing.commands.ScreenArgs;
import app.billing.commands.CompositeCommand;
import app.billing.commands.DefaultCommand;
import app.billing.commands.FragmentResultArgs;
import app.core.services.CommandBus;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

public final class FragmentRouter implements Router {

    public final CommandBus router;

    public FragmentRouter(CommandBus commandBus) {
        Intrinsics.checkNotNullParameter(commandBus, "router");

        this.router = commandBus;
    }

    /**
     * Only targetFragment goes through the null check; requestCode, requestKey and intent are
     * passed on as given.
     */
    public void routeForResult(Fragment targetFragment, int requestCode, int requestKey,
                               Intent intent) {
        Intrinsics.checkNotNullParameter(targetFragment, "targetFragment");

        FragmentResultArgs resultArgs = new FragmentResultArgs(targetFragment, requestCode, requestKey, intent);
        // DefaultCommand.INSTANCE comes first and resultArgs second, so the bus gets both steps
        // inside one CommandBus dispatch, in that order.
        router.dispatch(new CompositeCommand(CollectionsKt.listOf(new ScreenArgs[]{DefaultCommand.INSTANCE, resultArgs})));
    }
}
