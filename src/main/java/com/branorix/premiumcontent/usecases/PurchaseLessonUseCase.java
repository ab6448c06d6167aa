/*
 * Runs the in-app purchase of one lesson. Once billing reports it as purchased, it verifies the
 * payment with the server, acknowledges it, downloads the lesson, and records a successful
 * verification. The billing purchase stream is combined with the result of starting the purchase
 * flow, so nothing happens until both have emitted. Purchases in any state other than PURCHASED
 * are passed to the subscriber unchanged.
 */
package com.branorix.premiumcontent.usecases;

import com.branorix.BackgroundSchedulerProvider;
import com.branorix.UISchedulerProvider;
import com.branorix.UseCase;
import com.branorix.billing.GoogleBilling;
import com.branorix.billing.innerlibrary.util.PurchaseInfo;
import com.branorix.premiumcontent.exception.PaymentVerificationException;
import com.branorix.premiumcontent.model.ProductModel;
import com.branorix.premiumcontent.model.VerificationResult;
import com.branorix.premiumcontent.repository.ProductRepository;

import java.util.List;

import kotlin.Pair;

import rx.Completable;
import rx.Observable;
import rx.Single;

public class PurchaseLessonUseCase extends UseCase<PurchaseLessonUseCase.Params, PurchaseInfo> {

    private final DownloadLessonUseCase downloadLessonUseCase;
    private final GoogleBilling googleBilling;
    private final ProductRepository repository;

    public PurchaseLessonUseCase(BackgroundSchedulerProvider bgScheduler,
                                 UISchedulerProvider uiScheduler,
                                 ProductRepository repository,
                                 GoogleBilling googleBilling,
                                 DownloadLessonUseCase downloadLessonUseCase) {
        super(bgScheduler, uiScheduler);
        this.repository = repository;
        this.googleBilling = googleBilling;
        this.downloadLessonUseCase = downloadLessonUseCase;
    }

    @Override
    protected Observable<PurchaseInfo> buildUseCaseObservable(Params params) {
        // combineLatest waits until both sources have emitted, then emits the latest pair again
        // whenever either source emits. So each new purchase list that holds this product runs the
        // block below again.
        return Observable.combineLatest(
                googleBilling.getNewPurchasesStream()
                        .filter(list -> containsCurrentPurchase(list, params.product)),
                googleBilling.startLessonPurchaseFlow(params.product.getProductId()),
                Pair::new)
                .flatMap(paidStreamValue -> {
                    // The Boolean from startLessonPurchaseFlow; false means the flow did not
                    // start, and the whole stream fails.
                    boolean paymentInitialized = paidStreamValue.getSecond();

                    if (!paymentInitialized) {
                        return Observable.error(new Exception("Failed to start purchase"));
                    }

                    // This is never null here, because the first source only lets through lists
                    // that contain this product's SKU.
                    PurchaseInfo purchase = findCurrentPurchase(paidStreamValue.getFirst(), params.product);
                    if (purchase.getState() == PurchaseInfo.PurchaseState.PURCHASED) {
                        return completePurchase(purchase, params.product);
                    } else {
                        // Any state other than PURCHASED is emitted as is, with no verification or
                        // download.
                        return Observable.just(purchase);
                    }
                });
    }

    private boolean containsCurrentPurchase(List<PurchaseInfo> purchases, ProductModel product) {
        return findCurrentPurchase(purchases, product) != null;
    }

    /**
     * Matches on a SKU equal to the product id and returns the first match, or null when none
     * matches.
     */
    private PurchaseInfo findCurrentPurchase(List<PurchaseInfo> purchases, ProductModel product) {
        for (PurchaseInfo purchase : purchases) {
            if (purchase.getSku().equals(product.getProductId())) {
                return purchase;
            }
        }
        return null;
    }

    /**
     * A request error passes on its own exception, and a failed verification becomes
     * PaymentVerificationException. Otherwise the acknowledge outcome becomes a Boolean, true on
     * success and false on any error, and that value is used as the download's skipAcknowledge.
     * Each download emission is replaced by the purchase, and a SUCCESS verification is saved
     * under its SKU.
     */
    private Observable<PurchaseInfo> completePurchase(PurchaseInfo purchase, ProductModel product) {
        return repository.requestPaymentVerification(purchase)
                .flatMap(result -> {
                    if (result.isError()) {
                        return Observable.error(result.getRequestException());
                    } else if (VerificationResult.hasFailedOnVerification(result)) {
                        return Observable.error(new PaymentVerificationException());
                    }
                    // A successful acknowledge here lets the download skip acknowledging again
                    return acknowledge(purchase)
                            .toSingle(() -> true)
                            .onErrorResumeNext(Single.just(false))
                            .flatMapObservable(acknowledged -> downloadLessonUseCase
                                    .buildUseCaseObservable(new DownloadLessonUseCase.Params(product, acknowledged)))
                            .map(lesson -> purchase);
                })
                .doOnNext(it -> repository.saveVerificationResult(purchase.getSku(), VerificationResult.SUCCESS));
    }

    /**
     * When no acknowledgement is needed, this returns an error, which completePurchase turns into
     * false. DownloadLessonUseCase then fetches the purchase and checks shouldBeAcknowledged again
     * itself.
     */
    private Completable acknowledge(PurchaseInfo purchase) {
        if (purchase.shouldBeAcknowledged()) {
            return googleBilling.acknowledgePurchase(purchase);
        } else {
            return Completable.error(new RuntimeException("Purchase cannot be acknowledged, sku=" + purchase.getSku()));
        }
    }

    static class Params {
        final ProductModel product;

        Params(ProductModel product) {
            this.product = product;
        }
    }
}
