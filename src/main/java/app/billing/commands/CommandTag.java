/*
 * Declares subscription operations that each answer through a Kotlin function callback argument
 * instead of a return value.
 */
package app.billing.commands;

import android.app.Activity;

import com.revenuecat.purchases.Package;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * The subscriptions manager: the subscription check, the offers, buying and restoring.
 */
public interface CommandTag {
    void checkSubscription(Function1<? super Boolean, ?> callback);

    void setSubStatus(boolean isEnabled);

    void setEditorOpened(boolean isOpened);

    /**
     * Takes the Activity and the chosen Package; the callback receives two Boolean flags.
     */
    void activateSubscription(Activity activity, Package pkg, Function2<? super Boolean, ? super Boolean, ?> callback);

    /**
     * The callback receives a Boolean, a SubscriptionError and a map of Package objects keyed by
     * String.
     */
    void getOffers(Function3<? super Boolean, ? super SubscriptionError, ? super Map<String, Package>, ?> callback);

    void restoreSubscription(Function1<? super Boolean, ?> callback);
}
