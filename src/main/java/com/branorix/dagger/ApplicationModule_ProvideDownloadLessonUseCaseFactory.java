/*
 * Supplies a DownloadLessonUseCase to the dependency graph. It takes a ProductRepository, a
 * GoogleBilling, and the background and UI scheduler providers from the Provider objects given at
 * construction, and passes them to the static ApplicationModule.provideDownloadLessonUseCase. The
 * constructor and create only store those providers, so nothing is resolved until get() runs. The
 * static provideDownloadLessonUseCase also carries the null check, so a caller that already holds
 * the four objects gets the same guarantee without the Provider layer.
 */
package com.branorix.dagger;

import com.branorix.BackgroundSchedulerProvider;
import com.branorix.UISchedulerProvider;
import com.branorix.billing.GoogleBilling;
import com.branorix.premiumcontent.repository.ProductRepository;
import com.branorix.premiumcontent.usecases.DownloadLessonUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideDownloadLessonUseCaseFactory implements Factory<DownloadLessonUseCase> {
  /**
   * Each field holds a Provider rather than the dependency itself, so every get() resolves the
   * dependency anew and the factory can be built before any dependency exists.
   */
  private final Provider<ProductRepository> productRepositoryProvider;

  private final Provider<GoogleBilling> googleBillingProvider;

  private final Provider<BackgroundSchedulerProvider> backgroundSchedulerProvider;

  private final Provider<UISchedulerProvider> uiSchedulerProvider;

  public ApplicationModule_ProvideDownloadLessonUseCaseFactory(
      Provider<ProductRepository> productRepositoryProvider,
      Provider<GoogleBilling> googleBillingProvider,
      Provider<BackgroundSchedulerProvider> backgroundSchedulerProvider,
      Provider<UISchedulerProvider> uiSchedulerProvider) {
    this.productRepositoryProvider = productRepositoryProvider;
    this.googleBillingProvider = googleBillingProvider;
    this.backgroundSchedulerProvider = backgroundSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public DownloadLessonUseCase get() {
    // Every get() queries all four providers left to right in argument order and calls the module
    // method again. Whether callers share one use case or get fresh ones depends on the providers
    // passed in and on the module method.
    return provideDownloadLessonUseCase(
        productRepositoryProvider.get(),
        googleBillingProvider.get(),
        backgroundSchedulerProvider.get(),
        uiSchedulerProvider.get());
  }

  public static ApplicationModule_ProvideDownloadLessonUseCaseFactory create(
      Provider<ProductRepository> productRepositoryProvider,
      Provider<GoogleBilling> googleBillingProvider,
      Provider<BackgroundSchedulerProvider> backgroundSchedulerProvider,
      Provider<UISchedulerProvider> uiSchedulerProvider) {
    return new ApplicationModule_ProvideDownloadLessonUseCaseFactory(
        productRepositoryProvider,
        googleBillingProvider,
        backgroundSchedulerProvider,
        uiSchedulerProvider);
  }

  public static DownloadLessonUseCase provideDownloadLessonUseCase(
      ProductRepository productRepository,
      GoogleBilling googleBilling,
      BackgroundSchedulerProvider backgroundSchedulerProvider,
      UISchedulerProvider uiSchedulerProvider) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // null never reaches an injection site. The four arguments must stay in the module method's
    // parameter order.
    return Preconditions.checkNotNullFromProvides(
        ApplicationModule.provideDownloadLessonUseCase(
            productRepository, googleBilling, backgroundSchedulerProvider, uiSchedulerProvider));
  }
}
