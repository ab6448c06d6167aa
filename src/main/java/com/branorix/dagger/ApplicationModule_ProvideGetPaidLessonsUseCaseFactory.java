/*
 * Supplies a GetPaidLessonsUseCase. It draws a ProductRepository, background and UI scheduler
 * providers, a LanguageProvider and a GoogleBilling from five Provider fields and hands them to
 * the static ApplicationModule.provideGetPaidLessonsUseCase. Construction only stores the
 * providers, and get() resolves them all on each call. Its argument order differs from the
 * download and synchronize factories, which put GoogleBilling second. So each factory must keep
 * its own module method's parameter order.
 */
package com.branorix.dagger;

import com.branorix.BackgroundSchedulerProvider;
import com.branorix.UISchedulerProvider;
import com.branorix.billing.GoogleBilling;
import com.branorix.language.LanguageProvider;
import com.branorix.premiumcontent.repository.ProductRepository;
import com.branorix.premiumcontent.usecases.GetPaidLessonsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideGetPaidLessonsUseCaseFactory
    implements Factory<GetPaidLessonsUseCase> {
  /**
   * Each Provider is asked for its value only inside get(), never in the constructor, so building
   * this factory does not build the repository, billing or language objects.
   */
  private final Provider<ProductRepository> productRepositoryProvider;

  private final Provider<BackgroundSchedulerProvider> backgroundSchedulerProvider;

  private final Provider<UISchedulerProvider> uiSchedulerProvider;

  private final Provider<LanguageProvider> languageProvider;

  private final Provider<GoogleBilling> googleBillingProvider;

  public ApplicationModule_ProvideGetPaidLessonsUseCaseFactory(
      Provider<ProductRepository> productRepositoryProvider,
      Provider<BackgroundSchedulerProvider> backgroundSchedulerProvider,
      Provider<UISchedulerProvider> uiSchedulerProvider,
      Provider<LanguageProvider> languageProvider,
      Provider<GoogleBilling> googleBillingProvider) {
    this.productRepositoryProvider = productRepositoryProvider;
    this.backgroundSchedulerProvider = backgroundSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.languageProvider = languageProvider;
    this.googleBillingProvider = googleBillingProvider;
  }

  @Override
  public GetPaidLessonsUseCase get() {
    // The five providers are queried left to right on every call, with GoogleBilling last. A
    // provider that throws stops the call before the module method runs.
    return provideGetPaidLessonsUseCase(
        productRepositoryProvider.get(),
        backgroundSchedulerProvider.get(),
        uiSchedulerProvider.get(),
        languageProvider.get(),
        googleBillingProvider.get());
  }

  /**
   * create is the static entry point and does nothing beyond the constructor. It stores the five
   * providers unchecked, so a null provider only fails once get() dereferences it.
   */
  public static ApplicationModule_ProvideGetPaidLessonsUseCaseFactory create(
      Provider<ProductRepository> productRepositoryProvider,
      Provider<BackgroundSchedulerProvider> backgroundSchedulerProvider,
      Provider<UISchedulerProvider> uiSchedulerProvider,
      Provider<LanguageProvider> languageProvider,
      Provider<GoogleBilling> googleBillingProvider) {
    return new ApplicationModule_ProvideGetPaidLessonsUseCaseFactory(
        productRepositoryProvider,
        backgroundSchedulerProvider,
        uiSchedulerProvider,
        languageProvider,
        googleBillingProvider);
  }

  public static GetPaidLessonsUseCase provideGetPaidLessonsUseCase(
      ProductRepository productRepository,
      BackgroundSchedulerProvider backgroundSchedulerProvider,
      UISchedulerProvider uiSchedulerProvider,
      LanguageProvider languageProvider,
      GoogleBilling billing) {
    // The GoogleBilling reaches the module as its fifth argument, named billing.
    // checkNotNullFromProvides throws NullPointerException if the module hands back null.
    return Preconditions.checkNotNullFromProvides(
        ApplicationModule.provideGetPaidLessonsUseCase(
            productRepository,
            backgroundSchedulerProvider,
            uiSchedulerProvider,
            languageProvider,
            billing));
  }
}
