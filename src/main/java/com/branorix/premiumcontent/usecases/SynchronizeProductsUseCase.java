/*
 * Turns a list of products into one list of verification results, sending each product down one of
 * four paths: an immediate success, a full backend synchronization, an acknowledgement-only check,
 * or UNKNOWN. The full path chains payment verification, lesson download and lesson save through
 * ProductRepository, turns recoverable errors into result values, stores the result and, on
 * success, starts an acknowledgement through GoogleBilling without waiting for it. The
 * acknowledgement path verifies again and acknowledges, but emits nothing for a product whose
 * result reports an error.
 */
package com.branorix.premiumcontent.usecases;

import com.branorix.BackgroundSchedulerProvider;
import com.branorix.DefaultSubscriber;
import com.branorix.UISchedulerProvider;
import com.branorix.UseCase;
import com.branorix.billing.GoogleBilling;
import com.branorix.billing.innerlibrary.util.PurchaseInfo;
import com.branorix.http.RequestResult;
import com.branorix.premiumcontent.exception.PaymentVerificationException;
import com.branorix.premiumcontent.exception.ProductDownloadException;
import com.branorix.premiumcontent.model.ProductModel;
import com.branorix.premiumcontent.model.VerificationResult;
import com.branorix.premiumcontent.repository.ProductRepository;

import java.util.List;

import kotlin.Pair;

import rx.Observable;
import rx.functions.Func1;

/**
 * Synchronizes each given product. Already synchronized products succeed immediately. Purchased products that
 * were not verified before are verified with the backend, their lesson is downloaded and saved, the verification
 * result is stored and on success the purchase is acknowledged. Products that only need an acknowledgement are
 * verified again and acknowledged when no error occurred.
 */
public class SynchronizeProductsUseCase extends UseCase<SynchronizeProductsUseCase.Params, List<VerificationResult>> {

    private final ProductRepository productRepository;
    private final GoogleBilling googleBilling;

    public SynchronizeProductsUseCase(
            BackgroundSchedulerProvider backgroundSchedulerProvider, UISchedulerProvider uiSchedulerProvider,
            ProductRepository productRepository, GoogleBilling googleBilling) {
        super(backgroundSchedulerProvider, uiSchedulerProvider);
        this.productRepository = productRepository;
        this.googleBilling = googleBilling;
    }

    @Override
    protected Observable<List<VerificationResult>> buildUseCaseObservable(Params params) {
        // flatMap merges the per-product results as they arrive, so the list that toList emits
        // once all of them complete need not follow the input order; an empty input yields an
        // empty list, and a product that emits nothing adds no entry.
        return Observable.from(params.productsForVerificationList)
                .flatMap(this::synchronizeProduct)
                .toList();
    }

    private Observable<VerificationResult> synchronizeProduct(ProductModel productModel) {
        if (productModel.fullySynchronized()) {     // already status 'success'
            return Observable.just(VerificationResult.SUCCESS);
        }

        // Checked before acknowledgement, so a purchased, never-verified product that also awaits
        // acknowledgement takes the full path, which acknowledges it itself once verification
        // succeeds.
        if (shouldBeSynchronizedWithBackend(productModel)) {
            return performFullSynchronization(productModel);
        }

        if (shouldBeAcknowledged(productModel)) {
            return performAcknowledgeSynchronization(productModel);
        }

        // Reached for products that are not fully synchronized but need neither backend
        // verification nor acknowledgement, for example when the purchase info is null.
        return Observable.just(VerificationResult.UNKNOWN);
    }

    private boolean shouldBeSynchronizedWithBackend(ProductModel productModel) {
        // The local checks come first, so the repository is only asked about products whose
        // purchase info is in the PURCHASED state.
        if (productModel.getPurchaseInfo() == null) {
            return false;
        }
        if (productModel.getPurchaseInfo().getState() != PurchaseInfo.PurchaseState.PURCHASED) {
            return false;
        }
        return productRepository.wasNotVerifiedBefore(productModel);
    }

    private boolean shouldBeAcknowledged(ProductModel productModel) {
        return productModel.getPurchaseInfo() != null && productModel.getPurchaseInfo().shouldBeAcknowledged();
    }

