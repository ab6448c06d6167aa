// STAND-IN for Google Play Billing (com.android.billingclient.api, billing 4.x API shape): see
// BillingClient. Answer of queryPurchasesAsync.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {

    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
