/*
 * Implements the GoogleBilling operations by forwarding purchase, inventory and acknowledgement
 * calls to an IabHelper built in the constructor. It also registers itself as that helper's
 * listener for purchase updates nobody is observing. Those updates, and each resume while no
 * activity is set, trigger a background pass that waits for the session to be ready and reads
 * every in-app purchase. The pass then verifies the purchases still needing acknowledgement with
 * the ProductRepository and acknowledges the ones that pass. startLessonPurchaseFlow launches in
 * the activity given to setActivity, so that activity must be set before a purchase starts.
 */
package com.branorix.billing;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.branorix.DefaultSubscriber;
import com.branorix.Logger;
import com.branorix.billing.innerlibrary.util.IabHelper;
import com.branorix.billing.innerlibrary.util.Inventory;
import com.branorix.billing.innerlibrary.util.PurchaseInfo;
import com.branorix.premiumcontent.model.VerificationResult;
import com.branorix.premiumcontent.repository.ProductRepository;
import com.branorix.session.SessionData;

import java.util.Collections;
import java.util.List;

import rx.Completable;
import rx.Observable;
import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GoogleBillingImpl implements GoogleBilling, IabHelper.ExtraPurchasesUpdatedListener {
    private static final String LOG_TAG = "GoogleBillingImpl";
    private final IabHelper iabHelper;
    private final ProductRepository productRepository;
    private Activity activity;

    public GoogleBillingImpl(Context context, ProductRepository productRepository) {
        String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
        this.iabHelper = new IabHelper(context, base64EncodedPublicKey);
        iabHelper.setExtraPurchasesUpdatedListener(this);
        this.productRepository = productRepository;
    }

    @Override
    public void onExtraPurchasesUpdated(List<PurchaseInfo> purchaseInfos) {
        // The given list is not used; the pass reloads all purchases from the billing client
        // instead.
        synchronizePurchases();
    }

    /**
     * Setting activity in which particular billing process will be launched.
     */
    @Override
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Starting purchase flow which is handled by Google Api.
     */
    @Override
    public Observable<Boolean> startLessonPurchaseFlow(String skuId) {
        // The Boolean reports only that the flow was launched. The bought purchase arrives later
        // through getNewPurchasesStream, or, when that stream has no observer, through
        // onExtraPurchasesUpdated.
        return iabHelper.startInAppProductPurchase(this.activity, skuId);
    }

    @Override
    public Observable<List<PurchaseInfo>> getNewPurchasesStream() {
        return iabHelper.getNewPurchasesStream();
    }

    /**
     * Doing a request for all products inventory information.
     */
    @Override
    public Single<Inventory> getLessonProductsInventory(List<String> skuIds) {
        return iabHelper.queryInventory(skuIds, IabHelper.ITEM_TYPE_INAPP);
    }

    /**
     * Getting the purchase of given product.
     * Fails if no purchase exists for it.
     */
    @Override
    public Single<PurchaseInfo> getLessonPurchase(String productId) {
        // The query also returns every owned in-app purchase, not only this one, and the lookup
        // picks the one for productId. Example: productId "x" owned emits its PurchaseInfo; "x"
        // not owned fails with IllegalArgumentException.
        return iabHelper.queryInventory(Collections.singletonList(productId), IabHelper.ITEM_TYPE_INAPP)
                .map(inventory -> {
                    if (inventory.getPurchase(productId) == null) {
                        throw new IllegalArgumentException("No purchase found for given sku: " + productId);
                    }
                    return inventory.getPurchase(productId);
                });
    }

    @Override
    public Completable acknowledgePurchase(PurchaseInfo purchase) {
        return iabHelper.acknowledgePurchase(purchase);
    }

    /**
     * Acknowledges verified purchases that still need it when no activity is set.
     */
    @Override
    public void onResume(LifecycleOwner owner) {
        // Skipped while an activity is set; otherwise each resume starts a new synchronization
        // pass.
        if (this.activity == null) {
            synchronizePurchases();
        }
    }

    private void synchronizePurchases() {

        // first(...) waits for the first true session state. The empty sku list still yields every
        // owned purchase, because queryInventory adds the sku of each purchase it finds to the
        // details query. Only purchases whose shouldBeAcknowledged is true go on. The work runs on
        // the io scheduler, and the error or completion is only logged on the main thread.
        SessionData.instance()
                .sessionReadyState
                .first(sessionReady -> sessionReady)
                .switchMap(sessionReady -> getLessonProductsInventory(Collections.emptyList())
                        .flatMapObservable(inventory -> Observable.from(inventory.getAllPurchases()))
                        .filter(PurchaseInfo::shouldBeAcknowledged)
                        .doOnNext(this::acknowledgeIfValid))
                .toCompletable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new DefaultSubscriber<Object>() {
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                Logger.d(LOG_TAG, "onResume synchronizePurchases error " + e);
                            }

                            @Override
                            public void onCompleted() {
                                super.onCompleted();
                                Logger.d(LOG_TAG, "onResume synchronizePurchases success");
                            }
                        });
    }

    private void acknowledgeIfValid(PurchaseInfo purchaseInfo) {
        Logger.d(LOG_TAG, "acknowledgeIfValid() for sku: " + purchaseInfo.getSku());
        // Subscribed on its own, so the pass above completes without waiting for verification or
        // acknowledgement. When verification maps to false, acknowledgement is skipped and the
        // Completable just completes.
        verifyPurchase(purchaseInfo)
                .flatMapCompletable(success -> success ? acknowledgePurchase(purchaseInfo) : Completable.complete())
                .subscribe(new DefaultSubscriber());
    }

    private Observable<Boolean> verifyPurchase(PurchaseInfo purchaseInfo) {
        // A result counts as valid only when it is not an error and
        // VerificationResult.hasFailedOnVerification returns false for it.
        return productRepository
                .requestPaymentVerification(purchaseInfo)
                .map(verificationResult -> !verificationResult.isError() && !VerificationResult.hasFailedOnVerification(verificationResult));
    }
}
