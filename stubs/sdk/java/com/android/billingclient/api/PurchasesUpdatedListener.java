// STAND-IN for Google Play Billing (com.android.billingclient.api, billing 4.x API shape): see
// BillingClient. Told the outcome of a purchase flow.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {

    /**
     * The purchases are null when the flow bought nothing (for example the user cancelled).
     */
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
