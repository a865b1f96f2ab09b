/*
 * Runs a subscription check through the presenter's manager and, from the callback, dispatches a
 * Subscription tool command at most once. The callback reads the presenter's preferences and
 * router, so those fields must be set whenever it runs. After dispatching it saves a flag that
 * blocks any later dispatch.
 */
package app.share.presenter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import app.billing.PreferenceStore;
import app.billing.SubscriptionsManagerImpl;
import app.billing.commands.CommandTag;
import app.billing.commands.ToolCommand;
import app.core.services.PreferencesManager;
import app.core.services.SharePreferencesKt;
import app.share.ShareNavigatorImpl;

public final class SubscriptionCheckTask implements Runnable {
    public final SharePresenter presenter;

    public SubscriptionCheckTask(SharePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        // Typed as CommandTag here but cast to SubscriptionsManagerImpl below to start the check.
        final CommandTag manager = presenter.subscriptionsManager;
        class SubscriptionCallback extends Lambda implements Function1 {
            @Override
            public Object invoke(Object obj) {
                // Acts only when the check reports false and exactly one photo has been saved.
                if (!(Boolean) obj && SharePreferencesKt.notificationCount(SubscriptionCheckTask.this.presenter.preferencesManager) == 1) {
                    PreferencesManager preferencesManager = SubscriptionCheckTask.this.presenter.preferencesManager;
                    // The flag defaults to false, so the first qualifying result dispatches and
                    // every later one is skipped once the flag is saved.
                    if (!preferencesManager.getBoolean("subscription_one_time_showed", false)) {
                        ((ShareNavigatorImpl) SubscriptionCheckTask.this.presenter.router).router.dispatch(new ToolCommand(ToolCommand.ToolCommandType.Subscription.INSTANCE));
                        // Saving the flag right after the dispatch makes the one-time rule hold
                        // across later runs of this task.
                        PreferencesManager preferences = SubscriptionCheckTask.this.presenter.preferencesManager;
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
        SharePreferencesKt.notificationCount(presenter.preferencesManager);
    }
}
