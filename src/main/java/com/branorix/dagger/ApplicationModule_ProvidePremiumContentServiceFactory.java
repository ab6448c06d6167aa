/*
 * Assembles a PremiumContentService from five use cases: get paid lessons, unlock a free lesson,
 * purchase a lesson, download a lesson and synchronize products. It passes them to the static
 * ApplicationModule.providePremiumContentService. It depends on no repository or billing object
 * directly; everything arrives through the use-case providers. Construction stores the five
 * providers, and get() resolves them in parameter order on every call. A DownloadLessonUseCase is
 * requested here and is also an input of the purchase-lesson factory. Whether both receive the
 * same instance depends on the providers passed in.
 */
package com.branorix.dagger;

import com.branorix.premiumcontent.usecases.DownloadLessonUseCase;
import com.branorix.premiumcontent.usecases.GetPaidLessonsUseCase;
import com.branorix.premiumcontent.usecases.PremiumContentService;
import com.branorix.premiumcontent.usecases.PurchaseLessonUseCase;
import com.branorix.premiumcontent.usecases.SynchronizeProductsUseCase;
import com.branorix.premiumcontent.usecases.UnlockFreeLessonUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidePremiumContentServiceFactory
    implements Factory<PremiumContentService> {
  /**
   * The five fields are all Provider objects, so no use case is built until get(). That lets this
   * factory be created before any of its inputs.
   */
  private final Provider<GetPaidLessonsUseCase> getPaidLessonsUseCaseProvider;

  private final Provider<UnlockFreeLessonUseCase> unlockFreeLessonUseCaseProvider;

  private final Provider<PurchaseLessonUseCase> purchaseLessonUseCaseProvider;

  private final Provider<DownloadLessonUseCase> downloadLessonUseCaseProvider;

  private final Provider<SynchronizeProductsUseCase> synchronizeProductsUseCaseProvider;

  public ApplicationModule_ProvidePremiumContentServiceFactory(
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

  @Override
  public PremiumContentService get() {
    // Each call resolves the use cases left to right in this order. Any provider that throws stops
    // the call before the service is built, and no partial service is returned.
    return providePremiumContentService(
        getPaidLessonsUseCaseProvider.get(),
        unlockFreeLessonUseCaseProvider.get(),
        purchaseLessonUseCaseProvider.get(),
        downloadLessonUseCaseProvider.get(),
        synchronizeProductsUseCaseProvider.get());
  }

  /**
   * create only forwards to the constructor. The five arguments must arrive in this exact order
   * because the types differ; the compiler catches a swap.
   */
  public static ApplicationModule_ProvidePremiumContentServiceFactory create(
      Provider<GetPaidLessonsUseCase> getPaidLessonsUseCaseProvider,
      Provider<UnlockFreeLessonUseCase> unlockFreeLessonUseCaseProvider,
      Provider<PurchaseLessonUseCase> purchaseLessonUseCaseProvider,
      Provider<DownloadLessonUseCase> downloadLessonUseCaseProvider,
      Provider<SynchronizeProductsUseCase> synchronizeProductsUseCaseProvider) {
    return new ApplicationModule_ProvidePremiumContentServiceFactory(
        getPaidLessonsUseCaseProvider,
        unlockFreeLessonUseCaseProvider,
        purchaseLessonUseCaseProvider,
        downloadLessonUseCaseProvider,
        synchronizeProductsUseCaseProvider);
  }

  public static PremiumContentService providePremiumContentService(
      GetPaidLessonsUseCase getPaidLessonsUseCase,
      UnlockFreeLessonUseCase unlockFreeLessonUseCase,
      PurchaseLessonUseCase purchaseLessonUseCase,
      DownloadLessonUseCase downloadLessonUseCase,
      SynchronizeProductsUseCase synchronizeProductsUseCase) {
    // The service method receives all five use cases in one call. checkNotNullFromProvides throws
    // NullPointerException if it returns null.
    return Preconditions.checkNotNullFromProvides(
        ApplicationModule.providePremiumContentService(getPaidLessonsUseCase, unlockFreeLessonUseCase, purchaseLessonUseCase, downloadLessonUseCase, synchronizeProductsUseCase));
  }
}
