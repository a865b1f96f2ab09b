/*
 * Stand-in for RevenueCat's purchases SDK (billing is not rebuilt here). It answers unpaid: no
 * entitlement is active unless a test adds one to activeEntitlements, the current offering is
 * whatever a test puts in offerings (none by default), and every purchase fails as not allowed.
 */
package com.revenuecat.purchases

import android.content.Context
import com.android.billingclient.api.SkuDetails

class Purchases private constructor(val apiKey: String, val appUserID: String?) {
    val activeEntitlements = mutableSetOf<String>()
    var offerings = Offerings(null)
    var syncCount = 0

    val purchaserInfo: PurchaserInfo
        get() = PurchaserInfo(EntitlementInfos(activeEntitlements.associateWith { EntitlementInfo(it) }))

    /**
     * This only counts calls in syncCount, whereas RevenueCat's sends the store's purchases to its
     * backend.
     */
    fun syncPurchases() {
        syncCount++
    }

    enum class AttributionNetwork { FACEBOOK }

    companion object {
        var debugLogsEnabled = false
        val attribution = mutableMapOf<String, Any?>()
        private var instance: Purchases? = null

        val sharedInstance: Purchases
            get() = instance ?: throw IllegalStateException("Purchases is not configured")

        fun configure(context: Context, apiKey: String, appUserID: String? = null): Purchases =
            Purchases(apiKey, appUserID).also { instance = it }

        /**
         * This merges data into attribution and ignores network, whereas RevenueCat's sends the
         * data to its backend for that network.
         */
        fun addAttributionData(data: Map<String, Any?>, network: AttributionNetwork) {
            attribution.putAll(data)
        }
    }
}

class Offerings(val current: Offering?)

class Offering(val identifier: String, val availablePackages: List<Package>) {
    fun getPackage(identifier: String): Package? = availablePackages.firstOrNull { it.identifier == identifier }
}

class Package(val identifier: String, val product: SkuDetails)

class PurchaserInfo(val entitlements: EntitlementInfos)

class EntitlementInfos(val active: Map<String, EntitlementInfo>)

class EntitlementInfo(val identifier: String)

class PurchasesError(val code: PurchasesErrorCode, val message: String? = null)

enum class PurchasesErrorCode {
    UnknownError, PurchaseCancelledError, StoreProblemError, PurchaseNotAllowedError, PurchaseInvalidError,
    ProductNotAvailableForPurchaseError, ProductAlreadyPurchasedError, ReceiptAlreadyInUseError,
    InvalidReceiptError, MissingReceiptFileError, NetworkError, InvalidCredentialsError,
    UnexpectedBackendResponseError, InvalidAppUserIdError, OperationAlreadyInProgressError,
    UnknownBackendError, InsufficientPermissionsError, InvalidAppleSubscriptionKeyError, IneligibleError,
    PaymentPendingError, InvalidSubscriberAttributesError
}
