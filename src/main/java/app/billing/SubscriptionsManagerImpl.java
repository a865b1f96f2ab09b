/*
 * Implements the subscription commands on top of the RevenueCat Purchases client: checking access,
 * buying a package, listing offers and restoring purchases. Each command wraps the caller's
 * callback in small adapter callbacks, which turn store results into booleans or, for offers, into
 * a flag, a mapped error and a package map. State shared across calls is the isActive gate, set
 * true at construction and changed only through setSubStatus, plus a one-time sync marker kept in
 * preferences.
 */
package app.billing;

import android.app.Activity;

import app.billing.commands.SubscriptionError;
import app.billing.commands.CommandTag;
import app.core.services.PreferencesManager;
import com.revenuecat.purchases.ListenerConversionsKt;
import com.revenuecat.purchases.Package;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.PurchasesErrorCode;

import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class SubscriptionsManagerImpl implements CommandTag {
    /**
     * Injected client used for purchases, offerings and restores.
     */
    public final Purchases purchases;
    public final PreferencesManager preferencesManager;
    /**
     * Gate for checkSubscription: while it is false, every check answers true without contacting
     * the store.
     */
    public boolean isActive;
    /** Whether the editor is open; purchases and checks don't read it. */
    public boolean isEditorOpened;

    public SubscriptionsManagerImpl(Purchases purchases, PreferencesManager preferencesManager) {
        this.purchases = purchases;
        this.preferencesManager = preferencesManager;
        // reads the stored flag, defaulting to false
        if (!this.preferencesManager.getBoolean("is_user_purchases_synced", false)) {
            this.purchases.syncPurchases();

            this.preferencesManager.saveBoolean("is_user_purchases_synced", true);
        }
        // Starting active means checks consult the subscription flag until setSubStatus(false)
        // turns the gate off.
        isActive = true;
    }

    /**
     * Answers the callback with true or false, with store results arriving through
     * CheckErrorCallback or CheckSuccessCallback. For example, an active gate with the flag on and
     * the entitlement missing gives false, and a failed lookup also gives false.
     */
    @Override
    public void checkSubscription(Function1<? super Boolean, ?> callback) {
        if (!isActive) {
            callback.invoke(true);
        } else {
            boolean isSubEnabled = preferencesManager.getBoolean("subscription_enabled", false, true);
            // Only the subscription_enabled flag (remote config first, then the stored value)
            // leads to a store lookup; otherwise the
            // answer is true as well. The lookup goes through the shared Purchases instance, not
            // the injected field.
            if (isSubEnabled) {
                ListenerConversionsKt.getPurchaserInfoWith(Purchases.Companion.getSharedInstance(),
                        new CheckErrorCallback(callback),
                        new CheckSuccessCallback(callback, isSubEnabled));
            } else {
                callback.invoke(true);
            }
        }
    }

    @Override
    public void setEditorOpened(boolean isOpened) {
        isEditorOpened = isOpened;
    }

    /**
     * Sets the gate read by checkSubscription; passing false makes every later check answer true
     * without a lookup.
     */
    @Override
    public void setSubStatus(boolean isEnabled) {
        isActive = isEnabled;
    }

    /**
     * Maps a store error code one-to-one onto the app's SubscriptionError, so NetworkError becomes
     * NETWORK. Only getOffers uses this mapping here.
     */
    public final SubscriptionError toSubscriptionError(PurchasesErrorCode code) {
        SubscriptionError error;
        switch (code) {
            case UnknownError:
                error = SubscriptionError.UNKNOWN;
                break;
            case PurchaseCancelledError:
                error = SubscriptionError.PURCHASE_CANCELLED;
                break;
            case StoreProblemError:
                error = SubscriptionError.STORE_PROBLEM;
                break;
            case PurchaseNotAllowedError:
                error = SubscriptionError.PURCHASE_NOT_ALLOWED;
                break;
            case PurchaseInvalidError:
                error = SubscriptionError.PURCHASE_INVALID;
                break;
            case ProductNotAvailableForPurchaseError:
                error = SubscriptionError.PRODUCT_NOT_AVAILABLE_FOR_PURCHASE;
                break;
            case ProductAlreadyPurchasedError:
                error = SubscriptionError.PRODUCT_ALREADY_PURCHASED;
                break;
            case ReceiptAlreadyInUseError:
                error = SubscriptionError.RECEIPT_ALREADY_IN_USE;
                break;
            case InvalidReceiptError:
                error = SubscriptionError.INVALID_RECEIPT;
                break;
            case MissingReceiptFileError:
                error = SubscriptionError.MISSING_RECEIPT_FILE;
                break;
            case NetworkError:
                error = SubscriptionError.NETWORK;
                break;
            case InvalidCredentialsError:
                error = SubscriptionError.INVALID_CREDENTIALS;
                break;
            case UnexpectedBackendResponseError:
                error = SubscriptionError.UNEXPECTED_BACKEND_RESPONSE;
                break;
            case InvalidAppUserIdError:
                error = SubscriptionError.INVALID_APP_USER_ID;
                break;
            case OperationAlreadyInProgressError:
                error = SubscriptionError.OPERATION_ALREADY_IN_PROGRESS;
                break;
            case UnknownBackendError:
                error = SubscriptionError.UNKNOWN_BACKEND_PROBLEM;
                break;
            case InsufficientPermissionsError:
                error = SubscriptionError.INSUFFICIENT_PERMISSIONS;
                break;
            case InvalidAppleSubscriptionKeyError:
                error = SubscriptionError.INVALID_APPLE_SUBSCRIPTION_KEY_ERROR;
                break;
            case IneligibleError:
                error = SubscriptionError.INELIGIBLE_ERROR;
                break;
            case PaymentPendingError:
                error = SubscriptionError.PAYMENT_PENDING_ERROR;
                break;
            case InvalidSubscriberAttributesError:
                error = SubscriptionError.INVALID_SUBSCRIBER_ATTRIBUTES_ERROR;
                break;
            // Any code not listed throws NoWhenBranchMatchedException instead of returning a
            // value. A null code fails at the switch with a NullPointerException.
            default:
                throw new NoWhenBranchMatchedException();
        }
        return error;
    }

    /**
     * The purchase goes through the injected client. The callback gets (false, cancelled) on error
     * and (entitlement active, false) on completion.
     */
    @Override
    public void activateSubscription(Activity activity, Package pkg,
            Function2<? super Boolean, ? super Boolean, ?> callback) {
        ListenerConversionsKt.purchasePackageWith(purchases, activity, pkg,
                new PurchaseResultAdapter(callback), new PurchaseSuccessCallback(callback));
    }

    @Override
    public void getOffers(
            final Function3<? super Boolean, ? super SubscriptionError, ? super Map<String, Package>, ?> callback) {
        // reports a failed offerings request with its mapped error and no offers
        final class OffersErrorCallback extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                PurchasesError error = (PurchasesError) o;
                // As a local class it captures callback and the enclosing manager, which is how it
                // reaches toSubscriptionError.
                callback.invoke(false, SubscriptionsManagerImpl.this.toSubscriptionError(error.getCode()),
                        MapsKt.<String, Package>emptyMap());
                return Unit.INSTANCE;
            }

            public OffersErrorCallback() {
                super(1);
            }
        }
        // On success the caller gets a null error and the three-key package map. On failure it
        // gets false, the mapped error and an empty map.
        ListenerConversionsKt.getOfferingsWith(purchases, new OffersErrorCallback(), new OfferingsCallback(callback));
    }

    @Override
    public void restoreSubscription(Function1<? super Boolean, ?> callback) {
        // A failed restore and a restore without the editor entitlement both reach the callback as
        // false.
        ListenerConversionsKt.restorePurchasesWith(purchases,
                new RestoreErrorCallback(callback), new RestoreSuccessCallback(callback));
    }
}
