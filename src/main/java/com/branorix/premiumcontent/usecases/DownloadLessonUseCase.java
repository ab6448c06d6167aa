/*
 * Downloads a lesson through the product repository, saves it, and then makes sure its billing
 * purchase is acknowledged. The server reply is checked first: a request error or a failed
 * verification ends the stream with an error. Otherwise the lesson JSON is saved, and each save
 * emission starts the acknowledge step as a subscription of its own.
 */
package com.branorix.premiumcontent.usecases;

import com.branorix.BackgroundSchedulerProvider;
import com.branorix.DefaultSubscriber;
import com.branorix.UISchedulerProvider;
import com.branorix.UseCase;
import com.branorix.billing.GoogleBilling;
import com.branorix.premiumcontent.exception.ProductDownloadException;
import com.branorix.premiumcontent.model.ProductModel;
import com.branorix.premiumcontent.model.VerificationResult;
import com.branorix.premiumcontent.repository.ProductRepository;

import rx.Completable;
import rx.Observable;

public class DownloadLessonUseCase extends UseCase<DownloadLessonUseCase.Params, Boolean> {

    private final GoogleBilling googleBilling;
    private final ProductRepository productRepository;

    public DownloadLessonUseCase(ProductRepository productRepository,
                                 GoogleBilling googleBilling,
                                 BackgroundSchedulerProvider bgScheduler,
                                 UISchedulerProvider uiScheduler) {
        super(bgScheduler, uiScheduler);
        this.productRepository = productRepository;
        this.googleBilling = googleBilling;
    }

    @Override
    protected Observable<Boolean> buildUseCaseObservable(Params params) {
        return productRepository.requestLessonDownload(params.product.getProductId())
                .flatMap(result -> {
                    // Neither error case reaches saveLesson. A failed request passes on its own
                    // exception, and a reply that failed verification becomes
                    // ProductDownloadException.
                    if (result.isError()) {
                        return Observable.error(result.getRequestException());
                    } else if (VerificationResult.hasFailedOnVerification(result)) {
                        return Observable.error(new ProductDownloadException());
                    }
                    return productRepository.saveLesson(result.getResultJSON())
                            .doOnNext(lessonSaved -> ensurePurchaseAcknowledged(params));
                });
    }

    /**
     * Skipped for free lessons and when the caller has already acknowledged. Otherwise the
     * purchase is fetched and acknowledged only if shouldBeAcknowledged says so. Its outcome,
     * errors included, goes to a separate DefaultSubscriber, not to the use case's subscriber.
     */
    private void ensurePurchaseAcknowledged(Params params) {
        if (params.product.isFree() || params.skipAcknowledge) {
            return;
        }
        googleBilling.getLessonPurchase(params.product.getProductId())
                .flatMapCompletable(it -> {
                    if (it.shouldBeAcknowledged()) {
                        return googleBilling.acknowledgePurchase(it);
                    } else {
                        return Completable.complete();
                    }
                })
                .subscribe(new DefaultSubscriber<>());
    }

    /**
     * skipAcknowledge is true when the caller has already acknowledged the purchase itself, as
     * PurchaseLessonUseCase does after a successful acknowledge.
     */
    static class Params {
        final ProductModel product;
        final boolean skipAcknowledge;

        Params(ProductModel product, boolean skipAcknowledge) {
            this.product = product;
            this.skipAcknowledge = skipAcknowledge;
        }
    }
}
