/*
 * Indexes product details and purchases by sku, so callers can look up either one for a single
 * product or list all purchases.
 */
package com.branorix.billing.innerlibrary.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Contains info about all skus and purchases.
 */
public class Inventory {
    private final Map<String, SkuInfo> mSkuMap = new HashMap<>();
    private final Map<String, PurchaseInfo> mPurchaseMap = new HashMap<>();

    public Inventory(List<SkuInfo> skuDetails, List<PurchaseInfo> purchaseInfoList) {
        for (SkuInfo skuDetail : skuDetails) {
            // A later entry with the same sku replaces an earlier one.
            mSkuMap.put(skuDetail.getSku(), skuDetail);
        }
        for (PurchaseInfo purchaseInfo : purchaseInfoList) {
            mPurchaseMap.put(purchaseInfo.getSku(), purchaseInfo);
        }
    }

    public SkuInfo getSkuDetails(String sku) {
        return mSkuMap.get(sku);
    }

    public PurchaseInfo getPurchase(String sku) {
        // Returns null when no purchase exists for the sku; getLessonPurchase relies on that to
        // fail.
        return mPurchaseMap.get(sku);
    }

    public List<PurchaseInfo> getAllPurchases() {
        // Builds a new list on each call, so callers may change it; its order follows the HashMap
        // and is not fixed.
        return new ArrayList<>(mPurchaseMap.values());
    }
}
