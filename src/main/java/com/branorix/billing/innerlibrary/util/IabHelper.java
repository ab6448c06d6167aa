/*
 * Wraps a Play Billing BillingClient in RxJava types, with each public operation first waiting on
 * setupConnection before running its billing call. setupConnection starts the client connection
 * when none is active or pending, and waits for a successful setup. The client reports back
 * through this class's own listener methods: setup results feed a BehaviorSubject that
 * setupConnection waits on. Purchase updates are checked against the RSA public key and sent to
 * newPurchasesStream when it has observers, or to the extra listener otherwise. queryInventory
 * combines the owned purchases of one item type with product details for the requested and owned
 * skus into an Inventory.
 */
package com.branorix.billing.innerlibrary.util;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.branorix.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Completable;
import rx.Observable;
import rx.Single;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

/**
 * This class is a wrapper around BillingClient for in-app billing.
 */
public class IabHelper implements PurchasesUpdatedListener, BillingClientStateListener {

    private static final String LOG_TAG = "IabHelper";
    public static final String ITEM_TYPE_INAPP = BillingClient.SkuType.INAPP;
    public static final String ITEM_TYPE_SUBS = BillingClient.SkuType.SUBS;
    /**
     * setupConnection fails with a timeout if no successful setup arrives within this many
     * minutes.
     */
    private static final int CONNECTION_TIMEOUT_IN_MINUTES = 2;
    /**
     * Base64-encoded RSA public key which is used to verify signature of purchase.
     */
    private final String signatureBase64;
    private final BillingClient billingClient;
    private ExtraPurchasesUpdatedListener extraPurchasesUpdatedListener;
    /**
     * Holds the latest setup result and replays it to new waiters. Once a true has been emitted,
     * later callers pass setupConnection without waiting.
     */
    private final BehaviorSubject<Boolean> billingConnectionState = BehaviorSubject.create();
    /**
     * Written from the client callbacks and read in setupConnection; together with
     * connectionInProgress it decides whether a new connection attempt starts.
     */
    private volatile boolean connectedToBillingClient = false;
    private volatile boolean connectionInProgress = false;
    /**
     * Emits only to current subscribers. Updates arriving while nobody subscribes go to the extra
     * listener instead and are not replayed later.
     */
    private final PublishSubject<List<PurchaseInfo>> newPurchasesStream = PublishSubject.create();

    public IabHelper(Context context, String publicKey) {
        this.signatureBase64 = publicKey;
        // The client is built on the application context rather than the context passed in.
        this.billingClient = BillingClient.newBuilder(context.getApplicationContext())
                .enablePendingPurchases()
                .setListener(this)
                .build();
        logDebug("IAB helper created.");
    }

    /**
     * Set listener for external purchases. Can be null if not required.
     */
    public void setExtraPurchasesUpdatedListener(ExtraPurchasesUpdatedListener extraPurchasesUpdatedListener) {
        this.extraPurchasesUpdatedListener = extraPurchasesUpdatedListener;
    }

    /**
     * Emits locally verified updated purchases while it has observers.
     */
    public Observable<List<PurchaseInfo>> getNewPurchasesStream() {
        return newPurchasesStream;
    }

    /**
     * Connects to the billing client and launches
     * the purchase flow for an in-app product.
     */
    public Observable<Boolean> startInAppProductPurchase(Activity activity, String productSku) {
        // setupConnection runs when this method is called, not when the result is subscribed, so
        // the connection attempt starts even if nobody subscribes. The purchase flow itself starts
        // only after a successful setup.
        return  setupConnection()
                .andThen(launchPurchaseFlow(activity, BillingClient.SkuType.INAPP, productSku));
    }

    /**
     * Make sure we're connected to playstore, so payment flows will work.
     */
    private synchronized Completable setupConnection() {
        // Starts a connection only when the client is neither connected nor connecting, so
        // concurrent callers share one attempt. The method is synchronized so two callers cannot
        // both pass this check.
        if (!connectedToBillingClient && !connectionInProgress) {
            logDebug("Starting billing client connection");
            connectionInProgress = true;
            billingClient.startConnection(this);
        }
        // Callers wait for the first true and ignore any false. After a failed setup, a waiter
        // keeps waiting until a later attempt succeeds or the timeout fires.
        return billingConnectionState
                .takeFirst(successful -> successful)
                .timeout(CONNECTION_TIMEOUT_IN_MINUTES, TimeUnit.MINUTES)
                .toCompletable();
    }

