/*
 * Turns a Play Billing Purchase into an immutable value that holds a single SKU and an app-level
 * state enum, and tells whether the purchase still needs acknowledging.
 */
package com.branorix.billing.innerlibrary.util

import com.android.billingclient.api.Purchase

/**
 * Data class with purchase information
 */
data class PurchaseInfo(
    val sku: String,
    val token: String,
    val originalJson: String,
    val signature: String,
    val isAcknowledged: Boolean,
    val state: PurchaseState
) {

    /**
     * Pending and unknown purchases never count as needing acknowledgement. Only a completed
     * purchase that isn't acknowledged yet does.
     */
    fun shouldBeAcknowledged(): Boolean {
        return state == PurchaseState.PURCHASED && !isAcknowledged
    }

    enum class PurchaseState {
        PURCHASED,
        PENDING,
        UNKNOWN
    }

    companion object {

        @JvmStatic
        fun fromPurchase(purchase: Purchase): PurchaseInfo {
            // A purchase with zero SKUs or with several SKUs throws IllegalArgumentException, so
            // callers must handle that.
            if (purchase.skus.size != 1) {
                throw IllegalArgumentException("Purchase must contain a single SKU. The app does not support multi item purchases")
            }
            val sku = purchase.skus[0]
            val token = purchase.purchaseToken
            val originalJson = purchase.originalJson
            val signature = purchase.signature
            val isAcknowledged = purchase.isAcknowledged
            val state = getPurchaseState(purchase.purchaseState)

            return PurchaseInfo(
                sku,
                token,
                originalJson,
                signature,
                isAcknowledged,
                state
            )
        }

        /**
         * Any state code other than PURCHASED or PENDING maps to UNKNOWN.
         */
        private fun getPurchaseState(purchaseState: Int): PurchaseState {
            return when (purchaseState) {
                Purchase.PurchaseState.PURCHASED -> PurchaseState.PURCHASED
                Purchase.PurchaseState.PENDING -> PurchaseState.PENDING
                else -> PurchaseState.UNKNOWN
            }
        }
    }
}
