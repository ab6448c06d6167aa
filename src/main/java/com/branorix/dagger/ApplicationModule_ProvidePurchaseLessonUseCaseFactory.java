/*
 * Supplies a PurchaseLessonUseCase. It combines a ProductRepository, background and UI scheduler
 * providers, a GoogleBilling and a DownloadLessonUseCase, then passes them to the static
 * ApplicationModule.providePurchaseLessonUseCase. It is the only factory in this package that
 * takes another use case as input, so resolving it also resolves a download use case. Construction
 * just stores the five providers, and get() asks all of them on each call. The static provider
 * method adds the null check.
 */
package com.branorix.dagger;

import com.branorix.BackgroundSchedulerProvider;
import com.branorix.UISchedulerProvider;
import com.branorix.billing.GoogleBilling;
import com.branorix.premiumcontent.repository.ProductRepository;
import com.branorix.premiumcontent.usecases.DownloadLessonUseCase;
import com.branorix.premiumcontent.usecases.PurchaseLessonUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidePurchaseLessonUseCaseFactory
    implements Factory<PurchaseLessonUseCase> {
  private final Provider<ProductRepository> productRepositoryProvider;

  private final Provider<BackgroundSchedulerProvider> backgroundSchedulerProvider;

  private final Provider<UISchedulerProvider> uiSchedulerProvider;

  private final Provider<GoogleBilling> googleBillingProvider;

  /**
   * This input ties purchasing to downloading, because the purchase use case receives a
   * DownloadLessonUseCase. The premium service factory requests one through its own provider as
   * well.
   */
  private final Provider<DownloadLessonUseCase> downloadLessonUseCaseProvider;

  public ApplicationModule_ProvidePurchaseLessonUseCaseFactory(
      Provider<ProductRepository> productRepositoryProvider,
      Provider<BackgroundSchedulerProvider> backgroundSchedulerProvider,
      Provider<UISchedulerProvider> uiSchedulerProvider,
      Provider<GoogleBilling> googleBillingProvider,
      Provider<DownloadLessonUseCase> downloadLessonUseCaseProvider) {
    this.productRepositoryProvider = productRepositoryProvider;
    this.backgroundSchedulerProvider = backgroundSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.googleBillingProvider = googleBillingProvider;
    this.downloadLessonUseCaseProvider = downloadLessonUseCaseProvider;
  }

  @Override
  public PurchaseLessonUseCase get() {
    // Providers are queried left to right, so the repository is resolved before billing and the
    // download use case comes last. Each call repeats every lookup and calls the module again.
    return providePurchaseLessonUseCase(
        productRepositoryProvider.get(),
        backgroundSchedulerProvider.get(),
        uiSchedulerProvider.get(),
        googleBillingProvider.get(),
        downloadLessonUseCaseProvider.get());
  }

  /**
   * create forwards the five providers unchanged. Their order here must match the constructor's,
   * which the distinct generic types make the compiler check.
   */
  public static ApplicationModule_ProvidePurchaseLessonUseCaseFactory create(
      Provider<ProductRepository> productRepositoryProvider,
      Provider<BackgroundSchedulerProvider> backgroundSchedulerProvider,
      Provider<UISchedulerProvider> uiSchedulerProvider,
      Provider<GoogleBilling> googleBillingProvider,
      Provider<DownloadLessonUseCase> downloadLessonUseCaseProvider) {
    return new ApplicationModule_ProvidePurchaseLessonUseCaseFactory(
        productRepositoryProvider,
        backgroundSchedulerProvider,
        uiSchedulerProvider,
        googleBillingProvider,
        downloadLessonUseCaseProvider);
  }

  public static PurchaseLessonUseCase providePurchaseLessonUseCase(
      ProductRepository productRepository,
      BackgroundSchedulerProvider backgroundSchedulerProvider,
      UISchedulerProvider uiSchedulerProvider,
      GoogleBilling billing,
      DownloadLessonUseCase downloadLessonUseCase) {
    // GoogleBilling is passed as the fourth argument, named billing. A null from the module method
    // becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        ApplicationModule.providePurchaseLessonUseCase(
            productRepository,
            backgroundSchedulerProvider,
            uiSchedulerProvider,
            billing,
            downloadLessonUseCase));
  }
}
