/*
 * Dagger factory for PremiumContentServiceImpl. It keeps one Provider for each constructor
 * dependency, and on each get() it asks every provider for an instance and builds a new service
 * from them. create builds the factory from the providers, while newInstance calls the constructor
 * directly; both pass the five use cases in the constructor's order.
 */
package com.branorix.premiumcontent.usecases;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PremiumContentServiceImpl_Factory implements Factory<PremiumContentServiceImpl> {
  /**
   * The providers are stored rather than their values, so each dependency is resolved only when
   * get() runs. Whether that yields a shared or a new use case depends on the provider.
   */
  private final Provider<GetPaidLessonsUseCase> getPaidLessonsUseCaseProvider;

  private final Provider<UnlockFreeLessonUseCase> unlockFreeLessonUseCaseProvider;

  private final Provider<PurchaseLessonUseCase> purchaseLessonUseCaseProvider;

  private final Provider<DownloadLessonUseCase> downloadLessonUseCaseProvider;

  private final Provider<SynchronizeProductsUseCase> synchronizeProductsUseCaseProvider;

  public PremiumContentServiceImpl_Factory(
      Provider<GetPaidLessonsUseCase> getPaidLessonsUseCaseProvider,
      Provider<UnlockFreeLessonUseCase> unlockFreeLessonUseCaseProvider,
      Provider<PurchaseLessonUseCase> purchaseLessonUseCaseProvider,
      Provider<DownloadLessonUseCase> downloadLessonUseCaseProvider,
      Provider<SynchronizeProductsUseCase> synchronizeProductsUseCaseProvider) {
    this.getPaidLessonsUseCaseProvider = getPaidLessonsUseCaseProvider;
    this.unlockFreeLessonUseCaseProvider = unlockFreeLessonUseCaseProvider;
    this.purchaseLessonUseCaseProvider = purchaseLessonUseCaseProvider;
    this.downloadLessonUseCaseProvider = downloadLessonUseCaseProvider;
    this.synchronizeProductsUseCaseProvider = synchronizeProductsUseCaseProvider;
  }

  /**
   * Creates a new PremiumContentServiceImpl on every call; this factory does no caching of its
   * own.
   */
  @Override
  public PremiumContentServiceImpl get() {
    return newInstance(
        getPaidLessonsUseCaseProvider.get(),
        unlockFreeLessonUseCaseProvider.get(),
        purchaseLessonUseCaseProvider.get(),
        downloadLessonUseCaseProvider.get(),
        synchronizeProductsUseCaseProvider.get());
  }

  /**
   * Static entry point, equivalent to calling the constructor with the same providers.
   */
  public static PremiumContentServiceImpl_Factory create(
      Provider<GetPaidLessonsUseCase> getPaidLessonsUseCaseProvider,
      Provider<UnlockFreeLessonUseCase> unlockFreeLessonUseCaseProvider,
      Provider<PurchaseLessonUseCase> purchaseLessonUseCaseProvider,
      Provider<DownloadLessonUseCase> downloadLessonUseCaseProvider,
      Provider<SynchronizeProductsUseCase> synchronizeProductsUseCaseProvider) {
    return new PremiumContentServiceImpl_Factory(
        getPaidLessonsUseCaseProvider,
        unlockFreeLessonUseCaseProvider,
        purchaseLessonUseCaseProvider,
        downloadLessonUseCaseProvider,
        synchronizeProductsUseCaseProvider);
  }

  /**
   * Usable without providers when the use cases are already at hand. The argument order must match
   * the PremiumContentServiceImpl constructor.
   */
  public static PremiumContentServiceImpl newInstance(
      GetPaidLessonsUseCase getPaidLessonsUseCase,
      UnlockFreeLessonUseCase unlockFreeLessonUseCase,
      PurchaseLessonUseCase purchaseLessonUseCase,
      DownloadLessonUseCase downloadLessonUseCase,
      SynchronizeProductsUseCase synchronizeProductsUseCase) {
    return new PremiumContentServiceImpl(
        getPaidLessonsUseCase,
        unlockFreeLessonUseCase,
        purchaseLessonUseCase,
        downloadLessonUseCase,
        synchronizeProductsUseCase);
  }
}