    private Observable<VerificationResult> performFullSynchronization(ProductModel productModel) {
        // The product id is paired with the response so the next step can still download the
        // lesson for this product, using that id as the link id.
        return productRepository.requestPaymentVerification(productModel.getPurchaseInfo())
                .map(result -> new Pair<>(productModel.getProductId(), result))
                .flatMap((Func1<Pair<String, RequestResult>, Observable<Boolean>>) productIdAndVerificationResultPair -> {
                    RequestResult requestResult = productIdAndVerificationResultPair.getSecond();
                    // A request error is rethrown as its own exception, and a response that
                    // arrived but failed verification becomes PaymentVerificationException; both
                    // are handled in onErrorResumeNext below.
                    if (requestResult.isError()) {
                        return Observable.error(requestResult.getRequestException());
                    }
                    if (VerificationResult.hasFailedOnVerification(requestResult)) {
                        return Observable.error(new PaymentVerificationException());
                    }
                    return downloadAndSaveLesson(productIdAndVerificationResultPair.getFirst());
                })
                .map(aBoolean -> VerificationResult.SUCCESS)
                .onErrorResumeNext(throwable -> {
                    // Known failures become a result value, so only this product is marked failed;
                    // FAILED_ON_OTHER_ERROR is rethrown instead, which ends the merged stream and
                    // makes the whole use case fail without a list.
                    VerificationResult exceptionResult = VerificationResult.getResultForException(throwable);
                    if (exceptionResult == VerificationResult.FAILED_ON_OTHER_ERROR) {
                        return Observable.error(throwable);
                    } else {
                        return Observable.just(exceptionResult);
                    }
                })
                .doOnNext(result -> {
                    // Runs after the error mapping, so mapped failure results are stored as well,
                    // not only successes.
                    productRepository.saveVerificationResult(productModel.getProductId(), result);
                    if (result == VerificationResult.SUCCESS) {
                        acknowledgeAsync(productModel.getPurchaseInfo());
                    }
                });
    }

    /**
     * Applies the same checks as verification: a request error is rethrown, a failed verification
     * becomes ProductDownloadException, and otherwise the response JSON goes to saveLesson, whose
     * emitted value is later mapped to SUCCESS.
     */
    private Observable<Boolean> downloadAndSaveLesson(String linkId) {
        return productRepository.requestLessonDownload(linkId)
                .flatMap(requestResult -> {
                    if (requestResult.isError()) {
                        return Observable.error(requestResult.getRequestException());
                    }
                    if (VerificationResult.hasFailedOnVerification(requestResult)) {
                        return Observable.error(new ProductDownloadException());
                    }
                    return productRepository.saveLesson(requestResult.getResultJSON());
                });
    }

    private void acknowledgeAsync(PurchaseInfo purchaseInfo) {
        // Subscribed on its own with a DefaultSubscriber, so this stream does not wait for the
        // acknowledgement and its outcome never reaches the result list.
        googleBilling.acknowledgePurchase(purchaseInfo).subscribe(new DefaultSubscriber<>());
    }

    private Observable<VerificationResult> performAcknowledgeSynchronization(ProductModel productModel) {
        // A reported request error and a thrown one both map to FAILED_ON_OTHER_ERROR; the filter
        // then drops every result whose isError is true, and only results that pass it are
        // acknowledged and reach the list.
        return productRepository.requestPaymentVerification(productModel.getPurchaseInfo())
                .map(requestResult -> requestResult.isError() ?
                        VerificationResult.FAILED_ON_OTHER_ERROR : VerificationResult.SUCCESS)
                .onErrorResumeNext(throwable -> Observable.just(VerificationResult.FAILED_ON_OTHER_ERROR))
                .filter(result -> !result.isError())
                .doOnNext(result -> acknowledgeAsync(productModel.getPurchaseInfo()));
    }

    /**
     * Holds the products to synchronize; its package-private constructor limits creation to this
     * package.
     */
    static class Params {
        final List<ProductModel> productsForVerificationList;

        Params(List<ProductModel> productsForVerificationList) {
            this.productsForVerificationList = productsForVerificationList;
        }
    }
}
