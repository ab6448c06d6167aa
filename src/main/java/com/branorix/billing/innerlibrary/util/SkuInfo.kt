/*
 * Copies the SKU id, price, title and description from a Play Billing SkuDetails into a plain data
 * class. The price stays as the formatted display string that SkuDetails returns.
 */
package com.branorix.billing.innerlibrary.util

import com.android.billingclient.api.SkuDetails

/**
 * Data class with SKU information
 */
data class SkuInfo(
    val sku: String,
    val price: String,
    val title: String,
    val description: String
) {

    companion object {

        @JvmStatic
        fun fromSkuDetails(skuDetails: SkuDetails): SkuInfo {
            val sku = skuDetails.sku
            val price = skuDetails.price
            val title = skuDetails.title
            val description = skuDetails.description

            return SkuInfo(
                sku,
                price,
                title,
                description
            )
        }
    }
}