    @Override
    public void onBillingSetupFinished(BillingResult result) {
        // Both branches clear connectionInProgress, so the next setupConnection can try again
        // after a failure.
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            logDebug("Setup successful");
            connectedToBillingClient = true;
            connectionInProgress = false;
            billingConnectionState.onNext(true);
        } else {
            logError("Failed to establish billing client connection: " + result.getDebugMessage());
            connectedToBillingClient = false;
            connectionInProgress = false;
            billingConnectionState.onNext(false);
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        // Only resets the flags and starts no reconnect; the next setupConnection call starts one.
        connectionInProgress = false;
        connectedToBillingClient = false;
        logDebug("Billing service disconnected.");
    }

    /**
     * Build billing parameters for request and launch in-app purchase flow
     */
    private Observable<Boolean> launchPurchaseFlow(Activity activity, String itemType, String sku) {
        // Subscriptions need a separate feature check, which in-app items skip.
        if (itemType.equals(BillingClient.SkuType.SUBS) && !areSubscriptionsSupported()) {
            return Observable.error(new Exception("Subscriptions are not available."));
        }
        logDebug("Starting purchase flow for " + sku + ", item type: " + itemType);
        return getSkuDetails(sku, itemType)
                .flatMapObservable(skuDetails -> {
                    BillingFlowParams params = BillingFlowParams.newBuilder()
                            .setSkuDetails(skuDetails)
                            .build();
                    // OK only means the billing screen was launched; the outcome of the purchase
                    // comes through onPurchasesUpdated.
                    BillingResult billingResult = billingClient.launchBillingFlow(activity, params);
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        return Observable.just(true);
                    } else {
                        String errorMessage = "Failed to start purchase, code= " + billingResult.getResponseCode();
                        logError(errorMessage);
                        return Observable.error(new Exception(errorMessage));
                    }
                });
    }

    private boolean areSubscriptionsSupported() {
        return billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS).getResponseCode() == BillingClient.BillingResponseCode.OK;
    }

    private Single<SkuDetails> getSkuDetails(String sku, String itemType) {
        return getSkuDetailsList(Collections.singletonList(sku), itemType)
                .flatMap(skuDetails -> {
                    // Only the first entry is used. An empty result means the store returned no
                    // details for this sku and item type.
                    if (skuDetails.isEmpty()) {
                        return Single.error(new Exception("Not found matching sku details for sku: " + sku));
                    } else {
                        return Single.just(skuDetails.get(0));
                    }
                });
    }

    /**
     * Return sku details list from the Google Play.
     * Returns an empty list without querying when no skus are given.
     */
    private Single<List<SkuDetails>> getSkuDetailsList(List<String> skus, String itemType) {
        // Skipping the query here keeps queryInventory from calling the store when there are
        // neither requested skus nor owned purchases.
        if (skus.isEmpty()) {
            return Single.just(Collections.emptyList());
        }

        return Single.create(emitter -> {
            SkuDetailsParams skuDetailsParams = SkuDetailsParams
                    .newBuilder()
                    .setSkusList(skus)
                    .setType(itemType)
                    .build();

            billingClient.querySkuDetailsAsync(skuDetailsParams, (billingResult, skuDetailsList) -> {
                // Results are dropped once the subscriber has gone away. A non-OK code becomes an
                // error that does not carry the response code.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && !emitter.isUnsubscribed()) {
                    emitter.onSuccess(skuDetailsList);
                } else if (!emitter.isUnsubscribed()) {
                    emitter.onError(new Exception("Error while getting available SKU details"));
                }
            });
        });
    }

    /**
     * Callback from BillingClient with purchases that were updated.
     */
    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> list) {
        // Only an OK result with at least one purchase is handled. Cancellations and errors from
        // the purchase screen are dropped here, so subscribers of getNewPurchasesStream receive
        // nothing for them.
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null && !list.isEmpty()) {
            List<PurchaseInfo> purchaseInfoList = getLocallyVerifiedPurchases(list);
            logUpdatedPurchases(purchaseInfoList);
            // Each update goes to one place: the stream if anyone subscribes, otherwise the extra
            // listener, and nowhere if none is set.
            if (newPurchasesStream.hasObservers()) {
                newPurchasesStream.onNext(purchaseInfoList);
            } else {
                if (extraPurchasesUpdatedListener != null) {
                    logDebug("Processing external purchases");
                    extraPurchasesUpdatedListener.onExtraPurchasesUpdated(purchaseInfoList);
                }
            }
        }
    }

    private void logUpdatedPurchases(List<PurchaseInfo> purchaseInfoList) {
        for (PurchaseInfo purchaseInfo : purchaseInfoList) {
            logDebug("Purchase updated for sku: " + purchaseInfo.getSku() +
                    ", state= " + purchaseInfo.getState());
        }
    }

    /**
     * Verifying local purchases.
     */
    private List<PurchaseInfo> getLocallyVerifiedPurchases(List<Purchase> purchases) {
        List<PurchaseInfo> purchaseInfoList = new ArrayList<>();
        for (Purchase purchase : purchases) {
            PurchaseInfo purchaseInfo = PurchaseInfo.fromPurchase(purchase);
            // Purchases whose signature does not match their JSON under the public key are left
            // out, so the returned list can be shorter than the input, or empty.
            if (Security.verifyPurchase(signatureBase64, purchaseInfo.getOriginalJson(), purchaseInfo.getSignature())) {
                purchaseInfoList.add(purchaseInfo);
            } else {
                logError("local verification failed for sku: " + purchaseInfo.getSku());
            }
        }
        return purchaseInfoList;
    }

    /**
     * Get product and purchase info for all given skus.
     */

    public Single<Inventory> queryInventory(List<String> skus, String itemType) {
        List<PurchaseInfo> purchaseInfos = new ArrayList<>();
        List<SkuInfo> skuInfos = new ArrayList<>();
        // Copied so that adding owned skus below does not change the caller's list.
        List<String> skuList = new ArrayList<>(skus);

        // Steps run in order: connect, fetch owned purchases, extend the sku list, fetch details
        // for that list, then build the Inventory from the two lists filled along the way.
        // Example: skus ["a"] with an owned purchase for "b" gives a skuList of ["a","b"], so the
        // Inventory holds details for both and the purchase of "b". Unlike onPurchasesUpdated,
        // these purchases are not checked against the public key.
        return setupConnection()
                .andThen(getPurchaseList(itemType))
                .doOnSuccess(purchases -> {
                    for (Purchase purchase : purchases) {
                        PurchaseInfo purchaseInfo = PurchaseInfo.fromPurchase(purchase);
                        purchaseInfos.add(purchaseInfo);
                        // make sure if there is a purchase, corresponding sku details are obtained
                        if (!skuList.contains(purchaseInfo.getSku())) {
                            skuList.add(purchaseInfo.getSku());
                        }
                    }
                })
                .flatMap(purchases -> getSkuDetailsList(skuList, itemType))
                .doOnSuccess(skuDetails -> {
                    for (SkuDetails details : skuDetails) {
                        SkuInfo skuDetail = SkuInfo.fromSkuDetails(details);
                        skuInfos.add(skuDetail);
                    }
                    logDebug("queryInventory success");
                })
                .map(results -> new Inventory(skuInfos, purchaseInfos));
    }

    /**
     * Get all purchases that are done with given purchase type.
     */
    private Single<List<Purchase>> getPurchaseList(String itemType) {
        return Single.create(emitter ->
                billingClient.queryPurchasesAsync(itemType, (result, purchases) -> {
                    if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        if (!emitter.isUnsubscribed()) {
                            emitter.onSuccess(purchases);
                        }
                    } else if (!emitter.isUnsubscribed()) {
                        emitter.onError(new Exception("Error while getting purchased products"));
                    }
                }));
    }

    public Completable acknowledgePurchase(PurchaseInfo purchaseInfo) {
        // Waits for a connection first, like the other public billing calls here.
        return setupConnection()
                .andThen(acknowledge(purchaseInfo));
    }

    /**
     * Acknowledges the purchase with its token.
     */
    private Completable acknowledge(PurchaseInfo purchase) {
        logDebug("acknowledge called for sku=" + purchase.getSku());
        return Completable.create(emitter -> {
            AcknowledgePurchaseParams acknowledgePurchaseParams =
                    AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.getToken())
                            .build();

            billingClient.acknowledgePurchase(acknowledgePurchaseParams, billingResult -> {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    logDebug("Successfully acknowledged sku: " + purchase.getSku());
                    emitter.onCompleted();

                } else {
                    String errorMessage = "Failed to acknowledge purchase: " + billingResult.getDebugMessage();
                    logError(errorMessage);
                    emitter.onError(new Exception(errorMessage));

                }
            });
        });
    }

    private void logError(String message) {
        Logger.e(LOG_TAG, "In-app billing error: " + message);
    }

    // Debug logging is disabled.
    private void logDebug(String message) {
    }

    /**
     * Listener notified of updated purchases when no one observes the new purchases stream.
     */
    public interface ExtraPurchasesUpdatedListener {
        void onExtraPurchasesUpdated(List<PurchaseInfo> purchases);
    }
}
