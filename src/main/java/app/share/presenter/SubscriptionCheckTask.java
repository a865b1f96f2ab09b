package app.share.presenter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import g.k.a.e.e.s.f;
import app.billing.PreferenceStore;
import app.billing.SubscriptionsManagerImpl;
import app.billing.commands.CommandTag;
import app.billing.commands.ToolCommand;
import app.core.services.PreferencesManager;
import app.share.ShareNavigatorImpl;

/**
 * Checks the subscription, then may open the subscription screen once.
 */
public final class SubscriptionCheckTask implements Runnable {
    public final StatusOkAction owner;

    public SubscriptionCheckTask(StatusOkAction owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // The field is typed CommandTag but is cast to SubscriptionsManagerImpl below, so any
        // other implementation throws ClassCastException.
        final CommandTag manager = owner.parent.presenter.subscriptionsManager;
        class SubscriptionCallback extends Lambda implements Function1 {
            @Override
            public Object invoke(Object obj) {
                // Acts only when the check reports false and f.e on the preferences returns
                // exactly 1.
                if (!(Boolean) obj && f.e(SubscriptionCheckTask.this.owner.parent.presenter.preferencesManager) == 1) {
                    PreferencesManager preferencesManager = SubscriptionCheckTask.this.owner.parent.presenter.preferencesManager;
                    // The subscription_one_time_showed flag defaults to false and is saved as true
                    // right after navigating, so later checks skip this branch.
                    if (!f.a(preferencesManager, "subscription_one_time_showed", false, false, 4, null)) {
                        ((ShareNavigatorImpl) SubscriptionCheckTask.this.owner.parent.presenter.router).router.execute(new ToolCommand(ToolCommand.ToolCommandType.Subscription.INSTANCE));
                        PreferencesManager preferences = SubscriptionCheckTask.this.owner.parent.presenter.preferencesManager;
                        ((PreferenceStore) preferences).saveBoolean("subscription_one_time_showed", true);
                    }
                }
                return Unit.INSTANCE;
            }

            public SubscriptionCallback() {
                super(1);
            }
        }
        SubscriptionCallback callback = new SubscriptionCallback();
        ((SubscriptionsManagerImpl) manager).checkSubscription(callback);
        // Runs right after checkSubscription returns; its result is discarded.
        f.e(owner.parent.presenter.preferencesManager);
    }
}
