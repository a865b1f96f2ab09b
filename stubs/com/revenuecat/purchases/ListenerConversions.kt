/*
 * Stand-in for RevenueCat's listener conversions: each call answers at once, from the stand-in
 * Purchases' own state.
 */
package com.revenuecat.purchases

import android.app.Activity
import com.android.billingclient.api.Purchase

fun getPurchaserInfoWith(purchases: Purchases, onError: (PurchasesError) -> Unit, onSuccess: (PurchaserInfo) -> Unit) =
    onSuccess(purchases.purchaserInfo)

/**
 * This always fails at once with PurchaseNotAllowedError, unlike RevenueCat's, which starts a
 * store purchase.
 */
fun purchasePackageWith(
    purchases: Purchases,
    activity: Activity,
    packageToPurchase: Package,
    onError: (PurchasesError, Boolean) -> Unit,
    onSuccess: (Purchase, PurchaserInfo) -> Unit
) = onError(PurchasesError(PurchasesErrorCode.PurchaseNotAllowedError, "No store here"), false)

fun getOfferingsWith(purchases: Purchases, onError: (PurchasesError) -> Unit, onSuccess: (Offerings) -> Unit) =
    onSuccess(purchases.offerings)

fun restorePurchasesWith(purchases: Purchases, onError: (PurchasesError) -> Unit, onSuccess: (PurchaserInfo) -> Unit) =
    onSuccess(purchases.purchaserInfo)
