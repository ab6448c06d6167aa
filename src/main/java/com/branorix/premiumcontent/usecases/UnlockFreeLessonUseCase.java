/*
 * Unlocks a free lesson for one product and then downloads it, emitting what the download stream
 * emits. The unlock response decides the path: a request error is rethrown as its exception, a
 * response that failed verification becomes FreeLessonUnlockException, and only a passing response
 * continues to the download, which DownloadLessonUseCase builds and this chain merges in.
 */
package com.branorix.premiumcontent.usecases;

import com.branorix.BackgroundSchedulerProvider;
import com.branorix.UISchedulerProvider;
import com.branorix.UseCase;
import com.branorix.premiumcontent.exception.FreeLessonUnlockException;
import com.branorix.premiumcontent.model.ProductModel;
import com.branorix.premiumcontent.model.VerificationResult;
import com.branorix.premiumcontent.repository.ProductRepository;

import javax.inject.Inject;

import rx.Observable;

/**
 * Requests unlocking of a free lesson and, when the request succeeded and passed verification,
 * downloads the lesson.
 */
public class UnlockFreeLessonUseCase extends UseCase<UnlockFreeLessonUseCase.Params, Boolean> {

    private final ProductRepository productRepository;
    private final DownloadLessonUseCase downloadLessonUseCase;

    @Inject
    public UnlockFreeLessonUseCase(ProductRepository productRepository,
                                   BackgroundSchedulerProvider backgroundSchedulerProvider,
                                   UISchedulerProvider uiSchedulerProvider,
                                   DownloadLessonUseCase downloadLessonUseCase) {
        super(backgroundSchedulerProvider, uiSchedulerProvider);
        this.productRepository = productRepository;
        this.downloadLessonUseCase = downloadLessonUseCase;
    }

    @Override
    protected Observable<Boolean> buildUseCaseObservable(Params params) {
        // Only the product id is sent for the unlock; the whole ProductModel is kept for the
        // download step.
        return productRepository.requestFreeLessonUnlock(params.product.getProductId())
                .flatMap(requestResult -> {
                    if (requestResult.isError()) {
                        return Observable.error(requestResult.getRequestException());
                    }
                    if (VerificationResult.hasFailedOnVerification(requestResult)) {
                        return Observable.error(new FreeLessonUnlockException());
                    }
                    return downloadLesson(params.product);
                });
    }

    private Observable<Boolean> downloadLesson(ProductModel product) {
        // Builds the other use case's observable directly rather than running that use case
        // separately, so its items and errors flow into this use case's single stream.
        return downloadLessonUseCase
                .buildUseCaseObservable(new DownloadLessonUseCase.Params(product, true));
    }

    /**
     * Wraps the product whose free lesson is unlocked.
     */
    static class Params {
        final ProductModel product;

        Params(ProductModel product) {
            this.product = product;
        }
    }
}
