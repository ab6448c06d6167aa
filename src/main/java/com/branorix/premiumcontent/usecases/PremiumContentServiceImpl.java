/*
 * Implements PremiumContentService by handing each call to one injected use case, wrapping the
 * method's arguments in that use case's Params. The class holds no state beyond the five use
 * cases.
 */
package com.branorix.premiumcontent.usecases;

import com.branorix.billing.innerlibrary.util.PurchaseInfo;
import com.branorix.premiumcontent.model.ProductModel;
import com.branorix.premiumcontent.model.VerificationResult;

import java.util.List;

import javax.inject.Inject;

import rx.Subscriber;

public class PremiumContentServiceImpl implements PremiumContentService {

    private final GetPaidLessonsUseCase getPaidLessonsUseCase;
    private final UnlockFreeLessonUseCase unlockFreeLessonUseCase;
    private final PurchaseLessonUseCase purchaseLessonUseCase;
    private final DownloadLessonUseCase downloadLessonUseCase;
    private final SynchronizeProductsUseCase synchronizeProductsUseCase;

    /**
     * PremiumContentServiceImpl_Factory calls this constructor with the five use cases in this
     * same order.
     */
    @Inject
    public PremiumContentServiceImpl(GetPaidLessonsUseCase getPaidLessonsUseCase,
                                     UnlockFreeLessonUseCase unlockFreeLessonUseCase,
                                     PurchaseLessonUseCase purchaseLessonUseCase,
                                     DownloadLessonUseCase downloadLessonUseCase,
                                     SynchronizeProductsUseCase synchronizeProductsUseCase) {
        this.getPaidLessonsUseCase = getPaidLessonsUseCase;
        this.unlockFreeLessonUseCase = unlockFreeLessonUseCase;
        this.purchaseLessonUseCase = purchaseLessonUseCase;
        this.downloadLessonUseCase = downloadLessonUseCase;
        this.synchronizeProductsUseCase = synchronizeProductsUseCase;
    }

    @Override
    public void getAvailableProducts(Subscriber<List<ProductModel>> subscriber) {
        // Uses the overload without Params, since GetPaidLessonsUseCase needs no input.
        getPaidLessonsUseCase.execute(subscriber);
    }

    @Override
    public void downloadProductAgain(ProductModel product, Subscriber<Boolean> subscriber) {
        // false means the download step fetches the product's purchase itself and acknowledges it
        // when needed, unless the product is free.
        downloadLessonUseCase.execute(subscriber, new DownloadLessonUseCase.Params(product, false));
    }

    @Override
    public void getFreeLesson(ProductModel product, Subscriber<Boolean> subscriber) {
        unlockFreeLessonUseCase.execute(subscriber, new UnlockFreeLessonUseCase.Params(product));
    }

    @Override
    public void purchaseLesson(ProductModel product, Subscriber<PurchaseInfo> subscriber) {
        // The emitted PurchaseInfo is either a purchase that was verified and downloaded or one
        // not yet in the PURCHASED state, which is passed on unchanged.
        purchaseLessonUseCase.execute(subscriber, new PurchaseLessonUseCase.Params(product));
    }

    @Override
    public void synchronizeProducts(List<ProductModel> localProducts, Subscriber<List<VerificationResult>> subscriber) {
        synchronizeProductsUseCase.execute(subscriber, new SynchronizeProductsUseCase.Params(localProducts));
    }
}
