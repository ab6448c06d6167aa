package com.branorix.billing;

import android.app.Activity;

import androidx.lifecycle.DefaultLifecycleObserver;

import com.branorix.billing.innerlibrary.util.Inventory;
import com.branorix.billing.innerlibrary.util.PurchaseInfo;

import java.util.List;

import rx.Completable;
import rx.Observable;
import rx.Single;

/**
 * In the shown implementation, startLessonPurchaseFlow only reports that the flow launched. The
 * purchase itself arrives on getNewPurchasesStream, or through synchronization when nobody
 * observes that stream.
 */
public interface GoogleBilling extends DefaultLifecycleObserver {

    /**
     * Sets the activity in which purchase flows are launched.
     */
    void setActivity(Activity activity);

    /**
     * Starts the in-app purchase flow for the given sku.
     */
    Observable<Boolean> startLessonPurchaseFlow(String skuId);

    /**
     * Stream of locally verified purchases updated by the billing client.
     */
    Observable<List<PurchaseInfo>> getNewPurchasesStream();

    /**
     * Acknowledge purchase at Google.
     */
    Completable acknowledgePurchase(PurchaseInfo purchaseInfo);

    /**
     * Get product, prices and info for product
     */
    Single<Inventory> getLessonProductsInventory(List<String> skuIds);

    /**
     * Gets the lesson purchase for given id.
     * Fails if no purchase was found.
     */
    Single<PurchaseInfo> getLessonPurchase(String productId);
}
