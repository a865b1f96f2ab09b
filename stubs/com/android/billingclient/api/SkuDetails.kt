/* Stand-in for Play Billing's product details (billing is not rebuilt here): its price text. */
package com.android.billingclient.api

class SkuDetails(val sku: String, val price: String)

/* Stand-in for Play Billing's purchase; the billing stand-in never makes one. */
class Purchase
