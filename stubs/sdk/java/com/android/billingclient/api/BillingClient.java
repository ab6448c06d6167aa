// STAND-IN for Google Play Billing's BillingClient (com.android.billingclient.api, billing 4.x API
// shape): no store exists on this machine, so this small store answers in its place. It sells the
// products of its own catalogue (stubs/billing/catalogue.json, or the file the system property
// "billing.catalogue" names), gives their store details, owns no purchases, and answers every
// purchase flow unpaid (user cancelled). Only a test may make its flows paid, through the
// package-private hook at the bottom; a paid purchase carries no store signature.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.branorix.utils.ShopTabsProvider;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class BillingClient {

    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private SkuType() {
        }
    }

    public static final class FeatureType {
        public static final String SUBSCRIPTIONS = "subscriptions";

        private FeatureType() {
        }
    }

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }

    private static final String CATALOGUE_SETTING = "billing.catalogue";
    private static final String DEFAULT_CATALOGUE = "stubs/billing/catalogue.json";

    /** The store account of this device: what it owns, by sku. Shared by every client. */
    private static final Map<String, Purchase> OWNED = new LinkedHashMap<>();
    private static final List<String> LAUNCHED_FLOWS = new ArrayList<>();
    private static boolean flowsPaid = false;

    private final Context context;
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Map<String, SkuDetails> catalogue = new LinkedHashMap<>();
    private volatile boolean connected;

    private BillingClient(Context context, PurchasesUpdatedListener purchasesUpdatedListener) {
        this.context = context;
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /**
     * Connecting reads the store's catalogue; an unreadable catalogue leaves the store unavailable.
     */
    public void startConnection(BillingClientStateListener listener) {
        try {
            loadCatalogue();
            connected = true;
            listener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
        } catch (IOException | JSONException e) {
            connected = false;
            listener.onBillingSetupFinished(result(BillingResponseCode.BILLING_UNAVAILABLE,
                    "Store catalogue unavailable: " + e.getMessage()));
        }
    }

    public BillingResult isFeatureSupported(String feature) {
        // The feature argument is ignored, so every feature counts as supported once connected;
        // the real client answers per feature, with FEATURE_NOT_SUPPORTED for one the device
        // lacks.
        return result(connected ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED, "");
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        if (!connected) {
            listener.onSkuDetailsResponse(disconnected(), null);
            return;
        }
        List<SkuDetails> found = new ArrayList<>();
        for (String sku : params.getSkusList()) {
            SkuDetails details = catalogue.get(sku);
            if (details != null && details.getType().equals(params.getSkuType())) {
                found.add(details);
            }
        }
        listener.onSkuDetailsResponse(result(BillingResponseCode.OK, ""), found);
    }

    public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
        if (!connected) {
            listener.onQueryPurchasesResponse(disconnected(), Collections.emptyList());
            return;
        }
        List<Purchase> purchases = new ArrayList<>();
        synchronized (OWNED) {
            for (Purchase purchase : OWNED.values()) {
                SkuDetails details = catalogue.get(purchase.getSkus().get(0));
                if (details != null && details.getType().equals(skuType)) {
                    purchases.add(purchase);
                }
            }
        }
        listener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), purchases);
    }

    /**
     * Opens the stand-in's purchase "screen": OK means only that the flow started. Its outcome
     * reaches the PurchasesUpdatedListener later, on the main thread.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!connected) {
            return disconnected();
        }
        // The activity argument is never used and no purchase screen appears, unlike the real
        // client, which shows Google Play's purchase screen over that activity.
        SkuDetails details = params.getSkuDetails();
        if (details == null || !catalogue.containsKey(details.getSku())) {
            return result(BillingResponseCode.ITEM_UNAVAILABLE, "No such product in the store");
        }
        String sku = details.getSku();
        Purchase purchase;
        synchronized (OWNED) {
            if (OWNED.containsKey(sku)) {
                return result(BillingResponseCode.ITEM_ALREADY_OWNED, "Product already owned");
            }
            LAUNCHED_FLOWS.add(sku);
            purchase = flowsPaid ? newPurchase(sku) : null;
            if (purchase != null) {
                OWNED.put(sku, purchase);
            }
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (purchase == null) {
                purchasesUpdatedListener.onPurchasesUpdated(
                        result(BillingResponseCode.USER_CANCELED, "Purchase not paid"), null);
            } else {
                purchasesUpdatedListener.onPurchasesUpdated(
                        result(BillingResponseCode.OK, ""), Collections.singletonList(purchase));
            }
        });
        return result(BillingResponseCode.OK, "");
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params,
                                    AcknowledgePurchaseResponseListener listener) {
        if (!connected) {
            listener.onAcknowledgePurchaseResponse(disconnected());
            return;
        }
        synchronized (OWNED) {
            for (Map.Entry<String, Purchase> owned : OWNED.entrySet()) {
                if (owned.getValue().getPurchaseToken().equals(params.getPurchaseToken())) {
                    owned.setValue(withAcknowledged(owned.getValue()));
                    listener.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK, ""));
                    return;
                }
            }
        }
        listener.onAcknowledgePurchaseResponse(
                result(BillingResponseCode.ITEM_NOT_OWNED, "No purchase with this token"));
    }

    private void loadCatalogue() throws IOException, JSONException {
        String file = System.getProperty(CATALOGUE_SETTING, DEFAULT_CATALOGUE);
        JSONArray products = new JSONObject(new String(Files.readAllBytes(Paths.get(file)),
                StandardCharsets.UTF_8)).getJSONArray("products");
        CharSequence appName = context.getApplicationInfo().loadLabel(context.getPackageManager());
        catalogue.clear();
        for (int i = 0; i < products.length(); i++) {
            JSONObject product = products.getJSONObject(i);
            String sku = product.getString("sku");
            catalogue.put(sku, new SkuDetails(sku, product.getString("type"),
                    product.getString("title").replace("{publisher}", ShopTabsProvider.KLETT_TAB_NAME)
                            + " (" + appName + ")",
                    product.getString("price"), product.getString("description")));
        }
    }

    private Purchase newPurchase(String sku) {
        try {
            JSONObject data = new JSONObject()
                    .put("orderId", "STANDIN." + UUID.randomUUID())
                    .put("packageName", context.getPackageName())
                    .put("productId", sku)
                    .put("purchaseTime", System.currentTimeMillis())
                    .put("purchaseState", Purchase.PurchaseState.PURCHASED)
                    .put("purchaseToken", UUID.randomUUID().toString())
                    .put("acknowledged", false);
            // The stand-in holds no store key, so it signs nothing.
            return new Purchase(data.toString(), "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Purchase withAcknowledged(Purchase purchase) {
        try {
            JSONObject data = new JSONObject(purchase.getOriginalJson()).put("acknowledged", true);
            return new Purchase(data.toString(), purchase.getSignature());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static BillingResult disconnected() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected to the store");
    }

    private static BillingResult result(int code, String message) {
        return new BillingResult(code, message);
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        /**
         * Does nothing, and build() does not require it to have been called; the real builder's
         * build() throws IllegalArgumentException when enablePendingPurchases was not called.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("A PurchasesUpdatedListener must be set");
            }
            return new BillingClient(context, listener);
        }
    }

    // ---- Test-only hook: reached by tests in this package; no main code calls it. ----

    /** Makes the following purchase flows paid (true) or unpaid (false, the default). */
    static void setFlowsPaidForTests(boolean paid) {
        flowsPaid = paid;
    }

    /** The skus of the purchase flows launched so far. */
    static List<String> launchedFlowsForTests() {
        synchronized (OWNED) {
            return new ArrayList<>(LAUNCHED_FLOWS);
        }
    }

    /** Back to a store account that owns nothing, with unpaid flows. */
    static void resetForTests() {
        synchronized (OWNED) {
            OWNED.clear();
            LAUNCHED_FLOWS.clear();
            flowsPaid = false;
        }
    }
}
