/*
 * Supplies a SynchronizeProductsUseCase. Each get() pulls a ProductRepository, a GoogleBilling and
 * the background and UI scheduler providers from stored Provider objects and passes them to the
 * static ApplicationModule.provideSynchronizeProductsUseCase. Its inputs and their order match the
 * download-lesson factory: repository, billing, background, then UI. Nothing is resolved at
 * construction, and the static helper rejects a null result.
 */
package com.branorix.dagger;

import com.branorix.BackgroundSchedulerProvider;
import com.branorix.UISchedulerProvider;
import com.branorix.billing.GoogleBilling;
import com.branorix.premiumcontent.repository.ProductRepository;
import com.branorix.premiumcontent.usecases.SynchronizeProductsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideSynchronizeProductsUseCaseFactory
    implements Factory<SynchronizeProductsUseCase> {
  /**
   * Kept as Provider objects so that the repository and billing are obtained only when a use case
   * is actually requested, and again on every request.
   */
  private final Provider<ProductRepository> productRepositoryProvider;

  private final Provider<GoogleBilling> googleBillingProvider;

  private final Provider<BackgroundSchedulerProvider> backgroundSchedulerProvider;

  private final Provider<UISchedulerProvider> uiSchedulerProvider;

  public ApplicationModule_ProvideSynchronizeProductsUseCaseFactory(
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
  public SynchronizeProductsUseCase get() {
    // The four lookups run left to right on every call, followed by a fresh call to the module
    // method. Whether the result is shared depends on the providers and the module.
    return provideSynchronizeProductsUseCase(
        productRepositoryProvider.get(),
        googleBillingProvider.get(),
        backgroundSchedulerProvider.get(),
        uiSchedulerProvider.get());
  }

  public static ApplicationModule_ProvideSynchronizeProductsUseCaseFactory create(
      Provider<ProductRepository> productRepositoryProvider,
      Provider<GoogleBilling> googleBillingProvider,
      Provider<BackgroundSchedulerProvider> backgroundSchedulerProvider,
      Provider<UISchedulerProvider> uiSchedulerProvider) {
    // create adds nothing beyond the constructor and does not check the providers for null. A
    // missing provider only shows up when get() dereferences it.
    return new ApplicationModule_ProvideSynchronizeProductsUseCaseFactory(
        productRepositoryProvider,
        googleBillingProvider,
        backgroundSchedulerProvider,
        uiSchedulerProvider);
  }

  public static SynchronizeProductsUseCase provideSynchronizeProductsUseCase(
      ProductRepository productRepository,
      GoogleBilling googleBilling,
      BackgroundSchedulerProvider backgroundSchedulerProvider,
      UISchedulerProvider uiSchedulerProvider) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // consumers never receive a null use case.
    return Preconditions.checkNotNullFromProvides(
        ApplicationModule.provideSynchronizeProductsUseCase(
            productRepository, googleBilling, backgroundSchedulerProvider, uiSchedulerProvider));
  }
}
