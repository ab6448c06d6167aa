/*
 * Operations on premium lessons: listing them, downloading again, unlocking free ones, buying, and
 * synchronizing. Each call starts the work and reports its result or error through the given
 * RxJava Subscriber instead of returning it.
 */
package com.branorix.premiumcontent.usecases;

import com.branorix.billing.innerlibrary.util.PurchaseInfo;
import com.branorix.premiumcontent.model.ProductModel;
import com.branorix.premiumcontent.model.VerificationResult;

import java.util.List;

import rx.Subscriber;

public interface PremiumContentService {
    void getAvailableProducts(Subscriber<List<ProductModel>> subscriber);

    void downloadProductAgain(ProductModel product, Subscriber<Boolean> subscriber);

    void getFreeLesson(ProductModel product, Subscriber<Boolean> subscriber);

    void purchaseLesson(ProductModel product, Subscriber<PurchaseInfo> subscriber);

    void synchronizeProducts(List<ProductModel> localProducts, Subscriber<List<VerificationResult>> subscriber);
}
