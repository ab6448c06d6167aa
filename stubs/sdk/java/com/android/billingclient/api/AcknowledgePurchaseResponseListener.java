// STAND-IN for Google Play Billing (com.android.billingclient.api, billing 4.x API shape): see
// BillingClient. Answer of acknowledgePurchase.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {

    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
