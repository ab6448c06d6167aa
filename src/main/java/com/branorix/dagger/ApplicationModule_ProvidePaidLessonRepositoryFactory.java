/*
 * Produces the ProductRepository, the type that the use-case and billing factories in this package
 * take as input. It passes a Context and the background and UI scheduler providers to the static
 * ApplicationModule.providePaidLessonRepository. Construction only stores the three Provider
 * objects, and get() resolves all of them on each call. A null repository is rejected before it
 * can be handed on.
 */
package com.branorix.dagger;

import android.content.Context;

import com.branorix.BackgroundSchedulerProvider;
import com.branorix.UISchedulerProvider;
import com.branorix.premiumcontent.repository.ProductRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidePaidLessonRepositoryFactory
    implements Factory<ProductRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<BackgroundSchedulerProvider> backgroundSchedulerProvider;

  private final Provider<UISchedulerProvider> uiSchedulerProvider;

  public ApplicationModule_ProvidePaidLessonRepositoryFactory(
      Provider<Context> contextProvider,
      Provider<BackgroundSchedulerProvider> backgroundSchedulerProvider,
      Provider<UISchedulerProvider> uiSchedulerProvider) {
    this.contextProvider = contextProvider;
    this.backgroundSchedulerProvider = backgroundSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public ProductRepository get() {
    // The three providers are queried left to right on every call, and the module method runs
    // again each time. Whether consumers see a single repository depends on the providers passed
    // in and on the module method.
    return providePaidLessonRepository(
        contextProvider.get(), backgroundSchedulerProvider.get(), uiSchedulerProvider.get());
  }

  public static ApplicationModule_ProvidePaidLessonRepositoryFactory create(
      Provider<Context> contextProvider,
      Provider<BackgroundSchedulerProvider> backgroundSchedulerProvider,
      Provider<UISchedulerProvider> uiSchedulerProvider) {
    return new ApplicationModule_ProvidePaidLessonRepositoryFactory(
        contextProvider, backgroundSchedulerProvider, uiSchedulerProvider);
  }

  public static ProductRepository providePaidLessonRepository(
      Context context,
      BackgroundSchedulerProvider backgroundSchedulerProvider,
      UISchedulerProvider uiSchedulerProvider) {
    // The factory's name speaks of paid lessons, but the value it returns is typed as
    // ProductRepository. checkNotNullFromProvides throws NullPointerException if the module
    // returns null.
    return Preconditions.checkNotNullFromProvides(
        ApplicationModule.providePaidLessonRepository(
        context, backgroundSchedulerProvider, uiSchedulerProvider));
  }
}
