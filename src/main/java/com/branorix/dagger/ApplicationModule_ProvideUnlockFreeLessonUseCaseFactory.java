/*
 * Dagger factory that builds an UnlockFreeLessonUseCase through the static ApplicationModule
 * method from four dependencies, each fetched from its own provider on every get(). Because the
 * module method is static, no module instance is held. The null check after the module call keeps
 * a null use case from reaching an injection site.
 */
package com.branorix.dagger;

import com.branorix.BackgroundSchedulerProvider;
import com.branorix.UISchedulerProvider;
import com.branorix.premiumcontent.repository.ProductRepository;
import com.branorix.premiumcontent.usecases.DownloadLessonUseCase;
import com.branorix.premiumcontent.usecases.UnlockFreeLessonUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideUnlockFreeLessonUseCaseFactory implements Factory<UnlockFreeLessonUseCase> {
  /**
   * Providers are held instead of values, so no dependency is created before the first get(), and
   * each call resolves all four again.
   */
  private final Provider<ProductRepository> productRepositoryProvider;

  private final Provider<BackgroundSchedulerProvider> backgroundSchedulerProvider;

  private final Provider<UISchedulerProvider> uiSchedulerProvider;

  private final Provider<DownloadLessonUseCase> downloadLessonUseCaseProvider;

  public ApplicationModule_ProvideUnlockFreeLessonUseCaseFactory(
      Provider<ProductRepository> productRepositoryProvider,
      Provider<BackgroundSchedulerProvider> backgroundSchedulerProvider,
      Provider<UISchedulerProvider> uiSchedulerProvider,
      Provider<DownloadLessonUseCase> downloadLessonUseCaseProvider) {
    this.productRepositoryProvider = productRepositoryProvider;
    this.backgroundSchedulerProvider = backgroundSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.downloadLessonUseCaseProvider = downloadLessonUseCaseProvider;
  }

  @Override
  public UnlockFreeLessonUseCase get() {
    // Dependencies are resolved in parameter order; a provider that throws keeps the ones after it
    // from being resolved.
    return provideUnlockFreeLessonUseCase(
        productRepositoryProvider.get(),
        backgroundSchedulerProvider.get(),
        uiSchedulerProvider.get(),
        downloadLessonUseCaseProvider.get());
  }

  public static ApplicationModule_ProvideUnlockFreeLessonUseCaseFactory create(
      Provider<ProductRepository> productRepositoryProvider,
      Provider<BackgroundSchedulerProvider> backgroundSchedulerProvider,
      Provider<UISchedulerProvider> uiSchedulerProvider,
      Provider<DownloadLessonUseCase> downloadLessonUseCaseProvider) {
    return new ApplicationModule_ProvideUnlockFreeLessonUseCaseFactory(
        productRepositoryProvider,
        backgroundSchedulerProvider,
        uiSchedulerProvider,
        downloadLessonUseCaseProvider);
  }

  /**
   * Public and static, so a caller already holding the four values can build the use case without
   * any providers.
   */
  public static UnlockFreeLessonUseCase provideUnlockFreeLessonUseCase(
      ProductRepository productRepository,
      BackgroundSchedulerProvider backgroundSchedulerProvider,
      UISchedulerProvider uiSchedulerProvider,
      DownloadLessonUseCase downloadLessonUseCase) {
    // Throws at this point when the module returns null.
    return Preconditions.checkNotNullFromProvides(
        ApplicationModule.provideUnlockFreeLessonUseCase(
            productRepository, backgroundSchedulerProvider, uiSchedulerProvider, downloadLessonUseCase));
  }
}
