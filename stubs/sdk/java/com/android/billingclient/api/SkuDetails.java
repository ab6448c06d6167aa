// STAND-IN for Google Play Billing (com.android.billingclient.api, billing 4.x API shape): see
// BillingClient. Store details of one product of the stand-in store's catalogue.
package com.android.billingclient.api;

public final class SkuDetails {

    private final String sku;
    private final String type;
    private final String title;
    private final String price;
    private final String description;

    SkuDetails(String sku, String type, String title, String price, String description) {
        this.sku = sku;
        this.type = type;
        this.title = title;
        this.price = price;
        this.description = description;
    }

    public String getSku() {
        return sku;
    }

    public String getType() {
        return type;
    }

    /**
     * As on the store: the product's title followed by the app's name in brackets.
     */
    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getDescription() {
        return description;
    }
}
